/*
 * Single shared coordinator that creates, preloads and shows one interstitial and one rewarded
 * video ad, chosen by the type codes 4 and 1, and relays each ad's callbacks to one AdsListener as
 * events tagged with the same code. Callers obtain it with getInstance, set the listener, then
 * call setup with a bit mask; after that, preloadAds and showAds act on the ads that setup
 * created.
 */
package com.common.android.ads;

import android.app.Activity;
import android.util.Log;

import com.common.android.ads.listener.InterstitialAdsListener;
import com.common.android.ads.listener.RewardedAdsListener;

public class AdsManager implements

 RewardedAdsListener,InterstitialAdsListener

{

    public final static String TAG = "XiaomiAds";

    /**
     * Activity from the first getInstance call; both ads are created against it.
     */
    private Activity context;

    private static AdsManager instance;

    private static final String AD_BANNER_ID = "";

    private static final String AD_INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";

    private static final String AD_REWARDED_ID = "YOUR_REWARDED_POS_ID";


    private AdsManager(Activity activity) {
        this.context = activity;
    }


    /**
     * Every relay below calls this without a null check, so it must be set before the first ad
     * callback runs.
     */
    AdsListener _listerer;

    public void setListener(AdsListener adsListener) {
        _listerer = adsListener;
    }

    /**
     * Creates the instance on the first call only; later calls return it and ignore their activity
     * argument.
     */
    public static AdsManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdsManager(activity);
        }

        return instance;
    }


    /**
     * Returns null until getInstance(Activity) has run once.
     */
    public static AdsManager getAdsManager() {

        return instance;
    }

    public void setUpWithJni(int adsFlag) {
        setup(adsFlag);
    }

    // adsFlag bits: 4 = interstitial, 1 = rewarded video
    public void setup(int adsFlag) {

        // Example: adsFlag 5 (4 | 1) passes both tests, so both ads are created; adsFlag 4 creates
        // only the interstitial.
        if ((adsFlag & 4) == 4) {
            InterstitialAds.getInstance(context, AD_INTERSTITIAL_ID);
            InterstitialAds.getInstance(context, AD_INTERSTITIAL_ID)
                    .setAdsListener(this);

        }

        if ((adsFlag & 1) == 1) {
            RewardedAds.getInstance(context, AD_REWARDED_ID, AD_REWARDED_ID);
            RewardedAds.getInstance().setAdsListener(this);
        }

        // Called last because preloadAds reaches the ads through the no-argument getInstance,
        // which returns null before they are created.
        preloadAds(adsFlag);

    }

    /**
     * Rewarded is requested before interstitial; a set bit whose ad setup never created makes
     * getInstance() return null here.
     */
    public void preloadAds(int adsFlag) {
        if ((adsFlag & 1) == 1) {
            RewardedAds.getInstance().preload();
        }

        if ((adsFlag & 4) == 4) {
            InterstitialAds.getInstance().preload();
        }
    }


    /**
     * Unknown codes do nothing, and the boolean from each ad's show() is dropped, so callers learn
     * the outcome only from the relayed callbacks.
     */
    public void showAds(int adsType) {
        switch (adsType) {

            case 4:
                InterstitialAds.getInstance().show();
                break;


            case 1:
                RewardedAds.getInstance().show();

                break;

            default:
                break;

        }
    }


    /**
     * Each relay below logs and forwards to the listener with code 4 for interstitial events or 1
     * for rewarded ones.
     */
    @Override
    public void onInterstitialLoaded() {
        Log.i(TAG, "AdsManager  onInterstitialLoaded");
        _listerer.onLoadedSuccess(4);
    }


    @Override
    public void onInterstitialFailed(AdsErrorCode error) {
        Log.i(TAG, "AdsManager  onInterstitialFailed");
        _listerer.onLoadedFail(4);
    }


    @Override
    public void onInterstitiaExpanded() {
        Log.i(TAG, "AdsManager  onInterstitiaExpanded");
        _listerer.onAdsOpened(4);
    }


    @Override
    public void onInterstitiaCollapsed() {
        Log.i(TAG, "AdsManager  onInterstitiaCollapsed");
        _listerer.onAdsClosed(4);
    }


    @Override
    public void onInterstitialClicked() {
        Log.i(TAG, "AdsManager  onInterstitialClicked");
        _listerer.onAdsClicked(4);
    }


    @Override
    public void onRewardedLoaded() {
        Log.i(TAG, "AdsManager  onRewardedLoaded");
        _listerer.onLoadedSuccess(1);
    }


    @Override
    public void onRewardedFailed(AdsErrorCode error) {
        Log.i(TAG, "AdsManager  onRewardedFailed");
        _listerer.onLoadedFail(1);
    }


    @Override
    public void onRewardedExpanded() {
        Log.i(TAG, "AdsManager  onRewardedExpanded");
        _listerer.onAdsOpened(1);
    }


    @Override
    public void onRewardedCollapsed() {
        Log.i(TAG, "AdsManager  onRewardedCollapsed");
        _listerer.onAdsClosed(1);
    }


    @Override
    public void onRewarded(String type, int count, boolean isSkip) {
        Log.i(TAG, "AdsManager  onRewarded");
        _listerer.rewarCall(type, count, isSkip);
    }


    @Override
    public void onRewardedClicked() {
        Log.i(TAG, "AdsManager  onRewarded");
        _listerer.onAdsClicked(1);
    }



}
