package com.valnolix.ads.common.lifecycle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Observers tied to a shown ad's life (registered while the ad shows, dropped when it ends).
 */
public final class LifecycleManager {
    public static final LifecycleManager instance = new LifecycleManager();
    public final Set<Object> observers = new CopyOnWriteArraySet<>();

    public static LifecycleManager getInstance() {
        return instance;
    }

    public void register(Object observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    public void unregister(Object observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }
}
