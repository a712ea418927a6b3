// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): see README.md.
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener; every callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
