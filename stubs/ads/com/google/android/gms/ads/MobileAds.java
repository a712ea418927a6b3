// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): see README.md.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK entry point (play-services-ads is not served here).
 * It starts no ad service.
 */
public final class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
