package com.common.android.ads;

/**
 * The one flag, shared by the interstitial and the rewarded ad, that says a full-screen ad is on
 * screen.
 */
public class FullScreenAds {

    private static boolean isFullScreenAdsShowing = false;

    public static void setFullScreenAdsShowing(boolean showing) {
        isFullScreenAdsShowing = showing;
    }

    public static boolean isFullScreenAdsShowing() {
        return isFullScreenAdsShowing;
    }
}
