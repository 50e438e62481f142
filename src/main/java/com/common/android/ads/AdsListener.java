package com.common.android.ads;

/**
 * This interface defines the callbacks for receiving loading events for an ad
 * object.
 */
public interface AdsListener {

    /**
     * type is the flag AdsManager passes: 4 for interstitial, 1 for rewarded.
     */
    void onAdsOpened(int type);

    void onAdsClosed(int type);

    void onLoadedSuccess(int type);

    void onLoadedFail(int type);

    void onAdsClicked(int type);

    void rewarCall(String type, int count, boolean isSkip);

}
