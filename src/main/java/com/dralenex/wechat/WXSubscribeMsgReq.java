package com.dralenex.wechat;

import java.util.Map;

/**
 * Both conversions return null; scene, template and reserved stay unused.
 */
class WXSubscribeMsgReq extends BaseReq{
    String reserved;
    int scene;
    String templateId;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        return null;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> map) {
        return null;
    }
}
