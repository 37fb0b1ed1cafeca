package com.garvalix.quibla.prayertime.hajjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TimeActivityTest extends AppTestBase {

    @Test
    public void showsTheDhakaAndMeccaClocks() throws Exception {
        TimeActivity activity = Robolectric.buildActivity(TimeActivity.class).setup().get();
        WebView dhaka = activity.findViewById(R.id.webview_dhaka);
        WebView mecca = activity.findViewById(R.id.webview_mecca);
        assertEquals("file:///android_asset/clock/dhaka.html", shadowOf(dhaka).getLastLoadedUrl());
        assertEquals("file:///android_asset/clock/mecca.html", shadowOf(mecca).getLastLoadedUrl());
        assertTrue(dhaka.getSettings().getJavaScriptEnabled());
        try (InputStream page = app.getAssets().open("clock/mecca.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Asia/Riyadh"));
        }
    }
}
