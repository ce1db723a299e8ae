/*
 * Refreshes an owner's location and reschedules itself on the owner's timer, reading context and
 * location under the owner's lock, applying them unlocked, then re-locking to reschedule.
 */
package app.transport;

import android.content.Context;
import android.location.Location;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.net.Dispatcher;
import app.net.Logger;

public final class LocationUpdater extends Dispatcher {
    public final RewardAdBase owner;

    public LocationUpdater(RewardAdBase owner, ScheduledExecutorService executor) {
        super(executor);
        this.owner = owner;
    }

    @Override
    public final void updateLocation() {
        RewardAdBase owner = this.owner;
        // If getContext or fetchLocation throws, the lock is still held and the finally block
        // releases it.
        owner.lock.lock();
        try {
            Context context = owner.getContext();
            Location location = owner.fetchLocation(context);
            owner.lock.unlock();
            // Failures while applying are logged, and the refresh still goes on to reschedule.
            try {
                owner.applyLocation(context, location);
            } catch (Throwable cause) {
                try {
                    Logger.log(2, "_h", "update failed", cause);
                } catch (Throwable logFailure) {
                    // Re-acquire so the finally block releases a held lock.
                    owner.lock.lock();
                    throw logFailure;
                }
            }
            owner.lock.lock();
            // intervalSeconds becomes milliseconds, e.g. 30 becomes 30000.
            owner.timer.schedule(TimeUnit.SECONDS.toMillis(owner.intervalSeconds), 10L, TimeUnit.MILLISECONDS);
        } finally {
            owner.lock.unlock();
        }
    }
}
