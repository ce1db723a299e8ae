package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;

/**
 * The ad's native content.
 */
public class NativeModel extends ASNPJsonResponseModel {

    public NativeModel(JSONObject jsonObject) {
        super(jsonObject);
    }
}
