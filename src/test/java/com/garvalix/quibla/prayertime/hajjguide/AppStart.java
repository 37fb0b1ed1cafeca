package com.garvalix.quibla.prayertime.hajjguide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): the app as its users start it, in Robolectric, against the stand-in server.
 * The user allows the permissions; the splash carries through to the main menu, which is printed.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        grantAll();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent menuIntent = nextStarted();
        manuPage menu = Robolectric.buildActivity(manuPage.class, menuIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = menu.findViewById(R.id.recyclerView);
        System.out.println("Main menu of " + menu.getString(R.string.app_name) + ":");
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.text);
            System.out.println("  " + name.getText().toString().replace('\n', ' '));
        }
    }
}
