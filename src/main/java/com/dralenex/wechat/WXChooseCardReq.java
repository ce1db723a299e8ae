/*
 * Converts a choose-card request between SDK object and map form. The SDK keeps locationId,
 * canMultiSelect and timeStamp as strings, but the map carries them as ints under "shopID",
 * "canMultiSelect" and "timeStamp"; appId and cardId travel under "appID" and "cardTpID".
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;

import java.util.Map;

class WXChooseCardReq extends BaseReq {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        ChooseCardFromWXCardPackage.Req mBaseReq = (ChooseCardFromWXCardPackage.Req)baseReq;
        setMapData(mBaseReq);
        data.put("appID",mBaseReq.appId);
        // tryParse gives 0 for a null, empty or non-numeric string, so "123" maps to 123 but "abc"
        // maps to 0.
        data.put("shopID",Tools.tryParse(mBaseReq.locationId));
        data.put("canMultiSelect",Tools.tryParse(mBaseReq.canMultiSelect));
        data.put("cardType",mBaseReq.cardType);
        data.put("cardTpID",mBaseReq.cardId);
        data.put("signType",mBaseReq.signType);
        data.put("cardSign",mBaseReq.cardSign);
        data.put("timeStamp",Tools.tryParse(mBaseReq.timeStamp));
        data.put("nonceStr",mBaseReq.nonceStr);
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> data) {
        this.data=data;
        ChooseCardFromWXCardPackage.Req req=new ChooseCardFromWXCardPackage.Req();
        setBaseReqValue(req);
        req.appId=getOrDefault("appID",null);
        // String concatenation turns the int back into text; a missing "shopID" gives "0", so a
        // locationId of "abc" comes back as "0" after a round trip.
        req.locationId =""+getOrDefault("shopID",0);
        req.canMultiSelect=""+getOrDefault("canMultiSelect",0);
        req.cardType=getOrDefault("cardType",null);
        req.cardId=getOrDefault("cardTpID",null);
        req.signType=getOrDefault("signType",null);
        req.cardSign=getOrDefault("cardSign",null);
        req.timeStamp=""+getOrDefault("timeStamp",0);
        req.nonceStr=getOrDefault("nonceStr",null);
        return req;
    }

}
