/*
 * The calls DreamPub forwards from the native game; each DreamPub method of the same name invokes
 * the matching method on the registered observer.
 */
package com.valtato.collapse;

/** The game's calls, handed on by DreamPub. */
public interface GameObserver {
    void pauseGame();

    void resumeGame();

    void exit();

    void showBanner();

    boolean oriadCanPlay();

    void oriadPlay(long x, long y, long width, long height);

    void oriadHide();

    boolean oriAdCanPlayWithFull();

    void showFullAd();

    void showFullAd0();

    void showFullAd1();

    boolean giftAdCanPlay();

    void giftAdPlay();

    void googleShow();

    void rate();

    void googleSubmit(long chapter, long stage);
}
