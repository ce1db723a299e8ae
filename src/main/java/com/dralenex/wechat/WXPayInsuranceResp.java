/*
 * Converts an SDK pay-insurance response to a map and back, adding wxOrderId under the same key
 * name to what setMapData and setBaseRespValue transfer.
 */
package com.dralenex.wechat;

import java.util.Map;

class WXPayInsuranceResp extends BaseResp{
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        com.tencent.mm.opensdk.modelbiz.WXPayInsurance.Resp resp = (com.tencent.mm.opensdk.modelbiz.WXPayInsurance.Resp) baseResp;
        setMapData(resp);
        data.put("wxOrderId", resp.wxOrderId);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        // Stored in data before the helpers below, which take no map; a missing wxOrderId leaves
        // the field null.
        this.data = data;
        com.tencent.mm.opensdk.modelbiz.WXPayInsurance.Resp resp = new com.tencent.mm.opensdk.modelbiz.WXPayInsurance.Resp();
        setBaseRespValue(resp);
        resp.wxOrderId = getOrDefault("wxOrderId", null);
        return resp;
    }
}
