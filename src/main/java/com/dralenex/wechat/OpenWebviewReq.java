/*
 * Converts an OpenWebview request to and from a map, adding a single "url" entry to the base
 * fields.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelbiz.OpenWebview;

import java.util.Map;

class OpenWebviewReq extends BaseReq {
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        OpenWebview.Req req = (OpenWebview.Req) baseReq;
        setMapData(req);
        data.put("url", req.url);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> map) {
        data = map;
        OpenWebview.Req req = new OpenWebview.Req();
        setBaseReqValue(req);
        // A missing "url" leaves the field null.
        req.url = getOrDefault("url", null);
        return req;
    }
}
