/*
 * Holds identifiers of layout resources as compile-time constants. A caller passes one to
 * setContentView or LayoutInflater.inflate to build a view tree, and views inside that tree are
 * then looked up with view ids such as those in R$id. Several names here repeat names in R$id, but
 * each class keeps its own values, so the class named at a call decides which resource is meant.
 * As literal constants, the values are copied into callers when those callers compile.
 */
package com.lanlerel.zalo_flutter;

public final class R$layout {
    /**
     * Private so the class, used only through its static fields, is never instantiated from
     * outside.
     */
    private R$layout() {}

    public static final int choose_account = 2131558696;
    public static final int choose_account_row = 2131558697;
    public static final int choose_account_type = 2131558698;
    /**
     * This is 2131558699 while R$id.cmnd_container is 2131362862, and confirm_cmnd is 2131558700
     * against 2131362931 there. Passing the R$id value to an inflate call does not select this
     * layout.
     */
    public static final int cmnd_container = 2131558699;
    public static final int confirm_cmnd = 2131558700;
    public static final int custom_dialog = 2131558701;
    public static final int custom_photo_action_dialog = 2131558702;
    /**
     * email_guard_container is 2131558799 here but 2131363386 in R$id, so again only this value
     * selects the layout.
     */
    public static final int email_guard_container = 2131558799;
    public static final int fake_webview_activity = 2131558812;
    public static final int login_activity = 2131559145;
    public static final int login_container = 2131559147;
    public static final int login_zing_id_form = 2131559148;
    /**
     * The notification_ values skip 2131559221 between notification_action_tombstone and
     * notification_media_action, so this block is not one dense range.
     */
    public static final int notification_action = 2131559219;
    public static final int notification_action_tombstone = 2131559220;
    public static final int notification_media_action = 2131559222;
    public static final int notification_media_cancel_action = 2131559223;
    public static final int notification_template_big_media = 2131559224;
    public static final int notification_template_big_media_custom = 2131559225;
    public static final int notification_template_big_media_narrow = 2131559226;
    public static final int notification_template_big_media_narrow_custom = 2131559227;
    public static final int notification_template_custom_big = 2131559228;
    public static final int notification_template_icon_group = 2131559229;
    public static final int notification_template_lines_media = 2131559230;
    public static final int notification_template_media = 2131559231;
    public static final int notification_template_media_custom = 2131559232;
    public static final int notification_template_part_chronometer = 2131559233;
    public static final int notification_template_part_time = 2131559234;
    public static final int protect_acc_guest = 2131559271;
    /**
     * retry_container and support_container likewise differ from their R$id namesakes, which are
     * 2131365608 and 2131366143.
     */
    public static final int retry_container = 2131559280;
    public static final int support_container = 2131559344;
    public static final int zalo_plugin_selectshare = 2131559396;
    public static final int zalo_web_regis_active_code = 2131559397;
    public static final int zalo_web_regis_dialog_confirm = 2131559398;
    public static final int zalo_web_regis_input_phone = 2131559399;
    public static final int zalo_web_regis_item_country = 2131559400;
    public static final int zalo_web_regis_layout_select_country = 2131559401;
    public static final int zalo_web_regis_termcondition = 2131559402;
    public static final int zalosdk_activity_alert = 2131559403;
    public static final int zalosdk_activity_processing = 2131559404;
    public static final int zalosdk_activity_retry = 2131559405;
    public static final int zalosdk_activity_zalo_web_login = 2131559406;
    public static final int zalosdk_fragment_zalo_web_create_password = 2131559407;
    public static final int zalosdk_fragment_zalo_web_login = 2131559408;
    public static final int zalosdk_fragment_zalo_web_update_profile = 2131559409;
    public static final int zalosdk_toast = 2131559410;
    public static final int zalosdk_tooltip = 2131559411;
    public static final int zalosdk_videw_web_login_toolbar = 2131559412;
}
