/*
 * Seeds AppSettings with the app's own shared preferences and a saved page under newappurl, builds
 * MainActivity, then checks each hub button by the intent it starts. Dialogs are found through
 * ShadowDialog's latest dialog, so each back press is followed at once by a click on that dialog.
 */
package com.ixritro.galaxyphotooverlayeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import app.overlay.ui.AppSettings;
import app.overlay.ui.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // AppSettings must have its preferences before the activity is built; the store link the
        // test expects is the value saved here.
        AppSettings.setPrefs(context.getSharedPreferences(context.getPackageName(), 0));
        AppSettings.getPrefs().edit().putString("newappurl", "https://apps.example/newapp").apply();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String clickAndGetStarted(int id) {
        // Goes through findCachedView, so the test clicks the same view objects the activity
        // wired.
        main.findCachedView(id).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        assertEquals(SecondActivity.class.getName(), clickAndGetStarted(ResourceIds.photoblenderbtn));
        assertEquals(Second2Activity.class.getName(), clickAndGetStarted(ResourceIds.glittereffectbtn));
        assertEquals(AlbumActivity.class.getName(), clickAndGetStarted(ResourceIds.myworkbtn));
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Calling onBackPressed directly shows the exit dialog: no must close it and keep the
        // activity, while yes must close it and finish.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void newAppIconOpensTheSavedPageInTheStoreOrElseAnyViewer() {
        main.findCachedView(ResourceIds.moreapps).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://apps.example/newapp"), store.getData());
        // With Robolectric's default lookup, the intent is addressed to the store app's package.
        assertEquals("com.android.vending", store.getPackage());

        // Without the store app only an unrestricted viewer can take it.
        shadowOf(main.getApplication()).checkActivities(true);
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/newapp"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a viewer for the plain link only, with no package on the intent.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(browse, browser);
        main.findCachedView(ResourceIds.moreapps).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        // The fallback carries the same link with no package set.
        assertNull(viewer.getPackage());
        assertEquals(Uri.parse("https://apps.example/newapp"), viewer.getData());
    }
}
