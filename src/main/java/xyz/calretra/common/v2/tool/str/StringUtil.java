package xyz.calretra.common.v2.tool.str;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

public final class StringUtil {

    private static final String PERCENT = "%";

    private StringUtil() {
    }

    /**
     * Lenient int: "12" and "12.7" give 12; empty or unreadable text gives 0.
     */
    public static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * True for a size written as a percentage, such as "50%".
     */
    public static boolean modelSizeByPercent(String size) {
        return !TextUtils.isEmpty(size) && size.trim().endsWith(PERCENT);
    }

    /**
     * "50%" gives 0.5; unreadable text gives 0.
     */
    public static float parseSizePercent(String size) {
        if (!modelSizeByPercent(size)) {
            return 0f;
        }
        String number = size.trim();
        try {
            return Float.parseFloat(number.substring(0, number.length() - 1).trim()) / 100f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * True for a colour Color.parseColor reads, such as "#ff0000".
     */
    public static boolean isValidColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The file suffix of the URL's last path segment without query or fragment ("png" for
     * ".../a.png?x=1"); "" when it has none.
     */
    public static String getFileSuffixFromURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment == null) {
            return "";
        }
        int dot = segment.lastIndexOf('.');
        return dot < 0 || dot == segment.length() - 1 ? "" : segment.substring(dot + 1);
    }
}
