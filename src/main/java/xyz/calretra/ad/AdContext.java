/*
 * Gives one ad's Android context, bid model, ad spec and request parameters through a single
 * handle.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;

public interface AdContext {

    AdRequestContext getAdParams();

    AdSpec getAdConfig();

    Context getContext();

    BidModel getBidModel();

    class AdContextFactory {
        /**
         * Wraps the four values in AdContextImpl as given, with no checks on them.
         */
        public static AdContext create(Context context, BidModel bidModel, AdSpec adConfig, AdRequestContext adRequestContext) {
            return new AdContextImpl(context, bidModel, adConfig, adRequestContext);
        }
    }
}
