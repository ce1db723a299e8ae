/*
 * Converts a mini-program launch response between SDK object and map form, adding "extMsg" to the
 * base fields; a missing key leaves extMsg null when the response is rebuilt.
 */
package com.dralenex.wechat;

import java.util.Map;

class WXLaunchMiniProgramResp extends BaseResp {
    String extMsg;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Resp mBaseResp = (com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Resp) baseResp;
        setMapData(mBaseResp);
        data.put("extMsg", mBaseResp.extMsg);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        // Stored first because the inherited helpers that follow take no map argument.
        this.data = data;
        com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Resp resp = new com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Resp();
        setBaseRespValue(resp);
        resp.extMsg = getOrDefault("extMsg", null);
        return resp;
    }
}
