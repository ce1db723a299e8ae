/*
 * Maps an SDK card item to and from a string-keyed map with the keys "cardId", "extMsg" and
 * "cardState", where the SDK's cardExtMsg field travels under "extMsg".
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;

import java.util.HashMap;
import java.util.Map;

class WXCardItem {
    String cardId;
    String appID;
    String encryptCode;
    String extMsg;
    int cardState;

  static Map<String, Object> getBaseData(AddCardToWXCardPackage.WXCardItem wxCardItem){
        Map<String, Object> map=new HashMap<>();
        map.put("cardId",wxCardItem.cardId);
      map.put("extMsg",wxCardItem.cardExtMsg);
      map.put("cardState",wxCardItem.cardState);
        return map;
    }

    /**
     * Same rule as Tools.getOrDefault: the default applies only when the key is absent, not when
     * it maps to null.
     */
    static <T> T getOrDefault(Map<String, Object> data,String key,T defValue)
    {
        if(data.containsKey(key))
        {
            return (T) data.get(key);
        }
        return defValue;
    }

    static  AddCardToWXCardPackage.WXCardItem getWXCardItem(Map<String, Object> data){
        AddCardToWXCardPackage.WXCardItem wxCardItem=new AddCardToWXCardPackage.WXCardItem();
        wxCardItem.cardId=getOrDefault(data,"cardId",null);
        wxCardItem.cardExtMsg=getOrDefault(data,"extMsg",null);
        // A missing "cardState" becomes 0.
        wxCardItem.cardState=getOrDefault(data,"cardState",0);
        return wxCardItem;
    }
}
