/*
 * Stand-in for the Google Mobile Ads SDK's AdListener; the served SDK reports no ad load under
 * Robolectric (see README). Only the callbacks that MainActivity overrides; InterstitialAd in
 * this folder calls them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
