package com.garvalix.quibla.prayertime.hajjguide;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenActivityTest extends AppTestBase {

    @Test
    public void launchReadsTheConfigAndOpensTheMenu() throws Exception {
        grantAll();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(manuPage.class.getName(), next.getComponent().getClassName());
    }
}
