package com.dralenex.wechat;

import java.util.Map;

class WXLaunchMiniProgramReq extends BaseReq {
    String userName;
    String path;
    Map extDic;
    String extMsg;
    WXMiniProgramType miniProgramType;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        return null;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> data) {
        return null;
    }
}
