/*
 * Process-wide singleton that holds the app info. init must be called before getAppInfo, which
 * throws until then.
 */
package valledex;

import android.text.TextUtils;

public class ValleDex {

    private static ValleDex instance = new ValleDex();
    private boolean initialized = false;
    private AppInfo appInfo;

    private ValleDex() {
    }

    /**
     * Throws RuntimeException until init has succeeded once.
     */
    private static void checkInitialized() {
        if (!ValleDex.instance.initialized) {
            throw new RuntimeException("bd sdk was not initall! please use: ValleDex.init() in your app Application or your main Activity. when you want to use bd sdk function, make sure call ValleDex.init() before this function");
        }
    }

    public static AppInfo getAppInfo() {
        checkInitialized();
        return instance.appInfo;
    }

    /**
     * Only the first successful call takes effect, and later calls are ignored even when they pass
     * different info. Null info, or an empty app key or redirect URI, throws without marking the
     * instance as initialized.
     */
    public static void init(AppInfo appInfo2) {
        if (!ValleDex.instance.initialized) {
            AppInfo param = appInfo2;
            if (param == null || TextUtils.isEmpty(param.getAppKey()) || TextUtils.isEmpty(param.getRedirectUri())) {
                throw new RuntimeException("please set right app info (appKey,redirect");
            }
            instance.appInfo = param;
            instance.initialized = true;
        }
    }
}
