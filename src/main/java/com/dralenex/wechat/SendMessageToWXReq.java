/*
 * Converts a send-message request between SDK object and map form. The nested media message is
 * passed to WXMediaMessage in both directions, so it sits as a nested map under "message", and the
 * SDK field userOpenId travels under the key "toUserOpenId".
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashMap;
import java.util.Map;

class SendMessageToWXReq extends BaseReq {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        SendMessageToWX.Req mBaseReq = (SendMessageToWX.Req)baseReq;
        setMapData(mBaseReq);
        data.put("toUserOpenId",mBaseReq.userOpenId);
        data.put("scene",mBaseReq.scene);
        data.put("message",WXMediaMessage.getBaseData(mBaseReq.message));
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> data) {
        this.data=data;
        SendMessageToWX.Req req=new SendMessageToWX.Req();
        setBaseReqValue(req);
        // A missing "scene" becomes 0.
        req.scene=getOrDefault("scene",0);
        req.userOpenId=getOrDefault("toUserOpenId",null);
        // A missing "message" key hands an empty map, not null, to
        // WXMediaMessage.getWXMediaMessage.
        req.message=WXMediaMessage.getWXMediaMessage(getOrDefault("message",new HashMap<>()));
        return req;
    }
}
