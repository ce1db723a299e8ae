package xyz.calretra.amps.ad.banner.adapter;

import xyz.calretra.amps.base.AMPSBaseAdAdapterListener;

/** Events of a banner adapter. */
public interface AMPSBannerAdAdapterListener extends AMPSBaseAdAdapterListener {
}
