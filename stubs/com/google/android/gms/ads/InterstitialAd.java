// Stand-in for the AdMob SDK's interstitial: a load completes on the main looper; show uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoaded = true;
            if (mAdListener != null) {
                mAdListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (mLoaded) {
            Log.d(getClass().getSimpleName(), "show");
            mLoaded = false;
            if (mAdListener != null) {
                // Fires at once on show; AdMob calls onAdClosed only when the user dismisses the
                // ad.
                mAdListener.onAdClosed();
            }
        }
    }
}
