package com.garvalix.quibla.prayertime.hajjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class WeatherUpdateActivityTest extends AppTestBase {

    @Test
    public void showsDhakaMeccaAndMedinaInTurn() throws Exception {
        WeatherUpdateActivity activity = Robolectric.buildActivity(WeatherUpdateActivity.class).setup().get();
        waitFor(() -> activity.weatherAdapter != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.weatherRows.size());
        assertEquals("Dhaka", activity.weatherRows.get(0).get("city"));
        assertEquals("Mecca", activity.weatherRows.get(1).get("city"));
        assertEquals("Medina", activity.weatherRows.get(2).get("city"));
        TextView temp = activity.weatherListView.getChildAt(1).findViewById(R.id.temp);
        assertEquals("31.2\u00B0C", temp.getText().toString());
    }

    @Test
    public void theChainStopsAtAnAnswerOtherThan200() throws Exception {
        Path data = Files.createTempDirectory("weather");
        String places = new String(Files.readAllBytes(Paths.get("stubs/server/weather.json")));
        Files.write(data.resolve("weather.json"), places.replaceAll(",\\s*\\{\"name\": \"Mecca\"[^}]*}", "").getBytes());
        serveFrom(data);

        WeatherUpdateActivity activity = Robolectric.buildActivity(WeatherUpdateActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(1, activity.weatherRows.size());
        assertEquals(app.getString(R.string.sorry), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(activity.weatherAdapter);
    }
}
