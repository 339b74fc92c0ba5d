/*
 * A static holder for one activity and its exit dialog. init() must run before show(), which
 * builds a new dialog on each call; destory() closes any open dialog and drops both references.
 */
package com.valtato.collapse;

import android.app.Activity;

public class ExitWrapper {
    private static Activity sActivity;
    private static ExitDialog sExitDialog;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static void show(ExitDialog.ExitListener exitListener) {
        sExitDialog = new ExitDialog(sActivity, exitListener);
        sExitDialog.show();
    }

    public static void destory() {
        if (sExitDialog != null && sExitDialog.isShowing()) {
            sExitDialog.dismiss();
        }
        sExitDialog = null;
        sActivity = null;
    }
}
