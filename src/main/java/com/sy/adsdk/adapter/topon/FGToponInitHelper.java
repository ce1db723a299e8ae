/*
 * Starts the FG ad SDK once per process on behalf of the TopOn mediation layer and reports the
 * result to every waiting MediationInitCallback. initSDK checks the context and whether the SDK is
 * already ready, then calls initFGSdk. initFGSdk either answers at once, queues the caller while a
 * start is running, or builds a config and starts the SDK. Both start results and the early
 * validation failures call notifyInitResult, which answers the queued callbacks and clears the
 * in-progress flag. A failed start leaves isInited false, so a later initSDK call tries again. The
 * custom controller passed to the SDK forwards privacy and device-data questions to an optional
 * caller-supplied SYCustomController.
 */
package com.sy.adsdk.adapter.topon;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.MediationInitCallback;
import com.sy.adsdk.SYAdSdk;
import com.sy.adsdk.SYUnstableOuterApi;
import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdSdkInitCallback;
import com.sy.adsdk.api.SYCustomController;
import com.sy.adsdk.api.SYLocation;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FGToponInitHelper {

    public static String AGG_SDK_NAME = "topon";
    private static volatile FGToponInitHelper sInstance;

    /**
     * Set only after a successful start; together with SYAdSdk.isSdkReady() it decides whether
     * callers are answered without starting again.
     */
    private final AtomicBoolean isInited = new AtomicBoolean(false);
    Context applicationContext;
    /**
     * Callbacks that arrived while a start was running; emptied after each result.
     */
    private final CopyOnWriteArrayList<MediationInitCallback> mInitCallbackList = new CopyOnWriteArrayList<>();
    private final Object mLock = new Object();
    /**
     * True from the start attempt until notifyInitResult or the outer catch resets it; while true,
     * new callers are queued instead of starting a second time.
     */
    private final AtomicBoolean isInitializing = new AtomicBoolean(false);
    /**
     * Optional delegate consulted by ToponSYCustomController on every call, so setting it later
     * still changes later answers.
     */
    private SYCustomController customController;

    public String getNetworkVersion() {
        return SYAdSdk.getSDKVersion();
    }

    public String getNetworkName() {
        return "FG";
    }

    /**
     * Each override asks the delegate when one is set and otherwise uses the base class default.
     * Most of them also fall back to the default when the delegate throws. getOaid,
     * isCanReadApplist and isCanUseOaid have no try block, so an exception from the delegate
     * reaches the caller.
     */
    private class ToponSYCustomController extends SYCustomController {

        @Override
        public String getAndroidId() {
            try {
                if (customController != null) {
                    String androidId = customController.getAndroidId();
                    // A null or empty id from the delegate is returned as "" rather than falling
                    // back to the default.
                    if (TextUtils.isEmpty(androidId)) {
                        return "";
                    }
                    return androidId;
                }
            } catch (Throwable tr) {

            }
            return super.getAndroidId();
        }

        @Override
        public List<String> getApplist() {
            try {
                if (customController != null) {
                    return customController.getApplist();
                }
            } catch (Throwable tr) {

            }
            return super.getApplist();
        }

        @Override
        public String getImei() {
            try {
                if (customController != null) {
                    return customController.getImei();
                }
            } catch (Throwable tr) {
            }
            return super.getImei();
        }

        @Override
        public String getOaid() {
            if (customController != null) {
                return customController.getOaid();
            }
            return super.getOaid();
        }

        @Override
        public boolean isCanReadApplist() {
            if (customController != null) {
                return customController.isCanReadApplist();
            }
            return super.isCanReadApplist();
        }

        @Override
        public boolean isCanUseAndroidId() {
            try {
                if (customController != null) {
                    return customController.isCanUseAndroidId();
                }
            } catch (Throwable tr) {

            }
            return super.isCanUseAndroidId();
        }

        /**
         * Always the base class answer; the delegate is not consulted here.
         */
        @Override
        public boolean isCanUseIPAddress() {
            return super.isCanUseIPAddress();
        }

        @Override
        public boolean isCanUseLocation() {
            try {
                if (customController != null) {
                    return customController.isCanUseLocation();
                }
            } catch (Throwable tr) {

            }
            return super.isCanUseLocation();
        }

        @Override
        public boolean isCanUseOaid() {
            if (customController != null) {
                return customController.isCanUseOaid();
            }
            return super.isCanUseOaid();
        }

        @Override
        public boolean isCanUsePhoneState() {
            try {
                if (customController != null) {
                    return customController.isCanUsePhoneState();
                }
            } catch (Throwable tr) {

            }
            return super.isCanUsePhoneState();
        }

        @Override
        public boolean isCanUseWifiState() {
            try {
                if (customController != null) {
                    return customController.isCanUseWifiState();
                }
            } catch (Throwable tr) {

            }
            return super.isCanUseWifiState();
        }

        @Override
        public SYLocation getSYLocation() {
            try {
                if ( customController != null) {
                    SYLocation syLocation = customController.getSYLocation();
                    if (syLocation != null) {
                        // Returns a new SYLocation holding only latitude and longitude, not the
                        // delegate's own object.
                        SYLocation location = new SYLocation();
                        location.setLatitude(syLocation.getLatitude());
                        location.setLongitude(syLocation.getLongitude());
                        return location;
                    }
                }
            } catch (Throwable tr) {

            }
            return super.getSYLocation();
        }
    }

    private FGToponInitHelper() {
    }

    /**
     * App id and secret come from the TopOn server extras; debug logging follows TopOn's network
     * log setting.
     */
    private SYAdInitConfig buildConfig(Map<String, Object> extra) {
        FGToponRequestInfo requestInfo = FGToponRequestInfo.from(extra, null);
        SYAdInitConfig adInitConfig = new SYAdInitConfig.Builder().setAppId(requestInfo.appId)
                .setAppSecret(requestInfo.appSecret).setDebug(ATSDK.isNetworkLogDebug()).setSupportMultiProcess(true)
                .setAllowShowNotification(true).setCustomController(new ToponSYCustomController()).build();
        return adInitConfig;
    }

    /**
     * Double-checked lazy singleton; the volatile field makes the instance fully built before
     * other threads see it.
     */
    public static FGToponInitHelper getInstance() {
        if (sInstance == null) {
            synchronized (FGToponInitHelper.class) {
                if (sInstance == null) {
                    sInstance = new FGToponInitHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized on this instance, so the checks and the queueing below do not interleave
     * between callers; the SDK result arrives later through the start callback.
     */
    private synchronized void initFGSdk(final MediationInitCallback callback, Map<String, Object> extra, Context context) {
        try {
            final long ts = System.currentTimeMillis();
            if (FGToponLogs.isDebug()) {
                FGToponLogs.d("FGAdSDK init start, isInitializing =" + isInitializing.get()
                        + ", fg adapter ver=1.0.8"
                        + ", fg version=" + SYAdSdk.getSDKVersion()
                        + ", topon version=" + ATSDK.getSDKVersionName());
            }
            // The callback is invoked synchronously in this branch.
            if (SYAdSdk.isSdkReady() || isInited.get()) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
            if (isInitializing.get()) {// 正在初始化中
                // The callback may be null here; notifyInitResult skips null entries.
                mInitCallbackList.add(callback);
                return;
            }
            // From this point every return path has to reset the flag, which the notifyInitResult
            // calls and the outer catch do.
            isInitializing.compareAndSet(false, true);
            // The callers in this class pass a checked context, but extra can still be null.
            if (extra == null || context == null) {
                FGToponLogs.d("FGAdSDK init fail, params is empty");
                if (callback != null) {
                    callback.onFail("初始化失败, 参数为空");
                }
                notifyInitResult(false, "初始化失败, 参数为空");
                return;
            }
            Application application = null;
            // Only an Application context is accepted; any other application context ends in
            // failure.
            if (context.getApplicationContext() instanceof Application) {
                application = (Application) context.getApplicationContext();
            }
            if (application == null) {
                FGToponLogs.d("FGAdSDK init must receiver Application");
                if (callback != null) {
                    callback.onFail("fg sdk init must receiver Application");
                }
                notifyInitResult(false, "fg sdk init must receiver Application");
                return;
            }
            SYAdInitConfig config = buildConfig(extra);
            SYAdSdk.init(application, config);
            // Personalised ads are turned on only when TopOn's status equals 1.
            SYAdSdk.setPersonalRecommend(ATSDK.getPersionalizedAdStatus() == 1);

            SYAdSdk.start(new SYAdSdkInitCallback() {
                @Override
                public void onFail(int code, String msg) {
                    try {
                        // Time from the start of initFGSdk to the result, reported along with the
                        // failure.
                        final long cost = System.currentTimeMillis() - ts;
                        FGToponLogs.d("FGAdSDK init fail code=" + code + ", message=" + msg);
                        if (callback != null) {
                            try {
                                callback.onFail(msg);
                            } catch (Throwable e) {
                                FGToponLogs.e(e);
                            }
                        }
                        // Queued callers get the same message as the direct caller.
                        notifyInitResult(false, msg);
                        SYUnstableOuterApi.onThirdAggSdkInitFail("topon", cost, code, msg,
                                "1.0.8", ATSDK.getSDKVersionName());
                    } catch (Throwable e) {
                        FGToponLogs.e(e);
                    }
                }

                @Override
                public void onSuccess() {
                    try {
                        final long cost = System.currentTimeMillis() - ts;
                        // Set before any callback runs, so a callback that calls initSDK again is
                        // answered at once.
                        isInited.compareAndSet(false, true);
                        if (FGToponLogs.isDebug()) {
                            FGToponLogs.d("FGAdSDK init success");
                        }
                        if (callback != null) {
                            try {
                                callback.onSuccess();
                            } catch (Throwable e) {
                                FGToponLogs.e(e);
                            }
                        }
                        notifyInitResult(true, "");
                        SYUnstableOuterApi.onThirdAggSdkInitSuccess("topon", cost,
                                "1.0.8", ATSDK.getSDKVersionName());
                    } catch (Throwable e) {
                        FGToponLogs.e(e);
                    }
                }
            });
        } catch (Throwable e) {
            FGToponLogs.e(e);
            // Lets a later call retry after an unexpected exception.
            isInitializing.compareAndSet(true, false);
        }
    }

    /**
     * Each queued callback is guarded on its own, so one throwing does not stop the rest.
     */
    private synchronized void notifyInitResult(boolean success, String errorMsg) {
        try {
            for (MediationInitCallback item : mInitCallbackList) {
                if (item != null) {
                    try {
                        if (success) {
                            item.onSuccess();
                        } else {
                            item.onFail(errorMsg);
                        }
                    } catch (Throwable e) {
                        FGToponLogs.e(e);
                    }
                }
            }
        } catch (Throwable e) {
            FGToponLogs.e(e);
        } finally {
            // The list is cleared and the flag reset even if the loop throws.
            try {
                mInitCallbackList.clear();
                isInitializing.compareAndSet(true, false);
            } catch (Throwable e) {
                FGToponLogs.e(e);
            }
        }
    }

    /**
     * Entry point from the TopOn adapter; a null context fails at once without touching the shared
     * state.
     */
    public void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback) {
        if (FGToponLogs.isDebug()) {
            FGToponLogs.d("initializeADN context=" + context + ", serviceExtras=" + serviceExtras);
        }
        if (context == null) {
            FGToponLogs.d("FGAdSDK init fail, context is empty");
            if (callback != null) {
                callback.onFail("FGAdSDK init fail, context is empty");
            }
            return;
        }
        // Fast path: an already ready SDK answers at once without taking any lock.
        if (!SYAdSdk.isSdkReady() && !isInited.get()) {// 初始化
            // The application context is stored before the start and is then passed to initFGSdk.
            synchronized (mLock) {
                applicationContext = context.getApplicationContext();
                initFGSdk(callback, serviceExtras, applicationContext);
            }
        } else {// 已初始化
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * Should be set before ad requests; the controller is read on each query, not copied.
     */
    public void setCustomController(SYCustomController customController) {
        this.customController = customController;
    }
}
