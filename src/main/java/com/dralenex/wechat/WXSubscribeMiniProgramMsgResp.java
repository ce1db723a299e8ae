package com.dralenex.wechat;

import java.util.Map;

/**
 * Both conversions return null, and none of the declared fields is read.
 */
class WXSubscribeMiniProgramMsgResp extends BaseResp{
    String nickName;
    String openId;
    String unionId;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        return null;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> map) {
        return null;
    }
}
