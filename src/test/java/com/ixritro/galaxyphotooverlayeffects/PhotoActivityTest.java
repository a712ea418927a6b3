/*
 * Drives PhotoActivity under Robolectric with a small JPEG written into the app's external
 * Pictures directory. The tests check that the picture appears, that Home and Back go through the
 * shared interstitial or skip it when none is loaded, and that the share buttons target WhatsApp,
 * Facebook or a chooser. setUp runs before every test: it empties FileProvider's static root cache
 * and puts a fresh InterstitialAd into AppSettings, so no state carries over. start() hands the
 * photo's absolute path over as the "path" extra, and click() returns whichever activity the click
 * started.
 */
package com.ixritro.galaxyphotooverlayeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.overlay.ui.AppSettings;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File photo;

    @Before
    public void setUp() throws Exception {
        clearFileProviderCache();
        AppSettings.interstitialAd = new InterstitialAd(app);
        // Named 1.jpg under the Pictures files directory; the share test expects this exact path
        // inside the content URI.
        photo = jpg(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "1.jpg"));
    }

    /**
     * Writes a blank 30x40 ARGB bitmap as a quality-90 JPEG and returns the same File, so a caller
     * can build and fill it in one expression.
     */
    static File jpg(File file) throws Exception {
        // The Pictures directory may not exist yet in a new test's storage, and FileOutputStream
        // would fail without it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    // FileProvider caches its roots statically; each test has new storage dirs.
    static void clearFileProviderCache() throws Exception {
        // Reflection on a private static field, so a FileProvider without "sCache" makes setUp
        // throw NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    // Glide decodes on its threads, then sets the picture on the main looper.
    static void assertPictureShown(ImageView view) throws InterruptedException {
        // Polls at most 1000 times with a 10 ms sleep, about 10 s, and stops as soon as a drawable
        // is set; idling each turn runs whatever Glide has posted to the main thread.
        for (int i = 0; i < 1000 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    private PhotoActivity start() {
        Intent intent = new Intent(app, PhotoActivity.class).putExtra("path", photo.getAbsolutePath());
        // setup() runs create, start and resume, so the screen's ad request is already posted when
        // this returns.
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    private Intent click(PhotoActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Takes the intent off Robolectric's queue of started activities, or null if the click
        // started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsThePhotoAndLeavesWhenTheInterstitialCloses() throws Exception {
        PhotoActivity activity = start();
        assertPictureShown(activity.findViewById(R.id.photo));
        // The polling in assertPictureShown also idled the looper, and that ran the ad's posted
        // load.
        assertTrue(AppSettings.getInterstitial().isLoaded());
        // With the ad loaded, show() clears the loaded flag and calls onAdClosed at once, so
        // MainActivity has already been started when click returns.
        assertEquals(MainActivity.class.getName(), click(activity, R.id.home).getComponent().getClassName());
        assertFalse(AppSettings.getInterstitial().isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        // Nothing reloaded the ad, so Back takes the no-ad path: it finishes the screen and starts
        // no activity.
        assertFalse(AppSettings.getInterstitial().isLoaded());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAnInterstitialHomeGoesToMainAtOnceAndBackFinishes() {
        PhotoActivity activity = start();
        // start() let the screen's interstitial load; this one has not loaded when Home is tapped.
        AppSettings.interstitialAd = new InterstitialAd(app);
        Intent main = click(activity, R.id.home);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharesToAnInstalledAppOrToastsAndOpensTheChooser() {
        PhotoActivity activity = start();
        click(activity, R.id.whatsappshare);
        // Robolectric's package manager starts with neither app installed, so each share button
        // only shows its toast.
        assertEquals("Whatsapp is not installed in your mobile.", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.facebookshare);
        assertEquals("Facebook is not installed in your mobile.", ShadowToast.getTextOfLatestToast());
        for (String name : new String[]{"com.whatsapp", "com.facebook.katana"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // Registering the two packages lets the next clicks build intents aimed at them.
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // FileProvider builds this URI from the authority, then the name of the matching root,
        // then the file's path below that root.
        String uri = "content://com.ixritro.galaxyphotooverlayeffects.fileprovider/pictures/Pictures/1.jpg";
        Intent whatsapp = click(activity, R.id.whatsappshare);
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(uri, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        Intent facebook = click(activity, R.id.facebookshare);
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(uri, facebook.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The generic share button returns a chooser intent and does not depend on any installed
        // package.
        assertEquals(Intent.ACTION_CHOOSER, click(activity, R.id.share).getAction());
    }
}
