/*
 * Wraps the shared rewarded-video instance for an activity. The constructor starts the first load,
 * and show() plays a loaded video and at once asks for the next. The three lifecycle methods pass
 * the activity's pause, resume and destroy on to the ad.
 */
package com.valtato.collapse;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/** A rewarded video; the next one loads after each show. */
public class GiftWrapper {
    private final Activity mActivity;
    private final RewardedVideoAd mRewardedVideoAd;

    public GiftWrapper(Activity activity) {
        mActivity = activity;
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        mRewardedVideoAd.loadAd();
    }

    public boolean canShow() {
        return mRewardedVideoAd.isLoaded();
    }

    public boolean show() {
        if (!canShow()) {
            return false;
        }
        mRewardedVideoAd.show();
        mRewardedVideoAd.loadAd();
        return true;
    }

    public void onPause() {
        mRewardedVideoAd.pause(mActivity);
    }

    public void onResume() {
        mRewardedVideoAd.resume(mActivity);
    }

    public void onDestroy() {
        mRewardedVideoAd.destroy(mActivity);
    }
}
