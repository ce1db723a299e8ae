package xyz.calretra.amps.ad.banner.adapter;

import android.content.Context;
import android.view.ViewGroup;

import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.model.AMPSAdapterModel;

/** Base of a channel's banner adapter. */
public abstract class AMPSBannerAdapter extends AMPSBaseAdapter {

    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSBannerAdAdapterListener listener) {
        super.loadNetworkAd(context, adapterModel, listener);
    }

    public abstract void showAd(ViewGroup container);
}
