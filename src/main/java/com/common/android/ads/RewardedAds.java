/*
 * Wraps the SDK's rewarded video ad as a singleton that can be rebuilt after destroy: preload asks
 * for a load on the UI thread, the IRewardVideoAdListener callbacks update isLoad and the reward
 * state, and events are forwarded to the RewardedAdsListener set through setAdsListener. Each play
 * is reported at most once with its reward type, count and skip flag, from the reward dialog or
 * from the close callback, whichever runs first, and that report also clears isLoad and starts the
 * next load. The shared FullScreenAds showing flag is set while a video plays so other full-screen
 * ads stay blocked.
 */
package com.common.android.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.common.android.ads.listener.RewardedAdsListener;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardedAds implements Application.ActivityLifecycleCallbacks, IRewardVideoAdListener {

    protected Context context;

    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取一次免费复活机会";
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取一次免费复活机会";
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取一次免费复活机会";
    private static final String REWARD_TOAST_TEXT = "恭喜 获得金币";

    public static final String TAG = "XiaomiAds-->Rewared";
    protected static RewardedAds _instance = null;
    protected boolean isDebug;
    /**
     * Set by onAdSuccess; after construction it is cleared only when a play's reward is reported.
     */
    protected boolean isLoad;

    RewardedAdsListener rewardedAdsListener;
    protected Activity contextActivry;

    private final Object mLock = new Object();
    /**
     * Reward state for the current play. show() resets it to isSkip true, count -1 and
     * isRewardReported false before each play.
     */
    private boolean isSkip = true;
    private int count = -1;
    private boolean isRewardReported;

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Teardown follows the activity the ad was built with; destroy also unregisters these
        // callbacks.
        if (activity == contextActivry) {
            destroy();
        }
    }

    private String adUnitId;
    private String ZONE_ID;

    private RewardVideoAd mRewardVideoAd;

    @Override
    public void onAdSuccess() {
        Log.i(TAG, "onRewardVideoAdLoaded + success ");
        isLoad = true;
        rewardedAdsListener.onRewardedLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        Log.i(TAG, "onRewardVideoAdLoaded + 失败 " + msg);
        // isLoad is left as it was, and the failure is reported as SERVER_ERROR.
        rewardedAdsListener.onRewardedFailed(AdsErrorCode.SERVER_ERROR);
    }

    @Override
    public void onLandingPageOpen() {
    }

    @Override
    public void onLandingPageClose() {
    }

    @Override
    public void onVideoPlayStart() {
        // Blocks further show() calls here and in InterstitialAds until the video closes or the
        // reward dialog is confirmed.
        FullScreenAds.setFullScreenAdsShowing(true);
        rewardedAdsListener.onRewardedExpanded();
    }

    @Override
    public void onVideoPlayError(String msg) {
    }

    @Override
    public void onAdClick(long playTime) {
        Log.i(TAG, "视频广告被点击，当前播放进度 = " + playTime + " 秒");
        rewardedAdsListener.onRewardedClicked();
    }

    @Override
    // 视频广告播放完成时调用
    public void onVideoPlayComplete() {
        // A full play sets the reward to count 1 with isSkip false, which the single report for
        // this play then forwards.
        isSkip = false;
        count = 1;

    }

    @Override
    // 视频广告播放关闭时调用
    public void onVideoPlayClose(long playTime) {
        Log.i(TAG, "视频广告被点击，当前播放进度 = " + playTime + " 秒");
        Log.i(TAG, "onAdDismissed");
        // Cleared on every close, whether or not the reward was already reported.
        FullScreenAds.setFullScreenAdsShowing(false);
        // Reports the state gathered during this play, unless the reward dialog already did.
        // Closing before completion gives count -1, isSkip true.
        if (!isRewardReported) {
            isRewardReported = true;
            rewardedAdsListener.onRewarded("Reward", count, isSkip);
            // The played ad is used up, so the flag is cleared and a fresh load is requested.
            isLoad = false;
            preload();
        }
        // Sent on every close, after the report when this call made it.
        rewardedAdsListener.onRewardedCollapsed();
    }

    @Override
    public void onReward(Object... arg0) {
        // Only isSkip changes here; count keeps the value from onVideoPlayComplete, or -1 if that
        // has not run.
        isSkip = false;

        // The dialog cannot be cancelled, so only its positive button ends it and can make the
        // report.
        new AlertDialog.Builder(contextActivry).setCancelable(false).setTitle("获取奖励提示").setMessage(REWARD_TOAST_TEXT)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        FullScreenAds.setFullScreenAdsShowing(false);
                        // One report per play: here or from onVideoPlayClose, whichever comes
                        // first.
                        if (!isRewardReported) {
                            isRewardReported = true;
                            rewardedAdsListener.onRewarded("Reward", count, isSkip);
                            isLoad = false;
                            preload();
                        }
                    }
                }).create().show();

    }

    public RewardedAds(Activity context, String id, String name) {

        this.contextActivry = context;
        this.adUnitId = id;
        this.ZONE_ID = name;
        Log.e(TAG, adUnitId);
        // The SDK ad reports back to this instance, so the callbacks above drive the reward and
        // load state.
        mRewardVideoAd = new RewardVideoAd(contextActivry, adUnitId, this);
        this.contextActivry.getApplication().registerActivityLifecycleCallbacks(this);
        isLoad = false;
    }

    /**
     * id and name are used only on first creation. Later calls return the existing instance until
     * destroy() has run.
     */
    public static RewardedAds getInstance(Activity activity, String id, String name) {
        if (_instance == null || _instance.contextActivry == null) {
            _instance = new RewardedAds(activity, id, name);
        }

        return _instance;
    }

    public void setAdsListener(RewardedAdsListener rewardedAdsListener) {
        this.rewardedAdsListener = rewardedAdsListener;
    }

    /**
     * Returns null, after logging an error, until the three-argument getInstance has run; after
     * destroy it still returns the old instance.
     */
    public static RewardedAds getInstance() {
        if (_instance == null)
            Log.e("RewardedAds", "The instance is null,You should call 'RewardedAds.getInstance(context)' to initialize frist!");
        return _instance;
    }

    private void initConfig() {
    }

    public boolean isLoaded() {
        return isLoad;
    }

    private boolean isAutoShow = false;

    public boolean isPreloaded() {
        return isLoad;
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

    private boolean mIsRewardedVideoLoading;

    public void preload() {
        Log.i(TAG, "000");
        // After destroy nothing is loaded.
        if (contextActivry == null) {
            return;
        }
        contextActivry.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardVideoAdParams adParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000L).build();
                mRewardVideoAd.loadAd(adParams);
            }
        });
    }

    public boolean show() {
        Log.i(TAG, "show1");
        // Unlike InterstitialAds.show, an ad already on screen makes this return true without
        // playing.
        if (FullScreenAds.isFullScreenAdsShowing()) {
            return true;
        }
        if (contextActivry != null && isLoaded()) {
            isSkip = true;
            count = -1;
            isRewardReported = false;
            Log.i(TAG, "show2");
            // Returns true once showAd is queued; if isReady is false when the task runs, showAd
            // is not called even though true was returned.
            contextActivry.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRewardVideoAd.isReady()) {
                        // 展示激励视频广告
                        mRewardVideoAd.showAd();
                    }
                }
            });
            return true;
        } else {
            // Nothing loaded: requests a load and returns false so the caller can retry after
            // onRewardedLoaded.
            preload();
        }
        return false;
    }

    /**
     * contextActivry is cleared after destroyAd is queued, so a second call does nothing, and the
     * next three-argument getInstance creates a new instance.
     */
    public void destroy() {
        if (contextActivry != null) {
            // Once unregistered, a later destruction of the activity no longer calls destroy
            // again.
            contextActivry.getApplication().unregisterActivityLifecycleCallbacks(this);
            contextActivry.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mRewardVideoAd.destroyAd();
                    } catch (Exception e) {
                    }
                }
            });

            contextActivry = null;
        }
    }

    /**
     * Matches the code 1 that AdsManager uses for rewarded ads.
     */
    public int getAdsType() {
        return 1;
    }

    /**
     * Ignored; only onAdFailed(String) reports load failures to the listener.
     */
    @Override
    public void onAdFailed(int errCode, String errMsg) {
    }

    /**
     * Adds onRewarded to the AdsListener callbacks.
     */
    public interface RewaredAdsListener extends AdsListener {
        void onRewarded(String type, int count, boolean isSkip);
    }

}
