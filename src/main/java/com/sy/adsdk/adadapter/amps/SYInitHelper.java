/*
 * Initialises the SY ad SDK for AMPS channel adapters and passes one result to every caller.
 * initSDK answers at once when the SDK class is missing or the SDK is already ready. Otherwise
 * initFGSdk does one of three things: it succeeds immediately, queues the callback behind an init
 * already in progress, or checks the context and config, builds an SYAdInitConfig through
 * buildConfig and starts the SDK. The start callbacks answer the caller that began the init first.
 * notifyInitResult then gives the same result to the queued callbacks, clears the queue and resets
 * isInitializing, so a failed init can be tried again. AMPSSYCustomController answers the SDK's
 * privacy queries from the mediation privacy config.
 */
package com.sy.adsdk.adadapter.amps;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.sy.adsdk.SYAdSdk;
import com.sy.adsdk.SYUnstableOuterApi;
import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdSdkInitCallback;
import com.sy.adsdk.api.SYCustomController;
import com.sy.adsdk.api.SYLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSPrivacyConfig;
import xyz.calretra.amps.config.model.AMPSLocation;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.common.tool.utils.SystemUtil;

public class SYInitHelper {

    /**
     * Aggregator name passed when the adapter reports media requests and no-receive losses.
     */
    public static String AGG_SDK_NAME = "amps";
    /**
     * Lazily created shared helper. volatile makes the created instance visible across threads.
     */
    private static volatile SYInitHelper instance;
    /**
     * Extra SDK settings taken from the "fg_sdk_config" entry of the local extra map. When that
     * map is null, the previously read value is kept.
     */
    private Map<String, Object> mSdkConfig = null;
    /**
     * Becomes true only on a successful start and is never reset, so later calls succeed at once.
     */
    private final AtomicBoolean isInited = new AtomicBoolean(false);
    /**
     * Callbacks from calls that arrived while an init was in progress; the list is emptied after
     * each result.
     */
    private final CopyOnWriteArrayList<IAMPSChannelInitCallBack> mInitCallbackList = new CopyOnWriteArrayList<>();
    /**
     * Held by initSDK around initFGSdk, in addition to initFGSdk's own monitor.
     */
    private final Object mLock = new Object();
    /**
     * True from the moment an init begins until notifyInitResult runs for it.
     */
    private final AtomicBoolean isInitializing = new AtomicBoolean(false);

    /**
     * The app id, debug flag and privacy controller come from the adapter config, and the secret
     * comes from "appSecret". Multi-process and notification support are always on. With no
     * settings map the secret is empty; with a map that lacks the key, concatenation gives the
     * string "null".
     */
    private SYAdInitConfig buildConfig(AMPSInitAdapterConfig adapterConfig) {
        if (adapterConfig.getLocalExtraMap() != null) {
            mSdkConfig = (Map<String, Object>) adapterConfig.getLocalExtraMap().get("fg_sdk_config");
        }

        String secretId = "";
        if (mSdkConfig != null) {
            secretId = mSdkConfig.get("appSecret") + "";
        }

        SYAdInitConfig.Builder builder = new SYAdInitConfig.Builder()
                .setAppId(adapterConfig.getAppId())
                .setAppSecret(secretId)
                .setDebug(adapterConfig.isDebug())
                .setSupportMultiProcess(true)
                .setAllowShowNotification(true)
                .setCustomController(new AMPSSYCustomController(adapterConfig.getPrivacyConfig()));

        return builder.build();

    }

    /**
     * Returns the shared helper and creates it on the first call. The method is synchronized, so
     * only one thread can create it.
     */
    public static synchronized SYInitHelper getInstance() {
        if (instance == null) {
            synchronized (SYInitHelper.class) {
                instance = new SYInitHelper();
            }
        }
        return instance;
    }

    /**
     * The order of checks matters. A ready or already-inited SDK succeeds at once, and an init in
     * progress only queues the callback. Only after both checks is the in-progress flag set and
     * the input checked, and every early failure reports to both the caller and the queue.
     */
    private synchronized void initFGSdk(AMPSInitAdapterConfig adapterConfig, final IAMPSChannelInitCallBack channelInitCallBack) {
        try {
            final long startTime = System.currentTimeMillis();
            try {
                if (adapterConfig != null) {
                    // Sets the adapter's debug logging from the config for all later log calls.
                    FGAMPSLogs.debug = adapterConfig.isDebug();
                }
                if (FGAMPSLogs.debug) {
                    FGAMPSLogs.print("FGAdSDK init start" + " isInitializing=" + isInitializing.get() + ", fg version=" + SYAdSdk.getSDKVersion() + ", fg adapter ver=1.0.9, amps version=" + AMPSSDK.getSdkVersion() +
                            ",thread=" + Thread.currentThread().getName());
                }
            } catch (Throwable ignored) {
                FGAMPSLogs.e(ignored);

            }

            // Checked again here because another call may have finished init after initSDK's own
            // check.
            if (SYAdSdk.isSdkReady() || isInited.get()) {
                if (channelInitCallBack != null) {
                    channelInitCallBack.successCallBack();
                }
                return;
            }
            if (isInitializing.get()) {
                // The queued callback gets its result later from notifyInitResult, which skips a
                // null entry.
                mInitCallbackList.add(channelInitCallBack);
                return;
            }
            //set FG Init status
            isInitializing.compareAndSet(false, true);

            Context context = AMPSSDK.getContext();
            // A missing context or config, or an empty app id, fails with the init-error code.
            // notifyInitResult also clears the in-progress flag that was just set.
            if (context == null || adapterConfig == null || TextUtils.isEmpty(adapterConfig.getAppId())) {
                AMPSErrorCode.ChannelErrorEnum channelError = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR;
                String distributeCode = channelError.getErrorCode();
                String distributeMsg = channelError.getErrorMsg();

                if (channelInitCallBack != null) {
                    channelInitCallBack.failCallBack(new AMPSError(distributeCode, distributeMsg));
                }
                notifyInitResult(false, distributeCode, distributeMsg);
                return;
            }

            Application application = null;
            // The SDK is given the Application. When the application context is not an
            // Application, init fails with its own code and message.
            if (context.getApplicationContext() instanceof Application) {
                application = (Application) context.getApplicationContext();
            }
            if (application == null) {
                if (channelInitCallBack != null) {
                    channelInitCallBack.failCallBack(new AMPSError("1008001", "fg sdk init must receiver Application"));
                }
                notifyInitResult(false, "1008001", "fg sdk init must receiver Application");
                return;
            }
            // Init, the personal-recommend setting and start run in that order. The outcome
            // arrives only through the start callback, so isInitializing stays true until
            // onSuccess or onFail runs.
            SYAdSdk.init(application, buildConfig(adapterConfig));
            SYAdSdk.setPersonalRecommend(adapterConfig.isPersonalRecommend());
            SYAdSdk.start(new SYAdSdkInitCallback() {
                @Override
                public void onSuccess() {
                    try {
                        long endTime = System.currentTimeMillis();
                        // Wall-clock milliseconds since initFGSdk began, sent with the success
                        // report.
                        long initCost = endTime - startTime;
                        // Set before any callback runs, so a caller that re-enters from a callback
                        // sees the SDK as inited.
                        SYInitHelper.this.isInited.compareAndSet(false, true);
                        if (FGAMPSLogs.debug) {
                            FGAMPSLogs.d(" FGAdSDK init success");
                        }
                        if (channelInitCallBack != null) {
                            try {
                                channelInitCallBack.successCallBack();
                            } catch (Throwable ignored) {
                            }
                        }
                        // The caller that began the init is answered first, then the queued
                        // callbacks, which also resets isInitializing.
                        notifyInitResult(true, "0", "");
                        SYUnstableOuterApi.onThirdAggSdkInitSuccess("amps", initCost, "1.0.9", AMPSSDK.getSdkVersion());
                    } catch (Throwable ignore) {
                    }
                }

                // isInited stays false, so once notifyInitResult has cleared isInitializing, the
                // next initSDK call starts a fresh init.
                @Override
                public void onFail(int code, String message) {
                    try {
                        long endTime = System.currentTimeMillis();
                        long initCost = endTime - startTime;
                        FGAMPSLogs.d(" FGAdSDK init fail code=" + code + ", message=" + message);
                        if (channelInitCallBack != null) {
                            try {
                                channelInitCallBack.failCallBack(new AMPSError(String.valueOf(code), message));
                            } catch (Throwable ignored) {
                            }
                        }
                        notifyInitResult(false, code + "", message);
                        SYUnstableOuterApi.onThirdAggSdkInitFail("amps", initCost, code, message, "1.0.9", AMPSSDK.getSdkVersion());
                    } catch (Throwable ignore) {
                    }
                }
            });
        } catch (Throwable tr) {
            // An exception before start returns fails the caller and the queued callbacks of the
            // init in progress, and notifyInitResult resets the in-progress flag so a later call
            // can begin a new init.
            if (isInitializing.get()) {
                AMPSErrorCode.ChannelErrorEnum channelError = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR;
                if (channelInitCallBack != null) {
                    try {
                        channelInitCallBack.failCallBack(new AMPSError(channelError.getErrorCode(), channelError.getErrorMsg()));
                    } catch (Throwable ignored) {
                    }
                }
                notifyInitResult(false, channelError.getErrorCode(), channelError.getErrorMsg());
            }
        }
    }

    /**
     * Calls each queued callback with the same result, skipping nulls and swallowing throws so the
     * rest still run. It then clears the queue and the in-progress flag.
     */
    private synchronized void notifyInitResult(boolean isSuccess, String error, String message) {
        try {
            for (IAMPSChannelInitCallBack back : mInitCallbackList) {
                try {
                    if (back != null) {
                        if (isSuccess) {
                            back.successCallBack();
                        } else {
                            // Each failure callback gets its own AMPSError with the same code and
                            // message.
                            back.failCallBack(new AMPSError(error, message));
                        }
                    }

                } catch (Throwable ignored) {

                }
            }
        } catch (Throwable tr) {
        }
        try {
            mInitCallbackList.clear();
        } catch (Throwable tr) {
            return;
        }
        try {
            isInitializing.compareAndSet(true, false);
        } catch (Throwable exception) {

        }
    }

    /**
     * Entry point for adapters and the mediation class. It fails with the not-imported code when
     * the SDK class is absent, succeeds at once when the SDK is ready or inited, and otherwise
     * starts or joins an init.
     */
    public void initSDK(AMPSInitAdapterConfig adapterConfig, IAMPSChannelInitCallBack channelInitCallBack) {
        try {
            // Looks up the SDK's main class by name, so a missing SDK is reported as an error
            // instead of failing on first use.
            boolean hasSDKJar = SystemUtil.hasSdk("com.sy.adsdk.SYAdSdk");
            if (!hasSDKJar) {
                if (channelInitCallBack != null) {
                    AMPSErrorCode.ChannelErrorEnum channelError = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_SDK_NOT_IMPORT;
                    channelInitCallBack.failCallBack(new AMPSError(channelError.getErrorCode(), channelError.getErrorMsg()));
                }
                return;
            }
            if (!SYAdSdk.isSdkReady() && !isInited.get()) {
                synchronized (mLock) {
                    // initFGSdk repeats the ready check under the lock, because this check runs
                    // outside it.
                    initFGSdk(adapterConfig, channelInitCallBack);
                }
            } else {
                if (channelInitCallBack != null) {
                    channelInitCallBack.successCallBack();
                }
            }
        } catch (Throwable ignored) {
        }
    }

    //设置隐私合规控制
    private class AMPSSYCustomController extends SYCustomController {
        /**
         * Source of every privacy answer. When it is null, each query falls back to the
         * SYCustomController default, and most guarded getters also fall back when the config
         * throws.
         */
        private AMPSPrivacyConfig privacyConfig;

        public AMPSSYCustomController(AMPSPrivacyConfig privacyConfig) {
            this.privacyConfig = privacyConfig;
        }

        @Override
        public boolean isCanUsePhoneState() {
            try {
                if (privacyConfig != null) {
                    return privacyConfig.isCanUsePhoneState();
                }
            } catch (Throwable ignored) {
            }

            return super.isCanUsePhoneState();
        }

        @Override
        public String getImei() {
            try {
                if (privacyConfig != null) {
                    return privacyConfig.getDevImei();
                }
            } catch (Throwable ignored) {
            }

            return super.getImei();
        }

        @Override
        public boolean isCanUseWifiState() {
            try {
                if (privacyConfig != null) {
                    return privacyConfig.isCanUseWifiState();
                }
            } catch (Throwable ignored) {
            }

            return super.isCanUseWifiState();
        }

        @Override
        public boolean isCanUseLocation() {
            try {
                if (privacyConfig != null) {
                    return privacyConfig.isCanUseLocation();
                }
            } catch (Throwable ignored) {
            }

            return super.isCanUseLocation();
        }

        @Override
        public SYLocation getSYLocation() {
            // Copies the latitude and longitude and uses the location type as provider. A missing
            // location falls back to the default.
            try {
                if (privacyConfig != null) {
                    AMPSLocation ampsLocation = privacyConfig.getLocation();
                    if (ampsLocation != null) {
                        SYLocation location = new SYLocation();
                        location.setLatitude(ampsLocation.getLatitude());
                        location.setLongitude(ampsLocation.getLongitude());
                        location.setProvider(ampsLocation.getType());

                        return location;
                    }
                }
            } catch (Throwable ignored) {
            }
            return super.getSYLocation();
        }

        @Override
        public boolean isCanUseAndroidId() {
            try {
                if (privacyConfig != null) {
                    return privacyConfig.isCanUseAndroidId();
                }
            } catch (Throwable ignored) {
            }

            return super.isCanUseAndroidId();
        }

        @Override
        public String getAndroidId() {
            try {
                if (privacyConfig != null) {
                    return privacyConfig.getAndroidId();
                }
            } catch (Throwable ignored) {
            }

            return super.getAndroidId();
        }

        @Override
        public boolean isCanUseOaid() {
            // No exception guard here, unlike the getters above, so a throw from the config
            // reaches the SDK.
            if (privacyConfig != null) {
                return privacyConfig.isCanUseOaid();
            }
            return super.isCanUseOaid();
        }

        @Override
        public boolean isCanReadApplist() {
            // Answers with the config's app-list permission.
            if (privacyConfig != null) {
                return privacyConfig.isCanUseAppList();
            }

            return super.isCanReadApplist();
        }

        @Override
        public List<String> getApplist() {
            // Returns the package names of the configured app list. A null or empty list gives the
            // default instead of an empty result.
            try {
                if (privacyConfig != null) {
                    List<PackageInfo> packageInfoList = privacyConfig.getAppList();
                    if (packageInfoList != null && !packageInfoList.isEmpty()) {
                        List<String> packageName = new ArrayList<>();
                        for (PackageInfo info : packageInfoList) {
                            packageName.add(info.packageName);
                        }
                        return packageName;
                    }
                }
            } catch (Throwable ignored) {
            }

            return super.getApplist();
        }

        @Override
        public boolean isCanUseIPAddress() {
            // The one query here that never reads the privacy config.
            return super.isCanUseIPAddress();
        }

        @Override
        public String getOaid() {
            if (privacyConfig != null) {
                return privacyConfig.getDevOaid();
            }
            return super.getOaid();
        }
    }

}
