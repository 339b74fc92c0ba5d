/*
 * Passes debug messages straight to Android's Log.d, keeping the tag.
 */
package com.valtato.collapse;

import android.util.Log;

public class LOG {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
