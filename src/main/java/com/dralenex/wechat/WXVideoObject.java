/*
 * Converts an SDK video object to a map of its two URLs plus a runtimeType tag, and rebuilds a
 * video object from such a map; the tag is what WXMediaMessage.getWXMediaMessage switches on to
 * choose this class.
 */
package com.dralenex.wechat;

import java.util.HashMap;
import java.util.Map;

class WXVideoObject extends WXMediaObject {
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject iMediaObject) {
        com.tencent.mm.opensdk.modelmsg.WXVideoObject mediaObject = (com.tencent.mm.opensdk.modelmsg.WXVideoObject) iMediaObject;
        Map<String, Object> map = new HashMap<>();
        map.put("videoUrl", mediaObject.videoUrl);
        map.put("videoLowBandUrl", mediaObject.videoLowBandUrl);
        // Stored name is the simple class name, the prefix removed.
        map.put("runtimeType", getClass().getName().replace("com.dralenex.wechat.", ""));
        return map;
    }

    @Override
    com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject getWXMediaMessage(Map<String, Object> data) {
        com.tencent.mm.opensdk.modelmsg.WXVideoObject object = new com.tencent.mm.opensdk.modelmsg.WXVideoObject();
        // Each URL is read under its SDK field name; a missing key leaves that URL null, and
        // runtimeType is not read here.
        object.videoUrl = Tools.getOrDefault(data, "videoUrl", null);
        object.videoLowBandUrl = Tools.getOrDefault(data, "videoLowBandUrl", null);
        return object;
    }
}
