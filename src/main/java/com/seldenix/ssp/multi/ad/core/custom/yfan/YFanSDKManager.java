/*
 * Starts the YFan SDK from the host's init parameters and reports the outcome through the base
 * class callbacks. init reports success at once when isInit says it is already done, fails on a
 * null context or null parameters, and otherwise builds a YFAdsConfig from the partner app id and
 * the host's privacy switches before starting the SDK.
 */
package com.seldenix.ssp.multi.ad.core.custom.yfan;

import android.app.Application;
import android.content.Context;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.yfanads.android.YFAdsConfig;
import com.yfanads.android.YFAdsManager;

import ad.adapter2.AdNetworkBase;

import partner.AdPartner;

@SDKKeepV2
public class YFanSDKManager extends AdNetworkBase {
    @Override
    public AdPartner getPartner() {
        return AdPartner.Y_FAN;
    }

    /**
     * The version is read from the config held by the SDK's singleton manager.
     */
    public String getPartnerVer() {
        return YFAdsManager.getInstance().getYFAdsConfig().getVersion();
    }

    @Override
    public void init(Context context) {
        // Repeat calls after a successful start skip the SDK and only report success again.
        if (isInit()) {
            callInitSuccess();
            return;
        }
        if (context == null) {
            callInitFailed(4358, "初始化失败，msg:Context is null");
            return;
        }
        // When getParamsV2 returns null, the SDK is not initialized and the failure callback fires.
        SAAllianceAdInitParamsV2 params = getParamsV2();
        if (params != null) {
            // Each host privacy switch is copied onto the matching SDK builder setting, along with
            // any custom IMEI and OAID the host supplies.
            YFAdsConfig yfAds = new YFAdsConfig.YFAdsConfigBuilder(getPartnerAppId())
                    .setCanUseLocation(params.isEnableLocation())
                    .setCanUsePhoneState(params.isEnableIMEI())
                    .setDevImei(params.getCustomIMEI())
                    .setCanUseOaid(params.isEnableOAID())
                    .setDevOaid(params.getCustomOAID())
                    .setCanUseAppList(params.isCanUseInstallAppList())
                    .setLimitPersonal(!params.isEnablePersonalized()) //是否开启个性化推荐
                    .setCanUseAndroidId(params.isEnableAndroidId())//是否允许获取android id
                    .builder();
            // The application context is cast to Application for the SDK's init; success is
            // reported right after this call returns.
            YFAdsManager.getInstance().init((Application) context.getApplicationContext(), yfAds);
            callInitSuccess();
        } else {
            callInitFailed(4358, "初始化失败，msg:params is null");
        }
    }
}
