/*
 * Holds a list of WXInvoiceItem entries in cardAry; both overrides of the base conversion methods
 * return null.
 */
package com.dralenex.wechat;

import java.util.List;
import java.util.Map;

class WXChooseInvoiceResp extends BaseResp {

    List<WXInvoiceItem> cardAry;
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        return null;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        return null;
    }
}
