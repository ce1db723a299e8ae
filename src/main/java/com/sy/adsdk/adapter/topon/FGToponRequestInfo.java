package com.sy.adsdk.adapter.topon;

import com.anythink.core.api.ATInitMediation;

import java.util.Map;

/**
 * The SY settings of one TopOn network entry: app id, app secret and slot id from the server
 * extras ("app_id", "app_secret", "slot_id"); local extras may name the slot instead.
 */
public class FGToponRequestInfo {
    public String appId;
    public String appSecret;
    public String slotId;

    public static FGToponRequestInfo from(Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        FGToponRequestInfo info = new FGToponRequestInfo();
        info.appId = ATInitMediation.getStringFromMap(serverExtras, "app_id", "");
        info.appSecret = ATInitMediation.getStringFromMap(serverExtras, "app_secret", "");
        info.slotId = ATInitMediation.getStringFromMap(serverExtras, "slot_id",
                ATInitMediation.getStringFromMap(localExtras, "slot_id", ""));
        return info;
    }
}
