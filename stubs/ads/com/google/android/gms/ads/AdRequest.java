// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): see README.md.
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request: it carries nothing.
 */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
