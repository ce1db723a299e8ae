/*
 * Keeps a process-wide context for the SDK. Callers store an activity or an application through
 * weak references, and getContext falls back through them and then through reflection on the
 * framework's ActivityThread. Weak references let stored contexts be collected, so a later read
 * may find one gone and drop to the next source. The singleton is created eagerly, and startTime
 * holds elapsed-realtime milliseconds at that moment.
 */
package app.core.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>用于缓存app上下文。</p>
 */
public class AppContextHolder {

    public WeakReference applicationRef;
    public WeakReference activityRef;

    public final Map cache = new HashMap();

    public static final AppContextHolder instance = new AppContextHolder();

    public long lastUpdateTime = 0;
    public long startTime = elapsedRealtimeMillis();

    public static Context getAppContext() {
        try {
            // Reads the mInitialApplication field of the current ActivityThread; any reflection
            // failure is printed and the method returns null.
            Class activityThread = Class.forName("android.app.ActivityThread");
            Object at = activityThread.getMethod("currentActivityThread").invoke(null);
            Field mInitialApplication = activityThread.getDeclaredField("mInitialApplication");
            mInitialApplication.setAccessible(true);
            Context app = (Application) mInitialApplication.get(at);
            if (app != null) {
                return app.getApplicationContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long elapsedRealtimeMillis() {
        // Divides nanoseconds since boot by one million, so 2,500,000,000 ns gives 2500 ms; this
        // clock keeps counting through deep sleep.
        return SystemClock.elapsedRealtimeNanos() / 1000000L;
    }

    public static Activity getTopActivity() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<Object, Object> activityMap = (Map<Object, Object>) activitiesField.get(activityThread);
            // Returns the first record whose paused flag is false, in the map's iteration order;
            // if every record is paused or the map is empty, the result is null.
            for (Object activityRecord : activityMap.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public void setApplication(final Application application) {
        if (applicationRef == null) {
            applicationRef = new WeakReference<>(application);
        } else {
            // clear only empties the old reference object; the application it pointed to is not
            // affected.
            applicationRef.clear();
            applicationRef = new WeakReference<>(application);
        }
    }

    public void setContext(Context context) {
        if (activityRef == null) {
            activityRef = new WeakReference<>(context);
        } else {
            activityRef.clear();
            activityRef = new WeakReference<>(context);
        }
        // An Application passed here is also stored in the application slot, so it stays a
        // fallback after the activity slot is overwritten.
        if (context instanceof Application) {
            setApplication((Application) context);
        }
    }

    public Context getContext() {
        if (activityRef != null && activityRef.get() != null) {
            return (Context) activityRef.get();
        }
        if (applicationRef != null && applicationRef.get() != null) {
            return ((Application) applicationRef.get()).getApplicationContext();
        }
        // Reached only when both stored references are null or collected; the reflective lookup is
        // tried before the top activity.
        Context appContext = getAppContext();
        if (appContext == null) {
            appContext = getTopActivity();
        }
        return appContext;
    }
}
