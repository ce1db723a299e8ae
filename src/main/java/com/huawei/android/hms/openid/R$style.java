/*
 * Holds one style's Android resource ID, the same value as in base.
 */
package com.huawei.android.hms.openid;

public final class R$style {
    public static final int Base_Translucent = 2132017378;

    private R$style() {
    }
}
