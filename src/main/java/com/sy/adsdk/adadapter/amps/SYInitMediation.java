/*
 * Registers the SY SDK with AMPS mediation as the channel "FG", reporting the SDK version and
 * handing initialisation to the shared SYInitHelper.
 */
package com.sy.adsdk.adadapter.amps;

import com.sy.adsdk.SYAdSdk;

import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;

public class SYInitMediation extends AMPSChannelInitMediation {
    @Override
    public String getNetworkVersion() {
        return SYAdSdk.getSDKVersion();
    }

    @Override
    public void initSDK(AMPSInitAdapterConfig config, IAMPSChannelInitCallBack callBack) {
        // Goes through the shared helper, so concurrent callers join one init in progress.
        SYInitHelper.getInstance().initSDK(config, callBack);
    }

    @Override
    public String getNetworkName() {
        return "FG";
    }

}
