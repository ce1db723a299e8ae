package com.seldenix.ssp.multi.ad;

public final class R {
    private R() {}

    public static final class attr {
        public static final int hx_clip_background = 0x7f040202;
        public static final int hx_clip_padding = 0x7f040203;
        public static final int hx_cornerRadius = 0x7f040204;
        public static final int hx_placeholderBackgroundColor = 0x7f040205;
        public static final int hx_placeholderText = 0x7f040206;
        public static final int hx_placeholderTextColor = 0x7f040207;
        public static final int hx_placeholderTextSize = 0x7f040208;
        public static final int hx_round_as_circle = 0x7f040209;
        public static final int hx_round_corner = 0x7f04020a;
        public static final int hx_round_corner_bottom_left = 0x7f04020b;
        public static final int hx_round_corner_bottom_right = 0x7f04020c;
        public static final int hx_round_corner_top_left = 0x7f04020d;
        public static final int hx_round_corner_top_right = 0x7f04020e;
        public static final int hx_round_stroke_color = 0x7f04020f;
        public static final int hx_round_stroke_width = 0x7f040210;
        public static final int nm_riv_tile_mode = 0x7f04039e;
        public static final int nm_riv_tile_mode_x = 0x7f04039f;
        public static final int nm_riv_tile_mode_y = 0x7f0403a0;
        public static final int riv_border_color = 0x7f04043a;
        public static final int riv_border_width = 0x7f04043b;
        public static final int riv_corner_radius = 0x7f04043c;
        public static final int riv_corner_radius_bottom_left = 0x7f04043d;
        public static final int riv_corner_radius_bottom_right = 0x7f04043e;
        public static final int riv_corner_radius_top_left = 0x7f04043f;
        public static final int riv_corner_radius_top_right = 0x7f040440;
        public static final int riv_mutate_background = 0x7f040441;
        public static final int riv_oval = 0x7f040442;

        private attr() {}
    }

    public static final class color {
        public static final int colorAccent = 0x7f060078;
        public static final int colorPrimary = 0x7f06007b;
        public static final int colorPrimaryDark = 0x7f06007c;
        public static final int hx_native_bg = 0x7f060177;
        public static final int hx_native_source = 0x7f060178;
        public static final int hx_native_space = 0x7f060179;
        public static final int hx_native_title = 0x7f06017a;
        public static final int hx_transparent = 0x7f06017b;
        public static final int hx_white = 0x7f06017c;
        public static final int nm_black = 0x7f06020c;
        public static final int nm_golden = 0x7f06020d;
        public static final int nm_red = 0x7f06020e;
        public static final int nm_white = 0x7f06020f;
        public static final int pureBlack = 0x7f060223;
        public static final int pureWhite = 0x7f060224;
        public static final int sa_alliance_transparent = 0x7f060236;
        public static final int sa_alliance_transparent_five = 0x7f060237;
        public static final int tBlue = 0x7f06029b;

        private color() {}
    }

    public static final class drawable {
        public static final int default_app_icon = 0x7f0803cd;
        public static final int default_web_icon = 0x7f0803d0;
        public static final int hx_api_logo = 0x7f080565;
        public static final int hx_ic_download = 0x7f080566;
        public static final int hx_ic_player_center_start = 0x7f080567;
        public static final int hx_ic_player_mute = 0x7f080568;
        public static final int hx_ic_player_unmute = 0x7f080569;
        public static final int hx_icon_shark = 0x7f08056a;
        public static final int hx_img_back_arrow = 0x7f08056b;
        public static final int hx_img_loading = 0x7f08056c;
        public static final int hx_img_video_close = 0x7f08056d;
        public static final int hx_img_web_close = 0x7f08056e;
        public static final int hx_progress_bar = 0x7f08056f;
        public static final int icon_closetext = 0x7f0806cd;
        public static final int icon_jingyin = 0x7f0806d1;
        public static final int icon_shake = 0x7f0806de;
        public static final int icon_shake_all = 0x7f0806df;
        public static final int icon_shake_background = 0x7f0806e0;
        public static final int icon_shengyin = 0x7f0806e1;
        public static final int nmadssp_arrow_right = 0x7f080974;
        public static final int nmadssp_back = 0x7f080975;
        public static final int nmadssp_close = 0x7f080976;
        public static final int nmadssp_dialog_bg = 0x7f080977;
        public static final int nmadssp_dislike_close = 0x7f080978;
        public static final int nmadssp_hands_swipe = 0x7f080979;
        public static final int nmadssp_icon_replay = 0x7f08097a;
        public static final int nmadssp_icon_shuffle_on = 0x7f08097b;
        public static final int nmadssp_logo_ad = 0x7f08097c;
        public static final int nmadssp_logo_gray = 0x7f08097d;
        public static final int nmadssp_shake_arr = 0x7f08097e;
        public static final int nmadssp_shake_mobile = 0x7f08097f;
        public static final int nmadssp_shap_corner = 0x7f080980;
        public static final int nmadssp_up_arrow = 0x7f080981;
        public static final int nmadssp_webview_close = 0x7f080982;
        public static final int nmssp_gradient = 0x7f080983;
        public static final int sa_mtg_icon = 0x7f080a55;

        private drawable() {}
    }

    public static final class id {
        public static final int adTemplateWebView = 0x7f0a00ca;
        public static final int advertMaxLayout = 0x7f0a010f;
        public static final int clamp = 0x7f0a048d;
        public static final int end_logo_layout = 0x7f0a06a5;
        public static final int fl_dialog_content = 0x7f0a071a;
        public static final int hx_doodle_view_tag = 0x7f0a07db;
        public static final int hx_native_manager_tag = 0x7f0a07dc;
        public static final int hx_native_view_tag = 0x7f0a07dd;
        public static final int iv_bg = 0x7f0a0920;
        public static final int iv_dialog_close = 0x7f0a0936;
        public static final int iv_nmssp_app_desc = 0x7f0a095d;
        public static final int iv_nmssp_app_logo = 0x7f0a095e;
        public static final int iv_nmssp_app_name = 0x7f0a095f;
        public static final int iv_nmssp_middle_close = 0x7f0a0960;
        public static final int iv_nmssp_mute = 0x7f0a0961;
        public static final int iv_nmssp_task_finsih = 0x7f0a0962;
        public static final int iv_nmssp_task_no = 0x7f0a0963;
        public static final int iv_nmssp_top_close = 0x7f0a0964;
        public static final int mirror = 0x7f0a0d7d;
        public static final int myvideo = 0x7f0a0ea4;
        public static final int playButton = 0x7f0a0f2f;
        public static final int ptgAdvertLayout = 0x7f0a0f62;
        public static final int ptgImgCover = 0x7f0a0f63;
        public static final int ptgNotifyTextContent = 0x7f0a0f64;
        public static final int ptgProgressBar = 0x7f0a0f65;
        public static final int ptgShakeIv = 0x7f0a0f66;
        public static final int ptgSkipLayout = 0x7f0a0f67;
        public static final int ptgSplashHotArea = 0x7f0a0f68;
        public static final int ptgSplashIv = 0x7f0a0f69;
        public static final int ptgSplashSec = 0x7f0a0f6a;
        public static final int ptgSplashShakeIv = 0x7f0a0f6b;
        public static final int ptgSplashShakeLayout = 0x7f0a0f6c;
        public static final int ptgSplashSkipFl = 0x7f0a0f6d;
        public static final int ptgVideoCenterStart = 0x7f0a0f6e;
        public static final int ptgVideoChangePositionProgress = 0x7f0a0f6f;
        public static final int ptgVideoError = 0x7f0a0f70;
        public static final int ptgVideoImage = 0x7f0a0f71;
        public static final int ptgVideoLoadText = 0x7f0a0f72;
        public static final int ptgVideoLoading = 0x7f0a0f73;
        public static final int ptgVideoRetry = 0x7f0a0f74;
        public static final int ptgVideoView = 0x7f0a0f75;
        public static final int ptg_ad_logo = 0x7f0a0f76;
        public static final int ptg_btn_back = 0x7f0a0f77;
        public static final int ptg_btn_close = 0x7f0a0f78;
        public static final int ptg_close_iv = 0x7f0a0f79;
        public static final int ptg_continue_btn = 0x7f0a0f7a;
        public static final int ptg_controller_btn = 0x7f0a0f7b;
        public static final int ptg_progress = 0x7f0a0f7c;
        public static final int ptg_progress_ll = 0x7f0a0f7d;
        public static final int ptg_reward_playable_loading = 0x7f0a0f7e;
        public static final int ptg_reward_root = 0x7f0a0f7f;
        public static final int ptg_sdk_ad_logo_iv = 0x7f0a0f80;
        public static final int ptg_sdk_ad_logo_tv = 0x7f0a0f81;
        public static final int ptg_splash_express_container = 0x7f0a0f82;
        public static final int ptg_text_title = 0x7f0a0f83;
        public static final int ptg_title_bar = 0x7f0a0f84;
        public static final int ptg_title_text = 0x7f0a0f85;
        public static final int ptg_title_tv = 0x7f0a0f86;
        public static final int ptg_video_reward_container = 0x7f0a0f87;
        public static final int repeat = 0x7f0a0fc6;
        public static final int rl_nmssp_bottom = 0x7f0a1059;
        public static final int rl_root_view = 0x7f0a1075;
        public static final int rlllll = 0x7f0a109c;
        public static final int soundButton = 0x7f0a1297;
        public static final int tv_dialog_cancel = 0x7f0a148d;
        public static final int tv_dialog_ok = 0x7f0a148f;
        public static final int tv_download_file_name = 0x7f0a1494;
        public static final int tv_nm_reward_video_tip = 0x7f0a14d5;
        public static final int tv_nmssp_app_logo = 0x7f0a14d6;
        public static final int tv_nmssp_task_bottom_cta = 0x7f0a14d7;
        public static final int tv_nmssp_task_bottom_return = 0x7f0a14d8;
        public static final int tv_nmssp_task_middle_cta = 0x7f0a14d9;
        public static final int tv_nmssp_task_title = 0x7f0a14da;
        public static final int tv_nmssp_top_middle_time = 0x7f0a14db;
        public static final int tv_nmssp_top_tip_time = 0x7f0a14dc;
        public static final int view_animation_tag = 0x7f0a15ae;
        public static final int webContainer = 0x7f0a15eb;

        private id() {}
    }

    public static final class layout {
        public static final int hx_activity_reward_video_web = 0x7f0d0232;
        public static final int hx_activity_web = 0x7f0d0233;
        public static final int hx_advert_logo = 0x7f0d0234;
        public static final int hx_dialog_download = 0x7f0d0235;
        public static final int hx_download_progress = 0x7f0d0236;
        public static final int hx_native_view_video = 0x7f0d0237;
        public static final int hx_reward_shake = 0x7f0d0238;
        public static final int hx_splash_image_layout = 0x7f0d0239;
        public static final int hx_splash_video_view = 0x7f0d023a;
        public static final int hx_splash_view = 0x7f0d023b;
        public static final int hx_splash_webview_layout = 0x7f0d023c;
        public static final int hx_video_palyer_controller = 0x7f0d023d;
        public static final int layout_nmssp_base_dialog = 0x7f0d0340;
        public static final int layout_nmssp_download_dialog = 0x7f0d0341;
        public static final int layout_nmssp_reward_task_dialog = 0x7f0d0342;
        public static final int layout_nmssp_reward_task_dialog_landscape = 0x7f0d0343;
        public static final int layout_nmssp_reward_video_verify_dialog = 0x7f0d0344;

        private layout() {}
    }

    public static final class string {
        public static final int nm_abandon = 0x7f1306bd;
        public static final int nm_cancel = 0x7f1306be;
        public static final int nm_check_info = 0x7f1306bf;
        public static final int nm_close = 0x7f1306c0;
        public static final int nm_continue = 0x7f1306c1;
        public static final int nm_continue_one = 0x7f1306c2;
        public static final int nm_download = 0x7f1306c3;
        public static final int nm_download_2 = 0x7f1306c4;
        public static final int nm_file_name = 0x7f1306c5;
        public static final int nm_reward_video_close_tip = 0x7f1306c6;
        public static final int nm_reward_video_close_tip_one = 0x7f1306c7;
        public static final int nm_reward_video_count_down_tip = 0x7f1306c8;
        public static final int nm_reward_video_task_bottom_tip = 0x7f1306c9;
        public static final int nm_reward_video_task_bottom_tip_return = 0x7f1306ca;
        public static final int nm_reward_video_task_cta = 0x7f1306cb;
        public static final int nm_reward_video_task_cta_finish = 0x7f1306cc;
        public static final int nm_reward_video_task_tip = 0x7f1306cd;
        public static final int nm_reward_video_task_tip_one = 0x7f1306ce;
        public static final int nm_reward_video_task_title = 0x7f1306cf;
        public static final int nm_reward_video_task_title_finish = 0x7f1306d0;
        public static final int nm_reward_video_tasking_tip = 0x7f1306d1;
        public static final int nm_reward_video_tasking_tip_one = 0x7f1306d2;
        public static final int nm_reward_video_verify_tip = 0x7f1306d3;
        public static final int nm_skip_tip = 0x7f1306d4;
        public static final int nm_stream_count_down_tip = 0x7f1306d5;
        public static final int nm_unlike = 0x7f1306d6;

        private string() {}
    }

    public static final class style {
        public static final int hx_style_activity_dialog = 0x7f14036d;
        public static final int hx_style_alert_dialog = 0x7f14036e;
        public static final int hx_style_progress_bar = 0x7f14036f;
        public static final int nm_alliance_base_dialog = 0x7f140382;
        public static final int nm_alliance_reward_task_dialog = 0x7f140383;

        private style() {}
    }

    public static final class styleable {
        public static final int HxPlaceholderImageView_hx_cornerRadius = 0;
        public static final int HxPlaceholderImageView_hx_placeholderBackgroundColor = 1;
        public static final int HxPlaceholderImageView_hx_placeholderText = 2;
        public static final int HxPlaceholderImageView_hx_placeholderTextColor = 3;
        public static final int HxPlaceholderImageView_hx_placeholderTextSize = 4;
        public static final int HxRoundFrameLayoutStyle_hx_clip_background = 0;
        public static final int HxRoundFrameLayoutStyle_hx_clip_padding = 1;
        public static final int HxRoundFrameLayoutStyle_hx_round_as_circle = 2;
        public static final int HxRoundFrameLayoutStyle_hx_round_corner = 3;
        public static final int HxRoundFrameLayoutStyle_hx_round_corner_bottom_left = 4;
        public static final int HxRoundFrameLayoutStyle_hx_round_corner_bottom_right = 5;
        public static final int HxRoundFrameLayoutStyle_hx_round_corner_top_left = 6;
        public static final int HxRoundFrameLayoutStyle_hx_round_corner_top_right = 7;
        public static final int HxRoundFrameLayoutStyle_hx_round_stroke_color = 8;
        public static final int HxRoundFrameLayoutStyle_hx_round_stroke_width = 9;
        public static final int NMRoundedImageView_android_scaleType = 0;
        public static final int NMRoundedImageView_nm_riv_tile_mode = 1;
        public static final int NMRoundedImageView_nm_riv_tile_mode_x = 2;
        public static final int NMRoundedImageView_nm_riv_tile_mode_y = 3;
        public static final int NMRoundedImageView_riv_border_color = 4;
        public static final int NMRoundedImageView_riv_border_width = 5;
        public static final int NMRoundedImageView_riv_corner_radius = 6;
        public static final int NMRoundedImageView_riv_corner_radius_bottom_left = 7;
        public static final int NMRoundedImageView_riv_corner_radius_bottom_right = 8;
        public static final int NMRoundedImageView_riv_corner_radius_top_left = 9;
        public static final int NMRoundedImageView_riv_corner_radius_top_right = 10;
        public static final int NMRoundedImageView_riv_mutate_background = 11;
        public static final int NMRoundedImageView_riv_oval = 12;
        public static final int[] HxPlaceholderImageView = {
                0x7f040204, 0x7f040205, 0x7f040206, 0x7f040207,
                0x7f040208
        };
        public static final int[] HxRoundFrameLayoutStyle = {
                0x7f040202, 0x7f040203, 0x7f040209, 0x7f04020a,
                0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e,
                0x7f04020f, 0x7f040210
        };
        public static final int[] NMRoundedImageView = {
                0x0101011d, 0x7f04039e, 0x7f04039f, 0x7f0403a0,
                0x7f04043a, 0x7f04043b, 0x7f04043c, 0x7f04043d,
                0x7f04043e, 0x7f04043f, 0x7f040440, 0x7f040441,
                0x7f040442
        };

        private styleable() {}
    }

    public static final class xml {
        public static final int hx_core_file_path = 0x7f160009;
        public static final int nm_network_security_config = 0x7f160010;
        public static final int nmssp_file_path = 0x7f160011;

        private xml() {}
    }
}
