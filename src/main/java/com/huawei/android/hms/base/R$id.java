/*
 * Holds the Android resource ID of one view, enable_service_text.
 */
package com.huawei.android.hms.base;

public final class R$id {
    public static final int enable_service_text = 2131363387;

    private R$id() {
    }
}
