/*
 * Initialises SAAllianceAdSdk for the YT partner by translating the host's
 * SAAllianceAdInitParamsV2 settings into the SDK's own init parameters. init reports its outcome
 * only through callInitSuccess or callInitFailed. It reports at once when isInit already holds;
 * otherwise the report comes later from the SDK's asynchronous callback.
 */
package com.seldenix.ssp.multi.ad.core.custom.youtui;

import android.content.Context;

import com.seldenix.ssp.ad.api.SAAllianceAdInitParams;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.api.YTAdInitSdkListener;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

import ad.adapter2.AdNetworkBase;
import partner.AdPartner;
import app.core.util.SdkLogger;

@SDKKeepV2
public class YouTuiSDKManager extends AdNetworkBase {

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT;
    }

    public String getPartnerVer() {
        // Returns the version text reported by the underlying SDK.
        return SAAllianceAdSdk.getYouTuiADNSDKVersion();
    }

    @Override
    public void init(Context context) {
        // A repeated call skips the SDK and reports success straight away.
        if (isInit()) {
            callInitSuccess();
        } else {
            SAAllianceAdInitParamsV2 paramsV2 = getParamsV2();
            // Each host setting is copied one for one. These cover debug mode, personalisation,
            // underage mode, whether device data may be read (installed apps, carrier, IMEI,
            // location, MAC, OAID and Wi-Fi state), and the custom values that go with them.
            SAAllianceAdInitParams.Builder builder = new SAAllianceAdInitParams.Builder();
            builder.setDebug(paramsV2.isEnableDebugMode());
            builder.setEnablePersonalized(paramsV2.isEnablePersonalized());
            builder.enableUnderageMode(paramsV2.isEnableUnderageMode());
            builder.setCanUseInstallAppList(paramsV2.isCanUseInstallAppList());
            builder.setCanUseCarrier(paramsV2.isEnableCarrier());
            builder.setCanUseIMei(paramsV2.isEnableIMEI());
            builder.setCanUseLocation(paramsV2.isEnableLocation());
            builder.setCanUseMac(paramsV2.isEnableMac());
            builder.setCanUseOaid(paramsV2.isEnableOAID());
            builder.setCanUseWifiState(paramsV2.isEnableWifiState());
            builder.setCustomCarrier(paramsV2.getCustomCarrierType());
            builder.setCustomImei(paramsV2.getCustomIMEI());
            builder.setCustomUserId(paramsV2.getUserId());
            builder.setCustomOaid(paramsV2.getCustomOAID());
            builder.setCustomLocation(paramsV2.getCustomLocation());
            builder.setCustomMacAddress(paramsV2.getCustomMac());
            builder.setEnableWeChatMiniProgram(paramsV2.isEnableWeChatMiniProgram());
            SAAllianceAdInitParams params = builder.build();
            // The callback may run after init has returned; on failure it passes the SDK's message
            // on with code 4358.
            YTAdInitSdkListener listener = (success, s) -> {
                SdkLogger.logDebugObject("YouTuiSDKManager", "初始化SDK异步结束：" + (success ? "成功" : "失败")
                        + "  errorMsg  " + s);
                if (success) {
                    callInitSuccess();
                } else {
                    callInitFailed(4358, s);
                }
            };
            SAAllianceAdSdk.init(getAppId(), context, params, listener);
        }
    }
}
