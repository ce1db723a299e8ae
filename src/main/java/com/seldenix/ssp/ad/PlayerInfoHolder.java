/*
 * Reads the "playerInfo" serializable extra from an intent and copies its video URL, title and
 * headers. If the extra is missing, those fields stay null, and player is never set here.
 */
package com.seldenix.ssp.ad;

import android.content.Intent;

import com.seldenix.ssp.ad.adsdk.lib.helper.imp.WebLoader;

import java.util.Map;

/** 播放器信息持有者 */
public final class PlayerInfoHolder {
    public String videoUrl;
    public String title;
    public Map headers;
    public WebLoader player;

    public PlayerInfoHolder(Intent intent) {
        PlayerInfo info = (PlayerInfo) intent.getSerializableExtra("playerInfo");
        if (info != null) {
            this.videoUrl = info.getVideoUrl();
            this.title = info.getTitle();
            this.headers = info.getHeaders();
        }
    }
}
