package com.dralenex.wechat;

import java.util.Map;

/**
 * Both conversions return null, and the declared fields stay unused.
 */
class WXOpenBusinessViewResp extends BaseResp {
    String businessType;
    String extMsg;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        return null;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        return null;
    }
}
