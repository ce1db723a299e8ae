/*
 * Converts an SDK pay-insurance request to a map and back, carrying its url under the key
 * urlString in addition to what setMapData and setBaseReqValue transfer.
 */
package com.dralenex.wechat;

import java.util.Map;

class WXPayInsuranceReq extends BaseReq{
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        com.tencent.mm.opensdk.modelbiz.WXPayInsurance.Req req = (com.tencent.mm.opensdk.modelbiz.WXPayInsurance.Req) baseReq;
        setMapData(req);
        data.put("urlString", req.url);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> data) {
        this.data = data;
        com.tencent.mm.opensdk.modelbiz.WXPayInsurance.Req req = new com.tencent.mm.opensdk.modelbiz.WXPayInsurance.Req();
        setBaseReqValue(req);
        // The key differs from the SDK field name, so both methods must keep urlString for the url
        // to survive a round trip.
        req.url = getOrDefault("urlString", null);
        return req;
    }
}
