/*
 * Robolectric tests of PuzzleActivity, driven through DreamPub calls. JUnit builds a new instance
 * for each test, so each test gets a freshly set-up activity and then runs the main looper by
 * hand. Game calls are expected to do nothing until a three-second delay passes, after which the
 * activity starts Google sign-in. The ad test counts the log lines each ad class writes to tell
 * which shows and lifecycle calls happened.
 */
package com.valtato.fruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beat.fruit.puzzlegame.R;
import com.facebook.FacebookSdk;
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

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {
    private final ActivityController<PuzzleActivity> mController =
            Robolectric.buildActivity(PuzzleActivity.class).setup();
    private final PuzzleActivity mActivity = mController.get();

    /**
     * Idles three seconds of main-looper time, past the start-up delay, and returns the next
     * intent started for a result, or null if there is none.
     */
    private IntentForResult afterDelay() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(mActivity).getNextStartedActivityForResult();
    }

    private SharedPreferences preferences() {
        // Mode 0 is MODE_PRIVATE; the tests read the same file the activity writes its flags and
        // level to.
        return mActivity.getSharedPreferences("com.beat.fruit.puzzlegame", 0);
    }

    private int logs(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    private long boardScore() {
        DreamPub.googleShow();
        ShadowLooper.idleMainLooper();
        IntentForResult board = shadowOf(mActivity).getNextStartedActivityForResult();
        // The leaderboard screen is expected to be started with request code 9004; the score comes
        // from the extra the leaderboard intent carries.
        assertEquals(9004, board.requestCode);
        return board.intent.getLongExtra("score", 0);
    }

    @Test
    public void appStartsAndGameCallsWaitForTheDelay() {
        assertEquals("YOUR_FACEBOOK_APP_ID", FacebookSdk.getApplicationId());
        assertTrue(FacebookSdk.isInitialized());
        assertSame(mActivity, DreamPub.gameObserver);
        DreamPub.showBanner();
        DreamPub.exit();
        DreamPub.giftAdPlay();
        // Before the delay every ad query is expected to answer false. oriadCanPlay is asked twice
        // because the ad test shows that a second call can answer true.
        assertFalse(DreamPub.oriadCanPlay() || DreamPub.oriadCanPlay());
        assertFalse(DreamPub.oriAdCanPlayWithFull() || DreamPub.giftAdCanPlay());
        // None of the calls above may open the exit dialog or start an activity before the delay.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(mActivity).getNextStartedActivityForResult());
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, afterDelay().intent.getAction());
    }

    @Test
    public void adsFollowTheGameCalls() {
        afterDelay();
        ShadowLooper.idleMainLooper();
        // InterstitialAd logs once per show, tagged with its runtime class's simple name, so 1
        // means one interstitial has been shown; rewarded videos count under RewardedVideoAd
        // instead.
        assertEquals(1, logs("InterstitialAd"));
        assertTrue(DreamPub.oriAdCanPlayWithFull());
        ViewGroup frame = (ViewGroup) ((ViewGroup) mActivity.findViewById(android.R.id.content))
                .getChildAt(0);
        View banner = frame.getChildAt(0);
        View oriAd = frame.getChildAt(1);
        DreamPub.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertFalse(DreamPub.oriadCanPlay());
        assertTrue(DreamPub.oriadCanPlay());
        DreamPub.oriadPlay(10, 20, 300, 250);
        // The y of oriadPlay(10, 20, 300, 250) is expected to reach the placed ad as a 20 px top
        // margin.
        assertEquals(20, ((FrameLayout.LayoutParams) oriAd.getLayoutParams()).topMargin);
        assertEquals(View.VISIBLE, oriAd.getVisibility());
        // The banner is expected to hide while the placed ad shows and to come back when the
        // placed ad hides.
        assertEquals(View.GONE, banner.getVisibility());
        DreamPub.oriadHide();
        assertEquals(View.GONE, oriAd.getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(DreamPub.giftAdCanPlay());
        DreamPub.giftAdPlay();
        assertEquals(1, logs("RewardedVideoAd"));
        // GiftWrapper.show starts the next load straight after a show, and the test expects that
        // load to have completed here.
        assertTrue(DreamPub.giftAdCanPlay());
        DreamPub.giftAdPlay();
        // The second giftAdPlay is expected to show an interstitial (the count goes from 2 to... 1
        // to 2) rather than a video, leaving no video ready.
        assertEquals(2, logs("InterstitialAd"));
        assertFalse(DreamPub.giftAdCanPlay());
        // Lets pending loads finish before the next full-screen request.
        ShadowLooper.idleMainLooper();
        DreamPub.showFullAd();
        assertEquals(3, logs("InterstitialAd"));
        mController.pause().resume().destroy();
        // One rewarded show plus one pause, one resume and one destroy from the lifecycle: 1 + 3 =
        // 4.
        assertEquals(4, logs("RewardedVideoAd"));
        assertEquals(5, logs("AdView")); // three loads, then both views destroyed
    }

    @Test
    public void exitAsksAndCancelKeepsTheGame() {
        afterDelay();
        DreamPub.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mActivity.getString(R.string.exit_message), shadowOf(dialog).getMessage());
        // The negative button has no listener, so the click only closes the dialog and the
        // activity must not start finishing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(mActivity.isFinishing());
    }

    @Test
    public void rateOpensTheStoreElseTheWebPage() {
        // With only an https viewer installed, rate() is expected to open the store's web page;
        // once a market viewer also exists, the market URI is used.
        Launch.installViewer(mActivity, "https");
        DreamPub.rate();
        assertEquals("https://play.google.com/store/apps/details?id=com.beat.fruit.puzzlegame",
                shadowOf(mActivity).getNextStartedActivity().getDataString());
        Launch.installViewer(mActivity, "market");
        DreamPub.rate();
        assertEquals("market://details?id=com.beat.fruit.puzzlegame",
                shadowOf(mActivity).getNextStartedActivity().getDataString());
    }

    @Test
    public void resumeReportsSetTheirFlags() {
        // Setup alone is expected to set reportFB, but not reportSecendLaunch.
        assertTrue(preferences().getBoolean("reportFB", false));
        assertFalse(preferences().getBoolean("reportSecendLaunch", false));
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, plus 1,000, makes the stored launch a day and a
        // second old. commit() writes synchronously, so the resume below sees it.
        long dayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000 - 1000;
        preferences().edit().putLong("SecendLaunch", dayAgo).commit();
        mController.pause().resume();
        assertTrue(preferences().getBoolean("reportSecendLaunch", false));
    }

    @Test
    public void signedInLevelsReachTheLeaderboard() {
        IntentForResult signIn = afterDelay();
        // Submitted before sign-in is answered; the next assertion expects this level to reach the
        // board anyway.
        DreamPub.googleSubmit(1, 0);
        Launch.answerSignIn(mActivity, signIn.intent, "player1");
        assertEquals(48, boardScore()); // reached while signed out
        DreamPub.googleSubmit(2, 5);
        // A lower level submitted after chapter 2 stage 5 must not lower either value: both stay
        // at 101, the score for (2, 5), since (1, 0) gave 48.
        DreamPub.googleSubmit(1, 0);
        assertEquals(101, preferences().getLong("lev", 0));
        assertEquals(101, boardScore());
    }

    @Test
    public void cancelledSignInShowsTheErrorAndAsksAgain() {
        // A null account answers sign-in as cancelled; the error dialog is expected, and a later
        // googleShow starts sign-in again instead of opening the leaderboard.
        Launch.answerSignIn(mActivity, afterDelay().intent, null);
        assertEquals(mActivity.getString(R.string.signin_other_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        DreamPub.googleShow();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN,
                shadowOf(mActivity).getNextStartedActivityForResult().intent.getAction());
    }
}
