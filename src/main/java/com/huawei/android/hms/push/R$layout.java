package com.huawei.android.hms.push;

/**
 * Holds Android resource IDs for two layouts; activity_endisable_service matches the other
 * packages.
 */
public final class R$layout {
    public static final int activity_endisable_service = 2131558502;
    public static final int hwpush_trans_activity = 2131558891;

    private R$layout() {
    }
}
