/*
 * Wraps one partner-specific splash adapter chosen from the placement info, delegating splash
 * calls to it and logging each lifecycle event through the base class. loadAd runs the inner load
 * as the only task of a TaskGroup bounded by rtbTimeout. The inner callbacks and the timeout share
 * an AtomicBoolean, so only the first outcome is logged and passed on. Prices are read from the
 * inner adapter on demand and cached once positive.
 */
package ad.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;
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

public class SplashAdWrapper extends SplashAdAdapter {
    public SplashAdAdapter adapter;
    public float baseEcpm = 0f;
    public float biddingEcpm = 0f;
    public ADNDetailInfo adnInfo;
    public String requestId;
    public LoadListener loadListener;
    public int rtbTimeout;

    /**
     * Stamps requestId onto the info, so a null info throws. The adapter is built from the SPLASH
     * entry of the partner's splashAdapters map only when the partner is available; otherwise it
     * stays null and an info log is written.
     */
    public SplashAdWrapper(ADNDetailInfo adnDetailInfo, String requestId) {
        this.adnInfo = adnDetailInfo;
        adnDetailInfo.setRequestId(requestId);
        setAdnDetailInfo(adnInfo);
        this.requestId = requestId;
        rtbTimeout = adnDetailInfo.getRtbTimeout();

        AdPartner adPartner = AdPartner.fromId(adnInfo.getPartnerId());
        Map<AdType, String> splashAdapters = AdPartner.splashAdapters.get(adPartner);
        if (splashAdapters != null && splashAdapters.containsKey(AdType.SPLASH) && adPartner.isAvailable()) {
            String adapter = splashAdapters.get(AdType.SPLASH);
            this.adapter = (SplashAdAdapter) AdapterFactory.createInstance(adapter);
        }

        if (adapter != null) {
            adapter.setAdnDetailInfo(adnInfo);
        } else {
            SdkLogger.logInfo("未适配平台ID:" + adnDetailInfo.getPartnerId());
        }
    }

    /**
     * Logs no close event and keeps the reference, so each call reaches the inner destroy again.
     */
    @Override
    public void destroy() {
        if (adapter != null) {
            adapter.destroy();
        }
    }


    /**
     * A single task that hands the TaskGroup's onComplete to startLoad.
     */
    public final List buildTasks(SASceneMV2 scene, Context context, AtomicBoolean hasReported) {
        List tasks = new ArrayList();
        tasks.add((TaskGroup.Task) onComplete -> {
            startLoad(hasReported, scene, context, onComplete);
        });
        return tasks;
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
     * YT partners get the base price, uncached here; others discount the inner ecpm string by the
     * info's rate and cache it, recomputing while the cache is not positive.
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
     * Parses the inner ecpm string; a result of 0 or less is not kept, so the next call parses
     * again.
     */
    public float getBaseEcpm() {
        if (adapter != null && !(baseEcpm > 0)) {
            baseEcpm = PriceUtils.parsePrice(adapter.getEcpm());
            return baseEcpm;
        }
        return baseEcpm;
    }

    @Override
    public void loadAd(SASceneMV2 scene, Context context) {
        // Returns without loading if either is missing. The -1 failure is reported only when the
        // listener and info exist, so only a missing adapter is reported, and a missing listener
        // returns silently.
        if (adapter == null || loadListener == null) {
            if (null != loadListener && null != adnInfo) {
                pushLogLoadFail(requestId, "-1", "平台未适配:" + adnInfo.getPartnerId());
                loadListener.onLoadFail(-1, "平台未适配:" + adnInfo.getPartnerId());
            }
            return;
        }
        // Refuses with code 4353 when the partner is available but its initializer is not done;
        // the listener is known to be non-null here.
        if (adapter.getPartner().isAvailable() && !adapter.getPartner().getInitializer().isInit()) {
            pushLogLoadFail(requestId, "4353", "请求失败，Partner异常。");
            loadListener.onLoadFail(4353, "请求失败，Partner异常。");
            return;
        }

        // The load task reports a timeout unless it finishes within rtbTimeout
        AtomicBoolean hasReported = new AtomicBoolean(false);
        List tasks = buildTasks(scene, context, hasReported);
        // The completion callback is empty; outcomes reach loadListener through startLoad or
        // onTimeout.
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

    @Override
    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void setSplashAdInteractionListener(SASplashAdMV2.InteractionListener interactionListener) {
        if (interactionListener == null || adapter == null) {
            return;
        }
        // Events are logged before the caller's listener runs: a skip logs both a skip and a
        // close, and a time-over logs only a close.
        adapter.setSplashAdInteractionListener(new SASplashAdMV2.InteractionListener() {
            @Override
            public void onAdClick() {
                pushLogAdClick(requestId);
                interactionListener.onAdClick();
            }

            @Override
            public void onAdShow() {
                pushLogAdShowSuccess(requestId);
                interactionListener.onAdShow();
            }

            @Override
            public void onAdSkip() {
                pushLogAdSkip(requestId);
                pushLogAdClose(requestId);
                interactionListener.onAdSkip();
            }

            @Override
            public void onAdTimeOver() {
                pushLogAdClose(requestId);
                interactionListener.onAdTimeOver();
            }

            @Override
            public void onShowFailure(int code, String message) {
                pushLogAdShowFailure(requestId, String.valueOf(code), message);
                interactionListener.onShowFailure(code, message);
            }
        });
    }

    @Override
    public void showSplashAdInContainer(ViewGroup container, Context context) {
        // Logs the show request, then calls the inner adapter with no null check, so an adapter
        // must exist.
        pushLogAdShow(requestId);
        adapter.showSplashAdInContainer(container, context);
    }

    private void startLoad(AtomicBoolean hasReported, SASceneMV2 scene, Context context, Runnable onComplete) {
        // Set before the inner loadAd so that even a callback fired during that call is caught.
        adapter.setLoadListener(new LoadListener() {
            @Override
            public void onLoadSuccess() {
                // Only the first of success, failure or timeout passes compareAndSet. Each outcome
                // logs, runs the TaskGroup's onComplete, then notifies loadListener.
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
        SdkLogger.logInfo("Splash Ad Start:" + adapter.getPartner().name() + " posId:" + adapter.getAdnInfo().getPartnerPosId());

        pushLogLoadStart(requestId);
        adapter.loadAd(scene, context);
    }

    private void onTimeout(AtomicBoolean hasReported) {
        // Fails with 4356 only if no load callback came first. onComplete is not run, and any
        // later inner callback is dropped.
        if (hasReported.compareAndSet(false, true)) {
            pushLogTimeOut(requestId);
            loadListener.onLoadFail(4356, "请求超时，请检查网络状态。");
        }
    }
}
