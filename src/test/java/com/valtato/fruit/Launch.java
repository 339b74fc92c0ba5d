/*
 * A Robolectric run that starts PuzzleActivity and lets three seconds of main-looper time pass. It
 * then makes the DreamPub calls listed in the calls system property and prints what each returns,
 * followed by what the activity did. report() drains the intents the activity started for a
 * result, answers any Google sign-in request with the account system property, and prints a newly
 * shown dialog's message. PuzzleActivityTest reuses installViewer and answerSignIn.
 */
package com.valtato.fruit;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.cocos2dx.help.plugin.DreamPub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Starts the app under Robolectric and makes the game's DreamPub calls named by -Dcalls. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * The last dialog printed, so that a dialog that stays open across several calls is printed
     * once.
     */
    private AlertDialog mDialog;

    static void installViewer(Activity activity, String scheme) {
        // Registers a fake activity that accepts ACTION_VIEW for the scheme, so an intent with a
        // URI of that scheme resolves. For example, scheme https gives the component
        // https/https.View.
        ComponentName viewer = new ComponentName(scheme, scheme + ".View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    static void answerSignIn(Activity activity, Intent signIn, String account) {
        // A null account means a cancelled sign-in: RESULT_CANCELED with no data. Otherwise the
        // result is RESULT_OK with the name under KEY_ACCOUNT_NAME, which Auth's
        // getSignInResultFromIntent reads back.
        shadowOf(activity).receiveResult(signIn, account == null ? Activity.RESULT_CANCELED
                : Activity.RESULT_OK, account == null ? null
                : new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
        // Runs the main-looper work the result triggers, so the caller sees its effects at once.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launch() throws Exception {
        // Sends Log output, including the ad classes' log lines, to standard output next to the
        // printed results.
        ShadowLog.stream = System.out;
        ActivityController<PuzzleActivity> controller =
                Robolectric.buildActivity(PuzzleActivity.class).setup();
        installViewer(controller.get(), "https");
        // The same three seconds that PuzzleActivityTest.afterDelay waits, so the calls below run
        // after the start-up delay.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        report(controller.get());
        // Calls are separated by commas, and each is a method name followed by numbers separated
        // by spaces, e.g. "oriadPlay 10 20 300 250, rate". An empty property splits into one empty
        // string, which is skipped.
        for (String call : System.getProperty("calls", "").trim().split(" *, *")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] words = call.split(" +");
            Object[] args = Arrays.stream(words).skip(1).map(Long::valueOf).toArray();
            Class<?>[] types = new Class<?>[args.length];
            // Every argument is looked up as a primitive long, so only DreamPub methods whose
            // parameters are all long and match in count are found. A word that is not a number
            // fails in Long.valueOf.
            Arrays.fill(types, long.class);
            // The methods are static, so invoke takes null as the target; a void method returns
            // null, which prints as "null".
            Object result = DreamPub.class.getMethod(words[0], types).invoke(null, args);
            System.out.println("> " + call + " returned " + result);
            report(controller.get());
        }
        controller.pause().stop().destroy();
    }

    private void report(Activity activity) {
        ShadowLooper.idleMainLooper();
        IntentForResult started;
        // Loops until no started intent is left, so every intent started since the last report is
        // printed once.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            System.out.println("started: " + started.intent + " " + started.intent.getExtras());
            if (GoogleSignInClient.ACTION_SIGN_IN.equals(started.intent.getAction())) {
                System.out.println("sign-in answered: " + System.getProperty("account", "cancelled"));
                answerSignIn(activity, started.intent, System.getProperty("account"));
            }
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Prints only a dialog that differs from the last one printed and is still open, so a
        // dismissed dialog is not reported.
        if (dialog != mDialog && dialog.isShowing()) {
            mDialog = dialog;
            System.out.println("dialog: " + shadowOf(dialog).getMessage());
        }
    }
}
