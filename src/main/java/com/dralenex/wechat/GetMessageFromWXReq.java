/*
 * Converts a GetMessageFromWX request to and from a map. It adds "lang" and "country" to the
 * shared base fields and reads them back, defaulting to null.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;

import java.util.Map;

class GetMessageFromWXReq extends BaseReq {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        GetMessageFromWX.Req req = (GetMessageFromWX.Req) baseReq;
        setMapData(req);
        data.put("lang", req.lang);
        data.put("country", req.country);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> map) {
        // data must be replaced first, because setBaseReqValue and getOrDefault read from it.
        data = map;
        GetMessageFromWX.Req req = new GetMessageFromWX.Req();
        setBaseReqValue(req);
        req.lang = getOrDefault("lang", null);
        req.country = getOrDefault("country", null);
        return req;
    }


}
