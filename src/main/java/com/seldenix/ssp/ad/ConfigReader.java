package com.seldenix.ssp.ad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The SDK settings of a policy: one field per PtgSDKConfig setter, read from the policy JSON under
 * the field's name. A missing key leaves the field empty (null, 0).
 */
public class ConfigReader {
    public String packageName;
    public String vendorId;
    public Map<String, String> appIdMap;
    public Map<String, String> appKeyMap;
    public String ptgApiUrl;
    public String wechatAppId;
    public List<String> qaList;
    public String detectRule;
    public int detectRuleInterval;
    public String fdRule;
    public String initTrackingUrl;
    public String policyVersion;
    public String baseTrackingUrl;
    public int qaNRTime;
    public long rtbLogInterval;
    public String rtbLogUrl;
    public String pUrl;
    public long lessThanVc;
    public int imageUpgrade;
    public int blin;
    public int lin;
    public int delayLin;
    public int linc;
    public int lind;
    public int slin;
    public List<String> dpWhiteList;
    public int mediaStatus;
    public JSONObject experimentConfig;
    public List<Object> experimentList;

    /**
     * A policy text is valid when it is a JSON object holding a slot list.
     */
    public boolean isValid(String text) {
        try {
            return new JSONObject(text).optJSONArray("slots") != null;
        } catch (Exception e) {
            return false;
        }
    }

    public void read(JSONObject json) {
        packageName = json.optString("packageName", null);
        vendorId = json.optString("vendorId", null);
        appIdMap = map(json.optJSONObject("appIdMap"));
        appKeyMap = map(json.optJSONObject("appKeyMap"));
        ptgApiUrl = json.optString("ptgApiUrl", null);
        wechatAppId = json.optString("wechatAppId", null);
        qaList = strings(json.optJSONArray("qaList"));
        detectRule = json.optString("detectRule", null);
        detectRuleInterval = json.optInt("detectRuleInterval");
        fdRule = json.optString("fdRule", null);
        initTrackingUrl = json.optString("initTrackingUrl", null);
        policyVersion = json.optString("policyVersion", null);
        baseTrackingUrl = json.optString("baseTrackingUrl", null);
        qaNRTime = json.optInt("qaNRTime");
        rtbLogInterval = json.optLong("rtbLogInterval");
        rtbLogUrl = json.optString("rtbLogUrl", null);
        pUrl = json.optString("pUrl", null);
        lessThanVc = json.optLong("lessThanVc");
        imageUpgrade = json.optInt("imageUpgrade");
        blin = json.optInt("blin");
        lin = json.optInt("lin");
        delayLin = json.optInt("delayLin");
        linc = json.optInt("linc");
        lind = json.optInt("lind");
        slin = json.optInt("slin");
        dpWhiteList = strings(json.optJSONArray("dpWhiteList"));
        mediaStatus = json.optInt("mediaStatus");
        experimentConfig = json.optJSONObject("experimentConfig");
        JSONArray experiments = json.optJSONArray("experimentList");
        if (experiments != null) {
            experimentList = new ArrayList<>();
            for (int i = 0; i < experiments.length(); i++) {
                experimentList.add(experiments.opt(i));
            }
        }
    }

    static List<String> strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    private static Map<String, String> map(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        if (object != null) {
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, object.optString(key));
            }
        }
        return map;
    }
}
