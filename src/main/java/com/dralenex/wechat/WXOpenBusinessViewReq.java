package com.dralenex.wechat;

import java.util.Map;

/**
 * The fields are never read or written; both conversions return null.
 */
class WXOpenBusinessViewReq extends BaseReq{
    String businessType;
    byte[] extData;
    String extInfo;
    String query;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        return null;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> map) {
        return null;
    }
}
