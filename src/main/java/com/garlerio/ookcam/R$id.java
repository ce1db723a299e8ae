package com.garlerio.ookcam;

/**
 * Each constant is an Android resource id in the usual 0xPPTTEEEE layout: package byte, type byte,
 * then a 16-bit entry index. Every value here shares the 0x7f package byte and the 0x0a type byte,
 * so only the low 16 bits tell them apart. The fields are static final int compile-time constants,
 * so javac copies the numbers into every class that reads them. Changing a value here therefore
 * has no effect on callers that were already compiled until they are rebuilt. Values must stay
 * unique within this class. If two names shared a number, a lookup by that number could not tell
 * which one was meant.
 */
public final class R$id {
  /**
   * Worked split of the first value: 0x7f0a0339 gives package 0x7f, type 0x0a and entry 0x0339,
   * which is 825 in decimal. Because the top byte 0x7f is below 0x80, the sign bit is clear and
   * every value here is a positive int. Entries then rise by exactly one per line through to
   * 0x04f5. That is 0x04f5 - 0x0339 + 1 = 445 consecutive entries with no gaps.
   */
  public static final int btn7 = 0x7f0a0339;
  public static final int btn8 = 0x7f0a033a;
  public static final int btn9 = 0x7f0a033b;
  /**
   * Entries follow plain character-code order, not dictionary order. Uppercase 'A' (0x41) sorts
   * before '_' (0x5f), so btnAdd at 0x033c comes before btn_ at 0x033d. Inserting a new name
   * between existing ones shifts every later entry by one. Code should refer to these fields by
   * name and never store the raw numbers.
   */
  public static final int btnAdd = 0x7f0a033c;
  /**
   * A bare prefix sorts before any longer name that starts with it, so btn_ takes 0x033d, just
   * ahead of btn_action at 0x033e. The same rule puts chain before chains further down.
   */
  public static final int btn_ = 0x7f0a033d;
  public static final int btn_action = 0x7f0a033e;
  public static final int btn_actv = 0x7f0a033f;
  public static final int btn_actvv = 0x7f0a0340;
  public static final int btn_add = 0x7f0a0341;
  public static final int btn_add_camera_main_lan_buttom = 0x7f0a0342;
  public static final int btn_add_dev = 0x7f0a0343;
  public static final int btn_back = 0x7f0a0344;
  public static final int btn_backk = 0x7f0a0345;
  public static final int btn_blending_buib = 0x7f0a0346;
  public static final int btn_buyservice = 0x7f0a0347;
  public static final int btn_cancel = 0x7f0a0348;
  public static final int btn_cancel1 = 0x7f0a0349;
  public static final int btn_checkupdate = 0x7f0a034a;
  public static final int btn_close = 0x7f0a034b;
  public static final int btn_complete = 0x7f0a034c;
  public static final int btn_config = 0x7f0a034d;
  public static final int btn_continue = 0x7f0a034e;
  public static final int btn_delete = 0x7f0a034f;
  public static final int btn_dialog_cancel = 0x7f0a0350;
  public static final int btn_dialog_ok = 0x7f0a0351;
  public static final int btn_download = 0x7f0a0352;
  public static final int btn_fan_blast_capacity = 0x7f0a0353;
  public static final int btn_fan_shake = 0x7f0a0354;
  public static final int btn_fan_switch = 0x7f0a0355;
  public static final int btn_fan_wind_speed = 0x7f0a0356;
  public static final int btn_human_cancel = 0x7f0a0357;
  public static final int btn_human_close = 0x7f0a0358;
  public static final int btn_human_human = 0x7f0a0359;
  public static final int btn_human_motion = 0x7f0a035a;
  public static final int btn_invite = 0x7f0a035b;
  public static final int btn_lan = 0x7f0a035c;
  public static final int btn_left = 0x7f0a035d;
  public static final int btn_lock_forgetpw = 0x7f0a035e;
  public static final int btn_lock_resetdraw = 0x7f0a035f;
  public static final int btn_login_facebook = 0x7f0a0360;
  public static final int btn_login_twitter = 0x7f0a0361;
  public static final int btn_login_whatsapp = 0x7f0a0362;
  public static final int btn_lowpower_cancel = 0x7f0a0363;
  public static final int btn_lowpower_close = 0x7f0a0364;
  public static final int btn_lowpower_lowpower = 0x7f0a0365;
  public static final int btn_lowpower_super_lowpower = 0x7f0a0366;
  public static final int btn_menu = 0x7f0a0367;
  public static final int btn_menuu = 0x7f0a0368;
  public static final int btn_mode = 0x7f0a0369;
  public static final int btn_motion_cancel = 0x7f0a036a;
  public static final int btn_motion_close = 0x7f0a036b;
  public static final int btn_motion_motion = 0x7f0a036c;
  public static final int btn_mute = 0x7f0a036d;
  public static final int btn_mutee = 0x7f0a036e;
  public static final int btn_next = 0x7f0a036f;
  public static final int btn_no = 0x7f0a0370;
  public static final int btn_ok = 0x7f0a0371;
  public static final int btn_onselect = 0x7f0a0372;
  public static final int btn_onup = 0x7f0a0373;
  public static final int btn_pir_and_motion_cancel = 0x7f0a0374;
  public static final int btn_pir_and_motion_close = 0x7f0a0375;
  public static final int btn_pir_and_motion_motion = 0x7f0a0376;
  public static final int btn_pir_and_motion_pir = 0x7f0a0377;
  public static final int btn_pir_and_motion_pirandmotion = 0x7f0a0378;
  public static final int btn_pir_and_motion_pirormotion = 0x7f0a0379;
  public static final int btn_pir_cancel = 0x7f0a037a;
  public static final int btn_pir_close = 0x7f0a037b;
  public static final int btn_pir_pir = 0x7f0a037c;
  public static final int btn_play = 0x7f0a037d;
  public static final int btn_plug_end_timing = 0x7f0a037e;
  public static final int btn_plug_start_timing = 0x7f0a037f;
  public static final int btn_plug_start_timing_pick = 0x7f0a0380;
  public static final int btn_power = 0x7f0a0381;
  public static final int btn_powerr = 0x7f0a0382;
  public static final int btn_re = 0x7f0a0383;
  public static final int btn_reset = 0x7f0a0384;
  public static final int btn_right = 0x7f0a0385;
  public static final int btn_screen = 0x7f0a0386;
  public static final int btn_send_again = 0x7f0a0387;
  public static final int btn_share = 0x7f0a0388;
  public static final int btn_sounds = 0x7f0a0389;
  public static final int btn_start_weak_edit = 0x7f0a038a;
  public static final int btn_submit = 0x7f0a038b;
  public static final int btn_success_comfrim = 0x7f0a038c;
  public static final int btn_switch = 0x7f0a038d;
  public static final int btn_sys = 0x7f0a038e;
  public static final int btn_takepic = 0x7f0a038f;
  public static final int btn_topay = 0x7f0a0390;
  public static final int btn_undetectable = 0x7f0a0391;
  public static final int btn_up = 0x7f0a0392;
  public static final int btn_update = 0x7f0a0393;
  public static final int btn_updown = 0x7f0a0394;
  public static final int btn_upgrade = 0x7f0a0395;
  public static final int btn_version = 0x7f0a0396;
  public static final int btn_video_cancel1 = 0x7f0a0397;
  public static final int btn_video_cancel_alam = 0x7f0a0398;
  public static final int btn_video_cancel_human = 0x7f0a0399;
  public static final int btn_video_cancel_two = 0x7f0a039a;
  public static final int btn_video_pop = 0x7f0a039b;
  public static final int btn_video_pop_alam = 0x7f0a039c;
  public static final int btn_video_pop_ever = 0x7f0a039d;
  public static final int btn_video_pop_ever_human = 0x7f0a039e;
  public static final int btn_video_pop_every = 0x7f0a039f;
  public static final int btn_video_pop_gre1 = 0x7f0a03a0;
  public static final int btn_video_pop_gre1_alam = 0x7f0a03a1;
  public static final int btn_video_pop_gre1_human = 0x7f0a03a2;
  public static final int btn_video_pop_gre1_two = 0x7f0a03a3;
  public static final int btn_video_pop_gre2 = 0x7f0a03a4;
  public static final int btn_video_pop_gre2_human = 0x7f0a03a5;
  public static final int btn_video_pop_human = 0x7f0a03a6;
  public static final int btn_video_pop_human_human = 0x7f0a03a7;
  public static final int btn_video_pop_human_motion = 0x7f0a03a8;
  public static final int btn_video_pop_pir = 0x7f0a03a9;
  public static final int btn_video_pop_pir_and_motion = 0x7f0a03aa;
  public static final int btn_video_pop_pir_motion = 0x7f0a03ab;
  public static final int btn_video_pop_two = 0x7f0a03ac;
  public static final int btn_win = 0x7f0a03ad;
  public static final int btn_wind = 0x7f0a03ae;
  public static final int btn_yes = 0x7f0a03af;
  /**
   * Lowercase 'o' (0x6f) sorts after '_' (0x5f), so btnok lands after every btn_ name even though
   * it is shorter. Its entry is 0x03b0, one past btn_yes at 0x03af.
   */
  public static final int btnok = 0x7f0a03b0;
  public static final int bulb = 0x7f0a03b1;
  public static final int bulb_id = 0x7f0a03b2;
  public static final int bulb_skip = 0x7f0a03b3;
  public static final int bulb_switch = 0x7f0a03b4;
  public static final int bulb_title = 0x7f0a03b5;
  /**
   * Here the ordering moves from the bulb names to button because 'l' sorts before 't' at the
   * third character. The entry index keeps climbing by one across this boundary: bulb_title is
   * 0x03b5 and button is 0x03b6.
   */
  public static final int button = 0x7f0a03b6;
  public static final int button1 = 0x7f0a03b7;
  public static final int button2 = 0x7f0a03b8;
  public static final int buttonPanel = 0x7f0a03b9;
  public static final int button_back = 0x7f0a03ba;
  public static final int button_devider = 0x7f0a03bb;
  public static final int button_function = 0x7f0a03bc;
  public static final int button_update = 0x7f0a03bd;
  public static final int bz_eav_container_ll = 0x7f0a03be;
  public static final int bz_eav_img_container_rl = 0x7f0a03bf;
  public static final int bz_eav_img_iv = 0x7f0a03c0;
  public static final int bz_eav_sav_iv = 0x7f0a03c1;
  public static final int bz_eav_subtitle_tv = 0x7f0a03c2;
  public static final int bz_eav_title_tv = 0x7f0a03c3;
  public static final int c18s_push_setting_layout = 0x7f0a03c4;
  public static final int c18s_push_setting_light_iv = 0x7f0a03c5;
  public static final int c18s_push_setting_light_layout = 0x7f0a03c6;
  public static final int c18s_push_setting_light_layout_line = 0x7f0a03c7;
  public static final int c18s_push_setting_light_layout_text = 0x7f0a03c8;
  public static final int c18s_push_setting_light_tv = 0x7f0a03c9;
  public static final int c18s_push_setting_siren = 0x7f0a03ca;
  public static final int c18s_push_setting_siren_layout = 0x7f0a03cb;
  public static final int c18s_push_setting_siren_layout_line = 0x7f0a03cc;
  public static final int c18s_setting_light_ex_tv = 0x7f0a03cd;
  public static final int c61sView = 0x7f0a03ce;
  public static final int c95_layout = 0x7f0a03cf;
  public static final int call_rebackBtn = 0x7f0a03d0;
  public static final int camera_device = 0x7f0a03d1;
  public static final int camera_icon = 0x7f0a03d2;
  public static final int camera_power_in = 0x7f0a03d3;
  public static final int camera_view = 0x7f0a03d4;
  public static final int cameradoorname = 0x7f0a03d5;
  public static final int cameradoortime = 0x7f0a03d6;
  public static final int cameraname = 0x7f0a03d7;
  public static final int camerapreview_view = 0x7f0a03d8;
  public static final int cameratime = 0x7f0a03d9;
  public static final int cancel = 0x7f0a03da;
  public static final int cancel_action = 0x7f0a03db;
  public static final int cancel_btn = 0x7f0a03dc;
  public static final int cancel_button = 0x7f0a03dd;
  public static final int cancel_code = 0x7f0a03de;
  public static final int cancel_submit_cmnd = 0x7f0a03df;
  public static final int cancel_tv = 0x7f0a03e0;
  public static final int cancle_code_layout = 0x7f0a03e1;
  public static final int capture_back = 0x7f0a03e2;
  public static final int card_back = 0x7f0a03e3;
  public static final int card_fl = 0x7f0a03e4;
  public static final int cb_choose_camera = 0x7f0a03e5;
  public static final int cb_home_icom_oem = 0x7f0a03e6;
  public static final int cb_home_text_oem = 0x7f0a03e7;
  public static final int cb_meaasge_choose = 0x7f0a03e8;
  public static final int cb_mine_icom = 0x7f0a03e9;
  public static final int cb_mine_text = 0x7f0a03ea;
  public static final int cb_msg_icom = 0x7f0a03eb;
  public static final int cb_msg_text = 0x7f0a03ec;
  public static final int cb_updown = 0x7f0a03ed;
  public static final int cencle_bind_bulb = 0x7f0a03ee;
  public static final int center = 0x7f0a03ef;
  public static final int centerBottom = 0x7f0a03f0;
  public static final int centerBottomCrop = 0x7f0a03f1;
  public static final int centerCrop = 0x7f0a03f2;
  public static final int centerImage = 0x7f0a03f3;
  public static final int centerInside = 0x7f0a03f4;
  public static final int centerTop = 0x7f0a03f5;
  public static final int centerTopCrop = 0x7f0a03f6;
  public static final int center_horizontal = 0x7f0a03f7;
  public static final int center_layout = 0x7f0a03f8;
  public static final int center_vertical = 0x7f0a03f9;
  public static final int centerbtn = 0x7f0a03fa;
  public static final int ch_add = 0x7f0a03fb;
  public static final int ch_addd = 0x7f0a03fc;
  public static final int ch_minus = 0x7f0a03fd;
  public static final int ch_minuss = 0x7f0a03fe;
  public static final int chain = 0x7f0a03ff;
  public static final int chains = 0x7f0a0400;
  public static final int change_lock = 0x7f0a0401;
  public static final int channel_back = 0x7f0a0402;
  public static final int channel_container = 0x7f0a0403;
  public static final int check_box = 0x7f0a0404;
  public static final int check_text = 0x7f0a0405;
  public static final int checkbox = 0x7f0a0406;
  public static final int checkbox_close_buib = 0x7f0a0407;
  public static final int checkbox_delay_curtain = 0x7f0a0408;
  public static final int checkbox_delay_socket = 0x7f0a0409;
  public static final int checkbox_open_buib = 0x7f0a040a;
  public static final int checkbox_open_socket = 0x7f0a040b;
  public static final int checked = 0x7f0a040c;
  public static final int chip = 0x7f0a040d;
  public static final int chip_group = 0x7f0a040e;
  public static final int choice = 0x7f0a040f;
  public static final int chronometer = 0x7f0a0410;
  /**
   * Uppercase 'C' (0x43) sorts before lowercase 'e' (0x65). So clContact (0x0411) and clCountry
   * (0x0412) both come ahead of clear_text (0x0413).
   */
  public static final int clContact = 0x7f0a0411;
  public static final int clCountry = 0x7f0a0412;
  public static final int clear_text = 0x7f0a0413;
  public static final int click_Siren = 0x7f0a0414;
  public static final int click_ac = 0x7f0a0415;
  public static final int click_alam_curtains = 0x7f0a0416;
  public static final int click_alarm_infrared = 0x7f0a0417;
  public static final int click_box = 0x7f0a0418;
  public static final int click_bulb = 0x7f0a0419;
  public static final int click_container = 0x7f0a041a;
  public static final int click_curtain = 0x7f0a041b;
  public static final int click_detector = 0x7f0a041c;
  public static final int click_eeling = 0x7f0a041d;
  public static final int click_fan = 0x7f0a041e;
  public static final int click_ma = 0x7f0a041f;
  public static final int click_projector = 0x7f0a0420;
  public static final int click_remote = 0x7f0a0421;
  public static final int click_shake = 0x7f0a0422;
  public static final int click_smoke = 0x7f0a0423;
  public static final int click_socket = 0x7f0a0424;
  public static final int click_stb = 0x7f0a0425;
  public static final int click_switch = 0x7f0a0426;
  public static final int click_tv = 0x7f0a0427;
  public static final int clip_horizontal = 0x7f0a0428;
  public static final int clip_vertical = 0x7f0a0429;
  public static final int close_iv = 0x7f0a042a;
  public static final int close_lltt = 0x7f0a042b;
  public static final int close_lock = 0x7f0a042c;
  public static final int cmli_big_glsurface = 0x7f0a042d;
  public static final int cmnd_container = 0x7f0a042e;
  public static final int cmnd_input_container = 0x7f0a042f;
  public static final int cmnd_number = 0x7f0a0430;
  public static final int code_imageview_type = 0x7f0a0431;
  public static final int code_imge = 0x7f0a0432;
  public static final int code_sucess_layout = 0x7f0a0433;
  public static final int cold = 0x7f0a0434;
  public static final int cold_img = 0x7f0a0435;
  public static final int collapseActionView = 0x7f0a0436;
  /**
   * Digits are compared as characters, not as numbers. So color10 (0x0438) sits between color1
   * (0x0437) and color2 (0x0439). A loop that assumes color1..color10 occupy ascending consecutive
   * ids would read them in the order 1, 10, 2, 3, and so on.
   */
  public static final int color1 = 0x7f0a0437;
  public static final int color10 = 0x7f0a0438;
  public static final int color2 = 0x7f0a0439;
  public static final int color3 = 0x7f0a043a;
  public static final int color4 = 0x7f0a043b;
  public static final int color5 = 0x7f0a043c;
  public static final int color6 = 0x7f0a043d;
  public static final int color7 = 0x7f0a043e;
  public static final int color8 = 0x7f0a043f;
  public static final int color9 = 0x7f0a0440;
  public static final int color_find_dialog = 0x7f0a0441;
  public static final int color_pressed_1 = 0x7f0a0442;
  public static final int color_pressed_2 = 0x7f0a0443;
  public static final int common_dialog_bottom_ll = 0x7f0a0444;
  public static final int common_dialog_cancel_tv = 0x7f0a0445;
  public static final int common_dialog_close_iv = 0x7f0a0446;
  public static final int common_dialog_confirm_tv = 0x7f0a0447;
  public static final int common_dialog_message_tv = 0x7f0a0448;
  public static final int common_dialog_title_tv = 0x7f0a0449;
  public static final int common_dialog_top_rl = 0x7f0a044a;
  public static final int common_dialog_vertical_line = 0x7f0a044b;
  public static final int common_problem_relative = 0x7f0a044c;
  public static final int common_problem_tv = 0x7f0a044d;
  public static final int complain_dialog_close_view = 0x7f0a044e;
  public static final int complain_dialog_container_rl = 0x7f0a044f;
  public static final int complain_extra_area = 0x7f0a0450;
  public static final int complain_icon = 0x7f0a0451;
  public static final int complain_input_other_divider = 0x7f0a0452;
  public static final int complain_input_other_edittext = 0x7f0a0453;
  public static final int complain_item_multi_one_title = 0x7f0a0454;
  public static final int complain_line = 0x7f0a0455;
  public static final int complain_normal_ui = 0x7f0a0456;
  public static final int complain_other_suggest_layout = 0x7f0a0457;
  public static final int complain_other_suggest_number_textview = 0x7f0a0458;
  public static final int complain_other_suggest_submit = 0x7f0a0459;
  public static final int complain_other_suggest_title = 0x7f0a045a;
  public static final int complain_other_suggest_view = 0x7f0a045b;
  public static final int complain_reason_item_divider = 0x7f0a045c;
  public static final int complain_reasons_list_recycleview = 0x7f0a045d;
  public static final int complain_tv = 0x7f0a045e;
  public static final int complaint_dialog_close_view = 0x7f0a045f;
  public static final int complaint_input_other_divider = 0x7f0a0460;
  public static final int complaint_input_other_edittext = 0x7f0a0461;
  public static final int complaint_normal_ui = 0x7f0a0462;
  public static final int complaint_other_suggest_layout = 0x7f0a0463;
  public static final int complaint_other_suggest_number_textview = 0x7f0a0464;
  public static final int complaint_other_suggest_submit = 0x7f0a0465;
  public static final int complaint_other_suggest_title = 0x7f0a0466;
  public static final int complaint_other_suggest_view = 0x7f0a0467;
  public static final int complaint_reason_item_divider = 0x7f0a0468;
  public static final int compliance_activity_root = 0x7f0a0469;
  public static final int compliance_anchor_view = 0x7f0a046a;
  public static final int compliance_icon = 0x7f0a046b;
  public static final int compliance_icon_banner = 0x7f0a046c;
  public static final int compliance_info = 0x7f0a046d;
  public static final int compliance_scrollview = 0x7f0a046e;
  public static final int compliance_view_root = 0x7f0a046f;
  public static final int composer_buttons_wrapper1 = 0x7f0a0470;
  public static final int configbtn = 0x7f0a0471;
  public static final int confirm_button = 0x7f0a0472;
  public static final int confirm_cmnd = 0x7f0a0473;
  public static final int confirm_tv = 0x7f0a0474;
  public static final int container = 0x7f0a0475;
  public static final int content = 0x7f0a0476;
  public static final int contentPanel = 0x7f0a0477;
  public static final int content_layout = 0x7f0a0478;
  public static final int content_status = 0x7f0a0479;
  public static final int content_text = 0x7f0a047a;
  public static final int context_layout = 0x7f0a047b;
  public static final int context_listview = 0x7f0a047c;
  public static final int control = 0x7f0a047d;
  public static final int controls_shadow = 0x7f0a047e;
  public static final int controls_wrapper = 0x7f0a047f;
  public static final int coordinator = 0x7f0a0480;
  public static final int cos = 0x7f0a0481;
  public static final int countresend = 0x7f0a0482;
  public static final int cry_switch = 0x7f0a0483;
  public static final int cs_push_setting_layout = 0x7f0a0484;
  public static final int cs_push_setting_light_iv = 0x7f0a0485;
  public static final int cs_push_setting_light_layout = 0x7f0a0486;
  public static final int cs_push_setting_light_tv = 0x7f0a0487;
  public static final int cs_push_setting_siren = 0x7f0a0488;
  public static final int cs_push_setting_siren_layout = 0x7f0a0489;
  public static final int cs_setting_light_ex_tv = 0x7f0a048a;
  public static final int csva_client_tv = 0x7f0a048b;
  public static final int csva_email_tv = 0x7f0a048c;
  public static final int csva_iv = 0x7f0a048d;
  public static final int csva_iv_3 = 0x7f0a048e;
  public static final int csva_iv_31 = 0x7f0a048f;
  public static final int csva_tel_tv = 0x7f0a0490;
  public static final int csva_video_relative = 0x7f0a0491;
  public static final int csvc_add_controlpart_tv = 0x7f0a0492;
  public static final int csvc_add_redremote_tv = 0x7f0a0493;
  /**
   * Digits (0x30 to 0x39) sort before lowercase letters. So csvs_4g_ic, at 0x0494, is the first of
   * the csvs_ entries, ahead of csvs_activation_tv at 0x0495.
   */
  public static final int csvs_4g_ic = 0x7f0a0494;
  public static final int csvs_activation_tv = 0x7f0a0495;
  public static final int csvs_ai_ai_iv = 0x7f0a0496;
  public static final int csvs_ai_ai_line = 0x7f0a0497;
  public static final int csvs_ai_ai_line2 = 0x7f0a0498;
  public static final int csvs_ai_ai_relative = 0x7f0a0499;
  public static final int csvs_ai_ai_tv = 0x7f0a049a;
  public static final int csvs_alarm_iv = 0x7f0a049b;
  public static final int csvs_alarm_line = 0x7f0a049c;
  public static final int csvs_alarm_relative = 0x7f0a049d;
  public static final int csvs_alarm_relative_line = 0x7f0a049e;
  public static final int csvs_auto_wake_ic = 0x7f0a049f;
  public static final int csvs_auto_wake_relative = 0x7f0a04a0;
  public static final int csvs_auto_wake_switch = 0x7f0a04a1;
  public static final int csvs_base_line = 0x7f0a04a2;
  public static final int csvs_base_tv = 0x7f0a04a3;
  public static final int csvs_bg_frame = 0x7f0a04a4;
  public static final int csvs_bg_gone_iv = 0x7f0a04a5;
  public static final int csvs_bg_iv = 0x7f0a04a6;
  public static final int csvs_bmw_relative = 0x7f0a04a7;
  public static final int csvs_bmw_switch = 0x7f0a04a8;
  public static final int csvs_brightness_line = 0x7f0a04a9;
  public static final int csvs_c18s_layout = 0x7f0a04aa;
  public static final int csvs_c18s_light_i = 0x7f0a04ab;
  public static final int csvs_c18s_light_iv = 0x7f0a04ac;
  public static final int csvs_c18s_light_select_tv = 0x7f0a04ad;
  public static final int csvs_c18s_light_tv = 0x7f0a04ae;
  public static final int csvs_c18s_model_tv = 0x7f0a04af;
  public static final int csvs_c90s_layout = 0x7f0a04b0;
  public static final int csvs_cameraname_iv = 0x7f0a04b1;
  public static final int csvs_cameraname_ll = 0x7f0a04b2;
  public static final int csvs_cameraname_tv = 0x7f0a04b3;
  public static final int csvs_cloud_iv = 0x7f0a04b4;
  public static final int csvs_cloud_relative = 0x7f0a04b5;
  public static final int csvs_cry_check_iv = 0x7f0a04b6;
  public static final int csvs_cry_check_switch = 0x7f0a04b7;
  public static final int csvs_cry_check_tv = 0x7f0a04b8;
  public static final int csvs_cry_iv = 0x7f0a04b9;
  public static final int csvs_cry_relative = 0x7f0a04ba;
  /**
   * This name keeps its repeated prefix as it stands. It sorts by its full text, so it sits after
   * csvs_cry_relative and before csvs_delete_linear. Renaming it would move it and renumber the
   * entries after it.
   */
  public static final int csvs_csvs_dv_access_line = 0x7f0a04bb;
  public static final int csvs_delete_linear = 0x7f0a04bc;
  public static final int csvs_device_line = 0x7f0a04bd;
  public static final int csvs_device_low_mode_hint = 0x7f0a04be;
  public static final int csvs_device_low_mode_iv = 0x7f0a04bf;
  public static final int csvs_device_low_mode_right = 0x7f0a04c0;
  public static final int csvs_device_low_mode_rl = 0x7f0a04c1;
  public static final int csvs_device_low_mode_tv = 0x7f0a04c2;
  public static final int csvs_device_low_mode_tv_progress = 0x7f0a04c3;
  public static final int csvs_device_tv = 0x7f0a04c4;
  public static final int csvs_device_work_mode_hint = 0x7f0a04c5;
  public static final int csvs_device_work_mode_iv = 0x7f0a04c6;
  public static final int csvs_device_work_mode_right = 0x7f0a04c7;
  public static final int csvs_device_work_mode_rl = 0x7f0a04c8;
  public static final int csvs_device_work_mode_tv = 0x7f0a04c9;
  public static final int csvs_dualauthentication_linear = 0x7f0a04ca;
  public static final int csvs_dualauthentication_pwd_relative = 0x7f0a04cb;
  public static final int csvs_dualauthentication_pwd_text = 0x7f0a04cc;
  public static final int csvs_dualauthentication_question_iv = 0x7f0a04cd;
  public static final int csvs_dualauthentication_question_relative = 0x7f0a04ce;
  public static final int csvs_dualauthentication_share_iv = 0x7f0a04cf;
  public static final int csvs_dualauthentication_share_line = 0x7f0a04d0;
  public static final int csvs_dualauthentication_share_relative = 0x7f0a04d1;
  public static final int csvs_dv_access_iv = 0x7f0a04d2;
  public static final int csvs_dv_access_relative = 0x7f0a04d3;
  public static final int csvs_explain_iv = 0x7f0a04d4;
  public static final int csvs_explain_line = 0x7f0a04d5;
  public static final int csvs_explain_relative = 0x7f0a04d6;
  public static final int csvs_gone_hint_tv = 0x7f0a04d7;
  public static final int csvs_human_ic = 0x7f0a04d8;
  public static final int csvs_human_relative = 0x7f0a04d9;
  public static final int csvs_human_switch = 0x7f0a04da;
  public static final int csvs_human_text = 0x7f0a04db;
  public static final int csvs_itemwhole_linear = 0x7f0a04dc;
  public static final int csvs_lowpower_iv = 0x7f0a04dd;
  public static final int csvs_lowpower_layout = 0x7f0a04de;
  public static final int csvs_lowpower_tip = 0x7f0a04df;
  public static final int csvs_mac_linear = 0x7f0a04e0;
  public static final int csvs_mac_tv = 0x7f0a04e1;
  public static final int csvs_minor_linear = 0x7f0a04e2;
  public static final int csvs_mode_line = 0x7f0a04e3;
  public static final int csvs_net_line = 0x7f0a04e4;
  public static final int csvs_net_tv = 0x7f0a04e5;
  public static final int csvs_other_line = 0x7f0a04e6;
  public static final int csvs_other_tv = 0x7f0a04e7;
  public static final int csvs_pay_line = 0x7f0a04e8;
  public static final int csvs_pay_tv = 0x7f0a04e9;
  public static final int csvs_pwd_dualauthentication_iv = 0x7f0a04ea;
  public static final int csvs_pwd_dualauthentication_right = 0x7f0a04eb;
  public static final int csvs_pwd_dualauthentication_tv = 0x7f0a04ec;
  public static final int csvs_pwd_iv = 0x7f0a04ed;
  public static final int csvs_pwd_line = 0x7f0a04ee;
  public static final int csvs_pwd_relative = 0x7f0a04ef;
  public static final int csvs_reboot_iv = 0x7f0a04f0;
  public static final int csvs_reboot_relative = 0x7f0a04f1;
  public static final int csvs_record_line = 0x7f0a04f2;
  public static final int csvs_record_tv = 0x7f0a04f3;
  public static final int csvs_right_arrow_iv = 0x7f0a04f4;
  public static final int csvs_rzi_line = 0x7f0a04f5;
}
