/*
 * Converts an SDK offline-pay jump request to a map and back; it adds no fields of its own, so
 * only what setMapData and setBaseReqValue transfer is carried.
 */
package com.dralenex.wechat;

import java.util.Map;

class WXOfflinePayReq extends BaseReq{
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        com.tencent.mm.opensdk.modelpay.JumpToOfflinePay.Req req = (com.tencent.mm.opensdk.modelpay.JumpToOfflinePay.Req) baseReq;
        setMapData(req);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> data) {
        // Stored before setBaseReqValue, which is passed only the new request.
        this.data = data;
        com.tencent.mm.opensdk.modelpay.JumpToOfflinePay.Req req = new com.tencent.mm.opensdk.modelpay.JumpToOfflinePay.Req();
        setBaseReqValue(req);
        return req;
    }
}
