/*
 * Holds identifiers of integer resources, not the integers themselves; Resources.getInteger turns
 * one into its value.
 */
package com.lanlerel.zalo_flutter;

public final class R$integer {
    private R$integer() {}

    public static final int cancel_button_image_alpha = 2131427332;
    public static final int max_length = 2131427340;
    public static final int status_bar_notification_info_maxnum = 2131427353;
}
