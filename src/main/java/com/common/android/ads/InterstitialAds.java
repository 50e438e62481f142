/*
 * Wraps the SDK's interstitial video ad as a process-wide singleton: preload requests a load on
 * the UI thread, the SDK answers through the IInterstitialVideoAdListener callbacks, and show
 * plays the ad only after a successful load. The isLoad flag tracks whether a loaded ad is
 * waiting, and the static FullScreenAds showing flag, which the rewarded ad also sets and checks,
 * keeps two full-screen ads from playing at once. SDK events are forwarded to the
 * InterstitialAdsListener set through setAdsListener, and closing an ad starts loading the next
 * one.
 */
package com.common.android.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.common.android.ads.listener.InterstitialAdsListener;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialAds implements Application.ActivityLifecycleCallbacks, IInterstitialVideoAdListener {
    protected Context context;

    public static final String TAG = "XiaomiAds-->Intersti";
    protected static InterstitialAds instance = null;
    protected boolean isDebug;
    private boolean isAutoShow;
    private Boolean isHor = false;
    InterstitialAdsListener interstitialAdsListener;
    /**
     * True from onAdReady until onAdShow, onAdClose or onAdFailed(int, String) clears it.
     */
    protected boolean isLoad;
    private boolean showOnce = false;
    private long startTime = 0;

    protected Activity contextActivry;

    private String adUnitId;

    private InterstitialVideoAd mInterstitialVideoAd;

    @Override
    public void onAdReady() {
        Log.d(TAG, "onAdReady 插屏视频请求广告成功");
        FullScreenAds.setFullScreenAdsShowing(false);
        isLoad = true;
        Log.e(TAG, "onInsertAdLoaded + onInsertAdLoaded");
        interstitialAdsListener.onInterstitialLoaded();

    }

    @Override
    public void onAdClose() {
        Log.e(TAG, "onAdDismissed");
        isHor = false;
        isLoad = false;
        FullScreenAds.setFullScreenAdsShowing(false);
        // Requests the next ad as soon as this one closes; the listener hears of the close after
        // that request is queued.
        preload();
        interstitialAdsListener.onInterstitiaCollapsed();
    }

    @Override
    public void onAdShow() {
        isLoad = false;
        // Blocks show() here and in RewardedAds until onAdClose clears the flag.
        FullScreenAds.setFullScreenAdsShowing(true);
        interstitialAdsListener.onInterstitiaExpanded();
    }

    @Override
    public void onAdFailed(String msg) {
        // Only logs; isLoad and the listener are left as they are.
        Log.d(TAG, "onAdFailed:errMsg=" + (msg == null ? "" : msg));
    }

    @Override
    public void onAdFailed(int errCode, String errMsg) {
        Log.e(TAG, "插屏视频广告加载失败，错误码： " + errCode + " ,错误信息： " + (errMsg == null ? "" : errMsg));
        // Every load failure is reported as SERVER_ERROR, whatever the error code.
        isLoad = false;
        interstitialAdsListener.onInterstitialFailed(AdsErrorCode.SERVER_ERROR);
    }

    @Override
    public void onAdClick() {
        interstitialAdsListener.onInterstitialClicked();
    }

    @Override
    public void onVideoPlayComplete() {
        Log.d(TAG, "onVideoPlayComplete");
    }


    /**
     * Only the first call creates the instance; later calls ignore both arguments and the instance
     * is never replaced.
     */
    public static InterstitialAds getInstance(Activity activity, String adUnitId) {
        if (instance == null) {
            instance = new InterstitialAds(activity, adUnitId);
        }
        return instance;
    }

    /**
     * Returns null, after logging an error, until the two-argument getInstance has run.
     */
    public static InterstitialAds getInstance() {
        if (instance == null)
            Log.e("RewardedAds", "The instance is null,You should call 'RewardedAds.getInstance(context)' to initialize frist!");
        return instance;
    }

    public InterstitialAds(Activity context, String adUnitId) {

        this.contextActivry = context;
        this.adUnitId = adUnitId;
        FullScreenAds.setFullScreenAdsShowing(false);
        Log.e(TAG, adUnitId);
        // Registered on the application, so callbacks arrive for every activity. Only the
        // destruction of the creating activity is handled: it unregisters them.
        contextActivry.getApplication().registerActivityLifecycleCallbacks(this);
        // The SDK ad object reports back to this instance, so the callbacks above drive every
        // change of isLoad and the showing flag.
        mInterstitialVideoAd = new InterstitialVideoAd(contextActivry, adUnitId, this);
    }

    public void setAdsListener(InterstitialAdsListener interstitialAdsListener) {
        this.interstitialAdsListener = interstitialAdsListener;
    }

    void initConfig() {
    }

    public boolean isLoaded() {
        return isLoad;
    }

    public void preload() {
        // Returns at once; loadAd runs later on the UI thread and any exception it throws is
        // dropped, so a failure is seen only through onAdFailed.
        contextActivry.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initConfig();
                try {
                    mInterstitialVideoAd.loadAd();
                } catch (Exception e) {
                    ;
                }
            }
        });
    }


    /**
     * Returns true when showAd has been queued, not when it has played; playback is confirmed by
     * onAdShow.
     */
    public boolean show() {
        Log.e(TAG, "show1");


        // Another full-screen ad is playing: returns false without loading anything.
        if (FullScreenAds.isFullScreenAdsShowing()) {
            return false;
        }


        if (mInterstitialVideoAd != null && contextActivry != null && isLoaded()) {
            Log.e(TAG, "show2");
            contextActivry.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mInterstitialVideoAd.showAd();
                    } catch (Exception e) {
                        ;
                    }
                }
            });

            return true;
        } else {
            // Nothing loaded yet: starts a load and returns false, so the caller can try again
            // after onInterstitialLoaded.
            preload();
        }
        return false;
    }

    public boolean isPreloaded() {
        return isLoad;
    }

    /**
     * Queues destroyAd on the UI thread; instance still refers to this object afterwards.
     */
    public void destroy() {
        if (contextActivry != null && mInterstitialVideoAd != null) {
            contextActivry.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialVideoAd != null) {
                        mInterstitialVideoAd.destroyAd();
                    }
                }
            });
        }
    }

    /**
     * Matches the code 4 that AdsManager uses for interstitial ads.
     */
    public int getAdsType() {
        return 4;
    }

    /**
     * Reads the orientation but returns 0 for every value.
     */
    public int getLans() {
        int ornaitionval = contextActivry.getResources().getConfiguration().orientation;
        if (ornaitionval == Configuration.ORIENTATION_LANDSCAPE) {
            // landscape: no special handling
        }
        return 0;
    }

    public void setAutoShow(boolean isAutoShow) {
        this.isAutoShow = isAutoShow;
    }

    public boolean isAutoShow() {
        return isAutoShow;
    }

    public void setDebugMode(boolean isDebug) {
        this.isDebug = isDebug;
    }


    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    /**
     * Only the creating activity's destruction unregisters these callbacks; the ad object is not
     * destroyed here.
     */
    public void onActivityDestroyed(Activity activity) {
        if (activity == contextActivry) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }


    public void onActivityPaused(Activity activity) {

    }


    public void onActivityResumed(Activity activity) {
    }


    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }


    public void onActivityStarted(Activity activity) {

    }


    public void onActivityStopped(Activity activity) {
    }
}
