package com.dralenex.wechat;

import java.util.Map;

class WXLaunchMiniProgramResp extends BaseResp {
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
