/*
 * Provides the one shared initializer for the Octopus SDK that every OCT adapter calls before
 * loading. initSDK first checks that the SDK class is present. It then either reports success at
 * once, if an earlier call has already initialized the SDK, or runs initOCTSDK, which needs the
 * AMPSSDK context and a non-empty app id. The only state is isInit, which becomes true only after
 * Octopus.init and both settings calls finish without throwing, so a failed attempt is tried again
 * on the next request.
 */
package xyz.calretra.amps.adapter.oct;

import android.content.Context;
import android.text.TextUtils;

import com.octopus.ad.Octopus;
import com.octopus.ad.OctopusAdSdkController;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.tool.AMPSLogUtil;
import xyz.calretra.common.tool.utils.SystemUtil;

public class OCTInitMediation extends AMPSChannelInitMediation {

    /**
     * Created lazily on the first getInstance call; because every adapter uses this one object,
     * they all share isInit.
     */
    private static OCTInitMediation instance;

    /**
     * Set only after a successful init and never reset, so later requests skip straight to the
     * success callback.
     */
    private boolean isInit = false;

    public static synchronized OCTInitMediation getInstance() {
        if (instance == null) {
            synchronized (OCTInitMediation.class) {
                if (instance == null) {
                    instance = new OCTInitMediation();
                }
            }
        }

        return instance;
    }

    @Override
    public String getNetworkName() {
        return "OCT";
    }


    @Override
    public String getNetworkVersion() {
        return Octopus.getSdkVersion();
    }



    @Override
    public void initSDK(AMPSInitAdapterConfig initAdapterConfig, IAMPSChannelInitCallBack iInitCallBack) {


        // Checked before any Octopus class is touched; if the class is absent, the callback
        // receives the not-imported error and nothing else runs.
        if(!SystemUtil.hasSdk( "com.octopus.ad.Octopus" )){
            AMPSErrorCode.ChannelErrorEnum channelError = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_SDK_NOT_IMPORT;
            initSDKFail(iInitCallBack, new AMPSError(channelError.getErrorCode(), channelError.getErrorMsg()));
            return;
        }

        if(isInit){
            initSDKSuccess(iInitCallBack);
        } else {
            initOCTSDK(initAdapterConfig, iInitCallBack);
        }
    }


    private void initOCTSDK(AMPSInitAdapterConfig initAdapterConfig, IAMPSChannelInitCallBack ICyberInitCallBack) {
        Context context = AMPSSDK.getContext();

        // A missing context, a missing config or an empty app id each give the same init error
        // without calling the SDK.
        if(context == null || initAdapterConfig == null || TextUtils.isEmpty(initAdapterConfig.getAppId())){
            AMPSErrorCode.ChannelErrorEnum channelError = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR;
            initSDKFail(ICyberInitCallBack, new AMPSError(channelError.getErrorCode(), channelError.getErrorMsg()));
            return;
        }

        try {
            // Each controller override only returns the superclass value, so the SDK's default
            // handling of device identifiers and phone state is unchanged.
            Octopus.init(context, initAdapterConfig.getAppId(), new OctopusAdSdkController() {
                @Override
                public String getImei() {
                    return super.getImei();
                }

                @Override
                public String getOaid() {
                    return super.getOaid();
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return super.isCanUsePhoneState();
                }

            });

            Octopus.setIsDownloadDirect(false);// 是否直接下载
            Octopus.setLimitPersonalAds(false);// 合规开关：开启后展示非个性化广告

            // Set after both settings calls, so an exception in any of the preceding steps leaves
            // isInit false.
            isInit = true;
            AMPSLogUtil.d("amps_log_tag", " OCTSDK init success");
            initSDKSuccess(ICyberInitCallBack);
        } catch (Exception e) {
            // Any exception becomes error code 80000, with the exception message appended.
            initSDKFail(ICyberInitCallBack, new AMPSError("80000", " OCTSDK init fail:" + e.getMessage()));
        }


    }

}
