/*
 * Holds one view's Android resource ID, the same value as in base.
 */
package com.huawei.android.hms.openid;

public final class R$id {
    public static final int enable_service_text = 2131363387;

    private R$id() {
    }
}
