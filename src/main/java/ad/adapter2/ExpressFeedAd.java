/*
 * Wraps a partner-specific express feed adapter, picked in the constructor from the partner id,
 * and forwards loading, rendering, bidding and lifecycle calls to it while pushing a log event
 * around each step. loadAd runs a single load task inside a TaskGroup bounded by rtbTimeout. The
 * inner adapter's callbacks and the timeout path share one AtomicBoolean, so at most one outcome
 * reaches loadListener. Prices are read lazily from the inner adapter's eCPM string and cached
 * once positive. When no inner adapter exists, getters return neutral values (null view, NONE
 * partner, not ready) and loadAd reports failure -1.
 */
package ad.adapter2;

import android.content.Context;
import android.view.View;

import com.seldenix.ssp.multi.ad.api.nv2.SAExpressFeedAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.bean.ADNDetailInfo;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.ArrayList;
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

public class ExpressFeedAd extends ExpressFeedAdAdapter {

    /**
     * Id passed to every push-log call made by this wrapper; the constructor also writes it into
     * the detail info before that object is shared with the inner adapter.
     */
    public String requestId;

    /**
     * Does the real work; stays null when the partner has no NATIVE entry, is unavailable, or
     * creation returns null, which is why each method checks it.
     */
    public ExpressFeedAdAdapter innerAd;
    public ExpressFeedAdAdapter.LoadListener loadListener;
    /**
     * Cached prices where 0 means not yet computed, so a genuine zero price is recomputed on every
     * read.
     */
    public float finalEcpm = 0f;
    public float rawEcpm = 0f;
    /**
     * Deadline handed to TaskGroup in loadAd, copied from the detail info once at construction.
     */
    public int rtbTimeout;
    /**
     * Kept so loadAd and price discounting can read the partner id and rate; set only in the
     * constructor.
     */
    public ADNDetailInfo adnDetailInfo2;


    public ExpressFeedAd(ADNDetailInfo adnDetailInfo, String requestId) {
        // The request id is stamped before the info is given to this wrapper and the inner
        // adapter, so both see the same id.
        adnDetailInfo.setRequestId(requestId);
        this.adnDetailInfo2 = adnDetailInfo;
        setAdnDetailInfo(adnDetailInfo);

        this.requestId = requestId;
        this.rtbTimeout = adnDetailInfo.getRtbTimeout();

        AdPartner partner = AdPartner.fromId(adnDetailInfo.getPartnerId());
        // Maps ad types to adapter class names for this partner; a null map means nothing is
        // registered for it.
        Map<AdType, String> cm = AdPartner.splashAdapters.get(partner);

        // All three conditions must hold, otherwise innerAd stays null and the else branch below
        // logs the unsupported partner id.
        if (cm != null && cm.containsKey(AdType.NATIVE) && partner.isAvailable()) {
            this.innerAd = (ExpressFeedAdAdapter) AdapterFactory.createInstance(cm.get(AdType.NATIVE));
        }

        if (innerAd != null) {
            innerAd.setAdnDetailInfo(adnDetailInfo);
        } else {
            SdkLogger.logInfo("未适配平台ID:" + adnDetailInfo.getPartnerId());
        }
    }

    /**
     * Static accessors used by the anonymous listeners below to read this wrapper's fields when a
     * callback fires.
     */
    public static String getRequestId(ExpressFeedAd ad) {
        return ad.requestId;
    }

    public static ExpressFeedAdAdapter.LoadListener getLoadListener(ExpressFeedAd ad) {
        return ad.loadListener;
    }

    /**
     * @brief 销毁广告
     */
    @Override
    public void destroy() {
        // The close event is logged only when there is an inner adapter to destroy.
        if (innerAd != null) {
            pushLogAdClose(requestId);
            innerAd.destroy();
        }
    }

    /**
     * @brief 获取视图
     * @return 视图
     */
    @Override
    public View getAdView() {
        return innerAd == null ? null : innerAd.getAdView();
    }

    /**
     * @brief 获取价格
     * @return 价格
     */
    @Override
    public String getEcpm() {
        // Reports the rate-adjusted price from getFinalEcpm as text, not the partner's raw value.
        return String.valueOf(getFinalEcpm());
    }

    /**
     * @brief 获取合作方
     * @return 合作方
     */
    @Override
    public AdPartner getPartner() {
        return innerAd == null ? AdPartner.NONE : innerAd.getPartner();
    }

    /**
     * @brief 获取是否已准备好
     * @return 已准备好标志: true表示已准备好; false表示未准备好
     */
    @Override
    public boolean isReady() {
        return innerAd != null && innerAd.isReady();
    }

    /**
     * @brief 加载广告
     * @param context 应用环境
     * @param scene 场景配置参数
     */
    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        // Without an adapter, failure -1 is reported only if a listener and detail info are
        // present; otherwise the call returns silently.
        if (innerAd == null) {
            if (loadListener != null && adnDetailInfo2 != null) {
                String message = "平台未适配:" + adnDetailInfo2.getPartnerId();
                pushLogLoadFail(requestId, "-1", message);
                loadListener.onLoadFail(-1, message);
            }
            return;
        }
        // An available partner whose initializer has not finished is rejected up front with code
        // 4353 instead of starting a load.
        if (innerAd.getPartner().isAvailable() && !innerAd.getPartner().getInitializer().isInit()) {
            pushLogLoadFail(requestId, "4353", "请求失败，Partner异常。");
            if (loadListener != null) {
                loadListener.onLoadFail(4353, "请求失败，Partner异常。");
            }
            return;
        }

        // New flag per load call, shared by the success, failure and timeout paths so that only
        // the first of them reports.
        AtomicBoolean isLoadDone = new AtomicBoolean(false);
        new TaskGroup(
                buildLoadTasks(scene, context, isLoadDone),
                () -> {
                },
                rtbTimeout,
                () -> onLoadTimeout(isLoadDone)
        ).start();
    }

    /**
     * Returns a one-task list; the task's doneRun is what the inner callbacks invoke when the load
     * ends.
     */
    public final List<TaskGroup.Task> buildLoadTasks(SASceneMV2 scene, Context context, AtomicBoolean isLoadDone) {

        List<TaskGroup.Task> taskList = new ArrayList<>();
        taskList.add(doneRun -> startLoad(isLoadDone, context, scene, doneRun));
        return taskList;
    }

    private void startLoad(AtomicBoolean isLoadDone, Context context, SASceneMV2 scene, Runnable doneRun) {
        // The listener is replaced on each load, binding callbacks to this call's isLoadDone and
        // doneRun.
        innerAd.setLoadListener(new LoadListener() {


            @Override
            public void onLoadSuccess() {
                // compareAndSet lets only the first of success, failure or timeout proceed and
                // drops later callbacks; doneRun runs before the outer listener is told.
                if (isLoadDone.compareAndSet(false, true)) {
                    pushLogLoadSuccess(getRequestId(ExpressFeedAd.this), getRawEcpm(), getFinalEcpm());
                    doneRun.run();
                    getLoadListener(ExpressFeedAd.this).onLoadSuccess();
                }
            }

            @Override
            public void onLoadFail(int code, String message) {
                if (isLoadDone.compareAndSet(false, true)) {
                    // The code is logged as text while the outer listener receives the original
                    // int.
                    pushLogLoadFail(getRequestId(ExpressFeedAd.this), "" + code, message);
                    doneRun.run();
                    getLoadListener(ExpressFeedAd.this).onLoadFail(code, message);
                }
            }
        });
        // The listener is installed before loadAd so that a callback fired during the call is not
        // missed.
        SdkLogger.logInfo("FeedExpress Ad Start:" + innerAd.getPartner().name() + " posId:" + innerAd.getAdnInfo().getPartnerPosId());
        pushLogLoadStart(requestId);
        innerAd.loadAd(context, scene);
    }

    /**
     * @brief 通知竞败
     * @param loseEcpm  竞败价格
     * @param loseCurrency 货币类型
     * @param winAdnId 胜出ADN类型
     * @param loseReason 竞败原因
     * @param adnMetaData 额外数据
     */
    @Override
    public void notifyBiddingLose(float loseEcpm, CurrencyEnumV2 loseCurrency, AdnTypeEnumV2 winAdnId,
                                  LoseReasonEnumV2 loseReason, HashMap adnMetaData) {
        // Bidding results are forwarded unchanged; with no adapter they are dropped.
        if (innerAd == null) {
            return;
        }
        innerAd.notifyBiddingLose(loseEcpm, loseCurrency, winAdnId, loseReason, adnMetaData);
    }

    /**
     * @brief 通知竞胜
     * @param winEcpm  竞胜价格
     * @param winCurrency 货币类型
     * @param adnType ADN类型
     * @param adnMetaData 额外数据
     */
    @Override
    public void notifyBiddingWin(float winEcpm, CurrencyEnumV2 winCurrency, AdnTypeEnumV2 adnType,
                                 HashMap adnMetaData) {
        if (innerAd == null) {
            return;
        }
        innerAd.notifyBiddingWin(winEcpm, winCurrency, adnType, adnMetaData);
    }

    /**
     * @brief 渲染广告
     */
    @Override
    public void render() {
        if (innerAd != null) {
            // Show is logged before delegating, whether or not rendering later succeeds.
            pushLogAdShow(requestId);
            innerAd.render();
        }
    }

    /**
     * @brief 设置交互监听器
     * @param interactionListener 交互监听器
     */
    @Override
    public void setInteractionListener(SAExpressFeedAdMV2.InteractionListener interactionListener) {
        // A null listener leaves whatever listener the inner adapter already has.
        if (interactionListener == null || innerAd == null) {
            return;
        }

        // Each callback logs under this wrapper's request id, then forwards to the caller; render
        // success is forwarded without a log entry.
        innerAd.setInteractionListener(new InteractionListener() {

            @Override
            public void onAdClick() {
                pushLogAdClick(getRequestId(ExpressFeedAd.this));
                interactionListener.onAdClick();
            }

            @Override
            public void onAdClose() {
                pushLogAdClose(getRequestId(ExpressFeedAd.this));
                interactionListener.onAdClose();
            }

            @Override
            public void onAdRenderFailure(int code, String message) {
                // Render and show failures share one log call and are told apart only by the
                // message prefix.
                pushLogAdShowFailure(getRequestId(ExpressFeedAd.this), String.valueOf(code), "RenderFailure:" + message);
                interactionListener.onAdRenderFailure(code, message);
            }

            @Override
            public void onAdRenderSuccess() {
                interactionListener.onAdRenderSuccess();
            }

            @Override
            public void onAdShow() {
                pushLogAdShowSuccess(getRequestId(ExpressFeedAd.this));
                interactionListener.onAdShow();
            }

            @Override
            public void onAdShowFailure(int code, String message) {
                pushLogAdShowFailure(getRequestId(ExpressFeedAd.this), String.valueOf(code), "ShowFailure:" + message);
                interactionListener.onAdShowFailure(code, message);
            }
        });
    }

    /**
     * @brief 设置加载监听器
     * @param loadListener 加载监听器
     */
    @Override
    public void setLoadListener(LoadListener loadListener) {
        // The load callbacks and timeout path read this field when they fire, so it should be set
        // before loadAd.
        this.loadListener = loadListener;
    }


    /**
     * Timeout action; if no callback has claimed isLoadDone yet it reports code 4356, and a late
     * inner callback is then ignored.
     */
    private void onLoadTimeout(AtomicBoolean isLoadDone) {
        if (isLoadDone.compareAndSet(false, true)) {
            pushLogTimeOut(requestId);
            loadListener.onLoadFail(4356, "请求超时，请检查网络状态。");
        }
    }

    public float getFinalEcpm() {
        if (innerAd == null || adnDetailInfo2 == null) {
            return finalEcpm;
        }
        // The negated test also treats NaN as not computed; a discounted result of 0 is recomputed
        // on each call.
        if (!(finalEcpm > 0f)) {
            // YT prices skip the rate, and finalEcpm is never cached for them.
            if (innerAd.getPartner().getId().equals(AdPartner.YT.getId())) {
                // YT不处理折扣
                return getRawEcpm();
            }
            // Discounts the inner adapter's eCPM by the detail info's rate and caches the result.
            finalEcpm = PriceUtils.calculateDiscountedPrice(innerAd.getEcpm(), adnDetailInfo2.getRate());
        }
        return finalEcpm;
    }

    public float getRawEcpm() {
        if (innerAd == null) {
            return rawEcpm;
        }
        if (!(rawEcpm > 0f)) {
            // Parsed from the inner adapter's eCPM string and kept once positive.
            rawEcpm = PriceUtils.parsePrice(innerAd.getEcpm());
        }
        return rawEcpm;
    }
}
