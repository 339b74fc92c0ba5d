// Stand-in for the AdMob SDK's ad view: a grey box, and a load that completes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.d("AdView", "loaded");
            if (mAdListener != null) {
                mAdListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        Log.d("AdView", "destroy");
    }
}
