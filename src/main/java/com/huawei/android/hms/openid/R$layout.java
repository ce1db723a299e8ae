/*
 * Holds one layout's Android resource ID, the same value as in base.
 */
package com.huawei.android.hms.openid;

public final class R$layout {
    public static final int activity_endisable_service = 2131558502;

    private R$layout() {
    }
}
