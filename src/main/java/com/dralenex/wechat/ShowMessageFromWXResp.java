/*
 * Converts a show-message response between SDK object and map form; only the inherited base-field
 * handling runs, so the map holds the base keys and nothing specific to this response.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

import java.util.Map;

class ShowMessageFromWXResp extends BaseResp {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        ShowMessageFromWX.Resp mBaseResp = (ShowMessageFromWX.Resp)baseResp;
        setMapData(mBaseResp);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        this.data=data;
        ShowMessageFromWX.Resp resp=new ShowMessageFromWX.Resp();
        setBaseRespValue(resp);
        return resp;
    }
}
