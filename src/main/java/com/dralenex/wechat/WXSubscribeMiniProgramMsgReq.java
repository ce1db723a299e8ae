package com.dralenex.wechat;

import java.util.Map;

/**
 * Both conversions return null; the appid field is never used.
 */
class WXSubscribeMiniProgramMsgReq extends BaseReq{
    String miniProgramAppid;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        com.tencent.mm.opensdk.modelbiz.SubscribeMiniProgramMsg.Req mBaseReq = (com.tencent.mm.opensdk.modelbiz.SubscribeMiniProgramMsg.Req) baseReq;
        setMapData(mBaseReq);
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
