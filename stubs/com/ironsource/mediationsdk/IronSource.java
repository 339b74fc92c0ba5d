// Stand-in for the IronSource ad SDK, an ad service that is not rebuilt here: it logs its calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.d("IronSource", "init " + appKey + " " + Arrays.toString(adUnits));
    }

    public static void onPause(Activity activity) {
        Log.d("IronSource", "onPause");
    }

    public static void onResume(Activity activity) {
        Log.d("IronSource", "onResume");
    }
}
