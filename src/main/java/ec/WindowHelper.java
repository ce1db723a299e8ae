package ec;

import android.app.Activity;
import android.view.Window;

/** Window setup a screen applies before {@code setContentView}: no title bar. */
public final class WindowHelper {

    private WindowHelper() {
    }

    public static void applyWindowFlags(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
