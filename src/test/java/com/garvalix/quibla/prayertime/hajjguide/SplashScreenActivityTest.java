/*
 * Covers the launch path of SplashScreenActivity. With permissions granted, it loads a config
 * document from the server and then either opens manuPage or shows an update prompt. serveConfig
 * and serveConfigBody write that document as photo.json in a fresh temporary directory and restart
 * the server on it through serveFrom. Other tests take the config away, make it unreadable, drop
 * the network, call the loader directly, or deny a permission and check that the splash stays.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.nabinbhandari.android.permissions.PermissionsActivity;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.PromptRunnable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

public class SplashScreenActivityTest extends AppTestBase {

    /**
     * The fields sit under appSettings.config, with version as a JSON number and majorUpdate as a
     * boolean. With an empty newpkg the prompt offers to update this app; with a package name it
     * offers to install that one.
     */
    private void serveConfig(String newpkg, int version, boolean major) throws Exception {
        serveConfigBody("{\"appSettings\":{\"config\":{\"newpkg\":\"" + newpkg
                + "\",\"updateText\":\"Get it\",\"version\":" + version + ",\"majorUpdate\":" + major + "}}}");
    }

    private void serveConfigBody(String body) throws Exception {
        Path data = Files.createTempDirectory("config");
        Files.writeString(data.resolve("photo.json"), body);
        serveFrom(data);
    }

    private AlertDialog launchToPrompt() throws Exception {
        grantAll();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The prompt appears only after the config load answers, so the wait polls for a dialog
        // while the looper runs.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void assertOpens(String className) throws Exception {
        assertEquals(className, nextStarted().getComponent().getClassName());
    }

    @Test
    public void launchReadsTheConfigAndOpensTheMenu() throws Exception {
        grantAll();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertOpens(manuPage.class.getName());
    }

    @Test
    public void aMinorUpdateCanBePutOffOrTaken() throws Exception {
        serveConfig("", 3, false);
        AlertDialog prompt = launchToPrompt();
        assertEquals("Update", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertOpens(manuPage.class.getName());

        // Clearing the latest dialog keeps the first launch's prompt from satisfying the second
        // launch's wait.
        ShadowAlertDialog.reset();
        launchToPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the update opens the store page for this app's own package.
        assertEquals("market://details?id=com.garvalix.quibla.prayertime.hajjguide", nextStarted().getDataString());
    }

    @Test
    public void aNewPackageMustBeInstalled() throws Exception {
        serveConfig("com.example.newguide", 2, false);
        AlertDialog prompt = launchToPrompt();
        assertEquals("Install", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A different package cannot be put off: the negative button is gone even with majorUpdate
        // false.
        assertEquals(android.view.View.GONE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.newguide", nextStarted().getDataString());
    }

    @Test
    public void withoutTheConfigItOpensTheMenu() throws Exception {
        // With the server down the load fails and the menu still opens, and the same happens with
        // no active network. The default data is served again at the end, so a server is running
        // when the @After step stops it.
        server.stop();
        grantAll();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertOpens(manuPage.class.getName());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertOpens(manuPage.class.getName());
        serveFrom(java.nio.file.Paths.get("stubs/server"));
    }

    @Test
    public void anErrorPageForTheConfigOpensTheMenu() throws Exception {
        // An HTML error page is not readable as config, and the launch goes on to the menu.
        serveConfigBody("<html><body>503 Service Unavailable</body></html>");
        grantAll();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertOpens(manuPage.class.getName());
    }

    @Test
    public void theConfigLoadAnswersEvenWhenTheNetworkIsGone() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final boolean[] answered = {false};
        ((MyApplication) app).data_load(splash, PMSharedPrefUtil.getSetting(app, "url") + "HajjGuideBN/photo.php", 5, new PromptRunnable() {
            @Override
            public void run() {
                answered[0] = !getValue();
            }
        });
        assertTrue(answered[0]);
    }

    @Test
    public void refusedPermissionsKeepTheSplash() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent ask = nextStarted();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        PermissionsActivity asking = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        String[] wanted = ask.getStringArrayExtra("permissions");
        int[] answers = new int[wanted.length];
        // Only the first permission is denied. The other entries stay 0, which is
        // PERMISSION_GRANTED.
        answers[0] = PackageManager.PERMISSION_DENIED;
        asking.onRequestPermissionsResult(1, wanted, answers);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.reload), ShadowToast.getTextOfLatestToast());
        // Drains every Intent started since the refusal. None names a component, so no screen such
        // as manuPage was opened.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }
}
