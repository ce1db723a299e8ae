/*
 * Converts an invoice-auth-insert request between SDK object and map form; the SDK url field
 * travels under the key "urlString", and a missing key leaves url null.
 */
package com.dralenex.wechat;

import java.util.Map;

class WXInvoiceAuthInsertReq extends BaseReq {
    String urlString;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert.Req mBaseReq = (com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert.Req) baseReq;
        setMapData(mBaseReq);
        data.put("urlString", mBaseReq.url);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> data) {
        // Stored first because the inherited helpers that follow take no map argument.
        this.data = data;
        com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert.Req req = new com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert.Req();
        setBaseReqValue(req);
        req.url = getOrDefault("urlString", null);
        return req;
    }
}
