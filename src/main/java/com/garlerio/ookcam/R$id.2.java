package com.garlerio.ookcam;

    /**
     * Holds only compile-time int constants, one per view id, with no state or methods. Each field
     * is a constant expression, so the Java compiler copies its value into every class that reads
     * it. A changed number here does not reach code already compiled against the old one, so
     * everything that uses these fields has to be rebuilt together with this file.
     */
    final public class R$id {
        /**
         * Each value has the Android resource id layout 0xPPTTEEEE: a package byte, a type byte
         * and a 16-bit entry index. For 0x7f0a0b6f the package byte is 0x7f, the type byte is 0x0a
         * and the entry index is 0x0b6f, which is 2927. Every field in this class shares the
         * 0x7f0a prefix and only the entry index differs. The index rises by exactly one per line,
         * in name order, so adding or removing a name by hand shifts every later value and breaks
         * the match with the resources the ids point at.
         */
        public static final int ksad_splash_skip_right_view = 0x7f0a0b6f;
        public static final int ksad_splash_slideTouchView = 0x7f0a0b70;
        public static final int ksad_splash_slideView = 0x7f0a0b71;
        public static final int ksad_splash_slide_actiontext = 0x7f0a0b72;
        public static final int ksad_splash_slide_title = 0x7f0a0b73;
        public static final int ksad_splash_slideview_root = 0x7f0a0b74;
        public static final int ksad_splash_sound = 0x7f0a0b75;
        public static final int ksad_splash_video_player = 0x7f0a0b76;
        public static final int ksad_splash_webview_container = 0x7f0a0b77;
        public static final int ksad_split_land_ad_feed_video = 0x7f0a0b78;
        public static final int ksad_split_mini_close_btn = 0x7f0a0b79;
        public static final int ksad_split_texture = 0x7f0a0b7a;
        public static final int ksad_status_tv = 0x7f0a0b7b;
        public static final int ksad_tf_h5_ad_desc = 0x7f0a0b7c;
        public static final int ksad_tf_h5_open_btn = 0x7f0a0b7d;
        public static final int ksad_title = 0x7f0a0b7e;
        public static final int ksad_tk_dialog_container = 0x7f0a0b7f;
        public static final int ksad_tk_root_container = 0x7f0a0b80;
        public static final int ksad_tk_view = 0x7f0a0b81;
        public static final int ksad_toast_view = 0x7f0a0b82;
        public static final int ksad_top_flag_layout = 0x7f0a0b83;
        public static final int ksad_top_layout = 0x7f0a0b84;
        public static final int ksad_top_left = 0x7f0a0b85;
        public static final int ksad_top_toolbar_close_tip = 0x7f0a0b86;
        public static final int ksad_total_count_down_text = 0x7f0a0b87;
        public static final int ksad_video_app_tail_frame = 0x7f0a0b88;
        public static final int ksad_video_blur_bg = 0x7f0a0b89;
        public static final int ksad_video_complete_app_container = 0x7f0a0b8a;
        public static final int ksad_video_complete_app_icon = 0x7f0a0b8b;
        public static final int ksad_video_complete_h5_container = 0x7f0a0b8c;
        public static final int ksad_video_container = 0x7f0a0b8d;
        public static final int ksad_video_control_button = 0x7f0a0b8e;
        public static final int ksad_video_control_container = 0x7f0a0b8f;
        public static final int ksad_video_control_fullscreen = 0x7f0a0b90;
        public static final int ksad_video_control_fullscreen_container = 0x7f0a0b91;
        public static final int ksad_video_control_fullscreen_title = 0x7f0a0b92;
        public static final int ksad_video_control_play_button = 0x7f0a0b93;
        public static final int ksad_video_control_play_duration = 0x7f0a0b94;
        public static final int ksad_video_control_play_status = 0x7f0a0b95;
        public static final int ksad_video_control_play_total = 0x7f0a0b96;
        public static final int ksad_video_count_down = 0x7f0a0b97;
        public static final int ksad_video_cover = 0x7f0a0b98;
        public static final int ksad_video_cover_image = 0x7f0a0b99;
        public static final int ksad_video_error_container = 0x7f0a0b9a;
        public static final int ksad_video_fail_tip = 0x7f0a0b9b;
        public static final int ksad_video_first_frame = 0x7f0a0b9c;
        public static final int ksad_video_first_frame_container = 0x7f0a0b9d;
        public static final int ksad_video_h5_tail_frame = 0x7f0a0b9e;
        public static final int ksad_video_immerse_text = 0x7f0a0b9f;
        public static final int ksad_video_immerse_text_container = 0x7f0a0ba0;
        public static final int ksad_video_network_unavailable = 0x7f0a0ba1;
        public static final int ksad_video_play_bar_app_landscape = 0x7f0a0ba2;
        public static final int ksad_video_play_bar_app_portrait = 0x7f0a0ba3;
        public static final int ksad_video_play_bar_h5 = 0x7f0a0ba4;
        public static final int ksad_video_player = 0x7f0a0ba5;
        public static final int ksad_video_progress = 0x7f0a0ba6;
        public static final int ksad_video_root_container = 0x7f0a0ba7;
        public static final int ksad_video_sound_switch = 0x7f0a0ba8;
        public static final int ksad_video_tail_frame = 0x7f0a0ba9;
        public static final int ksad_video_tail_frame_container = 0x7f0a0baa;
        public static final int ksad_video_text_below = 0x7f0a0bab;
        public static final int ksad_video_text_below_action_bar = 0x7f0a0bac;
        public static final int ksad_video_text_below_action_icon = 0x7f0a0bad;
        public static final int ksad_video_text_below_action_icon_layout = 0x7f0a0bae;
        public static final int ksad_video_text_below_action_title = 0x7f0a0baf;
        public static final int ksad_video_tf_logo = 0x7f0a0bb0;
        public static final int ksad_video_thumb_container = 0x7f0a0bb1;
        public static final int ksad_video_thumb_image = 0x7f0a0bb2;
        public static final int ksad_video_thumb_img = 0x7f0a0bb3;
        public static final int ksad_video_thumb_left = 0x7f0a0bb4;
        public static final int ksad_video_thumb_mid = 0x7f0a0bb5;
        public static final int ksad_video_thumb_right = 0x7f0a0bb6;
        /**
         * Names are ordered by character code, and uppercase sorts before lowercase, so
         * ksad_video_webView (0x7f0a0bb7) comes before ksad_video_webview (0x7f0a0bb8). The two
         * names differ only in case and are separate ids, so a lookup has to use the exact
         * spelling.
         */
        public static final int ksad_video_webView = 0x7f0a0bb7;
        public static final int ksad_video_webview = 0x7f0a0bb8;
        public static final int ksad_web_bottom_card_webView = 0x7f0a0bb9;
        public static final int ksad_web_card_container = 0x7f0a0bba;
        public static final int ksad_web_card_frame = 0x7f0a0bbb;
        public static final int ksad_web_card_webView = 0x7f0a0bbc;
        public static final int ksad_web_default_bottom_card_webView = 0x7f0a0bbd;
        public static final int ksad_web_download_container = 0x7f0a0bbe;
        public static final int ksad_web_download_progress = 0x7f0a0bbf;
        public static final int ksad_web_exit_intercept_negative_btn = 0x7f0a0bc0;
        public static final int ksad_web_exit_intercept_positive_btn = 0x7f0a0bc1;
        public static final int ksad_web_reward_task_layout = 0x7f0a0bc2;
        public static final int ksad_web_reward_task_text = 0x7f0a0bc3;
        public static final int ksad_web_tip_bar = 0x7f0a0bc4;
        public static final int ksad_web_tip_bar_textview = 0x7f0a0bc5;
        public static final int ksad_web_tip_close_btn = 0x7f0a0bc6;
        public static final int ksad_web_video_seek_bar = 0x7f0a0bc7;
        public static final int kwad_actionbar_des_text = 0x7f0a0bc8;
        public static final int kwad_actionbar_title = 0x7f0a0bc9;
        public static final int l1 = 0x7f0a0bca;
        public static final int l2 = 0x7f0a0bcb;
        public static final int l3 = 0x7f0a0bcc;
        public static final int l4 = 0x7f0a0bcd;
        public static final int label_title = 0x7f0a0bce;
        public static final int labeled = 0x7f0a0bcf;
        public static final int landing_page_close = 0x7f0a0bd0;
        public static final int landing_page_container = 0x7f0a0bd1;
        public static final int landing_page_divider = 0x7f0a0bd2;
        public static final int landing_page_main = 0x7f0a0bd3;
        public static final int largeLabel = 0x7f0a0bd4;
        public static final int launch_product_query = 0x7f0a0bd5;
        public static final int lay_down = 0x7f0a0bd6;
        public static final int layout = 0x7f0a0bd7;
        public static final int layout1 = 0x7f0a0bd8;
        public static final int layout2 = 0x7f0a0bd9;
        public static final int layoutRadius = 0x7f0a0bda;
        public static final int layoutScanImage = 0x7f0a0bdb;
        public static final int layout_aspect_ratio = 0x7f0a0bdc;
        public static final int layout_bottom = 0x7f0a0bdd;
        public static final int layout_coupons_count = 0x7f0a0bde;
        public static final int layout_dv_camera_bg = 0x7f0a0bdf;
        public static final int layout_img = 0x7f0a0be0;
        public static final int layout_item = 0x7f0a0be1;
        public static final int layout_left = 0x7f0a0be2;
        public static final int layout_native_splash_desc = 0x7f0a0be3;
        public static final int layout_native_splash_icon = 0x7f0a0be4;
        public static final int layout_native_splash_imageview = 0x7f0a0be5;
        public static final int layout_native_splash_score = 0x7f0a0be6;
        public static final int layout_native_splash_shake_img = 0x7f0a0be7;
        public static final int layout_native_splash_title = 0x7f0a0be8;
        public static final int layout_number = 0x7f0a0be9;
        public static final int layout_rotate_wheel = 0x7f0a0bea;
        public static final int layout_scale_wheel = 0x7f0a0beb;
        public static final int layout_stb = 0x7f0a0bec;
        public static final int layout_tv = 0x7f0a0bed;
        public static final int layout_view = 0x7f0a0bee;
        public static final int layout_view_stb = 0x7f0a0bef;
        public static final int left = 0x7f0a0bf0;
        public static final int leftBottom = 0x7f0a0bf1;
        public static final int leftBottomCrop = 0x7f0a0bf2;
        public static final int leftCenter = 0x7f0a0bf3;
        public static final int leftCenterCrop = 0x7f0a0bf4;
        public static final int leftTop = 0x7f0a0bf5;
        public static final int leftTopCrop = 0x7f0a0bf6;
        public static final int left_icon = 0x7f0a0bf7;
        public static final int light = 0x7f0a0bf8;
        public static final int light1 = 0x7f0a0bf9;
        public static final int light2 = 0x7f0a0bfa;
        public static final int light3 = 0x7f0a0bfb;
        public static final int light_list_push_add = 0x7f0a0bfc;
        public static final int light_model_setting = 0x7f0a0bfd;
        public static final int light_plan_list = 0x7f0a0bfe;
        public static final int light_plan_list_layout = 0x7f0a0bff;
        /**
         * The entry index is a full 16 bits, so the step from 0x0bff to 0x0c00 is just the next
         * entry, 3071 to 3072. The 0x7f0a prefix stays the same.
         */
        public static final int light_plan_tip = 0x7f0a0c00;
        public static final int light_view = 0x7f0a0c01;
        public static final int line = 0x7f0a0c02;
        public static final int line1 = 0x7f0a0c03;
        public static final int line1_llt = 0x7f0a0c04;
        public static final int line2 = 0x7f0a0c05;
        public static final int line3 = 0x7f0a0c06;
        /**
         * line1 and line_1, and likewise the 2 and 3 pairs, are separate entries with their own
         * values, not aliases of each other.
         */
        public static final int line_1 = 0x7f0a0c07;
        public static final int line_2 = 0x7f0a0c08;
        public static final int line_3 = 0x7f0a0c09;
        public static final int line_close = 0x7f0a0c0a;
        public static final int line_highwind = 0x7f0a0c0b;
        public static final int line_lowwind = 0x7f0a0c0c;
        public static final int line_nosound = 0x7f0a0c0d;
        public static final int line_open = 0x7f0a0c0e;
        public static final int linear = 0x7f0a0c0f;
        public static final int linearLayout = 0x7f0a0c10;
        public static final int linearLayout1 = 0x7f0a0c11;
        public static final int linearLayout2 = 0x7f0a0c12;
        public static final int linearLayout_l1 = 0x7f0a0c13;
        public static final int linearLayout_stopPush_lock = 0x7f0a0c14;
        public static final int linera1 = 0x7f0a0c15;
        public static final int listMode = 0x7f0a0c16;
        public static final int listView1 = 0x7f0a0c17;
        public static final int list_delete_sensor = 0x7f0a0c18;
        public static final int list_dev = 0x7f0a0c19;
        public static final int list_infra = 0x7f0a0c1a;
        public static final int list_item = 0x7f0a0c1b;
        public static final int list_sensor_desc = 0x7f0a0c1c;
        public static final int list_sensor_name = 0x7f0a0c1d;
        public static final int list_sensor_picture = 0x7f0a0c1e;
        public static final int list_sensor_resource = 0x7f0a0c1f;
        public static final int listitem = 0x7f0a0c20;
        public static final int live_progress_cancel = 0x7f0a0c21;
        public static final int ll1 = 0x7f0a0c22;
        public static final int llSearch = 0x7f0a0c23;
        public static final int llTitle = 0x7f0a0c24;
        public static final int ll_01 = 0x7f0a0c25;
        public static final int ll_4g_handadd_layout = 0x7f0a0c26;
        public static final int ll_4g_pay_layout = 0x7f0a0c27;
        public static final int ll_4gbattery_layout = 0x7f0a0c28;
        public static final int ll_ac = 0x7f0a0c29;
        public static final int ll_agreement_layout = 0x7f0a0c2a;
        public static final int ll_ai_discern_add = 0x7f0a0c2b;
        public static final int ll_ai_discern_list = 0x7f0a0c2c;
        public static final int ll_ai_discern_manager = 0x7f0a0c2d;
        public static final int ll_ai_human_alarm_plan = 0x7f0a0c2e;
        public static final int ll_alamall = 0x7f0a0c2f;
        public static final int ll_alamlist = 0x7f0a0c30;
        public static final int ll_all = 0x7f0a0c31;
        public static final int ll_ap = 0x7f0a0c32;
        public static final int ll_auto_add_bmw_layout = 0x7f0a0c33;
        public static final int ll_auto_wake_layout = 0x7f0a0c34;
        public static final int ll_back = 0x7f0a0c35;
        public static final int ll_balance_layout = 0x7f0a0c36;
        public static final int ll_base_layout = 0x7f0a0c37;
        public static final int ll_bg = 0x7f0a0c38;
        public static final int ll_bmw = 0x7f0a0c39;
        /**
         * ll_bootom, ll_bottom and ll_buttom are three distinct ids with three distinct values.
         * Putting one of these names in place of another in a lookup finds a different view or
         * none.
         */
        public static final int ll_bootom = 0x7f0a0c3a;
        public static final int ll_bottom = 0x7f0a0c3b;
        public static final int ll_btn_bottom = 0x7f0a0c3c;
        public static final int ll_buttom = 0x7f0a0c3d;
        public static final int ll_capture_wifilist_cancle = 0x7f0a0c3e;
        public static final int ll_center = 0x7f0a0c3f;
        public static final int ll_common = 0x7f0a0c40;
        public static final int ll_container = 0x7f0a0c41;
        public static final int ll_content = 0x7f0a0c42;
        public static final int ll_country_side = 0x7f0a0c43;
        public static final int ll_delete = 0x7f0a0c44;
        public static final int ll_device_layout = 0x7f0a0c45;
        public static final int ll_download = 0x7f0a0c46;
        public static final int ll_edit = 0x7f0a0c47;
        public static final int ll_face_layout = 0x7f0a0c48;
        public static final int ll_firmware_layout = 0x7f0a0c49;
        public static final int ll_first_layout = 0x7f0a0c4a;
        public static final int ll_hand_add_layout = 0x7f0a0c4b;
        public static final int ll_help = 0x7f0a0c4c;
        public static final int ll_holder_2 = 0x7f0a0c4d;
        public static final int ll_home_btn = 0x7f0a0c4e;
        public static final int ll_home_btn_oem = 0x7f0a0c4f;
        public static final int ll_human_alarm = 0x7f0a0c50;
        public static final int ll_human_alarm_light_siren = 0x7f0a0c51;
        public static final int ll_info = 0x7f0a0c52;
        public static final int ll_lay = 0x7f0a0c53;
        public static final int ll_layout_01 = 0x7f0a0c54;
        public static final int ll_layout_02 = 0x7f0a0c55;
        public static final int ll_layout_mode1 = 0x7f0a0c56;
        public static final int ll_layout_mode2 = 0x7f0a0c57;
        public static final int ll_layout_wifi_btn = 0x7f0a0c58;
        public static final int ll_lean1 = 0x7f0a0c59;
        public static final int ll_leave_layout = 0x7f0a0c5a;
        public static final int ll_light_siren = 0x7f0a0c5b;
        public static final int ll_line_service = 0x7f0a0c5c;
        public static final int ll_linmin = 0x7f0a0c5d;
        public static final int ll_lock = 0x7f0a0c5e;
        public static final int ll_login_head = 0x7f0a0c5f;
        public static final int ll_mine_btn = 0x7f0a0c60;
        public static final int ll_motion_alarm = 0x7f0a0c61;
        public static final int ll_motion_alarm_light_siren = 0x7f0a0c62;
        public static final int ll_motion_alarm_plan = 0x7f0a0c63;
        public static final int ll_motion_layout = 0x7f0a0c64;
        public static final int ll_move_videoo = 0x7f0a0c65;
        public static final int ll_msg_btn = 0x7f0a0c66;
        public static final int ll_msg_notify_right = 0x7f0a0c67;
        public static final int ll_name_pwd = 0x7f0a0c68;
        public static final int ll_net_connect_layout = 0x7f0a0c69;
        public static final int ll_net_layout = 0x7f0a0c6a;
        public static final int ll_order = 0x7f0a0c6b;
        public static final int ll_other = 0x7f0a0c6c;
        public static final int ll_other_add = 0x7f0a0c6d;
        public static final int ll_other_add_layout = 0x7f0a0c6e;
        public static final int ll_other_layout = 0x7f0a0c6f;
        public static final int ll_over_sea = 0x7f0a0c70;
        public static final int ll_pay_layout = 0x7f0a0c71;
        public static final int ll_phone2 = 0x7f0a0c72;
        public static final int ll_phone_container = 0x7f0a0c73;
        public static final int ll_pir_alarm = 0x7f0a0c74;
        public static final int ll_privacytop = 0x7f0a0c75;
        public static final int ll_profile = 0x7f0a0c76;
        public static final int ll_recharge_layout = 0x7f0a0c77;
        public static final int ll_record_layout = 0x7f0a0c78;
        public static final int ll_safe_layout = 0x7f0a0c79;
        public static final int ll_scroll = 0x7f0a0c7a;
        public static final int ll_select_layout = 0x7f0a0c7b;
        public static final int ll_set = 0x7f0a0c7c;
        public static final int ll_setting_layout = 0x7f0a0c7d;
        public static final int ll_share_layout = 0x7f0a0c7e;
        public static final int ll_share_title = 0x7f0a0c7f;
        public static final int ll_success_bind_layout = 0x7f0a0c80;
        public static final int ll_super_lowpower_layout = 0x7f0a0c81;
        public static final int ll_switch_info = 0x7f0a0c82;
        public static final int ll_system_layout = 0x7f0a0c83;
        public static final int ll_teach_video = 0x7f0a0c84;
        public static final int ll_update_firmware_layout = 0x7f0a0c85;
        public static final int ll_user_pop = 0x7f0a0c86;
        public static final int ll_voice = 0x7f0a0c87;
        public static final int llt_top = 0x7f0a0c88;
        public static final int loading_progress = 0x7f0a0c89;
        public static final int locale = 0x7f0a0c8a;
        public static final int lock_cry = 0x7f0a0c8b;
        public static final int lock_moving = 0x7f0a0c8c;
        public static final int lock_set_top = 0x7f0a0c8d;
        public static final int loginContainer = 0x7f0a0c8e;
        public static final int loginZingIDForm = 0x7f0a0c8f;
        public static final int login_accout = 0x7f0a0c90;
        public static final int login_button = 0x7f0a0c91;
        public static final int login_edit_account = 0x7f0a0c92;
        public static final int login_edit_pwd = 0x7f0a0c93;
        public static final int login_form = 0x7f0a0c94;
        public static final int login_layout = 0x7f0a0c95;
        public static final int login_rl = 0x7f0a0c96;
        public static final int login_rl_lrl = 0x7f0a0c97;
        public static final int login_rl_memory = 0x7f0a0c98;
        public static final int login_rl_rigster = 0x7f0a0c99;
        public static final int login_singleline = 0x7f0a0c9a;
        public static final int login_text = 0x7f0a0c9b;
        public static final int login_third = 0x7f0a0c9c;
        public static final int login_third_qq = 0x7f0a0c9d;
        public static final int login_third_qq2 = 0x7f0a0c9e;
        public static final int login_third_sina = 0x7f0a0c9f;
        public static final int login_third_sina2 = 0x7f0a0ca0;
        public static final int login_third_wechat = 0x7f0a0ca1;
        public static final int login_tv_memory = 0x7f0a0ca2;
        public static final int look = 0x7f0a0ca3;
        public static final int ltr = 0x7f0a0ca4;
        public static final int lv_capture_wifidialog_list_1 = 0x7f0a0ca5;
        public static final int lv_content = 0x7f0a0ca6;
        public static final int lv_list_dusk = 0x7f0a0ca7;
        public static final int lv_list_motion = 0x7f0a0ca8;
        public static final int lv_list_push = 0x7f0a0ca9;
        public static final int lv_move_video = 0x7f0a0caa;
        public static final int lv_move_video_human = 0x7f0a0cab;
        public static final int lv_project_video = 0x7f0a0cac;
        public static final int lv_upgrade = 0x7f0a0cad;
        public static final int lv_weak_pwd = 0x7f0a0cae;
        public static final int lv_whole_info = 0x7f0a0caf;
        public static final int lv_wifi_list = 0x7f0a0cb0;
        public static final int m_view = 0x7f0a0cb1;
        public static final int main_title = 0x7f0a0cb2;
        public static final int margin = 0x7f0a0cb3;
        public static final int margin_view = 0x7f0a0cb4;
        public static final int masked = 0x7f0a0cb5;
        public static final int mcf_update_rl1 = 0x7f0a0cb6;
        public static final int mcg_dev_griddev = 0x7f0a0cb7;
        public static final int mcg_firstadd_rl = 0x7f0a0cb8;
        public static final int mcg_know_tv = 0x7f0a0cb9;
        public static final int mcg_linear = 0x7f0a0cba;
        public static final int mcg_refresh = 0x7f0a0cbb;
        public static final int mcg_refresh2 = 0x7f0a0cbc;
        public static final int mcg_scroll = 0x7f0a0cbd;
        public static final int mcg_show_updatedetail_ib = 0x7f0a0cbe;
        public static final int mcg_tip_tv = 0x7f0a0cbf;
        public static final int mcg_update_tv = 0x7f0a0cc0;
        public static final int mcg_updatedetail_rl = 0x7f0a0cc1;
        public static final int mcg_updatedetail_tv = 0x7f0a0cc2;
        public static final int mcg_whole_update_rl = 0x7f0a0cc3;
        public static final int media_actions = 0x7f0a0cc4;
        public static final int media_controller_compat_view_tag = 0x7f0a0cc5;
        public static final int mediaplay_FullScreen = 0x7f0a0cc6;
        public static final int mediaplay_pause = 0x7f0a0cc7;
        public static final int mediaplay_seekbar = 0x7f0a0cc8;
        public static final int mediaplay_starttime = 0x7f0a0cc9;
        public static final int mediaplay_timeprogress_layout = 0x7f0a0cca;
        public static final int mediaplay_timeprogress_textview = 0x7f0a0ccb;
        public static final int mediaplay_titletime = 0x7f0a0ccc;
        public static final int mediaplaybottom_relative = 0x7f0a0ccd;
        public static final int menu_crop = 0x7f0a0cce;
        public static final int menu_loader = 0x7f0a0ccf;
        public static final int menu_main_bt_help = 0x7f0a0cd0;
        public static final int menu_main_prompt_bt_add = 0x7f0a0cd1;
        public static final int menu_main_prompt_image_add = 0x7f0a0cd2;
        public static final int menu_main_prompt_tv_text = 0x7f0a0cd3;
        public static final int message = 0x7f0a0cd4;
        public static final int message_llt = 0x7f0a0cd5;
        public static final int message_other_alarm = 0x7f0a0cd6;
        public static final int message_switch_alarm = 0x7f0a0cd7;
        public static final int message_tv = 0x7f0a0cd8;
        public static final int middle = 0x7f0a0cd9;
        public static final int mini = 0x7f0a0cda;
        public static final int mini_c = 0x7f0a0cdb;
        public static final int mini_rate = 0x7f0a0cdc;
        public static final int mini_speed = 0x7f0a0cdd;
        public static final int minute_pv = 0x7f0a0cde;
        public static final int minute_tv = 0x7f0a0cdf;
        public static final int mkvolselect = 0x7f0a0ce0;
        public static final int mkvolselect2 = 0x7f0a0ce1;
        public static final int mkvolselectcustom = 0x7f0a0ce2;
        public static final int mml_ai_discern_list = 0x7f0a0ce3;
        public static final int mobile_navigation = 0x7f0a0ce4;
        public static final int mode0 = 0x7f0a0ce5;
        public static final int mode1 = 0x7f0a0ce6;
        public static final int mode2 = 0x7f0a0ce7;
        public static final int mode3 = 0x7f0a0ce8;
        public static final int mode4 = 0x7f0a0ce9;
        public static final int mode_auto = 0x7f0a0cea;
        public static final int mode_auto_img = 0x7f0a0ceb;
        public static final int mode_cold = 0x7f0a0cec;
        public static final int mode_cold_img = 0x7f0a0ced;
        public static final int mode_dry = 0x7f0a0cee;
        public static final int mode_dry_img = 0x7f0a0cef;
        public static final int mode_hot = 0x7f0a0cf0;
        public static final int mode_hot_img = 0x7f0a0cf1;
        public static final int modelrzimore = 0x7f0a0cf2;
        public static final int monospace = 0x7f0a0cf3;
        public static final int month_3g = 0x7f0a0cf4;
        public static final int month_grid = 0x7f0a0cf5;
        public static final int month_navigation_bar = 0x7f0a0cf6;
        public static final int month_navigation_fragment_toggle = 0x7f0a0cf7;
        public static final int month_navigation_next = 0x7f0a0cf8;
        public static final int month_navigation_previous = 0x7f0a0cf9;
        public static final int month_title = 0x7f0a0cfa;
        public static final int month_wifi = 0x7f0a0cfb;
        public static final int more_layout = 0x7f0a0cfc;
        public static final int motion_base = 0x7f0a0cfd;
        public static final int move_pic_video_switch_layout = 0x7f0a0cfe;
        public static final int move_push_switch = 0x7f0a0cff;
        /**
         * Same carry as at 0x0c00: 0x0cff is followed by 0x0d00, entries 3327 and 3328.
         */
        public static final int move_vedio_switch = 0x7f0a0d00;
        public static final int movein = 0x7f0a0d01;
        /**
         * Character-code order again: ms_SwipeViewParent comes before ms_action_shakeImage because
         * 'S' sorts before 'a'.
         */
        public static final int ms_SwipeViewParent = 0x7f0a0d02;
        public static final int ms_action_shakeImage = 0x7f0a0d03;
        public static final int ms_activity_reward_video_touch_ad_container = 0x7f0a0d04;
        public static final int ms_activity_sdk_interstitial_adLogo = 0x7f0a0d05;
        public static final int ms_activity_sdk_interstitial_adLogoLL = 0x7f0a0d06;
        public static final int ms_activity_sdk_interstitial_btn = 0x7f0a0d07;
        public static final int ms_activity_sdk_interstitial_cacel = 0x7f0a0d08;
        public static final int ms_activity_sdk_interstitial_cardview = 0x7f0a0d09;
        public static final int ms_activity_sdk_interstitial_containerRL = 0x7f0a0d0a;
        public static final int ms_activity_sdk_interstitial_desc = 0x7f0a0d0b;
        public static final int ms_activity_sdk_interstitial_icon = 0x7f0a0d0c;
        public static final int ms_activity_sdk_interstitial_imageBg = 0x7f0a0d0d;
        public static final int ms_activity_sdk_interstitial_imageview = 0x7f0a0d0e;
        public static final int ms_activity_sdk_interstitial_logo = 0x7f0a0d0f;
        public static final int ms_activity_sdk_interstitial_mediaContainer = 0x7f0a0d10;
        public static final int ms_activity_sdk_interstitial_rl_container = 0x7f0a0d11;
        public static final int ms_activity_sdk_interstitial_rootView = 0x7f0a0d12;
        public static final int ms_activity_sdk_interstitial_score = 0x7f0a0d13;
        public static final int ms_activity_sdk_interstitial_title = 0x7f0a0d14;
        public static final int ms_activity_sdk_interstitial_touchAdContainer = 0x7f0a0d15;
        public static final int ms_ad_container_class_recycler = 0x7f0a0d16;
        public static final int ms_ad_container_tag_recycler = 0x7f0a0d17;
        public static final int ms_ad_info_container = 0x7f0a0d18;
        public static final int ms_any_move_iv = 0x7f0a0d19;
        /**
         * ms_app_Permiss_ll sits between ms_any_move_iv and ms_app_feature for the same reason,
         * since 'P' sorts before 'f'.
         */
        public static final int ms_app_Permiss_ll = 0x7f0a0d1a;
        public static final int ms_app_feature = 0x7f0a0d1b;
        public static final int ms_app_feature_ll = 0x7f0a0d1c;
        public static final int ms_app_intro = 0x7f0a0d1d;
        public static final int ms_app_intro_ll = 0x7f0a0d1e;
        public static final int ms_app_name = 0x7f0a0d1f;
        public static final int ms_app_name_ll = 0x7f0a0d20;
        public static final int ms_app_permiss_tv = 0x7f0a0d21;
        public static final int ms_app_private_agrement_ll = 0x7f0a0d22;
        public static final int ms_app_private_agrement_tv = 0x7f0a0d23;
        public static final int ms_app_size = 0x7f0a0d24;
        public static final int ms_app_size_ll = 0x7f0a0d25;
        /**
         * Last entry of this run. 0x0d26 is entry 3366, so the run that starts at 2927 holds 3366
         * - 2927 + 1 = 440 ids, one per field, with no gaps.
         */
        public static final int ms_app_ver = 0x7f0a0d26;
    }
