/*
 * Writes Android log lines only while the static enabled flag is true, and the flag starts false.
 * The object-based variants derive the tag or prefix from the object's class name.
 */
package app.core.util;

import android.util.Log;

/**
 * <p>日志工具。</p>
 */
public abstract class SdkLogger extends Thread {
    public static final String TAG = "a";

    public static boolean enabled;

    public static String getPureClassName2(Object object) {
        if (object == null) {
            logError(TAG, "getPureClassName() : object is null.");
            return null;
        }
        String className = object.getClass().getName();
        // A String argument is treated as the name itself, so passing the text Banner gives
        // AD_M_SDK_Banner.
        if ("java.lang.String".equals(className)) {
            return "AD_M_SDK_" + object.toString();
        }
        int lastIndex = className.lastIndexOf('.');
        String result = "AD_M_SDK_";
        // Otherwise only the part after the last dot is kept, so app.core.util.TaskGroup becomes
        // AD_M_SDK_TaskGroup; a class without a package keeps its full name.
        if (lastIndex > 0) {
            return result + className.substring(lastIndex + 1);
        }
        return result + className;
    }

    public static void logError(String TAG, String msg) {
        if (enabled) {
            Log.e(TAG, "" + msg);
        }
    }

    public static void logInfo(String msg) {
        if (enabled) {
            Log.i("MultiADN", "" + msg);
        }
    }

    public static void logDebug(Object className, String msg) {
        // A null object is skipped here, while logDebugObject and logErrorObject pass it on and
        // get a null name back.
        if (enabled && className != null) {
            String str = getPureClassName2(className);
            Log.d("MultiAdAdapter", str + ":" + msg);
        }
    }

    public static void logDebugObject(Object className, String msg) {
        if (enabled) {
            String str = getPureClassName2(className);
            Log.d(str, "" + msg);
        }
    }

    public static void logInfoTagged(String className, String msg) {
        if (enabled) {
            Log.i(className, "" + msg);
        }
    }

    public static void logErrorObject(Object className, String msg) {
        if (enabled) {
            String simpleName = getPureClassName2(className);
            Log.e("" + simpleName, "" + msg);
        }
    }

}
