/*
 * Converts an add-card response between the SDK object and a map. It mirrors the request
 * converter, but the base fields are errCode, errStr and type instead of openId. Card items go to
 * and from the "cardAry" list through WXCardItem.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AddCardToWXCardPackageResp extends BaseResp {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        AddCardToWXCardPackage.Resp resp = (AddCardToWXCardPackage.Resp) baseResp;
        setMapData(resp);

        // A null cardArrary produces no "cardAry" key, and a missing key leaves cardArrary unset
        // when reading back.
        if (resp.cardArrary != null) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (AddCardToWXCardPackage.WXCardItem wxCardItem : resp.cardArrary) {
                list.add(WXCardItem.getBaseData(wxCardItem));
            }
            data.put("cardAry", list);
        }
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> map) {
        // data must hold the incoming map before setBaseRespValue runs, since it reads errCode and
        // errStr from this field.
        data = map;
        AddCardToWXCardPackage.Resp resp = new AddCardToWXCardPackage.Resp();
        setBaseRespValue(resp);

        List<Map<String, Object>> list = getOrDefault("cardAry", null);
        if (list != null) {
            resp.cardArrary = new ArrayList<>();
            for (Map<String, Object> item : list) {
                resp.cardArrary.add(WXCardItem.getWXCardItem(item));
            }
        }
        return resp;
    }

}
