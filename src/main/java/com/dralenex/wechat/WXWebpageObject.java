/*
 * Converts an SDK webpage object to a map of its URL and a runtimeType tag and back;
 * WXMediaMessage uses the tag, WXWebpageObject, to route the map to this class.
 */
package com.dralenex.wechat;

import java.util.HashMap;
import java.util.Map;

class WXWebpageObject extends WXMediaObject {
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject iMediaObject) {
        // The cast holds only if the caller chose this wrapper for a webpage object; another type
        // throws ClassCastException.
        com.tencent.mm.opensdk.modelmsg.WXWebpageObject mediaObject = (com.tencent.mm.opensdk.modelmsg.WXWebpageObject) iMediaObject;
        Map<String, Object> data = new HashMap<>();
        data.put("webpageUrl", mediaObject.webpageUrl);
        // The stored name is the simple class name, the prefix removed.
        data.put("runtimeType", getClass().getName().replace("com.dralenex.wechat.", ""));
        return data;
    }

    @Override
    com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject getWXMediaMessage(Map<String, Object> data) {
        com.tencent.mm.opensdk.modelmsg.WXWebpageObject object = new com.tencent.mm.opensdk.modelmsg.WXWebpageObject();
        object.webpageUrl = Tools.getOrDefault(data, "webpageUrl", null);
        return object;
    }
}
