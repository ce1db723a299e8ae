/*
 * Holds one shared instance that initializes the ad network SDK and reports the result to the
 * mediation layer through IAMPSChannelInitCallBack. initSDK builds a config from the adapter
 * config's app id, initializes the SDK with the application context and then marks it done, so
 * later calls report success at once. Any exception becomes a channel init error. Both ad adapters
 * call it before each load.
 */
package com.garlerio.ookcam.amps.ms;

import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.MSAdConfig;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;

public class MsBzInitManager extends AMPSChannelInitMediation {

    private static MsBzInitManager sInstance;
    private boolean isInit;

    private MsBzInitManager() {

    }

    public static MsBzInitManager getInstance() {
        // The first check avoids taking the lock once the instance exists; the second stops a
        // thread that waited on the lock from creating another instance.
        if (sInstance == null) {
            synchronized (MsBzInitManager.class) {
                if (sInstance == null) {
                    sInstance = new MsBzInitManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void initSDK(AMPSInitAdapterConfig ampsInitAdapterConfig, IAMPSChannelInitCallBack iampsChannelInitCallBack) {
        try {
            // isInit becomes true only after AdSdk.init returns without throwing, so a failed
            // attempt is tried again on the next call.
            if(isInit){
                iampsChannelInitCallBack.successCallBack();
                return;
            }
            //init SDK

            String appId = ampsInitAdapterConfig.getAppId();
            MSAdConfig config = new MSAdConfig.Builder().appId(appId).enableDebug(true).downloadConfirm(1).build();
            AdSdk.init(AMPSSDK.getContext().getApplicationContext(), config);
            isInit = true;
            iampsChannelInitCallBack.successCallBack();
        } catch (Exception e) {
            AMPSErrorCode.ChannelErrorEnum errorEnum = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR;
            iampsChannelInitCallBack.failCallBack(new AMPSError(errorEnum.getErrorCode(), errorEnum.getErrorMsg()));
            e.printStackTrace();
        }
    }
}
