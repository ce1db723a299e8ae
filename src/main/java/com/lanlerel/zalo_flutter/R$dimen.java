/*
 * Holds int IDs for dimension resources (margins, paddings, icon sizes and text sizes) that layout
 * and drawing code reads through Android's resource lookups. Each field is a compile-time
 * constant, so referencing code embeds the number and only picks up a change once it is
 * recompiled. Names run alphabetically with the values climbing beside them, and within each name
 * prefix the values mostly form unbroken runs.
 */
package com.lanlerel.zalo_flutter;

public final class R$dimen {
  /**
   * activity_horizontal_margin and activity_vertical_margin are adjacent IDs, 0x7f070052 and
   * 0x7f070053.
   */
  public static final int activity_horizontal_margin = 0x7f070052;

  public static final int activity_vertical_margin = 0x7f070053;

  /**
   * The five bg_tooltip_ paddings are consecutive, 0x7f070068 to 0x7f07006c.
   */
  public static final int bg_tooltip_padding_bottom = 0x7f070068;

  public static final int bg_tooltip_padding_left = 0x7f070069;

  public static final int bg_tooltip_padding_right = 0x7f07006a;

  public static final int bg_tooltip_padding_top = 0x7f07006b;

  public static final int bg_tooltip_pointer_padding_bottom = 0x7f07006c;

  public static final int com_facebook_picker_place_image_size = 0x7f070074;

  /**
   * Seven compat_ fields follow without gaps, 0x7f070075 through 0x7f07007b.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f070075;

  public static final int compat_button_inset_vertical_material = 0x7f070076;

  public static final int compat_button_padding_horizontal_material = 0x7f070077;

  public static final int compat_button_padding_vertical_material = 0x7f070078;

  public static final int compat_control_corner_material = 0x7f070079;

  public static final int compat_notification_large_icon_max_height = 0x7f07007a;

  public static final int compat_notification_large_icon_max_width = 0x7f07007b;

  /**
   * crop_indicator_size, crop_min_side and crop_touch_tolerance take 0x7f070089 to 0x7f07008b.
   */
  public static final int crop_indicator_size = 0x7f070089;

  public static final int crop_min_side = 0x7f07008a;

  public static final int crop_touch_tolerance = 0x7f07008b;

  public static final int hint_y_offset = 0x7f0701a9;

  /**
   * The three login_form_ margins are consecutive, 0x7f07029b to 0x7f07029d.
   */
  public static final int login_form_margin_bottom_back_button = 0x7f07029b;

  public static final int login_form_margin_right_title_regis_acc = 0x7f07029c;

  public static final int login_form_margin_top_back_button = 0x7f07029d;

  /**
   * Fifteen notification_ dimensions follow in one run, 0x7f07034d to 0x7f07035b; 0x35b minus
   * 0x34d is 14, plus one for the first entry.
   */
  public static final int notification_action_icon_size = 0x7f07034d;

  public static final int notification_action_text_size = 0x7f07034e;

  public static final int notification_big_circle_margin = 0x7f07034f;

  public static final int notification_content_margin_start = 0x7f070350;

  public static final int notification_large_icon_height = 0x7f070351;

  public static final int notification_large_icon_width = 0x7f070352;

  public static final int notification_main_column_padding_top = 0x7f070353;

  public static final int notification_media_narrow_margin = 0x7f070354;

  public static final int notification_right_icon_size = 0x7f070355;

  public static final int notification_right_side_padding_top = 0x7f070356;

  public static final int notification_small_icon_background_padding = 0x7f070357;

  public static final int notification_small_icon_size_as_large = 0x7f070358;

  public static final int notification_subtext_size = 0x7f070359;

  public static final int notification_top_pad = 0x7f07035a;

  public static final int notification_top_pad_large_text = 0x7f07035b;

  /**
   * number_gift_code, 0x7f07035c, sits just ahead of the payment_ run.
   */
  public static final int number_gift_code = 0x7f07035c;

  /**
   * Eighteen payment_ fields run from 0x7f07035d to 0x7f07036e. The _land variants are separate
   * constants with their own IDs, for example payment_app_icon_size 0x7f07035d and
   * payment_app_icon_size_land 0x7f07035e, so the caller picks which one to read.
   */
  public static final int payment_app_icon_size = 0x7f07035d;

  public static final int payment_app_icon_size_land = 0x7f07035e;

  public static final int payment_button_submit_height = 0x7f07035f;

  public static final int payment_button_submit_text_size = 0x7f070360;

  public static final int payment_card_height = 0x7f070361;

  public static final int payment_card_height_land = 0x7f070362;

  public static final int payment_channel_icon_size = 0x7f070363;

  public static final int payment_displayInfo_padding = 0x7f070364;

  public static final int payment_group_button_submit_height = 0x7f070365;

  public static final int payment_header_landscape_width = 0x7f070366;

  public static final int payment_icon_channel_margin_right = 0x7f070367;

  public static final int payment_info_margin_left = 0x7f070368;

  public static final int payment_info_row1_text_size = 0x7f070369;

  public static final int payment_info_row1_text_size_land = 0x7f07036a;

  public static final int payment_info_row2_text_size = 0x7f07036b;

  public static final int payment_mobile_container_padding = 0x7f07036c;

  public static final int payment_save_card_label_width = 0x7f07036d;

  public static final int payment_save_card_text_size = 0x7f07036e;

  public static final int preview_margin = 0x7f070374;

  /**
   * Seven sdk_ fields are consecutive, 0x7f070376 through 0x7f07037c.
   */
  public static final int sdk_form_input_size = 0x7f070376;

  public static final int sdk_icon_channel_size = 0x7f070377;

  public static final int sdk_login_channel_padding = 0x7f070378;

  public static final int sdk_promotion_channel_size = 0x7f070379;

  public static final int sdk_row_channel_padding = 0x7f07037a;

  public static final int sdk_title_channel_margin_left = 0x7f07037b;

  public static final int sdk_title_channel_size = 0x7f07037c;

  public static final int shadow_margin = 0x7f07037e;

  /**
   * The two wp_selector_ lengths and the two outer fields close the range with four consecutive
   * values, 0x7f0703cb to 0x7f0703ce.
   */
  public static final int wp_selector_dash_length = 0x7f0703cb;

  public static final int wp_selector_off_length = 0x7f0703cc;

  public static final int zalosdk_outer01 = 0x7f0703cd;

  public static final int zalosdk_outer02 = 0x7f0703ce;

  /**
   * Private constructor keeps the class uninstantiable.
   */
  private R$dimen() {}
}
