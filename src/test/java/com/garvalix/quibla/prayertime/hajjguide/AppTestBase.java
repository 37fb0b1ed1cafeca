package com.garvalix.quibla.prayertime.hajjguide;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.levelSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in server in stubs/, on a free port of
 * 127.0.0.1, with the settings pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        serveFrom(Paths.get("stubs/server"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** (Re)starts the stand-in on the data in dir, and points the settings at it. */
    protected void serveFrom(Path dir) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new StandInServer(dir);
        String base = "http://127.0.0.1:" + server.start(0) + "/";
        levelSheet.url = base;
        levelSheet.prayer_url = base + "v1/calendar?";
        levelSheet.weather_url = base + "data/2.5/weather?units=metric&";
        levelSheet.weather_icon_url = base + "img/w/";
        PMSharedPrefUtil.setSetting(app, "url", base + "appuser/php/allApps/");
    }

    protected void grantAll() {
        ShadowApplication shadow = shadowOf(app);
        shadow.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Lets background work and the main looper run until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the looper's clock run past the press animations (400 ms). */
    protected static void runAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a row of a list the way a user does, press animation included. */
    protected static void tapRow(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        runAnimations();
    }

    /** The next activity the app started, waiting for it. */
    protected Intent nextStarted() throws InterruptedException {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }
}
