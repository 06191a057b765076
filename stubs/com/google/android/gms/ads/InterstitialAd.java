/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd; the served SDK reports no ad load under
 * Robolectric (see README). It serves no ad: loadAd reports onAdLoaded on the main thread, as a
 * real load would, and show shows nothing and reports onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public final class InterstitialAd {

    private final Handler mainHandler;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    // No ad is fetched, so the unit id is not kept.
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        adListener.onAdClosed();
    }
}
