/*
 * Converts an open-business webview request to a map and back, renaming queryInfo to queryInfoDic
 * in the map and keeping businessType as a number.
 */
package com.dralenex.wechat;

import java.util.Map;

class WXOpenBusinessWebViewReq extends BaseReq {
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview.Req req = (com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview.Req) baseReq;
        setMapData(req);
        data.put("businessType", req.businessType);
        data.put("queryInfoDic", req.queryInfo);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> data) {
        // Stored in data before the helper calls, which take no map argument.
        this.data = data;
        com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview.Req req = new com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview.Req();
        setBaseReqValue(req);
        // A missing businessType becomes 0, and a missing queryInfoDic leaves queryInfo null.
        req.businessType = getOrDefault("businessType", 0);
        req.queryInfo = getOrDefault("queryInfoDic", null);
        return req;
    }
}
