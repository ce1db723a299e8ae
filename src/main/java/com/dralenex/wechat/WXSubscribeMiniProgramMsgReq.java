/*
 * Wraps a subscribe-mini-program-message request for map transfer, adding one field to what
 * setMapData and setBaseReqValue move.
 */
package com.dralenex.wechat;

import java.util.Map;

/**
 * Converts the mini program appid between the SDK request and the map.
 */
class WXSubscribeMiniProgramMsgReq extends BaseReq{
    String miniProgramAppid;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        com.tencent.mm.opensdk.modelbiz.SubscribeMiniProgramMsg.Req mBaseReq = (com.tencent.mm.opensdk.modelbiz.SubscribeMiniProgramMsg.Req) baseReq;
        setMapData(mBaseReq);
        // The map key is miniProgramAppid, with a lower-case d, while the SDK field is
        // miniProgramAppId; both methods must keep this spelling for the value to survive a round
        // trip.
        data.put("miniProgramAppid", mBaseReq.miniProgramAppId);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> map) {
        this.data = map;
        com.tencent.mm.opensdk.modelbiz.SubscribeMiniProgramMsg.Req req = new com.tencent.mm.opensdk.modelbiz.SubscribeMiniProgramMsg.Req();
        setBaseReqValue(req);
        req.miniProgramAppId = getOrDefault("miniProgramAppid", null);
        return req;
    }
}
