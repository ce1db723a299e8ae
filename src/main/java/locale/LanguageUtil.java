/*
 * Picks the app's language code from a static override, falling back to the device locale.
 */
package locale;

import android.content.Context;

import i18n.AppLanguage;
import logging.LogUtil;

import java.util.Locale;

public abstract class LanguageUtil {
    private static AppLanguage currentLanguage;

    public static void setLanguage(AppLanguage language) {
        currentLanguage = language;
    }

    /**
     * With an override set, MY gives "my", VN gives "vi" and any other value gives "en". Without
     * one, it returns the default locale's language, such as "fr".
     */
    public static String getLanguage2(Context context) {
        if (currentLanguage != null) {
            LogUtil.e("debuglog", "AAAA----current.getLanguage() : " + currentLanguage);
            if (currentLanguage == AppLanguage.MY) {
                return "my";
            } else if (currentLanguage == AppLanguage.VN) {
                return "vi";
            }
            return "en";
        }
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }
}
