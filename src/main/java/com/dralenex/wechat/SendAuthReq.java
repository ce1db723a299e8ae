/*
 * Converts an auth request between SDK object and map form, carrying "scope" and "state" alongside
 * the base fields; a key missing from the map leaves that field null on the rebuilt request.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

class SendAuthReq extends BaseReq {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        SendAuth.Req mBaseReq = (SendAuth.Req)baseReq;
        setMapData(mBaseReq);
        data.put("scope",mBaseReq.scope);
        data.put("state",mBaseReq.state);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> data) {
        this.data=data;
        SendAuth.Req req=new SendAuth.Req();
        setBaseReqValue(req);
        req.scope=getOrDefault("scope",null);
        req.state=getOrDefault("state",null);
        return req;
    }
}
