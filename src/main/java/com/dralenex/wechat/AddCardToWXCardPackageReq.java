/*
 * Converts an add-card request between the SDK object and a map. getBaseData writes the shared
 * base fields plus a "cardAry" list with one map per card item. getBaseReq rebuilds cardArrary
 * from that list.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AddCardToWXCardPackageReq extends BaseReq {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        AddCardToWXCardPackage.Req req = (AddCardToWXCardPackage.Req) baseReq;
        setMapData(req);

        // When cardArrary is null the "cardAry" key is left out entirely. The read side then
        // leaves cardArrary unset.
        if (req.cardArrary != null) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (AddCardToWXCardPackage.WXCardItem wxCardItem : req.cardArrary) {
                list.add(WXCardItem.getBaseData(wxCardItem));
            }
            data.put("cardAry", list);
        }

        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> map) {
        // The incoming map replaces data before anything is read, because setBaseReqValue and
        // getOrDefault read from this field.
        data = map;
        AddCardToWXCardPackage.Req req = new AddCardToWXCardPackage.Req();
        setBaseReqValue(req);

        List<Map<String, Object>> list = getOrDefault("cardAry", null);
        if (list != null) {
            req.cardArrary = new ArrayList<>();
            for (Map<String, Object> item : list) {
                req.cardArrary.add(WXCardItem.getWXCardItem(item));
            }
        }
        return req;
    }

}
