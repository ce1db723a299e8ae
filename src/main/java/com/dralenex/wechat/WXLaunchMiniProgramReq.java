/*
 * Converts a mini-program launch request between SDK object and map form. The SDK's
 * miniprogramType travels as an int under "miniProgramType" and its extData under "extMsg";
 * userName and path keep their names.
 */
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
        com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req mBaseReq = (com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req) baseReq;
        setMapData(mBaseReq);
        data.put("userName", mBaseReq.userName);
        data.put("path", mBaseReq.path);
        data.put("miniProgramType", mBaseReq.miniprogramType);
        data.put("extMsg", mBaseReq.extData);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> data) {
        // Stored first because the inherited helpers that follow take no map argument.
        this.data = data;
        com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req req = new com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req();
        setBaseReqValue(req);
        req.userName = getOrDefault("userName", null);
        req.path = getOrDefault("path", null);
        // A missing "miniProgramType" falls back to 0.
        req.miniprogramType = getOrDefault("miniProgramType", 0);
        req.extData = getOrDefault("extMsg", null);
        return req;
    }
}
