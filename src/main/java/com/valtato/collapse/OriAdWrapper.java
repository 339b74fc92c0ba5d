/*
 * Adds a hidden, zero-sized ad view to the given frame and tracks whether its latest load has
 * finished. show() places the view at a caller's rectangle. hide() hides it and starts a fresh
 * load, so canShow() stays false until that load completes.
 */
package com.valtato.collapse;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/** An ad that the game places at a rectangle of its own, in the game's ad frame. */
public class OriAdWrapper {
    private final AdView mAdView;
    private boolean mLoaded;

    public OriAdWrapper(Activity activity, FrameLayout frameLayout) {
        mAdView = new AdView(activity);
        mAdView.setVisibility(View.GONE);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mLoaded = true;
            }
        });
        frameLayout.addView(mAdView, new FrameLayout.LayoutParams(0, 0));
        load();
    }

    private void load() {
        // Cleared before each load, so canShow() reports only an ad whose load finished after the
        // last hide.
        mLoaded = false;
        mAdView.loadAd();
    }

    public boolean canShow() {
        return mLoaded;
    }

    public void show(int x, int y, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // The margins set the position because these params carry no gravity. For example, (10,
        // 20, 300, 250) puts a 300×250 view 10 px from the left and 20 px from the top.
        params.leftMargin = x;
        params.topMargin = y;
        mAdView.setLayoutParams(params);
        mAdView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mAdView.setVisibility(View.GONE);
        load();
    }

    public void destory() {
        mAdView.destroy();
    }
}
