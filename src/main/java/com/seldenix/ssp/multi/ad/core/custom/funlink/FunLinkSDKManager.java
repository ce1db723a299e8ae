/*
 * Initialises the YdSDK with the app id and the device and privacy settings from the shared init
 * parameters, and reports the outcome through the base class callbacks. If this network or the SDK
 * is already initialised, success is reported at once without a second init.
 */
package com.seldenix.ssp.multi.ad.core.custom.funlink;

import android.content.Context;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.fl.saas.base.bean.CustomLocation;
import com.fl.saas.ydsdk.manager.YdConfig;
import com.fl.saas.ydsdk.manager.YdParamConfig;

import ad.adapter2.AdNetworkBase;

import partner.AdPartner;

@SDKKeepV2
public class FunLinkSDKManager extends AdNetworkBase {

    @Override
    public void init(Context context) {
        try {
            if (isInit() || YdConfig.isInit()) {
                callInitSuccess();
                return;
            }
            // Without init parameters the SDK is not initialised and failure code 4358 is
            // reported.
            SAAllianceAdInitParamsV2 initParamsV2 = getParamsV2();
            YdParamConfig.Builder paramConfigBuilder = new YdParamConfig.Builder();
            if(null != initParamsV2) {
                YdConfig.getInstance().setEnableCollectAppInstallStatus(initParamsV2.isCanUseInstallAppList());
                YdConfig.getInstance().setPersonalizedState(initParamsV2.isEnablePersonalized());
                // Android ID use is switched off here whatever the parameters say; only the custom
                // Android ID from the parameters is passed on.
                paramConfigBuilder.setCanUseAndroid(false);
                paramConfigBuilder.setCustomAndroidId(initParamsV2.getCustomAndroidId());
                paramConfigBuilder.setCanUseMac(initParamsV2.isEnableMac());
                paramConfigBuilder.setCustomMac(initParamsV2.getCustomMac());
                paramConfigBuilder.setCanUseIMEI(initParamsV2.isEnableIMEI());
                paramConfigBuilder.setCustomIMEI(initParamsV2.getCustomIMEI());
                paramConfigBuilder.setCanUseIMSI(initParamsV2.isEnableIMEI());
                paramConfigBuilder.setCanUseLocation(initParamsV2.isEnableLocation());
                // A custom location needs at least two values; the first two are passed in order
                // and any further values are ignored.
                if (initParamsV2.getCustomLocation() != null && initParamsV2.getCustomLocation().length >= 2) {
                    double[] customLocation = initParamsV2.getCustomLocation();
                    paramConfigBuilder.setCustomLocation(new CustomLocation(customLocation[0], customLocation[1]));
                }
                paramConfigBuilder.setCanUseSensor(initParamsV2.isEnableShake());
                paramConfigBuilder.setCanUseOaid(initParamsV2.isEnableOAID());
                paramConfigBuilder.setCustomOaid(initParamsV2.getCustomOAID());
                YdConfig.getInstance().init(context, getPartnerAppId(), ""
                        , paramConfigBuilder.build(), initParamsV2.isEnableDebugMode());
                // Success is judged by asking the SDK again after init, not by the init call
                // itself.
                if (YdConfig.isInit()) {
                    callInitSuccess();
                } else {
                    //其他初始化失败
                    callInitFailed(4358, "FunLink init fail");
                }
            } else {
                callInitFailed(4358, "FunLink init fail");
            }
        } catch (Exception e) {
            // Any exception becomes a failure with code 4358 and the exception's message.
            callInitFailed(4358, "init error:" + e.getMessage());
        }
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.FL;
    }

    /**
     * Returns a fixed version string instead of reading it from the SDK.
     */
    public String getPartnerVer() {
        return "2.8.8";
    }
}
