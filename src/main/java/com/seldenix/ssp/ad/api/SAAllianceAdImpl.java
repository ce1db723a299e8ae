package com.seldenix.ssp.ad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.banner.SABannerAdLoadListener;
import com.seldenix.ssp.ad.api.draw.SADrawAdLoadListener;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.seldenix.ssp.ad.api.splash.SASplashAdLoadListener;
import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;
import com.seldenix.ssp.ad.utils.SDKLog;
import com.seldenix.ssp.ad.utils.ma.MSDKUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Loads ads from the YT ad server: POST {base}/ad with the app id, the slot, the ad type and count
 * ({base}: the system property MSDKUtil.SERVER_PROPERTY); its answer {"ads":[{adId, price, title,
 * desc, rewardName, rewardAmount}]} becomes the ads. Results arrive on the main thread. Win and
 * loss notices are POSTed to {base}/notice.
 */
class SAAllianceAdImpl implements SAAllianceAd {
    static final int ERROR_NO_POS_ID = 40001;
    static final int ERROR_NO_AD = 40002;
    static final int ERROR_NOT_INIT = 40003;
    static final int ERROR_NETWORK = 40004;

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SAAllianceAdItem ad;

    SAAllianceAdImpl(Activity activity) {
        this.activity = activity;
    }

    private Context context() {
        return activity != null ? activity : SDKApplicationUtils.getInstance().getApplication();
    }

    /**
     * Asks the server for ads; onAds gets at least one, onError gets a code and message. A timeout
     * above 0 gives up after that many ms (onError is then not called: the caller's onTimeOut is).
     */
    private void load(SAAllianceAdParams params, String adType, int timeout, Runnable onTimeout,
                      Consumer<List<SAAllianceAdItem>> onAds, BiConsumer<Integer, String> onError) {
        AtomicBoolean answered = new AtomicBoolean(false);
        Consumer<Runnable> answer = result -> main.post(() -> {
            if (answered.compareAndSet(false, true)) {
                result.run();
            }
        });
        String base = System.getProperty(MSDKUtil.SERVER_PROPERTY);
        if (params == null || TextUtils.isEmpty(params.getPosId())) {
            answer.accept(() -> onError.accept(ERROR_NO_POS_ID, "posId is empty"));
            return;
        }
        if (TextUtils.isEmpty(SAAllianceAdSdk.getAppId())) {
            answer.accept(() -> onError.accept(ERROR_NOT_INIT, "SDK not initialized"));
            return;
        }
        if (TextUtils.isEmpty(base)) {
            answer.accept(() -> onError.accept(ERROR_NETWORK, "no ad server"));
            return;
        }
        if (timeout > 0 && onTimeout != null) {
            main.postDelayed(() -> {
                if (answered.compareAndSet(false, true)) {
                    onTimeout.run();
                }
            }, timeout);
        }
        MSDKUtil.executor.execute(() -> {
            try {
                JSONObject request = new JSONObject().put("appid", SAAllianceAdSdk.getAppId())
                        .put("posId", params.getPosId()).put("adType", adType).put("count", params.getAdCount())
                        .put("userId", params.getUserId()).put("width", params.getExpressViewAcceptedWidth())
                        .put("height", params.getExpressViewAcceptedHeight());
                String text = MSDKUtil.request(base + "/ad", request.toString());
                JSONArray ads = TextUtils.isEmpty(text) ? null : new JSONObject(text).optJSONArray("ads");
                if (ads == null || ads.length() == 0) {
                    answer.accept(() -> onError.accept(ERROR_NO_AD, "no ad"));
                    return;
                }
                List<SAAllianceAdItem> items = new ArrayList<>();
                for (int i = 0; i < ads.length(); i++) {
                    items.add(new SAAllianceAdItem(ads.getJSONObject(i), params, context()));
                }
                answer.accept(() -> {
                    ad = items.get(0);
                    onAds.accept(items);
                });
            } catch (Exception e) {
                SDKLog.e("SAAllianceAd", "load: " + e);
                answer.accept(() -> onError.accept(ERROR_NETWORK, String.valueOf(e.getMessage())));
            }
        });
    }

    @Override
    public void loadSASplashAd(SAAllianceAdParams params, ViewGroup container, int timeout, SASplashAdLoadListener listener) {
        load(params, "splash", timeout, listener::onTimeOut, ads -> {
            listener.onSplashAdLoad(ads.get(0));
            listener.onResourceLoad();
        }, listener::onError);
    }

    @Override
    public void showSplash(ViewGroup container) {
        if (ad != null && container != null) {
            ad.showSplash(container);
        }
    }

    @Override
    public void loadSAInterstitialAd(SAAllianceAdParams params, SAInterstitialAdLoadListener listener) {
        load(params, "interstitial", 0, null, ads -> {
            listener.onInterstitialAdLoad(ads.get(0));
            listener.onResourceLoad();
        }, listener::onError);
    }

    @Override
    public void showInterstitial(Activity activity) {
        if (ad != null) {
            ad.showOver(activity != null ? activity : this.activity);
        }
    }

    @Override
    public void loadSARewardAd(SAAllianceAdParams params, SARewardVideoAdLoadListener listener) {
        load(params, "reward", 0, null, ads -> {
            listener.onRewardVideoAdLoad(ads.get(0));
            listener.onResourceLoad();
        }, listener::onError);
    }

    @Override
    public void showRewardAd(Activity activity) {
        if (ad != null) {
            ad.showOver(activity != null ? activity : this.activity);
        }
    }

    @Override
    public void loadSADrawAd(SAAllianceAdParams params, SADrawAdLoadListener listener) {
        load(params, "draw", 0, null, ads -> {
            listener.onDrawAdLoad(ads.get(0));
            listener.onResourceLoad();
        }, listener::onError);
    }

    @Override
    public void loadSAExpressFeedAd(SAAllianceAdParams params, ViewGroup container, SAExpressFeedAdLoadListener listener) {
        load(params, "express", 0, null, ads -> {
            listener.onExpressFeedAdLoad(new ArrayList<SAExpressFeedAd>(ads));
            listener.onResourceLoad();
        }, listener::onError);
    }

    @Override
    public void loadSABannerAd(SAAllianceAdParams params, ViewGroup container, SABannerAdLoadListener listener) {
        load(params, "banner", 0, null, ads -> {
            listener.onBannerAdLoad(ads.get(0), ads.get(0).getView());
            listener.onResourceLoad();
        }, listener::onError);
    }

    @Override
    public void showBanner(ViewGroup container) {
        if (ad != null && container != null) {
            container.addView(ad.getView());
        }
    }

    @Override
    public void sendWinNotice(float price) {
        notice("win", price, null);
    }

    @Override
    public void sendLossNotice(float winPrice, String reason) {
        notice("loss", winPrice, reason);
    }

    private void notice(String event, float price, String reason) {
        String base = System.getProperty(MSDKUtil.SERVER_PROPERTY);
        if (ad == null || TextUtils.isEmpty(base)) {
            return;
        }
        String adId = ad.adId;
        MSDKUtil.executor.execute(() -> {
            try {
                MSDKUtil.request(base + "/notice", new JSONObject().put("adId", adId).put("event", event)
                        .put("price", price).put("reason", reason).toString());
            } catch (Exception e) {
                SDKLog.e("SAAllianceAd", "notice: " + e);
            }
        });
    }
}
