/*
 * Plain mutable holder for playback values; fields start at zero, false and an empty label.
 */
package com.seldenix.ssp.ad;

/** 播放状态数据类 */
public final class PlaybackState {
    public int position = 0;
    public int duration = 0;
    public boolean flag = false;
    public int volume = 0;
    public String label = "";
}
