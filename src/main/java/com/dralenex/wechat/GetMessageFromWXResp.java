/*
 * Converts a GetMessageFromWX response to and from a map. The nested message is handed to
 * WXMediaMessage in both directions and stored under "message".
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;

import java.util.HashMap;
import java.util.Map;

class GetMessageFromWXResp extends BaseResp {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        GetMessageFromWX.Resp resp = (GetMessageFromWX.Resp) baseResp;
        setMapData(resp);
        data.put("message", WXMediaMessage.getBaseData(resp.message));
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> map) {
        data = map;
        GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
        setBaseRespValue(resp);

        // When "message" is absent, an empty map is passed to WXMediaMessage.getWXMediaMessage
        // instead of null.
        resp.message = WXMediaMessage.getWXMediaMessage(getOrDefault("message", new HashMap<String, Object>()));
        return resp;
    }


}
