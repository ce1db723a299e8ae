/*
 * Supplies one table of public int constants that other code reads by name. It has no methods, no
 * mutable state and no call order to respect. Every value shares the high bits 0x7f0a, and within
 * each run the low 16 bits rise by exactly one per declaration as the names rise in ASCII order,
 * so no two constants share a value. Each field is a static final int set from a literal, so javac
 * copies the number into every class that reads it; a changed value reaches those callers only
 * after they are recompiled as well.
 */
package com.garlerio.ookcam;

/**
 * The class is final and declares no constructor, so Java gives it an implicit public no-argument
 * one. An instance holds no fields of its own, so callers read everything statically. The dollar
 * sign is a legal identifier character, so Java source refers to this type by the exact name R$id.
 * Reading one of these constant variables does not trigger initialisation of this class, because
 * the compiler has already put the literal into the reader.
 */
public final class R$id {
  /**
   * First constant of the opening run. Its low 16 bits are 0x0339, which is 825, and each
   * following declaration adds one: btn8 is 0x7f0a033a and btn9 is 0x7f0a033b. Because bit 31 of
   * 0x7f0a0339 is clear, the hex literal is a positive int and needs no cast.
   */
  public static final int btn7 = 0x7f0a0339;
  /**
   * Value is btn7 plus one. That step holds only because the two names are neighbours in the
   * ordering, not because of the digits in the names; color10 further down breaks the digit
   * pattern.
   */
  public static final int btn8 = 0x7f0a033a;
  public static final int btn9 = 0x7f0a033b;
  /**
   * btnAdd comes after btn9 because names are compared by character code: '9' is 0x39 and 'A' is
   * 0x41. Its value is btn9 + 1 = 0x7f0a033c.
   */
  public static final int btnAdd = 0x7f0a033c;
  /**
   * btn_ follows btnAdd because '_' (0x5F) is greater than 'A' (0x41). As a prefix of every btn_x
   * name, it also comes before all of them, so its value 0x7f0a033d is the lowest of that group.
   */
  public static final int btn_ = 0x7f0a033d;
  /**
   * All values here are compile-time constants and all are distinct, so any mix of them can serve
   * as case labels in one switch without a duplicate-label error. A changed value only takes
   * effect in such a switch after the class holding it is recompiled.
   */
  public static final int btn_action = 0x7f0a033e;
  public static final int btn_actv = 0x7f0a033f;
  public static final int btn_actvv = 0x7f0a0340;
  /**
   * btn_add (0x7f0a0341) and btnAdd (0x7f0a033c) differ only in an underscore and letter case, and
   * their values are five apart. Java treats them as unrelated fields, so using one where the
   * other was meant compiles without a warning.
   */
  public static final int btn_add = 0x7f0a0341;
  public static final int btn_add_camera_main_lan_buttom = 0x7f0a0342;
  public static final int btn_add_dev = 0x7f0a0343;
  /**
   * btn_back is 0x7f0a0344 and btn_backk, which has one more letter, is 0x7f0a0345. Both names are
   * valid, so a slip between them only shows up at run time as a different id.
   */
  public static final int btn_back = 0x7f0a0344;
  public static final int btn_backk = 0x7f0a0345;
  public static final int btn_blending_buib = 0x7f0a0346;
  public static final int btn_buyservice = 0x7f0a0347;
  /**
   * btn_cancel is 0x7f0a0348 and btn_cancel1 is 0x7f0a0349. A name that is a prefix of another
   * always sorts first, so the bare name takes the lower value.
   */
  public static final int btn_cancel = 0x7f0a0348;
  public static final int btn_cancel1 = 0x7f0a0349;
  public static final int btn_checkupdate = 0x7f0a034a;
  public static final int btn_close = 0x7f0a034b;
  public static final int btn_complete = 0x7f0a034c;
  public static final int btn_config = 0x7f0a034d;
  public static final int btn_continue = 0x7f0a034e;
  public static final int btn_delete = 0x7f0a034f;
  /**
   * btn_dialog_cancel and btn_dialog_ok share the prefix btn_dialog_ and sit next to each other at
   * 0x7f0a0350 and 0x7f0a0351. They are two separate ints, so swapping them in a caller compiles
   * without error.
   */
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
  /**
   * The six btn_pir_and_motion_ names hold 0x7f0a0374 through 0x7f0a0379. Inside the group, _pir
   * sorts before _pirandmotion because it is a prefix of it, and _pirandmotion sorts before
   * _pirormotion because 'a' (0x61) is less than 'o' (0x6F).
   */
  public static final int btn_pir_and_motion_cancel = 0x7f0a0374;
  public static final int btn_pir_and_motion_close = 0x7f0a0375;
  public static final int btn_pir_and_motion_motion = 0x7f0a0376;
  public static final int btn_pir_and_motion_pir = 0x7f0a0377;
  public static final int btn_pir_and_motion_pirandmotion = 0x7f0a0378;
  public static final int btn_pir_and_motion_pirormotion = 0x7f0a0379;
  /**
   * btn_pir_cancel comes right after the whole btn_pir_and_motion_ group because the names first
   * differ at btn_pir_a versus btn_pir_c, and 'a' is less than 'c'. Its value is the last group
   * member plus one: 0x7f0a0379 + 1 = 0x7f0a037a.
   */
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
  /**
   * Use the name btn_success_comfrim exactly as spelled. Java has no near-match lookup, so a
   * differently spelled reference fails to compile and does not fall back to this field.
   */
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
  /**
   * btn_video_cancel1 (0x7f0a0397) comes before btn_video_cancel_alam (0x7f0a0398) because '1'
   * (0x31) is less than '_' (0x5F). So a digit suffix goes ahead of an underscore suffix on the
   * same stem.
   */
  public static final int btn_video_cancel1 = 0x7f0a0397;
  public static final int btn_video_cancel_alam = 0x7f0a0398;
  public static final int btn_video_cancel_human = 0x7f0a0399;
  public static final int btn_video_cancel_two = 0x7f0a039a;
  /**
   * btn_video_pop starts a run of 18 names with this prefix, from 0x7f0a039b up to
   * btn_video_pop_two at 0x7f0a03ac. The count is 0x03ac - 0x039b + 1 = 17 + 1 = 18.
   */
  public static final int btn_video_pop = 0x7f0a039b;
  public static final int btn_video_pop_alam = 0x7f0a039c;
  public static final int btn_video_pop_ever = 0x7f0a039d;
  /**
   * btn_video_pop_ever_human is btn_video_pop_ever + 1. Suffixed names sit right after their base,
   * so adding a suffix never moves a name ahead of its base in this order.
   */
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
  /**
   * btn_yes (0x7f0a03af) comes before btnok (0x7f0a03b0) because the fourth characters are '_'
   * (0x5F) and 'o' (0x6F). So every btn_ name ranks below btnok.
   */
  public static final int btn_yes = 0x7f0a03af;
  public static final int btnok = 0x7f0a03b0;
  /**
   * bulb comes after every btn name because the second characters 't' (0x74) and 'u' (0x75) decide
   * the order. Its value continues the run: btnok + 1 = 0x7f0a03b1.
   */
  public static final int bulb = 0x7f0a03b1;
  public static final int bulb_id = 0x7f0a03b2;
  public static final int bulb_skip = 0x7f0a03b3;
  public static final int bulb_switch = 0x7f0a03b4;
  public static final int bulb_title = 0x7f0a03b5;
  /**
   * button, button1 and button2 take 0x7f0a03b6 to 0x7f0a03b8. buttonPanel (0x7f0a03b9) then comes
   * before button_back because 'P' (0x50) is less than '_' (0x5F).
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
  /**
   * c18s_push_setting_layout is 0x7f0a03c4 and follows the bz_ names because 'c' is greater than
   * 'b'. Digits sort before letters, so c18s also comes before c61sView and c95_layout.
   */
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
  /**
   * call_rebackBtn follows c95_layout because the second characters are '9' (0x39) and 'a' (0x61),
   * so any name starting with c and a digit ranks below names starting with ca.
   */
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
  /**
   * cancle_code_layout (0x7f0a03e1) comes after cancel_tv (0x7f0a03e0) because the fifth
   * characters are 'e' and 'l'. The two spellings cancel and cancle are separate field names that
   * take different values.
   */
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
  /**
   * center is 0x7f0a03ef and is the prefix of the ten names after it. The camel-case forms
   * (centerBottom through centerTopCrop) all sort before center_horizontal, because uppercase
   * codes 0x41 to 0x5A are all below '_' at 0x5F.
   */
  public static final int center = 0x7f0a03ef;
  public static final int centerBottom = 0x7f0a03f0;
  public static final int centerBottomCrop = 0x7f0a03f1;
  public static final int centerCrop = 0x7f0a03f2;
  public static final int centerImage = 0x7f0a03f3;
  public static final int centerInside = 0x7f0a03f4;
  public static final int centerTop = 0x7f0a03f5;
  public static final int centerTopCrop = 0x7f0a03f6;
  /**
   * center_horizontal is centerTopCrop + 1 = 0x7f0a03f7, because 'T' (0x54) is less than '_'
   * (0x5F). center_vertical (0x7f0a03f9) is then followed by centerbtn (0x7f0a03fa), because
   * lowercase 'b' (0x62) is above '_'.
   */
  public static final int center_horizontal = 0x7f0a03f7;
  public static final int center_layout = 0x7f0a03f8;
  public static final int center_vertical = 0x7f0a03f9;
  public static final int centerbtn = 0x7f0a03fa;
  /**
   * ch_add and ch_addd are one apart (0x7f0a03fb and 0x7f0a03fc), as are ch_minus and ch_minuss.
   * In each pair the name that is a prefix comes first.
   */
  public static final int ch_add = 0x7f0a03fb;
  public static final int ch_addd = 0x7f0a03fc;
  public static final int ch_minus = 0x7f0a03fd;
  public static final int ch_minuss = 0x7f0a03fe;
  public static final int chain = 0x7f0a03ff;
  public static final int chains = 0x7f0a0400;
  public static final int change_lock = 0x7f0a0401;
  public static final int channel_back = 0x7f0a0402;
  public static final int channel_container = 0x7f0a0403;
  /**
   * check_box (0x7f0a0404), check_text (0x7f0a0405) and checkbox (0x7f0a0406) are three separate
   * constants. check_box and checkbox differ only by an underscore, so picking the wrong one still
   * compiles.
   */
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
   * clContact and clCountry use uppercase at their third character. That puts both ahead of
   * clear_text, because 'C' (0x43) is less than 'e' (0x65).
   */
  public static final int clContact = 0x7f0a0411;
  public static final int clCountry = 0x7f0a0412;
  public static final int clear_text = 0x7f0a0413;
  /**
   * click_Siren (0x7f0a0414) comes before click_ac (0x7f0a0415) because uppercase 'S' is 0x53 and
   * lowercase 'a' is 0x61. Initial capitals inside a name move it ahead of all lowercase
   * neighbours.
   */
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
   * In color1 to color10 the digit in the name does not give the offset. color10 (0x7f0a0438)
   * sorts between color1 and color2 because '0' is less than '2', so color2 is color1 + 2
   * (0x7f0a0439) and color9 is color1 + 9 (0x7f0a0440). Computing colorN from color1 by adding N -
   * 1 is therefore wrong for N from 2 to 9.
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
  /**
   * color_find_dialog follows color9 because '9' (0x39) is less than '_' (0x5F). Its value is
   * 0x7f0a0440 + 1 = 0x7f0a0441.
   */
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
  /**
   * complain_dialog_close_view (0x7f0a044e) and complaint_dialog_close_view (0x7f0a045f) differ by
   * one letter and by 0x11 = 17 in value. Every complain_ name sorts ahead of every complaint_
   * name because '_' (0x5F) is less than 't' (0x74).
   */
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
  /**
   * complaint_dialog_close_view opens the complaint_ group. Each member pairs by suffix with a
   * complain_ member 17 positions lower, for example complaint_input_other_divider 0x7f0a0460
   * against complain_input_other_divider 0x7f0a0452, which is a gap of 14. So the pairs do not
   * share one fixed distance.
   */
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
  /**
   * container, content and contentPanel take 0x7f0a0475 to 0x7f0a0477. They split at the fifth
   * character, 'a' against 'e', and then contentPanel comes before content_layout because 'P' is
   * less than '_'.
   */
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
  /**
   * cs_push_setting_layout (0x7f0a0484) repeats the suffixes of c18s_push_setting_layout
   * (0x7f0a03c4). The two stems are unrelated names 0xc0 = 192 apart, so one stem's constant
   * cannot stand in for the other's.
   */
  public static final int cs_push_setting_layout = 0x7f0a0484;
  public static final int cs_push_setting_light_iv = 0x7f0a0485;
  public static final int cs_push_setting_light_layout = 0x7f0a0486;
  public static final int cs_push_setting_light_tv = 0x7f0a0487;
  public static final int cs_push_setting_siren = 0x7f0a0488;
  public static final int cs_push_setting_siren_layout = 0x7f0a0489;
  public static final int cs_setting_light_ex_tv = 0x7f0a048a;
  /**
   * csva_client_tv follows cs_setting_light_ex_tv because at the third character '_' (0x5F) is
   * less than 'v' (0x76). As a result every cs_ name ranks below every csva_ or csvs_ name.
   */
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
   * csvs_4g_ic is the first csvs_ name because '4' (0x34) is below every letter. Its value is
   * 0x7f0a0494.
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
  /**
   * The csvs_c18s_ group sits at 0x7f0a04aa to 0x7f0a04af. csvs_c18s_light_i comes before
   * csvs_c18s_light_iv because it is a prefix of it.
   */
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
   * csvs_csvs_dv_access_line has the stem csvs_ twice. It is a different field from
   * csvs_dv_access_iv, which is 0x7f0a04d2 - 0x7f0a04bb = 0x17 = 23 positions later.
   */
  public static final int csvs_csvs_dv_access_line = 0x7f0a04bb;
  public static final int csvs_delete_linear = 0x7f0a04bc;
  public static final int csvs_device_line = 0x7f0a04bd;
  /**
   * csvs_device_low_mode_ and csvs_device_work_mode_ use parallel suffixes. The low_mode group has
   * six members (0x7f0a04be to 0x7f0a04c3, one of them _tv_progress), while the work_mode group
   * has five, so the offsets inside the two groups do not line up past _tv.
   */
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
  /**
   * The csvs_dualauthentication_ names run from 0x7f0a04ca to 0x7f0a04d1. The similar
   * csvs_pwd_dualauthentication_ names sit at 0x7f0a04ea and later, because only the leading part
   * of a name decides where it is placed.
   */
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
  /**
   * csvs_rzi_line (0x7f0a04f5) ends the first contiguous run. That run spans 0x04f5 - 0x0339 + 1 =
   * 445 declarations, one for each value.
   */
  public static final int csvs_rzi_line = 0x7f0a04f5;
        /**
         * From here the indentation changes, but the field kind and the ordering rule stay the
         * same. The value is 0x0b6f - 0x04f5 = 1658 above the previous declaration, so the values
         * stay distinct and ascending even though they are not consecutive across this boundary.
         */
        public static final int ksad_splash_skip_right_view = 0x7f0a0b6f;
        /**
         * ksad_splash_slideTouchView (0x7f0a0b70), ksad_splash_slideView (0x7f0a0b71) and
         * ksad_splash_slide_actiontext (0x7f0a0b72) are ordered by 'T' (0x54), then 'V' (0x56),
         * then '_' (0x5F).
         */
        public static final int ksad_splash_slideTouchView = 0x7f0a0b70;
        public static final int ksad_splash_slideView = 0x7f0a0b71;
        public static final int ksad_splash_slide_actiontext = 0x7f0a0b72;
        public static final int ksad_splash_slide_title = 0x7f0a0b73;
        /**
         * ksad_splash_slideview_root (0x7f0a0b74) follows ksad_splash_slide_title because '_'
         * (0x5F) is less than 'v' (0x76). The lowercase slideview stem therefore lands after every
         * slide_ name, not next to slideView.
         */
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
        /**
         * ksad_video_player is 0x7f0a0ba5. The separate constant ksad_splash_video_player
         * (0x7f0a0b76) shares the suffix but has another stem, so the two are 0x2f = 47 apart.
         */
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
         * ksad_video_webView (0x7f0a0bb7) and ksad_video_webview (0x7f0a0bb8) differ only in the
         * case of one letter. Java identifiers are case-sensitive, so both are legal and hold
         * different values.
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
        /**
         * kwad_actionbar_des_text follows every ksad_ name because the second characters are 's'
         * (0x73) and 'w' (0x77). Its value is ksad_web_video_seek_bar + 1 = 0x7f0a0bc8.
         */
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
        /**
         * largeLabel is 0x7f0a0bd4 and smallLabel is 0x7f0a1094. They are 0x4c0 = 1216 apart, so
         * the pairing of their names does not show in their values.
         */
        public static final int largeLabel = 0x7f0a0bd4;
        public static final int launch_product_query = 0x7f0a0bd5;
        public static final int lay_down = 0x7f0a0bd6;
        /**
         * layout, layout1 and layout2 take 0x7f0a0bd7 to 0x7f0a0bd9. They are followed by
         * layoutRadius and layoutScanImage and only then by layout_aspect_ratio: digits come
         * first, then uppercase, then '_'.
         */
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
        /**
         * left to leftTopCrop take offsets 0 to 6 from 0x7f0a0bf0. right to rightTopCrop use the
         * same suffixes at 0x7f0a0eee to 0x7f0a0ef4, so for example rightCenter - right equals
         * leftCenter - left, which is 3. That shared offset holds only because both families have
         * exactly the same suffix set; the center family does not.
         */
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
        public static final int light_plan_tip = 0x7f0a0c00;
        public static final int light_view = 0x7f0a0c01;
        /**
         * line is 0x7f0a0c02, line1 is 0x7f0a0c03, line1_llt is 0x7f0a0c04 and line2 is
         * 0x7f0a0c05. line1_llt lands between line1 and line2 because at the fifth character '1'
         * is less than '2'. line_1 (0x7f0a0c07) is a separate field 4 above line1.
         */
        public static final int line = 0x7f0a0c02;
        public static final int line1 = 0x7f0a0c03;
        public static final int line1_llt = 0x7f0a0c04;
        public static final int line2 = 0x7f0a0c05;
        public static final int line3 = 0x7f0a0c06;
        public static final int line_1 = 0x7f0a0c07;
        public static final int line_2 = 0x7f0a0c08;
        public static final int line_3 = 0x7f0a0c09;
        public static final int line_close = 0x7f0a0c0a;
        public static final int line_highwind = 0x7f0a0c0b;
        public static final int line_lowwind = 0x7f0a0c0c;
        public static final int line_nosound = 0x7f0a0c0d;
        public static final int line_open = 0x7f0a0c0e;
        /**
         * linear opens a group that ends with linera1 (0x7f0a0c15). All linearLayout names come
         * first because "linea" sorts before "liner" ('a' is less than 'r').
         */
        public static final int linear = 0x7f0a0c0f;
        public static final int linearLayout = 0x7f0a0c10;
        public static final int linearLayout1 = 0x7f0a0c11;
        public static final int linearLayout2 = 0x7f0a0c12;
        public static final int linearLayout_l1 = 0x7f0a0c13;
        public static final int linearLayout_stopPush_lock = 0x7f0a0c14;
        public static final int linera1 = 0x7f0a0c15;
        /**
         * listMode (0x7f0a0c16), listView1 and list_delete_sensor follow the order uppercase
         * first, then '_'. listitem (0x7f0a0c20) comes last in the group because '_' (0x5F) is
         * less than 'i' (0x69).
         */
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
        /**
         * ll_4g_handadd_layout and ll_4g_pay_layout come before ll_4gbattery_layout because '_'
         * (0x5F) is less than 'b' (0x62). All three rank ahead of every ll_ name that starts with
         * a letter.
         */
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
         * ll_bootom (0x7f0a0c3a), ll_bottom (0x7f0a0c3b), ll_btn_bottom (0x7f0a0c3c) and ll_buttom
         * (0x7f0a0c3d) are four separate constants with similar names. A spelling slip among them
         * still compiles and simply picks another value.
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
        /**
         * ll_holder_2 is 0x7f0a0c4d. rl_holder_1, further down, is unrelated to it in value
         * (0x7f0a0f46), even though the suffix digits look like a sequence.
         */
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
        /**
         * loginContainer and loginZingIDForm come before login_accout because uppercase codes are
         * below '_'. login_accout must be referenced with that exact spelling.
         */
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
        /**
         * ltr is 0x7f0a0ca4 and rtl is 0x7f0a0fb7. These two short names are placed purely by
         * their letters, 'l' against 'r', not next to each other.
         */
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
        /**
         * mcf_update_rl1 (0x7f0a0cb6) is followed directly by the mcg_ group (0x7f0a0cb7 to
         * 0x7f0a0cc3). That group is a run of 13 values, since 0x0cc3 - 0x0cb7 + 1 = 13.
         */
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
        /**
         * mkvolselect, mkvolselect2 and mkvolselectcustom are one apart in that order. '2' (0x32)
         * sorts before 'c' (0x63), and the bare name comes first as the prefix.
         */
        public static final int mkvolselect = 0x7f0a0ce0;
        public static final int mkvolselect2 = 0x7f0a0ce1;
        public static final int mkvolselectcustom = 0x7f0a0ce2;
        public static final int mml_ai_discern_list = 0x7f0a0ce3;
        public static final int mobile_navigation = 0x7f0a0ce4;
        /**
         * mode0 to mode4 take 0x7f0a0ce5 to 0x7f0a0ce9. Here modeN = mode0 + N does hold for N
         * from 0 to 4, because all the suffixes are single digits; colorN and sensitive_N show
         * that this cannot be assumed once a two-digit suffix appears.
         */
        public static final int mode0 = 0x7f0a0ce5;
        public static final int mode1 = 0x7f0a0ce6;
        public static final int mode2 = 0x7f0a0ce7;
        public static final int mode3 = 0x7f0a0ce8;
        public static final int mode4 = 0x7f0a0ce9;
        /**
         * mode_auto and mode_auto_img come in pairs, and the same holds for cold, dry and hot.
         * Each _img constant is its base + 1, for example mode_cold_img = 0x7f0a0cec + 1 =
         * 0x7f0a0ced.
         */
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
        /**
         * move_push_switch (0x7f0a0cff) and move_vedio_switch (0x7f0a0d00) sit next to each other.
         * Note the spelling vedio; it is a different name from any video spelling elsewhere.
         */
        public static final int move_push_switch = 0x7f0a0cff;
        public static final int move_vedio_switch = 0x7f0a0d00;
        public static final int movein = 0x7f0a0d01;
        /**
         * ms_SwipeViewParent (0x7f0a0d02) comes before ms_action_shakeImage because 'S' (0x53) is
         * less than 'a' (0x61). An uppercase letter right after a prefix moves a name ahead of all
         * its lowercase siblings.
         */
        public static final int ms_SwipeViewParent = 0x7f0a0d02;
        public static final int ms_action_shakeImage = 0x7f0a0d03;
        public static final int ms_activity_reward_video_touch_ad_container = 0x7f0a0d04;
        /**
         * ms_activity_sdk_interstitial_adLogo and _adLogoLL are one apart at 0x7f0a0d05 and
         * 0x7f0a0d06, because the shorter name is a prefix. The whole
         * ms_activity_sdk_interstitial_ group spans 0x7f0a0d05 to 0x7f0a0d15, which is 17 names.
         */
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
         * ms_app_ver (0x7f0a0d26) ends the second contiguous run. That run spans 0x0d26 - 0x0b6f +
         * 1 = 440 declarations.
         */
        public static final int ms_app_ver = 0x7f0a0d26;
    /**
     * The indentation changes again while the rule stays the same. The value is 0x0ed5 - 0x0d26 =
     * 431 above the previous one, so the values still increase and still differ from every earlier
     * one.
     */
    public static final int regis_acc = 0x7f0a0ed5;
    public static final int register = 0x7f0a0ed6;
    public static final int register_identify_number = 0x7f0a0ed7;
    public static final int rel_rzi = 0x7f0a0ed8;
    /**
     * relativeLayout to relativeLayout_l2 run from 0x7f0a0ed9 to 0x7f0a0ee0. relativeLayout6
     * (0x7f0a0edd) and relativeLayout9 (0x7f0a0ede) are one apart in value even though their
     * suffix digits are three apart.
     */
    public static final int relativeLayout = 0x7f0a0ed9;
    public static final int relativeLayout1 = 0x7f0a0eda;
    public static final int relativeLayout2 = 0x7f0a0edb;
    public static final int relativeLayout3 = 0x7f0a0edc;
    public static final int relativeLayout6 = 0x7f0a0edd;
    public static final int relativeLayout9 = 0x7f0a0ede;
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
    /**
     * right starts a family whose offsets mirror the left family; see leftCenter for the worked
     * offsets. right_arrow (0x7f0a0ef5) follows rightTopCrop because 'T' is less than '_'.
     */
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
    /**
     * rl_ai_cry_alarm opens the rl_ai_ names that follow rl_ai_alarm2. rl_ai_descern (0x7f0a0f01)
     * and rl_ai_discern (0x7f0a0f02) differ by one letter and by one in value, so a slip between
     * them compiles and selects the wrong constant.
     */
    public static final int rl_ai_cry_alarm = 0x7f0a0f00;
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
     * rl_ai_human_alarm_sensitivity_sensitivity repeats its last word on purpose as part of the
     * name. It is the previous field + 1, at 0x7f0a0f0a.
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
    /**
     * rl_move_push, rl_move_vedio (0x7f0a0f6b), rl_move_video (0x7f0a0f6c) and rl_move_video_human
     * are all separate. The vedio and video spellings are one apart in value.
     */
    public static final int rl_move_push = 0x7f0a0f6a;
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
    /**
     * rl_paylayout1 to rl_paylayout5 take 0x7f0a0f7b to 0x7f0a0f7f. rl_paylayout_hms follows them
     * because digits sort below '_', so here the digit suffix does match the offset from
     * rl_paylayout1 plus one.
     */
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
    /**
     * rlback (0x7f0a0faa) comes after every rl_ name because the third characters are '_' (0x5F)
     * and 'b' (0x62). rlback_help and rlback_msg_notify_help follow it as prefixed extensions.
     */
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
     * scrollIndicatorDown and scrollIndicatorUp are followed by scrollView, scrollView1 and
     * scroll_container. This follows uppercase-before-'_' ordering: 'I' is 0x49 and 'V' is 0x56,
     * both below 0x5F.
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
     * seekBar (0x7f0a0ff3) and seekbar (0x7f0a0ff4) differ only in letter case, and seekbar2 comes
     * next. The names are case-sensitive, so each is its own int, and a wrong-case reference
     * compiles to a different value.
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
     * selected is 0x7f0a0fff, so the next field moves the low bits from 0x0fff to 0x1000. The
     * carry stays inside the low 16 bits, and the shared high part 0x7f0a does not change.
     */
    public static final int selected = 0x7f0a0fff;
    /**
     * sensitive_1 is 0x7f0a1000 and sensitive_10 is 0x7f0a1001, so sensitive_10 sits between _1
     * and _2 and sensitive_2 is sensitive_1 + 2. In general sensitive_N for N from 2 to 9 is
     * sensitive_1 + N, not + (N - 1).
     */
    public static final int sensitive_1 = 0x7f0a1000;
    public static final int sensitive_10 = 0x7f0a1001;
    public static final int sensitive_2 = 0x7f0a1002;
    public static final int sensitive_3 = 0x7f0a1003;
    public static final int sensitive_4 = 0x7f0a1004;
    public static final int sensitive_5 = 0x7f0a1005;
    public static final int sensitive_6 = 0x7f0a1006;
    public static final int sensitive_7 = 0x7f0a1007;
    public static final int sensitive_8 = 0x7f0a1008;
    public static final int sensitive_9 = 0x7f0a1009;
    /**
     * sensor4 (0x7f0a100a) comes before sensor_button because '4' (0x34) is less than '_' (0x5F).
     * The sensor_ names then run up to sensor_type.
     */
    public static final int sensor4 = 0x7f0a100a;
    public static final int sensor_button = 0x7f0a100b;
    public static final int sensor_dic = 0x7f0a100c;
    public static final int sensor_icon = 0x7f0a100d;
    public static final int sensor_list = 0x7f0a100e;
    /**
     * sensor_name (0x7f0a100f) and sensorname (0x7f0a1015) are six apart, and so are sensor_type
     * (0x7f0a1012) and sensortype (0x7f0a1018). All underscore forms come before the joined forms
     * because '_' is less than every lowercase letter.
     */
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
     * showimage0 to showimage3 run from 0x7f0a102f to 0x7f0a1032. The showname family has no 0
     * suffix, so showname is 0x7f0a1033 and showname1 to showname3 follow; the same
     * bare-then-1-to-3 pattern repeats for showpp and showstate.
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
     * sig_adInfo_text (0x7f0a1042) comes before sig_ad_close because 'I' (0x49) is less than '_'
     * (0x5F). The sig_ad_ names then run to sig_ad_title at 0x7f0a1055.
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
    /**
     * signal (0x7f0a1087) comes after every sig_ name because at the fourth character '_' (0x5F)
     * is less than 'n' (0x6E). sin then follows as signal + 1.
     */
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
    /**
     * smallLabel is 0x7f0a1094. For its distance from largeLabel, see the worked figure there.
     */
    public static final int smallLabel = 0x7f0a1094;
    /**
     * This is the last and highest constant at 0x7f0a1095. It is 0x1095 - 0x0339 = 3420 above the
     * first one. Every value lies between these two and below Integer.MAX_VALUE (0x7fffffff), so
     * subtracting any two constants cannot overflow an int.
     */
    public static final int small_llt_4g_status = 0x7f0a1095;
}
