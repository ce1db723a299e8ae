/*
 * Holds Android string resource identifiers as int constants, so code can refer to a string
 * resource by field name instead of by raw number. Each field is a static final int set from a
 * literal, so it is a compile-time constant and its value is copied into any class that reads it.
 * A changed value only reaches already compiled callers once they are rebuilt.
 */
package com.yalantis.ucrop;

import androidx.annotation.StringRes;

public final class R$string {

    /**
     * The private constructor stops instantiation, so the class serves only as a namespace for its
     * static constants.
     */
    private R$string() {}

    /**
     * The StringRes annotation lets Android lint flag an int from here used where another resource
     * type is expected; it has no effect at run time.
     */
    @StringRes
    public static final int abc_action_bar_home_description = 2_131_951_620;

    /**
     * From abc_action_bar_home_description down to abc_toolbar_collapse_description, each value is
     * exactly one more than the one before, so no two fields in that run share a value.
     */
    @StringRes
    public static final int abc_action_bar_up_description = 2_131_951_621;

    @StringRes
    public static final int abc_action_menu_overflow_description = 2_131_951_622;

    @StringRes
    public static final int abc_action_mode_done = 2_131_951_623;

    @StringRes
    public static final int abc_activity_chooser_view_see_all = 2_131_951_624;

    @StringRes
    public static final int abc_activitychooserview_choose_application = 2_131_951_625;

    @StringRes
    public static final int abc_capital_off = 2_131_951_626;

    @StringRes
    public static final int abc_capital_on = 2_131_951_627;

    @StringRes
    public static final int abc_menu_alt_shortcut_label = 2_131_951_628;

    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 2_131_951_629;

    @StringRes
    public static final int abc_menu_delete_shortcut_label = 2_131_951_630;

    @StringRes
    public static final int abc_menu_enter_shortcut_label = 2_131_951_631;

    @StringRes
    public static final int abc_menu_function_shortcut_label = 2_131_951_632;

    @StringRes
    public static final int abc_menu_meta_shortcut_label = 2_131_951_633;

    @StringRes
    public static final int abc_menu_shift_shortcut_label = 2_131_951_634;

    @StringRes
    public static final int abc_menu_space_shortcut_label = 2_131_951_635;

    @StringRes
    public static final int abc_menu_sym_shortcut_label = 2_131_951_636;

    @StringRes
    public static final int abc_prepend_shortcut_label = 2_131_951_637;

    @StringRes
    public static final int abc_search_hint = 2_131_951_638;

    @StringRes
    public static final int abc_searchview_description_clear = 2_131_951_639;

    @StringRes
    public static final int abc_searchview_description_query = 2_131_951_640;

    @StringRes
    public static final int abc_searchview_description_search = 2_131_951_641;

    @StringRes
    public static final int abc_searchview_description_submit = 2_131_951_642;

    @StringRes
    public static final int abc_searchview_description_voice = 2_131_951_643;

    @StringRes
    public static final int abc_shareactionprovider_share_with = 2_131_951_644;

    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 2_131_951_645;

    @StringRes
    public static final int abc_toolbar_collapse_description = 2_131_951_646;

    /**
     * The value jumps well past the consecutive run above, and the next field is not adjacent to
     * this one either.
     */
    @StringRes
    public static final int search_menu_title = 2_131_953_989;

    @StringRes
    public static final int status_bar_notification_info_overflow = 2_131_954_461;

    @StringRes
    public static final int ucrop_crop = 2_131_954_578;

    @StringRes
    public static final int ucrop_error_input_data_is_absent = 2_131_954_579;

    @StringRes
    public static final int ucrop_label_edit_photo = 2_131_954_580;

    @StringRes
    public static final int ucrop_label_original = 2_131_954_581;

    @StringRes
    public static final int ucrop_menu_crop = 2_131_954_582;

    @StringRes
    public static final int ucrop_mutate_exception_hint = 2_131_954_583;

    @StringRes
    public static final int ucrop_rotate = 2_131_954_584;

    /**
     * This is the last of the eight ucrop fields, which run without gaps from 2_131_954_578 to
     * 2_131_954_585.
     */
    @StringRes
    public static final int ucrop_scale = 2_131_954_585;
}
