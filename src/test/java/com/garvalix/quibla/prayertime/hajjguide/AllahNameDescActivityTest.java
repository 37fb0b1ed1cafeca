/*
 * Drives AllahNameDescActivity under Robolectric the way a user reaches it. openAt opens the
 * "Asmaul\nHusna" ListActivity, taps a row, and builds the page from the Intent that tap started.
 * Tests then press the arrow, sound and info buttons or the back key and read the R.id.uccharon
 * text. They check paging and its bounds, clip playback and release, the stored text size and the
 * leave prompt. Each tap advances the looper clock by a second, so press animations and posted
 * work finish before anything is asserted.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pritelor.sqldb.PMSharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class AllahNameDescActivityTest extends AppTestBase {

    /** Opens the name at position through the Asmaul Husna list, as a user does. */
    private AllahNameDescActivity openAt(int position) throws Exception {
        // Gives ShadowMediaPlayer a 5000 ms duration for each raw clip from a2 to a99, keyed by
        // its android.resource URI, so a MediaPlayer pointed at one of them can prepare and play
        // under Robolectric. No clip is registered for a1, and the first page's sound button is
        // asserted hidden below.
        for (int id = 2; id <= 99; id++) {
            Uri clip = Uri.parse("android.resource://" + app.getPackageName() + "/"
                    + app.getResources().getIdentifier("a" + id, "raw", app.getPackageName()));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, clip), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        Intent list = new Intent(app, ListActivity.class).putExtra("title", "Asmaul\nHusna");
        // nextStarted waits for the Intent the row tap started. ListActivityTest shows that this
        // Intent carries the tapped index as "id" and the whole list, and the page is built from
        // it.
        tapRow(Robolectric.buildActivity(ListActivity.class, list).setup().get().findViewById(R.id.list_data), position);
        return Robolectric.buildActivity(AllahNameDescActivity.class, nextStarted()).setup().get();
    }

    private static void tap(AllahNameDescActivity activity, int button) {
        activity.findViewById(button).performClick();
        runAnimations();
    }

    private static String shown(AllahNameDescActivity activity) {
        return ((TextView) activity.findViewById(R.id.uccharon)).getText().toString();
    }

    @Test
    public void pagesThroughTheNamesAndPlaysTheirSound() throws Exception {
        AllahNameDescActivity activity = openAt(0);
        assertEquals("নাম ১", shown(activity));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.sound_btn).getVisibility());

        tap(activity, R.id.right_btn);
        assertEquals("নাম ২", shown(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sound_btn).getVisibility());
        tap(activity, R.id.sound_btn);
        // The player is read from the activity's mediaPlayer field by reflection.
        MediaPlayer played = ReflectionHelpers.getField(activity, "mediaPlayer");
        assertTrue(played.isPlaying());
        tap(activity, R.id.right_btn);
        // END is the state ShadowMediaPlayer reports once release() has run, so paging on releases
        // the clip that was playing.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
    }

    @Test
    public void theArrowsStopAtTheFirstAndLastPage() throws Exception {
        AllahNameDescActivity first = openAt(0);
        tap(first, R.id.left_btn);
        assertEquals("নাম ১", shown(first));

        // Position 97 is the 98th name, so one right tap reaches the last page, where the right
        // arrow is hidden. performClick still fires on a hidden view, so the second tap checks
        // that the page itself refuses to go past the end.
        AllahNameDescActivity last = openAt(97);
        tap(last, R.id.right_btn);
        assertEquals("নাম ৯৯", shown(last));
        assertEquals(View.INVISIBLE, last.findViewById(R.id.right_btn).getVisibility());
        tap(last, R.id.right_btn);
        assertEquals("নাম ৯৯", shown(last));
    }

    @Test
    public void aNewTextSizeResizesThePage() throws Exception {
        AllahNameDescActivity activity = openAt(3);
        tap(activity, R.id.info_btn);
        // Item 3 of the size dialog stores the dimension resource id R.dimen.textsize_xlarge under
        // "textSize", not a pixel value.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals(R.dimen.textsize_xlarge, PMSharedPrefUtil.getIntSetting(app, "textSize", 0));
        float size = activity.getResources().getDimension(R.dimen.textsize_xlarge);
        // R.id.arbi reads 35 px above the chosen size, while R.id.fojilot gets it exactly. If
        // textsize_xlarge resolved to 24 px, they would read 59 and 24.
        assertEquals(size + 35, ((TextView) activity.findViewById(R.id.arbi)).getTextSize(), 0.01);
        assertEquals(size, ((TextView) activity.findViewById(R.id.fojilot)).getTextSize(), 0.01);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        AllahNameDescActivity activity = openAt(1);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks reach their listeners through a posted message, so the main looper
        // is idled before checking whether the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
