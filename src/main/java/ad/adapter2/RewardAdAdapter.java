/*
 * Wraps one partner's reward ad behind RewardAdBase. The constructor finds the partner from the
 * ADNDetailInfo and creates the matching implementation by class name. The wrapper then forwards
 * load, show, bidding and interaction calls to it, pushing a log under its request id at each
 * step. Each load runs as a single task in a TaskGroup with rtbTimeout, and a per-load
 * AtomicBoolean lets only the first of success, failure or timeout reach loadListener. When no
 * implementation was created, most calls return early, give NONE or false, or report a load
 * failure.
 */
package ad.adapter2;

import android.app.Activity;
import android.content.Context;

import com.seldenix.ssp.multi.ad.api.nv2.SARewardAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.bean.ADNDetailInfo;
import com.seldenix.ssp.multi.ad.bean.RewardInfoV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import app.core.util.AdapterFactory;
import app.core.util.PriceUtils;
import app.core.util.SdkLogger;
import app.core.util.TaskGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import partner.AdPartner;
import model.AdType;

public class RewardAdAdapter extends RewardAdBase {
    /**
     * Cache of the discounted price. Zero means "not computed yet", so a real price of 0 is
     * recomputed on each call.
     */
    public float ecpmCache = 0;
    /**
     * Cache of the raw parsed price, with the same rule that zero means unset.
     */
    public float adEcpmCache = 0;
    public RewardAdBase rewardAd;
    public String requestId;
    public ADNDetailInfo detailInfo;
    /**
     * Timeout passed to TaskGroup for each load, copied from the detail info.
     */
    public int rtbTimeout;
    public RewardAdBase.RewardLoadListener loadListener;


    /**
     * Stamps the request id onto the detail info before anything else uses it. The reward class is
     * created from the partner's map in AdPartner.splashAdapters only when that map has a REWARD
     * entry and the partner is available. Otherwise rewardAd stays null and only an info log is
     * written.
     */
    public RewardAdAdapter(ADNDetailInfo detailInfo, String requestId) {
        detailInfo.setRequestId(requestId);
        this.detailInfo = detailInfo;
        setAdnDetailInfo(detailInfo);
        this.requestId = requestId;
        rtbTimeout = detailInfo.getRtbTimeout();
        AdPartner partner = AdPartner.fromId(detailInfo.getPartnerId());
        Map<AdType, String> typeClassMap = AdPartner.splashAdapters.get(partner);
        if (null != typeClassMap && typeClassMap.containsKey(AdType.REWARD) && partner.isAvailable()) {
            rewardAd = (RewardAdBase) AdapterFactory.createInstance(typeClassMap.get(AdType.REWARD));
        }

        if (null != rewardAd) {
            rewardAd.setAdnDetailInfo(detailInfo);
        } else {
            SdkLogger.logInfo("未适配平台ID:"+detailInfo.getPartnerId());
        }
    }


    /**
     * Returns the cache once it is positive. For the YT partner, the raw parsed price is returned
     * as is. For other partners, the wrapped ad's eCPM string goes with the detail rate to
     * PriceUtils.calculateDiscountedPrice, and the result is cached. Without a wrapped ad or
     * detail info, it returns the cached 0.
     */
    public float computeEcpm() {
        if (null == rewardAd || null == detailInfo || ecpmCache > 0) {
            return ecpmCache;
        }

        if (rewardAd.getPartner().getId().equals(AdPartner.YT.getId())) {
            return computeAdEcpm();
        } else {
            return ecpmCache = PriceUtils.calculateDiscountedPrice(rewardAd.getEcpm(), detailInfo.getRate());
        }
    }

    /**
     * Parses the wrapped ad's eCPM string and caches it once the parsed value is positive. Without
     * a wrapped ad it returns the unset 0.
     */
    public float computeAdEcpm() {
        if (null == rewardAd || adEcpmCache > 0) {
            return adEcpmCache;
        }
        return adEcpmCache = PriceUtils.parsePrice(rewardAd.getEcpm());
    }

    /**
     * The computed price as text; for example, a computed 12.5 becomes "12.5".
     */
    @Override
    public String getEcpm() {
        return String.valueOf(computeEcpm());
    }

    @Override
    public AdPartner getPartner() {
        if (null == rewardAd) {
            return AdPartner.NONE;
        }
        return rewardAd.getPartner();
    }

    /**
     * Three outcomes. With no implementation, it reports a -1 failure, but only when a listener
     * and detail info are set. If the partner is available but its initializer has not finished,
     * it reports 4353 without loading. Otherwise it starts one loader task with rtbTimeout. The
     * task calls the listener itself, so the completion action given to TaskGroup does nothing.
     */
    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        if (null == rewardAd) {
            if (null != loadListener && null != detailInfo) {
                pushLogLoadFail(requestId,"-1", "平台未适配:"+detailInfo.getPartnerId());
                loadListener.onLoadFail(-1, "平台未适配:"+detailInfo.getPartnerId());
            }
            return;
        }
        if (rewardAd.getPartner().isAvailable() && !rewardAd.getPartner().getInitializer().isInit()) {
            String msgStr = "请求失败，Partner异常。";
            pushLogLoadFail(requestId,String.valueOf(4353),msgStr);
            if (null != loadListener) {
                loadListener.onLoadFail(4353,msgStr);
            }
        } else {
            // Shared by the task and the timeout. Whichever sets it first delivers the only result
            // for this load.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            List<TaskGroup.Task> loaders = buildLoaders(scene,context,atomicBoolean);
            TaskGroup group = new TaskGroup(loaders, () -> {
            }, rtbTimeout, () -> onLoadTimeout(atomicBoolean));
            group.start();
        }
    }




    /**
     * Builds a one-task list. The task gets the TaskGroup callback, which loadWithListener runs
     * when the first result arrives.
     */
    public final List<TaskGroup.Task> buildLoaders(SASceneMV2 scene, Context context,
                                              AtomicBoolean atomicBoolean) {
        List<TaskGroup.Task> list = new ArrayList<>();
        list.add(callback -> loadWithListener(atomicBoolean, context, scene, callback));
        return list;
    }

    /**
     * Reports 4356 only when no success or failure has been delivered yet. After a result the flag
     * is already set, so the timeout does nothing.
     */
    private void onLoadTimeout(AtomicBoolean canBack) {
        if (canBack.compareAndSet(false, true)) {
            String errMsg = "请求超时，请检查网络状态。";
            pushLogTimeOut(requestId);
            loadListener.onLoadFail(4356, errMsg);
        }
    }

    /**
     * Installs its own listener on the wrapped ad before starting the load, so a result that
     * arrives at once still has a receiver. A callback delivers only if it wins the flag: it then
     * logs, runs the task callback and forwards to this adapter's loadListener. A result that
     * comes after the timeout is dropped.
     */
    private void loadWithListener(AtomicBoolean atomicBoolean, Context context,
                                  SASceneMV2 scene, Runnable callback) {
        final RewardAdAdapter parent = this;
        rewardAd.setLoadListener(new RewardLoadListener() {
            @Override
            public void onLoadSuccess() {
                if (atomicBoolean.compareAndSet(false, true)) {
                    // Computing both prices here fills their caches from the loaded ad's eCPM.
                    pushLogLoadSuccess(requestId,computeAdEcpm(),computeEcpm());
                    callback.run();
                    parent.loadListener.onLoadSuccess();
                }
            }

            @Override
            public void onLoadFail(int errorCode, String errorMsg) {
                if (atomicBoolean.compareAndSet(false, true)) {
                    pushLogLoadFail(requestId,String.valueOf(errorCode),errorMsg);
                    callback.run();
                    parent.loadListener.onLoadFail(errorCode, errorMsg);
                }
            }
        });

        SdkLogger.logInfo("Reward Ad Start:" + rewardAd.getPartner().name() +
                " posId:" + rewardAd.getAdnInfo().getPartnerPosId() );
        pushLogLoadStart(requestId);
        rewardAd.loadAd(context, scene);
    }


    @Override
    public boolean isReady() {
        if (null == rewardAd) {
            return false;
        }
        return rewardAd.isReady();
    }

    @Override
    public void destroy() {
        if (null == rewardAd) {
            return;
        }
        rewardAd.destroy();
    }

    @Override
    public void showRewardAdInActivity(Activity activity) {
        // Logs the show before forwarding it to the wrapped ad.
        pushLogAdShow(requestId);
        rewardAd.showRewardAdInActivity(activity);
    }

    @Override
    public void notifyBiddingLose(float ecpm, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType,
                                  LoseReasonEnumV2 reason, HashMap extra) {
        if (null == rewardAd) {
            return;
        }
        rewardAd.notifyBiddingLose(ecpm, currency, adnType, reason, extra);
    }

    @Override
    public void notifyBiddingWin(float ecpm, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType,
                                 HashMap extra) {
        if (null == rewardAd) {
            return;
        }
        rewardAd.notifyBiddingWin(ecpm, currency, adnType, extra);
    }

    @Override
    public void setLoadListener(RewardLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * A null listener or a missing implementation installs nothing. Otherwise the caller's
     * listener is wrapped so that clicks, closes, shows and show errors are logged under requestId
     * before being passed on. Reward verification is passed on without a log.
     */
    @Override
    public void setRewardAdInteractionListener(SARewardAdMV2.InteractionListener listener) {
        if (null == listener) {
            return;
        }
        if (null == rewardAd) {
            return;
        }
        rewardAd.setRewardAdInteractionListener(new SARewardAdMV2.InteractionListener() {
            @Override
            public void onAdClick() {
                pushLogAdClick(requestId);
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                pushLogAdClose(requestId);
                listener.onAdClose();
            }

            @Override
            public void onAdError(int errCode, String errMsg) {
                pushLogAdShowFailure(requestId,String.valueOf(errCode),errMsg);
                listener.onAdError(errCode,errMsg);
            }

            @Override
            public void onAdRewardVerify(RewardInfoV2 rewardInfo) {
                listener.onAdRewardVerify(rewardInfo);
            }

            @Override
            public void onAdShow() {
                pushLogAdShowSuccess(requestId);
                listener.onAdShow();
            }
        });
    }
}
