/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, which no registry here serves. Only the
 * callbacks that MainActivity overrides; InterstitialAd in this folder calls them.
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
