package com.dralenex.wechat;

import java.util.HashMap;
import java.util.Map;

/**
 * Field names differ in case between map and SDK: "miniProgramType" and "disableForward".
 */
class WXMiniProgramObject extends WXMediaObject {
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject iMediaObject) {
        com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject mediaObject = (com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject) iMediaObject;
        Map<String, Object> map = new HashMap<>();
        // The package prefix is removed but the dot after it stays, so the value differs from the
        // bare names matched when reading back.
        map.put("runtimeType", getClass().getName().replace("com.dralenex.wechat", ""));
        map.put("webpageUrl", mediaObject.webpageUrl);
        map.put("userName", mediaObject.userName);
        map.put("path", mediaObject.path);
        map.put("withShareTicket", mediaObject.withShareTicket);
        map.put("miniProgramType", mediaObject.miniprogramType);
        // Stored as a boolean here, yet read back with an integer default of 0.
        map.put("disableForward", mediaObject.disableforward == 1);
        return map;
    }

    @Override
    com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject getWXMediaMessage(Map<String, Object> data) {
        com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject object = new com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject();
        object.webpageUrl = Tools.getOrDefault(data, "webpageUrl", null);
        object.userName = Tools.getOrDefault(data, "userName", null);
        object.path = Tools.getOrDefault(data, "path", null);
        object.withShareTicket = Tools.getOrDefault(data, "withShareTicket", false);
        object.miniprogramType = Tools.getOrDefault(data, "miniProgramType", 0);
        // A boolean value from the map would be cast to the int field and fail at the assignment.
        object.disableforward = Tools.getOrDefault(data, "disableForward", 0);
        return object;
    }
}
