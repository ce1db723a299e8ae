/*
 * Converts a pay response between the SDK's object form and a string-keyed map, adding "returnKey"
 * on top of the base fields in both directions.
 */
package com.dralenex.wechat;

import java.util.Map;

class PayResp extends BaseResp {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        com.tencent.mm.opensdk.modelpay.PayResp mBaseResp = (com.tencent.mm.opensdk.modelpay.PayResp)baseResp;
        setMapData(mBaseResp);
        data.put("returnKey",mBaseResp.returnKey);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        // The inherited helpers called next take no map argument, so the map is stored on the
        // instance before they run.
        this.data=data;
        com.tencent.mm.opensdk.modelpay.PayResp resp=new com.tencent.mm.opensdk.modelpay.PayResp();
        setBaseRespValue(resp);
        resp.returnKey=getOrDefault("returnKey",null);
        return resp;
    }
}
