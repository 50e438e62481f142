/*
 * Stand-in for the ad network's SDK (see README): only what this library calls, so that it builds
 * and runs here. An app replaces it with the real SDK.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends StandInAd {

    private final IInterstitialVideoAdListener listener;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    void loaded() {
        listener.onAdReady();
    }

    @Override
    void failed(int errCode, String errMsg) {
        listener.onAdFailed(errCode, errMsg);
        listener.onAdFailed(errMsg);
    }

    @Override
    void shown() {
        listener.onAdShow();
    }

    @Override
    void clicked(long playTime) {
        listener.onAdClick();
    }

    @Override
    void closed(long playTime) {
        listener.onAdClose();
    }
}
