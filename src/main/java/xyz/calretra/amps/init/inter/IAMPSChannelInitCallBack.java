package xyz.calretra.amps.init.inter;

import xyz.calretra.amps.common.AMPSError;

/** Result of one channel's init. */
public interface IAMPSChannelInitCallBack {
    void successCallBack();

    void failCallBack(AMPSError error);
}
