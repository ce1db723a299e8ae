package com.valnolix.ads.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the app's activities: tells AppStateListeners when the app goes to the background and
 * back, and tells the active AppLifecycleListener how long each activity was shown and away.
 */
public final class AppLifecycleManager implements Application.ActivityLifecycleCallbacks {
    public static volatile AppLifecycleManager instance;
    public static final Object lock = new Object();

    public final CopyOnWriteArrayList<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    public volatile AppLifecycleListener activeListener;
    public int startedCount;
    public final Map<Activity, Long> resumedAt = new WeakHashMap<>();
    public final Map<Activity, Long> pausedAt = new WeakHashMap<>();

    public AppLifecycleManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public static AppLifecycleManager getInstance() {
        return instance;
    }

    public void addListener(AppStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    public void attach(AppLifecycleListener listener) {
        activeListener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            for (AppStateListener l : listeners) {
                l.onAppForegrounded();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            for (AppStateListener l : listeners) {
                l.onAppBackgrounded();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long now = System.currentTimeMillis();
        resumedAt.put(activity, now);
        Long paused = pausedAt.remove(activity);
        AppLifecycleListener l = activeListener;
        if (paused != null && l != null) {
            l.onSessionTimeCalculated(activity, now - paused);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long now = System.currentTimeMillis();
        pausedAt.put(activity, now);
        Long resumed = resumedAt.remove(activity);
        AppLifecycleListener l = activeListener;
        if (resumed != null && l != null) {
            l.onSessionEnded(activity, now - resumed);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        resumedAt.remove(activity);
        pausedAt.remove(activity);
    }
}
