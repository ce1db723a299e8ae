package xyz.calretra.amps.inner;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.AMPSInitConfig;

/**
 * The AMPS config: the channels (name, init class, the channel's app id) and, per AMPS space id,
 * the channel slots to run (adapter class, the channel's slot id, eCPM, bidding or waterfall). It
 * is read from the "channels" and "spaces" entries of the init config's option info.
 */
public class AMPSConfig {

    /** One channel of the config. */
    public static class Channel {
        public final String name;
        public final String initClass;
        public final AMPSInitAdapterConfig initAdapterConfig;

        Channel(String name, String initClass, AMPSInitAdapterConfig initAdapterConfig) {
            this.name = name;
            this.initClass = initClass;
            this.initAdapterConfig = initAdapterConfig;
        }
    }

    /** One channel slot of a space. */
    public static class Slot {
        public final Channel channel;
        public final String adapterClass;
        public final String slotId;
        public final int ecpm;
        public final boolean bidding;
        public final List<Integer> templateTypes;

        Slot(Channel channel, String adapterClass, String slotId, int ecpm, boolean bidding, List<Integer> templateTypes) {
            this.channel = channel;
            this.adapterClass = adapterClass;
            this.slotId = slotId;
            this.ecpm = ecpm;
            this.bidding = bidding;
            this.templateTypes = templateTypes;
        }
    }

    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final Map<String, List<Slot>> spaces = new LinkedHashMap<>();

    public static AMPSConfig parse(AMPSInitConfig initConfig) {
        AMPSConfig config = new AMPSConfig();
        JSONObject info = initConfig.getOptionInfo();
        String userId = info.optString("userId", null);
        JSONObject channels = info.optJSONObject("channels");
        if (channels != null) {
            for (Iterator<String> it = channels.keys(); it.hasNext(); ) {
                String name = it.next();
                JSONObject c = channels.optJSONObject(name);
                if (c == null) {
                    continue;
                }
                AMPSInitAdapterConfig adapterConfig = new AMPSInitAdapterConfig(c.optString("appId", null),
                        initConfig.getLocalExtraMap(), initConfig.getPrivacyConfig(), initConfig.isDebug(),
                        c.optBoolean("personalRecommend", true), userId);
                config.channels.put(name, new Channel(name, c.optString("init", null), adapterConfig));
            }
        }
        JSONObject spaces = info.optJSONObject("spaces");
        if (spaces != null) {
            for (Iterator<String> it = spaces.keys(); it.hasNext(); ) {
                String spaceId = it.next();
                JSONArray list = spaces.optJSONArray(spaceId);
                List<Slot> slots = new ArrayList<>();
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject s = list.optJSONObject(i);
                    Channel channel = s == null ? null : config.channels.get(s.optString("channel"));
                    // A slot of an unknown channel has no init config and is left out.
                    if (channel == null) {
                        continue;
                    }
                    List<Integer> templateTypes = new ArrayList<>();
                    JSONArray types = s.optJSONArray("templateTypes");
                    for (int t = 0; types != null && t < types.length(); t++) {
                        templateTypes.add(types.optInt(t));
                    }
                    slots.add(new Slot(channel, s.optString("adapter", null), s.optString("spaceId", null),
                            s.optInt("ecpm", 0), s.optBoolean("bidding", false), templateTypes));
                }
                config.spaces.put(spaceId, slots);
            }
        }
        return config;
    }

    public List<Channel> getChannels() {
        return new ArrayList<>(channels.values());
    }

    public List<Slot> getSlots(String spaceId) {
        List<Slot> slots = spaces.get(spaceId);
        return slots == null ? Collections.<Slot>emptyList() : slots;
    }
}
