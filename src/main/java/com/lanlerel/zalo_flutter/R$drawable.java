/*
 * Holds int IDs for drawable resources, the images, shapes, state backgrounds and icons that
 * layouts, views and notifications fetch through Android's resource APIs. Fields are compile-time
 * constants, so every referencing class embeds the number and must be recompiled to see a new one.
 * Names run in alphabetical order and each value is larger than the one before, so no ID repeats.
 * Most related names form unbroken runs of IDs, which the notes below give as ranges.
 */
package com.lanlerel.zalo_flutter;

public final class R$drawable {
  public static final int bottom_line = 0x7f0801a8;

  /**
   * camera_beta_disable and camera_beta_enable are adjacent, 0x7f08021b and 0x7f08021c; enabled
   * and disabled states are separate constants throughout the class.
   */
  public static final int camera_beta_disable = 0x7f08021b;

  public static final int camera_beta_enable = 0x7f08021c;

  public static final int check = 0x7f08029a;

  public static final int fb_dialog_close = 0x7f0804b9;

  /**
   * The nine i_ fields are consecutive, 0x7f080527 to 0x7f08052f, and include three beta states:
   * i_beta, i_beta_disable and i_beta_enable.
   */
  public static final int i_back2 = 0x7f080527;

  public static final int i_beta = 0x7f080528;

  public static final int i_beta_disable = 0x7f080529;

  public static final int i_beta_enable = 0x7f08052a;

  public static final int i_check2 = 0x7f08052b;

  public static final int i_close = 0x7f08052c;

  public static final int i_done = 0x7f08052d;

  public static final int i_next2 = 0x7f08052e;

  public static final int i_phone = 0x7f08052f;

  public static final int ic_arrow = 0x7f08053e;

  public static final int ic_checked = 0x7f080570;

  public static final int ic_close_web = 0x7f080575;

  public static final int ic_email = 0x7f080580;

  public static final int ic_id = 0x7f08058f;

  public static final int ic_lock = 0x7f08059a;

  /**
   * ic_play, 0x7f0805c9, stands apart from the four suffixed play icons that follow, 0x7f0805cc to
   * 0x7f0805cf.
   */
  public static final int ic_play = 0x7f0805c9;

  public static final int ic_play_fb = 0x7f0805cc;

  public static final int ic_play_google = 0x7f0805cd;

  public static final int ic_play_zalo = 0x7f0805ce;

  public static final int ic_play_zing = 0x7f0805cf;

  public static final int ic_protect = 0x7f0805f1;

  /**
   * ic_uncheck and ic_checked are not neighbours (0x7f080653 versus 0x7f080570), because IDs
   * follow name order rather than meaning.
   */
  public static final int ic_uncheck = 0x7f080653;

  public static final int ic_user = 0x7f080655;

  public static final int ic_warning = 0x7f08065f;

  /**
   * The five ico_ fields are consecutive, 0x7f080673 to 0x7f080677, with ico_info and
   * ico_info_disabled adjacent.
   */
  public static final int ico_border = 0x7f080673;

  public static final int ico_camera = 0x7f080674;

  public static final int ico_info = 0x7f080675;

  public static final int ico_info_disabled = 0x7f080676;

  public static final int ico_support = 0x7f080677;

  /**
   * normal_state, 0x7f0808de, is followed by eleven notification_ drawables at 0x7f0808df to
   * 0x7f0808e9 and by notify_panel_notification_icon_bg at 0x7f0808ea.
   */
  public static final int normal_state = 0x7f0808de;

  public static final int notification_action_background = 0x7f0808df;

  public static final int notification_bg = 0x7f0808e0;

  public static final int notification_bg_low = 0x7f0808e1;

  public static final int notification_bg_low_normal = 0x7f0808e2;

  public static final int notification_bg_low_pressed = 0x7f0808e3;

  public static final int notification_bg_normal = 0x7f0808e4;

  public static final int notification_bg_normal_pressed = 0x7f0808e5;

  public static final int notification_icon_background = 0x7f0808e6;

  public static final int notification_template_icon_bg = 0x7f0808e7;

  public static final int notification_template_icon_low_bg = 0x7f0808e8;

  public static final int notification_tile_bg = 0x7f0808e9;

  public static final int notify_panel_notification_icon_bg = 0x7f0808ea;

  public static final int quickcontact_drop_shadow = 0x7f080946;

  public static final int radio_button = 0x7f080947;

  public static final int round_text_view = 0x7f080955;

  public static final int rounded_frame = 0x7f080956;

  /**
   * selected_state, 0x7f0809b1, is far from normal_state, 0x7f0808de, because the two names sort
   * apart.
   */
  public static final int selected_state = 0x7f0809b1;

  public static final int selector_items_country_background = 0x7f0809b3;

  public static final int shadow = 0x7f0809d9;

  public static final int switch_off = 0x7f080b7e;

  /**
   * Six tooltip_ drawables: the arrows are adjacent, 0x7f080b9c and 0x7f080b9d, and each frame has
   * a plain and a _b form with adjacent IDs, 0x7f080b9e/0x7f080b9f and 0x7f080ba2/0x7f080ba3.
   */
  public static final int tooltip_arrow_down = 0x7f080b9c;

  public static final int tooltip_arrow_up = 0x7f080b9d;

  public static final int tooltip_bottom_frame = 0x7f080b9e;

  public static final int tooltip_bottom_frame_b = 0x7f080b9f;

  public static final int tooltip_top_frame = 0x7f080ba2;

  public static final int tooltip_top_frame_b = 0x7f080ba3;

  public static final int transparent = 0x7f080ba5;

  /**
   * This field, 0x7f080cd9, sorts just before the prefixed block that follows and takes the ID
   * immediately below it.
   */
  public static final int zalo_regis_rounded = 0x7f080cd9;

  /**
   * From here to the end of the class every field is consecutive, 0x7f080cda through 0x7f080d21;
   * 0xd21 minus 0xcda is 71, so the block holds 72 IDs.
   */
  public static final int zalosdk_app_avatar_border = 0x7f080cda;

  public static final int zalosdk_autofill_top_left = 0x7f080cdb;

  public static final int zalosdk_autofill_top_right = 0x7f080cdc;

  public static final int zalosdk_background_dark_grey_stroke_no_corner_4 = 0x7f080cdd;

  public static final int zalosdk_background_grey_stroke_grey_corner_4 = 0x7f080cde;

  public static final int zalosdk_background_rectangle_corner_blue_background = 0x7f080cdf;

  public static final int zalosdk_background_rectangle_corner_blue_background_20 = 0x7f080ce0;

  public static final int zalosdk_background_rectangle_corner_no_background = 0x7f080ce1;

  public static final int zalosdk_background_white = 0x7f080ce2;

  public static final int zalosdk_background_white_stroke_grey_corner_4 = 0x7f080ce3;

  public static final int zalosdk_background_white_stroke_no_corner_4 = 0x7f080ce4;

  /**
   * The numbered borders don't map to base plus number: border00 is 0x7f080ce5 and border01 is
   * 0x7f080ce6, but border01_0 takes 0x7f080ce7, which pushes border02 to 0x7f080ce8 and border20
   * to 0x7f080cfa.
   */
  public static final int zalosdk_border00 = 0x7f080ce5;

  public static final int zalosdk_border01 = 0x7f080ce6;

  public static final int zalosdk_border01_0 = 0x7f080ce7;

  public static final int zalosdk_border02 = 0x7f080ce8;

  public static final int zalosdk_border03 = 0x7f080ce9;

  public static final int zalosdk_border04 = 0x7f080cea;

  public static final int zalosdk_border05 = 0x7f080ceb;

  public static final int zalosdk_border06 = 0x7f080cec;

  public static final int zalosdk_border07 = 0x7f080ced;

  public static final int zalosdk_border08 = 0x7f080cee;

  public static final int zalosdk_border09 = 0x7f080cef;

  public static final int zalosdk_border10 = 0x7f080cf0;

  public static final int zalosdk_border11 = 0x7f080cf1;

  public static final int zalosdk_border12 = 0x7f080cf2;

  public static final int zalosdk_border13 = 0x7f080cf3;

  public static final int zalosdk_border14 = 0x7f080cf4;

  public static final int zalosdk_border15 = 0x7f080cf5;

  public static final int zalosdk_border16 = 0x7f080cf6;

  public static final int zalosdk_border17 = 0x7f080cf7;

  public static final int zalosdk_border18 = 0x7f080cf8;

  public static final int zalosdk_border19 = 0x7f080cf9;

  public static final int zalosdk_border20 = 0x7f080cfa;

  /**
   * The four border_bottom variants run 0x7f080cfb to 0x7f080cfe.
   */
  public static final int zalosdk_border_bottom = 0x7f080cfb;

  public static final int zalosdk_border_bottom_corner = 0x7f080cfc;

  public static final int zalosdk_border_bottom_left = 0x7f080cfd;

  public static final int zalosdk_border_bottom_right = 0x7f080cfe;

  public static final int zalosdk_border_display_description = 0x7f080cff;

  /**
   * The percentages live only in the names; the three partial-transparency borders are simply
   * consecutive IDs, 0x7f080d00 to 0x7f080d02.
   */
  public static final int zalosdk_border_rectangle_no_corner_partial_transparent_12_percent = 0x7f080d00;

  public static final int zalosdk_border_rectangle_no_corner_partial_transparent_31_percent = 0x7f080d01;

  public static final int zalosdk_border_rectangle_no_corner_partial_transparent_44_percent = 0x7f080d02;

  /**
   * Hide and show buttons are adjacent IDs, 0x7f080d03 and 0x7f080d04.
   */
  public static final int zalosdk_btn_hide = 0x7f080d03;

  public static final int zalosdk_btn_show = 0x7f080d04;

  public static final int zalosdk_button00 = 0x7f080d05;

  public static final int zalosdk_button01 = 0x7f080d06;

  public static final int zalosdk_cancel = 0x7f080d07;

  public static final int zalosdk_exit = 0x7f080d08;

  public static final int zalosdk_fb = 0x7f080d09;

  public static final int zalosdk_google = 0x7f080d0a;

  public static final int zalosdk_guest = 0x7f080d0b;

  /**
   * Seven ic_ icons, alert through wallet, run 0x7f080d0c through 0x7f080d12.
   */
  public static final int zalosdk_ic_alert = 0x7f080d0c;

  public static final int zalosdk_ic_fail = 0x7f080d0d;

  public static final int zalosdk_ic_launcher = 0x7f080d0e;

  public static final int zalosdk_ic_select = 0x7f080d0f;

  public static final int zalosdk_ic_success = 0x7f080d10;

  public static final int zalosdk_ic_unknown = 0x7f080d11;

  public static final int zalosdk_ic_wallet = 0x7f080d12;

  public static final int zalosdk_icon_back_arrow = 0x7f080d13;

  public static final int zalosdk_icon_next = 0x7f080d14;

  public static final int zalosdk_icon_pencil = 0x7f080d15;

  public static final int zalosdk_icon_x = 0x7f080d16;

  public static final int zalosdk_plus = 0x7f080d17;

  public static final int zalosdk_progress = 0x7f080d18;

  /**
   * The normal and selected radio button states are adjacent, 0x7f080d19 and 0x7f080d1a, and
   * separate from radio_button at 0x7f080947.
   */
  public static final int zalosdk_radio_button_normal = 0x7f080d19;

  public static final int zalosdk_radio_button_selected = 0x7f080d1a;

  /**
   * Avatar overlay and placeholder are adjacent, 0x7f080d1b and 0x7f080d1c.
   */
  public static final int zalosdk_register_avatar_overlay = 0x7f080d1b;

  public static final int zalosdk_register_avatar_placeholder = 0x7f080d1c;

  public static final int zalosdk_support = 0x7f080d1d;

  public static final int zalosdk_togglebutton_background = 0x7f080d1e;

  public static final int zalosdk_white_border_rectangle_corner_partial_transparent = 0x7f080d1f;

  public static final int zalosdk_zalo = 0x7f080d20;

  public static final int zalosdk_zing = 0x7f080d21;

  /**
   * Private constructor: the class is a namespace for constants and is never instantiated.
   */
  private R$drawable() {}
}
