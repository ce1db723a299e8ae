/*
 * Wraps one partner's interstitial adapter for a single request described by an ADNDetailInfo. The
 * constructor picks the adapter class registered for the partner's interstitial type and tags it
 * with the detail and request id. loadAd then runs the adapter load as one TaskGroup task bounded
 * by the detail's rtb timeout. A shared AtomicBoolean lets only the first of success, failure or
 * timeout reach the caller's listener. Show, bidding and interaction calls are forwarded to the
 * adapter with event logs added, and the price is exposed as an eCPM adjusted by the detail's
 * rate.
 */
package ad.adapter2;

import android.app.Activity;
import android.content.Context;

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

public class MultiInterstitialAd extends InterstitialAdBase {
    public InterstitialAdBase adnAd;
    public InterstitialLoadListener loadListener;
    public ADNDetailInfo detailInfo;
    public String requestId;
    public int timeout;
    /**
     * Price parsed from the adapter and cached once positive; 0 means not yet known.
     */
    public float baseEcpm = 0;
    /**
     * Rate-adjusted price for non-YT partners, cached once positive.
     */
    public float adjustedEcpm = 0;

    public MultiInterstitialAd(ADNDetailInfo detailInfo, String requestId) {
        // The request id is written into the shared detail object before it is handed to this
        // wrapper and to the adapter.
        detailInfo.setRequestId(requestId);
        this.detailInfo = detailInfo;
        setAdnDetailInfo(detailInfo);
        this.requestId = requestId;
        this.timeout = detailInfo.getRtbTimeout();
        AdPartner partner = AdPartner.fromId(detailInfo.getPartnerId());
        // The adapter class name is looked up in the partner's adapter map. A partner missing from
        // the map, lacking an INTERSTITIAL entry or not available leaves adnAd null.
        Map<AdType, String> adTypeMap = AdPartner.splashAdapters.get(partner);
        if (null != adTypeMap && adTypeMap.containsKey(AdType.INTERSTITIAL) && partner.isAvailable()) {
            adnAd = (InterstitialAdBase) AdapterFactory.createInstance(adTypeMap.get(AdType.INTERSTITIAL));
        }
        if (adnAd != null) {
            adnAd.setAdnDetailInfo(detailInfo);
        } else {
            SdkLogger.logInfo("未适配平台ID:" + detailInfo.getPartnerId());
        }
    }

    @Override
    public void loadAd(final Context context, final SASceneMV2 params) {
        // Without an adapter, the failure is reported only when a listener and a detail are
        // present; otherwise the call returns silently.
        if (adnAd == null) {
            if (loadListener != null && detailInfo != null) {
                pushLogLoadFail(requestId, "-1", "平台未适配:" + detailInfo.getPartnerId());
                loadListener.onLoadFail(-1, "平台未适配:" + detailInfo.getPartnerId());
            }
            return;
        }
        // An available partner whose initializer has not finished init fails fast with 4353
        // instead of starting a load.
        if (adnAd.getPartner().isAvailable() && !adnAd.getPartner().getInitializer().isInit()) {
            pushLogLoadFail(requestId, "4353", "请求失败，Partner异常。");
            if (loadListener != null) {
                loadListener.onLoadFail(4353, "请求失败，Partner异常。");
            }
            return;
        }

        // Shared by the adapter callbacks and the timeout; whichever sets it first delivers the
        // only result.
        final AtomicBoolean done = new AtomicBoolean(false);
        List<TaskGroup.Task> tasks = buildLoadTasks(params, context, done);

        // The finishing action is empty because results come from the adapter callbacks; only the
        // timeout slot does work.
        new TaskGroup(
                tasks,
                () -> {
                },
                timeout,
                () -> {
                    onTimeout(done);
                }
        ).start();

    }

    private void onTimeout(AtomicBoolean done) {

        // Does nothing if the adapter already answered. setLoadListener must have been called
        // first, since the listener is invoked without a check.
        if (done.compareAndSet(false, true)) {
            pushLogTimeOut(requestId);
            loadListener.onLoadFail(4356, "请求超时，请检查网络状态。");
        }
    }

    public final List<TaskGroup.Task> buildLoadTasks(SASceneMV2 params, Context mContext, AtomicBoolean done) {
        List<TaskGroup.Task> result = new ArrayList<>();
        result.add(onDone -> loadPartnerAd(done, mContext, params, onDone));

        return result;
    }

    private void loadPartnerAd(AtomicBoolean done, Context mContext, SASceneMV2 params, Runnable onDone) {
        // The listener is installed before adnAd.loadAd so that a callback fired during that call
        // is still caught. In each branch onDone runs before the caller is told. A late callback
        // after a timeout is dropped by the flag.
        adnAd.setLoadListener(new InterstitialLoadListener() {
            @Override
            public void onLoadSuccess() {
                if (done.compareAndSet(false, true)) {
                    // Logs the raw price next to the adjusted one from computeEcpm.
                    pushLogLoadSuccess(getRequestId(MultiInterstitialAd.this), getBaseEcpm(), computeEcpm());
                    onDone.run();
                    getLoadListener(MultiInterstitialAd.this).onLoadSuccess();
                }
            }

            @Override
            public void onLoadFail(int code, String msg) {
                if (done.compareAndSet(false, true)) {
                    pushLogLoadFail(getRequestId(MultiInterstitialAd.this), code + "", msg);
                    onDone.run();
                    getLoadListener(MultiInterstitialAd.this).onLoadFail(code, msg);
                }
            }
        });
        SdkLogger.logInfo("Interstitial Ad Start:" + adnAd.getPartner().name() + " posId:" + adnAd.getAdnInfo().getPartnerPosId());
        pushLogLoadStart(requestId);
        adnAd.loadAd(mContext, params);
    }


    @Override
    public boolean isReady() {
        if (adnAd != null) {
            return adnAd.isReady();
        } else {
            return false;
        }
    }

    @Override
    public void destroy() {
        if (adnAd != null) {
            adnAd.destroy();
        }
    }

    @Override
    public void notifyBiddingLose(float winEcpm, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, LoseReasonEnumV2 reason, HashMap<String, Object> params) {
        if (adnAd == null) return;
        adnAd.notifyBiddingLose(winEcpm, currency, adnType, reason, params);
    }

    @Override
    public void notifyBiddingWin(float winEcpm, CurrencyEnumV2 currency, AdnTypeEnumV2 adn, HashMap<String, Object> params) {
        if (adnAd == null) return;
        adnAd.notifyBiddingWin(winEcpm, currency, adn, params);
    }

    @Override
    public void setInterstitialAdInteractionListener(final InteractionListener interactionListener) {
        if (interactionListener == null) return;
        if (adnAd == null) return;
        adnAd.setInterstitialAdInteractionListener(new InteractionListener() {
            @Override
            public void onAdShow() {
                pushLogAdShowSuccess(getRequestId(MultiInterstitialAd.this));
                interactionListener.onAdShow();
            }

            @Override
            public void onAdClick() {
                pushLogAdClick(getRequestId(MultiInterstitialAd.this));
                interactionListener.onAdClick();

            }

            @Override
            public void onAdDismiss() {
                pushLogAdClose(getRequestId(MultiInterstitialAd.this));
                interactionListener.onAdDismiss();
            }

            @Override
            public void onAdError(int errCode, String errMsg) {
                pushLogAdShowFailure(getRequestId(MultiInterstitialAd.this), String.valueOf(errCode), errMsg);
                interactionListener.onAdError(errCode, errMsg);
            }

            @Override
            public void onSkippedVideo() {

                // Skipped-video events are forwarded without a log entry.
                interactionListener.onSkippedVideo();
            }
        });
    }

    @Override
    public void setLoadListener(InterstitialLoadListener listener) {
        loadListener = listener;
    }

    /**
     * These helpers read the fields at call time, so a listener set after loading starts still
     * receives the result.
     */
    private static InterstitialLoadListener getLoadListener(MultiInterstitialAd multiInterstitialAd) {
        return multiInterstitialAd.loadListener;
    }

    private static String getRequestId(MultiInterstitialAd multiInterstitialAd) {
        return multiInterstitialAd.requestId;
    }

    @Override
    public void showInterstitialAdInActivity(Activity activity) {
        // Assumes a wrapped adapter exists, which a true isReady implies. The show attempt is
        // logged before delegating.
        pushLogAdShow(requestId);
        adnAd.showInterstitialAdInActivity(activity);
    }

    @Override
    public AdPartner getPartner() {
        // Without an adapter this reports AdPartner.NONE rather than null.
        if (adnAd == null) return AdPartner.NONE;
        return adnAd.getPartner();
    }

    @Override
    public String getEcpm() {
        return computeEcpm() + "";
    }

    public float getBaseEcpm() {
        // A parsed value of 0 or less is not cached, so the next call parses again.
        if (null != adnAd && !(baseEcpm > 0)) {
            baseEcpm = PriceUtils.parsePrice(adnAd.getEcpm());
        }
        return baseEcpm;
    }

    public float computeEcpm() {
        // YT partners get the base price unchanged and never fill adjustedEcpm. Other partners
        // apply the detail's rate once and reuse the cached value while it is positive. With no
        // adapter or detail the stored value, 0 at first, is returned.
        if (null != adnAd && null != detailInfo && !(adjustedEcpm > 0)) {
            if (adnAd.getPartner().getId().equals(AdPartner.YT.getId())) {
                return getBaseEcpm();
            } else {
                adjustedEcpm = PriceUtils.calculateDiscountedPrice(adnAd.getEcpm(), detailInfo.getRate());
            }
        }
        return adjustedEcpm;
    }
}
