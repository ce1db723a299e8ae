/*
 * Initializes the partner ad SDK for the host's ad network layer. init reports success at once if
 * the SDK is already initialized. Otherwise it runs a task on the main thread that builds an
 * InitConfig from the host's SAAllianceAdInitParamsV2 and sets the personalized-ads flag. The
 * config carries the app ID, debug mode, permission flags and a CustomController that supplies
 * host-provided location and device identifiers. The task then starts the SDK and maps its finish
 * and fail callbacks to callInitSuccess and callInitFailed.
 */
package com.seldenix.ssp.multi.ad.core.custom.ytqiming;

import android.content.Context;

import com.seldenix.ssp.ad.AllianceADXSDK;
import com.seldenix.ssp.ad.ad.error.Error;
import com.seldenix.ssp.ad.config.CustomController;
import com.seldenix.ssp.ad.config.InitConfig;
import com.seldenix.ssp.ad.config.LocationProvider;
import com.seldenix.ssp.ad.listener.InitListener;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

import ad.adapter2.AdNetworkBase;

import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

import partner.AdPartner;

import app.core.util.ThreadPools;

@SDKKeepV2
public class YTQiMingSDKManager extends AdNetworkBase {

    @Override
    public void init(final Context context) {
        try {
            // A repeat call short-circuits to success without configuring the SDK again.
            if (isInit()) {
                callInitSuccess();
                return;
            }
            // Because initialization is posted to the main thread, the result arrives through
            // callbacks after init may already have returned.
            ThreadPools.getInstance().runOnMainThread(() -> {

                SAAllianceAdInitParamsV2 paramsV2 = getParamsV2();
                // When no host params are set, init fails with -1.
                if (paramsV2 != null) {
                    // Privacy agreement is passed as true and multiprocess as false whatever the
                    // host params say; the location, phone-state and Wi-Fi flags come from the
                    // params.
                    InitConfig.Builder build = new InitConfig.Builder()
                            .appId(getPartnerAppId())
                            .debug(paramsV2.isEnableDebugMode())
                            .agreePrivacyStrategy(true)
                            .isCanUseLocation(paramsV2.isEnableLocation())
                            .isCanUsePhoneState(paramsV2.isEnableIMEI())
                            .isCanUseWifiState(paramsV2.isEnableWifiState())
                            .setMultiprocess(false)
                            .setCustomController(new CustomController() {
                                @Override
                                public LocationProvider getLocation() {
                                    // A custom location is used only when the host array has at
                                    // least two entries; index 0 is latitude and index 1 is
                                    // longitude, e.g. {30.5, 114.3} gives latitude 30.5 and
                                    // longitude 114.3.
                                    if (paramsV2.getCustomLocation() != null && paramsV2.getCustomLocation().length >= 2) {
                                        return new LocationProvider() {
                                            @Override
                                            public double getLatitude() {
                                                return paramsV2.getCustomLocation()[0];
                                            }

                                            @Override
                                            public double getLongitude() {
                                                return paramsV2.getCustomLocation()[1];
                                            }

                                            @Override
                                            public LocationProvider.CoordinateType getCoordinateType() {
                                                // Coordinates are declared as WGS84, so host values
                                                // must already be in that system.
                                                return LocationProvider.CoordinateType.WGS84;
                                            }
                                        }
                                                ;
                                    }
                                    // With no usable custom array, location falls back to the base
                                    // CustomController's behaviour.
                                    return super.getLocation();
                                }

                                @Override
                                public String getMacAddress() {
                                    // Each device identifier is passed straight through from the
                                    // host params.
                                    return paramsV2.getCustomMac();
                                }

                                @Override
                                public String getDevOaid() {
                                    return paramsV2.getCustomOAID();
                                }

                                @Override
                                public String getDevImei() {
                                    return paramsV2.getCustomIMEI();
                                }

                                @Override
                                public String getAndroidId() {
                                    return paramsV2.getCustomAndroidId();
                                }
                            }
                            );
                    // The personalized-ads flag is set statically on the SDK before init is
                    // called.
                    AllianceADXSDK.setPersonalizedAds(paramsV2.isEnablePersonalized());
                    AllianceADXSDK.getInstance().init(context, build.build(), new InitListener() {
                        @Override
                        public void onInitFinished() {
                            callInitSuccess();
                        }

                        @Override
                        public void onInitFailed(Error error) {
                            // The failure message is the error's toString(), whereas the ad
                            // adapters pass getError().
                            callInitFailed(error.getCode(), error.toString());
                        }


                    });
                } else {
                    // Missing host params fail init with -1 without ever calling the SDK.
                    callInitFailed(-1, "init params is null");
                }
            });
        } catch (Exception e) {
            //记录异常日志
            SdkLog sdkLog = SdkLog.ofError(e, "100", "QiMing Init");
            // Exceptions that reach this catch are logged under code "100" and no init callback is
            // made.
            LogReporter.getInstance().report(sdkLog);
        }
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT_QI_MING;
    }

    public String getPartnerVer() {
        // The version string is read from the SDK singleton at call time.
        return AllianceADXSDK.getInstance().getSdkVersion();
    }

}
