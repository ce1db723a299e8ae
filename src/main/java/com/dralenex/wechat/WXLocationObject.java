/*
 * Converts a location media object to a map and back, carrying lng and lat as numbers next to the
 * runtimeType tag; unlike the file-backed media objects, it writes no temp file.
 */
package com.dralenex.wechat;

import java.util.HashMap;
import java.util.Map;

class WXLocationObject extends WXMediaObject {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject mBaseData) {
        com.tencent.mm.opensdk.modelmsg.WXLocationObject wxLocationObject=(com.tencent.mm.opensdk.modelmsg.WXLocationObject)mBaseData;
        Map<String, Object> map=new HashMap<>();
        map.put("runtimeType",this.getClass().getName().replace("com.dralenex.wechat.", ""));
        map.put("lng",wxLocationObject.lng);
        map.put("lat",wxLocationObject.lat);
        return map;
    }

    @Override
    com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject getWXMediaMessage(Map<String, Object> data) {
        com.tencent.mm.opensdk.modelmsg.WXLocationObject wxLocationObject=new com.tencent.mm.opensdk.modelmsg.WXLocationObject();
        // The fallback 0D is a Double that unboxes into the double field, so a missing coordinate
        // becomes 0.0.
        wxLocationObject.lng=Tools.getOrDefault(data,"lng",0D);
        wxLocationObject.lat=Tools.getOrDefault(data,"lat",0D);
        return  wxLocationObject;
    }


}
