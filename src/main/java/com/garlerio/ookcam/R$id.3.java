package com.garlerio.ookcam;

/**
 * Every field is a static final int set to a constant, so Java copies the value into each class
 * that reads it instead of reading it here at run time. If a value changes, every class that uses
 * it must be rebuilt, or that class keeps the old number. Because they are constants, these fields
 * can also serve as case labels in a switch.
 */
public final class R$id {
    /**
     * Each value packs three fields as 0xPPTTEEEE. The top byte 0x7f is the application package,
     * 0x0a is the type byte that every entry in this class shares, and the low sixteen bits are
     * the entry index. For this line, 0x0ed5 = 14*256 + 13*16 + 5 = 3797.
     */
    public static final int regis_acc = 0x7f0a0ed5;
    public static final int register = 0x7f0a0ed6;
    public static final int register_identify_number = 0x7f0a0ed7;
    public static final int rel_rzi = 0x7f0a0ed8;
    public static final int relativeLayout = 0x7f0a0ed9;
    public static final int relativeLayout1 = 0x7f0a0eda;
    public static final int relativeLayout2 = 0x7f0a0edb;
    public static final int relativeLayout3 = 0x7f0a0edc;
    public static final int relativeLayout6 = 0x7f0a0edd;
    public static final int relativeLayout9 = 0x7f0a0ede;
    /**
     * Entries are ordered by character code, not by dictionary order, and each index is one more
     * than the previous. 'C' sorts before '_', so relativeLayoutChild (0x0edf) comes before
     * relativeLayout_l2 (0x0ee0).
     */
    public static final int relativeLayoutChild = 0x7f0a0edf;
    public static final int relativeLayout_l2 = 0x7f0a0ee0;
    public static final int report_drawn = 0x7f0a0ee1;
    public static final int request_certificate_guest = 0x7f0a0ee2;
    public static final int reset_device = 0x7f0a0ee3;
    public static final int reset_img = 0x7f0a0ee4;
    public static final int reset_text = 0x7f0a0ee5;
    public static final int restart_preview = 0x7f0a0ee6;
    public static final int retry = 0x7f0a0ee7;
    public static final int retry_container = 0x7f0a0ee8;
    public static final int return_scan_result = 0x7f0a0ee9;
    public static final int reveal = 0x7f0a0eea;
    public static final int reverseSawtooth = 0x7f0a0eeb;
    public static final int rf_title = 0x7f0a0eec;
    public static final int rg_note_tv = 0x7f0a0eed;
    public static final int right = 0x7f0a0eee;
    public static final int rightBottom = 0x7f0a0eef;
    public static final int rightBottomCrop = 0x7f0a0ef0;
    public static final int rightCenter = 0x7f0a0ef1;
    public static final int rightCenterCrop = 0x7f0a0ef2;
    public static final int rightTop = 0x7f0a0ef3;
    public static final int rightTopCrop = 0x7f0a0ef4;
    public static final int right_arrow = 0x7f0a0ef5;
    public static final int right_icon = 0x7f0a0ef6;
    public static final int right_side = 0x7f0a0ef7;
    public static final int riv_weak_icon = 0x7f0a0ef8;
    public static final int rl_4g_add_layout = 0x7f0a0ef9;
    public static final int rl_4g_relative = 0x7f0a0efa;
    public static final int rl_abnormal = 0x7f0a0efb;
    public static final int rl_action = 0x7f0a0efc;
    public static final int rl_add_settiming = 0x7f0a0efd;
    public static final int rl_ai_alarm = 0x7f0a0efe;
    public static final int rl_ai_alarm2 = 0x7f0a0eff;
    public static final int rl_ai_cry_alarm = 0x7f0a0f00;
    /**
     * rl_ai_descern (0x0f01) and rl_ai_discern (0x0f02) are likewise two separate ids, not aliases
     * of one another.
     */
    public static final int rl_ai_descern = 0x7f0a0f01;
    public static final int rl_ai_discern = 0x7f0a0f02;
    public static final int rl_ai_discern_add = 0x7f0a0f03;
    public static final int rl_ai_discern_alarm = 0x7f0a0f04;
    public static final int rl_ai_discern_unfamiliar = 0x7f0a0f05;
    public static final int rl_ai_face_alarm_area = 0x7f0a0f06;
    public static final int rl_ai_human_alarm = 0x7f0a0f07;
    public static final int rl_ai_human_alarm_area = 0x7f0a0f08;
    public static final int rl_ai_human_alarm_sensitivity = 0x7f0a0f09;
    /**
     * Names that repeat a word, such as rl_ai_human_alarm_sensitivity_sensitivity, are separate
     * entries from the shorter name before them (0x0f09 vs 0x0f0a). The repeated word is part of
     * the key.
     */
    public static final int rl_ai_human_alarm_sensitivity_sensitivity = 0x7f0a0f0a;
    public static final int rl_ai_human_alarm_time = 0x7f0a0f0b;
    public static final int rl_ai_human_alarm_time_title = 0x7f0a0f0c;
    public static final int rl_ai_human_frame = 0x7f0a0f0d;
    public static final int rl_ai_human_track = 0x7f0a0f0e;
    public static final int rl_ai_leave_alarm = 0x7f0a0f0f;
    public static final int rl_ai_leave_alarm_area = 0x7f0a0f10;
    public static final int rl_ai_leave_alarm_plan = 0x7f0a0f11;
    public static final int rl_ai_leave_alarm_time = 0x7f0a0f12;
    public static final int rl_ai_move_alarm_area = 0x7f0a0f13;
    public static final int rl_ai_smoke_alarm = 0x7f0a0f14;
    public static final int rl_ai_sport_alarm = 0x7f0a0f15;
    public static final int rl_ai_time = 0x7f0a0f16;
    public static final int rl_alam_layout = 0x7f0a0f17;
    public static final int rl_alam_switch = 0x7f0a0f18;
    public static final int rl_alarm_choice = 0x7f0a0f19;
    public static final int rl_alarm_message = 0x7f0a0f1a;
    public static final int rl_alarm_tirgger = 0x7f0a0f1b;
    public static final int rl_alarm_type = 0x7f0a0f1c;
    public static final int rl_anim_container = 0x7f0a0f1d;
    public static final int rl_ap = 0x7f0a0f1e;
    public static final int rl_auto_add_bmw_layout = 0x7f0a0f1f;
    public static final int rl_auto_add_bmw_layout_01 = 0x7f0a0f20;
    public static final int rl_back = 0x7f0a0f21;
    public static final int rl_bg_container = 0x7f0a0f22;
    public static final int rl_buttom = 0x7f0a0f23;
    public static final int rl_c18s_alarm_red_blue = 0x7f0a0f24;
    public static final int rl_call_title = 0x7f0a0f25;
    public static final int rl_camera = 0x7f0a0f26;
    public static final int rl_capture_wifilist = 0x7f0a0f27;
    public static final int rl_cencle = 0x7f0a0f28;
    public static final int rl_center = 0x7f0a0f29;
    public static final int rl_center_bmw = 0x7f0a0f2a;
    public static final int rl_click = 0x7f0a0f2b;
    public static final int rl_close = 0x7f0a0f2c;
    public static final int rl_complete = 0x7f0a0f2d;
    public static final int rl_config = 0x7f0a0f2e;
    public static final int rl_container = 0x7f0a0f2f;
    public static final int rl_content = 0x7f0a0f30;
    public static final int rl_country = 0x7f0a0f31;
    public static final int rl_cry_check = 0x7f0a0f32;
    public static final int rl_cs_alarm_red_blue = 0x7f0a0f33;
    public static final int rl_csvs_alarm_relative = 0x7f0a0f34;
    public static final int rl_csvs_low_relative = 0x7f0a0f35;
    public static final int rl_csvs_rzi_relative = 0x7f0a0f36;
    public static final int rl_del_sensor = 0x7f0a0f37;
    public static final int rl_delete_faces = 0x7f0a0f38;
    public static final int rl_deployment_switch = 0x7f0a0f39;
    public static final int rl_door_push_switch = 0x7f0a0f3a;
    public static final int rl_doorbell_remind = 0x7f0a0f3b;
    public static final int rl_doorbell_switch = 0x7f0a0f3c;
    public static final int rl_dv_access = 0x7f0a0f3d;
    public static final int rl_exit = 0x7f0a0f3e;
    public static final int rl_format_layout = 0x7f0a0f3f;
    public static final int rl_gear = 0x7f0a0f40;
    public static final int rl_gear2 = 0x7f0a0f41;
    public static final int rl_gear_human = 0x7f0a0f42;
    public static final int rl_gear_sensitivity = 0x7f0a0f43;
    public static final int rl_help_guide = 0x7f0a0f44;
    public static final int rl_help_support = 0x7f0a0f45;
    public static final int rl_holder_1 = 0x7f0a0f46;
    public static final int rl_home_btn = 0x7f0a0f47;
    public static final int rl_human_alarm_light = 0x7f0a0f48;
    public static final int rl_human_alarm_light_text = 0x7f0a0f49;
    public static final int rl_human_alarm_red_blue = 0x7f0a0f4a;
    public static final int rl_human_alarm_sensitivity = 0x7f0a0f4b;
    public static final int rl_human_alarm_sensitivity_sensitivity = 0x7f0a0f4c;
    public static final int rl_human_alarm_siren = 0x7f0a0f4d;
    public static final int rl_human_gear_sensitivity = 0x7f0a0f4e;
    public static final int rl_human_sensitivity = 0x7f0a0f4f;
    public static final int rl_identity = 0x7f0a0f50;
    public static final int rl_lan_setting = 0x7f0a0f51;
    public static final int rl_layout_1 = 0x7f0a0f52;
    public static final int rl_layout_d1 = 0x7f0a0f53;
    public static final int rl_layout_d2 = 0x7f0a0f54;
    public static final int rl_layout_d2c = 0x7f0a0f55;
    public static final int rl_layout_dv = 0x7f0a0f56;
    public static final int rl_layout_pic = 0x7f0a0f57;
    public static final int rl_layout_v1 = 0x7f0a0f58;
    public static final int rl_layout_v2 = 0x7f0a0f59;
    public static final int rl_layout_v3 = 0x7f0a0f5a;
    public static final int rl_list_dusk = 0x7f0a0f5b;
    public static final int rl_list_push = 0x7f0a0f5c;
    public static final int rl_list_push_add = 0x7f0a0f5d;
    public static final int rl_list_push_add1 = 0x7f0a0f5e;
    public static final int rl_list_push_message = 0x7f0a0f5f;
    public static final int rl_lock_top = 0x7f0a0f60;
    public static final int rl_lv_item_bg = 0x7f0a0f61;
    public static final int rl_motion = 0x7f0a0f62;
    public static final int rl_motion_alarm_light = 0x7f0a0f63;
    public static final int rl_motion_alarm_light_text = 0x7f0a0f64;
    public static final int rl_motion_alarm_red_blue = 0x7f0a0f65;
    public static final int rl_motion_alarm_sensitivity = 0x7f0a0f66;
    public static final int rl_motion_alarm_sensitivity_sensitivity = 0x7f0a0f67;
    public static final int rl_motion_alarm_siren = 0x7f0a0f68;
    public static final int rl_motion_alarm_time = 0x7f0a0f69;
    public static final int rl_move_push = 0x7f0a0f6a;
    /**
     * rl_move_vedio (0x0f6b) and rl_move_video (0x0f6c) are both present, each with its own value.
     * A layout that uses one name is not reachable through the other.
     */
    public static final int rl_move_vedio = 0x7f0a0f6b;
    public static final int rl_move_video = 0x7f0a0f6c;
    public static final int rl_move_video_human = 0x7f0a0f6d;
    public static final int rl_move_video_sensitivity1 = 0x7f0a0f6e;
    public static final int rl_move_video_sensitivity2 = 0x7f0a0f6f;
    public static final int rl_msg_notify_help_top = 0x7f0a0f70;
    public static final int rl_mylist = 0x7f0a0f71;
    public static final int rl_name = 0x7f0a0f72;
    public static final int rl_name_set = 0x7f0a0f73;
    public static final int rl_no_sdcard = 0x7f0a0f74;
    public static final int rl_nodata_view = 0x7f0a0f75;
    public static final int rl_nosdform = 0x7f0a0f76;
    public static final int rl_old_push_switch = 0x7f0a0f77;
    public static final int rl_oneup = 0x7f0a0f78;
    public static final int rl_orgin_layout = 0x7f0a0f79;
    public static final int rl_other_message = 0x7f0a0f7a;
    public static final int rl_paylayout1 = 0x7f0a0f7b;
    public static final int rl_paylayout2 = 0x7f0a0f7c;
    public static final int rl_paylayout3 = 0x7f0a0f7d;
    public static final int rl_paylayout4 = 0x7f0a0f7e;
    public static final int rl_paylayout5 = 0x7f0a0f7f;
    public static final int rl_paylayout_hms = 0x7f0a0f80;
    public static final int rl_pic = 0x7f0a0f81;
    public static final int rl_pir_alarm_sensitivity = 0x7f0a0f82;
    public static final int rl_pir_alarm_sensitivity_sensitivity = 0x7f0a0f83;
    public static final int rl_plan_video = 0x7f0a0f84;
    public static final int rl_preset = 0x7f0a0f85;
    public static final int rl_presetting_bit = 0x7f0a0f86;
    public static final int rl_probe = 0x7f0a0f87;
    public static final int rl_probe_alam = 0x7f0a0f88;
    public static final int rl_project_video = 0x7f0a0f89;
    public static final int rl_pu_old_layout = 0x7f0a0f8a;
    public static final int rl_push_human_switch = 0x7f0a0f8b;
    public static final int rl_push_setting_light_layout_text = 0x7f0a0f8c;
    public static final int rl_push_switch = 0x7f0a0f8d;
    public static final int rl_right = 0x7f0a0f8e;
    public static final int rl_sample = 0x7f0a0f8f;
    public static final int rl_sbar = 0x7f0a0f90;
    public static final int rl_sbar2 = 0x7f0a0f91;
    public static final int rl_sbar_human = 0x7f0a0f92;
    public static final int rl_sd_formatting = 0x7f0a0f93;
    public static final int rl_sdstate = 0x7f0a0f94;
    public static final int rl_search = 0x7f0a0f95;
    public static final int rl_select_video = 0x7f0a0f96;
    public static final int rl_sensitivity = 0x7f0a0f97;
    public static final int rl_setwifiback = 0x7f0a0f98;
    public static final int rl_setwifitop = 0x7f0a0f99;
    public static final int rl_sleep = 0x7f0a0f9a;
    public static final int rl_slide_down_container = 0x7f0a0f9b;
    public static final int rl_splash_container = 0x7f0a0f9c;
    public static final int rl_startlock_touxiang = 0x7f0a0f9d;
    public static final int rl_sure = 0x7f0a0f9e;
    public static final int rl_text_message = 0x7f0a0f9f;
    public static final int rl_time_dialog = 0x7f0a0fa0;
    public static final int rl_title = 0x7f0a0fa1;
    public static final int rl_title_bar = 0x7f0a0fa2;
    public static final int rl_title_bmw = 0x7f0a0fa3;
    public static final int rl_top = 0x7f0a0fa4;
    public static final int rl_transcribe_sound = 0x7f0a0fa5;
    public static final int rl_undetectable_sd = 0x7f0a0fa6;
    public static final int rl_upgrade_log = 0x7f0a0fa7;
    public static final int rl_weak_top = 0x7f0a0fa8;
    public static final int rl_welcome = 0x7f0a0fa9;
    public static final int rlback = 0x7f0a0faa;
    public static final int rlback_help = 0x7f0a0fab;
    public static final int rlback_msg_notify_help = 0x7f0a0fac;
    public static final int root = 0x7f0a0fad;
    public static final int root_container = 0x7f0a0fae;
    public static final int root_tip_tv = 0x7f0a0faf;
    public static final int root_view = 0x7f0a0fb0;
    public static final int rotate_alpha_phone = 0x7f0a0fb1;
    public static final int rotate_bg = 0x7f0a0fb2;
    public static final int rotate_line = 0x7f0a0fb3;
    public static final int rotate_phone = 0x7f0a0fb4;
    public static final int rotate_scroll_wheel = 0x7f0a0fb5;
    public static final int rounded = 0x7f0a0fb6;
    public static final int rtl = 0x7f0a0fb7;
    public static final int sans = 0x7f0a0fb8;
    public static final int save = 0x7f0a0fb9;
    public static final int save_code_btn = 0x7f0a0fba;
    public static final int save_non_transition_alpha = 0x7f0a0fbb;
    public static final int save_overlay_view = 0x7f0a0fbc;
    public static final int save_pwd = 0x7f0a0fbd;
    public static final int sawtooth = 0x7f0a0fbe;
    /**
     * The sensitivity seekbar ids in this block each have their own value, including the one named
     * sb_ai_human_alarm_sensitivity_seekbar. Code that handles several of them in one listener has
     * to compare against each constant separately.
     */
    public static final int sb_ai_human_alarm_sensitivity_seekbar = 0x7f0a0fbf;
    public static final int sb_human_alarm_sensitivity_seekbar = 0x7f0a0fc0;
    public static final int sb_human_seekbar = 0x7f0a0fc1;
    public static final int sb_motion_alarm_sensitivity_seekbar = 0x7f0a0fc2;
    public static final int sb_pir_alarm_sensitivity_seekbar = 0x7f0a0fc3;
    public static final int sb_seekbar = 0x7f0a0fc4;
    public static final int scale = 0x7f0a0fc5;
    public static final int scale_scroll_wheel = 0x7f0a0fc6;
    public static final int scan_code_tip_tv = 0x7f0a0fc7;
    public static final int scan_iv_hand_add = 0x7f0a0fc8;
    public static final int scan_iv_light = 0x7f0a0fc9;
    public static final int scan_iv_photo = 0x7f0a0fca;
    public static final int scan_ll_light = 0x7f0a0fcb;
    public static final int scan_tv_light_img = 0x7f0a0fcc;
    public static final int scan_tv_light_text = 0x7f0a0fcd;
    public static final int scanning_view = 0x7f0a0fce;
    public static final int scene_color = 0x7f0a0fcf;
    public static final int scene_layout_dialog = 0x7f0a0fd0;
    public static final int scoket_bg = 0x7f0a0fd1;
    public static final int scoket_text = 0x7f0a0fd2;
    public static final int scope_root_container = 0x7f0a0fd3;
    public static final int scope_unified_media_config = 0x7f0a0fd4;
    public static final int scope_unified_media_ctrl = 0x7f0a0fd5;
    public static final int scope_unified_negative = 0x7f0a0fd6;
    public static final int screen = 0x7f0a0fd7;
    public static final int scroll = 0x7f0a0fd8;
    /**
     * The same character-code order places scrollIndicatorDown and scrollIndicatorUp ahead of
     * scrollView, scrollView1, scroll_container and scrollable. Uppercase letters come first, then
     * '_', then lowercase.
     */
    public static final int scrollIndicatorDown = 0x7f0a0fd9;
    public static final int scrollIndicatorUp = 0x7f0a0fda;
    public static final int scrollView = 0x7f0a0fdb;
    public static final int scrollView1 = 0x7f0a0fdc;
    public static final int scroll_container = 0x7f0a0fdd;
    public static final int scroll_view_text_view = 0x7f0a0fde;
    public static final int scrollable = 0x7f0a0fdf;
    public static final int scrollbar = 0x7f0a0fe0;
    public static final int scrollbar_container = 0x7f0a0fe1;
    public static final int sd_state_progress = 0x7f0a0fe2;
    public static final int sd_status = 0x7f0a0fe3;
    public static final int searchDevID = 0x7f0a0fe4;
    public static final int searchDevName = 0x7f0a0fe5;
    public static final int search_badge = 0x7f0a0fe6;
    public static final int search_bar = 0x7f0a0fe7;
    public static final int search_button = 0x7f0a0fe8;
    public static final int search_close_btn = 0x7f0a0fe9;
    public static final int search_edit_frame = 0x7f0a0fea;
    public static final int search_go_btn = 0x7f0a0feb;
    public static final int search_mag_icon = 0x7f0a0fec;
    public static final int search_plate = 0x7f0a0fed;
    public static final int search_refresh = 0x7f0a0fee;
    public static final int search_src_text = 0x7f0a0fef;
    public static final int search_voice_btn = 0x7f0a0ff0;
    public static final int sec_pv = 0x7f0a0ff1;
    public static final int see_password = 0x7f0a0ff2;
    /**
     * seekBar (0x7f0a0ff3) and seekbar (0x7f0a0ff4) differ only in letter case, yet they are
     * separate ids. Looking a view up with one will not find a view tagged with the other.
     */
    public static final int seekBar = 0x7f0a0ff3;
    public static final int seekbar = 0x7f0a0ff4;
    public static final int seekbar2 = 0x7f0a0ff5;
    public static final int seekbar_1 = 0x7f0a0ff6;
    public static final int seekbar_2 = 0x7f0a0ff7;
    public static final int seekbar_alpha = 0x7f0a0ff8;
    public static final int seekbar_color = 0x7f0a0ff9;
    public static final int seekbar_human = 0x7f0a0ffa;
    public static final int seekbar_sleep = 0x7f0a0ffb;
    public static final int seekbar_value = 0x7f0a0ffc;
    public static final int select_dialog_listview = 0x7f0a0ffd;
    public static final int select_wifi = 0x7f0a0ffe;
    /**
     * At 0x7f0a0fff the entry field rolls over to 0x7f0a1000 on the next line. The low sixteen
     * bits go from 4095 to 4096, and the 0x0a byte above them stays the same, so the ids remain
     * one type and stay contiguous.
     */
    public static final int selected = 0x7f0a0fff;
    /**
     * sensitive_1 through sensitive_9 plus sensitive_10 occupy ten consecutive values, 0x7f0a1000
     * to 0x7f0a1009. Sorting puts the one with suffix 10 second, not last.
     */
    public static final int sensitive_1 = 0x7f0a1000;
    /**
     * The numeric suffix does not decide position, because names compare character by character.
     * sensitive_10 (0x7f0a1001) therefore sits between sensitive_1 (0x7f0a1000) and sensitive_2
     * (0x7f0a1002), and code that walks these ids by adding to sensitive_1 would reach
     * sensitive_10 second.
     */
    public static final int sensitive_10 = 0x7f0a1001;
    public static final int sensitive_2 = 0x7f0a1002;
    public static final int sensitive_3 = 0x7f0a1003;
    public static final int sensitive_4 = 0x7f0a1004;
    public static final int sensitive_5 = 0x7f0a1005;
    public static final int sensitive_6 = 0x7f0a1006;
    public static final int sensitive_7 = 0x7f0a1007;
    public static final int sensitive_8 = 0x7f0a1008;
    public static final int sensitive_9 = 0x7f0a1009;
    public static final int sensor4 = 0x7f0a100a;
    public static final int sensor_button = 0x7f0a100b;
    public static final int sensor_dic = 0x7f0a100c;
    public static final int sensor_icon = 0x7f0a100d;
    public static final int sensor_list = 0x7f0a100e;
    public static final int sensor_name = 0x7f0a100f;
    public static final int sensor_name_edit = 0x7f0a1010;
    public static final int sensor_new = 0x7f0a1011;
    public static final int sensor_type = 0x7f0a1012;
    public static final int sensoralrmtype = 0x7f0a1013;
    public static final int sensorid = 0x7f0a1014;
    public static final int sensorname = 0x7f0a1015;
    public static final int sensorpreset = 0x7f0a1016;
    public static final int sensortime = 0x7f0a1017;
    public static final int sensortype = 0x7f0a1018;
    public static final int sensorview_name = 0x7f0a1019;
    public static final int sensorview_snapshot = 0x7f0a101a;
    public static final int serif = 0x7f0a101b;
    public static final int service_app = 0x7f0a101c;
    public static final int service_appver_text = 0x7f0a101d;
    public static final int service_sysver = 0x7f0a101e;
    public static final int service_sysver_text = 0x7f0a101f;
    public static final int set_bulb_name = 0x7f0a1020;
    public static final int set_set = 0x7f0a1021;
    public static final int setting_iv = 0x7f0a1022;
    public static final int settings = 0x7f0a1023;
    public static final int setup_ic = 0x7f0a1024;
    public static final int setwifipwd_btn = 0x7f0a1025;
    public static final int setwifipwd_btn_enter = 0x7f0a1026;
    public static final int setwifipwd_tv_text = 0x7f0a1027;
    public static final int share_title_line = 0x7f0a1028;
    public static final int share_title_text = 0x7f0a1029;
    public static final int shortcut = 0x7f0a102a;
    public static final int showCustom = 0x7f0a102b;
    public static final int showHome = 0x7f0a102c;
    public static final int showTitle = 0x7f0a102d;
    public static final int show_updateinfo = 0x7f0a102e;
    /**
     * showimage0 to showimage3 run consecutively from 0x7f0a102f to 0x7f0a1032. The showname,
     * showpp and showstate groups that follow each start with an unnumbered name, and then 1 to 3
     * follow in order.
     */
    public static final int showimage0 = 0x7f0a102f;
    public static final int showimage1 = 0x7f0a1030;
    public static final int showimage2 = 0x7f0a1031;
    public static final int showimage3 = 0x7f0a1032;
    public static final int showname = 0x7f0a1033;
    public static final int showname1 = 0x7f0a1034;
    public static final int showname2 = 0x7f0a1035;
    public static final int showname3 = 0x7f0a1036;
    public static final int showpp = 0x7f0a1037;
    public static final int showpp1 = 0x7f0a1038;
    public static final int showpp2 = 0x7f0a1039;
    public static final int showpp3 = 0x7f0a103a;
    public static final int showstate = 0x7f0a103b;
    public static final int showstate1 = 0x7f0a103c;
    public static final int showstate2 = 0x7f0a103d;
    public static final int showstate3 = 0x7f0a103e;
    public static final int showtime = 0x7f0a103f;
    public static final int showvideotimetf = 0x7f0a1040;
    public static final int sidrbar = 0x7f0a1041;
    /**
     * The sig_ block, 0x7f0a1042 through 0x7f0a1086, is ordered by the same rule. Uppercase inside
     * a name sorts first, so sig_adInfo_text comes before sig_ad_close, and sig_endCard_image
     * follows sig_download_notification_title.
     */
    public static final int sig_adInfo_text = 0x7f0a1042;
    public static final int sig_ad_close = 0x7f0a1043;
    public static final int sig_ad_container = 0x7f0a1044;
    public static final int sig_ad_desc = 0x7f0a1045;
    public static final int sig_ad_header = 0x7f0a1046;
    public static final int sig_ad_privacy_ad_logo = 0x7f0a1047;
    public static final int sig_ad_privacy_ad_text = 0x7f0a1048;
    public static final int sig_ad_privacy_info = 0x7f0a1049;
    public static final int sig_ad_privacy_ll = 0x7f0a104a;
    public static final int sig_ad_privacy_name = 0x7f0a104b;
    public static final int sig_ad_privacy_permission = 0x7f0a104c;
    public static final int sig_ad_privacy_version = 0x7f0a104d;
    public static final int sig_ad_privacy_view = 0x7f0a104e;
    public static final int sig_ad_rl = 0x7f0a104f;
    public static final int sig_ad_rl_1 = 0x7f0a1050;
    public static final int sig_ad_rl_close = 0x7f0a1051;
    public static final int sig_ad_rl_root = 0x7f0a1052;
    public static final int sig_ad_sound = 0x7f0a1053;
    public static final int sig_ad_timer = 0x7f0a1054;
    public static final int sig_ad_title = 0x7f0a1055;
    public static final int sig_app_cta = 0x7f0a1056;
    public static final int sig_app_icon = 0x7f0a1057;
    public static final int sig_app_info = 0x7f0a1058;
    public static final int sig_app_info_dev = 0x7f0a1059;
    public static final int sig_app_info_name = 0x7f0a105a;
    public static final int sig_app_info_permissions = 0x7f0a105b;
    public static final int sig_app_info_privacy = 0x7f0a105c;
    public static final int sig_app_info_product = 0x7f0a105d;
    public static final int sig_app_info_ver = 0x7f0a105e;
    public static final int sig_app_info_ver_rl = 0x7f0a105f;
    public static final int sig_app_name = 0x7f0a1060;
    public static final int sig_commit_sl = 0x7f0a1061;
    public static final int sig_cta_button = 0x7f0a1062;
    public static final int sig_dislike_ll = 0x7f0a1063;
    public static final int sig_dislike_tv = 0x7f0a1064;
    public static final int sig_download_notification_button = 0x7f0a1065;
    public static final int sig_download_notification_icon = 0x7f0a1066;
    public static final int sig_download_notification_progressBar = 0x7f0a1067;
    public static final int sig_download_notification_speed = 0x7f0a1068;
    public static final int sig_download_notification_status = 0x7f0a1069;
    public static final int sig_download_notification_title = 0x7f0a106a;
    public static final int sig_endCard_image = 0x7f0a106b;
    public static final int sig_flow_sl = 0x7f0a106c;
    public static final int sig_native_video_app_container = 0x7f0a106d;
    public static final int sig_native_video_back = 0x7f0a106e;
    public static final int sig_native_video_back_rl = 0x7f0a106f;
    public static final int sig_native_video_big_replay = 0x7f0a1070;
    public static final int sig_native_video_blurImageView = 0x7f0a1071;
    public static final int sig_native_video_bottom_progress = 0x7f0a1072;
    public static final int sig_native_video_fullscreen_btn = 0x7f0a1073;
    public static final int sig_native_video_fullscreen_rl = 0x7f0a1074;
    public static final int sig_native_video_layout_bottom = 0x7f0a1075;
    public static final int sig_native_video_layout_top = 0x7f0a1076;
    public static final int sig_native_video_replay_btn = 0x7f0a1077;
    public static final int sig_native_video_replay_rl = 0x7f0a1078;
    public static final int sig_native_video_sound_btn = 0x7f0a1079;
    public static final int sig_native_video_sound_rl = 0x7f0a107a;
    public static final int sig_native_video_start_btn = 0x7f0a107b;
    public static final int sig_native_video_start_rl = 0x7f0a107c;
    public static final int sig_native_video_surface_container = 0x7f0a107d;
    public static final int sig_native_video_thumb = 0x7f0a107e;
    public static final int sig_not_close_tv = 0x7f0a107f;
    public static final int sig_not_show_tv = 0x7f0a1080;
    public static final int sig_shakeDescView = 0x7f0a1081;
    public static final int sig_shakeImageView = 0x7f0a1082;
    public static final int sig_shakeTitleView = 0x7f0a1083;
    public static final int sig_shake_view = 0x7f0a1084;
    public static final int sig_splash_template_ad_container = 0x7f0a1085;
    public static final int sig_suggest_et = 0x7f0a1086;
    public static final int signal = 0x7f0a1087;
    public static final int sin = 0x7f0a1088;
    public static final int singleline_top = 0x7f0a1089;
    public static final int size = 0x7f0a108a;
    public static final int skipCollapsed = 0x7f0a108b;
    public static final int sleep = 0x7f0a108c;
    public static final int slide = 0x7f0a108d;
    public static final int slide_basic_line = 0x7f0a108e;
    public static final int slide_guide_icon = 0x7f0a108f;
    public static final int slip_line = 0x7f0a1090;
    public static final int sll_main = 0x7f0a1091;
    public static final int slsi_outline_linear = 0x7f0a1092;
    public static final int slsi_outline_linear_text = 0x7f0a1093;
    public static final int smallLabel = 0x7f0a1094;
    /**
     * This is the last entry here, at 0x1095 = 4245. The indexes run without gaps from 3797 to
     * 4245, which is 4245 - 3797 + 1 = 449 ids, one per field in this class. Two fields must never
     * share a value.
     */
    public static final int small_llt_4g_status = 0x7f0a1095;
}
