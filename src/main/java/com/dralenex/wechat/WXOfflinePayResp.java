/*
 * Converts an SDK offline-pay jump response to a map and back, carrying only what setMapData and
 * setBaseRespValue transfer, with no fields of its own.
 */
package com.dralenex.wechat;

import java.util.Map;

class WXOfflinePayResp extends BaseResp {
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        com.tencent.mm.opensdk.modelpay.JumpToOfflinePay.Resp resp = (com.tencent.mm.opensdk.modelpay.JumpToOfflinePay.Resp) baseResp;
        setMapData(resp);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        // Stored before setBaseRespValue, which is passed only the new response.
        this.data = data;
        com.tencent.mm.opensdk.modelpay.JumpToOfflinePay.Resp resp = new com.tencent.mm.opensdk.modelpay.JumpToOfflinePay.Resp();
        setBaseRespValue(resp);
        return resp;
    }
}
