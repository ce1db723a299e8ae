/*
 * Converts a payment request between the SDK PayReq and a map. Most fields keep their names,
 * except that packageValue is stored under "package". timeStamp is passed through Tools.tryParse
 * when writing and turned back into text when reading.
 */
package com.dralenex.wechat;

import java.util.Map;

class PayReq extends BaseReq {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        com.tencent.mm.opensdk.modelpay.PayReq req = (com.tencent.mm.opensdk.modelpay.PayReq) baseReq;
        setMapData(req);
        data.put("partnerId", req.partnerId);
        data.put("prepayId", req.prepayId);
        data.put("nonceStr", req.nonceStr);
        // The timestamp is not stored as the raw string but as whatever Tools.tryParse returns for
        // it.
        data.put("timeStamp", Tools.tryParse(req.timeStamp));
        data.put("package", req.packageValue);
        data.put("sign", req.sign);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> map) {
        data = map;
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        setBaseReqValue(req);
        // "appId" is read here, but getBaseData never writes it. A map produced by getBaseData
        // therefore comes back with appId null.
        req.appId = getOrDefault("appId", null);
        req.partnerId = getOrDefault("partnerId", null);
        req.prepayId = getOrDefault("prepayId", null);
        req.nonceStr = getOrDefault("nonceStr", null);
        // String concatenation turns any stored value into text. A missing key gives "0", and an
        // Integer 1234 gives "1234".
        req.timeStamp = "" + getOrDefault("timeStamp", 0);
        // The key is "package" while the SDK field is packageValue.
        req.packageValue = getOrDefault("package", null);
        req.sign = getOrDefault("sign", null);
        return req;
    }

}
