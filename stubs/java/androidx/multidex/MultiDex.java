// Stand-in for AndroidX MultiDex (not served): on a JVM every class is on one class path, so there
// is no secondary dex to install.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
