/*
 * Checks SurahActivity, the verse reader. Tests cover the rows in its imageAdapter, the
 * translation spinner, sharing a verse, downloading and playing the recitation with the recited
 * verse highlighted, a failed download, a stored recitation whose file is gone, the go-to-verse
 * dialog and the text size. Download state lives in settings: a boolean under the audio file name
 * and the stored path under that name plus "Surah". Tests read highlightedRow and numberShow_popup
 * from the activity directly and use the buttons for everything else.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritelor.adapter.imageAdapter;
import com.pritelor.sqldb.PMSharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

public class SurahActivityTest extends AppTestBase {

    /**
     * The idle after setup runs work posted during creation, so the rows are in place before a
     * test reads them.
     */
    private SurahActivity open(int surah, String name, String raw) {
        Intent intent = new Intent(app, SurahActivity.class).putExtra("surah", surah).putExtra("surahIndex", 0)
                .putExtra("name", name).putExtra("raw", raw).putExtra("tag", "meaning");
        SurahActivity activity = Robolectric.buildActivity(SurahActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<HashMap<String, String>> rows(SurahActivity activity) {
        // The adapter's public list holds one map per row. Each map keeps the transliteration
        // under "englishTr" and the translation under "englishMn".
        return ((imageAdapter) ((ListView) activity.findViewById(R.id.list_data)).getAdapter()).list;
    }

    /** The row view now showing position (the list scrolls to the recited verse). */
    private static android.view.View row(SurahActivity activity, int position) {
        ListView list = activity.findViewById(R.id.list_data);
        shadowOf(Looper.getMainLooper()).idle();
        // Only rows on screen have child views, so the position is made relative to the first
        // visible one.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The drawable the play button shows. */
    private static int playButtonIcon(SurahActivity activity) {
        // getCreatedFromResId gives the drawable resource the button was last given, which is
        // compared with R.drawable.play and R.drawable.pause.
        return shadowOf(((android.widget.ImageView) activity.findViewById(R.id.pause_btn)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the play button, accepts the download offer, and waits for the download's answer. */
    private void download(SurahActivity activity, String audioName) throws Exception {
        activity.findViewById(R.id.pause_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing stored, the play tap shows a DialogFragment offering the download. It is
        // the activity's only fragment, hence index 0.
        DialogFragment offer = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        offer.getView().findViewById(R.id.surahBtn).performClick();
        // The wait ends on either outcome: the stored path appearing under the file name plus
        // "Surah", or the failure toast.
        waitFor(() -> PMSharedPrefUtil.getSetting(app, audioName + "Surah") != null
                || "Sorry DownLoaded File Not Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    private SurahActivity playing() throws Exception {
        String path = new File(app.getFilesDir(), "al_fatihah.mp3").getAbsolutePath();
        // Registers a 15 s duration for files/al_fatihah.mp3, the path playing() expects the
        // download to fill, so a player can prepare it under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(15000, 0));
        SurahActivity activity = open(1, "Al-Fatihah", "al_fatihah");
        download(activity, "al_fatihah.mp3");
        return activity;
    }

    @Test
    public void showsVersesWithTransliterationAndTheChosenTranslation() {
        SurahActivity activity = open(2, "Al-Baqarah", "al_baqarah");
        List<HashMap<String, String>> rows = rows(activity);
        // Al-Baqarah has four rows: row 0 is the opening Bismillah line and rows 1 to 3 are verses
        // 1 to 3. The first translation shown is the Bengali one, and spinner position 1 swaps in
        // the English meaning.
        assertEquals(4, rows.size());
        assertEquals("Bismillahir Rahmanir Raheem.", rows.get(0).get("englishTr"));
        assertEquals("Sample transliteration of surah 2, verse 3", rows.get(3).get("englishTr"));
        assertEquals("সূরা 2 আয়াত 1 এর নমুনা অনুবাদ", rows.get(1).get("englishMn"));

        ((Spinner) activity.findViewById(R.id.spinner_lan)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sample meaning of surah 2, verse 1.", rows(activity).get(1).get("englishMn"));
    }

    @Test
    public void sharesAVerseOfAtTawbahWithoutBismillah() throws Exception {
        SurahActivity activity = open(9, "At-Tawbah", "at_tawbah");
        ((ListView) activity.findViewById(R.id.list_data)).setSelection(2);
        // The setSelection call scrolls row 2 into view, so row() can reach its share button.
        row(activity, 2).findViewById(R.id.Share).performClick();
        runAnimations();
        Intent chooser = nextStarted();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text opens with the surah name, two spaces and the verse number in brackets,
        // followed by transliteration and meaning sections.
        assertTrue(text, text.startsWith("At-Tawbah :  verse no (2)\n\n"));
        assertTrue(text, text.contains("Transliteration : \nSample transliteration of surah 9, verse 2"));
        assertTrue(text, text.contains("Meaning : \nসূরা 9 আয়াত 2 এর নমুনা অনুবাদ"));
        // Row 0 of At-Tawbah holds the A'uzu line in place of Bismillah.
        assertEquals("A'uzu billahi minash'shaitaan nirrajeem", rows(activity).get(0).get("englishTr"));
    }

    @Test
    public void downloadsThenPlaysAndHighlightsTheRecitedVerse() throws Exception {
        SurahActivity activity = playing();
        // After the download, the file name maps to true and the play button shows the pause icon.
        assertTrue(PMSharedPrefUtil.getBooleanSetting(app, "al_fatihah.mp3", false));
        assertEquals(R.drawable.pause, playButtonIcon(activity));

        // At 7 s into the 15 s clip the highlight is on row 2, drawn in white. At 13 s it has
        // moved to row 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
        assertEquals(2, activity.highlightedRow);
        TextView verse = row(activity, 2).findViewById(R.id.id);
        assertEquals(activity.getColor(R.color.colorWhite), verse.getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(4, activity.highlightedRow);

        // Pausing turns the icon back to play, and reload puts the highlight back on row 0.
        activity.findViewById(R.id.pause_btn).performClick();
        assertEquals(R.drawable.play, playButtonIcon(activity));
        activity.findViewById(R.id.reload_btn).performClick();
        assertEquals(0, activity.highlightedRow);
    }

    @Test
    public void aFailedDownloadSaysSoAndMarksNothing() throws Exception {
        // The raw name has no recording to fetch, so the download fails. The toast appears, and
        // neither the flag nor the path is written.
        SurahActivity activity = open(3, "Ali 'Imran", "no_such_recitation");
        download(activity, "no_such_recitation.mp3");
        assertEquals("Sorry DownLoaded File Not Found", ShadowToast.getTextOfLatestToast());
        assertFalse(PMSharedPrefUtil.getBooleanSetting(app, "no_such_recitation.mp3", false));
        assertNull(PMSharedPrefUtil.getSetting(app, "no_such_recitation.mp3Surah"));
    }

    @Test
    public void aStoredRecitationThatCannotBeOpenedSaysSo() {
        // The settings say the file is stored but point at one that was never written. Play then
        // tries to open it, shows the not-found toast and keeps the play icon.
        PMSharedPrefUtil.setSetting(app, "al_fatihah.mp3", true);
        PMSharedPrefUtil.setSetting(app, "al_fatihah.mp3Surah", new File(app.getFilesDir(), "removed.mp3").getAbsolutePath());
        SurahActivity activity = open(1, "Al-Fatihah", "al_fatihah");
        activity.findViewById(R.id.pause_btn).performClick();
        assertEquals("Sorry File Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.play, playButtonIcon(activity));
    }

    @Test
    public void goToVerseTakesOnlyANumberInRange() {
        SurahActivity activity = open(1, "Al-Fatihah", "al_fatihah");
        activity.findViewById(R.id.goto_btn).performClick();
        Dialog popup = activity.numberShow_popup;
        EditText number = popup.findViewById(R.id.edittext);
        // The hint names the range 0 to 4 for Al-Fatihah.
        assertEquals("Enter Number Between 0 - 4", number.getHint().toString());

        popup.findViewById(R.id.okBtn).performClick();
        assertEquals("You did not enter any number!!", ShadowToast.getTextOfLatestToast());

        // 5 is out of range: the toast shows, the field is emptied and the dialog stays open. 3 is
        // then taken, becomes the highlighted row and closes the dialog.
        number.setText("5");
        popup.findViewById(R.id.okBtn).performClick();
        assertEquals("Please select from 0 -4", ShadowToast.getTextOfLatestToast());
        assertEquals("", number.getText().toString());
        assertTrue(popup.isShowing());

        number.setText("3");
        popup.findViewById(R.id.okBtn).performClick();
        assertEquals(3, activity.highlightedRow);
        assertFalse(popup.isShowing());
    }

    @Test
    public void aNewTextSizeRedrawsTheVerses() {
        SurahActivity activity = open(1, "Al-Fatihah", "al_fatihah");
        activity.findViewById(R.id.setting_btn).performClick();
        AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 stores R.dimen.textsize_large under "textSize" as a resource id. Row 1's
        // translation is redrawn at that dimension's pixel size.
        shadowOf(sizes).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.dimen.textsize_large, PMSharedPrefUtil.getIntSetting(app, "textSize", 0));
        TextView translation = row(activity, 1).findViewById(R.id.english_tran);
        assertEquals(activity.getResources().getDimension(R.dimen.textsize_large), translation.getTextSize(), 0.01);
    }
}
