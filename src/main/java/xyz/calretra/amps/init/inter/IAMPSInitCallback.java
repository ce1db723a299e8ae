package xyz.calretra.amps.init.inter;

import xyz.calretra.amps.common.AMPSError;

/** Result of AMPSSDK.init. */
public interface IAMPSInitCallback {
    void successCallback();

    void failCallback(AMPSError error);
}
