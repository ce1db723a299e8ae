/*
 * Maps names to fixed int ids through public static final int fields and nothing else, so callers
 * read a field such as smssdk_ok and pass the number on. No method computes or checks anything, no
 * state changes, and no call order applies. Because each field is a compile-time constant, javac
 * copies its value into every class that reads it, so a class compiled against an older copy keeps
 * the old number until it is rebuilt. Fields run in alphabetical order, and their values rise in
 * that same order but skip numbers in several places.
 */
package com.dorvelin.app_provider;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside; the fields are read statically, as in R$string.abc_search_hint.
 */
public final class R$string
{
	/**
	 * Private and empty, so no instance is ever needed or made; every member is static, and
	 * removing this would only let callers create useless objects.
	 */
	private R$string()
	{
	}

	/**
	 * The abc_ entries run from 2131951620 to 2131951646, but the run is not contiguous:
	 * abc_capital_on is 2131951627 and the next field, abc_search_hint, is 2131951638, so the ten
	 * numbers between have no field in this class.
	 */
	public static final int abc_action_bar_home_description = 2131951620;
	public static final int abc_action_bar_up_description = 2131951621;
	public static final int abc_action_menu_overflow_description = 2131951622;
	public static final int abc_action_mode_done = 2131951623;
	public static final int abc_activity_chooser_view_see_all = 2131951624;
	public static final int abc_activitychooserview_choose_application = 2131951625;
	/**
	 * abc_capital_off and abc_capital_on hold consecutive values, 2131951626 and 2131951627,
	 * following the alphabetical order of their names rather than any on and off pairing.
	 */
	public static final int abc_capital_off = 2131951626;
	public static final int abc_capital_on = 2131951627;
	/**
	 * The jump from 2131951627 to 2131951638 means an id cannot be found by adding an offset to a
	 * neighbouring field; always read the named constant.
	 */
	public static final int abc_search_hint = 2131951638;
	public static final int abc_searchview_description_clear = 2131951639;
	public static final int abc_searchview_description_query = 2131951640;
	public static final int abc_searchview_description_search = 2131951641;
	public static final int abc_searchview_description_submit = 2131951642;
	public static final int abc_searchview_description_voice = 2131951643;
	public static final int abc_shareactionprovider_share_with = 2131951644;
	public static final int abc_shareactionprovider_share_with_application = 2131951645;
	public static final int abc_toolbar_collapse_description = 2131951646;
	/**
	 * app_name jumps to 2131951979, more than three hundred above abc_toolbar_collapse_description
	 * at 2131951646, so values here are not packed densely.
	 */
	public static final int app_name = 2131951979;
	/**
	 * The three ct_account_ fields hold consecutive values, 2131952319 to 2131952321, in the
	 * alphabetical order of their names.
	 */
	public static final int ct_account_auth_custom_privacy_text = 2131952319;
	public static final int ct_account_auth_privacy_text = 2131952320;
	public static final int ct_account_brand_text = 2131952321;
	/**
	 * search_menu_title sits alone at 2131953841, between the ct_account_ block and the smssdk_
	 * block, again with a wide gap on both sides.
	 */
	public static final int search_menu_title = 2131953841;
	/**
	 * The smssdk_ block is the largest run here and is contiguous from 2131954291 through
	 * 2131954517 with no skipped numbers, so inside it each field is exactly one above the
	 * previous one in alphabetical order.
	 */
	public static final int smssdk_add_contact = 2131954291;
	public static final int smssdk_authorize_dialog_accept = 2131954292;
	public static final int smssdk_authorize_dialog_reject = 2131954293;
	public static final int smssdk_authorize_dialog_title = 2131954294;
	public static final int smssdk_authorize_msg_sms = 2131954295;
	public static final int smssdk_back = 2131954296;
	public static final int smssdk_bind_profile = 2131954297;
	public static final int smssdk_cancel = 2131954298;
	public static final int smssdk_choice_invite_phones = 2131954299;
	public static final int smssdk_choose_country = 2131954300;
	public static final int smssdk_close_identify_page_dialog = 2131954301;
	public static final int smssdk_confirm = 2131954302;
	public static final int smssdk_contacts_in_app = 2131954303;
	public static final int smssdk_contacts_out_app = 2131954304;
	public static final int smssdk_contacts_phones = 2131954305;
	public static final int smssdk_country = 2131954306;
	public static final int smssdk_country_not_support_currently = 2131954307;
	/**
	 * The smssdk_error_desc_ fields carry a three-digit numeric suffix and run from 2131954308 for
	 * 206 to 2131954388 for 619, which is 81 numbered entries; the suffixes are not continuous,
	 * since numbers such as 409, 479, 480, 488 and 509 have no field, so a lookup by suffix must
	 * handle a missing name.
	 */
	public static final int smssdk_error_desc_206 = 2131954308;
	public static final int smssdk_error_desc_400 = 2131954309;
	public static final int smssdk_error_desc_401 = 2131954310;
	public static final int smssdk_error_desc_402 = 2131954311;
	public static final int smssdk_error_desc_403 = 2131954312;
	public static final int smssdk_error_desc_404 = 2131954313;
	public static final int smssdk_error_desc_405 = 2131954314;
	public static final int smssdk_error_desc_406 = 2131954315;
	public static final int smssdk_error_desc_407 = 2131954316;
	public static final int smssdk_error_desc_408 = 2131954317;
	public static final int smssdk_error_desc_418 = 2131954318;
	public static final int smssdk_error_desc_419 = 2131954319;
	public static final int smssdk_error_desc_420 = 2131954320;
	public static final int smssdk_error_desc_450 = 2131954321;
	public static final int smssdk_error_desc_451 = 2131954322;
	public static final int smssdk_error_desc_452 = 2131954323;
	public static final int smssdk_error_desc_453 = 2131954324;
	public static final int smssdk_error_desc_454 = 2131954325;
	public static final int smssdk_error_desc_455 = 2131954326;
	public static final int smssdk_error_desc_456 = 2131954327;
	public static final int smssdk_error_desc_457 = 2131954328;
	public static final int smssdk_error_desc_458 = 2131954329;
	public static final int smssdk_error_desc_459 = 2131954330;
	public static final int smssdk_error_desc_460 = 2131954331;
	public static final int smssdk_error_desc_461 = 2131954332;
	public static final int smssdk_error_desc_462 = 2131954333;
	public static final int smssdk_error_desc_463 = 2131954334;
	public static final int smssdk_error_desc_464 = 2131954335;
	public static final int smssdk_error_desc_465 = 2131954336;
	public static final int smssdk_error_desc_466 = 2131954337;
	public static final int smssdk_error_desc_467 = 2131954338;
	public static final int smssdk_error_desc_468 = 2131954339;
	public static final int smssdk_error_desc_469 = 2131954340;
	public static final int smssdk_error_desc_470 = 2131954341;
	public static final int smssdk_error_desc_471 = 2131954342;
	public static final int smssdk_error_desc_472 = 2131954343;
	public static final int smssdk_error_desc_473 = 2131954344;
	public static final int smssdk_error_desc_474 = 2131954345;
	public static final int smssdk_error_desc_475 = 2131954346;
	public static final int smssdk_error_desc_476 = 2131954347;
	public static final int smssdk_error_desc_477 = 2131954348;
	public static final int smssdk_error_desc_478 = 2131954349;
	/**
	 * The suffix jumps from 478 to 481 while the value only goes from 2131954349 to 2131954350, so
	 * the id cannot be computed from the suffix number itself.
	 */
	public static final int smssdk_error_desc_481 = 2131954350;
	public static final int smssdk_error_desc_482 = 2131954351;
	public static final int smssdk_error_desc_483 = 2131954352;
	public static final int smssdk_error_desc_484 = 2131954353;
	public static final int smssdk_error_desc_485 = 2131954354;
	public static final int smssdk_error_desc_486 = 2131954355;
	public static final int smssdk_error_desc_487 = 2131954356;
	public static final int smssdk_error_desc_489 = 2131954357;
	public static final int smssdk_error_desc_500 = 2131954358;
	public static final int smssdk_error_desc_501 = 2131954359;
	public static final int smssdk_error_desc_502 = 2131954360;
	public static final int smssdk_error_desc_503 = 2131954361;
	public static final int smssdk_error_desc_504 = 2131954362;
	public static final int smssdk_error_desc_505 = 2131954363;
	public static final int smssdk_error_desc_506 = 2131954364;
	public static final int smssdk_error_desc_507 = 2131954365;
	public static final int smssdk_error_desc_508 = 2131954366;
	public static final int smssdk_error_desc_510 = 2131954367;
	public static final int smssdk_error_desc_511 = 2131954368;
	public static final int smssdk_error_desc_600 = 2131954369;
	public static final int smssdk_error_desc_601 = 2131954370;
	public static final int smssdk_error_desc_602 = 2131954371;
	public static final int smssdk_error_desc_603 = 2131954372;
	public static final int smssdk_error_desc_604 = 2131954373;
	public static final int smssdk_error_desc_605 = 2131954374;
	public static final int smssdk_error_desc_606 = 2131954375;
	public static final int smssdk_error_desc_607 = 2131954376;
	public static final int smssdk_error_desc_608 = 2131954377;
	public static final int smssdk_error_desc_609 = 2131954378;
	public static final int smssdk_error_desc_610 = 2131954379;
	public static final int smssdk_error_desc_611 = 2131954380;
	public static final int smssdk_error_desc_612 = 2131954381;
	public static final int smssdk_error_desc_613 = 2131954382;
	public static final int smssdk_error_desc_614 = 2131954383;
	public static final int smssdk_error_desc_615 = 2131954384;
	public static final int smssdk_error_desc_616 = 2131954385;
	public static final int smssdk_error_desc_617 = 2131954386;
	public static final int smssdk_error_desc_618 = 2131954387;
	public static final int smssdk_error_desc_619 = 2131954388;
	/**
	 * smssdk_error_desc_server_busy, at 2131954389, has no numeric suffix and no matching
	 * smssdk_error_detail_ field, so code pairing desc and detail entries by suffix finds nothing
	 * for it.
	 */
	public static final int smssdk_error_desc_server_busy = 2131954389;
	/**
	 * Each smssdk_error_detail_ field has the same suffix set as the numbered smssdk_error_desc_
	 * fields, and its value is exactly 82 higher; for example desc_206 is 2131954308 and
	 * detail_206 is 2131954390, and desc_619 is 2131954388 while detail_619 is 2131954470. The
	 * offset comes only from the alphabetical layout shown here, so reading each name directly is
	 * the dependable way.
	 */
	public static final int smssdk_error_detail_206 = 2131954390;
	public static final int smssdk_error_detail_400 = 2131954391;
	public static final int smssdk_error_detail_401 = 2131954392;
	public static final int smssdk_error_detail_402 = 2131954393;
	public static final int smssdk_error_detail_403 = 2131954394;
	public static final int smssdk_error_detail_404 = 2131954395;
	public static final int smssdk_error_detail_405 = 2131954396;
	public static final int smssdk_error_detail_406 = 2131954397;
	public static final int smssdk_error_detail_407 = 2131954398;
	public static final int smssdk_error_detail_408 = 2131954399;
	public static final int smssdk_error_detail_418 = 2131954400;
	public static final int smssdk_error_detail_419 = 2131954401;
	public static final int smssdk_error_detail_420 = 2131954402;
	public static final int smssdk_error_detail_450 = 2131954403;
	public static final int smssdk_error_detail_451 = 2131954404;
	public static final int smssdk_error_detail_452 = 2131954405;
	public static final int smssdk_error_detail_453 = 2131954406;
	public static final int smssdk_error_detail_454 = 2131954407;
	public static final int smssdk_error_detail_455 = 2131954408;
	public static final int smssdk_error_detail_456 = 2131954409;
	public static final int smssdk_error_detail_457 = 2131954410;
	public static final int smssdk_error_detail_458 = 2131954411;
	public static final int smssdk_error_detail_459 = 2131954412;
	public static final int smssdk_error_detail_460 = 2131954413;
	public static final int smssdk_error_detail_461 = 2131954414;
	public static final int smssdk_error_detail_462 = 2131954415;
	public static final int smssdk_error_detail_463 = 2131954416;
	public static final int smssdk_error_detail_464 = 2131954417;
	public static final int smssdk_error_detail_465 = 2131954418;
	public static final int smssdk_error_detail_466 = 2131954419;
	public static final int smssdk_error_detail_467 = 2131954420;
	public static final int smssdk_error_detail_468 = 2131954421;
	public static final int smssdk_error_detail_469 = 2131954422;
	public static final int smssdk_error_detail_470 = 2131954423;
	public static final int smssdk_error_detail_471 = 2131954424;
	public static final int smssdk_error_detail_472 = 2131954425;
	public static final int smssdk_error_detail_473 = 2131954426;
	public static final int smssdk_error_detail_474 = 2131954427;
	public static final int smssdk_error_detail_475 = 2131954428;
	public static final int smssdk_error_detail_476 = 2131954429;
	public static final int smssdk_error_detail_477 = 2131954430;
	public static final int smssdk_error_detail_478 = 2131954431;
	public static final int smssdk_error_detail_481 = 2131954432;
	public static final int smssdk_error_detail_482 = 2131954433;
	public static final int smssdk_error_detail_483 = 2131954434;
	public static final int smssdk_error_detail_484 = 2131954435;
	public static final int smssdk_error_detail_485 = 2131954436;
	public static final int smssdk_error_detail_486 = 2131954437;
	public static final int smssdk_error_detail_487 = 2131954438;
	public static final int smssdk_error_detail_489 = 2131954439;
	public static final int smssdk_error_detail_500 = 2131954440;
	public static final int smssdk_error_detail_501 = 2131954441;
	public static final int smssdk_error_detail_502 = 2131954442;
	public static final int smssdk_error_detail_503 = 2131954443;
	public static final int smssdk_error_detail_504 = 2131954444;
	public static final int smssdk_error_detail_505 = 2131954445;
	public static final int smssdk_error_detail_506 = 2131954446;
	public static final int smssdk_error_detail_507 = 2131954447;
	public static final int smssdk_error_detail_508 = 2131954448;
	public static final int smssdk_error_detail_510 = 2131954449;
	public static final int smssdk_error_detail_511 = 2131954450;
	public static final int smssdk_error_detail_600 = 2131954451;
	public static final int smssdk_error_detail_601 = 2131954452;
	public static final int smssdk_error_detail_602 = 2131954453;
	public static final int smssdk_error_detail_603 = 2131954454;
	public static final int smssdk_error_detail_604 = 2131954455;
	public static final int smssdk_error_detail_605 = 2131954456;
	public static final int smssdk_error_detail_606 = 2131954457;
	public static final int smssdk_error_detail_607 = 2131954458;
	public static final int smssdk_error_detail_608 = 2131954459;
	public static final int smssdk_error_detail_609 = 2131954460;
	public static final int smssdk_error_detail_610 = 2131954461;
	public static final int smssdk_error_detail_611 = 2131954462;
	public static final int smssdk_error_detail_612 = 2131954463;
	public static final int smssdk_error_detail_613 = 2131954464;
	public static final int smssdk_error_detail_614 = 2131954465;
	public static final int smssdk_error_detail_615 = 2131954466;
	public static final int smssdk_error_detail_616 = 2131954467;
	public static final int smssdk_error_detail_617 = 2131954468;
	public static final int smssdk_error_detail_618 = 2131954469;
	public static final int smssdk_error_detail_619 = 2131954470;
	/**
	 * After the detail block the remaining smssdk_ fields continue one apart from 2131954471 to
	 * 2131954517, still in alphabetical order; spellings such as frequentlly, regist and
	 * virificaition are the real field names and must be used exactly as written.
	 */
	public static final int smssdk_get_phone_verifycode_today_frequentlly = 2131954471;
	public static final int smssdk_get_verifycode_frequentlly = 2131954472;
	public static final int smssdk_i_know = 2131954473;
	public static final int smssdk_identify_code = 2131954474;
	public static final int smssdk_identify_fail = 2131954475;
	public static final int smssdk_identify_num_page_resend = 2131954476;
	public static final int smssdk_identify_success = 2131954477;
	public static final int smssdk_input_phone = 2131954478;
	public static final int smssdk_invite = 2131954479;
	public static final int smssdk_invite_content = 2131954480;
	public static final int smssdk_invite_friend = 2131954481;
	public static final int smssdk_label_phone = 2131954482;
	/**
	 * smssdk_label_phone and smssdk_label_phone2 are separate constants with separate values,
	 * 2131954482 and 2131954483, so neither can stand in for the other.
	 */
	public static final int smssdk_label_phone2 = 2131954483;
	public static final int smssdk_make_sure_country_mobile = 2131954484;
	public static final int smssdk_make_sure_mobile_detail = 2131954485;
	public static final int smssdk_make_sure_mobile_num = 2131954486;
	public static final int smssdk_make_sure_send_sounds = 2131954487;
	public static final int smssdk_msg_profile_empty = 2131954488;
	public static final int smssdk_my_profile = 2131954489;
	public static final int smssdk_network_error = 2131954490;
	public static final int smssdk_next = 2131954491;
	public static final int smssdk_ok = 2131954492;
	public static final int smssdk_pick_avatar = 2131954493;
	public static final int smssdk_rebind_profile = 2131954494;
	public static final int smssdk_receive_msg = 2131954495;
	public static final int smssdk_regist = 2131954496;
	public static final int smssdk_resend_identify_code = 2131954497;
	public static final int smssdk_search = 2131954498;
	public static final int smssdk_search_contact = 2131954499;
	public static final int smssdk_selected = 2131954500;
	public static final int smssdk_send_invitation = 2131954501;
	public static final int smssdk_send_mobile_detail = 2131954502;
	public static final int smssdk_send_sounds = 2131954503;
	public static final int smssdk_send_sounds_identify_code = 2131954504;
	public static final int smssdk_send_sounds_success = 2131954505;
	public static final int smssdk_smart_verify_already = 2131954506;
	public static final int smssdk_smart_verify_tips = 2131954507;
	public static final int smssdk_submit = 2131954508;
	public static final int smssdk_unreceive_identify_code = 2131954509;
	public static final int smssdk_user_info_submited = 2131954510;
	public static final int smssdk_virificaition_code_sent = 2131954511;
	public static final int smssdk_virificaition_code_wrong = 2131954512;
	public static final int smssdk_voice_code = 2131954513;
	public static final int smssdk_wait = 2131954514;
	public static final int smssdk_write_identify_code = 2131954515;
	public static final int smssdk_write_mobile_phone = 2131954516;
	public static final int smssdk_write_right_mobile_phone = 2131954517;
	/**
	 * status_bar_notification_info_overflow sits alone at 2131954552, with gaps both after
	 * smssdk_write_right_mobile_phone and before the umcsdk_ block.
	 */
	public static final int status_bar_notification_info_overflow = 2131954552;
	/**
	 * The umcsdk_ block runs from 2131954836 to 2131954882 and is contiguous except for one hole:
	 * umcsdk_capaids_text is 2131954841 and umcsdk_cmcc_wap is 2131954843, so 2131954842 has no
	 * field here.
	 */
	public static final int umcsdk_account_login = 2131954836;
	public static final int umcsdk_account_name = 2131954837;
	public static final int umcsdk_auto_login = 2131954838;
	public static final int umcsdk_auto_login_ing = 2131954839;
	public static final int umcsdk_capability = 2131954840;
	public static final int umcsdk_capaids_text = 2131954841;
	/**
	 * The numbers after the skipped value continue one apart from 2131954843, so every umcsdk_
	 * field from here to the end is one above the previous field.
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
	 * umcsdk_version_name, at 2131954882, is the highest value and the last field; any new field
	 * has to keep the alphabetical and rising order only if callers rely on it, since nothing in
	 * this class enforces that order.
	 */
	public static final int umcsdk_version_name = 2131954882;
}
