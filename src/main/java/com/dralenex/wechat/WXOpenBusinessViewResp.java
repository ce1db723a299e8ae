/*
 * Moves an open-business-view response between its SDK form and a map, adding two string fields,
 * under keys equal to the SDK field names, to what setMapData and setBaseRespValue transfer.
 */
package com.dralenex.wechat;

import java.util.Map;

/**
 * Converts businessType and extMsg between the SDK response and the map.
 */
class WXOpenBusinessViewResp extends BaseResp {
    String businessType;
    String extMsg;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView.Resp mBaseResp = (com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView.Resp) baseResp;
        setMapData(mBaseResp);
        data.put("businessType", mBaseResp.businessType);
        data.put("extMsg", mBaseResp.extMsg);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        // Placed in data before setBaseRespValue and getOrDefault run; missing keys then leave
        // businessType and extMsg null.
        this.data = data;
        com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView.Resp resp = new com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView.Resp();
        setBaseRespValue(resp);
        resp.businessType = getOrDefault("businessType", null);
        resp.extMsg = getOrDefault("extMsg", null);
        return resp;
    }
}
