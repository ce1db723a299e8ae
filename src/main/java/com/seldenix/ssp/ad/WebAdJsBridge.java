/*
 * Handles calls from the ad page's JavaScript bridge for one PtgWebAdContainer. Each callback
 * first reads the container's adContext and returns if it is null. Otherwise it casts adContext to
 * VideoErrorStateReporter to reach the shared RewardState owner. Through that owner the callbacks
 * set playback and start flags and answer the page via callJs. They also pause or mute the owner's
 * web container video, pass progress to registered reward listeners, and start the reward
 * verification HTTP request.
 */
package com.seldenix.ssp.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.constants.PtgRewardConstant;
import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.model.AppInfo;
import com.seldenix.ssp.ad.ptgapi.component.video.PtgWebAdContainer;
import com.seldenix.ssp.ad.ptgapi.component.videoplayer2.PtgCoreVideo;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/** Web广告容器内的JS桥接实现 */
public final class WebAdJsBridge implements JsBridgeListener {
    public final PtgWebAdContainer container;

    public WebAdJsBridge(PtgWebAdContainer container) {
        this.container = container;
    }

    @Override
    public final void notifyAppInstalled() {
        AdContext adContext = container.adContext;
        if (adContext == null) {
            return;
        }
        VideoErrorStateReporter outer = (VideoErrorStateReporter) adContext;
        // Stays false when ad data or its app info is missing, so the page is told the app is not
        // installed.
        boolean installed = false;
        if (outer.owner.adData != null && outer.owner.adData.appInfo != null) {
            installed = AppInstallChecker.isInstalled(PtgAdSdk.getContext(),
                outer.owner.adData.appInfo.getPackage_name());
        }
        // Answers the page with a single isInstalled flag, built by RewardState.buildParams from
        // key/value pairs.
        outer.owner.callJs("onAppInstalledCallback",
            RewardState.buildParams(new Object[][] {{"isInstalled", installed}}));
    }

    @Override
    public final void sendError(String error) {
        AdContext adContext = container.adContext;
        if (adContext == null) {
            return;
        }
        // Passes the page's error text unchanged to RewardState.reportError for the owner.
        RewardState.reportError(((VideoErrorStateReporter) adContext).owner, error);
    }

    @Override
    public final void onAdStart() {
        AdContext adContext = container.adContext;
        if (adContext == null) {
            return;
        }
        VideoErrorStateReporter outer = (VideoErrorStateReporter) adContext;
        outer.owner.adStarted = true;
        if (outer.owner.containerView != null) {
            outer.owner.containerView.setVisibility(View.GONE);
        }
        // adStarted was set just above, so startTime is sent when no start time is needed or when
        // the video is already ready; otherwise it is not sent here.
        if (!outer.owner.needsStartTime || (outer.owner.videoReady && outer.owner.adStarted)) {
            outer.owner.callJs("startTime", null);
        }
        RewardState.notifyStateChanged(outer.owner);
    }

    @Override
    public final void releaseContainer() {
        AdContext adContext = container.adContext;
        if (adContext == null) {
            return;
        }
        // Releases the owner's webContainer, not this bridge's own container field; a null one is
        // skipped.
        if (((VideoErrorStateReporter) adContext).owner.webContainer != null) {
            ((VideoErrorStateReporter) adContext).owner.webContainer.release();
        }
    }

    @Override
    public final void notifyAppDownloaded() {
        AdContext adContext = container.adContext;
        if (adContext == null) {
            return;
        }
        VideoErrorStateReporter outer = (VideoErrorStateReporter) adContext;
        // A missing ad data, missing SDK context or any exception while locating the file leaves
        // this false, so the page always gets a reply.
        boolean downloaded = false;
        if (outer.owner.adData != null) {
            Context context = PtgAdSdk.getContext();
            if (context != null) {
                try {
                    // 按应用名查找已下载的安装包，无名称时使用默认名
                    AppInfo info = outer.owner.adData.appInfo;
                    String appName = info != null && !TextUtils.isEmpty(info.getName())
                        ? outer.owner.adData.appInfo.getName() : "应用";
                    // Looks for a file named from the app name and ".apk" in the download location
                    // and reports whether it exists.
                    downloaded = DownloadFileUtil.exists(DownloadFileUtil.getDownloadFile(context,
                        DownloadFileUtil.buildFileName(appName, ".apk")));
                } catch (Exception e) {
                    downloaded = false;
                }
            }
        }
        outer.owner.callJs("onAppDownloadCallback",
            RewardState.buildParams(new Object[][] {{"isDownloaded", downloaded}}));
    }

    @Override
    public final void onEmptyCallback() {
        AdContext adContext = container.adContext;
        if (adContext == null) {
            return;
        }
    }

    @Override
    public final void pauseVideo() {
        AdContext adContext = container.adContext;
        if (adContext == null) {
            return;
        }
        // Acts on the owner's webContainer; a null or destroyed container is left alone.
        PtgWebAdContainer targetContainer = ((VideoErrorStateReporter) adContext).owner.webContainer;
        if (targetContainer == null || targetContainer.destroyed) {
            return;
        }
        if (targetContainer.video != null) {
            // The query result is unboxed into a boolean, so PtgCoreVideo must return a non-null
            // Boolean here.
            boolean isPlaying = (Boolean) PtgCoreVideo.executeForResult(new IsPlayingQuery(targetContainer.video),
                Boolean.valueOf(targetContainer.video.playing));
            if (isPlaying) {
                // A playing video is paused unless its playState equals 7.
                boolean isError = targetContainer.video.playState == 7;
                if (!isError) {
                    PtgCoreVideo.execute(new PauseCommand(targetContainer.video));
                }
            }
        }
    }

    @Override
    public final void startRewardRequest() {
        AdContext adContext = container.adContext;
        if (adContext == null) {
            return;
        }
        RewardState state = ((VideoErrorStateReporter) adContext).owner;
        // Ad data marked not rewardable stops the request; null ad data does not.
        if (state.adData != null && !state.adData.rewardable) {
            return;
        }
        // Once a reward has been issued or requested, later calls return here.
        if (state.rewardIssued || state.rewardRequested) {
            return;
        }

        AdMaterial material = state.material;
        // Only rewardType 1 goes on; any other type reports the DEF server error through
        // reportFailure with true as its third argument.
        if (material.rewardType != 1) {
            PtgRewardConstant.ServerErr errType = PtgRewardConstant.ServerErr.DEF;
            state.reportFailure(errType.getCode(), errType.getMsg(), true);
            return;
        }

        // Set before any check or request below, so a second call returns at the guard above even
        // if this attempt fails.
        state.rewardRequested = true;

        // 获取奖励信息
        AdSlot adSlot = state.adSlot;
        // The slot's reward name wins over the material's; with neither set, the name stays empty.
        String rewardName = "";

        // 获取奖励名称
        if (adSlot != null && !TextUtils.isEmpty(adSlot.getRewardName())) {
            rewardName = adSlot.getRewardName();
        } else if (material != null && !TextUtils.isEmpty(material.rewardName)) {
            rewardName = material.rewardName;
        }

        // 获取奖励数量
        int rewardAmount = 0;
        // Example: slot amount 0 and material amount 10 gives 10; slot amount 5 is used even if
        // the material has 10; both not positive leaves 0.
        if (adSlot != null && adSlot.getRewardAmount() > 0) {
            rewardAmount = adSlot.getRewardAmount();
        } else if (material != null && material.rewardAmount > 0) {
            rewardAmount = material.rewardAmount;
        }

        String baseUrl = state.material.rewardUrl;
        AdSlot slot = state.adSlot;

        // Every outcome of this request reaches this one callback, including the local errors
        // reported below.
        RewardVerifyCallback result = new RewardVerifyCallback(state);

        // The request path runs only while the shared sdkReady flag is false; otherwise the method
        // ends having only set rewardRequested.
        if (!AdRequestHelper.sdkReady.get()) {
            String url = "";

            // A network type of -1 reports ERR_NET to the callback and stops before any URL is
            // built.
            if (-1 == NetworkHelper.getNetworkType(PtgAdSdk.getContext())) {
                AdErrorImpl err = new AdErrorImpl();
                err.code =  PtgRewardConstant.ServerErr.ERR_NET.getCode();
                err.message =  PtgRewardConstant.ServerErr.ERR_NET.getMsg();
                result.onError(err);
                return;
            }

            // A base URL and a slot are both needed. If building the query throws, ERR_PARAMS with
            // the exception message is reported and url stays empty, so nothing is sent.
            if (!TextUtils.isEmpty(baseUrl) && slot != null) {
                try {
                    java.util.LinkedHashMap query = AdRequestHelper.buildRequestParams(slot, rewardName, rewardAmount);
                    url = AdRequestHelper.appendQuery(baseUrl, query);
                } catch (Exception e) {
                    AdErrorImpl err = new AdErrorImpl();
                    err.code =  PtgRewardConstant.ServerErr.ERR_PARAMS.getCode();
                    err.message =  PtgRewardConstant.ServerErr.ERR_PARAMS.getMsg() + " : " + e.getMessage();
                    result.onError(err);
                }
            } else {
                // A missing base URL or slot reports ERR_BODY and leaves url empty.
                AdErrorImpl err = new AdErrorImpl();
                err.code =  PtgRewardConstant.ServerErr.ERR_BODY.getCode();
                err.message =  PtgRewardConstant.ServerErr.ERR_BODY.getMsg();
                result.onError(err);
            }

            if (!TextUtils.isEmpty(url)) {
                Handler handler = new Handler(Looper.getMainLooper());

                WeakReference<RewardVerifyCallback> weakResult = new WeakReference<>(result);
                // The timeout task holds the callback only weakly and runs on the main looper
                // after 3000 ms; RequestCallback receives the same handler and task.
                TimeoutTask timeout = new TimeoutTask(weakResult);
                handler.postDelayed(timeout, 3000L);

                // Set before the request is queued, so later calls skip this path while the flag
                // stays true.
                AdRequestHelper.sdkReady.set(true);

                // 创建回调对象
                RequestCallback callback = new RequestCallback(handler,timeout,result);

                // 发送请求
                AdHttpClient client = TrackingRequests.client;
                AdHttpRequest request = new AdHttpRequest(url);
                request.method = "GET";
                request.callback = callback;
                // The GET request runs as a task on the shared TrackingRequests executor, with
                // RequestCallback attached to receive its response.
                TrackingRequests.executor.execute(new AdHttpRequestTask(request));
            }
        }
    }

    @Override
    public final void sendEvent(int event, JSONObject args) {
        AdContext adContext = container.adContext;
        if (adContext == null) {
            return;
        }
        // Hands the event code and its JSON arguments to RewardState.dispatchEvent for the owner.
        RewardState.dispatchEvent(((VideoErrorStateReporter) adContext).owner, event, args);
    }

    @Override
    public final void onVideoProgress(int progress) {
        AdContext adContext = container.adContext;
        if (adContext == null) {
            return;
        }
        VideoErrorStateReporter outer = (VideoErrorStateReporter) adContext;
        // The position is stored even without ad data; everything after this needs adData.
        outer.owner.playPosition = progress;
        if (outer.owner.adData == null) {
            return;
        }
        // Example: duration 30 and progress 12 give each listener registered under advertId the
        // values 30 and 18.
        if (progress >= 0) {
            AdRegistry2 registry = AdRegistry2.getInstance();
            String placementKey = outer.owner.advertId;
            long duration = outer.owner.adData.getDuration();
            long remaining = outer.owner.adData.getDuration() - progress;
            if (placementKey != null) {
                List listeners = (List) registry.rewardListeners.get(placementKey);
                if (listeners != null && !listeners.isEmpty()) {
                    for (PtgRewardVideoAd.RewardAdInteractionListener listener
                            : (List<PtgRewardVideoAd.RewardAdInteractionListener>) listeners) {
                        listener.onVideoProgressUpdate(duration, remaining);
                    }
                }
            }
        }
        if (outer.owner.playProgress != null) {
            // Progress -1 or 0 passes -1; otherwise the remaining time is multiplied by 1000, so
            // duration 30 and progress 12 give 18000.
            if (progress == -1 || progress == 0) {
                outer.owner.playProgress.update(outer.owner.adData, -1L);
            } else {
                outer.owner.playProgress.update(outer.owner.adData,
                    (outer.owner.adData.getDuration() - progress) * 1000L);
            }
        }
    }

    @Override
    public final void setMuted(boolean muted) {
        AdContext adContext = container.adContext;
        if (adContext == null) {
            return;
        }
        // Mutes or unmutes the owner's webContainer; a null container is skipped.
        if (((VideoErrorStateReporter) adContext).owner.webContainer != null) {
            ((VideoErrorStateReporter) adContext).owner.webContainer.setMute(muted);
        }
    }
}
