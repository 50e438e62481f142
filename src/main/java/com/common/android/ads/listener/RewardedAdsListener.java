package com.common.android.ads.listener;

import com.common.android.ads.AdsErrorCode;

/**
 * Receives the events of the rewarded video ad from RewardedAds.
 */
public interface RewardedAdsListener {

    /**
     * A video has loaded and can be shown.
     */
    void onRewardedLoaded();

    /**
     * The load failed.
     */
    void onRewardedFailed(AdsErrorCode error);

    /**
     * The video started playing full screen.
     */
    void onRewardedExpanded();

    /**
     * The video was closed.
     */
    void onRewardedCollapsed();

    /**
     * The outcome of a play: count 1 and isSkip false once the video has played to its end, count
     * -1 and isSkip true when it was closed before.
     */
    void onRewarded(String type, int count, boolean isSkip);

    void onRewardedClicked();

}
