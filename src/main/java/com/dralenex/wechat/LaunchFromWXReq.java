/*
 * Converts a LaunchFromWX request to and from a map. It stores "lang" and "country" at the top
 * level and groups messageExt and messageAction in a nested "message" map. Reading restores the
 * nested pair only when that map is present.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;

import java.util.HashMap;
import java.util.Map;

class LaunchFromWXReq extends BaseReq {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        LaunchFromWX.Req req = (LaunchFromWX.Req) baseReq;
        setMapData(req);
        data.put("lang", req.lang);
        data.put("country", req.country);

        // The two message fields go into a nested map rather than top-level keys, and getBaseReq
        // reads them from the same place.
        Map<String, Object> message = new HashMap<>();
        message.put("messageExt", req.messageExt);
        message.put("messageAction", req.messageAction);
        data.put("message", message);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> map) {
        data = map;
        LaunchFromWX.Req req = new LaunchFromWX.Req();
        setBaseReqValue(req);
        req.lang = getOrDefault("lang", null);
        req.country = getOrDefault("country", null);

        // Without a "message" entry, messageAction and messageExt keep the defaults of a new Req.
        Map<String, Object> message = getOrDefault("message", null);
        if (message != null) {
            // A missing entry stays a null reference; present values are converted to text.
            req.messageAction = message.get("messageAction") == null ? null : "" + message.get("messageAction");
            req.messageExt = message.get("messageExt") == null ? null : "" + message.get("messageExt");
        }
        return req;
    }

}
