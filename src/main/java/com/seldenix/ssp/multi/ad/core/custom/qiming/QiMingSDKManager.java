/*
 * Initializes the QiMing ADX SDK for the mediation layer. init reports success at once when
 * already initialized. Otherwise it posts work to the main thread that reads the shared init
 * params and builds an InitConfig whose CustomController supplies device identifiers and location
 * from those params. That work then sets the personalized-ads switch and starts SDK init, mapping
 * its finished and failed callbacks to callInitSuccess and callInitFailed.
 */
package com.seldenix.ssp.multi.ad.core.custom.qiming;

import android.content.Context;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.ja.adx.qiming.QiMingADXSDK;
import com.ja.adx.qiming.ad.error.Error;
import com.ja.adx.qiming.config.CustomController;
import com.ja.adx.qiming.config.InitConfig;
import com.ja.adx.qiming.config.LocationProvider;
import com.ja.adx.qiming.listener.InitListener;

import ad.adapter2.AdNetworkBase;

import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

import partner.AdPartner;

import app.core.util.ThreadPools;

@SDKKeepV2
public class QiMingSDKManager extends AdNetworkBase {
    @Override
    public AdPartner getPartner() {
        return AdPartner.QI_MING;
    }

    public String getPartnerVer() {
        return QiMingADXSDK.getInstance().getSdkVersion();
    }

    @Override
    public void init(Context context) {
        try {
            // Repeated calls skip setup and report success again.
            if (isInit()) {
                callInitSuccess();
                return;
            }
            // Configuration and SDK init run on the main thread; the surrounding try only covers
            // the state check and scheduling, so it does not catch an exception thrown inside run.
            ThreadPools.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    final SAAllianceAdInitParamsV2 paramsV2 = getParamsV2();
                    // Without params, init fails with -1.
                    if (paramsV2 == null) {
                        callInitFailed(-1, "init params is null");
                        return;
                    }
                    // Privacy consent is always passed as agreed and multiprocess is always off;
                    // the location, phone-state and Wi-Fi permission switches come from the
                    // params.
                    InitConfig.Builder builder = new InitConfig.Builder()
                            .appId(getPartnerAppId()).debug(paramsV2.isEnableDebugMode())
                            .agreePrivacyStrategy(true)
                            .isCanUseLocation(paramsV2.isEnableLocation())
                            .isCanUsePhoneState(paramsV2.isEnableIMEI())
                            .isCanUseWifiState(paramsV2.isEnableWifiState())
                            .setMultiprocess(false)
                            .setCustomController(new CustomController() {
                                @Override
                                public String getDevImei() {
                                    return paramsV2.getCustomIMEI();
                                }

                                @Override
                                public String getMacAddress() {
                                    return paramsV2.getCustomMac();
                                }

                                @Override
                                public String getDevOaid() {
                                    return paramsV2.getCustomOAID();
                                }

                                public String getDevVaid() {
                                    // VAID has no param and uses the SDK's default implementation.
                                    return super.getDevVaid();
                                }

                                @Override
                                public String getAndroidId() {
                                    return paramsV2.getCustomAndroidId();
                                }

                                public LocationProvider getLocation() {
                                    // A custom location needs at least two entries, index 0
                                    // latitude and index 1 longitude, read as WGS84; e.g. {30.0,
                                    // 120.0} gives latitude 30.0 and longitude 120.0. Otherwise
                                    // the SDK's default location is used.
                                    if (paramsV2.getCustomLocation() != null && paramsV2.getCustomLocation().length >= 2) {
                                        return new LocationProvider() {
                                            @Override
                                            public LocationProvider.CoordinateType getCoordinateType() {
                                                return CoordinateType.WGS84;
                                            }

                                            @Override
                                            public double getLatitude() {
                                                return paramsV2.getCustomLocation()[0];
                                            }

                                            @Override
                                            public double getLongitude() {
                                                return paramsV2.getCustomLocation()[1];
                                            }
                                        };
                                    } else {
                                        return super.getLocation();
                                    }

                                }
                            });
                    // The personalized-ads switch is static and is set before init starts.
                    QiMingADXSDK.setPersonalizedAds(paramsV2.isEnablePersonalized());
                    QiMingADXSDK.getInstance().init(context, builder.build(), new InitListener() {
                        @Override
                        public void onInitFinished() {
                            callInitSuccess();
                        }

                        @Override
                        public void onInitFailed(Error error) {
                            // The error code is passed on unchanged, with the error's toString as
                            // the message.
                            callInitFailed(error.getCode(), error.toString());
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Exceptions from the state check or scheduling are reported through LogReporter, and
            // no init failure is signalled.
            SdkLog sdkLog = SdkLog.ofError(e, "100", "QiMing Init");
            LogReporter.getInstance().report(sdkLog);
        }
    }
}
