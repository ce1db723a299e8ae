/*
 * Holds int IDs for the color resources that views, drawables and notifications look up through
 * Android's resource APIs. Every field is a compile-time constant, so callers embed the number
 * itself and need recompiling if it changes. Names run alphabetically with the values rising
 * alongside them, and no two fields share a value.
 */
package com.lanlerel.zalo_flutter;

public final class R$color {
  public static final int androidx_core_ripple_material_light = 0x7f060023;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060024;

  public static final int back_ground_blue = 0x7f060027;

  public static final int background_btn = 0x7f060028;

  public static final int background_regis = 0x7f06002d;

  public static final int black = 0x7f06003b;

  /**
   * Pressed and unpressed states are separate IDs with adjacent values, channel_pressed 0x7f060056
   * and channel_unpressed 0x7f060057; every other _pressed/_unpressed pair below follows the same
   * pattern.
   */
  public static final int channel_pressed = 0x7f060056;

  public static final int channel_unpressed = 0x7f060057;

  public static final int com_facebook_picker_search_bar_background = 0x7f06009e;

  public static final int com_facebook_picker_search_bar_text = 0x7f06009f;

  /**
   * The three crop_ colors run consecutively, 0x7f0600af to 0x7f0600b1.
   */
  public static final int crop_shadow_color = 0x7f0600af;

  public static final int crop_shadow_wp_color = 0x7f0600b0;

  public static final int crop_wp_markers = 0x7f0600b1;

  public static final int default_screen_bg = 0x7f0600b5;

  public static final int fb_pressed = 0x7f0600f2;

  public static final int fb_unpressed = 0x7f0600f3;

  public static final int gift_code_expired_time_text_color = 0x7f060103;

  public static final int google_pressed = 0x7f060104;

  public static final int google_unpressed = 0x7f060105;

  public static final int gray = 0x7f060106;

  public static final int guest_pressed = 0x7f06010b;

  public static final int guest_unpressed = 0x7f06010c;

  public static final int light_gray_header_color = 0x7f060193;

  public static final int list_gift_code_divider = 0x7f060198;

  public static final int notification_action_color_filter = 0x7f0601f4;

  public static final int notification_icon_bg_color = 0x7f0601f5;

  public static final int notification_material_background_media_default_color = 0x7f0601f6;

  public static final int primary_text_default_material_dark = 0x7f060203;

  public static final int ripple_material_light = 0x7f060214;

  public static final int rounded_container_bg = 0x7f060215;

  public static final int rounded_container_border = 0x7f060216;

  /**
   * Dark and light variants are distinct IDs, 0x7f060218 and 0x7f060219, so choosing a theme means
   * choosing the constant.
   */
  public static final int secondary_text_default_material_dark = 0x7f060218;

  public static final int secondary_text_default_material_light = 0x7f060219;

  public static final int support_pressed = 0x7f06025d;

  public static final int support_unpressed = 0x7f06025e;

  public static final int text = 0x7f060281;

  public static final int title_grey = 0x7f060289;

  public static final int title_light_grey = 0x7f06028a;

  public static final int white = 0x7f0602fb;

  public static final int zalo_pressed = 0x7f0602fc;

  public static final int zalo_unpressed = 0x7f0602fd;

  /**
   * From here through the _blue field, six values run consecutively, 0x7f0602fe to 0x7f060303.
   */
  public static final int zalosdk_button_text = 0x7f0602fe;

  public static final int zalosdk_normal_text = 0x7f0602ff;

  public static final int zalosdk_sms_border = 0x7f060300;

  public static final int zalosdk_sms_container = 0x7f060301;

  public static final int zalosdk_white = 0x7f060302;

  public static final int zalosdk_zalo_blue = 0x7f060303;

  public static final int zing_pressed = 0x7f060304;

  public static final int zing_unpressed = 0x7f060305;

  /**
   * Private, so no instance exists; the class only groups constants.
   */
  private R$color() {}
}
