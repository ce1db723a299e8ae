/*
 * Holds Android resource IDs for strings, the widest set here: the openid entries plus
 * hms_push_channel, which appears only in this package, with shared names keeping the same values.
 */
package com.huawei.android.hms.push;

public final class R$string {
    public static final int hms_apk_not_installed_hints = 2131953031;
    public static final int hms_bindfaildlg_message = 2131953032;
    public static final int hms_bindfaildlg_title = 2131953033;
    public static final int hms_confirm = 2131953034;
    public static final int hms_is_spoof = 2131953035;
    public static final int hms_push_channel = 2131953036;
    public static final int hms_spoof_hints = 2131953037;
    public static final int push_cat_body = 2131953563;
    public static final int push_cat_head = 2131953564;

    private R$string() {
    }
}
