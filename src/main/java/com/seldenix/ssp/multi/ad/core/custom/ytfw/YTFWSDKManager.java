/*
 * Sets up the YT_FW partner's ad SDK and supplies the privacy and device-data controller that SDK
 * queries. init skips setup when the base already reports initialization. Otherwise it reads the
 * secret from the extension info and the init params, builds a PtgSDKConfig, and forwards the
 * SDK's success or failure to the base's init callbacks. createCustomController answers each
 * controller query from those same params, with fixed answers for Android ID, OAID and disk-size
 * access.
 */
package com.seldenix.ssp.multi.ad.core.custom.ytfw;

import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.PtgSDKConfig;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgCustomController;
import com.seldenix.ssp.ad.adsdk.lib.model.AdLocation;
import com.seldenix.ssp.ad.core.internal.SDKSensitiveInfoManager;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

import ad.adapter2.AdNetworkBase;

import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

import partner.AdPartner;

@SDKKeepV2
public class YTFWSDKManager extends AdNetworkBase {
    /**
     * Reports the version name from the partner SDK's config rather than a value held here.
     */
    public String getPartnerVer() {
        return PtgAdSdk.getConfig().getSdkVersionName();
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT_FW;
    }

    @Override
    public void init(Context context) {
        try {
            // A repeated init call reports success again at once instead of re-running the SDK
            // setup.
            if (isInit()) {
                // 已经初始化
                callInitSuccess();
                return;
            }

            String appSecret = getExtInfo();

            // Only a null extension value is rejected, so an empty string is passed on as the
            // media secret.
            if (appSecret == null) {
                callInitFailed(-1, "appKey is null");
                return;
            }

            SAAllianceAdInitParamsV2 params = getParamsV2();
            if (params == null) {
                callInitFailed(-1, "init params is null");
                return;
            }

            // The app name is sent empty and the media id comes from the partner app id. Debug
            // mode and the controller both read the params checked above, so those params must be
            // non-null here.
            PtgAdSdk.init(context, new PtgSDKConfig.Builder()
                            .setAppName("")
                            .setMediaId(getPartnerAppId())
                            .setMediaSecret(appSecret)
                            .setDebug(params.isEnableDebugMode())
                            .setPtgCustomController(createCustomController(params)).build(),
                    new PtgAdSdk.Callback() {
                        @Override
                        public void success() {
                            callInitSuccess();
                        }

                        @Override
                        public void fail(int i, String s) {
                            callInitFailed(i, s);
                        }
                    });
            // 摇一摇
            PtgAdSdk.setSensorStatus(params.isEnableShake());
            // 个性化推送
            PtgAdSdk.setPersonalizedState(params.isEnablePersonalized());
        } catch (Exception e) {
            // An exception anywhere in this method is logged under code "100" and is not passed to
            // either init callback.
            final SdkLog sdkLog = SdkLog.ofError(e, "100", "FW Init");
            LogReporter.getInstance().report(sdkLog);
        }
    }

    /**
     * The returned controller keeps a reference to param and reads it on each query rather than
     * copying values up front. Android ID reading and hard-disk size are always refused, and OAID
     * reading is always allowed.
     */
    public static PtgCustomController createCustomController(SAAllianceAdInitParamsV2 param) {
        return new PtgCustomController() {

            public AdLocation location;

            @Override
            public String getAliBoot() {
                return super.getAliBoot();
            }

            @Override
            public String getAliUpdate() {
                return super.getAliUpdate();
            }

            @Override
            public boolean isAllowSDKObtainLocation() {
                return param.isEnableLocation();
            }

            @Override
            public boolean isAllowSDKObtainAndroidId() {
                return false;
            }

            @Override
            public boolean isAllowSDKObtainOaId() {
                return true;
            }

            @Override
            public String getMediaDeviceOaId() {
                // A null or empty custom OAID falls back to the value from
                // SDKSensitiveInfoManager, and any non-empty custom value wins.
                return TextUtils.isEmpty(param.getCustomOAID())
                        ? SDKSensitiveInfoManager.getInstance().getOAID()
                        : param.getCustomOAID();
            }

            @Override
            public boolean isAllowHardDiskSizeKBytes() {
                return false;
            }

            /**
             * 返回开发者工程的mediaDeviceImei值
             */
            @Override
            public String getMediaDeviceImei() {
                return param.getCustomIMEI();
            }

            /**
             * 返回开发者工程的mediaAndroidId值
             */
            @Override
            public String getMediaAndroidId() {
                return param.getCustomAndroidId();
            }

            @Override
            public AdLocation getMediaLocation() {

                // The array is read as [latitude, longitude], so {31.2, 121.5} gives latitude 31.2
                // and longitude 121.5 and any extra elements are ignored. A null or one-element
                // array falls back to the parent default, and each call builds a fresh AdLocation.
                if (param.getCustomLocation() != null &&
                        param.getCustomLocation().length >= 2) {
                    location = new AdLocation();
                    location.setLatitude(param.getCustomLocation()[0]);
                    location.setLongitude(param.getCustomLocation()[1]);
                    return location;
                }

                return super.getMediaLocation();
            }

            /**
             * 返回开发者工程的mediaMacAdress值
             */
            @Override
            public String getMediaMacAddress() {
                return param.getCustomMac();
            }

            /**
             * 是否允许获取安装列表
             * true表示允许，false表示不允许
             */
            @Override
            public boolean isAllowSDKInstallList() {
                return param.isCanUseInstallAppList();
            }
        };
    }
}
