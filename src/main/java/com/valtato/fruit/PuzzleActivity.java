/*
 * Hosts the puzzle game's activity. It hands itself to DreamPub as activity and game observer, and
 * three seconds after creation starts the ad, analytics and Google sign-in libraries, then marks
 * itself ready. Until that readiness flag is set, the game's ad calls (banner, ori, full-screen,
 * gift and exit) are ignored or answered false, and the UI work they trigger is posted to the main
 * thread. Sign-in yields a leaderboard client, which submits and shows the best level; that level
 * is also kept in shared preferences under "lev". Lifecycle callbacks forward pause and resume to
 * the ad and analytics libraries and send one-time launch events.
 */
package com.valtato.fruit;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinSdk;
import com.beat.fruit.puzzlegame.R;
import com.valtato.collapse.BannerWrapper;
import com.valtato.collapse.ExitDialog;
import com.valtato.collapse.ExitWrapper;
import com.valtato.collapse.FullAdWrapper;
import com.valtato.collapse.GameObserver;
import com.valtato.collapse.GiftWrapper;
import com.valtato.collapse.InterstitialAdWrapper;
import com.valtato.collapse.LOG;
import com.valtato.collapse.OriAdWrapper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ironsource.mediationsdk.IronSource;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.help.plugin.DreamPub;

public class PuzzleActivity extends AppActivity implements GameObserver {

    private static final String TAG = "PuzzleActivity";


    /**
     * Full-window layer laid over the game's view; the banner and ori ad wrappers are given it to
     * draw into.
     */
    private FrameLayout mAdFrameLayout;
    private BannerWrapper mBannerWrapper;
    private OriAdWrapper mOriAdWrapper;
    private FullAdWrapper mFullAdWrapper;
    private GiftWrapper mGiftWrapper;
    /**
     * Makes the very first oriadCanPlay call answer false, whether or not initialization has
     * finished.
     */
    private boolean isFirst = true;
    /**
     * Set only at the end of initData; the ad and lifecycle methods check it before touching the
     * wrappers, which are null until then.
     */
    private boolean isInited = false;
    private GoogleSignInClient mGoogleSignInClient;


    /**
     * Request codes matched in onActivityResult; only the sign-in result is acted on.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_LEADERBOARD_UI = 9004;
    /**
     * Non-null only from a successful sign-in until sign-out completes; score submission and the
     * leaderboard screen depend on it.
     */
    private LeaderboardsClient mLeaderboardsClient;
    @Override
    public void pauseGame() {
    }

    @Override
    public void resumeGame() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DreamPub keeps static references to this activity, both as an activity and as the
        // GameObserver, for code outside this class to call.
        DreamPub._activity = this;
        DreamPub.gameObserver = this;
        mAdFrameLayout = new FrameLayout(this);
        // The layer is added on top of the content the superclass set, so ads are drawn over the
        // game.
        this.getWindow().addContentView(mAdFrameLayout,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        // Ads and sign-in are started after a short delay, unless the activity is gone by then
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    initData();
                }
            }
        }, 3000);
    }

    private void initData() {
        // The SDKs are initialized before the wrappers below are built, and isInited is set last,
        // so the guards open only once every wrapper exists.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
        AppLovinSdk.initializeSdk(this);
        ExitWrapper.init(this);
        mBannerWrapper = new BannerWrapper(this, mAdFrameLayout);
        mOriAdWrapper = new OriAdWrapper(this, mAdFrameLayout);
        mFullAdWrapper = new FullAdWrapper(this);
        mGiftWrapper = new GiftWrapper(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);
        InterstitialAdWrapper.start(this);
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        // Shows the sign-in screen right away; its result comes back in onActivityResult under
        // RC_SIGN_IN.
        startSignInIntent();
        isInited = true;
    }
    private void startSignInIntent() {
        if (mGoogleSignInClient != null) {
            Intent intent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(intent, RC_SIGN_IN);
        }
    }

    private void signOut() {
        if (mGoogleSignInClient != null) {
            // onDisconnected runs when the task completes, whether it succeeded or failed, so the
            // leaderboard client is dropped either way.
            mGoogleSignInClient.signOut().addOnCompleteListener(this,
                    new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            onDisconnected();
                        }
                    });
        }
    }

    /**
     * Looks at the account cached by the sign-in library, independent of mLeaderboardsClient.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        mLeaderboardsClient = getLeaderboardsClient(googleSignInAccount);
        // A best level stored while signed out is sent now.
        long lev = getSharedPreferences(getPackageName(), MODE_PRIVATE).getLong("lev", 0);
        if (lev > 0) {
            mLeaderboardsClient.submitScore(getString(R.string.leaderboard_highlevel), lev);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // Any result that is not a success, including a missing one, shows the error dialog;
            // no retry is made.
            if (result != null && result.isSuccess()) {
                onConnected(result.getSignInAccount());
            } else {
                handleException(getString(R.string.signin_other_error));
            }
        }
    }

    private LeaderboardsClient getLeaderboardsClient(GoogleSignInAccount googleSignInAccount) {
        return Games.getLeaderboardsClient(this, googleSignInAccount);
    }

    private void showLeaderboard() {
        // Needs both the client and a cached account; otherwise sign-in is started instead, and
        // the leaderboard is not shown until the game asks again.
        if (mLeaderboardsClient != null && isSignedIn()) {
            mLeaderboardsClient.getLeaderboardIntent(getString(R.string.leaderboard_id))
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            // The leaderboard screen's result returns under RC_LEADERBOARD_UI and
                            // is ignored.
                            startActivityForResult(intent, RC_LEADERBOARD_UI);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            handleException(getString(R.string.leaderboards_exception));
                        }
                    });
        } else {
            startSignInIntent();
        }
    }

    private void handleException(String message) {
        // Plain message dialog whose single OK button only dismisses it.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");

        mLeaderboardsClient = null;

    }

    /**
     * Confirming the exit dialog finishes the activity and then ends the whole process.
     */
    private ExitDialog.ExitListener exitListener = new ExitDialog.ExitListener() {

        @Override
        public void confirm() {
            LOG.d(TAG, "confirm: ");
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    };

    @Override
    public void exit() {
        // runOnUiThread puts the dialog on the main thread, whichever thread the game calls from.
        if (isInited) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LOG.d(TAG, "exit: ");
                    ExitWrapper.show(exitListener);
                }
            });
        }
    }

    @Override
    public void showBanner() {
        if (isInited) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerWrapper.refresh();
                }
            });
        }
    }

    @Override
    public boolean oriadCanPlay() {
        // isFirst is cleared before the isInited check, so a call during the startup delay uses up
        // the first refusal; otherwise the first call after initialization is refused.
        if (isFirst) {
            isFirst = false;
            return false;
        }
        if (!isInited) {
            return false;
        }
        return mOriAdWrapper.canShow();
    }

    @Override
    public void oriadPlay(final long x, final long y, final long width, final long height) {
        if (isInited) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Coordinates are narrowed from long to int. The ori ad takes the banner's
                    // place until oriadHide swaps them back.
                    mOriAdWrapper.show((int) x, (int) y, (int) width, (int) height);
                    mBannerWrapper.hide();
                }
            });
        }

    }

    @Override
    public void oriadHide() {
        if (isInited) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOriAdWrapper.hide();
                    mBannerWrapper.show();
                }
            });
        }
    }

    @Override
    public boolean oriAdCanPlayWithFull() {
        LOG.d(TAG, "oriAdCanPlayWithFull: ");
        // Only reports whether a full-screen ad is ready; nothing is shown here.
        return isInited && mFullAdWrapper.canShow();
    }

    @Override
    public void showFullAd() {
        LOG.d(TAG, "showFullAd: ");
        if (isInited) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFullAdWrapper.show();
                }
            });
        }
    }

    /**
     * showFullAd0 and showFullAd1 only log; no ad is shown.
     */
    @Override
    public void showFullAd0() {
        LOG.d(TAG, "showFullAd0: ");
    }

    @Override
    public void showFullAd1() {
        LOG.d(TAG, "showFullAd1: ");

    }

    @Override
    public boolean giftAdCanPlay() {
        // The gift ad is preferred, but a ready full-screen ad also counts, matching the fallback
        // in giftAdPlay.
        if (!isInited) {
            return false;
        }
        if (mGiftWrapper.canShow()) {
            return true;
        }
        return mFullAdWrapper.canShow();
    }

    @Override
    public void giftAdPlay() {
        if (!isInited) {
            return;
        }
        // mGiftWrapper.show runs on the calling thread and reports whether the gift ad was shown.
        // If it was not, a ready full-screen ad is posted to the UI thread instead; with neither
        // available, nothing happens.
        if (!mGiftWrapper.show()) {
            if (mFullAdWrapper.canShow()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFullAdWrapper.show();
                    }
                });
            }
        }
    }

    @Override
    public void googleShow() {
        LOG.d(TAG, "googleShow: ");
        showLeaderboard();
    }

    @Override
    public void rate() {
        // Tries the Play Store app link first, then the web page; if no activity handles either,
        // nothing happens.
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName()));
        final PackageManager pm = this.getPackageManager();
        if (pm.resolveActivity(marketIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(marketIntent);
        } else {
            final Intent webIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + getPackageName()));
            if (pm.resolveActivity(webIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(webIntent);
            }
        }
    }

    @Override
    public void googleSubmit(long chapter, long stage) {
        // Flattens chapter and stage into one level at 48 stages per chapter: chapter 2, stage 5
        // gives 2*48+5 = 101. Levels from different chapters stay ordered only while stage is
        // below 48.
        long lev = chapter * 48 + stage;
        // With nothing stored, the default 0 means any positive level counts as a new best.
        long storedLev = getSharedPreferences(getPackageName(), MODE_PRIVATE).getLong("lev", 0);
        // Only a strictly higher level is stored and reported. One reached while signed out is
        // submitted by onConnected at the next sign-in.
        if (lev > storedLev) {
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putLong("lev", lev).commit();
            Map<String, String> map = new HashMap<>();
            // The analytics event uses the level as its key and the device's ANDROID_ID as its
            // value.
            map.put(String.valueOf(lev), Settings.System.getString(getContentResolver(),
                    Settings.System.ANDROID_ID));
            MobclickAgent.onEvent(this, "gameLevel", map);
            if (mLeaderboardsClient != null) {
                mLeaderboardsClient.submitScore(getString(R.string.leaderboard_highlevel), lev);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LOG.d(TAG, "onPause: ");
        // The gift wrapper and IronSource exist only after initData, so they are paused only then;
        // analytics is paused on every call.
        if (isInited) {
            mGiftWrapper.onPause();
            IronSource.onPause(this);
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LOG.d(TAG, "onResume: ");
        // Both reports are one-shot, each guarded by its own preference flag, and are retried on
        // every resume until done.
        reportSecendLaunch();
        reportFB();
        if (isInited) {
            mGiftWrapper.onResume();
            IronSource.onResume(this);
        }
        MobclickAgent.onResume(this);
    }

    /**
     * Checks once whether the Facebook app package is installed. If it is found, HasFaceBook is
     * sent; NameNotFoundException sends HasNoFaceBook. The flag is set in both cases, so the check
     * is not repeated.
     */
    private void reportFB() {
        boolean reportFB = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("reportFB", false);
        if(reportFB){
            return;
        }
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
            if (packageInfo != null) {
                MobclickAgent.onEvent(getApplicationContext(), "HasFaceBook");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            MobclickAgent.onEvent(getApplicationContext(), "HasNoFaceBook");
        }
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean("reportFB",true).commit();
    }

    /**
     * The "SecendLaunch" key holds the time of the first resume. A resume more than a day
     * (86,400,000 ms) later sends the SecendLaunch event once and sets reportSecendLaunch. For
     * example, with a first resume at T, a resume at T+23h does nothing and one at T+25h reports.
     */
    private void reportSecendLaunch() {
        boolean reportSecendLaunch = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("reportSecendLaunch", false);
        if (reportSecendLaunch) {
            return;
        }
        long firstLaunch = getSharedPreferences(getPackageName(), MODE_PRIVATE).getLong("SecendLaunch", 0);
        // 0 is the missing-key default, so the timestamp is written only the first time through.
        if (firstLaunch == 0) {
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().
                    putLong("SecendLaunch", System.currentTimeMillis()).commit();
        }
        long elapsed = System.currentTimeMillis() - getSharedPreferences(getPackageName(), MODE_PRIVATE).getLong("SecendLaunch", 0);
        if (elapsed > 1000 * 60 * 60 * 24) {
            MobclickAgent.onEvent(getApplicationContext(), "SecendLaunch");
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().
                    putBoolean("reportSecendLaunch", true).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Wrappers are released only if initData created them, then sign-out clears the
        // leaderboard client when its task completes.
        if (isInited) {
            ExitWrapper.destory();
            mBannerWrapper.destory();
            mOriAdWrapper.destory();
            mFullAdWrapper.destory();
            mGiftWrapper.onDestroy();
            signOut();
        }
    }

}
