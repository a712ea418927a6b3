package app.overlay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's settings: the shared preferences that SplashActivity sets, the one interstitial the
 * screens share, the screen width the layouts are sized from, and the reports server's address.
 */
public final class AppSettings {
    /**
     * Null until setPrefs runs; getPrefs returns null before that.
     */
    public static SharedPreferences prefs;
    public static InterstitialAd interstitialAd;
    /**
     * Read from the display when the app starts, before any screen sizes its views by it.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static void setPrefs(SharedPreferences preferences) {
        prefs = preferences;
    }

    public static InterstitialAd getInterstitial() {
        return interstitialAd;
    }

    /**
     * Called as a screen is destroyed: takes its listener off the shared interstitial, unless a
     * later screen has set its own.
     */
    public static void dropAdListener(AdListener listener) {
        // Compares by identity, so only the exact listener object a screen set is removed;
        // interstitialAd must already be set.
        if (listener != null && interstitialAd.getAdListener() == listener) {
            interstitialAd.setAdListener(null);
        }
    }

    /**
     * Base address of the reports and app-info server; the system property "reports.server"
     * points runs and tests at another one.
     */
    public static String server() {
        return System.getProperty("reports.server", "https://apps.example/reports/");
    }

    /**
     * The app info is fetched only while the device is online.
     */
    public boolean needsAppTask(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return network != null && network.isConnected();
    }

    public void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KiB chunks until end of stream; neither stream is closed here.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            // Writes only count bytes, since a read may fill the buffer partly.
            out.write(buffer, 0, count);
        }
    }
}
