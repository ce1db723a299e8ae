/*
 * Converts an SDK non-tax payment request to a map and back, carrying its url under the key
 * urlString in addition to what setMapData and setBaseReqValue transfer.
 */
package com.dralenex.wechat;

import java.util.Map;

class WXNontaxPayReq extends BaseReq {
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        com.tencent.mm.opensdk.modelbiz.WXNontaxPay.Req req = (com.tencent.mm.opensdk.modelbiz.WXNontaxPay.Req) baseReq;
        setMapData(req);
        data.put("urlString", req.url);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> data) {
        // Set before the helper calls below, which take no map argument of their own.
        this.data = data;
        com.tencent.mm.opensdk.modelbiz.WXNontaxPay.Req req = new com.tencent.mm.opensdk.modelbiz.WXNontaxPay.Req();
        setBaseReqValue(req);
        req.url = getOrDefault("urlString", null);
        return req;
    }
}
