/*
 * Taps each item of the manuPage grid and checks the Intent it starts. Items 0 to 5 open
 * ListActivity with their section title, 6 opens PrayerTimeActivity, 7 the weather screen and 8
 * the time screen. Whether the prayer Intent carries a position depends on granted location
 * permissions and on a fix known before the menu starts.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ManuPageTest extends AppTestBase {

    private Intent tap(RecyclerView grid, int position) throws Exception {
        // Scrolling and idling first makes the grid lay out a holder for the position, because
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        runAnimations();
        return nextStarted();
    }

    @Test
    public void everyItemOpensItsSection() throws Exception {
        grantAll();
        // A GPS fix with the current time is simulated before the menu is built. It comes back
        // unchanged in the prayer Intent's "Lat" and "Long".
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.42667);
        here.setLongitude(39.826111);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);

        RecyclerView grid = Robolectric.buildActivity(manuPage.class).setup().get().findViewById(R.id.recyclerView);
        String[] lists = {"Hajj Guide", "Historical\nPlace", "Help", "Directions", "Quran\nReading", "Asmaul\nHusna"};
        for (int i = 0; i < lists.length; i++) {
            Intent list = tap(grid, i);
            assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(lists[i], list.getStringExtra("title"));
        }
        Intent prayer = tap(grid, 6);
        assertEquals(PrayerTimeActivity.class.getName(), prayer.getComponent().getClassName());
        assertEquals(21.42667, prayer.getDoubleExtra("Lat", 0), 1e-9);
        assertEquals(39.826111, prayer.getDoubleExtra("Long", 0), 1e-9);
        assertEquals(WeatherUpdateActivity.class.getName(), tap(grid, 7).getComponent().getClassName());
        assertEquals(TimeActivity.class.getName(), tap(grid, 8).getComponent().getClassName());
    }

    @Test
    public void prayerTimeOpensWithoutALocationWhenNoneIsKnown() throws Exception {
        RecyclerView grid = Robolectric.buildActivity(manuPage.class).setup().get().findViewById(R.id.recyclerView);
        Intent prayer = tap(grid, 6);
        assertEquals(PrayerTimeActivity.class.getName(), prayer.getComponent().getClassName());
        // With no permissions granted and no fix, the prayer screen still opens, only without the
        // location extras.
        assertFalse(prayer.hasExtra("Lat"));
    }
}
