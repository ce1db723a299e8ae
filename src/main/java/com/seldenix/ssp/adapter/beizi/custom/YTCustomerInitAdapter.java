/*
 * Initializes the network's SDK once for the process and reports readiness to the ad adapters,
 * which reach it through getInstance. initSDK takes the app id, debug flag, user id and privacy
 * switches from the framework config, plus optional settings under the "YTSDK" key of the local
 * extra map, and passes them to SAAllianceAdSdkV2.init. The isInit flag, set only when a result
 * reports success, makes every later call succeed at once. The feed and interstitial adapters call
 * initSDK before each load and start loading in its success callback.
 */
package com.seldenix.ssp.adapter.beizi.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;
import com.seldenix.ssp.multi.ad.api.YTAdInitSdkListenerV2;

import java.util.Map;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;

public class YTCustomerInitAdapter extends AMPSChannelInitMediation {
    /**
     * This single instance keeps isInit and the parsed extras across all adapters and loads.
     */
    private static YTCustomerInitAdapter instance;
    private final String YT_TAG = "Adapter";
    /**
     * Becomes true only inside the SDK's result callback, so calls made while an init is still
     * pending start another init.
     */
    private boolean isInit = false;
    private boolean isUseWx = false;
    private String certPath;
    private String customOaid;

    public YTCustomerInitAdapter() {
    }

    /**
     * The method is synchronized, so concurrent first calls still produce one shared instance.
     */
    public synchronized static YTCustomerInitAdapter getInstance(){
        if(instance == null){
            synchronized (YTCustomerInitAdapter.class) {
                instance = new YTCustomerInitAdapter();
            }
        }
        return instance;
    }

    @Override
    public String getNetworkName() {
        return "youtui";
    }

    @Override
    public String getNetworkVersion() {
        return SAAllianceAdSdkV2.getYouTuiADNMSDKVersion();
    }

    @Override
    public void initSDK(AMPSInitAdapterConfig config, IAMPSChannelInitCallBack callBack) {
        if(isInit){
            initSDKSuccess(callBack);
            return;
        }

        Context mContext = AMPSSDK.getContext();
        // A missing app context, config or app id fails with the generic channel init error before
        // the SDK is called.
        if(mContext == null || config == null || TextUtils.isEmpty(config.getAppId())){
            initSDKFail(callBack, new AMPSError(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorMsg()));
            return;
        }

        Map<String, Map<String, Object>> localMap = config.getLocalExtraMap();
        // The optional extras are a certificate path, a WeChatMiniProgram flag and a fallback
        // OAID. The flag is cast straight to boolean, so a non-Boolean value throws
        // ClassCastException. Values already parsed stay in the fields if a later config leaves
        // those keys out.
        if(localMap != null && localMap.containsKey("YTSDK")){
            Map<String,Object> paramsMap = localMap.get("YTSDK");
            if(paramsMap != null && paramsMap.containsKey("CERT_PEM_PATH")){
                certPath = paramsMap.get("CERT_PEM_PATH").toString();
            }

            if(paramsMap != null && paramsMap.containsKey("WeChatMiniProgram")){
                isUseWx = (boolean)paramsMap.get("WeChatMiniProgram");
            }

            if(paramsMap != null && paramsMap.containsKey("CUSTOM_OAID")){
                customOaid = paramsMap.get("CUSTOM_OAID").toString();
            }
        }

        SAAllianceAdInitParamsV2.Builder builder = new SAAllianceAdInitParamsV2.Builder()
                .setDebug(config.isDebug())
                .setCustomUserId(config.getUserId())
                .setCanUseWifiState(config.getPrivacyConfig().isCanUseWifiState())
                .setCanUseLocation(config.getPrivacyConfig().isCanUseLocation())
                .setCanUseOaid(config.getPrivacyConfig().isCanUseOaid())
                .setCanUseMac(config.getPrivacyConfig().isCanUseMacAddress())
                .setCanUseInstallAppList(config.getPrivacyConfig().isCanUseAppList())
                .setEnableWeChatMiniProgram(isUseWx)
                .setEnablePersonalized(config.isPersonalRecommend());
        // The OAID is chosen in this order: the config's custom OAID, then the privacy config's
        // developer OAID, then the extra-map value. If all three are empty, no OAID is set.
        if (!TextUtils.isEmpty(config.getCustomOAID())) {
            builder.setCustomOaid(config.getCustomOAID());
        } else if(!TextUtils.isEmpty(config.getPrivacyConfig().getDevOaid())){
            builder.setCustomOaid(config.getPrivacyConfig().getDevOaid());
        } else if(!TextUtils.isEmpty(customOaid)){
            builder.setCustomOaid(customOaid);
        }

        Log.i(YT_TAG, "----优推初始化，app_id = " + config.getAppId() + "----");
        SAAllianceAdSdkV2.init(config.getAppId(), mContext, builder.build(), new YTAdInitSdkListenerV2() {
            @Override
            public void initResult(boolean isSuccess, String msg) {
                Log.i(YT_TAG, "----优推初始化，isSuccess = " + isSuccess + "----" + " msg " + msg);
                // A success sets isInit, which makes every later initSDK call return success
                // immediately; a failure is reported as the channel init error.
                if (!isSuccess) {
                    // On failure the SDK's message replaces the generic error text, but the error
                    // code stays the channel init code.
                    initSDKFail(callBack, new AMPSError(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorCode(), msg));
                    return;
                }
                isInit = true;
                initSDKSuccess(callBack);
            }
        });

    }

}
