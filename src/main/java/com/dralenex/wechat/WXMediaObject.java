/*
 * Base type of the wrappers that turn one SDK media object into a map and back.
 */
package com.dralenex.wechat;

import java.util.Map;

abstract class WXMediaObject {
    abstract Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject iMediaObject);

    abstract com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject getWXMediaMessage(Map<String, Object> data);
}
