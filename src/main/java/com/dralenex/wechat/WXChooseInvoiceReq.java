/*
 * Holds invoice-choice request fields such as appID, shopID, cardSign and timeStamp; both
 * overrides of the base conversion methods return null.
 */
package com.dralenex.wechat;

import java.util.Map;

class WXChooseInvoiceReq extends BaseReq {
    String appID;
    int shopID;
    String signType;
    String cardSign;
    int timeStamp;
    String nonceStr;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        return null;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> data) {
        return null;
    }
}
