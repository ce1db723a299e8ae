/*
 * Converts an emoji media object to a map and back by writing its emojiData bytes to a fixed temp
 * file and passing the path under "emoticonData"; rebuilding stores that path as emojiPath and
 * reads the file back into emojiData.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;

import java.util.HashMap;
import java.util.Map;

class WXEmoticonObject extends WXMediaObject {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject mBaseData) {
        // The SDK type is WXEmojiObject, and runtimeType here becomes "WXEmoticonObject".
        WXEmojiObject wXEmojiObject=(WXEmojiObject) mBaseData;
        Map<String, Object> map=new HashMap<>();
        map.put("runtimeType",this.getClass().getName().replace("com.dralenex.wechat.", ""));
        String filePath=Tools.saveData("mediaMessage_emoticonObject_emojiData",wXEmojiObject.emojiData);
        // A failed save leaves the key out, so a rebuild ends with both emojiPath and emojiData
        // null.
        if(filePath!=null)
        {
            map.put("emoticonData",filePath);
        }
        return map;
    }

    @Override
    com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject getWXMediaMessage(Map<String, Object> data) {
        WXEmojiObject wxEmoticonObject=new WXEmojiObject();
        wxEmoticonObject.emojiPath=Tools.getOrDefault(data,"emoticonData",null);
        wxEmoticonObject.emojiData=Tools.readData(wxEmoticonObject.emojiPath);
        return wxEmoticonObject;
    }
}
