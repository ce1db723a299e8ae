/*
 * Converts an open-business webview response to a map and back, storing resultInfo under the
 * shorter key result, alongside businessType.
 */
package com.dralenex.wechat;

import java.util.Map;

class WXOpenBusinessWebViewResp extends BaseResp {
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview.Resp resp = (com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview.Resp) baseResp;
        setMapData(resp);
        data.put("result", resp.resultInfo);
        data.put("businessType", resp.businessType);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        // The map goes into data before setBaseRespValue and getOrDefault; a missing result leaves
        // resultInfo null, and a missing businessType gives 0.
        this.data = data;
        com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview.Resp resp = new com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview.Resp();
        setBaseRespValue(resp);
        resp.resultInfo = getOrDefault("result", null);
        resp.businessType = getOrDefault("businessType", 0);
        return resp;
    }
}
