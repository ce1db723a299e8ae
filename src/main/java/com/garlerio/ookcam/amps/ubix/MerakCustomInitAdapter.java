/*
 * Initialises the UBiX ad SDK for AMPS through a lazily created singleton. initSDK first checks
 * that the SDK classes load. It then reports success at once if an earlier launch set isInit, and
 * otherwise calls initUBiXSDK. That method launches the SDK with the app id and a UBiXAdSetting
 * that getAdBuilder builds from the AMPS privacy config, sets isInit, and reports success. The
 * interstitial adapter calls initSDK before each load and requests ads only from its success
 * callback.
 */
package com.garlerio.ookcam.amps.ubix;

import android.content.Context;
import android.text.TextUtils;

import com.ubix.ssp.open.UBiXAdPrivacyManager;
import com.ubix.ssp.open.UBiXAdSetting;
import com.ubix.ssp.open.UBiXInitManger;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;

public class MerakCustomInitAdapter extends AMPSChannelInitMediation {
    /**
     * Never reset. A failed init leaves it false, so the next call tries to launch again.
     */
    private boolean isInit = false;
    private static MerakCustomInitAdapter instance;

    /**
     * Copies each privacy flag and device value from the AMPS config into a UBiX privacy manager.
     */
    private UBiXAdSetting getAdBuilder(AMPSInitAdapterConfig ampsInitAdapterConfig) {
        try {
            UBiXAdSetting build;
            // A missing location is sent as longitude 0 and latitude 0. Personalisation is
            // inverted: isPersonalRecommend true sends 0 and false sends 1.
            UBiXAdPrivacyManager privacyManager = new UBiXAdPrivacyManager.Builder()
                    .setCanUseAndroidId(ampsInitAdapterConfig.getPrivacyConfig().isCanUseAndroidId())
                    .setCanUsePhoneState(ampsInitAdapterConfig.getPrivacyConfig().isCanUsePhoneState())
                    .setCanUseLocation(ampsInitAdapterConfig.getPrivacyConfig().isCanUseLocation())
                    .setCanGetAppList(ampsInitAdapterConfig.getPrivacyConfig().isCanUseAppList())
                    .setCanUseMacAddress(ampsInitAdapterConfig.getPrivacyConfig().isCanUseMacAddress())
                    .setCanUseOaid(ampsInitAdapterConfig.getPrivacyConfig().isCanUseOaid())
                    .setCanUseWifiState(ampsInitAdapterConfig.getPrivacyConfig().isCanUseWifiState())
                    .setCanUseWriteExternal(ampsInitAdapterConfig.getPrivacyConfig().isCanUseWriteExternal())
                    .setAndroidId(ampsInitAdapterConfig.getPrivacyConfig().getAndroidId())
                    .setMacAddress(ampsInitAdapterConfig.getPrivacyConfig().getMacAddress())
                    .setDevImei(ampsInitAdapterConfig.getPrivacyConfig().getDevImei())
                    .setDevOaid(ampsInitAdapterConfig.getPrivacyConfig().getDevOaid())
                    .setLocation(ampsInitAdapterConfig.getPrivacyConfig().getLocation() == null ? 0 : ampsInitAdapterConfig.getPrivacyConfig().getLocation().getLongitude(),
                            ampsInitAdapterConfig.getPrivacyConfig().getLocation() == null ? 0 : ampsInitAdapterConfig.getPrivacyConfig().getLocation().getLatitude())
                    .setPersonalizedState(ampsInitAdapterConfig.isPersonalRecommend() ? 0 : 1)
                    .build();
            build = new UBiXAdSetting.Builder()
                    .setPrivacyManager(privacyManager)
                    .build();
            return build;
        } catch (Throwable throwable) {
            // If building from the config throws, a setting with a default privacy manager is
            // returned instead, so the launch still goes ahead.
            throwable.printStackTrace();
            UBiXAdSetting build = new UBiXAdSetting.Builder()
                    .setPrivacyManager(new UBiXAdPrivacyManager.Builder().build())
                    .build();
            return build;
        }

    }

    /**
     * Creates the shared instance on the first call. Because the method is synchronized,
     * concurrent first calls get the same object.
     */
    public static synchronized MerakCustomInitAdapter getInstance() {
        if (instance == null) {
            synchronized (MerakCustomInitAdapter.class) {
                instance = new MerakCustomInitAdapter();
            }
        }
        return instance;
    }

    // Touches a UBiX SDK class to check whether the SDK is on the classpath.
    private boolean hasSDK() {
        try {
            // Any Throwable here, including a missing-class error, makes hasSDK return false.
            UBiXInitManger.a_2 probe = com.ubix.ssp.open.UBiXInitManger.b;
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    private void initUBiXSDK(AMPSInitAdapterConfig ampsInitAdapterConfig, IAMPSChannelInitCallBack ampsChannelInitCallBack) {
        Context context = AMPSSDK.getContext();
        // Init fails with the channel init error when there is no AMPS context, no config or an
        // empty app id. isInit then stays false.
        if (context != null && ampsInitAdapterConfig != null && !TextUtils.isEmpty(ampsInitAdapterConfig.getAppId())) {
            // The launch uses the application context, not the context object AMPS returned.
            UBiXInitManger instance = UBiXInitManger.getInstance(context.getApplicationContext());
            instance.launchSDK(ampsInitAdapterConfig.getAppId(), getAdBuilder(ampsInitAdapterConfig));
            isInit = true;
            initSDKSuccess(ampsChannelInitCallBack);
        } else {

            initSDKFail(ampsChannelInitCallBack, new AMPSError(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorMsg()));

        }
    }

    @Override
    public String getNetworkVersion() {
        Context context = AMPSSDK.getContext();
        if (context != null) {
            // With a context the version comes from the SDK. Without one, a fixed string is
            // returned.
            return UBiXInitManger.getInstance(context).getSdkVersion();
        }
        return "2.6.3";
    }

    @Override
    public void initSDK(AMPSInitAdapterConfig ampsInitAdapterConfig, IAMPSChannelInitCallBack ampsChannelInitCallBack) {
        // The presence check runs before the isInit shortcut, so a missing SDK reports the
        // not-imported error on every call.
        if (!hasSDK()) {
            initSDKFail(ampsChannelInitCallBack, new AMPSError(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_SDK_NOT_IMPORT.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_SDK_NOT_IMPORT.getErrorMsg()));
            return;
        }
        // After the first launch, each call reports success at once without launching again.
        if (isInit) {
            initSDKSuccess(ampsChannelInitCallBack);
            return;
        }
        initUBiXSDK(ampsInitAdapterConfig, ampsChannelInitCallBack);
    }

    @Override
    public String getNetworkName() {
        return "UBiX";
    }

}
