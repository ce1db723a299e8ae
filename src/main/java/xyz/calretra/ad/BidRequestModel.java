package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The bid request body.
 */
public class BidRequestModel extends BaseDeviceInfo {

    @JsonParseNode(key = "id")
    private String id;

    @JsonParseNode(key = "at")
    private int at;

    @JsonParseNode(key = "context")
    private ReqDevice context;

    @JsonParseNode(key = "cur")
    private String currency;

    @JsonParseNode(key = "imp")
    private List<ReqSlot> item;

    @JsonParseNode(key = "countryCn")
    private int countryCn;

    @JsonParseNode(key = "test")
    private int test;

    @JsonParseNode(key = "tmax")
    private int tmax;

    public void setId(String id) {
        this.id = id;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public void setContext(ReqDevice context) {
        this.context = context;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setItem(List<ReqSlot> item) {
        this.item = item;
    }

    public void setCountryCn(int countryCn) {
        this.countryCn = countryCn;
    }

    public void setTest(int test) {
        this.test = test;
    }

    public void setTmax(int tmax) {
        this.tmax = tmax;
    }
}
