/*
 * Converts a send-message response between SDK object and map form; only the inherited base-field
 * handling runs, so the map holds the base keys and nothing specific to this response.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.Map;

class SendMessageToWXResp extends BaseResp {
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        SendMessageToWX.Resp mBaseResp = (SendMessageToWX.Resp)baseResp;
        setMapData(mBaseResp);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        this.data=data;
        SendMessageToWX.Resp resp=new SendMessageToWX.Resp();
        setBaseRespValue(resp);
        return resp;
    }
}
