/*
 * Holds Android resource IDs for string entries; each value matches the same-named constant in the
 * openid and push packages.
 */
package com.huawei.android.hms.base;

public final class R$string {
    public static final int hms_apk_not_installed_hints = 2131953031;
    public static final int hms_bindfaildlg_message = 2131953032;
    public static final int hms_bindfaildlg_title = 2131953033;
    public static final int hms_confirm = 2131953034;
    public static final int hms_is_spoof = 2131953035;
    public static final int hms_spoof_hints = 2131953037;

    private R$string() {
    }
}
