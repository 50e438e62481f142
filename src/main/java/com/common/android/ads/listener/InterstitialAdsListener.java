package com.common.android.ads.listener;

import com.common.android.ads.AdsErrorCode;

/**
 * Receives the events of the interstitial ad from InterstitialAds.
 */
public interface InterstitialAdsListener {

    /**
     * An ad has loaded and can be shown.
     */
    void onInterstitialLoaded();

    /**
     * The load failed.
     */
    void onInterstitialFailed(AdsErrorCode error);

    /**
     * The ad is shown full screen.
     */
    void onInterstitiaExpanded();

    /**
     * The ad was closed.
     */
    void onInterstitiaCollapsed();

    void onInterstitialClicked();

}
