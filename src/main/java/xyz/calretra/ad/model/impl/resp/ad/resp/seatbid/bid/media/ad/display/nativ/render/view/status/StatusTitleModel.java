package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.status;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;

/**
 * A title in the normal state and in the cooling state.
 */
public class StatusTitleModel extends ASNPJsonResponseModel {

    public StatusTitleModel(JSONObject jsonObject) {
        super(jsonObject);
    }
}
