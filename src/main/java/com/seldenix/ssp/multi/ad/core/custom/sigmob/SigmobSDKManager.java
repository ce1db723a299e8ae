/*
 * Initializes the shared Sigmob SDK singleton for this network and reports the outcome through
 * callInitSuccess or callInitFailed. An SDK that is already initialized is reported as success at
 * once. Otherwise init checks the app id and key, applies the debug, personalization and shake
 * flags from the init params, and wraps the privacy-related params in a WindCustomController that
 * the SDK queries. Success is reported only from the start listener, not the init listener.
 */
package com.seldenix.ssp.multi.ad.core.custom.sigmob;

import android.content.Context;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.sigmob.windad.OnInitializationListener;
import com.sigmob.windad.OnStartListener;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindCustomController;

import ad.adapter2.AdNetworkBase;

import partner.AdPartner;

@SDKKeepV2
public class SigmobSDKManager extends AdNetworkBase {

    @Override
    public AdPartner getPartner() {
        return AdPartner.SIG_MOB;
    }

    /**
     * Reports the version string taken from the SDK itself.
     */
    public String getPartnerVer() {
        return WindAds.getVersion();
    }

    @Override
    public void init(Context context) {

        // Repeated init calls are answered immediately without configuring the SDK again.
        if (WindAds.sharedAds().isInit()) {
            callInitSuccess();
            return;
        }

        // The partner app id serves as the Sigmob app id and the extension info as its app key;
        // either being null fails init with -1 before any SDK call.
        String slotId = getPartnerAppId();
        String appKey = getExtInfo();

        if (slotId == null || appKey == null) {
            callInitFailed(-1, "appId or appKey is null");
            return;
        }

        try {
            SAAllianceAdInitParamsV2 params = getParamsV2();

            // With no init params, init fails with -1.
            if (params == null) {
                callInitFailed(-1, "init params is null");
                return;
            }

            WindAds ads = WindAds.sharedAds();
            ads.setDebugEnable(params.isEnableDebugMode());
            ads.setPersonalizedAdvertisingOn(params.isEnablePersonalized());
            ads.setSensorStatus(params.isEnableShake());
            final WindAdOptions options = new WindAdOptions(slotId, appKey);
            // The controller's methods read the captured params whenever the SDK asks: the enable
            // flags gate use of location, phone state, Android ID, the installed app list and
            // OAID, and the custom getters return the identifiers supplied in params.
            options.setCustomController(new WindCustomController() {

                @Override
                public boolean isCanUseLocation() {
                    return params.isEnableLocation();
                }

                @Override
                public String getDevImei() {
                    return params.getCustomIMEI();
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return params.isEnableIMEI();
                }

                @Override
                public String getAndroidId() {
                    return params.getCustomAndroidId();
                }

                @Override
                public boolean isCanUseAndroidId() {
                    return params.isEnableAndroidId();
                }

                @Override
                public boolean isCanUseAppList() {
                    return params.isCanUseInstallAppList();
                }

                public boolean isCanUseOaid() {
                    return params.isEnableOAID();
                }

                public String getDevOaid() {
                    return params.getCustomOAID();
                }
            });
            // Both init listener callbacks are empty; the outcome is taken from the start listener
            // below.
            ads.init(context, options, new OnInitializationListener() {
                public void onInitializationSuccess() {

                }

                public void onInitializationFail(String s) {

                }
            });

            // start is issued right after init; its success or failure, the latter with code 4358
            // and the SDK's message, decides the reported result.
            ads.start(new OnStartListener() {
                public void onStartSuccess() {
                    callInitSuccess();
                }

                public void onStartFail(String error) {
                    callInitFailed(4358, error);
                }
            });
        } catch (Exception ex) {
            // An exception during configuration is reported with the same 4358 code as a start
            // failure, with its message prefixed by "init error:".
            callInitFailed(4358, "init error:" + ex.getMessage());
        }

    }

}
