package com.garlerio.ookcam.my;

import java.util.regex.Pattern;

/** Checks on the text the phone binding screen reads. */
public final class StringUtils {

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static boolean isSame(String a, String b) {
        return a != null && a.equals(b);
    }
}
