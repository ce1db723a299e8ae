package com.seldenix.ssp.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * The Ptg ad server's answer: its ads (empty when it has none).
 */
public final class AdResponse2 {
    public int code;
    public String message;
    public String requestId;
    public final List<AdData> adList = new ArrayList<>();
}
