package kf;

import android.util.Log;

/**
 * The updater's log.
 */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void c(String message) {
        Log.i("Updater", message);
    }
}
