/*
 * Bridges the SAAllianceAdV2 interface onto the internal multi-network loader. Each load method
 * builds a scene from the caller's params with buildScene, rejects a blank position ID with error
 * 4354, then asks a fresh MultiAdnManager SDK instance to load that ad type. On success the loaded
 * ad is stored in currentAd and handed to the listener inside a type-specific wrapper; on failure
 * the code and message pass straight through. The bidding and show methods then act on whatever
 * currentAd holds, choosing the call by its runtime type, so they only do anything after a load
 * has succeeded.
 */
package alliance.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceNativeFeedAdDataV2;
import com.seldenix.ssp.multi.ad.api.drawv2.SADrawAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.nativeadv2.SANativeFeedAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.nv2.SADrawAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAExpressFeedAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAInterstitialAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SANativeFeedAdDataMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SARewardAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.adapter2.AdOperation;
import ad.adapter2.BaseAdAdapter;
import ad.adapter2.DrawAdAdapter;
import ad.adapter2.ExpressFeedAdAdapter;
import ad.adapter2.InterstitialAdBase;
import ad.adapter2.MultiAdnManager;
import ad.adapter2.NativeFeedAd;
import ad.adapter2.RewardAdBase;

import app.sdklog.AdErrorReporter;
import app.core.util.DisplayUtils;
import app.core.util.SdkLogger;

/**
 * 核心代理适配器入口
 */
public class AllianceAdAdapter implements SAAllianceAdV2 {

    /**
     * Held weakly so this adapter does not keep an Activity or other Context alive; once it is
     * collected, getContext returns null.
     */
    public WeakReference contextRef;
    /**
     * Most recently loaded ad of any type. Each successful load overwrites it, a failed load
     * leaves the previous one in place, and the bidding and show methods dispatch on its runtime
     * type.
     */
    public BaseAdAdapter currentAd;

    public AllianceAdAdapter(Context context) {
        contextRef = new WeakReference(context);
    }

    /**
     * Returns null if the reference is null or its context has been garbage-collected; callers
     * pass the result on without a null check.
     */
    public final Context getContext() {
        if (contextRef != null) {
            return ((Context) (contextRef.get()));
        }
        return null;
    }

    /**
     * Builds the load request. Position ID, mute, user ID and extra info are copied, and shake
     * comes from the global init params when present. Width uses the image width if it is
     * positive, else the express view width, else the screen width in dp. Height falls back only
     * to the express height, so it can stay zero or negative. Example: image 0x200 with express
     * 360x0 gives 360x200, and all zeros give screenWidthDp x 0.
     */
    public final SASceneMV2 buildScene(SAAllianceAdParamsV2 adParams, int timeOut) {
        SASceneMV2.Builder builder = new SASceneMV2.Builder().setPosId(adParams.getPosId())
                .setVideoMuted(adParams.getMute())
                .setUserId(adParams.getUserId())
                .setExtraInfo(adParams.getExtraInfo());


        // Init params may be null; then setEnableShake is skipped and the builder keeps its own
        // setting.
        SAAllianceAdInitParamsV2 params = MultiAdnManager.getInstance().getInitParams();
        if (params != null) {
            builder.setEnableShake(params.isEnableShake());
        }
        int width = adParams.getImageAcceptedWidth();
        int height = adParams.getImageAcceptedHeight();
        // 图片尺寸未设置时使用模板尺寸
        if (width <=0){
            width = adParams.getExpressViewAcceptedWidth();
        }
        if (height <=0){
            height = adParams.getExpressViewAcceptedHeight();
        }
        // Only width gets a screen-size fallback, measured in dp.
        if (width <= 0) {
            width = DisplayUtils.getScreenWidthDp(getContext());
        }
        builder.setExpressViewSize(width, height);

        // A timeout is set only when it is positive. Every load method except splash passes 0, so
        // their scenes never get a timeout from here.
        if (timeOut > 0) {
            builder.setLoadTimeOut(timeOut);
        }
        return builder.build();
    }


    /**
     * Loads one draw ad. The scene is built and logged before the position ID is checked, so an
     * empty ID is still logged. It then fails with code 4354, which goes to AdErrorReporter and to
     * the listener, and the loader is never called.
     */
    @Override
    public void loadSADrawAdV2(SAAllianceAdParamsV2 adParams, final SADrawAdLoadListenerV2 listener) {
        SASceneMV2 scene = buildScene(adParams, 0);
        SdkLogger.logInfo("开始加载DrawAd :" + scene.getPosId());
        if (TextUtils.isEmpty(adParams.getPosId())) {
            int errorCode = 4354;
            String errorMsg = "请求失败，请检查是否设置代码位ID。";
            AdErrorReporter.report(errorCode, errorMsg);
            listener.onError(errorCode, errorMsg);
            return;
        }
        // A new SDK object is requested for each load. The anonymous callback writes into this
        // adapter's currentAd, so the latest success wins no matter which load started first.
        MultiAdnManager.newAdnSdk().loadDrawAd(getContext(), scene, new AdOperation.LoadCallback() {
            public void onLoaded(DrawAdAdapter data) {
                SdkLogger.logInfo("DrawAd Load Success: " + data.getPartner().name());
                currentAd = data;
                listener.onDrawAdLoad(new AllianceDrawAdAdapter(data));
            }

            @Override
            public void onFailure(int code, String message) {
                SdkLogger.logInfo("DrawAd Load failed code:" + code + " msg:" + message);
                listener.onError(code, message);
            }

            // The result arrives untyped and is cast; a result of any other type throws
            // ClassCastException here.
            @Override
            public void onSuccess(Object result) {
                onLoaded((DrawAdAdapter) result);
            }
        });
    }

    /**
     * Loads a template feed ad. The single loaded ad is wrapped and delivered as a one-element
     * list, because the listener takes a list.
     */
    @Override
    public void loadSAExpressFeedAdV2(SAAllianceAdParamsV2 adParams, ViewGroup container, final SAExpressFeedAdLoadListenerV2 listener) {
        SASceneMV2 scene = buildScene(adParams, 0);
        SdkLogger.logInfo("开始加载模板信息流 :" + scene.getPosId());
        if (TextUtils.isEmpty(adParams.getPosId())) {
            int errorCode = 4354;
            String errorMsg = "请求失败，请检查是否设置代码位ID。";
            AdErrorReporter.report(errorCode, errorMsg);
            listener.onError(errorCode, errorMsg);
            return;
        }
        MultiAdnManager.newAdnSdk().loadExpressFeedAd(getContext(), scene, new AdOperation.LoadCallback() {
            public void onLoaded(ExpressFeedAdAdapter data) {
                SdkLogger.logInfo("FeedExpressAd Load Success: " + data.getPartner().name());
                currentAd = data;
                List<SAExpressFeedAdV2> resultList = new ArrayList<>();
                resultList.add(new AllianceExpressFeedAdAdapter(data));
                listener.onExpressFeedAdLoad(resultList);
            }

            @Override
            public void onFailure(int code, String message) {
                SdkLogger.logInfo("FeedExpressAd Load failed code:" + code + " msg:" + message);
                listener.onError(code, message);
            }

            @Override
            public void onSuccess(Object result) {
                onLoaded((ExpressFeedAdAdapter) result);
            }
        });
    }

    /**
     * Loads an interstitial. showInterstitialV2 shows it later only while it is still currentAd.
     */
    @Override
    public void loadSAInterstitialAdV2(SAAllianceAdParamsV2 adParams, final SAInterstitialAdLoadListenerV2 listener) {
        SASceneMV2 scene = buildScene(adParams, 0);
        SdkLogger.logInfo("开始加载插屏 :" + scene.getPosId());
        if (TextUtils.isEmpty(adParams.getPosId())) {
            int errorCode = 4354;
            String errorMsg = "请求失败，请检查是否设置代码位ID。";
            AdErrorReporter.report(errorCode, errorMsg);
            listener.onError(errorCode, errorMsg);
            return;
        }
        MultiAdnManager.newAdnSdk().loadInterstitialAd(getContext(), scene, new AdOperation.LoadCallback() {
            public void onLoaded(InterstitialAdBase data) {
                SdkLogger.logInfo("InterstitialAd Load Success: " + data.getPartner().name());
                currentAd = data;
                listener.onInterstitialAdLoad(new AllianceInterstitialAdAdapter(data));
            }

            @Override
            public void onFailure(int code, String message) {
                SdkLogger.logInfo("InterstitialAd Load failed code:" + code + " msg:" + message);
                listener.onError(code, message);
            }

            @Override
            public void onSuccess(Object result) {
                onLoaded((InterstitialAdBase) result);
            }
        });
    }

    @Override
    public void loadSANativeFeedAdV2(SAAllianceAdParamsV2 adParams, final SANativeFeedAdLoadListenerV2 listener) {
        // A null listener ends the call silently: no scene is built, and nothing is logged or
        // reported.
        if (listener == null) {
            return;
        }
        SASceneMV2 scene = buildScene(adParams, 0);
        SdkLogger.logInfo("开始加载自渲染 :" + scene.getPosId());
        if (TextUtils.isEmpty(adParams.getPosId())) {
            int errorCode = 4354;
            String errorMsg = "请求失败，请检查是否设置代码位ID。";
            AdErrorReporter.report(errorCode, errorMsg);
            listener.onError(errorCode, errorMsg);
            return;
        }
        MultiAdnManager.newAdnSdk().loadNativeFeedAd(getContext(), scene, new AdOperation.LoadCallback() {
            // As on the other paths, the loaded ad becomes currentAd, so bidding notices reach it.
            public void onLoaded(NativeFeedAd data) {
                currentAd = data;
                SdkLogger.logInfo("SelfRenderAd Load Success: " + data.getPartner().name());
                listener.onNativeFeedAdLoad(new SAAllianceNativeFeedAdDataV2(data));
            }

            @Override
            public void onFailure(int code, String message) {
                SdkLogger.logInfo("SelfRenderAd Load failed code:" + code + " msg:" + message);
                listener.onError(code, message);
            }

            @Override
            public void onSuccess(Object result) {
                onLoaded((NativeFeedAd) result);
            }
        });
    }

    /**
     * Loads a rewarded video. showRewardAdV2 shows it later only if no other ad type has been
     * loaded on this adapter since.
     */
    @Override
    public void loadSARewardAdV2(SAAllianceAdParamsV2 adParams, final SARewardVideoAdLoadListenerV2 listener) {
        SASceneMV2 scene = buildScene(adParams, 0);
        SdkLogger.logInfo("开始加载激励 :" + scene.getPosId());
        if (TextUtils.isEmpty(adParams.getPosId())) {
            int errorCode = 4354;
            String errorMsg = "请求失败，请检查是否设置代码位ID。";
            AdErrorReporter.report(errorCode, errorMsg);
            listener.onError(errorCode, errorMsg);
            return;
        }
        MultiAdnManager.newAdnSdk().loadRewardAd(getContext(), scene, new AdOperation.LoadCallback() {
            public void onLoaded(RewardAdBase data) {
                SdkLogger.logInfo("RewardAd Load Success: " + data.getPartner().name());
                currentAd = data;
                listener.onRewardVideoAdLoad(new AllianceRewardAdAdapter(data));
            }

            @Override
            public void onFailure(int code, String message) {
                SdkLogger.logInfo("RewardAd Load failed code:" + code + " msg:" + message);
                listener.onError(code, message);
            }

            @Override
            public void onSuccess(Object result) {
                onLoaded((RewardAdBase) result);
            }
        });
    }

    /**
     * The only load path that passes its timeout to buildScene, so a positive value becomes the
     * scene's load timeout.
     */
    @Override
    public void loadSASplashAdV2(SAAllianceAdParamsV2 adParams, ViewGroup container, int timeout, final SASplashAdLoadListenerV2 listener) {
        SASceneMV2 scene = buildScene(adParams, timeout);
        // Logs the position ID from the raw params, not from the scene.
        SdkLogger.logInfo("开始加载开屏 :" + adParams.getPosId());
        if (TextUtils.isEmpty(adParams.getPosId())) {
            int errorCode = 4354;
            String errorMsg = "请求失败，请检查是否设置代码位ID。";
            AdErrorReporter.report(errorCode, errorMsg);
            listener.onError(errorCode, errorMsg);
            return;
        }
        MultiAdnManager.newAdnSdk().loadSplashAd(getContext(), scene, new AdOperation.LoadCallback() {
            // The loader returns ad.adapter2.SplashAdAdapter, and this package's SplashAdAdapter
            // of the same simple name wraps it for the listener.
            public void onLoaded(ad.adapter2.SplashAdAdapter data) {
                SdkLogger.logInfo("SplashAd Load Success: " + data.getPartner().name());
                currentAd = data;
                listener.onSplashAdLoad(new SplashAdAdapter(data));
            }

            @Override
            public void onFailure(int code, String message) {
                SdkLogger.logInfo("SplashAd Load failed code:" + code + " msg:" + message);
                listener.onError(code, message);
            }

            @Override
            public void onSuccess(Object result) {
                onLoaded((ad.adapter2.SplashAdAdapter) result);
            }
        });
    }

    /**
     * Forwards a bidding-loss notice to currentAd by testing its type in a fixed order: reward,
     * splash, interstitial, draw, express feed, native feed. Only the first match is called. If
     * currentAd is null or matches none of these types, the notice is dropped.
     */
    @Override
    public void notifyBiddingLose(float after, CurrencyEnumV2 currency, AdnTypeEnumV2 adn, LoseReasonEnumV2 reason, HashMap map) {
        if (currentAd instanceof SARewardAdMV2) {
            ((SARewardAdMV2) currentAd).notifyBiddingLose(after, currency, adn, reason, map);
        } else if (currentAd instanceof SASplashAdMV2) {
            ((SASplashAdMV2) currentAd).notifyBiddingLose(after, currency, adn, reason, map);
        } else if (currentAd instanceof SAInterstitialAdMV2) {
            ((SAInterstitialAdMV2) currentAd).notifyBiddingLose(after, currency, adn, reason, map);
        } else if (currentAd instanceof SADrawAdMV2) {
            ((SADrawAdMV2) currentAd).notifyBiddingLose(after, currency, adn, reason, map);
        } else if (currentAd instanceof SAExpressFeedAdMV2) {
            ((SAExpressFeedAdMV2) currentAd).notifyBiddingLose(after, currency, adn, reason, map);
        } else if (currentAd instanceof SANativeFeedAdDataMV2) {
            ((SANativeFeedAdDataMV2) currentAd).notifyBiddingLose(after, currency, adn, reason, map);
        }
    }

    /**
     * Uses the same type dispatch as notifyBiddingLose, without a loss reason. Because currentAd
     * holds only the latest load, the notice always goes to the most recently loaded ad.
     */
    @Override
    public void notifyBiddingWin(float after, CurrencyEnumV2 currency, AdnTypeEnumV2 adn, HashMap map) {
        if (currentAd instanceof SARewardAdMV2) {
            ((SARewardAdMV2) currentAd).notifyBiddingWin(after, currency, adn, map);
        } else if (currentAd instanceof SASplashAdMV2) {
            ((SASplashAdMV2) currentAd).notifyBiddingWin(after, currency, adn, map);
        } else if (currentAd instanceof SAInterstitialAdMV2) {
            ((SAInterstitialAdMV2) currentAd).notifyBiddingWin(after, currency, adn, map);
        } else if (currentAd instanceof SADrawAdMV2) {
            ((SADrawAdMV2) currentAd).notifyBiddingWin(after, currency, adn, map);
        } else if (currentAd instanceof SAExpressFeedAdMV2) {
            ((SAExpressFeedAdMV2) currentAd).notifyBiddingWin(after, currency, adn, map);
        } else if (currentAd instanceof SANativeFeedAdDataMV2) {
            ((SANativeFeedAdDataMV2) currentAd).notifyBiddingWin(after, currency, adn, map);
        }

    }

    @Override
    public void showFeedAdV2(ViewGroup feedContainer) {

    }

    /**
     * Does nothing unless currentAd is an interstitial.
     */
    @Override
    public void showInterstitialV2(Activity activity) {
        if (currentAd instanceof SAInterstitialAdMV2) {
            ((SAInterstitialAdMV2) currentAd).showInterstitialAdInActivity(activity);
        }
    }

    /**
     * Does nothing unless currentAd is a rewarded ad.
     */
    @Override
    public void showRewardAdV2(Activity activity) {
        if (currentAd instanceof SARewardAdMV2) {
            ((SARewardAdMV2) currentAd).showRewardAdInActivity(activity);
        }
    }

    /**
     * Shows the ad in the given container with this adapter's own context, which is null once that
     * context has been collected.
     */
    @Override
    public void showSplashV2(ViewGroup container) {
        if (currentAd instanceof SASplashAdMV2) {
            ((SASplashAdMV2) currentAd).showSplashAdInContainer(container, getContext());
        }
    }
}
