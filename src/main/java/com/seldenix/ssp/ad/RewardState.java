package com.seldenix.ssp.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.adsdk.lib.constants.InteractionType;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.ptgapi.activity.PtgBaseVideoActivity;
import com.seldenix.ssp.ad.ptgapi.component.video.PtgWebAdContainer;
import com.seldenix.ssp.ad.ptgapi.download.DownloadService;
import com.seldenix.ssp.ad.ptgapi.download.beans.RequestInfo;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The state of one reward page: the ad (registered under advertId), its media, the page's views
 * and H5 container, and what has happened (started, cover loaded, reward asked for or given). It
 * talks to the H5 page (sendEvent) and to the listeners registered for the ad.
 */
public final class RewardState {
    public String advertId;
    public AdData adData;
    public AdSlot adSlot;
    public AdMaterial material;
    public boolean isVideo;
    public int mediaWidth;
    public int mediaHeight;
    public String mediaUrl;
    public String preferredUrl;
    public PlayProgress playProgress;
    public long playPosition;

    public WeakReference<Activity> activityRef;
    public AtomicBoolean readyFlag;
    public Handler handler = new Handler(Looper.getMainLooper());
    public FrameLayout videoContainer;
    public FrameLayout rootLayout;
    public View loadingView;
    public View containerView;
    public PtgWebAdContainer webContainer;
    public NativeShakeView2 shakeView;
    public final AppDownloadEventBridge downloadBridge = new AppDownloadEventBridge(this);
    /**
     * The load states of the ads on hand, where feedback finds its ad's.
     */
    public final List<AdLoadState> adStates = AdLoadState.active;
    /**
     * The shake of the page: it counts as a click on the ad.
     */
    public final Runnable shakeCallback = new Runnable() {
        @Override
        public void run() {
            click();
        }
    };
    /**
     * Hands the ad's interaction events to every listener registered for it.
     */
    public final PtgRewardVideoAd.RewardAdInteractionListener interactionListener = new RegisteredListeners();

    public volatile boolean adStarted;
    public volatile boolean videoReady;
    public volatile boolean needsStartTime;
    public volatile boolean coverLoaded;
    public volatile boolean h5Loaded;
    public volatile boolean loading;
    public volatile boolean rewardIssued;
    public volatile boolean rewardRequested;

    /**
     * The page's H5 template with the ad put in: __C__ becomes the creative, __E__ the page
     * settings (both JSON).
     */
    public String buildHtml() {
        String html = adData == null || TextUtils.isEmpty(adData.html) ? "" : adData.html;
        JSONObject creative = toJson(new Object[][]{
                {"mediaUrl", mediaUrl}, {"isVideo", isVideo}, {"width", mediaWidth}, {"height", mediaHeight},
                {"title", material == null ? null : material.title}, {"desc", material == null ? null : material.desc}});
        JSONObject env = toJson(new Object[][]{
                {"adId", advertId}, {"orientation", material == null ? 0 : material.orientation},
                {"voiceMode", material == null ? 0 : material.voiceMode},
                {"rewardName", material == null ? null : material.rewardName},
                {"rewardAmount", material == null ? 0 : material.rewardAmount}});
        return html.replace("__C__", creative.toString()).replace("__E__", env.toString());
    }

    /**
     * Calls the page's JS function with the arguments (JSON), on the main thread.
     */
    public void sendEvent(final String function, final JSONObject args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (webContainer != null && webContainer.webView != null) {
                    webContainer.webView.evaluateJavascript(
                            "javascript:" + function + "(" + (args == null ? "" : args.toString()) + ")", null);
                }
            }
        });
    }

    /**
     * Same as sendEvent.
     */
    public void callJs(String function, JSONObject args) {
        sendEvent(function, args);
    }

    /**
     * Same as sendEvent.
     */
    public void dispatchEvent(String function, JSONObject args) {
        sendEvent(function, args);
    }

    /**
     * The codes of the events the page raises (WebAdJsBridge.sendEvent).
     */
    public static final int EVENT_CLICK = 1, EVENT_VIDEO_COMPLETE = 2, EVENT_SKIP = 3, EVENT_CLOSE = 4;

    /**
     * An event the page raises, on the main thread: a click, video complete or skip goes to the
     * listeners registered for the ad, a close closes the page (closeAd, which tells them). Each
     * goes back to the page as "onAdEvent" with its code.
     */
    public static void dispatchEvent(final RewardState state, final int event, JSONObject args) {
        state.sendEvent("onAdEvent", toJson(new Object[][]{{"event", event}, {"args", args}}));
        state.handler.post(new Runnable() {
            @Override
            public void run() {
                Activity page = state.activityRef == null ? null : state.activityRef.get();
                if (event == EVENT_CLICK) {
                    state.click();
                } else if (event == EVENT_VIDEO_COMPLETE) {
                    state.interactionListener.onVideoComplete();
                } else if (event == EVENT_SKIP) {
                    state.interactionListener.onSkippedVideo();
                } else if (event == EVENT_CLOSE && page instanceof PtgBaseVideoActivity) {
                    ((PtgBaseVideoActivity) page).closeAd();
                }
            }
        });
    }

    /**
     * A click on the ad: the listeners hear it, and a download ad's app (its appInfo name and
     * package) is downloaded by DownloadService, whose progress reaches the page's download bridge.
     */
    public void click() {
        interactionListener.onAdVideoBarClick();
        Activity page = activityRef == null ? null : activityRef.get();
        if (page != null && adData != null && adData.actionType == InteractionType.APP_DOWNLOAD
                && !TextUtils.isEmpty(adData.downloadUrl)) {
            RequestInfo info = new RequestInfo(adData.downloadUrl);
            info.title = adData.appInfo == null ? null : adData.appInfo.getName();
            info.packageName = adData.appInfo == null ? null : adData.appInfo.getPackage_name();
            page.startService(new Intent(page, DownloadService.class).putExtra(DownloadService.EXTRA_REQUEST, info));
        }
    }

    /**
     * The verification outcome: every listener hears onRewardVerify with the server's code and
     * message and the reward; a verified reward counts as given.
     */
    public void notifyResult(int code, String message, boolean verified) {
        if (verified) {
            rewardIssued = true;
        }
        Bundle extra = new Bundle();
        extra.putInt("server_code", code);
        extra.putString("server_msg", message);
        extra.putString("user_id", adSlot == null ? null : adSlot.getUserID());
        extra.putString("reward_name", material == null ? null : material.rewardName);
        extra.putInt("reward_amount", material == null ? 0 : material.rewardAmount);
        extra.putString("extra", adSlot == null ? null : adSlot.getMediaExtra());
        for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners()) {
            l.onRewardVerify(verified, extra);
        }
    }

    /**
     * Same as notifyResult, for a failure; fromClient marks one found before asking the server.
     */
    public void reportFailure(int code, String message, boolean fromClient) {
        notifyResult(code, message, false);
    }

    /**
     * An error of the page: the listeners hear it as a video error (10017).
     */
    public static void reportError(RewardState state, String message) {
        AdLogger.logError("reward page: " + message);
        new VideoErrorNotifier(state).notifyVideoError(message);
    }

    /**
     * Something the page waits on has changed (started, cover loaded): the loading view goes once
     * the ad has started and its cover (for a video) is there.
     */
    public static void notifyStateChanged(RewardState state) {
        if (state.loadingView != null && state.adStarted && (!state.isVideo || state.coverLoaded)) {
            state.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * A JSON object of the key/value pairs; null for null.
     */
    public static JSONObject toJson(Object[][] pairs) {
        if (pairs == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Object[] pair : pairs) {
            try {
                json.put(String.valueOf(pair[0]), pair[1] == null ? JSONObject.NULL : pair[1]);
            } catch (Exception ignore) {
            }
        }
        return json;
    }

    /**
     * Same as toJson.
     */
    public static JSONObject buildParams(Object[][] pairs) {
        return toJson(pairs);
    }

    /**
     * Same as toJson.
     */
    public static JSONObject mapOf(Object[][] pairs) {
        return toJson(pairs);
    }

    List<PtgRewardVideoAd.RewardAdInteractionListener> listeners() {
        List<PtgRewardVideoAd.RewardAdInteractionListener> list =
                advertId == null ? null : AdRegistry2.getInstance().rewardListeners.get(advertId);
        return list == null ? java.util.Collections.<PtgRewardVideoAd.RewardAdInteractionListener>emptyList() : list;
    }

    private final class RegisteredListeners implements PtgRewardVideoAd.RewardAdInteractionListener {
        public void onAdShow() { for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners()) l.onAdShow(); }
        public void onAdVideoBarClick() { for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners()) l.onAdVideoBarClick(); }
        public void onAdClose() { for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners()) l.onAdClose(); }
        public void onVideoStart() { for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners()) l.onVideoStart(); }
        public void onVideoPause() { for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners()) l.onVideoPause(); }
        public void onVideoResume() { for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners()) l.onVideoResume(); }
        public void onVideoProgressUpdate(long d, long r) { for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners()) l.onVideoProgressUpdate(d, r); }
        public void onVideoComplete() { for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners()) l.onVideoComplete(); }
        public void onVideoError(int c, String m) { for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners()) l.onVideoError(c, m); }
        public void onSkippedVideo() { for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners()) l.onSkippedVideo(); }
        public void onRenderError(com.seldenix.ssp.ad.adsdk.lib.model.AdError e) { for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners()) l.onRenderError(e); }
        public void onRewardVerify(boolean v, Bundle b) { for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners()) l.onRewardVerify(v, b); }
    }
}
