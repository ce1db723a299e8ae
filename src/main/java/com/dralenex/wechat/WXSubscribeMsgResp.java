package com.dralenex.wechat;

import java.util.Map;

/**
 * Both conversions return null; all five declared fields stay unused.
 */
class WXSubscribeMsgResp extends BaseResp{
    String action;
    String openId;
    String reserved;
    int scene;
    String templateId;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        return null;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> map) {
        return null;
    }
}
