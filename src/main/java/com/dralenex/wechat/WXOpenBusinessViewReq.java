/*
 * Moves an open-business-view request between its SDK form and a map, layering its own string
 * fields over what setMapData and setBaseReqValue transfer; both directions use map keys equal to
 * the SDK field names.
 */
package com.dralenex.wechat;

import java.util.Map;

/**
 * Converts businessType, query and extInfo between the SDK request and the map; extData is not carried.
 */
class WXOpenBusinessViewReq extends BaseReq{
    String businessType;
    byte[] extData;
    String extInfo;
    String query;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView.Req mBaseReq = (com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView.Req) baseReq;
        setMapData(mBaseReq);
        data.put("businessType", mBaseReq.businessType);
        data.put("query", mBaseReq.query);
        data.put("extInfo", mBaseReq.extInfo);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> map) {
        // The incoming map goes into the data field before setBaseReqValue and the one-argument
        // getOrDefault calls, which take no map of their own; missing keys leave the strings null.
        this.data = map;
        com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView.Req req = new com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView.Req();
        setBaseReqValue(req);
        req.businessType = getOrDefault("businessType", null);
        req.query = getOrDefault("query", null);
        req.extInfo = getOrDefault("extInfo", null);
        return req;
    }
}
