package com.huawei.android.hms.base;

/**
 * Holds the Android resource ID of one layout entry.
 */
public final class R$layout {
    public static final int activity_endisable_service = 2131558502;

    private R$layout() {
    }
}
