/*
 * Holds integer identifiers for dimension resources as static constants. Callers pass these
 * identifiers to resource lookups; the numbers are not sizes themselves.
 */
package cm.pass.sdk;

/**
 * Because every field is a static final int, the Java compiler copies its value into any class
 * that uses it. Changing a value therefore means recompiling those classes.
 */
public final class R$dimen {
    /**
     * Values run one step apart in declaration order. For example, this field is 2131166126, the
     * next is 2131166127, and the last is 2131166151.
     */
    public static final int umcsdk_btn_height = 2131166126;
    public static final int umcsdk_capaids_margin = 2131166127;
    public static final int umcsdk_dimen_eight = 2131166128;
    public static final int umcsdk_dimen_fifteen = 2131166129;
    public static final int umcsdk_dimen_ten = 2131166130;
    public static final int umcsdk_dimen_twenty = 2131166131;
    public static final int umcsdk_font_eighteen = 2131166132;
    public static final int umcsdk_font_eleven = 2131166133;
    public static final int umcsdk_font_fourteen = 2131166134;
    public static final int umcsdk_font_seventeen = 2131166135;
    public static final int umcsdk_font_sixteen = 2131166136;
    public static final int umcsdk_font_ten = 2131166137;
    public static final int umcsdk_font_thirteen = 2131166138;
    public static final int umcsdk_font_twenteen = 2131166139;
    public static final int umcsdk_loginbtn_left = 2131166140;
    public static final int umcsdk_loginbtn_margin = 2131166141;
    public static final int umcsdk_min_width = 2131166142;
    public static final int umcsdk_mobilelogo_margin = 2131166143;
    public static final int umcsdk_padding_account = 2131166144;
    public static final int umcsdk_padding_container = 2131166145;
    public static final int umcsdk_server_checkbox_size = 2131166146;
    public static final int umcsdk_server_clause_margin = 2131166147;
    public static final int umcsdk_smscode_login_margin = 2131166148;
    public static final int umcsdk_smscode_margin = 2131166149;
    public static final int umcsdk_title_height = 2131166150;
    public static final int umcsdk_version_margin = 2131166151;

    /**
     * The private constructor blocks instantiation, so the class acts only as a namespace for its
     * constants.
     */
    private R$dimen() {
    }
}
