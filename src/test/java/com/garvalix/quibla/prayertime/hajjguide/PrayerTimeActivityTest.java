/*
 * Checks the prayer calendar screen, which fetches a month of timings for its "Lat" and "Long"
 * extras and fills prayerAdapter. The answer is stored under "prayerTime", with "prayerMonth" set
 * to the month and place. A stored answer is reused only while both match; a new month or place
 * fetches again. An answer that is not OK ends in a sorry dialog that closes the screen.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pritelor.sqldb.PMSharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;

public class PrayerTimeActivityTest extends AppTestBase {
    /**
     * The current month as a two-digit month, a dash and a four-digit year, taken once when the
     * class loads. The activity writes this form ahead of the coordinates in "prayerMonth".
     */
    private static final String MONTH = new SimpleDateFormat("MM-yyyy").format(new Date());

    private PrayerTimeActivity open(double lat, double lon) {
        Intent intent = new Intent(app, PrayerTimeActivity.class).putExtra("Lat", lat).putExtra("Long", lon);
        return Robolectric.buildActivity(PrayerTimeActivity.class, intent).setup().get();
    }

    private PrayerTimeActivity loaded(double lat, double lon) throws Exception {
        PrayerTimeActivity activity = open(lat, lon);
        // prayerAdapter is set only once the fetched data has arrived, so waitFor polls it while
        // running the looper. The extra idle lets the list lay out its rows.
        waitFor(() -> activity.prayerAdapter != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheMonthForTheLocationWithTodayMarked() throws Exception {
        PrayerTimeActivity activity = loaded(21.42667, 39.826111);
        assertEquals(LocalDate.now().lengthOfMonth(), activity.prayerAdapter.getCount());
        // Rows run one per day from index 0, so today's row is the day of the month minus one, and
        // it is drawn at full alpha.
        int today = LocalDate.now().getDayOfMonth() - 1;
        android.view.View row = activity.prayerListView.getChildAt(today - activity.prayerListView.getFirstVisiblePosition());
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()),
                ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(1.0f, row.findViewById(R.id.background).getAlpha(), 0);
        assertTrue(((TextView) row.findViewById(R.id.fajar)).getText().toString().endsWith("(+03)"));
        assertEquals(MONTH + " 21.42667,39.826111", PMSharedPrefUtil.getSetting(app, "prayerMonth"));
    }

    @Test
    public void keepsTheMonthAndFetchesAgainForANewOne() throws Exception {
        // A one-day answer is stored for the current month and place. A count of 1 shows that
        // setup used it without fetching, which is why open suffices here instead of loaded.
        String kept = "{\"code\":200,\"status\":\"OK\",\"data\":[{\"timings\":{\"Fajr\":\"04:44\"},"
                + "\"date\":{\"readable\":\"01 Jan 2000\",\"gregorian\":{\"date\":\"01-01-2000\"}}}]}";
        PMSharedPrefUtil.setSetting(app, "prayerTime", kept);
        PMSharedPrefUtil.setSetting(app, "prayerMonth", MONTH + " 23.7104,90.40744");
        PrayerTimeActivity cached = open(23.7104, 90.40744);
        assertEquals(1, cached.prayerAdapter.getCount());
        assertEquals("04:44", cached.prayerAdapter.list.get(0).get("fjr"));

        // Switching the stored month to 01 or 02, whichever differs from the current month, makes
        // the entry stale. The full month is then fetched and the key is rewritten with the
        // current month.
        PMSharedPrefUtil.setSetting(app, "prayerMonth", (MONTH.startsWith("01") ? "02" : "01") + MONTH.substring(2) + " 23.7104,90.40744");
        PrayerTimeActivity fetched = loaded(23.7104, 90.40744);
        assertEquals(LocalDate.now().lengthOfMonth(), fetched.prayerAdapter.getCount());
        assertEquals(MONTH + " 23.7104,90.40744", PMSharedPrefUtil.getSetting(app, "prayerMonth"));

        PrayerTimeActivity elsewhere = loaded(21.42667, 39.826111);
        // Same month, other place: the first Fajr time carries "(+03)", as in the first test's
        // answer for these coordinates, so the month stored for the other place was not reused.
        assertTrue(elsewhere.prayerAdapter.list.get(0).get("fjr").endsWith("(+03)"));
    }

    @Test
    public void anAnswerThatIsNotOkSaysSorryAndCloses() throws Exception {
        // Latitude 123 lies outside −90 to 90. The failed answer shows R.string.sorry, and the
        // dialog's positive button finishes the activity.
        PrayerTimeActivity activity = open(123, 39.8);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.sorry), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
