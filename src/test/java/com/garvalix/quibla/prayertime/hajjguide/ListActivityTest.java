/*
 * Checks that ListActivity, chosen by its "title" extra, turns a tapped row into the right next
 * screen for each section. Every test taps a row with tapRow, waits for the started Intent with
 * nextStarted, and checks its target class and extras. Most tests then build that target from the
 * same Intent and check what it shows. The titles, line breaks included, are the ones ManuPageTest
 * sees the menu send.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;

public class ListActivityTest extends AppTestBase {

    private ListView open(String title) {
        Intent intent = new Intent(app, ListActivity.class).putExtra("title", title);
        return Robolectric.buildActivity(ListActivity.class, intent).setup().get().findViewById(R.id.list_data);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void hajjGuideRowOpensItsDescription() throws Exception {
        // Row 1 carries the id "hajj_1", and DescActivity shows the string resource of that same
        // name as its description.
        tapRow(open("Hajj Guide"), 1);
        Intent desc = nextStarted();
        assertEquals(DescActivity.class.getName(), desc.getComponent().getClassName());
        assertEquals("hajj_1", desc.getStringExtra("id"));
        DescActivity screen = Robolectric.buildActivity(DescActivity.class, desc).setup().get();
        assertEquals("Tawaf", text(screen, R.id.title_text));
        assertEquals(app.getString(R.string.hajj_1), text(screen, R.id.desc_text));
    }

    @Test
    public void historicalPlaceRowOpensItsPictureAndText() throws Exception {
        // Row 2 opens the picture screen rather than the text one. It names the drawable
        // "place_baqi" and shows the text of R.string.historicalPlace_2.
        tapRow(open("Historical\nPlace"), 2);
        Intent desc = nextStarted();
        assertEquals(DescImageActivity.class.getName(), desc.getComponent().getClassName());
        assertEquals("place_baqi", desc.getStringExtra("image"));
        DescImageActivity screen = Robolectric.buildActivity(DescImageActivity.class, desc).setup().get();
        assertEquals(app.getString(R.string.historicalPlace_2), text(screen, R.id.desc_text));
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void helpRowOpensItsDescription() throws Exception {
        tapRow(open("Help"), 0);
        Intent desc = nextStarted();
        assertEquals("help_0", desc.getStringExtra("id"));
        DescActivity screen = Robolectric.buildActivity(DescActivity.class, desc).setup().get();
        assertEquals(app.getString(R.string.help_0), text(screen, R.id.desc_text));
    }

    @Test
    public void directionsOpenACategoryThenThePlaceOnTheMap() throws Exception {
        // Directions takes two taps. Row 1 opens SubListLocationActivity with the id as the String
        // "1", and that list holds 13 places. Tapping its row 6 starts MapsActivity with the place
        // name and its coordinates as the double extras "Lat" and "Long". The map screen is
        // checked only for a fragment in R.id.map.
        tapRow(open("Directions"), 1);
        Intent category = nextStarted();
        assertEquals(SubListLocationActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("1", category.getStringExtra("id"));
        SubListLocationActivity list = Robolectric.buildActivity(SubListLocationActivity.class, category).setup().get();
        ListView places = list.findViewById(R.id.list_data);
        assertEquals(13, places.getAdapter().getCount());
        tapRow(places, 6);
        Intent map = nextStarted();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Lighthouse, Jeddah Islamic Port", map.getStringExtra("title"));
        assertEquals(21.475222, map.getDoubleExtra("Lat", 0), 1e-9);
        assertEquals(39.1199, map.getDoubleExtra("Long", 0), 1e-9);
        MapsActivity screen = Robolectric.buildActivity(MapsActivity.class, map).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.map) != null);
    }

    @Test
    public void quranReadingRowOpensTheSurah() throws Exception {
        // The surah number is one past the row index: row 8 gives surah 9, At-Tawbah, with
        // "at_tawbah" as the raw resource name that SurahActivityTest also uses.
        tapRow(open("Quran\nReading"), 8);
        Intent surah = nextStarted();
        assertEquals(SurahActivity.class.getName(), surah.getComponent().getClassName());
        assertEquals(9, surah.getIntExtra("surah", 0));
        assertEquals("at_tawbah", surah.getStringExtra("raw"));
        assertEquals("At-Tawbah", surah.getStringExtra("name"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void asmaulHusnaListsTheNinetyNineNames() throws Exception {
        // The tapped index goes out as "id" and the full list as a Serializable extra. Entry 4
        // holds the id "5", so the entries' own ids count from one while the extra counts from
        // zero.
        ListView names = open("Asmaul\nHusna");
        assertEquals(99, names.getAdapter().getCount());
        tapRow(names, 4);
        Intent page = nextStarted();
        assertEquals(AllahNameDescActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(4, page.getIntExtra("id", -1));
        List<HashMap<String, String>> list = (List<HashMap<String, String>>) page.getSerializableExtra("list");
        assertEquals("5", list.get(4).get("id"));
    }
}
