/*
 * Holds two int flags from a download's ext block. A value of 0 means allowed and any other value
 * means not allowed. A flag never assigned stays 0 and therefore counts as allowed.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.ext;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class DownloadExtModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "jumpStore")
    private int jumpStore;

    @JsonParseNode(key = "dialog")
    private int dialog;

    public DownloadExtModel(JSONObject jo) {
        super(jo);
    }

    public boolean allowsJumpStore() {
        return jumpStore == 0;
    }
    public boolean allowsDialog() {
        return dialog == 0;
    }
}
