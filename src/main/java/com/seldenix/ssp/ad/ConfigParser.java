package com.seldenix.ssp.ad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads slot configs: those of one slot ({"slotId", "adType", "configs": [...]}) or of every slot
 * of a policy ({"slots": [...]}).
 */
public class ConfigParser {
    public final List<AdSlotConfig> adSlotConfigs = new ArrayList<>();

    public void parse(JSONObject json, ConfigReader reader) {
        JSONArray slots = json.optJSONArray("slots");
        if (slots != null) {
            for (int i = 0; i < slots.length(); i++) {
                JSONObject slot = slots.optJSONObject(i);
                if (slot != null) {
                    parse(slot, reader);
                }
            }
        }
        JSONArray configs = json.optJSONArray("configs");
        if (configs == null) {
            return;
        }
        for (int i = 0; i < configs.length(); i++) {
            JSONObject c = configs.optJSONObject(i);
            if (c == null) {
                continue;
            }
            AdSlotConfig config = new AdSlotConfig();
            config.slotId = json.optString("slotId", null);
            config.codeId = c.optString("codeId", null);
            config.adnName = c.optString("adnName", null);
            config.price = c.optInt("price");
            config.priority = c.optInt("priority");
            config.bidFloor = c.optInt("bidFloor");
            config.ruleId = c.optString("ruleId", null);
            config.codeType = c.optInt("codeType");
            config.bidSucUrl = c.optString("bidSucUrl", null);
            config.selUrl = c.optString("selUrl", null);
            addAll(config.bidSucUrls, c.optJSONArray("bidSucUrls"));
            addAll(config.selUrls, c.optJSONArray("selUrls"));
            addAll(config.trackUrls, c.optJSONArray("trackUrls"));
            adSlotConfigs.add(config);
        }
    }

    private static void addAll(List<String> to, JSONArray from) {
        List<String> list = ConfigReader.strings(from);
        if (list != null) {
            to.addAll(list);
        }
    }
}
