/*
 * Copies the six music URL, album and lyric fields of an SDK music object into a map and back,
 * tagging the map with runtimeType so WXMediaMessage can pick this wrapper when rebuilding.
 */
package com.dralenex.wechat;

import java.util.HashMap;
import java.util.Map;

class WXMusicObject extends WXMediaObject {
    @Override
    Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject iMediaObject) {
        // The cast assumes the caller matched the type code to this wrapper; any other media
        // object throws ClassCastException.
        com.tencent.mm.opensdk.modelmsg.WXMusicObject mediaObject = (com.tencent.mm.opensdk.modelmsg.WXMusicObject) iMediaObject;
        Map<String, Object> map = new HashMap<>();
        map.put("musicUrl", mediaObject.musicUrl);
        map.put("musicLowBandUrl", mediaObject.musicLowBandUrl);
        map.put("musicDataUrl", mediaObject.musicDataUrl);
        map.put("musicLowBandDataUrl", mediaObject.musicLowBandDataUrl);
        map.put("songAlbumUrl", mediaObject.songAlbumUrl);
        map.put("songLyric", mediaObject.songLyric);
        // Same prefix removal as the other media objects, leaving the simple class name.
        map.put("runtimeType", getClass().getName().replace("com.dralenex.wechat.", ""));
        return map;
    }

    @Override
    com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject getWXMediaMessage(Map<String, Object> data) {
        // Each field is read with a null default, so keys missing from the map leave the field
        // null; runtimeType is not read here, having served the caller's switch.
        com.tencent.mm.opensdk.modelmsg.WXMusicObject object = new com.tencent.mm.opensdk.modelmsg.WXMusicObject();
        object.musicUrl = Tools.getOrDefault(data, "musicUrl", null);
        object.musicLowBandUrl = Tools.getOrDefault(data, "musicLowBandUrl", null);
        object.musicDataUrl = Tools.getOrDefault(data, "musicDataUrl", null);
        object.musicLowBandDataUrl = Tools.getOrDefault(data, "musicLowBandDataUrl", null);
        object.songAlbumUrl = Tools.getOrDefault(data, "songAlbumUrl", null);
        object.songLyric = Tools.getOrDefault(data, "songLyric", null);
        return object;
    }
}
