/*
 * Extends the shared request conversion of setMapData and setBaseReqValue with one number and two
 * strings specific to subscribe-message requests.
 */
package com.dralenex.wechat;

import java.util.Map;

/**
 * Converts scene, templateId and reserved between the SDK request and the map.
 */
class WXSubscribeMsgReq extends BaseReq{
    String reserved;
    int scene;
    String templateId;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        com.tencent.mm.opensdk.modelbiz.SubscribeMessage.Req mBaseReq = (com.tencent.mm.opensdk.modelbiz.SubscribeMessage.Req) baseReq;
        setMapData(mBaseReq);
        data.put("scene", mBaseReq.scene);
        // The SDK spells the field templateID, while the map uses templateId, and both methods
        // must agree on that key.
        data.put("templateId", mBaseReq.templateID);
        data.put("reserved", mBaseReq.reserved);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> map) {
        this.data = map;
        com.tencent.mm.opensdk.modelbiz.SubscribeMessage.Req req = new com.tencent.mm.opensdk.modelbiz.SubscribeMessage.Req();
        setBaseReqValue(req);
        // A missing scene becomes 0; a missing templateId or reserved leaves that field null.
        req.scene = getOrDefault("scene", 0);
        req.templateID = getOrDefault("templateId", null);
        req.reserved = getOrDefault("reserved", null);
        return req;
    }
}
