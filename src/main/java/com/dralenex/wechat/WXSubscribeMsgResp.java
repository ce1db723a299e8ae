/*
 * Extends the response conversion of setMapData and setBaseRespValue with subscribe-message
 * results, one number and four strings, each read back under the key it is written with.
 */
package com.dralenex.wechat;

import java.util.Map;

/**
 * Converts all five fields between the SDK response and the map.
 */
class WXSubscribeMsgResp extends BaseResp{
    String action;
    String openId;
    String reserved;
    int scene;
    String templateId;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        com.tencent.mm.opensdk.modelbiz.SubscribeMessage.Resp mBaseResp = (com.tencent.mm.opensdk.modelbiz.SubscribeMessage.Resp) baseResp;
        setMapData(mBaseResp);
        data.put("openId", mBaseResp.openId);
        // The map key templateId differs in case from the SDK field templateID.
        data.put("templateId", mBaseResp.templateID);
        data.put("scene", mBaseResp.scene);
        data.put("action", mBaseResp.action);
        data.put("reserved", mBaseResp.reserved);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> map) {
        // Stored in data before setBaseRespValue and getOrDefault; a missing scene gives 0, and
        // any other missing key leaves its string null.
        this.data = map;
        com.tencent.mm.opensdk.modelbiz.SubscribeMessage.Resp resp = new com.tencent.mm.opensdk.modelbiz.SubscribeMessage.Resp();
        setBaseRespValue(resp);
        resp.openId = getOrDefault("openId", null);
        resp.templateID = getOrDefault("templateId", null);
        resp.scene = getOrDefault("scene", 0);
        resp.action = getOrDefault("action", null);
        resp.reserved = getOrDefault("reserved", null);
        return resp;
    }
}
