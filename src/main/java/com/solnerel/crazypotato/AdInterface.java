/*
 * Each ad kind gets a request or show call, and its status query answers with an int instead of a
 * boolean.
 */
package com.solnerel.crazypotato;

/** The ads the game asks for through MainActivity.adInterface. */
public interface AdInterface {
    void showInserAd();

    void requestInserAd();

    int isInserAdReady();

    void showVideoAd();

    void requestVideoAd();

    int isVideoAdReady();

    void showBannerAd();

    int isBannerAdShowed();
}
