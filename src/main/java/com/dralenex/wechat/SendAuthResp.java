/*
 * Converts an auth response between SDK object and map form, carrying "code", "state", "lang" and
 * "country" over the base fields; any of those keys missing from the map becomes null on the
 * rebuilt response.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

class SendAuthResp extends BaseResp {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        SendAuth.Resp mBaseResp = (SendAuth.Resp)baseResp;
        setMapData(mBaseResp);
        data.put("code",mBaseResp.code);
        data.put("state",mBaseResp.state);
        data.put("lang",mBaseResp.lang);
        data.put("country",mBaseResp.country);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        // Stored first because the inherited helpers that follow take no map argument.
        this.data=data;
        SendAuth.Resp resp=new SendAuth.Resp();
        setBaseRespValue(resp);
        resp.code=getOrDefault("code",null);
        resp.state=getOrDefault("state",null);
        resp.lang=getOrDefault("lang",null);
        resp.country=getOrDefault("country",null);
        return resp;
    }
}
