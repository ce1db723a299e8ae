/*
 * Pushes Activity visibility changes to the VideoPlayerView instances that VideoPlayerFactory adds
 * to players, a list of weak references guarded by its own lock. After register hooks the manager
 * into the Application, resume calls onActivityVisible, and pause and stop both call
 * onActivityInvisible. These calls go to each live player whose config has lifecycleManagement set
 * and that isPlayerInActivity ties to that activity. On destroy, the activity's players leave the
 * list, and those flagged releaseOnActivityDestroy are released. Cleared references are pruned at
 * the start of each pass over the list.
 */
package com.valnolix.ads.common.video;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valnolix.ads.common.log.Logger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 播放器生命周期管理器
 *
 * 功能：
 * 1. 监听Activity生命周期
 * 2. 在Activity resume/pause时自动调用对应的控制方法
 * 3. 统一管理多个播放器实例
 */
public final class PlayerLifecycleManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily by getInstance, so the factory and the Application callbacks work on the same
     * list.
     */
    public static PlayerLifecycleManager instance;
    /**
     * Holds WeakReference entries so the list does not keep a player alive; every access in the
     * shown code synchronizes on the list itself.
     */
    public final ArrayList players = new ArrayList();
    /**
     * Set on each start and resume, and cleared only when that same activity is destroyed.
     */
    public WeakReference currentActivity;
    public boolean initialized = false;

    public static PlayerLifecycleManager getInstance() {
        if (instance == null) {
            synchronized (PlayerLifecycleManager.class) {
                if (instance == null) {
                    instance = new PlayerLifecycleManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册Activity生命周期回调（仅注册一次）
     */
    public void register(Application application) {
        // A second call, or a null application, is ignored, so the callbacks are registered at
        // most once per manager.
        if (initialized || application == null) {
            return;
        }

        application.registerActivityLifecycleCallbacks(this);
        initialized = true;
        Logger.log("VideoPlayerLifecycleManager", "Lifecycle manager initialized");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.log("VideoPlayerLifecycleManager", "onActivityCreated: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.log("VideoPlayerLifecycleManager", "onActivityStarted: " + activity.getClass().getSimpleName());
        currentActivity = new WeakReference(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.log("VideoPlayerLifecycleManager", "onActivityResumed: " + activity.getClass().getSimpleName());
        currentActivity = new WeakReference(activity);

        // 通知该Activity中的播放器
        synchronized (players) {
            // Dropping collected players first leaves only live entries for the second loop, but
            // get() is still checked there because collection can happen at any time.
            for (Iterator it = players.iterator(); it.hasNext(); ) {
                if (((WeakReference) it.next()).get() == null) {
                    it.remove();
                }
            }

            for (Iterator it = players.iterator(); it.hasNext(); ) {
                WeakReference ref = (WeakReference) it.next();
                VideoPlayerView p = (VideoPlayerView) ref.get();
                if (p != null && (p.getConfig().lifecycleManagement) && isPlayerInActivity(p, activity)) {
                    p.onActivityVisible();
                }
            }

            Logger.log("VideoPlayerLifecycleManager", "Players in activity resumed: " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.log("VideoPlayerLifecycleManager", "onActivityPaused: " + activity.getClass().getSimpleName());
        onActivityInactive(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.log("VideoPlayerLifecycleManager", "onActivityStopped: " + activity.getClass().getSimpleName());
        // Stop repeats the pause notification, so a player receives onActivityInvisible twice when
        // its activity pauses and then stops.
        onActivityInactive(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.log("VideoPlayerLifecycleManager", "onActivitySaveInstanceState: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.log("VideoPlayerLifecycleManager", "onActivityDestroyed: " + activity.getClass().getSimpleName());

        // Release players bound to this activity
        ArrayList toRelease = new ArrayList();
        synchronized (players) {
            for (Iterator it = players.iterator(); it.hasNext(); ) {
                WeakReference ref = (WeakReference) it.next();
                VideoPlayerView p = (VideoPlayerView) ref.get();
                if (p == null) {
                    it.remove();
                    continue;
                }
                // Check if player is bound to this activity
                if (isPlayerInActivity(p, activity)) {
                    if (p.releaseOnActivityDestroy) {
                        toRelease.add(p);
                    }
                    // Bound players leave the list whether or not they are released, so later
                    // resume or pause events never reach them.
                    it.remove();
                }
            }
        }

        // Release player outside lock
        for (Iterator it = toRelease.iterator(); it.hasNext(); ) {
            VideoPlayerView player = (VideoPlayerView) it.next();
            try {
                player.release();
            } catch (Throwable t) {
                Logger.log("VideoPlayerLifecycleManager", "release player on activity destroy error", t);
            }
        }

        // Clear current activity if it's the destroyed one
        Reference current = currentActivity;
        // The referent is compared by identity, so a newer activity stored by start or resume
        // stays in place.
        if (current != null && current.get() == activity) {
            currentActivity = null;
        }
    }

    public void onActivityInactive(Activity activity) {
        if (activity == null) {
            return;
        }

        // 通知该Activity绑定的所有播放器
        synchronized (players) {
            for (Iterator it = players.iterator(); it.hasNext(); ) {
                if (((WeakReference) it.next()).get() == null) {
                    it.remove();
                }
            }

            for (Iterator it = players.iterator(); it.hasNext(); ) {
                WeakReference ref = (WeakReference) it.next();
                VideoPlayerView p = (VideoPlayerView) ref.get();
                if (p != null && (p.getConfig().lifecycleManagement) && isPlayerInActivity(p, activity)) {
                    p.onActivityInvisible();
                }
            }

            Logger.log("VideoPlayerLifecycleManager", "Players in activity paused: " + activity.getClass().getSimpleName());
        }
    }

    /**
     * 判断播放器是否在指定的Activity中
     */
    public static boolean isPlayerInActivity(VideoPlayerView player, Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            // Check if player's window token matches activity's window token
            if (player.getWindowToken() != null && activity.getWindow() != null) {
                View decor = activity.getWindow().getDecorView();
                if (decor != null && player.getWindowToken() == decor.getWindowToken()) {
                    return true;
                }
            }
            // Otherwise the player must be attached to a parent and bound to this activity
            if (player.getParent() == null) {
                return false;
            }
            Context root = player.getAttachActivity();
            // An Application context can never be the activity, so it gives false; any other
            // context must be the same object as the activity.
            if (root instanceof Application) {
                return false;
            }
            return root == activity;
        } catch (Exception e) {
            Logger.log("VideoPlayerLifecycleManager", "Error checking player activity", e);
        }
        return false;
    }
}
