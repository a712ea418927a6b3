/*
 * Posts feedback, error reports and app-info requests over real HTTP to a ReportsServer that each
 * test starts on a free local port. setUp points the "reports.server" system property at that
 * server, seeds the prefs with appname, version and package for the posts to carry, and builds a
 * MainActivity. tearDown stops the server and restores the property. The posts run off the test
 * thread, so the tests poll the server's synchronized lists.
 */
package com.ixritro.galaxyphotooverlayeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;

import app.overlay.ui.AppSettings;

import com.google.android.gms.ads.InterstitialAd;
import app.overlay.ui.AppTask;
import app.overlay.ui.ErrorReportTask;
import app.overlay.ui.ResourceIds;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import reports.ReportsServer;

/** Feedback, error reports and app info against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ServerTasksTest {
    private ReportsServer server;
    /**
     * Holds the property's value from before the test so tearDown can put it back.
     */
    private final String closedPort = System.getProperty("reports.server");
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port; address() reads back the port actually bound.
        server = new ReportsServer(0);
        System.setProperty("reports.server", server.address());
        Context context = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE, and the prefs file is named after the package.
        AppSettings.setPrefs(context.getSharedPreferences(context.getPackageName(), 0));
        AppSettings.getPrefs().edit().putString("appname", "Overlay").putString("version", "1.0")
                .putString("package", context.getPackageName()).apply();
        AppSettings.interstitialAd = new InterstitialAd(context);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.setProperty("reports.server", closedPort);
    }

    /**
     * Waits at most 200 × 50 ms, about 10 s, then returns without failing; the assert that follows
     * reports the timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    /**
     * If nothing arrives within the wait, get(0) throws IndexOutOfBoundsException.
     */
    private static Map<String, String> awaitFirst(List<Map<String, String>> received) throws InterruptedException {
        await(() -> !received.isEmpty());
        return received.get(0);
    }

    @Test
    public void feedbackFromTheDialogReachesTheServer() throws Exception {
        main.findCachedView(ResourceIds.feedbackbtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nameedit)).setText("Ann");
        ((EditText) dialog.findViewById(R.id.feedbackedit)).setText("Nice frames");
        dialog.findViewById(R.id.submit).performClick();
        // The dialog closes as soon as submit is clicked, before the post has reached the server.
        assertFalse(dialog.isShowing());
        Map<String, String> feedback = awaitFirst(server.feedbacks);
        assertEquals("Ann", feedback.get("name"));
        assertEquals("Nice frames", feedback.get("feedback"));
        assertEquals("Overlay (1.0)", feedback.get("appname"));
        assertEquals(main.getPackageName(), feedback.get("packagename"));
        // The device field joins brand and model as BRAND(MODEL).
        assertEquals(Build.BRAND + "(" + Build.MODEL + ")", feedback.get("device"));
    }

    @Test
    public void aFailingScreenReportsThroughItsCatch() throws Exception {
        ThirdActivity third = Robolectric.buildActivity(ThirdActivity.class).setup().get();
        third.findCachedView(ResourceIds.addTextBtn).performClick();
        Intent text = new Intent().putExtra("TEXT", "Hi").putExtra("TYPEFACE_NAME", "Missing.ttf");
        // Delivers the text result as if TextActivity had returned it; loading the missing font
        // fails, and ThirdActivity's catch posts the report.
        shadowOf(third).receiveResult(shadowOf(third).getNextStartedActivity(), Activity.RESULT_OK, text);
        Map<String, String> report = awaitFirst(server.reports);
        // The tag is compared exactly as the catch writes it, spelling included.
        assertEquals("ThirdActivity-onactivityresut-REQUEST_CODE_FOR_TEXT", report.get("classname"));
        assertTrue(report.get("error").contains("Missing.ttf"));
        assertEquals("Overlay (1.0)", report.get("appname"));
        assertEquals(Build.BRAND, report.get("brand"));
        assertEquals(Build.MODEL, report.get("model"));
    }

    @Test
    public void aReportWithoutMessageIsDropped() throws Exception {
        // A null message makes the task return false without posting; the 5 s limit keeps a hung
        // task from blocking the suite.
        assertFalse(new ErrorReportTask().execute("Somewhere", null).get(5, TimeUnit.SECONDS));
        assertTrue(server.reports.isEmpty());
    }

    @Test
    public void appInfoFromTheSplashIsSavedAndTheNewAppIconOpensIt() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).create();
        // Creating the splash starts the app-info request, which saves "newappurl" once the server
        // answers.
        await(() -> AppSettings.getPrefs().contains("newappurl"));
        assertEquals("https://apps.example/newapp", AppSettings.getPrefs().getString("newappurl", null));
        main.findCachedView(ResourceIds.moreapps).performClick();
        assertEquals("https://apps.example/newapp", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void appInfoIsNotSavedForAnUnknownPackageNorWhenTheServerIsDown() throws Exception {
        AppSettings.getPrefs().edit().putString("package", "some.other.app").apply();
        // The server knows no URL for this package and answers "{}", so nothing is saved.
        assertFalse(new AppTask(main).execute("").get(5, TimeUnit.SECONDS));
        // With the server stopped the connection fails, and the task again returns false.
        server.stop();
        AppSettings.getPrefs().edit().putString("package", main.getPackageName()).apply();
        assertFalse(new AppTask(main).execute("").get(5, TimeUnit.SECONDS));
        assertNull(AppSettings.getPrefs().getString("newappurl", null));
    }
}
