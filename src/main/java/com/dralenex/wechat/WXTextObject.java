/*
 * Converts an SDK text object to a map holding its text and a runtimeType tag, and rebuilds the
 * object from such a map.
 */
package com.dralenex.wechat;

import java.util.HashMap;
import java.util.Map;

class WXTextObject extends WXMediaObject {
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject iMediaObject) {
        com.tencent.mm.opensdk.modelmsg.WXTextObject mediaObject = (com.tencent.mm.opensdk.modelmsg.WXTextObject) iMediaObject;
        Map<String, Object> map = new HashMap<>();
        // The stored name is the simple class name, the package prefix removed.
        map.put("runtimeType", getClass().getName().replace("com.dralenex.wechat.", ""));
        // The text is stored under contentText rather than the SDK field name, so
        // getWXMediaMessage reads that key back.
        map.put("contentText", mediaObject.text);
        return map;
    }

    @Override
    com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject getWXMediaMessage(Map<String, Object> data) {
        com.tencent.mm.opensdk.modelmsg.WXTextObject object = new com.tencent.mm.opensdk.modelmsg.WXTextObject();
        // A map without contentText yields an object whose text is null.
        object.text = Tools.getOrDefault(data, "contentText", null);
        return object;
    }
}
