/*
 * Holds identifiers of string resources, which a caller turns into text with Context.getString or
 * Resources.getString. The int itself is never the text. Every field is a literal static final
 * int, a compile-time constant that Java copies into each class using it, so callers see a new
 * value only once they are recompiled. No method runs here and no state is shared.
 */
package com.lanlerel.zalo_flutter;

public final class R$string {
    /**
     * The private constructor leaves static access as the only way to use the class.
     */
    private R$string() {}

    /**
     * Values rise strictly with the names in character-code order, but with gaps: this first value
     * is 2131951665 and the next, btn_login, is 2131952041.
     */
    public static final int add_account_button_label = 2131951665;
    public static final int btn_login = 2131952041;
    public static final int cant_login_fb = 2131952164;
    public static final int cant_login_gg = 2131952165;
    public static final int cant_login_zalo = 2131952166;
    /**
     * The 29 fields sharing the prefix of this one fill 2131952224 through 2131952252 with no gap.
     */
    public static final int com_facebook_choose_friends = 2131952224;
    public static final int com_facebook_dialogloginactivity_ok_button = 2131952225;
    public static final int com_facebook_image_download_unknown_error = 2131952226;
    public static final int com_facebook_internet_permission_error_message = 2131952227;
    public static final int com_facebook_internet_permission_error_title = 2131952228;
    public static final int com_facebook_like_button_liked = 2131952229;
    public static final int com_facebook_like_button_not_liked = 2131952230;
    public static final int com_facebook_loading = 2131952231;
    public static final int com_facebook_loginview_cancel_action = 2131952232;
    public static final int com_facebook_loginview_log_in_button = 2131952233;
    public static final int com_facebook_loginview_log_out_action = 2131952234;
    public static final int com_facebook_loginview_log_out_button = 2131952235;
    public static final int com_facebook_loginview_logged_in_as = 2131952236;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131952237;
    public static final int com_facebook_logo_content_description = 2131952238;
    public static final int com_facebook_nearby = 2131952239;
    public static final int com_facebook_picker_done_button_text = 2131952240;
    public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131952241;
    public static final int com_facebook_placepicker_subtitle_format = 2131952242;
    public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131952243;
    public static final int com_facebook_requesterror_password_changed = 2131952244;
    public static final int com_facebook_requesterror_permissions = 2131952245;
    public static final int com_facebook_requesterror_reconnect = 2131952246;
    public static final int com_facebook_requesterror_relogin = 2131952247;
    public static final int com_facebook_requesterror_web_login = 2131952248;
    public static final int com_facebook_tooltip_default = 2131952249;
    public static final int com_facebook_usersettingsfragment_log_in_button = 2131952250;
    public static final int com_facebook_usersettingsfragment_logged_in = 2131952251;
    public static final int com_facebook_usersettingsfragment_not_logged_in = 2131952252;
    public static final int confirm_regis = 2131952272;
    public static final int count_activecode = 2131952290;
    /**
     * create_pasword_done sorts after create_password_caution because at the eleventh character s
     * comes before w, so it takes the larger value 2131952294.
     */
    public static final int create_password = 2131952292;
    public static final int create_password_caution = 2131952293;
    public static final int create_pasword_done = 2131952294;
    /**
     * hint_nhap_ma_kick_hoat, hint_password and hint_zing_id form a dense run of three, from
     * 2131953027 to 2131953029.
     */
    public static final int hint_nhap_ma_kick_hoat = 2131953027;
    public static final int hint_password = 2131953028;
    public static final int hint_zing_id = 2131953029;
    public static final int info_text_activecode = 2131953086;
    public static final int next_step = 2131953381;
    public static final int no_network = 2131953392;
    public static final int refresh_token_not_guest_channel = 2131953655;
    public static final int regis_send = 2131953656;
    /**
     * This is a string id, 2131954552, while R$integer has status_bar_notification_info_maxnum at
     * 2131427353. The two names differ, and each is read with its own getter, getString or
     * getInteger.
     */
    public static final int status_bar_notification_info_overflow = 2131954552;
    public static final int term_regis = 2131954598;
    public static final int test = 2131954599;
    public static final int title_activity_zing_card = 2131954614;
    /**
     * This text id, 2131954617, is not R$id.title_sent_email_confirm, which is 2131366297.
     * Likewise tt_continue_login here, 2131954694, is not the view id 2131366371. A view lookup
     * needs the R$id value and getString needs this one.
     */
    public static final int title_sent_email_confirm = 2131954617;
    public static final int tt_continue_login = 2131954694;
    /**
     * tt_continue_login_login_form is a separate resource at 2131954695, one above
     * tt_continue_login; getString with either returns that resource's own text.
     */
    public static final int tt_continue_login_login_form = 2131954695;
    /**
     * The 27 txt_ fields take the dense range 2131954799 to 2131954825.
     */
    public static final int txt_close = 2131954799;
    public static final int txt_condition = 2131954800;
    public static final int txt_confirm = 2131954801;
    public static final int txt_confirm_change = 2131954802;
    public static final int txt_confirm_pass = 2131954803;
    public static final int txt_confirm_upper = 2131954804;
    public static final int txt_continue_upper_case = 2131954805;
    public static final int txt_create_pass = 2131954806;
    public static final int txt_default_select_country = 2131954807;
    public static final int txt_enter_activecode = 2131954808;
    public static final int txt_input_female = 2131954809;
    public static final int txt_input_male = 2131954810;
    public static final int txt_input_name = 2131954811;
    public static final int txt_input_phone_number = 2131954812;
    public static final int txt_kich_hoat = 2131954813;
    public static final int txt_lost_pass = 2131954814;
    public static final int txt_password_regis = 2131954815;
    public static final int txt_password_regis_confirm = 2131954816;
    public static final int txt_regis_acc = 2131954817;
    public static final int txt_retry_error = 2131954818;
    public static final int txt_select_camera = 2131954819;
    public static final int txt_select_country = 2131954820;
    public static final int txt_select_library = 2131954821;
    public static final int txt_thong_bao_upper = 2131954822;
    public static final int txt_title_condition = 2131954823;
    public static final int txt_title_login_zalo = 2131954824;
    public static final int txt_update_info = 2131954825;
    public static final int unknown_error = 2131954888;
    public static final int update_profile_done = 2131954900;
    /**
     * From z_share_feed on, the last 78 fields fill 2131955067 through 2131955144 without a gap.
     * These text ids are distinct from the view ids R$id.zalosdk_share_feed and
     * R$id.zalosdk_share_zalo, whose names and values both differ.
     */
    public static final int z_share_feed = 2131955067;
    public static final int z_share_zalo = 2131955068;
    /**
     * zal_sdk_app_name, 2131955069, and zalosdk_app_name, 2131955077, are two separate string
     * resources. zal_ sorts before zalo because the underscore has a lower code than o.
     */
    public static final int zal_sdk_app_name = 2131955069;
    public static final int zalo_app_not_installed = 2131955070;
    public static final int zalo_app_out_of_date = 2131955071;
    /**
     * The digits in names such as zalosdk_15_000, zalosdk_1900_561_558 and zalosdk_lk_mbc48374652
     * belong to the name only; each field's value is a plain id in the same rising sequence.
     */
    public static final int zalosdk_15_000 = 2131955072;
    public static final int zalosdk_15_000_d = 2131955073;
    public static final int zalosdk_1900_561_558 = 2131955074;
    public static final int zalosdk_activity_payment = 2131955075;
    public static final int zalosdk_amount_not_support = 2131955076;
    public static final int zalosdk_app_name = 2131955077;
    public static final int zalosdk_atm_card_code = 2131955078;
    public static final int zalosdk_atm_card_ex = 2131955079;
    public static final int zalosdk_atm_card_holder_name = 2131955080;
    public static final int zalosdk_atm_card_holder_name_ex = 2131955081;
    public static final int zalosdk_atm_card_publish_date = 2131955082;
    public static final int zalosdk_atm_vcb_acc_name = 2131955083;
    public static final int zalosdk_atm_vcb_acc_name_ex = 2131955084;
    public static final int zalosdk_atm_vcb_acc_password = 2131955085;
    public static final int zalosdk_atmacc = 2131955086;
    public static final int zalosdk_billdes = 2131955087;
    public static final int zalosdk_billinfo = 2131955088;
    public static final int zalosdk_billno = 2131955089;
    public static final int zalosdk_cancel = 2131955090;
    public static final int zalosdk_captchar_inputing = 2131955091;
    public static final int zalosdk_card_info = 2131955092;
    public static final int zalosdk_card_password = 2131955093;
    public static final int zalosdk_card_password_ex = 2131955094;
    public static final int zalosdk_cardcode = 2131955095;
    public static final int zalosdk_cardseri = 2131955096;
    public static final int zalosdk_close = 2131955097;
    public static final int zalosdk_coin_unit = 2131955098;
    public static final int zalosdk_dongapay = 2131955099;
    public static final int zalosdk_hint_donganame = 2131955100;
    public static final int zalosdk_hint_donganame2 = 2131955101;
    public static final int zalosdk_hint_dongapass = 2131955102;
    public static final int zalosdk_hint_dongapass2 = 2131955103;
    public static final int zalosdk_hotline = 2131955104;
    public static final int zalosdk_lk_mbc48374652 = 2131955105;
    public static final int zalosdk_login_protocol_schema = 2131955106;
    public static final int zalosdk_mobi = 2131955107;
    public static final int zalosdk_mobile_card = 2131955108;
    public static final int zalosdk_mobileacc = 2131955109;
    /**
     * zalosdk_month and zalosdk_year, 2131955110 and 2131955142, lie far apart because the other
     * zalosdk_ names that sort between m and y take the values in between.
     */
    public static final int zalosdk_month = 2131955110;
    public static final int zalosdk_no_internet = 2131955111;
    public static final int zalosdk_notification = 2131955112;
    public static final int zalosdk_ok = 2131955113;
    public static final int zalosdk_otp = 2131955114;
    public static final int zalosdk_otp_note = 2131955115;
    public static final int zalosdk_otp_note_atm = 2131955116;
    public static final int zalosdk_pay = 2131955117;
    public static final int zalosdk_pay_amount = 2131955118;
    public static final int zalosdk_pay_info = 2131955119;
    public static final int zalosdk_payment_choosing = 2131955120;
    public static final int zalosdk_payment_maintenance_mobile_card = 2131955121;
    public static final int zalosdk_payment_missing_app_user = 2131955122;
    public static final int zalosdk_peter_pan = 2131955123;
    public static final int zalosdk_phone_number = 2131955124;
    public static final int zalosdk_price_choosing = 2131955125;
    public static final int zalosdk_processing = 2131955126;
    public static final int zalosdk_provider_info = 2131955127;
    public static final int zalosdk_provider_name = 2131955128;
    public static final int zalosdk_redeem_hint = 2131955129;
    public static final int zalosdk_select_bank = 2131955130;
    public static final int zalosdk_send = 2131955131;
    public static final int zalosdk_slash = 2131955132;
    public static final int zalosdk_submit = 2131955133;
    public static final int zalosdk_success = 2131955134;
    public static final int zalosdk_time_out = 2131955135;
    public static final int zalosdk_tracking_missing_app_user = 2131955136;
    public static final int zalosdk_tracking_missing_login_channel = 2131955137;
    public static final int zalosdk_unsuccess = 2131955138;
    public static final int zalosdk_user_phone = 2131955139;
    public static final int zalosdk_viettel = 2131955140;
    public static final int zalosdk_vina = 2131955141;
    public static final int zalosdk_year = 2131955142;
    public static final int zalosdk_zalo_acc = 2131955143;
    public static final int zalosdk_zingcard = 2131955144;
}
