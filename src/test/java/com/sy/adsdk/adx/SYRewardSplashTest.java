package com.sy.adsdk.adx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sy.adsdk.R;
import com.sy.adsdk.adx.ad.reward.view.AdxRewardVideoView;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYRewardVideoAd;
import com.sy.adsdk.api.ad.SYSplashAd;
import com.sy.adsdk.pkg.AdBean2;
import com.sy.adsdk.pkg.BackTipDialog;
import com.sy.adsdk.pkg.PlayerState;
import com.sy.adsdk.pkg.RewardAd;
import com.sy.adsdk.pkg.SplashAdInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** ADX reward video and splash on test-built ads, with a test-driven player. */
@RunWith(RobolectricTestRunner.class)
public class SYRewardSplashTest {

    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();
    private final List<String> events = new ArrayList<>();

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aThirtySecondVideoRewardsOnceAtFifteenAndBackAsksFirst() throws Exception {
        RewardAd reward = new RewardAd(AdBean2.fromJson(new JSONObject(
                "{adCodeId:'r1', title:'Reward', video:{url:'', duration:30}}")));
        reward.setAdInteractionListener(new SYRewardVideoAd.AdInteractionListener() {
            @Override public void onRewardArrived(SYRewardVideoAd ad) { events.add("reward"); }
            @Override public void onRewardAdShow(SYRewardVideoAd ad) { events.add("show"); }
            @Override public void onRewardAdClick(SYRewardVideoAd ad) { events.add("click"); }
            @Override public void onRewardAdClose(SYRewardVideoAd ad) { events.add("close"); }
            @Override public void onVideoComplete() { events.add("complete"); }
            @Override public void onVideoError(SYRewardVideoAd ad, AdError error) { }
        });
        reward.show(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdxRewardVideoView view = (AdxRewardVideoView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(15, view.getRewardTime());

        view.getVideoView().getListener().onStateChanged(PlayerState.Started);
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        BackTipDialog dialog = (BackTipDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        advance(20_000);
        assertEquals(0, Collections.frequency(events, "reward"));

        dialog.getOnResult().invoke(true);
        advance(16_000);
        view.getVideoView().getListener().onStateChanged(PlayerState.Started);
        advance(20_000);
        assertEquals(1, Collections.frequency(events, "reward"));
        assertTrue(view.getCanClose());
    }

    private SplashAdInfo splash() throws Exception {
        SplashAdInfo splash = new SplashAdInfo(AdBean2.fromJson(new JSONObject(
                "{adCodeId:'s1', images:[{url:''}], countdown:{seconds:3}}")));
        splash.setAdInteractionListener(new SYSplashAd.AdInteractionListener() {
            @Override public void onSplashAdShow(SYSplashAd ad) { events.add("show"); }
            @Override public void onSplashAdClose(SYSplashAd ad) { events.add("close"); }
            @Override public void onSplashAdShowFail(SYSplashAd ad, AdError error) { events.add("fail"); }
            @Override public void onSplashAdClick(SYSplashAd ad) { events.add("click"); }
            @Override public void onSplashAdSkip(SYSplashAd ad) { events.add("skip"); }
        });
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        splash.showSplashView(container);
        controller.windowFocusChanged(true);
        return splash;
    }

    @Test
    public void aThreeSecondSplashStaysFiveSecondsThenCloses() throws Exception {
        splash();
        advance(4_500);
        assertEquals(List.of("show"), events);
        advance(1_000);
        assertEquals(List.of("show", "close"), events);
    }

    @Test
    public void skipReportsSkipAndNoClose() throws Exception {
        splash();
        advance(1_500);
        activity.findViewById(R.id.iv_ad_skip_countdown).performClick();
        advance(10_000);
        assertEquals(List.of("show", "skip"), events);
    }
}
