package com.seldenix.ssp.ad.tools;

import android.text.TextUtils;

public class ArrayUtils {
    /**
     * True when no element is null or empty.
     */
    public static boolean allNotEmpty(String[] values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return true;
    }
}
