package com.valnolix.ads.common.utils;

import android.content.Context;
import android.util.Pair;

import com.valnolix.ads.common.lifecycle.AppLifecycleManager;
import com.valnolix.ads.core.interfaces.AdNavigationCallback;
import com.valnolix.ads.core.modle.AdEntry;

import java.util.Timer;
import java.util.TimerTask;

/**
 * After a deep link was started, checks every 100 ms for 3 s whether the app went to the
 * background (the target app opened); tells the callback either way, once, and stops the timer.
 */
public final class DeepLinkCheckTask extends TimerTask {
    public static final long LIMIT_MS = 3000;
    public final Context context;
    public final AdEntry entry;
    public final Timer timer;
    public final Pair<Integer, Integer> size;
    public final AdNavigationCallback callback;
    public final long startedAt = System.currentTimeMillis();

    public DeepLinkCheckTask(Context context, AdEntry entry, Timer timer, Pair<Integer, Integer> size, AdNavigationCallback callback) {
        this.context = context;
        this.entry = entry;
        this.timer = timer;
        this.size = size;
        this.callback = callback;
    }

    @Override
    public void run() {
        AppLifecycleManager manager = AppLifecycleManager.getInstance();
        boolean left = manager != null && manager.startedCount == 0;
        boolean timedOut = System.currentTimeMillis() - startedAt >= LIMIT_MS;
        if (!left && !timedOut) {
            return;
        }
        timer.cancel();
        if (callback != null) {
            callback.onDeepLinkResult(left);
        }
    }
}
