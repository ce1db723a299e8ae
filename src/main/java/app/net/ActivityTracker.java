/*
 * Keeps a reference to the activity most recently started or resumed, fed by application lifecycle
 * callbacks. Start and resume overwrite it; pause, stop and destroy clear it; the created and
 * save-state callbacks do nothing.
 */
package app.net;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Null until an activity starts or resumes, and null again after the stored activity pauses,
     * stops or is destroyed.
     */
    public final AtomicReference currentActivity;
    
    public ActivityTracker() {
        this.currentActivity = new AtomicReference();
    }
    
    @Override
    public final void onActivityCreated(Activity activity, final Bundle bundle) {
    }
    
    @Override
    public final void onActivityDestroyed(final Activity activity) {
        // compareAndSet clears the reference only when this activity is the stored one, so a late
        // destroy arriving after another activity resumed leaves the newer one in place.
        this.currentActivity.compareAndSet(activity, null);
    }
    
    @Override
    public final void onActivityPaused(final Activity activity) {
        this.currentActivity.compareAndSet(activity, null);
    }
    
    @Override
    public final void onActivityResumed(final Activity activity) {
        this.currentActivity.set(activity);
    }
    
    @Override
    public final void onActivitySaveInstanceState(Activity activity, final Bundle bundle) {
    }
    
    @Override
    public final void onActivityStarted(final Activity activity) {
        this.currentActivity.set(activity);
    }
    
    @Override
    public final void onActivityStopped(final Activity activity) {
        this.currentActivity.compareAndSet(activity, null);
    }
}
