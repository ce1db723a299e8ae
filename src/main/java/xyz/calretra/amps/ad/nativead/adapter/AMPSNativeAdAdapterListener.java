package xyz.calretra.amps.ad.nativead.adapter;

import xyz.calretra.amps.base.AMPSBaseAdAdapterListener;
import xyz.calretra.amps.common.AMPSError;

/** Events of a native express adapter. */
public interface AMPSNativeAdAdapterListener extends AMPSBaseAdAdapterListener {
    void onRenderSuccess();

    void onRenderFail(AMPSError error);
}
