/*
 * Robolectric tests that drive AdsManager through one activity and check, in order, the callbacks
 * its listener hears; the tests use type 1 for the rewarded video, 4 for the interstitial and 5
 * for both. Each test starts from cleared singletons and a fresh activity, and toggles the network
 * on the shadow ConnectivityManager. SDK loads answer through the main looper, so a test idles it
 * before asserting. Ads appear as full-screen dialogs that the tests tap, dismiss or back out of.
 */
package com.common.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives the library as a game does: one activity, AdsManager with a listener that records what it
 * hears, and the ad SDK stand-in from stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    /**
     * Each callback is recorded as "event type"; a reward is recorded as "type count isSkip".
     */
    private final List<String> heard = new ArrayList<>();
    private ActivityController<Activity> controller;
    private Activity activity;
    private AdsManager manager;
    /**
     * The real connected NetworkInfo, kept so a later setNetwork(true) can restore it.
     */
    private NetworkInfo online;

    @Before
    public void setUp() throws Exception {
        // Singletons and the static full-screen flag live on across tests in the same JVM, so all
        // are cleared here; otherwise state from an earlier test, whose last step may leave an ad
        // on screen, would carry over.
        Field field = AdsManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        InterstitialAds.instance = null;
        RewardedAds._instance = null;
        FullScreenAds.setFullScreenAdsShowing(false);

        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        manager = AdsManager.getInstance(activity);
        manager.setListener(new AdsListener() {
            public void onAdsOpened(int type) { heard.add("opened " + type); }
            public void onAdsClosed(int type) { heard.add("closed " + type); }
            public void onLoadedSuccess(int type) { heard.add("loaded " + type); }
            public void onLoadedFail(int type) { heard.add("failed " + type); }
            public void onAdsClicked(int type) { heard.add("clicked " + type); }
            public void rewarCall(String type, int count, boolean isSkip) { heard.add(type + " " + count + " " + isSkip); }
        });
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online == null) {
            online = cm.getActiveNetworkInfo();
        }
        // A null active network makes the SDK load report failure with "no network".
        shadowOf(cm).setActiveNetworkInfo(connected ? online : null);
    }

    /** Asserts what the listener heard since the last call, then forgets it. */
    private void assertHeard(String... expected) {
        assertEquals(Arrays.asList(expected), heard);
        heard.clear();
    }

    /**
     * The ad dialog's content is a single TextView whose click listener reports the click.
     */
    private static void tap(Dialog adDialog) {
        ((ViewGroup) adDialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    @Test
    public void setupLoadsBothAds() {
        manager.setUpWithJni(5);
        idle();
        assertHeard("loaded 1", "loaded 4");
        assertSame(manager, AdsManager.getAdsManager());
    }

    @Test
    public void failedLoadsReachTheListenerOnce() {
        setNetwork(false);
        manager.setup(5);
        idle();
        // The SDK calls both onAdFailed overloads per failure, yet each type must reach the
        // listener exactly once.
        assertHeard("failed 1", "failed 4");
    }

    @Test
    public void interstitialShowsOnceLoadedAndReloadsAfterClose() {
        setNetwork(false);
        manager.setup(4);
        idle();
        assertHeard("failed 4");

        setNetwork(true);
        // Showing an ad that failed to load opens no dialog; a fresh load is reported only after
        // idling.
        manager.showAds(4);
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        assertHeard("loaded 4");

        manager.showAds(4);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        tap(ad);
        ad.dismiss();
        idle();
        // Closing the interstitial starts a reload, so "loaded 4" follows "closed 4".
        assertHeard("opened 4", "clicked 4", "closed 4", "loaded 4");
    }

    @Test
    public void rewardedReportsSkipOrReward() {
        manager.setup(1);
        idle();
        assertHeard("loaded 1");

        manager.showAds(1);
        Dialog video = ShadowDialog.getLatestDialog();
        tap(video);
        // Closing after 5 seconds, short of the 15-second video length, cancels the completion
        // Runnable, so the video is reported as skipped with count -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        video.onBackPressed();
        idle();
        assertHeard("opened 1", "clicked 1", "Reward -1 true", "closed 1", "loaded 1");

        manager.showAds(1);
        video = ShadowDialog.getLatestDialog();
        // Reaching the full 15 seconds fires completion, yet the reward is not heard until the
        // alert's positive button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertHeard("opened 1");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertHeard("Reward 1 false", "loaded 1");
        video.dismiss();
        idle();
        assertHeard("closed 1");
    }

    @Test
    public void oneFullScreenAdAtATime() {
        manager.setup(5);
        idle();
        heard.clear();

        manager.showAds(1);
        Dialog video = ShadowDialog.getLatestDialog();
        // While the video is up, a second full-screen ad opens no new dialog.
        manager.showAds(4);
        assertSame(video, ShadowDialog.getLatestDialog());
        video.dismiss();
        idle();
        assertHeard("opened 1", "Reward -1 true", "closed 1", "loaded 1");

        manager.showAds(4);
        Dialog ad = ShadowDialog.getLatestDialog();
        manager.showAds(1);
        manager.showAds(5);
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertHeard("opened 4");
    }

    @Test
    public void preloadAdsLoadsAgain() {
        manager.setup(5);
        idle();
        heard.clear();
        // Both ads are already loaded, yet preloading reports a fresh load of each.
        manager.preloadAds(5);
        idle();
        assertHeard("loaded 1", "loaded 4");
    }

    @Test
    public void destroyingTheActivityReleasesTheRewardedAd() {
        manager.setup(1);
        idle();
        manager.showAds(1);
        Dialog video = ShadowDialog.getLatestDialog();
        heard.clear();

        controller.pause().stop().destroy();
        // Idling past the video length shows nothing further is heard: destroying clears the
        // dismiss listener and pending callbacks before closing the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(video.isShowing());
        manager.showAds(1);
        idle();
        assertHeard();

        // The rewarded ad can be rebuilt on a new activity and loads again once given a listener.
        RewardedAds ads = RewardedAds.getInstance(Robolectric.buildActivity(Activity.class).setup().get(), "id", "id");
        ads.setAdsListener(manager);
        ads.preload();
        idle();
        assertHeard("loaded 1");
    }

    @Test
    public void interstitialDestroyReleasesItsAd() {
        manager.setup(4);
        idle();
        manager.showAds(4);
        Dialog ad = ShadowDialog.getLatestDialog();
        heard.clear();

        // Destroy closes the dialog without a close callback, since the dismiss listener is
        // removed first.
        InterstitialAds.getInstance().destroy();
        idle();
        assertFalse(ad.isShowing());
        assertHeard();
    }
}
