package com.garlerio.ookcam.my;

import java.util.Locale;

/** The language of the default locale. */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isEnglish() {
        return "en".equals(Locale.getDefault().getLanguage());
    }
}
