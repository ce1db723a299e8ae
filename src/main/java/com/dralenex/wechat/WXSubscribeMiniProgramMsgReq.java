package com.dralenex.wechat;

import java.util.Map;

/**
 * Both conversions return null; the appid field is never used.
 */
class WXSubscribeMiniProgramMsgReq extends BaseReq{
    String miniProgramAppid;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        return null;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> map) {
        return null;
    }
}
