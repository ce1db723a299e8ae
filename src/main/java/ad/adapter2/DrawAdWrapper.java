/*
 * Wraps one partner-specific draw-ad adapter chosen from the placement info, delegating ad calls
 * to it and logging each lifecycle event through the base class. loadAd runs the inner load as the
 * single task of a TaskGroup bounded by rtbTimeout; the inner callbacks and the timeout share one
 * AtomicBoolean, so whichever fires first is logged and passed to loadListener and the rest are
 * dropped. Prices are read lazily from the inner adapter and cached once positive. When no adapter
 * could be created, most calls fall back to a null, false, NONE or no-op result.
 */
package ad.adapter2;

import android.content.Context;
import android.view.View;

import com.seldenix.ssp.multi.ad.api.nv2.SADrawAdMV2;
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

import app.core.util.AdapterFactory;
import app.core.util.PriceUtils;
import app.core.util.SdkLogger;
import app.core.util.TaskGroup;
import partner.AdPartner;
import model.AdType;

public class DrawAdWrapper extends DrawAdAdapter {
    /**
     * Cached prices. 0 means not yet read, and getBaseEcpm and getBiddingEcpm refill them while
     * they are not positive.
     */
    public float baseEcpm = 0f;
    public float biddingEcpm = 0f;
    public ADNDetailInfo adnInfo;
    public String requestId;
    public DrawAdAdapter adapter;
    public LoadListener loadListener;
    public int rtbTimeout;

    /**
     * Stamps requestId onto the passed info, so a null info throws here. The inner adapter is
     * created from the DRAW entry of the partner's splashAdapters map, and only when the partner
     * is available; otherwise adapter stays null and only an info log is written.
     */
    public DrawAdWrapper(ADNDetailInfo adnDetailInfo, String requestId) {

        adnDetailInfo.setRequestId(requestId);
        this.adnInfo = adnDetailInfo;
        setAdnDetailInfo(adnInfo);
        this.requestId = requestId;
        rtbTimeout = adnDetailInfo.getRtbTimeout();
        AdPartner adPartner = AdPartner.fromId(adnInfo.getPartnerId());
        Map<AdType, String> stringStringMap = AdPartner.splashAdapters.get(adPartner);
        if (stringStringMap != null && stringStringMap.containsKey(AdType.DRAW) && adPartner.isAvailable()) {
            String adapter = stringStringMap.get(AdType.DRAW);
            this.adapter = (DrawAdAdapter) AdapterFactory.createInstance(adapter);
        }
        if (adapter != null) {
            adapter.setAdnDetailInfo(adnInfo);
        } else {
            SdkLogger.logInfo("未适配平台ID:" + adnDetailInfo.getPartnerId());
        }
    }

    /**
     * Logs a close before destroying the inner adapter and then drops it, so a second call does
     * nothing and later calls take their no-adapter paths.
     */
    @Override
    public void destroy() {
        if (adapter == null) {
            return;
        }
        pushLogAdClose(requestId);
        adapter.destroy();
        adapter = null;
    }

    /**
     * One task whose onComplete, supplied by the TaskGroup, is handed to startLoad and run when
     * the inner load reports.
     */
    public final List buildTasks(SASceneMV2 scene, Context context, AtomicBoolean hasReported) {
        List tasks = new ArrayList();
        tasks.add((TaskGroup.Task) onComplete -> {
            startLoad(hasReported, context, scene, onComplete);
        });
        return tasks;
    }

    @Override
    public View getAdView() {
        return adapter != null ? adapter.getAdView() : null;
    }

    @Override
    public String getEcpm() {
        return String.valueOf(getBiddingEcpm());
    }

    @Override
    public AdPartner getPartner() {
        return adapter == null ? AdPartner.NONE : adapter.getPartner();
    }

    /**
     * Recomputed while the cache is not positive. For the YT partner the base price is returned
     * and not cached here; otherwise the inner ecpm string is discounted by the info's rate and
     * cached. Without an adapter or info, the stored value (0 by default) comes back.
     */
    public float getBiddingEcpm() {
        if (adapter != null && adnInfo != null && !(biddingEcpm > 0)) {
            if (adapter.getPartner().getId().equals(AdPartner.YT.getId())) {
                return getBaseEcpm();
            }
            biddingEcpm = PriceUtils.calculateDiscountedPrice(adapter.getEcpm(), adnInfo.getRate());
            return biddingEcpm;
        }
        return biddingEcpm;
    }

    @Override
    public boolean isReady() {
        return adapter == null ? false : adapter.isReady();
    }

    /**
     * Parses the inner adapter's ecpm string; a result of 0 or less is not kept, so the next call
     * parses again.
     */
    public float getBaseEcpm() {
        if (adapter != null && !(baseEcpm > 0)) {
            baseEcpm = PriceUtils.parsePrice(adapter.getEcpm());
            return baseEcpm;
        }
        return baseEcpm;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        // With no adapter, the failure is logged and reported as -1 only when both a listener and
        // info exist; otherwise the call returns silently.
        if (adapter == null) {
            if (null != loadListener && null != adnInfo) {
                pushLogLoadFail(requestId, "-1", "平台未适配:" + adnInfo.getPartnerId());
                loadListener.onLoadFail(-1, "平台未适配:" + adnInfo.getPartnerId());
            }
            return;
        }
        // An available partner whose initializer has not finished is refused with code 4353 before
        // any load starts; the listener is optional on this path.
        if (adapter.getPartner().isAvailable() && !adapter.getPartner().getInitializer().isInit()) {
            pushLogLoadFail(requestId, "4353", "请求失败，Partner异常。");
            if (loadListener != null) {
                loadListener.onLoadFail(4353, "请求失败，Partner异常。");
            }
            return;
        }
        // The load task reports a timeout unless it finishes within rtbTimeout
        AtomicBoolean hasReported = new AtomicBoolean(false);
        List tasks = buildTasks(scene, context, hasReported);
        // The completion callback is empty; results reach loadListener from startLoad or onTimeout
        // instead.
        TaskGroup taskGroup = new TaskGroup(tasks, () -> {

        }, rtbTimeout, () -> onTimeout(hasReported));
        taskGroup.start();
    }

    @Override
    public void notifyBiddingLose(float winnerPrice, CurrencyEnumV2 winnerCurrency, AdnTypeEnumV2 winnerAdn, LoseReasonEnumV2 loseReason, HashMap<String, Object> extData) {
        if (adapter == null) {
            return;
        }
        adapter.notifyBiddingLose(winnerPrice, winnerCurrency, winnerAdn, loseReason, extData);
    }

    @Override
    public void notifyBiddingWin(float price, CurrencyEnumV2 winPriceType, AdnTypeEnumV2 adnType, HashMap<String, Object> extData) {
        if (adapter == null) {
            return;
        }
        adapter.notifyBiddingWin(price, winPriceType, adnType, extData);
    }

    /**
     * Logs a show request before the inner render; without an adapter nothing is logged.
     */
    @Override
    public void render() {
        if (adapter != null) {
            pushLogAdShow(requestId);
            adapter.render();
        }
    }


    @Override
    public void setDrawAdInteractionListener(SADrawAdMV2.InteractionListener listener) {
        // A null listener or a missing adapter returns early.
        if (listener == null || adapter == null) {
            return;
        }
        // Each relayed event except render success is logged before the caller's listener runs.
        adapter.setDrawAdInteractionListener(new SADrawAdMV2.InteractionListener() {
            @Override
            public void onAdClick() {
                pushLogAdClick(requestId);
                listener.onAdClick();
            }

            @Override
            public void onAdRenderFailure(int code, String message) {
                pushLogAdShowFailure(requestId, String.valueOf(code), message);
                listener.onAdRenderFailure(code, message);
            }

            @Override
            public void onAdRenderSuccess() {
                listener.onAdRenderSuccess();
            }

            @Override
            public void onAdShow() {
                pushLogAdShowSuccess(requestId);
                listener.onAdShow();
            }
        });
    }

    @Override
    public void setDrawAdVideoListener(SADrawAdMV2.VideoListener listener) {
        if (listener == null || adapter == null) {
            return;
        }
        // Video events are relayed unchanged, with no logging.
        adapter.setDrawAdVideoListener(new SADrawAdMV2.VideoListener() {
            @Override
            public void onVideoEnd() {
                listener.onVideoEnd();
            }

            @Override
            public void onVideoError(int errCode, String errMsg) {
                listener.onVideoError(errCode, errMsg);
            }

            @Override
            public void onVideoLoad() {
                listener.onVideoLoad();
            }

            @Override
            public void onVideoPause() {
                listener.onVideoPause();
            }

            @Override
            public void onVideoProgressChange(long current, long duration) {
                listener.onVideoProgressChange(current, duration);
            }

            @Override
            public void onVideoStart() {
                listener.onVideoStart();
            }
        });
    }

    @Override
    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    private void startLoad(AtomicBoolean hasReported, Context context, SASceneMV2 scene, Runnable onComplete) {
        // Set before the inner loadAd so that a callback fired during that call already finds it.
        // loadListener is called without a null check, so setLoadListener must precede loadAd.
        adapter.setLoadListener(new LoadListener() {
            @Override
            public void onLoadSuccess() {
                // compareAndSet lets only the first of success, failure or timeout through.
                // Success logs the prices read now from the inner adapter, then runs the
                // TaskGroup's onComplete, then notifies the listener.
                if (hasReported.compareAndSet(false, true)) {
                    pushLogLoadSuccess(requestId, getBaseEcpm(), getBiddingEcpm());
                    onComplete.run();
                    loadListener.onLoadSuccess();
                }
            }

            @Override
            public void onLoadFail(int code, String message) {
                if (hasReported.compareAndSet(false, true)) {
                    pushLogLoadFail(requestId, code + "", message);
                    onComplete.run();
                    loadListener.onLoadFail(code, message);
                }
            }
        });
        SdkLogger.logInfo("Draw Ad Start:" + adapter.getPartner().name() + " posId:" + adapter.getAdnInfo().getPartnerPosId());

        pushLogLoadStart(requestId);
        adapter.loadAd(context, scene);
    }

    private void onTimeout(AtomicBoolean hasReported) {
        // Reports 4356 only if neither load callback won the flag, and a later inner callback is
        // then ignored. onComplete is not run on this path.
        if (hasReported.compareAndSet(false, true)) {
            pushLogTimeOut(requestId);
            loadListener.onLoadFail(4356, "请求超时，请检查网络状态。");
        }
    }
}
