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
        waitFor(() -> activity._adapter_channel != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.myChanelsData.size());
        assertEquals("Dhaka", activity.myChanelsData.get(0).get("city"));
        assertEquals("Mecca", activity.myChanelsData.get(1).get("city"));
        assertEquals("Medina", activity.myChanelsData.get(2).get("city"));
        TextView temp = activity.allChannel_listview.getChildAt(1).findViewById(R.id.temp);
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
        assertEquals(1, activity.myChanelsData.size());
        assertEquals(app.getString(R.string.sorry), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(activity._adapter_channel);
    }
}
