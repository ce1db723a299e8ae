package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The add-ons of the app.
 */
public class ReqBody extends BaseDeviceInfo {

    @JsonParseNode(key = "items")
    private List<ReqItem> items;

    public void setItems(List<ReqItem> items) {
        this.items = items;
    }
}
