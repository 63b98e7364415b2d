package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (an ad service, not rebuilt here). Since no ad ever
 * loads, onAdLoaded is never called.
 */
public abstract class AdListener {

    /**
     * This is the only callback here; the real AdListener has more.
     */
    public void onAdLoaded() {
    }
}
