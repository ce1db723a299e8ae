package xyz.calretra.amps.init.inter;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;

/**
 * Base of a channel's init gate. AMPS creates it by class name (a static getInstance() or a
 * no-argument constructor) and inits each configured channel once; the channel's adapters call
 * initSDK again before they load.
 */
public abstract class AMPSChannelInitMediation {

    public abstract void initSDK(AMPSInitAdapterConfig initAdapterConfig, IAMPSChannelInitCallBack callBack);

    public String getNetworkName() {
        return getClass().getSimpleName();
    }

    public String getNetworkVersion() {
        return "";
    }

    /** Some adapters load without waiting for init and pass no callback. */
    protected void initSDKSuccess(IAMPSChannelInitCallBack callBack) {
        if (callBack != null) {
            callBack.successCallBack();
        }
    }

    protected void initSDKFail(IAMPSChannelInitCallBack callBack, AMPSError error) {
        if (callBack != null) {
            callBack.failCallBack(error);
        }
    }
}
