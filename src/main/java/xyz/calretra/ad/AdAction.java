package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

/**
 * What happens when an ad's view is acted on (open, close, complain, ...).
 */
public interface AdAction {
    void init(Context context, String spaceId, DisplayModel displayModel);

    void handleAction(View clickView, int adType);
}
