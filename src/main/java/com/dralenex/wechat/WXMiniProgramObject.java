/*
 * Converts an SDK mini program object to a map and back, storing the disable-forward setting as a
 * boolean instead of the SDK's integer.
 */
package com.dralenex.wechat;

import java.util.HashMap;
import java.util.Map;

class WXMiniProgramObject extends WXMediaObject {
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject iMediaObject) {
        com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject mediaObject = (com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject) iMediaObject;
        Map<String, Object> map = new HashMap<>();
        // The result is WXMiniProgramObject, which WXMediaMessage.getWXMediaMessage matches to
        // rebuild this wrapper.
        map.put("runtimeType", getClass().getName().replace("com.dralenex.wechat.", ""));
        map.put("webpageUrl", mediaObject.webpageUrl);
        map.put("userName", mediaObject.userName);
        map.put("path", mediaObject.path);
        map.put("withShareTicket", mediaObject.withShareTicket);
        // The map key is miniProgramType while the SDK field is spelled miniprogramType.
        map.put("miniProgramType", mediaObject.miniprogramType);
        // Only the value 1 maps to true; 0 or any other integer becomes false.
        map.put("disableForward", mediaObject.disableforward == 1);
        return map;
    }

    @Override
    com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject getWXMediaMessage(Map<String, Object> data) {
        com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject object = new com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject();
        object.webpageUrl = Tools.getOrDefault(data, "webpageUrl", null);
        object.userName = Tools.getOrDefault(data, "userName", null);
        object.path = Tools.getOrDefault(data, "path", null);
        // Missing keys fall back to false and 0 so the primitive SDK fields get a value.
        object.withShareTicket = Tools.getOrDefault(data, "withShareTicket", false);
        object.miniprogramType = Tools.getOrDefault(data, "miniProgramType", 0);
        // The reverse of the flag: true gives 1, while false or a missing key gives 0.
        object.disableforward = Tools.getOrDefault(data, "disableForward", false) ? 1 : 0;
        return object;
    }
}
