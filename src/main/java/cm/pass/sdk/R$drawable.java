/*
 * Holds integer identifiers for drawable resources as compile-time constants. Code uses them to
 * look up images and backgrounds, not as values in their own right.
 */
package cm.pass.sdk;

public final class R$drawable {
    /**
     * Values rise one at a time in declaration order, from 2131233879 here to 2131233898 for the
     * last field. They are inlined into calling classes, so those classes must be recompiled after
     * any change.
     */
    public static final int umcsdk_check_image = 2131233879;
    public static final int umcsdk_dialog_loading = 2131233880;
    public static final int umcsdk_exception_bg = 2131233881;
    public static final int umcsdk_exception_icon = 2131233882;
    public static final int umcsdk_get_smscode_btn_bg = 2131233883;
    public static final int umcsdk_load_complete_w = 2131233884;
    public static final int umcsdk_load_dot_white = 2131233885;
    public static final int umcsdk_loading = 2131233886;
    public static final int umcsdk_login_btn_bg = 2131233887;
    public static final int umcsdk_login_btn_normal = 2131233888;
    public static final int umcsdk_login_btn_press = 2131233889;
    public static final int umcsdk_login_btn_unable = 2131233890;
    public static final int umcsdk_mobile_logo = 2131233891;
    public static final int umcsdk_return_bg = 2131233892;
    public static final int umcsdk_shape_input = 2131233893;
    public static final int umcsdk_sms_normal = 2131233894;
    public static final int umcsdk_sms_press = 2131233895;
    public static final int umcsdk_sms_unable = 2131233896;
    public static final int umcsdk_toast_bg = 2131233897;
    public static final int umcsdk_uncheck_image = 2131233898;

    /**
     * The private constructor keeps this a pure holder of static constants.
     */
    private R$drawable() {
    }
}
