/*
 * Stand-in for the ad network's SDK (see README): only what this library calls, so that it builds
 * and runs here. An app replaces it with the real SDK.
 */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener {

    void onAdReady();

    void onAdClose();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int errCode, String errMsg);

    void onAdClick();

    void onVideoPlayComplete();
}
