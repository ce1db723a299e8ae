/*
 * Converts a file media object to a map and back by writing its fileData bytes to a fixed temp
 * file and passing that path under "fileData"; rebuilding stores the path as filePath and reads
 * the file into fileData.
 */
package com.dralenex.wechat;

import java.util.HashMap;
import java.util.Map;

class WXFileObject extends WXMediaObject {

    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject mBaseData) {
        com.tencent.mm.opensdk.modelmsg.WXFileObject wxFileObject=(com.tencent.mm.opensdk.modelmsg.WXFileObject)mBaseData;
        Map<String, Object> map=new HashMap<>();
        map.put("runtimeType",this.getClass().getName().replace("com.dralenex.wechat.", ""));
        String filePath=Tools.saveData("mediaMessage_fileObject_fileData",wxFileObject.fileData);
        if(filePath!=null)
        {
            map.put("fileData",filePath);
        }
        return map;
    }

    @Override
    com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject getWXMediaMessage(Map<String, Object> data) {
        com.tencent.mm.opensdk.modelmsg.WXFileObject wxFileObject=new com.tencent.mm.opensdk.modelmsg.WXFileObject();
        wxFileObject.filePath=Tools.getOrDefault(data,"fileData",null);
        // readData returns null both for a null path and for a file it cannot read, so fileData is
        // null in either case.
        wxFileObject.fileData=Tools.readData(wxFileObject.filePath);
        return wxFileObject;
    }
}
