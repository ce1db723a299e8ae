/*
 * Holds Android resource IDs for three colors, equal to the base package's values.
 */
package com.huawei.android.hms.openid;

public final class R$color {
    public static final int emui_color_gray_1 = 2131099876;
    public static final int emui_color_gray_10 = 2131099877;
    public static final int emui_color_gray_7 = 2131099878;

    private R$color() {
    }
}
