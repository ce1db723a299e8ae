package com.seldenix.ssp.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * One network entry of a slot in the policy: which network (adnName) serves it under which code
 * id, its price and priority, and its bid tracking URLs.
 */
public class AdSlotConfig {
    public String slotId;
    public String codeId;
    public String adnName;
    public int price;
    public int priority;
    public int bidFloor;
    public String ruleId;
    public int codeType;
    public String bidSucUrl;
    public final List<String> bidSucUrls = new ArrayList<>();
    public String selUrl;
    public final List<String> selUrls = new ArrayList<>();
    public final List<String> trackUrls = new ArrayList<>();

    public String getSlotId() {
        return slotId;
    }

    public String getCodeId() {
        return codeId;
    }

    public List<String> getTrackUrls() {
        return trackUrls;
    }
}
