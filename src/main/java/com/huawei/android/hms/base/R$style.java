/*
 * Holds the Android resource ID of one style entry.
 */
package com.huawei.android.hms.base;

public final class R$style {
    public static final int Base_Translucent = 2132017378;

    private R$style() {
    }
}
