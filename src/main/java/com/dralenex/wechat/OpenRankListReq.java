/*
 * Converts an OpenRankList request. Only the shared base fields are written and read back.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelbiz.OpenRankList;

import java.util.Map;

class OpenRankListReq extends BaseReq {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        OpenRankList.Req req = (OpenRankList.Req) baseReq;
        setMapData(req);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> map) {
        data = map;
        OpenRankList.Req req = new OpenRankList.Req();
        // openId is the only value restored.
        setBaseReqValue(req);
        return req;
    }

}
