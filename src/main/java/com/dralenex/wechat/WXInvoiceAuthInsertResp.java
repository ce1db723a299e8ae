/*
 * Converts an invoice-auth-insert response between SDK object and map form, adding "wxOrderId" to
 * the base fields; a missing key leaves wxOrderId null on the rebuilt response.
 */
package com.dralenex.wechat;

import java.util.Map;

class WXInvoiceAuthInsertResp extends BaseResp {

    String wxOrderId;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert.Resp mBaseResp = (com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert.Resp) baseResp;
        setMapData(mBaseResp);
        data.put("wxOrderId", mBaseResp.wxOrderId);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        // Stored first because the inherited helpers that follow take no map argument.
        this.data = data;
        com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert.Resp resp = new com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert.Resp();
        setBaseRespValue(resp);
        resp.wxOrderId = getOrDefault("wxOrderId", null);
        return resp;
    }
}
