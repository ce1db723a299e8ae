/*
 * Holds the integer identifiers of view id resources. Layout code passes one to findViewById or a
 * similar lookup to reach the view declared under that id. Every field is a static final int set
 * from a literal, so Java treats it as a compile-time constant and copies the value into each
 * class that names it. A changed value here therefore reaches such a caller only after that caller
 * is recompiled. Nothing is computed or shared at run time, and no call order applies.
 */
package com.lanlerel.zalo_flutter;

/**
 * Final, so no subclass can add or shadow ids; callers read the fields statically, as in
 * R$id.title.
 */
public final class R$id {
    /**
     * The empty private constructor keeps other classes from creating instances, which would carry
     * no state anyway.
     */
    private R$id() {}

    /**
     * Values rise strictly from this first field to the last, following the names sorted by
     * character code, but they are not contiguous. acc_password_confirm is 2131361920 and the next
     * field, accessibility_action_clickable_span, is 2131361922, so an id must never be worked out
     * by adding an offset to a neighbour's value.
     */
    public static final int acc_password = 2131361919;
    public static final int acc_password_confirm = 2131361920;
    public static final int accessibility_action_clickable_span = 2131361922;
    /**
     * The numbered names sort as text, not as numbers, so the values do not follow the suffix. _0
     * is 2131361923 and _1 is 2131361924, but _0 plus 2 gives 2131361925, which is _10, while _2
     * sits at 2131361935 just after _19. Mapping an index to one of these fields therefore needs
     * an explicit table.
     */
    public static final int accessibility_custom_action_0 = 2131361923;
    public static final int accessibility_custom_action_1 = 2131361924;
    public static final int accessibility_custom_action_10 = 2131361925;
    public static final int accessibility_custom_action_11 = 2131361926;
    public static final int accessibility_custom_action_12 = 2131361927;
    public static final int accessibility_custom_action_13 = 2131361928;
    public static final int accessibility_custom_action_14 = 2131361929;
    public static final int accessibility_custom_action_15 = 2131361930;
    public static final int accessibility_custom_action_16 = 2131361931;
    public static final int accessibility_custom_action_17 = 2131361932;
    public static final int accessibility_custom_action_18 = 2131361933;
    public static final int accessibility_custom_action_19 = 2131361934;
    public static final int accessibility_custom_action_2 = 2131361935;
    public static final int accessibility_custom_action_20 = 2131361936;
    public static final int accessibility_custom_action_21 = 2131361937;
    public static final int accessibility_custom_action_22 = 2131361938;
    public static final int accessibility_custom_action_23 = 2131361939;
    public static final int accessibility_custom_action_24 = 2131361940;
    public static final int accessibility_custom_action_25 = 2131361941;
    public static final int accessibility_custom_action_26 = 2131361942;
    public static final int accessibility_custom_action_27 = 2131361943;
    public static final int accessibility_custom_action_28 = 2131361944;
    public static final int accessibility_custom_action_29 = 2131361945;
    public static final int accessibility_custom_action_3 = 2131361946;
    public static final int accessibility_custom_action_30 = 2131361947;
    public static final int accessibility_custom_action_31 = 2131361948;
    /**
     * Although _4 to _9 come after _31, the 32 fields from _0 to _31 together fill 2131361923
     * through 2131361954 with no gap. 2131361955 is then skipped before account_row_icon at
     * 2131361956.
     */
    public static final int accessibility_custom_action_4 = 2131361949;
    public static final int accessibility_custom_action_5 = 2131361950;
    public static final int accessibility_custom_action_6 = 2131361951;
    public static final int accessibility_custom_action_7 = 2131361952;
    public static final int accessibility_custom_action_8 = 2131361953;
    public static final int accessibility_custom_action_9 = 2131361954;
    public static final int account_row_icon = 2131361956;
    public static final int account_row_text = 2131361957;
    public static final int action0 = 2131361970;
    public static final int action_container = 2131361978;
    public static final int action_divider = 2131361980;
    public static final int action_image = 2131361981;
    public static final int action_text = 2131361987;
    public static final int actions = 2131361988;
    public static final int androidx_window_activity_scope = 2131362179;
    public static final int async = 2131362285;
    public static final int back_form = 2131362401;
    public static final int back_form_cmnd = 2131362402;
    public static final int back_login_form = 2131362403;
    public static final int back_login_form_from_support = 2131362404;
    public static final int birthday = 2131362553;
    public static final int blocking = 2131362557;
    public static final int bottom = 2131362560;
    public static final int btn_add = 2131362625;
    public static final int btn_cancel = 2131362632;
    public static final int btn_continue = 2131362638;
    public static final int btn_send_again = 2131362695;
    public static final int button_devider = 2131362747;
    public static final int cancel_action = 2131362779;
    public static final int cancel_submit_cmnd = 2131362783;
    public static final int centerbtn = 2131362810;
    public static final int channel_back = 2131362818;
    public static final int channel_container = 2131362819;
    public static final int chronometer = 2131362832;
    /**
     * This view id, 2131362862, is not the layout R$layout.cmnd_container, which is 2131558699.
     * The same name in the two classes names two different resources, so findViewById takes this
     * one and inflating takes the layout one. confirm_cmnd below repeats the pattern, with
     * 2131362931 here against 2131558700.
     */
    public static final int cmnd_container = 2131362862;
    public static final int cmnd_input_container = 2131362863;
    public static final int cmnd_number = 2131362864;
    public static final int confirm_cmnd = 2131362931;
    public static final int container = 2131362933;
    public static final int content = 2131362934;
    public static final int countresend = 2131362946;
    public static final int custom_service = 2131363150;
    public static final int dialog_button = 2131363255;
    public static final int edit_day = 2131363374;
    public static final int edti_activecode = 2131363381;
    public static final int edti_phonenumber = 2131363382;
    /**
     * emailPass sorts before email_guard because P has a lower character code than the underscore.
     * The same rule places loginContainer and loginZingIDForm before login_form, and text2 and
     * textView1 before text_title_alert.
     */
    public static final int emailPass = 2131363383;
    public static final int email_guard = 2131363385;
    public static final int email_guard_container = 2131363386;
    public static final int end = 2131363388;
    public static final int end_padder = 2131363390;
    public static final int event_web_view = 2131363407;
    public static final int fake_root_view = 2131363468;
    public static final int first_image = 2131363497;
    public static final int forever = 2131363559;
    public static final int form_devider = 2131363561;
    public static final int form_email_container = 2131363562;
    public static final int form_id_container = 2131363563;
    public static final int form_pass_container = 2131363564;
    public static final int gateway_root = 2131363594;
    public static final int gender_female = 2131363595;
    public static final int gender_male = 2131363596;
    public static final int header_line = 2131363620;
    public static final int ico_unremind_confirm = 2131363746;
    public static final int icon = 2131363747;
    public static final int icon_group = 2131363750;
    public static final int info = 2131363921;
    public static final int italic = 2131363977;
    public static final int left = 2131364848;
    public static final int line = 2131364866;
    public static final int line1 = 2131364867;
    public static final int line3 = 2131364870;
    public static final int listView1 = 2131364887;
    public static final int locale = 2131365002;
    public static final int loginContainer = 2131365006;
    public static final int loginZingIDForm = 2131365007;
    public static final int login_form = 2131365012;
    public static final int ltr = 2131365028;
    public static final int media_actions = 2131365060;
    public static final int message = 2131365076;
    public static final int name = 2131365356;
    public static final int next = 2131365386;
    public static final int none = 2131365401;
    public static final int normal = 2131365403;
    public static final int notification_background = 2131365407;
    public static final int notification_main_column = 2131365409;
    public static final int notification_main_column_container = 2131365410;
    public static final int open_photo = 2131365442;
    public static final int parent0 = 2131365448;
    public static final int parent1 = 2131365449;
    public static final int pass_container = 2131365456;
    public static final int payment_method_container = 2131365462;
    /**
     * phoneNumber and phone_number are two separate ids, 2131365472 and 2131365473, so a view
     * declared with one is not found by looking up the other.
     */
    public static final int phoneNumber = 2131365472;
    public static final int phone_number = 2131365473;
    public static final int popup_select_country = 2131365501;
    public static final int progress_loading = 2131365535;
    public static final int recovery_guest = 2131365585;
    public static final int regis_acc = 2131365589;
    public static final int register_identify_number = 2131365591;
    public static final int request_certificate_guest = 2131365602;
    public static final int retry = 2131365607;
    /**
     * retry_container and support_container below also exist in R$layout, where their values are
     * 2131559280 and 2131559344. Each class's value names its own resource.
     */
    public static final int retry_container = 2131365608;
    public static final int right = 2131365614;
    public static final int right_icon = 2131365622;
    public static final int right_side = 2131365623;
    public static final int root_container = 2131365806;
    public static final int rtl = 2131365815;
    public static final int sms_root_container = 2131366062;
    public static final int start = 2131366103;
    public static final int status_bar_latest_event_content = 2131366115;
    public static final int submit = 2131366136;
    public static final int submit_cmnd = 2131366138;
    public static final int submit_cmnd_number = 2131366139;
    public static final int submit_email_guard = 2131366140;
    public static final int support = 2131366142;
    public static final int support_container = 2131366143;
    /**
     * Any id in this class, these tag_ fields included, is a valid key for View.setTag(int,
     * Object) and View.getTag(int), which accept only keys that are resource ids. A value stored
     * under one key is read back only with that same key.
     */
    public static final int tag_accessibility_actions = 2131366162;
    public static final int tag_accessibility_clickable_spans = 2131366163;
    public static final int tag_accessibility_heading = 2131366164;
    public static final int tag_accessibility_pane_title = 2131366165;
    public static final int tag_on_apply_window_listener = 2131366166;
    public static final int tag_on_receive_content_listener = 2131366167;
    public static final int tag_on_receive_content_mime_types = 2131366168;
    public static final int tag_screen_reader_focusable = 2131366169;
    public static final int tag_state_description = 2131366170;
    public static final int tag_transition_group = 2131366171;
    public static final int tag_unhandled_key_event_manager = 2131366172;
    public static final int tag_unhandled_key_listeners = 2131366173;
    public static final int tag_window_insets_animation_callback = 2131366174;
    /**
     * From tag_accessibility_actions at 2131366162 to take_camera at 2131366175 the values are
     * dense: 14 fields for 14 numbers.
     */
    public static final int take_camera = 2131366175;
    public static final int term = 2131366201;
    public static final int text = 2131366204;
    public static final int text2 = 2131366206;
    public static final int textView1 = 2131366214;
    public static final int text_title_alert = 2131366230;
    public static final int time = 2131366244;
    public static final int title = 2131366286;
    public static final int title_confirm_cmnd = 2131366292;
    public static final int title_forget_pass = 2131366293;
    /**
     * This view id, 2131366297, differs from R$string.title_sent_email_confirm, which is
     * 2131954617. Likewise tt_continue_login below is 2131366371 here and 2131954694 in R$string,
     * so the class named at the call decides whether a view or a text is meant.
     */
    public static final int title_sent_email_confirm = 2131366297;
    public static final int toast_layout_root = 2131366304;
    /**
     * The seven tooltip_ fields and top take the dense range 2131366311 to 2131366318.
     */
    public static final int tooltip_bottomframe = 2131366311;
    public static final int tooltip_contentholder = 2131366312;
    public static final int tooltip_contenttv = 2131366313;
    public static final int tooltip_pointer_down = 2131366314;
    public static final int tooltip_pointer_up = 2131366315;
    public static final int tooltip_shadow = 2131366316;
    public static final int tooltip_topframe = 2131366317;
    public static final int top = 2131366318;
    public static final int tt_back = 2131366367;
    public static final int tt_back_form = 2131366368;
    /**
     * tt_back_form1 sorts before tt_back_form_cmnd because the digit 1 has a lower character code
     * than the underscore.
     */
    public static final int tt_back_form1 = 2131366369;
    public static final int tt_back_form_cmnd = 2131366370;
    public static final int tt_continue_login = 2131366371;
    public static final int txt_title = 2131366724;
    public static final int unremind_confirm = 2131366741;
    public static final int update = 2131366743;
    public static final int update_avatar = 2131366744;
    public static final int update_avatar_container = 2131366745;
    public static final int userName = 2131366749;
    public static final int userPass = 2131366750;
    public static final int user_name_container = 2131366751;
    public static final int view_root = 2131366794;
    public static final int warning = 2131366847;
    /**
     * The last 19 fields run without a gap from 2131366910 to 2131366928, the highest value in the
     * class. zalo_version comes first because the underscore sorts below the letter s in zalosdk_.
     */
    public static final int zalo_version = 2131366910;
    public static final int zalosdk_back_control = 2131366911;
    public static final int zalosdk_cancel_ctl = 2131366912;
    public static final int zalosdk_close_ctl = 2131366913;
    public static final int zalosdk_indicator_ctl = 2131366914;
    public static final int zalosdk_login_webview = 2131366915;
    public static final int zalosdk_message_ctl = 2131366916;
    public static final int zalosdk_ok_ctl = 2131366917;
    public static final int zalosdk_process_dialog_ctl = 2131366918;
    public static final int zalosdk_progress = 2131366919;
    public static final int zalosdk_retry_ctl = 2131366920;
    public static final int zalosdk_share_feed = 2131366921;
    public static final int zalosdk_share_zalo = 2131366922;
    public static final int zalosdk_status_ctl = 2131366923;
    public static final int zalosdk_toolbar = 2131366924;
    public static final int zalosdk_transaction_ctl = 2131366925;
    public static final int zalosdk_txt_title = 2131366926;
    public static final int zalosdk_web_view = 2131366927;
    public static final int zalosdk_weblogin_container = 2131366928;
}
