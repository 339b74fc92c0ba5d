/*
 * Keeps one interstitial loaded. The constructor starts the first load, and the listener starts
 * the next one each time a shown ad closes.
 */
package com.valtato.collapse;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/** A full-screen ad; the next one loads when the shown one closes. */
public class FullAdWrapper {
    private InterstitialAd mInterstitialAd;

    public FullAdWrapper(Activity activity) {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd();
            }
        });
        mInterstitialAd.loadAd();
    }

    /**
     * The null check covers calls after destory(), which makes canShow() false and show() do
     * nothing.
     */
    public boolean canShow() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    public void show() {
        if (canShow()) {
            mInterstitialAd.show();
        }
    }

    public void destory() {
        mInterstitialAd = null;
    }
}
