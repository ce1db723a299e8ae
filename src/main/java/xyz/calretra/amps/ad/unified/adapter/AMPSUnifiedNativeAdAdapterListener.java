package xyz.calretra.amps.ad.unified.adapter;

import xyz.calretra.amps.base.AMPSBaseAdAdapterListener;

/** Events of a unified native adapter. */
public interface AMPSUnifiedNativeAdAdapterListener extends AMPSBaseAdAdapterListener {
}
