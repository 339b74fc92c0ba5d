/*
 * Adds a hidden, full-width ad view to the bottom of the given frame and lets callers load, show
 * or hide it. refresh() shows the view right after asking for a load, whether or not an ad has
 * arrived yet.
 */
package com.valtato.collapse;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/** A banner at the bottom of the game's ad frame. */
public class BannerWrapper {
    private final AdView mAdView;

    public BannerWrapper(Activity activity, FrameLayout frameLayout) {
        mAdView = new AdView(activity);
        mAdView.setVisibility(View.GONE);
        // Height is 50 density-independent pixels in real pixels: at density 2.0 it is 100 px, and
        // at 1.5 it is 75 px; the cast drops any fraction.
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        frameLayout.addView(mAdView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    public void refresh() {
        mAdView.loadAd();
        show();
    }

    public void show() {
        mAdView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mAdView.setVisibility(View.GONE);
    }

    public void destory() {
        mAdView.destroy();
    }
}
