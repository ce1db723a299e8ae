/*
 * Converts a choose-card response between SDK object and map form; only the inherited base fields
 * are carried, so the map holds no card entries.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;

import java.util.List;
import java.util.Map;

class WXChooseCardResp extends BaseResp {

    List<WXCardItem> cardAry;

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        ChooseCardFromWXCardPackage.Resp mBaseResp = (ChooseCardFromWXCardPackage.Resp)baseResp;
        setMapData(mBaseResp);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data) {
        this.data=data;
        ChooseCardFromWXCardPackage.Resp resp=new ChooseCardFromWXCardPackage.Resp();
        setBaseRespValue(resp);
        return resp;
    }
}
