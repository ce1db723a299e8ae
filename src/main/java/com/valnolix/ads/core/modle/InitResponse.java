package com.valnolix.ads.core.modle;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The /sdk/init answer: {"code":0,"desc":"..","data":{"schemes":[..],"checkInterval":ms}};
 * success means code 0. Null when the text is not such JSON.
 */
public final class InitResponse {
    public InitData data;
    public boolean success;
    public int code;
    public String desc;

    public static InitResponse fromJsonNew(String text) {
        try {
            JSONObject json = new JSONObject(text);
            InitResponse response = new InitResponse();
            response.code = json.optInt("code", -1);
            response.desc = json.optString("desc");
            response.success = response.code == 0;
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                InitData initData = new InitData();
                JSONArray schemes = data.optJSONArray("schemes");
                initData.schemes = new String[schemes == null ? 0 : schemes.length()];
                for (int i = 0; i < initData.schemes.length; i++) {
                    initData.schemes[i] = schemes.optString(i);
                }
                initData.checkInterval = data.optLong("checkInterval");
                response.data = initData;
            }
            return response;
        } catch (Exception e) {
            return null;
        }
    }
}
