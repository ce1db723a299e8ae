package logging;

import android.util.Log;

/**
 * Log helper.
 */
public abstract class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
