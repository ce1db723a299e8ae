/*
 * Turns a JSON ad response into sorted AdEntry objects. The static parse(JSONObject) builds a
 * plain tree of groups, ads, attributes, trackings and task info, dropping array elements that are
 * not objects and replacing out-of-range codes with defaults. parse(String) then flattens every
 * group's ads through toEntry, which copies group settings and slot data into a new entry and runs
 * each handler of MergerRegistry on it. The entries list is reused across calls and cleared on
 * each successful parse.
 */
package com.valnolix.ads.core.modle;

import com.valnolix.ads.core.ValnoLixAdSlot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdResponse {
    /**
     * Response id from the JSON, empty when absent; toEntry stamps it on every entry, so it must
     * be set before entries are built.
     */
    public String id;
    public List groups;
    public ValnoLixAdSlot slot;
    /**
     * Reused list, cleared and refilled by each successful parse(String); callers that hold it see
     * the new contents.
     */
    public final List<AdEntry> entries = new ArrayList<>();

    public AdResponse() {
    }

    /**
     * The slot supplies slot id and ad type to each entry; without it toEntry does not assign
     * those detail fields.
     */
    public AdResponse(ValnoLixAdSlot slot) {
        this.slot = slot;
    }

    /**
     * Parses the response text and turns each group's ads into entries, in the order received.
     * Returns 1 with ads, 2 with none, 3 when the text is not a response.
     */
    public int parse(String text) {
        AdResponse parsed;
        try {
            // Any exception, from malformed text or from building the tree, returns 3 before any
            // field is touched, so id, groups and entries keep the results of the previous call.
            parsed = parse(new JSONObject(text));
        } catch (Exception e) {
            return 3;
        }
        id = parsed.id;
        groups = parsed.groups;
        entries.clear();
        if (groups != null) {
            for (Object g : groups) {
                AdGroup group = (AdGroup) g;
                // Groups whose JSON had no ads array are skipped; an empty array adds nothing.
                if (group.ads == null) {
                    continue;
                }
                for (Object a : group.ads) {
                    // The current size is the running index across all groups, so with two ads in
                    // the first group and one in the second the sort keys are 0, 1 and 2.
                    entries.add(toEntry(group, (AdInfo) a, entries.size()));
                }
            }
        }
        // Collections.sort is stable and the keys already rise with insertion, so the list keeps
        // arrival order; the call changes the order only if a handler altered sortKey.
        Collections.sort(entries);
        return entries.isEmpty() ? 2 : 1;
    }

    private AdEntry toEntry(AdGroup group, AdInfo info, int order) {
        // Every entry gets the response id, not the ad's own id; the ad's id reaches the detail
        // through AdInfoMapper.
        AdEntry entry = new AdEntry(id);
        AdDisplayConfig s = entry.settings;
        // Group-level settings are copied to each of its ads; the group's mute flag fills both
        // mute and muted.
        s.width = group.width;
        s.height = group.height;
        s.layout = group.openWay;
        s.sectionType = group.enableShake;
        s.enableShake = group.enableShake;
        s.enableSkipPenetrate = group.enableSkipPenetrate;
        s.enableClickLimit = group.enableClickLimit;
        s.eCcb = group.enableCcb;
        s.skipNum = group.skipNum;
        s.clickScale = group.clickScale;
        s.maxTime = group.maxTime;
        s.closeNum = group.closeNum;
        s.autoPlay = group.autoPlay;
        s.mute = group.mute;
        s.muted = group.mute;
        s.taskInfo = group.taskInfo;
        s.fcx = group.fcx;
        s.fcy = group.fcy;
        s.fcty = group.fcty;
        s.templateId = group.templateId;
        // Price is the only setting taken from the ad itself rather than its group.
        s.price = info.price;
        AdDetail d = entry.info;
        // Arrival index, used by compareTo and equals.
        d.sortKey = order;
        if (slot != null) {
            d.slotId = slot.getSlotId();
            d.adType = slot.getAdType();
        }
        // Handlers run in registration order (core fields, attributes, extras, trackers), so a
        // later handler's write to the same field wins.
        for (Object handler : MergerRegistry.handlers) {
            ((AdDataHandler) handler).handle(entry, info);
        }
        // The fallback to the click link happens only after the handlers ran, so a landing page
        // set by an attribute handler is kept.
        if (d.landingPageUrl == null || d.landingPageUrl.isEmpty()) {
            d.landingPageUrl = d.link;
        }
        // Material type is inferred only when no handler set it. A non-empty video URL gives 2,
        // else a gif URL ending in ".gif" gives 3, else 1. For example, no video and "a.gif"
        // yields 3, and "a.png" yields 1.
        if (d.materialType == 0) {
            d.materialType = d.videoUrl != null && !d.videoUrl.isEmpty() ? 2
                    : d.gifUrl != null && d.gifUrl.endsWith(".gif") ? 3 : 1;
        }
        // parse stores an empty string for a missing appPackageName, so app information is
        // attached only when the JSON named a package.
        if (info.packageName != null && !info.packageName.isEmpty()) {
            AppInformation app = new AppInformation();
            app.appPackageName = info.packageName;
            app.appDesc = info.description;
            app.appVersion = info.appVersion;
            app.permissionLink = info.permissionLink;
            app.privacyAgreement = info.privacyAgreement;
            app.publisher = info.publisher;
            entry.appInformation = app;
        }
        return entry;
    }

    /**
     * Builds the tree without throwing for missing keys: the opt getters return defaults (0,
     * false, empty string, NaN for doubles, null for objects and arrays). Any array element that
     * is not a JSON object gives null and is not added, so the lists built here never contain
     * null.
     */
    public static AdResponse parse(final JSONObject jsonObject) {
        final AdResponse lead = new AdResponse();
        lead.id = jsonObject.optString("id");
        final JSONObject extJson = jsonObject.optJSONObject("ext");
        if (extJson != null) {
            new FeedAd();
            extJson.optString("filltrack");
            final JSONArray endpointsJson = extJson.optJSONArray("endpoints");
            if (endpointsJson != null) {
                final ArrayList<AdEndpoint> list = new ArrayList<>();
                for (int i = 0; i < endpointsJson.length(); ++i) {
                    final JSONObject endpointJson = endpointsJson.optJSONObject(i);
                    AdEndpoint endpoint;
                    if (endpointJson == null) {
                        endpoint = null;
                    } else {
                        endpoint = new AdEndpoint();
                        endpointJson.optString("appid");
                        endpointJson.optString("clicktrack");
                        endpointJson.optInt("hasad");
                        endpointJson.optString("imptrack");
                        endpointJson.optString("token");
                        endpointJson.optString("filltrack");
                        endpointJson.optInt("istemplaterender");
                        endpointJson.optInt("isvariation");
                        endpointJson.optString("requesttrack");
                        endpointJson.optString("rewardsuccesstrack");
                        endpointJson.optString("slotid");
                        endpointJson.optInt("type");
                    }
                    if (endpoint != null) {
                        list.add(endpoint);
                    }
                }
            }
        }
        // A missing groups array leaves groups null, which parse(String) treats as no ads.
        final JSONArray groupsJson = jsonObject.optJSONArray("groups");
        ArrayList<AdGroup> groups;
        if (groupsJson == null) {
            groups = null;
        } else {
            groups = new ArrayList<>();
            for (int j = 0; j < groupsJson.length(); ++j) {
                final JSONObject groupJson = groupsJson.optJSONObject(j);
                AdGroup group;
                if (groupJson == null) {
                    group = null;
                } else {
                    group = new AdGroup();
                    groupJson.optString("impid");
                    groupJson.optInt("layout");
                    // Open way must be 1 to 4; anything else, including the 0 a missing key gives,
                    // becomes 3.
                    int openWay = groupJson.optInt("openway");
                    if (openWay != 1 && openWay != 2 && openWay != 3 && openWay != 4) {
                        openWay = 3;
                    }
                    group.openWay = openWay;
                    groupJson.optInt("orientation");
                    // Missing sensitivity values fall back to the same large default as AdGroup's
                    // initializer.
                    group.shakeSensitiveValue = groupJson.optDouble("shake_sensitive_value", 2.147483647E09);
                    group.turnSensitive = groupJson.optInt("turnSensitive");
                    group.turnSensitiveValue = groupJson.optDouble("turnSensitiveValue", 2.147483647E09);
                    group.slideSensitiveValue = groupJson.optInt("slideSensitiveValue");
                    group.skipNum = groupJson.optInt("skip_num");
                    group.clickScale = groupJson.optInt("click_scale");
                    group.maxTime = groupJson.optInt("maxTime");
                    group.useSkip = groupJson.optBoolean("useSkip");
                    group.closeNum = groupJson.optInt("closeNum");
                    group.width = groupJson.optInt("width");
                    group.height = groupJson.optInt("height");
                    group.templateId = groupJson.optInt("templateId");
                    // Explicit defaults keep shake and both penetrate flags off, and click limit
                    // and the eCCB flag on, when the keys are absent.
                    group.enableShake = groupJson.optInt("enableShake", 0);
                    group.enableSkipPenetrate = groupJson.optInt("enableSkipPenetrate", 0);
                    group.enableClosePenetrate = groupJson.optInt("enableClosePenetrate", 0);
                    group.enableClickLimit = groupJson.optInt("enableClickLimit", 1);
                    group.enableCcb = groupJson.optInt("eCCB", 1);
                    group.fct = groupJson.optInt("fct");
                    // fcx and fcy become NaN when absent, since optDouble without a fallback
                    // returns NaN.
                    group.fcx = groupJson.optDouble("fcx");
                    group.fcy = groupJson.optDouble("fcy");
                    group.fcty = groupJson.optInt("fcty");
                    // A missing autoPlay means 1; values outside 0 to 2, e.g. 5, are also reset to
                    // 1.
                    final int optInt = groupJson.optInt("autoPlay", 1);
                    int autoPlay;
                    if (optInt == 0 || optInt == 1 || optInt == 2) {
                        autoPlay = optInt;
                    } else {
                        autoPlay = 1;
                    }
                    group.autoPlay = autoPlay;
                    boolean mute = false;
                    // Mute is on when the key is absent or equals 1; any other number, such as 0
                    // or 2, turns it off.
                    if (groupJson.optInt("mute", 1) == 1) {
                        mute = true;
                    }
                    group.mute = mute;
                    // A missing ads array leaves group.ads null, and parse(String) skips such
                    // groups.
                    final JSONArray adsJson = groupJson.optJSONArray("ads");
                    ArrayList<AdInfo> ads;
                    if (adsJson == null) {
                        ads = null;
                    } else {
                        ads = new ArrayList<>();
                        for (int k = 0; k < adsJson.length(); ++k) {
                            final JSONObject adJson = adsJson.optJSONObject(k);
                            AdInfo info;
                            if (adJson == null) {
                                info = null;
                            } else {
                                info = new AdInfo();
                                info.description = adJson.optString("appDesc");
                                info.packageName = adJson.optString("appPackageName");
                                info.appVersion = adJson.optString("appVersion");
                                adJson.optString("brandName");
                                info.creativeId = adJson.optString("crid");
                                adJson.optString("deepAppVersion");
                                info.deeplinkUrl = adJson.optString("deeplinkurl");
                                adJson.optInt("exp");
                                info.formatStyle = adJson.optInt("formatstyle");
                                adJson.optInt("interactiontype");
                                info.link = adJson.optString("link");
                                info.downloadUrl = adJson.optString("downloadurl");
                                adJson.optInt("linkopentype");
                                info.permissionLink = adJson.optString("permissionLink");
                                info.privacyAgreement = adJson.optString("privacyagreement");
                                info.publisher = adJson.optString("publisher");
                                // Price is read as an integer, so a fractional price such as 1.9
                                // becomes 1.
                                info.price = adJson.optInt("price");
                                // Extra stays a JSONObject here; AdInfoMapper later turns it into
                                // a string map.
                                info.extra = adJson.optJSONObject("extra");
                                info.id = adJson.optString("id");
                                info.dspId = adJson.optInt("dspId");
                                final JSONObject appJson = adJson.optJSONObject("app");
                                AppInfo appInfo;
                                if (appJson == null) {
                                    appInfo = null;
                                } else {
                                    appInfo = new AppInfo();
                                    appJson.optString("contenttype");
                                    appInfo.format = appJson.optInt("format");
                                    appJson.optString("hash");
                                    // Properties is kept as raw text; ExtInfoApplier parses it
                                    // according to format.
                                    appInfo.properties = appJson.optString("properties");
                                    appJson.optString("size");
                                    appJson.optString("url");
                                }
                                info.app = appInfo;
                                final JSONArray attrsJson = adJson.optJSONArray("attrs");
                                ArrayList<AdAttr> attrs;
                                if (attrsJson == null) {
                                    attrs = null;
                                } else {
                                    attrs = new ArrayList<>();
                                    for (int l = 0; l < attrsJson.length(); ++l) {
                                        final JSONObject attrJson = attrsJson.optJSONObject(l);
                                        AdAttr attr;
                                        if (attrJson == null) {
                                            attr = null;
                                        } else {
                                            attr = new AdAttr();
                                            attr.code = attrJson.optString("code");
                                            attr.dataType = attrJson.optInt("datatype");
                                            attrJson.optString("name");
                                            attr.value = attrJson.optString("value");
                                        }
                                        if (attr != null) {
                                            attrs.add(attr);
                                        }
                                    }
                                }
                                // Without an attrs array the list is null, and AttrListApplier
                                // returns early on null or empty.
                                info.attrs = attrs;
                                final JSONArray trackingsJson = adJson.optJSONArray("trackings");
                                ArrayList<AdTracking> trackings;
                                if (trackingsJson == null) {
                                    trackings = null;
                                } else {
                                    trackings = new ArrayList<>();
                                    for (int n = 0; n < trackingsJson.length(); ++n) {
                                        final JSONObject trackingJson = trackingsJson.optJSONObject(n);
                                        AdTracking tracking;
                                        if (trackingJson == null) {
                                            tracking = null;
                                        } else {
                                            tracking = new AdTracking();
                                            tracking.type = trackingJson.optString("type");
                                            // When the url key is absent, tracking.urls is not
                                            // assigned here.
                                            final JSONArray urlsJson = trackingJson.optJSONArray("url");
                                            if (urlsJson != null) {
                                                final ArrayList<String> urls = new ArrayList<String>();
                                                for (int m = 0; m < urlsJson.length(); ++m) {
                                                    final String optString = urlsJson.optString(m);
                                                    if (optString != null) {
                                                        urls.add(optString);
                                                    }
                                                }
                                                tracking.urls = urls;
                                            }
                                        }
                                        if (tracking != null) {
                                            trackings.add(tracking);
                                        }
                                    }
                                }
                                info.trackings = trackings;
                            }
                            if (info != null) {
                                ads.add(info);
                            }
                        }
                    }
                    group.ads = ads;
                    final JSONObject taskInfoJson = groupJson.optJSONObject("taskInfo");
                    TaskConfig taskConfig;
                    if (taskInfoJson == null) {
                        taskConfig = null;
                    } else {
                        taskConfig = new TaskConfig();
                        taskConfig.taskType = taskInfoJson.optInt("taskType");
                        // Missing durations come back as NaN and stay NaN after the float cast.
                        taskConfig.taskDuration = (float) taskInfoJson.optDouble("taskDuration");
                        taskConfig.taskAppearDelay = (float) taskInfoJson.optDouble("taskAppearDelay");
                    }
                    group.taskInfo = taskConfig;
                }
                if (group != null) {
                    groups.add(group);
                }
            }
        }
        lead.groups = groups;
        return lead;
    }
}
