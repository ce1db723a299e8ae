/*
 * Creates a VideoPlayerView from a fresh ConfigHolder config set to autoplay muted without
 * looping, with caching and lifecycle management on. The new player is then added to
 * PlayerLifecycleManager's weak player list so that activity events can reach it.
 */
package com.valnolix.ads.common.video;

import android.content.Context;

import com.valnolix.ads.common.log.Logger;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class VideoPlayerFactory {

    public static VideoPlayerView createPlayer(Context context, String url) {
        VideoPlayerConfig config = new ConfigHolder().config;
        config.renderType = 1;
        config.autoPlay = true;
        config.muted = true;
        config.looping = false;
        config.autoResize = false;
        config.scaleType = 1;
        config.lifecycleManagement = true;
        config.cacheEnabled = true;
        VideoPlayerView player = new VideoPlayerView(context, url, config);
        if (config.lifecycleManagement) {
            PlayerLifecycleManager manager = PlayerLifecycleManager.getInstance();
            // Registration takes the same list lock as the lifecycle callbacks; pruning first
            // keeps the logged total to live players only.
            synchronized (manager.players) {
                // 清理已挂的弱引用
                for (Iterator it = manager.players.iterator(); it.hasNext(); ) {
                    if (((WeakReference) it.next()).get() == null) {
                        it.remove();
                    }
                }

                // 检查是否已注册
                for (Iterator it = manager.players.iterator(); it.hasNext(); ) {
                    WeakReference ref = (WeakReference) it.next();
                    VideoPlayerView p = (VideoPlayerView) ref.get();
                    // The comparison is by identity; an entry already pointing at this player
                    // returns it without a second add.
                    if (p == player) {
                        Logger.log("VideoPlayerLifecycleManager", "Player already registered");
                        return player;
                    }
                }

                // Adding to the list installs no activity callbacks; events arrive only once
                // PlayerLifecycleManager.register has hooked the Application.
                manager.players.add(new WeakReference(player));
                Logger.log("VideoPlayerLifecycleManager", "Player registered, total: " + manager.players.size());
            }
        }
        return player;
    }
}
