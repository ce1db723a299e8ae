/*
 * Converts an OpenWebview response. Only errCode, errStr and the type fields are written, and only
 * errCode and errStr are read back.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelbiz.OpenWebview;

import java.util.Map;

class OpenWebviewResp extends BaseResp {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        OpenWebview.Resp resp = (OpenWebview.Resp) baseResp;
        setMapData(resp);

        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> map) {
        data = map;
        OpenWebview.Resp resp = new OpenWebview.Resp();
        // A missing errCode becomes 0 and a missing errStr stays null.
        setBaseRespValue(resp);
        return resp;
    }

}
