/*
 * Converts an image media object to a map and back by writing its imageData bytes to a fixed temp
 * file and passing that path under "imageData"; rebuilding stores the path as imagePath and reads
 * the file back into imageData.
 */
package com.dralenex.wechat;

import java.util.HashMap;
import java.util.Map;

class WXImageObject extends WXMediaObject {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject mBaseData) {
        com.tencent.mm.opensdk.modelmsg.WXImageObject wxImageObject=(com.tencent.mm.opensdk.modelmsg.WXImageObject)mBaseData;
        Map<String, Object> map=new HashMap<>();
        map.put("runtimeType",this.getClass().getName().replace("com.dralenex.wechat.", ""));
        String filePath=Tools.saveData("mediaMessage_imageObject_imageData",wxImageObject.imageData);
        if(filePath!=null)
        {
            // Only set when saveData returned a path, so a failed write leaves the key absent.
            map.put("imageData",filePath);
        }
        return map;
    }

    @Override
    com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject getWXMediaMessage(Map<String, Object> data) {
        com.tencent.mm.opensdk.modelmsg.WXImageObject wxImageObject=new com.tencent.mm.opensdk.modelmsg.WXImageObject();
        wxImageObject.imagePath=Tools.getOrDefault(data,"imageData",null);
        wxImageObject.imageData=Tools.readData(wxImageObject.imagePath);
        return wxImageObject;
    }
}
