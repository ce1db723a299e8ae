package com.seldenix.ssp.ad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed policy: per slot id its configs (slotListMap), its configs per ad type (slotTypeMap,
 * keyed by the boxed type) and its parser (parserMap).
 */
public class PolicyConfig {
    public final Map<String, List<AdSlotConfig>> slotListMap = new HashMap<>();
    public final Map<String, Map<Integer, List<AdSlotConfig>>> slotTypeMap = new HashMap<>();
    public final Map<String, ConfigParser> parserMap = new HashMap<>();

    /**
     * Reads the policy text into this object and the reader; false when it is not a policy.
     */
    public boolean parse(String text, ConfigReader reader) {
        try {
            JSONObject json = new JSONObject(text);
            JSONArray slots = json.getJSONArray("slots");
            reader.read(json);
            for (int i = 0; i < slots.length(); i++) {
                JSONObject slot = slots.getJSONObject(i);
                String slotId = slot.getString("slotId");
                ConfigParser parser = new ConfigParser();
                parser.parse(slot, reader);
                parserMap.put(slotId, parser);
                List<AdSlotConfig> all = slotListMap.get(slotId);
                if (all == null) {
                    slotListMap.put(slotId, all = new ArrayList<>());
                }
                all.addAll(parser.adSlotConfigs);
                Map<Integer, List<AdSlotConfig>> byType = slotTypeMap.get(slotId);
                if (byType == null) {
                    slotTypeMap.put(slotId, byType = new HashMap<>());
                }
                int adType = slot.optInt("adType");
                List<AdSlotConfig> typed = byType.get(adType);
                if (typed == null) {
                    byType.put(adType, typed = new ArrayList<>());
                }
                typed.addAll(parser.adSlotConfigs);
            }
            return true;
        } catch (Exception e) {
            AdLogger.logDebug("policy parse failed: " + e.getMessage());
            return false;
        }
    }
}
