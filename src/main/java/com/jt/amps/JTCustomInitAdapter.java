/*
 * Translates AMPS init parameters into a ValnoLix init configuration, starts the ValnoLix SDK and
 * reports the outcome through the AMPS callback. initSDK runs in a fixed order: it checks that the
 * SDK is present, returns early when ValnoLix is already initialised, validates the context and
 * app id, reads an app token from the local extra map, then builds the config. The privacy
 * controller in that config comes from a static field shared by getPrivacyConfig and
 * setCustomPrivacyConfig. getPrivacyConfig builds a controller only when the field is still null,
 * so a custom controller must be stored before the first initSDK to be used.
 */
package com.jt.amps;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.ValnoLixInitConfig;
import com.valnolix.ads.core.ValnoLixLocation;
import com.valnolix.ads.core.ValnoLixPrivacyController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.model.AMPSLocation;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;

/**
 * Bridges AMPS channel initialisation to the ValnoLix SDK. All ad adapters share one instance through
 * getInstance.
 */
public class JTCustomInitAdapter extends AMPSChannelInitMediation {
    /**
     * Key inside the jt_local_config map whose value is cast to String and passed to ValnoLix as
     * the token.
     */
    public static final String APP_TOKEN = "appToken";
    /**
     * Outer key of the local extra map that holds this channel's settings; initSDK looks it up
     * first.
     */
    public static final String KEY_CONFIG = "jt_local_config";
    private static JTCustomInitAdapter instance;
    /**
     * Static, so one controller is shared by every adapter instance and kept across initSDK calls;
     * it stays null until it is built or set.
     */
    private static ValnoLixPrivacyController jtPrivacyConfig;

    /**
     * Because the whole static method is synchronized, concurrent first calls run one at a time
     * and only one instance is created.
     */
    public synchronized static JTCustomInitAdapter getInstance() {
        if (instance == null) {
            synchronized (JTCustomInitAdapter.class) {
                instance = new JTCustomInitAdapter();
            }
        }
        return instance;
    }

    @Override
    public void initSDK(final AMPSInitAdapterConfig params, IAMPSChannelInitCallBack callBack) {
        try {
            // Checked before any ValnoLix call, so when a subclass reports the SDK absent the
            // caller gets the not-imported error rather than the generic init error.
            if (isSDKNonExits()) {
                initSDKFail(callBack, new AMPSError(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_SDK_NOT_IMPORT.getErrorCode(),
                        AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_SDK_NOT_IMPORT.getErrorMsg()));
                return;
            }

            // Once ValnoLix has finished init, later calls report success without initialising again.
            // Every ad load can therefore call this cheaply.
            if (ValnoLixAdSdk.isInitComplete()) {
                initSDKSuccess(callBack);
                return;
            }

            Context context = AMPSSDK.getContext();
            // Context, params and app id are all required, and any missing one gives the generic
            // init error. params is also checked here before the privacy controller captures it.
            if (context == null || params == null || TextUtils.isEmpty(params.getAppId())) {
                initSDKFail(callBack, new AMPSError(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorCode(),
                        AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorMsg()));
                return;
            }
            // For a local extra map of {jt_local_config: {appToken: "abc"}} the token becomes
            // "abc". If either map is absent, this initial value is kept, while an inner map
            // without appToken gives null.
            String jtAppToken = "";
            Map<String, Map<String, Object>> mapMap = params.getLocalExtraMap();
            if (mapMap != null) {
                Map<String, Object> map = mapMap.get(KEY_CONFIG);
                if (map != null) {
                    // A non-String value makes this cast throw, and the catch below turns that
                    // into the init error callback.
                    jtAppToken = (String) map.get(APP_TOKEN);
                }
            }

            // The privacy controller is the cached one, so the params from the first call that
            // built it keep deciding privacy answers for later inits.
            ValnoLixInitConfig initConfig = new ValnoLixInitConfig.Builder()
                    .setEnable(params.isDebug())
                    .setAppId(params.getAppId())
                    .setToken(jtAppToken)
                    .setPrivateController(getPrivacyConfig(params))
                    .setNeedPersonalRecommend(params.isPersonalRecommend())
                    .build();

            ValnoLixAdSdk.getInstance().init(context, initConfig);
            // Success is reported as soon as init returns without throwing; no separate completion
            // signal is awaited here.
            initSDKSuccess(callBack);
        } catch (Throwable t) {
            // Catching Throwable turns errors such as missing classes into a failure callback
            // instead of letting them propagate into the ad load.
            initSDKFail(callBack, new AMPSError(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorCode(),
                    AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorMsg()));
        }
    }

    @Override
    public String getNetworkName() {
        // The interstitial adapter uses this name as the prefix of its log tag.
        return "valnolix";
    }

    @Override
    public String getNetworkVersion() {
        return ValnoLixAdSdk.getVersionName();
    }

    /**
     * This class always returns false, so initSDK goes on to the ValnoLix calls unless a subclass
     * overrides it.
     */
    public boolean isSDKNonExits() {
        return false;
    }


    /**
     * Returns the cached controller if there is one, whether it was built here earlier or supplied
     * through setCustomPrivacyConfig. Otherwise it builds one bound to these params and caches it.
     */
    private ValnoLixPrivacyController getPrivacyConfig(final AMPSInitAdapterConfig params) {
        if (jtPrivacyConfig != null) {
            return jtPrivacyConfig;
        }

        // Each override reads the AMPS privacy config at call time. It falls back to the ValnoLix
        // default when that config is null.
        jtPrivacyConfig = new ValnoLixPrivacyController() {
            @Override
            public boolean isCanGetOaid() {
                if (params.getPrivacyConfig() != null) {
                    return params.getPrivacyConfig().isCanUseOaid();
                }
                return super.isCanGetOaid();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                if (params.getPrivacyConfig() != null) {
                    return params.getPrivacyConfig().isCanUseWriteExternal();
                }
                return super.isCanUseWriteExternal();
            }

            @Override
            public boolean isCanUseLocation() {
                if (params.getPrivacyConfig() != null) {
                    return params.getPrivacyConfig().isCanUseLocation();
                }
                return super.isCanUseLocation();
            }

            @Override
            public boolean isCanGetAppList() {
                if (params.getPrivacyConfig() != null) {
                    return params.getPrivacyConfig().isCanUseAppList();
                }
                return super.isCanGetAppList();
            }

            @Override
            public boolean isCanUseAndroidId() {
                if (params.getPrivacyConfig() != null) {
                    return params.getPrivacyConfig().isCanUseAndroidId();
                }
                return super.isCanUseAndroidId();
            }

            @Override
            public String getOaid() {
                if (params.getPrivacyConfig() != null) {
                    return params.getPrivacyConfig().getDevOaid();
                }
                return super.getOaid();
            }

            @Override
            public List<String> getAppList() {
                // ValnoLix expects package names, so only packageName is taken from each PackageInfo.
                if (params.getPrivacyConfig() != null && params.getPrivacyConfig().getAppList() != null) {
                    // For example, PackageInfo entries for packages a.b and c.d become the list
                    // [a.b, c.d]. A null app list falls back to the default instead.
                    List<PackageInfo> packageInfoList = params.getPrivacyConfig().getAppList();
                    List<String> appList = new ArrayList<>();
                    for (PackageInfo packageInfo : packageInfoList) {
                        appList.add(packageInfo.packageName);
                    }
                    return appList;
                }
                return super.getAppList();
            }

            @Override
            public String getAndroidId() {
                if (params.getPrivacyConfig() != null) {
                    return params.getPrivacyConfig().getAndroidId();
                }
                return super.getAndroidId();
            }

            @Override
            public ValnoLixLocation getLocation() {
                if (params.getPrivacyConfig() != null && params.getPrivacyConfig().getLocation() != null) {
                    final AMPSLocation ampsLocation = params.getPrivacyConfig().getLocation();
                    // A new wrapper is built on each call, and it converts longitude and latitude
                    // with String.valueOf each time they are read.
                    ValnoLixLocation valnoLixLocation = new ValnoLixLocation() {

                        @Override
                        public String getLongitude() {
                            return String.valueOf(ampsLocation.getLongitude());
                        }

                        @Override
                        public String getLatitude() {
                            return String.valueOf(ampsLocation.getLatitude());
                        }
                    };
                    return valnoLixLocation;
                }
                return super.getLocation();
            }
        };
        return jtPrivacyConfig;
    }


    /**
     * 设置隐私自定义类
     * 通常此操作应在初始化前设置
     */
    public static void setCustomPrivacyConfig(ValnoLixPrivacyController jtPrivacyConfig) {
        // The controller is handed to ValnoLix only during init, and init is skipped once complete. A
        // controller set afterwards is therefore not seen by the running SDK.
        JTCustomInitAdapter.jtPrivacyConfig = jtPrivacyConfig;
    }
}
