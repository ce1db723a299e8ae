package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;

/**
 * One loaded bid with the request it answers.
 */
class AdContextImpl implements AdContext {

    private final Context context;
    private final BidModel bidModel;
    private final AdSpec adConfig;
    private final AdRequestContext adParams;

    AdContextImpl(Context context, BidModel bidModel, AdSpec adConfig, AdRequestContext adParams) {
        this.context = context;
        this.bidModel = bidModel;
        this.adConfig = adConfig;
        this.adParams = adParams;
    }

    @Override
    public AdRequestContext getAdParams() {
        return adParams;
    }

    @Override
    public AdSpec getAdConfig() {
        return adConfig;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public BidModel getBidModel() {
        return bidModel;
    }
}
