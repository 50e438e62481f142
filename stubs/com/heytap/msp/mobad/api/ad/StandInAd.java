/*
 * Stand-in for the ad network's SDK (see README): only what this library calls, so that it builds
 * and runs here. An app replaces it with the real SDK.
 *
 * What both ad types share: a load that answers later on the main thread and fails without a
 * connected network, and a ready ad shown once as a full-screen dialog with the word "Ad".
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

abstract class StandInAd {

    final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private boolean ready;
    private Dialog dialog;
    private long shownAt;

    StandInAd(Activity activity) {
        this.activity = activity;
    }

    abstract void loaded();

    abstract void failed(int errCode, String errMsg);

    abstract void shown();

    abstract void clicked(long playTime);

    abstract void closed(long playTime);

    void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = manager.getActiveNetworkInfo();
                ready = network != null && network.isConnected();
                if (ready) {
                    loaded();
                } else {
                    failed(-1, "no network");
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextSize(48);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(21, 101, 192));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked(playTime());
            }
        });
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog = null;
                closed(playTime());
            }
        });
        shownAt = SystemClock.uptimeMillis();
        dialog.show();
        shown();
    }

    public void destroyAd() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Whole seconds since the ad was shown.
     */
    private long playTime() {
        return (SystemClock.uptimeMillis() - shownAt) / 1000;
    }
}
