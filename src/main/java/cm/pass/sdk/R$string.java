/*
 * Holds integer identifiers for string resources as static constants. Code passes them to resource
 * lookups to get the text, rather than using the numbers themselves.
 */
package cm.pass.sdk;

public final class R$string {
    /**
     * Each value is a compile-time constant, so classes that reference it keep a copy of the
     * number itself. Edit these values only together with recompiling every user.
     */
    public static final int umcsdk_account_login = 2131954836;
    public static final int umcsdk_account_name = 2131954837;
    public static final int umcsdk_auto_login = 2131954838;
    public static final int umcsdk_auto_login_ing = 2131954839;
    public static final int umcsdk_capability = 2131954840;
    public static final int umcsdk_capaids_text = 2131954841;
    /**
     * Values ascend in declaration order but not always by one. The field before this one is
     * 2131954841, while this one is 2131954843, so no identifier here is 2131954842.
     */
    public static final int umcsdk_cmcc_wap = 2131954843;
    public static final int umcsdk_cmcc_wifi = 2131954844;
    public static final int umcsdk_get = 2131954845;
    public static final int umcsdk_get_sms_code = 2131954846;
    public static final int umcsdk_getphonenumber_timeout = 2131954847;
    public static final int umcsdk_getsmscode_failure = 2131954848;
    public static final int umcsdk_hint_passwd = 2131954849;
    public static final int umcsdk_hint_username = 2131954850;
    public static final int umcsdk_local_mobile = 2131954851;
    public static final int umcsdk_login = 2131954852;
    public static final int umcsdk_login_account_info_expire = 2131954853;
    public static final int umcsdk_login_failure = 2131954854;
    public static final int umcsdk_login_ing = 2131954855;
    public static final int umcsdk_login_limit = 2131954856;
    public static final int umcsdk_login_other_number = 2131954857;
    public static final int umcsdk_login_owner_number = 2131954858;
    public static final int umcsdk_login_success = 2131954859;
    public static final int umcsdk_network_error = 2131954860;
    public static final int umcsdk_oauth_version_name = 2131954861;
    public static final int umcsdk_openapi_error = 2131954862;
    public static final int umcsdk_other_wap = 2131954863;
    public static final int umcsdk_other_wifi = 2131954864;
    public static final int umcsdk_permission = 2131954865;
    public static final int umcsdk_permission_no = 2131954866;
    public static final int umcsdk_permission_ok = 2131954867;
    public static final int umcsdk_permission_tips = 2131954868;
    public static final int umcsdk_phonenumber_failure = 2131954869;
    public static final int umcsdk_pref_about = 2131954870;
    public static final int umcsdk_pref_item1 = 2131954871;
    public static final int umcsdk_pref_item2 = 2131954872;
    public static final int umcsdk_pref_value1 = 2131954873;
    public static final int umcsdk_pref_value2 = 2131954874;
    public static final int umcsdk_sms_login = 2131954875;
    public static final int umcsdk_smscode_error = 2131954876;
    public static final int umcsdk_smscode_wait_time = 2131954877;
    public static final int umcsdk_smslogin_failure = 2131954878;
    public static final int umcsdk_sure = 2131954879;
    public static final int umcsdk_switch_account = 2131954880;
    public static final int umcsdk_verify_identity = 2131954881;
    /**
     * This last field has the highest value in the class, 2131954882. Add any new field here in
     * the same ascending order.
     */
    public static final int umcsdk_version_name = 2131954882;

    /**
     * The private constructor prevents instances, so the class only groups its constants.
     */
    private R$string() {
    }
}
