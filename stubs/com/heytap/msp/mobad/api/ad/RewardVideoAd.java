/*
 * Stand-in for the ad network's SDK (see README): only what this library calls, so that it builds
 * and runs here. An app replaces it with the real SDK.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends StandInAd {

    /**
     * How long the video plays, on the main looper's clock.
     */
    static final long VIDEO_LENGTH_MS = 15000;

    private final IRewardVideoAdListener listener;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            listener.onVideoPlayComplete();
            listener.onReward();
        }
    };

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        load();
    }

    @Override
    void loaded() {
        listener.onAdSuccess();
    }

    @Override
    void failed(int errCode, String errMsg) {
        listener.onAdFailed(errCode, errMsg);
        listener.onAdFailed(errMsg);
    }

    @Override
    void shown() {
        listener.onVideoPlayStart();
        handler.postDelayed(complete, VIDEO_LENGTH_MS);
    }

    @Override
    void clicked(long playTime) {
        listener.onAdClick(playTime);
    }

    @Override
    void closed(long playTime) {
        handler.removeCallbacks(complete);
        listener.onVideoPlayClose(playTime);
    }
}
