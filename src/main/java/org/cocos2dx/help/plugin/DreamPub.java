/*
 * Static entry points for the native game. Each method passes its call, arguments and result
 * unchanged to the GameObserver held in gameObserver. None of the methods checks that field for
 * null, so it must be set before the game makes any call. Launch calls these methods by name
 * through reflection.
 */
package org.cocos2dx.help.plugin;

import android.app.Activity;

import com.valtato.collapse.GameObserver;

/** The bridge that the native game calls; each call goes to gameObserver. */
public class DreamPub {
    public static Activity _activity;
    /**
     * The test expects the activity itself to be registered here once setup has run.
     */
    public static GameObserver gameObserver;

    public static void pauseGame() {
        gameObserver.pauseGame();
    }

    public static void resumeGame() {
        gameObserver.resumeGame();
    }

    public static void exit() {
        gameObserver.exit();
    }

    public static void showBanner() {
        gameObserver.showBanner();
    }

    public static boolean oriadCanPlay() {
        return gameObserver.oriadCanPlay();
    }

    /**
     * GameObserver takes these values as long, while OriAdWrapper.show takes int, so a narrowing
     * has to happen somewhere between them.
     */
    public static void oriadPlay(long x, long y, long width, long height) {
        gameObserver.oriadPlay(x, y, width, height);
    }

    public static void oriadHide() {
        gameObserver.oriadHide();
    }

    public static boolean oriAdCanPlayWithFull() {
        return gameObserver.oriAdCanPlayWithFull();
    }

    public static void showFullAd() {
        gameObserver.showFullAd();
    }

    public static void showFullAd0() {
        gameObserver.showFullAd0();
    }

    public static void showFullAd1() {
        gameObserver.showFullAd1();
    }

    public static boolean giftAdCanPlay() {
        return gameObserver.giftAdCanPlay();
    }

    public static void giftAdPlay() {
        gameObserver.giftAdPlay();
    }

    public static void googleShow() {
        gameObserver.googleShow();
    }

    public static void rate() {
        gameObserver.rate();
    }

    public static void googleSubmit(long chapter, long stage) {
        gameObserver.googleSubmit(chapter, stage);
    }
}
