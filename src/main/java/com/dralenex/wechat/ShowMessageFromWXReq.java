/*
 * Converts a show-message request between SDK object and map form, carrying "lang" and "country"
 * and delegating the nested media message to WXMediaMessage, which puts it under "message" as a
 * nested map.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

import java.util.HashMap;
import java.util.Map;

class ShowMessageFromWXReq extends BaseReq {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        ShowMessageFromWX.Req mBaseReq = (ShowMessageFromWX.Req)baseReq;
        setMapData(mBaseReq);
        data.put("lang",mBaseReq.lang);
        data.put("country",mBaseReq.country);
        data.put("message",WXMediaMessage.getBaseData(mBaseReq.message));
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> data) {
        this.data=data;
        ShowMessageFromWX.Req req=new ShowMessageFromWX.Req();
        setBaseReqValue(req);
        req.lang=getOrDefault("lang",null);
        req.country=getOrDefault("country",null);
        // A missing "message" key hands an empty map, not null, to WXMediaMessage, so the rebuild
        // always goes through getWXMediaMessage.
        req.message=WXMediaMessage.getWXMediaMessage(getOrDefault("message",new HashMap<>()));
        return req;
    }
}
