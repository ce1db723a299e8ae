/*
 * Converts an app-extend media object to a map and back. extInfo passes through as-is, while the
 * fileData bytes are written to a fixed temp file whose path goes under "fileData"; rebuilding
 * keeps that path as filePath and reads the file back into fileData.
 */
package com.dralenex.wechat;

import java.util.HashMap;
import java.util.Map;

class WXAppExtendObject extends WXMediaObject {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject mBaseData) {
        com.tencent.mm.opensdk.modelmsg.WXAppExtendObject wxAppExtendObject=(com.tencent.mm.opensdk.modelmsg.WXAppExtendObject)mBaseData;
        Map<String, Object> map=new HashMap<>();
        map.put("extInfo",wxAppExtendObject.extInfo);
        // The class name minus the package: "com.dralenex.wechat.WXAppExtendObject" becomes
        // "WXAppExtendObject".
        map.put("runtimeType",this.getClass().getName().replace("com.dralenex.wechat.", ""));
        String filePath= Tools.saveData("mediaMessage_appExtendObject_fileData",wxAppExtendObject.fileData);
        // When the save fails, "fileData" is left out, so a rebuild gets a null path and readData
        // returns null bytes.
        if(filePath!=null)
        {
            map.put("fileData",filePath);
        }
        return map;
    }

    @Override
    com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject getWXMediaMessage(Map<String, Object> data) {
        com.tencent.mm.opensdk.modelmsg.WXAppExtendObject wxAppExtendObject=new com.tencent.mm.opensdk.modelmsg.WXAppExtendObject();
        wxAppExtendObject.extInfo=Tools.getOrDefault(data,"extInfo",null);
        wxAppExtendObject.filePath=Tools.getOrDefault(data,"fileData",null);
        wxAppExtendObject.fileData=Tools.readData(wxAppExtendObject.filePath);
        return wxAppExtendObject;
    }
}
