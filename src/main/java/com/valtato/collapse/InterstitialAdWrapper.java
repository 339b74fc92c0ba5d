/*
 * Each call to start() creates a new interstitial whose listener shows it when its load completes;
 * only one load is asked for, so each ad is shown once.
 */
package com.valtato.collapse;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/** The start-up interstitial, shown once as soon as it has loaded. */
public class InterstitialAdWrapper {
    public static void start(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd();
    }
}
