/*
 * Converts an SDK WXMediaMessage to a map of plain values and back. getBaseData copies the text
 * fields, swaps the thumbnail bytes for the path Tools.saveData returns, and passes the attached
 * media object to the WXMediaObject subclass chosen by its type code. getWXMediaMessage reverses
 * this, reading the thumbnail with Tools.readData and choosing the wrapper by the map's
 * runtimeType name. Both switches must list the same wrappers, or a media object converted one way
 * is dropped on the way back.
 */
package com.dralenex.wechat;

import java.util.HashMap;
import java.util.Map;

class WXMediaMessage {
    /**
     * A null message gives null; fields that are null in the SDK object still appear in the map,
     * as null values.
     */
    static Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelmsg.WXMediaMessage message) {
        if (message == null) return null;
        Map<String, Object> map = new HashMap<>();
        map.put("title", message.title);
        map.put("description", message.description);
        map.put("mediaTagName", message.mediaTagName);
        map.put("messageExt", message.messageExt);
        map.put("messageAction", message.messageAction);
        byte[] thumbData = message.thumbData;
        // When saving yields no path, the thumbData key is left out rather than set to null.
        if (thumbData != null) {
            String path = Tools.saveData("mediaMessage_thumbData", thumbData);
            if (path != null) {
                map.put("thumbData", path);
            }
        }
        com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject mediaObject = message.mediaObject;
        if (mediaObject != null) {
            WXMediaObject iwxMediaObject = null;
            // The type code picks the wrapper, for example 36 gives WXMiniProgramObject; a wrapper
            // casts to its own SDK class, so a wrong pairing throws ClassCastException.
            switch (mediaObject.type()) {
                case 1:
                    iwxMediaObject = new WXTextObject();
                    break;
                case 2:
                    iwxMediaObject = new WXImageObject();
                    break;
                case 3:
                    iwxMediaObject = new WXMusicObject();
                    break;
                case 4:
                    iwxMediaObject = new WXVideoObject();
                    break;
                case 5:
                    iwxMediaObject = new WXWebpageObject();
                    break;
                case 6:
                    iwxMediaObject = new WXFileObject();
                    break;
                case 7:
                    iwxMediaObject = new WXAppExtendObject();
                    break;
                case 8:
                    iwxMediaObject = new WXEmoticonObject();
                    break;
                case 30:
                    iwxMediaObject = new WXLocationObject();
                    break;
                case 36:
                    iwxMediaObject = new WXMiniProgramObject();
                    break;
            }
            // A code with no case leaves the mediaObject key absent instead of failing.
            if (iwxMediaObject != null) {
                map.put("mediaObject", iwxMediaObject.getBaseData(message.mediaObject));
            }
        }
        return map;
    }

    static com.tencent.mm.opensdk.modelmsg.WXMediaMessage getWXMediaMessage(Map<String, Object> data) {
        // A null or empty map yields null rather than a blank message.
        if (data == null || data.keySet().size() == 0) return null;
        com.tencent.mm.opensdk.modelmsg.WXMediaMessage message = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage();
        message.title = getOrDefault(data, "title", null);
        message.description = getOrDefault(data, "description", null);
        message.mediaTagName = getOrDefault(data, "mediaTagName", null);
        message.messageExt = getOrDefault(data, "messageExt", null);
        message.messageAction = getOrDefault(data, "messageAction", null);
        String thumbDataPath = getOrDefault(data, "thumbData", null);
        if (thumbDataPath != null)
            message.thumbData = Tools.readData(thumbDataPath);
        Map<String, Object> mediaObject = getOrDefault(data, "mediaObject", null);
        // Without runtimeType no wrapper can be chosen, so mediaObject stays unset; an unknown
        // name has the same result.
        if (mediaObject != null && mediaObject.containsKey("runtimeType")) {
            WXMediaObject iwxMediaObject = null;
            // The names match the simple class names the wrappers write, for example
            // com.dralenex.wechat.WXTextObject becomes WXTextObject, so renaming or moving a
            // wrapper class breaks the match.
            switch (getOrDefault(mediaObject, "runtimeType", "")) {
                case "WXTextObject":
                    iwxMediaObject = new WXTextObject();
                    break;
                case "WXImageObject":
                    iwxMediaObject = new WXImageObject();
                    break;
                case "WXMusicObject":
                    iwxMediaObject = new WXMusicObject();
                    break;
                case "WXVideoObject":
                    iwxMediaObject = new WXVideoObject();
                    break;
                case "WXWebpageObject":
                    iwxMediaObject = new WXWebpageObject();
                    break;
                case "WXFileObject":
                    iwxMediaObject = new WXFileObject();
                    break;
                case "WXAppExtendObject":
                    iwxMediaObject = new WXAppExtendObject();
                    break;
                case "WXEmoticonObject":
                    iwxMediaObject = new WXEmoticonObject();
                    break;
                case "WXLocationObject":
                    iwxMediaObject = new WXLocationObject();
                    break;
                case "WXMiniProgramObject":
                    iwxMediaObject = new WXMiniProgramObject();
                    break;
            }
            if (iwxMediaObject != null) {
                message.mediaObject = iwxMediaObject.getWXMediaMessage(mediaObject);
            }
        }
        return message;
    }

    /**
     * A key present with a null value returns null, not the default; the cast is unchecked, so a
     * value of the wrong type fails where the result is assigned, not here.
     */
    static <T> T getOrDefault(Map<String, Object> data, String key, T defaultValue) {
        return data.containsKey(key) ? (T) data.get(key) : defaultValue;
    }
}
