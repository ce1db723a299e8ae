package app.net;

import android.net.http.UrlRequest;
import android.net.http.UrlResponseInfo;
import android.util.Pair;

import androidx.core.util.Function;

import java.net.URL;
import java.util.concurrent.locks.Lock;

import app.transport.RequestEngine;

/**
 * An HTTP request. Once released, its user data is the request itself and its callback is
 * replaced by {@link #NO_CALLBACK}.
 */
public abstract class UrlRequestBase {
    public static final EmptyCallback NO_CALLBACK = new EmptyCallback();

    public final RequestEngine engine;
    public final URL requestUrl;
    public final int priority;
    public final boolean followRedirects;
    public final ExpiringFuture timing;

    public Callback callback;
    public Object userData;

    public UrlRequestBase(RequestSpec spec, Object userData) {
        engine = spec.engine;
        callback = spec.callback;
        requestUrl = spec.url;
        timing = spec.timing;
        this.userData = userData;
        priority = spec.priority;
        followRedirects = spec.followRedirects;
    }

    /**
     * Check if this request has been released.
     */
    public final boolean isDestroyed() {
        return userData == this;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity equality: two requests for the same URL are never equal.
        return this == obj;
    }

    @Override
    public final String toString() {
        return requestUrl.toString();
    }


    /**
     * Replaces the user data under this instance's lock.
     *
     * @param transform Function that transforms the old user data into the new user data.
     * @return The pair of old and new user data, or null if this request has been released.
     */
    public final Pair<Object, Object> replaceUserData(Function<Object, Object> transform) {
        Object oldUserData;
        Object newUserData;
        synchronized (this) {
            oldUserData = userData;
            // A released request is left as is, and the transform is never called.
            if (oldUserData == this) {
                return null;
            }
            // A transform that returns this request marks it released.
            newUserData = userData = transform.apply(oldUserData);
        }
        return new Pair<>(oldUserData, newUserData);
    }

    /**
     * This method allows to set and retrieve user data atomically.
     *
     * @param newUserData The user data to replace the old.
     * @return The old user data; or {@code this} if the request has been released already.
     */
    public final Object swapUserData(Object newUserData) {
        synchronized (this) {
            var oldUserData = userData;
            if (oldUserData != this) {
                userData = newUserData;
                return oldUserData;
            }
        }
        // Reached only when the request was already released.
        return this;
    }

    /**
     * Called by {@link #detachCallback()} with the user data held before the release.
     *
     * @param userData The user data this request held before it was released.
     */
    public abstract void onStateReleased(Object userData);

    /**
     * Releases the request once. The first call returns the previous callback and runs
     * onStateReleased; later calls return NO_CALLBACK.
     */
    public final Callback detachCallback() {
        var oldCb = callback;
        var cb = (EmptyCallback) (callback = NO_CALLBACK);
        // Swapping in this under the lock lets only one caller see the earlier user data.
        var previousUserData = swapUserData(this);
        if (previousUserData == this) {
            return cb;
        }
        onStateReleased(previousUserData);
        {
            var engine = this.engine;
            // A thread holding the requests write lock skips the removal and the count updates.
            if (engine.requestsLock.isWriteLockedByCurrentThread()) {
                return oldCb;
            }
            Lock lock = engine.requestsLock.readLock();
            lock.lock();
            try {
                // Only the call that actually removed this request adjusts the engine counts.
                if (engine.requests.remove(this) != this) {
                    return oldCb;
                }
            } finally {
                lock.unlock();
            }
            boolean releaseTransport;
            lock = engine.stateLock.readLock();
            lock.lock();
            try {
                // The transport is released only while engine state is 0; activeCount drops only
                // when it was not released.
                releaseTransport = engine.state == 0 && engine.releaseTransport();
            } finally {
                lock.unlock();
            }
            if (!releaseTransport) {
                engine.activeCount.decrementAndGet();
            }
        }
        return oldCb;
    }

    public void onCanceled(UrlRequest urlRequest, UrlResponseInfo responseInfo) {
        notifyCanceled();
    }

    public final void notifyCanceled() {
        var cb = detachCallback();
        // Released requests get no second notification.
        if (cb == NO_CALLBACK) {
            return;
        }
        // Callback failures are logged and swallowed, so the caller never sees them.
        try {
            cb.onCanceled(this);
        } catch (Throwable e) {
            Logger.log(2, "_ax", "%s::%s failed", cb.getClass(), "onCancel", e);
        }
    }

    public final void notifyError(Throwable info, boolean retrying) {
        var cb = detachCallback();
        if (cb == NO_CALLBACK) {
            return;
        }
        try {
            cb.onFailed(this, info, retrying);
        } catch (Throwable e) {
            Logger.log(2, "_ax", "%s::%s failed", cb.getClass(), "onError", e);
        }
    }

}
