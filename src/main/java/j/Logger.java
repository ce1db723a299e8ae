package j;

import android.util.Log;

/**
 * The SMS SDK's debug log.
 */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void d(String format, Object... args) {
        Log.d("SMSSDK", String.format(format, args));
    }
}
