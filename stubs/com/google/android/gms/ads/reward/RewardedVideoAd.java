// Stand-in for the AdMob SDK's rewarded video: it loads and shows as the interstitial stand-in does.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.InterstitialAd;

public class RewardedVideoAd extends InterstitialAd {
    public RewardedVideoAd() {
        super(null);
    }

    public void pause(Context context) {
        Log.d("RewardedVideoAd", "pause");
    }

    public void resume(Context context) {
        Log.d("RewardedVideoAd", "resume");
    }

    public void destroy(Context context) {
        Log.d("RewardedVideoAd", "destroy");
    }
}
