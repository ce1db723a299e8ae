/*
 * Wraps a subscribe-mini-program-message response for map transfer, adding three strings to what
 * setMapData and setBaseRespValue move.
 */
package com.dralenex.wechat;

import java.util.Map;

/**
 * Converts openId, unionId and nickName between the SDK response and the map.
 */
class WXSubscribeMiniProgramMsgResp extends BaseResp{
    String nickName;
    String openId;
    String unionId;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        com.tencent.mm.opensdk.modelbiz.SubscribeMiniProgramMsg.Resp mBaseResp = (com.tencent.mm.opensdk.modelbiz.SubscribeMiniProgramMsg.Resp) baseResp;
        setMapData(mBaseResp);
        data.put("openId", mBaseResp.openId);
        data.put("unionId", mBaseResp.unionId);
        // The SDK field is nickname in lower case while the map key is nickName, so the two names
        // are not interchangeable.
        data.put("nickName", mBaseResp.nickname);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> map) {
        // Stored in data before setBaseRespValue and getOrDefault; missing keys leave the three
        // strings null.
        this.data = map;
        com.tencent.mm.opensdk.modelbiz.SubscribeMiniProgramMsg.Resp resp = new com.tencent.mm.opensdk.modelbiz.SubscribeMiniProgramMsg.Resp();
        setBaseRespValue(resp);
        resp.openId = getOrDefault("openId", null);
        resp.unionId = getOrDefault("unionId", null);
        resp.nickname = getOrDefault("nickName", null);
        return resp;
    }
}
