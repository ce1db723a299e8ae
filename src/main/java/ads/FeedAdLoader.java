/*
 * Wraps each loaded feed ad in an ExpressAdAdapter and passes the resulting list to the registered
 * express listener.
 */
package ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adview.ExpressAdListener;

/**
 * 信息流广告加载器
 * Feed ad loader implementation
 */
public class FeedAdLoader extends FeedAdBase {

    FeedAdLoader(Context context, AdSlot2 slot, AdFormat format) {
        super(context, slot, format);
    }

    @Override
    protected void onDataLoaded(List ads) {
        // The loaded flag is set even when no listener is registered, so the load counts as done
        // although nobody receives the ads.
        loaded = true;
        // The listener must be an ExpressAdListener and every element an AdItem; otherwise the
        // casts throw ClassCastException.
        ExpressAdListener listener = (ExpressAdListener) getListener();
        if (listener != null) {
            List<ExpressAdAdapter> result = new ArrayList<>();
            for (Object ad : ads) {
                result.add(new ExpressAdAdapter((AdItem) ad));
            }
            listener.onAdLoaded(result);
        }
    }
}
