/*
 * Initialises the Fission ad SDK for this ad network and turns the host's init parameters into the
 * SDK's device-data provider and permission switches. init checks that the partner app id and
 * extra info are set. If the SDK is already initialised it returns early; otherwise it builds a
 * FissionConfig from getParamsV2(), using createFissionRuntime and createSensitivityController.
 * The base class learns the outcome only through callInitSuccess or callInitFailed, either at once
 * for early exits and exceptions or later from the SDK's init callback.
 */
package com.seldenix.ssp.multi.ad.core.custom.fission;

import android.content.Context;
import android.text.TextUtils;

import ad.adapter2.AdNetworkBase;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import partner.AdPartner;
import app.core.util.SdkLogger;
import com.zm.fissionsdk.api.FissionConfig;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSensitivityController;
import com.zm.fissionsdk.api.interfaces.IFissionRuntime;
import com.zm.fissionsdk.api.interfaces.IFissionWxMiniProgramListener;

@SDKKeepV2
public class FissionSDKManager extends AdNetworkBase {

    /**
     * The runtime's getters read params on every call, so later changes to the params object are
     * seen. A null params makes each getter that reads custom values return an empty string or 0.
     */
    public final IFissionRuntime createFissionRuntime(SAAllianceAdInitParamsV2 params) {
        return new IFissionRuntime() {

            @Override
            public String getUid() {
                // The user id is always empty, whatever params holds.
                return "";
            }

            @Override
            public String getOAid() {
                // A non-empty custom OAID takes precedence. Otherwise, if OAID collection is
                // disabled, the fixed constant below is returned. If OAID is enabled but no custom
                // value is given, or params is null, the result is empty.
                if (params != null) {
                    if (!TextUtils.isEmpty(params.getCustomOAID())) {
                        return params.getCustomOAID();
                    } else if (!params.isEnableOAID()) {
                        return "00000000000000000000000000000001";
                    }
                }
                return "";
            }

            @Override
            public String getMac() {
                // Only null is checked here, so an empty custom MAC is passed through, which gives
                // the same result as the empty fallback.
                if (params != null && params.getCustomMac() != null) {
                    return params.getCustomMac();
                }
                return "";
            }

            @Override
            public int getNetworkType() {
                // Network type, carrier and device type are fixed constants that do not depend on
                // params.
                return 2;
            }

            @Override
            public int getCarrier() {
                return 1;
            }

            @Override
            public int getDeviceType() {
                return 1;
            }

            @Override
            public double getLongitude() {
                // The custom location is read as [latitude, longitude]. For example, {31.2, 121.5}
                // gives longitude 121.5 here and latitude 31.2 below. An array with fewer than two
                // entries gives 0 for both.
                if (params != null && params.getCustomLocation() != null && params.getCustomLocation().length >= 2) {
                    return params.getCustomLocation()[1];
                }
                return 0;
            }

            @Override
            public double getLatitude() {
                if (params != null && params.getCustomLocation() != null && params.getCustomLocation().length >= 2) {
                    return params.getCustomLocation()[0];
                }
                return 0;
            }

            @Override
            public String getImei() {
                // Unlike MAC and Android id, IMEI uses an emptiness check, so an empty custom IMEI
                // also falls back to the empty default.
                if (params != null && !TextUtils.isEmpty(params.getCustomIMEI())) {
                    return params.getCustomIMEI();
                }
                return "";
            }

            @Override
            public String getAndroidId() {
                if (params != null && params.getCustomAndroidId() != null) {
                    return params.getCustomAndroidId();
                }
                return "";
            }

            @Override
            public boolean isLogin() {
                return true;
            }
        };
    }

    /**
     * Each host privacy flag maps onto one SDK permission switch: the Wi-Fi-state flag controls
     * network-state access and the IMEI flag controls phone-state reading. params is dereferenced
     * directly, so it must be non-null, as init ensures.
     */
    public final FissionSensitivityController createSensitivityController(SAAllianceAdInitParamsV2 params) {
        return new FissionSensitivityController.Builder()
                .setCanGetAndroidId(params.isEnableAndroidId())
                .setCanGetOaid(params.isEnableOAID())
                .setCanGetLocation(params.isEnableLocation())
                .setCanReadPhoneState(params.isEnableIMEI())
                .setCanGetNetworkState(params.isEnableWifiState())
                .setCanGetAppList(params.isCanUseInstallAppList())
                .build();
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.FISSION;
    }

    public String getPartnerVer() {
        return FissionSdk.getSdkVersionName();
    }

    @Override
    public void init(Context context) {
        // The extra info is passed to the SDK as its token. This null check runs before isInit, so
        // a missing value fails with -1 even when the SDK is already initialised.
        String partnerAppId = getPartnerAppId();
        String extInfo = getExtInfo();

        if (partnerAppId == null || extInfo == null) {
            callInitFailed(-1,
                    "appId or appToken is null");
            return;
        }

        // A repeat call reports success at once without initialising the SDK again.
        if (isInit()) {
            callInitSuccess();
            return;
        }

        try {
            SAAllianceAdInitParamsV2 params = getParamsV2();
            if (params != null) {
                // The debug, personalised-recommendation and shake switches come from params.
                // Notifications, download toasts and multi-process loading are always turned off.
                FissionConfig config = new FissionConfig.Builder()
                        .setAppId(partnerAppId)
                        .setToken(extInfo)
                        .setDebug(params.isEnableDebugMode())
                        .setAllowShowNotification(false)
                        .setWxMiniProgramListener(
                                new IFissionWxMiniProgramListener() {
                                    @Override
                                    public void onLaunchWechatMinProgram(
                                            String username,
                                            String path,
                                            String ext
                                    ) {

                                    }

                                    @Override
                                    public void onLaunchWxOpenBusinessView(
                                            String businessType,
                                            String extraData
                                    ) {

                                    }
                                }
                        )
                        .setShowDownloadToast(false)
                        .setFissionRuntime(createFissionRuntime(params))  //授权控制
                        .setSensitivityController(createSensitivityController(params)) //授权控制
                        .addGlobalConfig("personalRecommend",params.isEnablePersonalized()) //个性化推荐开关
                        .addGlobalConfig("sensorEnable",params.isEnableShake())    //是否支持摇一摇
                        .setSupportMultiProcess(false)  //是否支持多进程广告加载
                        .build();

                // Initialisation finishes asynchronously, and the callback forwards the SDK's own
                // code and message on failure.
                FissionSdk.init(context, config, new FissionSdk.InitCallback() {
                    @Override
                    public void onSuccess() {
                        SdkLogger.logError("FissionSDKManager", "Fission SDK Init onSuccess");
                        callInitSuccess();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        SdkLogger.logError("FissionSDKManager", "Fission SDK Init onFailed " + "code:" + code + " msg:"+ msg);
                        callInitFailed(code, msg);
                    }
                });
            } else {
                callInitFailed(-1,
                        "init params is null");
            }
        } catch (Exception e) {
            // Any exception thrown while building the config or starting init is reported with the
            // fixed code 4358 and the exception's message.
            callInitFailed(4358,
                    "init error:" + e.getMessage());
        }
    }
}
