/*
 * Wraps a self-rendered native feed ad around a partner-specific delegate, picked at construction
 * from the partner id in ADNDetailInfo, and forwards most calls to it, returning empty defaults
 * when there is no delegate. Loading runs through a TaskGroup with a single task that starts the
 * delegate's load, bounded by the server-provided rtbTimeout. An AtomicBoolean shared by the
 * delegate's load callbacks and the timeout callback lets only the first outcome reach the
 * caller's LoadListener and the logs. Show, error and click events pass through a wrapping
 * listener that pushes log events before notifying the caller. eCPM values are computed lazily
 * from the delegate and cached in fields.
 */
package ad.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.bean.ADNDetailInfo;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.seldenix.ssp.multi.ad.event.MaterialTypeV2;
import com.seldenix.ssp.multi.ad.event.ReactionTypeV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import partner.AdPartner;
import model.AdType;
import app.core.util.AdapterFactory;
import app.core.util.PriceUtils;
import app.core.util.SdkLogger;
import app.core.util.TaskGroup;

public class SelfRenderFeedAd extends NativeFeedAd {

    /**
     * Cached parsed price from the delegate. 0 means not yet computed, so a price that parses to 0
     * or less is parsed again on every call.
     */
    public float baseEcpm = 0;//客户端ECPM，从具体广告中取得
    /**
     * Cached discounted price. Like baseEcpm, it counts as cached only when it is positive.
     */
    public float finalEcpm = 0;//最终ECPM = ADN的ECPM根据 ADNDetailInfo中的rate字段打个折算出

    /**
     * Null when the partner has no NATIVE_SELF_RENDER adapter or is unavailable. loadAd and every
     * forwarding method check for this.
     */
    public NativeFeedAd adDelegate;//使用代理模式，把广告委托给具体的实现类运行

    //广告加载异步回调
    public LoadListener loadListener;

    /**
     * Tags every log event pushed by this wrapper, and is also stamped on the ADNDetailInfo.
     */
    public String requestId;

    /**
     * The deadline handed to TaskGroup in loadAd. It is copied from the info at construction, so
     * later changes to the info are not seen.
     */
    public int rtbTimeout;

    /**
     * Kept for the load-failure message and for the rate used in computeFinalEcpm.
     */
    public ADNDetailInfo adnDetailInfo3;

    public SelfRenderFeedAd(ADNDetailInfo info, String reqId) {

        // The request id is set on the info before it is stored, so the delegate receives info
        // that already carries it.
        info.setRequestId(reqId);

        adnDetailInfo3 = info;

        setAdnDetailInfo(info);

        this.requestId = reqId;

        this.rtbTimeout = info.getRtbTimeout();

        String partner = info.getPartnerId();

        AdPartner adPartner = AdPartner.fromId(partner);

        // 获取平台支持的广告类型
        Map<AdType, String> adTypes = AdPartner.splashAdapters.get(adPartner);

        // A partner missing from the adapter table leaves adDelegate null.
        if (adTypes != null) {


            // The ad type must be mapped and the partner must be available. Otherwise no delegate
            // is created, and loadAd later fails with code -1 when a listener is set.
            if (adTypes.containsKey(AdType.NATIVE_SELF_RENDER) && adPartner.isAvailable()) {

                String adapter = adTypes.get(AdType.NATIVE_SELF_RENDER);

                // The mapped adapter string is instantiated by AdapterFactory and cast to
                // NativeFeedAd, so the mapped class must extend NativeFeedAd.
                adDelegate = (NativeFeedAd) AdapterFactory.createInstance(adapter);
            }
        }


        if (adDelegate != null) {
            // The delegate receives the same info object, including the request id set above.
            adDelegate.setAdnDetailInfo(info);
        }
        else
        {
            //无可用平台
            SdkLogger.logInfo("未适配平台ID:" + partner);
        }
    }

    @Override
    public void loadAd(final Context context, SASceneMV2 scene) {

        if (adDelegate == null) {

            // With no delegate, failure is reported synchronously with code -1, and only if a
            // listener was set before loadAd.
            if (loadListener != null && adnDetailInfo3 != null) {
                String msg = "平台未适配:" + adnDetailInfo3.getPartnerId();
                pushLogLoadFail(requestId, "-1", msg);
                loadListener.onLoadFailure(-1, msg);

            }
            return;

        } else {

            // The init check runs only for an available partner. An unavailable partner skips it
            // and goes on to load.
            if (adDelegate.getPartner().isAvailable()) {

                // If the partner SDK is not initialized, the load fails with code 4353 instead of
                // starting.
                if (!adDelegate.getPartner().getInitializer().isInit()) //检查SDK是否初始化
                {
                    String msg = "请求失败，Partner异常。";
                    pushLogLoadFail(requestId, "4353", msg);
                    if (loadListener != null) {
                        loadListener.onLoadFailure(4353, msg);
                    }
                    return;
                }
            }
        }


        // Shared by the delegate's callbacks and onTimeout; whichever first flips it from false to
        // true wins, and later outcomes are dropped. For example, if the delegate succeeds after
        // the timeout fired, compareAndSet returns false and success is never forwarded.
        final AtomicBoolean isLoaded = new AtomicBoolean(false);

        // Builds exactly one task. TaskGroup's completion runnable below is empty, so all
        // reporting happens in the task's listener or in onTimeout.
        List<TaskGroup.Task> taskList = buildTasks(scene, context, isLoaded);

        new TaskGroup(taskList, () -> {

                },
                rtbTimeout,//根据服务端返回超时时间
                () -> onTimeout(isLoaded)).start();
    }

    /**
     * Reports code 4356 only if no load result has arrived. Because this sets the flag, a late
     * delegate callback is ignored.
     */
    private void onTimeout(AtomicBoolean isLoaded) {

        if (isLoaded.compareAndSet(false, true)) {
            pushLogTimeOut(requestId);
            loadListener.onLoadFailure(4356, "请求超时，请检查网络状态。");
        }
    }

    @Override
    public void setLoadListener(LoadListener listener) {
        // The load callbacks and onTimeout invoke this listener, so it needs to be set before
        // loadAd.
        this.loadListener = listener;
    }

    @Override
    public void registerInteractionView(Activity activity, ViewGroup adContainer, ArrayList lis, InteractionListener listener) {

        if (adDelegate != null) {
            // The caller's listener is wrapped so that each show, error and click is logged under
            // requestId before it is forwarded. With no delegate nothing is registered and no
            // events arrive.
            adDelegate.registerInteractionView(activity, adContainer, lis, new InteractionListener() {
                @Override
                public void onAdShow() {

                    // A show pushes two log events, show and show-success, before the caller is
                    // notified.
                    pushLogAdShow(requestId);

                    pushLogAdShowSuccess(requestId);

                    listener.onAdShow();
                }

                @Override
                public void onAdError(int code, String msg) {

                    pushLogAdShowFailure(requestId, String.valueOf(code), msg);

                    listener.onAdError(code, msg);
                }

                @Override
                public void onAdClick() {

                    pushLogAdClick(requestId);

                    listener.onAdClick();
                }
            });
        }
    }


    // -------------------------------------------------------------------------------------
    /**
     * 获取广告的平台
     */
    @Override
    public AdPartner getPartner() {

        // Without a delegate, AdPartner.NONE is returned.
        if (adDelegate != null) {
            return adDelegate.getPartner();
        }
        return AdPartner.NONE;
    }

    /**
     * 获取广告材料类型
     */
    @Override
    public MaterialTypeV2 getMaterialType() {

        // This getter and the ones below fall back to a neutral default when there is no delegate:
        // UNKNOW, an empty string, null, an empty list or 0.
        if (adDelegate != null) {
            return adDelegate.getMaterialType();
        }
        return MaterialTypeV2.UNKNOW;
    }

    /**
     * 获取广告交互类型
     */
    @Override
    public ReactionTypeV2 getReactionType() {

        if (adDelegate != null) {
            return adDelegate.getReactionType();
        }
        return ReactionTypeV2.UNKNOW;
    }

    /**
     * 获取广告SALogo
     */
    @Override
    public Bitmap getSALogoBitmap(Context context) {

        if (adDelegate != null) {
            return adDelegate.getSALogoBitmap(context);
        }
        return null;
    }

    /**
     * 获取广告标题
     */
    @Override
    public String getMaterialTittle() {

        if (adDelegate != null) {
            return adDelegate.getMaterialTittle();
        }
        return "";
    }

    /**
     * 获取广告描述
     */
    @Override
    public String getMaterialDesc() {

        if (adDelegate != null) {
            return adDelegate.getMaterialDesc();
        }
        return "";
    }

    /**
     * 获取广告第三方logoURL
     */
    @Override
    public String getAdLogoUrl() {
        if (adDelegate != null) {
            return adDelegate.getAdLogoUrl();
        }
        return "";
    }

    /*Logo不带文字
     * */
    @Override
    public Bitmap getLogoBitmapNoText(Context context) {

        if (adDelegate != null) {
            return adDelegate.getLogoBitmapNoText(context);
        }
        return null;
    }

    /**
     * 获取广告图标URL
     */
    @Override
    public String getMaterialIconUrl() {

        if (adDelegate != null) {
            return adDelegate.getMaterialIconUrl();
        }
        return "";
    }

    /**
     * 获取应用权限URL
     */
    @Override
    public String getMaterialPermissionUrl() {

        if (adDelegate != null) {
            return adDelegate.getMaterialPermissionUrl();
        }
        return "";
    }

    /**
     * 获取广告的隐私条款URL
     */
    @Override
    public String getMaterialPrivacyUrl() {

        if (adDelegate != null) {
            return adDelegate.getMaterialPrivacyUrl();
        }
        return "";
    }

    /**
     * 获取应用发布者名称
     */
    @Override
    public String getMaterialAppPublisher() {

        if (adDelegate != null) {
            return adDelegate.getMaterialAppPublisher();
        }
        return "";
    }

    /**
     * 获取应用介绍
     */
    @Override
    public String getMaterialAppIntro() {

        if (adDelegate != null) {
            return adDelegate.getMaterialAppIntro();
        }
        return "";
    }

    /**
     * 获取应用版本名称
     */
    @Override
    public String getMaterialVersionName() {

        if (adDelegate != null) {
            return adDelegate.getMaterialVersionName();
        }
        return "";
    }

    /**
     * 获取应用APK名称
     */
    @Override
    public String getMaterialApkName() {

        if (adDelegate != null) {
            return adDelegate.getMaterialApkName();
        }
        return "";
    }

    /**
     * 获取广告图片URL列表
     */
    @Override
    public List getMaterialImgUrl() {

        if (adDelegate != null) {
            return adDelegate.getMaterialImgUrl();
        }
        // Collections.emptyList() is immutable, so callers must not add to the list returned when
        // there is no delegate.
        return Collections.emptyList();
    }

    /**
     * 获取视频URL，如果没有为空字符串
     */
    @Override
    public String getMaterialVideoUrl() {

        if (adDelegate != null) {
            return adDelegate.getMaterialVideoUrl();
        }
        return "";
    }

    /**
     * 获取广告主图片的宽度
     */
    @Override
    public int getMaterialMainImageWidth() {

        if (adDelegate != null) {
            return adDelegate.getMaterialMainImageWidth();
        }
        return 0;
    }

    /**
     * 获取广告主图片的高度
     */
    @Override
    public int getMaterialMainImageHeight() {

        if (adDelegate != null) {
            return adDelegate.getMaterialMainImageHeight();
        }
        return 0;
    }

    /**
     * 获取视频时长
     */
    @Override
    public long getVideoDuration() {

        if (adDelegate != null) {
            return adDelegate.getVideoDuration();
        }
        return 0;
    }

    /**
     * 获取当前广告的ecpm
     */
    @Override
    public String getEcpm() {

        // Returns the string form of the discounted price, not the delegate's raw eCPM string.
        return String.valueOf(computeFinalEcpm());

    }

    /**
     * Returns the cached discounted price if it is positive. For the YT partner it returns the
     * undiscounted base price without storing it in finalEcpm. Otherwise it discounts the
     * delegate's eCPM by the info's rate and caches the result. Without a delegate it returns the
     * field unchanged.
     */
    public float computeFinalEcpm() {

        if (adDelegate != null) {

            if (adnDetailInfo3 == null) {
                return finalEcpm;
            }

            if (finalEcpm > 0) {
                return finalEcpm;
            }

            if (adDelegate.getPartner().getId().equals(AdPartner.YT.getId())) {
                return computeBaseEcpm();
            }

            String result = adDelegate.getEcpm();
            // A result of 0 or less is stored but is not treated as cached, so the next call
            // computes it again.
            finalEcpm = PriceUtils.calculateDiscountedPrice(result, adnDetailInfo3.getRate());

        }
        return finalEcpm;
    }

    /**
     * Parses the delegate's eCPM string and caches a positive result. With no delegate it returns
     * the field unchanged, 0 unless it was set elsewhere.
     */
    public float computeBaseEcpm() {
        if (adDelegate != null) {

            if (baseEcpm > 0) {
                return baseEcpm;
            }

            baseEcpm = PriceUtils.parsePrice(adDelegate.getEcpm());
        }

        return baseEcpm;
    }

    @Override
    public boolean isReady() {

        if (adDelegate != null) {
            return adDelegate.isReady();
        }
        return false;
    }


    /**
     * Installs the one-shot listener on the delegate, logs the start, then starts the delegate's
     * load. The listener is set before loadAd so that a callback fired during loadAd still reaches
     * it.
     */
    private void startLoad(AtomicBoolean isLoaded, Context context, SASceneMV2 scene, Runnable onFinish) {
        adDelegate.setLoadListener(new LoadListener() {
            @Override
            public void onLoadSuccess() {
                // Both prices are computed and logged before the caller hears of success, which
                // also fills the eCPM caches when the prices are positive.
                if (isLoaded.compareAndSet(false, true)) {

                    // 上报加载成功

                    pushLogLoadSuccess(requestId, computeBaseEcpm(), computeFinalEcpm());

                    // onFinish is the runnable TaskGroup handed to this task. It runs before the
                    // caller's listener is notified.
                    onFinish.run();
                    loadListener.onLoadSuccess();

                }
            }

            @Override
            public void onLoadFailure(int code, String msg) {
                // A failure that comes after a timeout or a success is dropped by the same flag.
                if (isLoaded.compareAndSet(false, true)) {

                    // 上报加载失败
                    pushLogLoadFail(requestId, String.valueOf(code), msg);
                    onFinish.run();
                    loadListener.onLoadFailure(code, msg);
                }
            }
        });

        SdkLogger.logInfo("FeedSelfRender Ad Start:" + adDelegate.getPartner().name() + " posId:" + adDelegate.getAdnInfo().getPartnerPosId());

        pushLogLoadStart(requestId);

        adDelegate.loadAd(context, scene);
    }

    public final List<TaskGroup.Task> buildTasks(SASceneMV2 scene, Context context, AtomicBoolean isLoaded) {
        List<TaskGroup.Task> tasks = new ArrayList<>();
        // The single task adapts startLoad to TaskGroup.Task and passes TaskGroup's onFinish
        // straight through.
        tasks.add((TaskGroup.Task) onFinish -> startLoad(isLoaded, context, scene, onFinish));
        return tasks;
    }

    @Override
    public void playVideo() {

        // This and the other video controls below do nothing when there is no delegate.
        if (adDelegate != null) {
            adDelegate.playVideo();
        }

    }

    @Override
    public void pauseVideo() {

        if (adDelegate != null) {
            adDelegate.pauseVideo();
        }
    }

    @Override
    public void stopVideo() {

        if (adDelegate != null) {
            adDelegate.stopVideo();
        }
    }

    @Override
    public void replayVideo() {

        if (adDelegate != null) {
            adDelegate.replayVideo();
        }
    }

    @Override
    public void setVideoVolume(float left, float right) {

        if (adDelegate != null) {
            adDelegate.setVideoVolume(left, right);
        }
    }

    @Override
    public void setAdContainerClickable(boolean clickable) {
        if (adDelegate != null) {
            adDelegate.setAdContainerClickable(clickable);
        }

    }

    @Override
    public void bindVideoView(Context context, ViewGroup videoView) {

        if (adDelegate != null) {
            adDelegate.bindVideoView(context, videoView);
        }
    }

    @Override
    public void registerVideoListener(VideoListener listener) {

        // A null listener registers nothing with the delegate. Otherwise every video event is
        // forwarded unchanged.
        if (adDelegate != null && listener != null) {

            adDelegate.registerVideoListener(new VideoListener() {
                @Override
                public void onVideoStart() {
                    listener.onVideoStart();
                }

                @Override
                public void onVideoError(int errorCode, String errorMsg) {
                    listener.onVideoError(errorCode, errorMsg);
                }

                @Override
                public void onVideoEnd() {
                    listener.onVideoEnd();
                }

                @Override
                public void onVideoPause() {
                    listener.onVideoPause();
                }

                @Override
                public void onVideoReady() {
                    listener.onVideoReady();
                }
            });
        }
    }

    @Override
    public void notifyBiddingWin(float winPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 winAdnEnum, HashMap eventExt)
    {
        // Bidding results are forwarded only when a delegate exists and are ignored otherwise.
        if (adDelegate == null)
        {
            return;
        }
        adDelegate.notifyBiddingWin(winPrice, currency, winAdnEnum, eventExt);
    }

    @Override
    public void notifyBiddingLose(float winPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 winAdnEnum, LoseReasonEnumV2 loseReason, HashMap eventExt)
    {
        if (adDelegate == null)
        {
            return;
        }
        adDelegate.notifyBiddingLose(winPrice, currency, winAdnEnum, loseReason, eventExt);
    }



    @Override
    public void destroy() {

        // The close event is logged and the delegate destroyed only when a delegate exists.
        if (adDelegate != null) {

            pushLogAdClose(requestId);

            adDelegate.destroy();
        }
    }
}
