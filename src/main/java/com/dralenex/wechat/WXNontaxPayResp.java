/*
 * Converts an SDK non-tax payment response to a map and back, adding wxOrderId to what setMapData
 * and setBaseRespValue transfer.
 */
package com.dralenex.wechat;

import java.util.Map;

class WXNontaxPayResp extends BaseResp{
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        com.tencent.mm.opensdk.modelbiz.WXNontaxPay.Resp resp = (com.tencent.mm.opensdk.modelbiz.WXNontaxPay.Resp) baseResp;
        setMapData(resp);
        data.put("wxOrderId", resp.wxOrderId);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        // setBaseRespValue and the one-argument getOrDefault below take no map, so the incoming
        // map is placed in the data field before them.
        this.data = data;
        com.tencent.mm.opensdk.modelbiz.WXNontaxPay.Resp resp = new com.tencent.mm.opensdk.modelbiz.WXNontaxPay.Resp();
        setBaseRespValue(resp);
        resp.wxOrderId = getOrDefault("wxOrderId", null);
        return resp;
    }
}
