/*
 * Checks that SplashActivity saves package, appname and version into AppSettings prefs, then opens
 * MainActivity and finishes, both when the interstitial closes and when it fails to load. It also
 * checks that AppSettings.needsAppTask is true only while a network is active.
 */
package com.ixritro.galaxyphotooverlayeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.overlay.ui.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private void assertOpensMainAndFinishes(SplashActivity splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savesSettingsAndOpensMainWhenTheInterstitialCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("com.ixritro.galaxyphotooverlayeffects", AppSettings.getPrefs().getString("package", null));
        assertEquals("Photo Overlays", AppSettings.getPrefs().getString("appname", null));
        assertEquals("1.0", AppSettings.getPrefs().getString("version", null));
        // Idling runs the ad's posted load; MainActivity is expected only after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensMainAndFinishes(splash);
    }

    @Test
    public void aFailedLoadAlsoOpensMain() {
        // Only create() runs and the looper is never idled, so the load never completes and the
        // test reports the failure through the listener the splash registered.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // The value 3 is passed through as an error code; the listener is expected to open Main
        // whatever the code.
        AppSettings.getInterstitial().adListener.onAdFailedToLoad(3);
        assertOpensMainAndFinishes(splash);
    }

    @Test
    public void appInfoIsNeededOnlyWhileOnline() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertTrue(new AppSettings().needsAppTask(splash));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active NetworkInfo makes the device count as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(false, new AppSettings().needsAppTask(splash));
    }
}
