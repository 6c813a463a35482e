package drarera.minhmeos.samurai;

public final class R {
    public R() {
    }

    public static final class array {
        public static final int musicname = 2130771968;

        public array() {
        }
    }

    public static final class attr {
        public static final int adSize = 2130837504;
        public static final int adSizes = 2130837505;
        public static final int adUnitId = 2130837506;
        public static final int buttonSize = 2130837507;
        public static final int circleCrop = 2130837508;
        public static final int colorScheme = 2130837509;
        public static final int com_facebook_auxiliary_view_position = 2130837510;
        public static final int com_facebook_confirm_logout = 2130837511;
        public static final int com_facebook_foreground_color = 2130837512;
        public static final int com_facebook_horizontal_alignment = 2130837513;
        public static final int com_facebook_is_cropped = 2130837514;
        public static final int com_facebook_login_text = 2130837515;
        public static final int com_facebook_logout_text = 2130837516;
        public static final int com_facebook_object_id = 2130837517;
        public static final int com_facebook_object_type = 2130837518;
        public static final int com_facebook_preset_size = 2130837519;
        public static final int com_facebook_style = 2130837520;
        public static final int com_facebook_tooltip_mode = 2130837521;
        public static final int imageAspectRatio = 2130837522;
        public static final int imageAspectRatioAdjust = 2130837523;
        public static final int scopeUris = 2130837524;

        public attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2130903040;
        public static final int colorPrimary = 2130903041;
        public static final int colorPrimaryDark = 2130903042;
        public static final int com_facebook_blue = 2130903043;
        public static final int com_facebook_button_background_color = 2130903044;
        public static final int com_facebook_button_background_color_disabled = 2130903045;
        public static final int com_facebook_button_background_color_pressed = 2130903046;
        public static final int com_facebook_button_like_background_color_selected = 2130903047;
        public static final int com_facebook_button_login_silver_background_color = 2130903048;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2130903049;
        public static final int com_facebook_button_send_background_color = 2130903050;
        public static final int com_facebook_button_send_background_color_pressed = 2130903051;
        public static final int com_facebook_likeboxcountview_border_color = 2130903052;
        public static final int com_facebook_likeboxcountview_text_color = 2130903053;
        public static final int com_facebook_likeview_text_color = 2130903054;
        public static final int com_facebook_share_button_text_color = 2130903055;
        public static final int common_google_signin_btn_text_dark = 2130903056;
        public static final int common_google_signin_btn_text_dark_default = 2130903057;
        public static final int common_google_signin_btn_text_dark_disabled = 2130903058;
        public static final int common_google_signin_btn_text_dark_focused = 2130903059;
        public static final int common_google_signin_btn_text_dark_pressed = 2130903060;
        public static final int common_google_signin_btn_text_light = 2130903061;
        public static final int common_google_signin_btn_text_light_default = 2130903062;
        public static final int common_google_signin_btn_text_light_disabled = 2130903063;
        public static final int common_google_signin_btn_text_light_focused = 2130903064;
        public static final int common_google_signin_btn_text_light_pressed = 2130903065;
        public static final int common_google_signin_btn_tint = 2130903066;

        public color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130968576;
        public static final int activity_vertical_margin = 2130968577;
        public static final int com_facebook_likeboxcountview_border_radius = 2130968578;
        public static final int com_facebook_likeboxcountview_border_width = 2130968579;
        public static final int com_facebook_likeboxcountview_caret_height = 2130968580;
        public static final int com_facebook_likeboxcountview_caret_width = 2130968581;
        public static final int com_facebook_likeboxcountview_text_padding = 2130968582;
        public static final int com_facebook_likeboxcountview_text_size = 2130968583;
        public static final int com_facebook_likeview_edge_padding = 2130968584;
        public static final int com_facebook_likeview_internal_padding = 2130968585;
        public static final int com_facebook_likeview_text_size = 2130968586;
        public static final int com_facebook_profilepictureview_preset_size_large = 2130968587;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2130968588;
        public static final int com_facebook_profilepictureview_preset_size_small = 2130968589;
        public static final int com_facebook_share_button_compound_drawable_padding = 2130968590;
        public static final int com_facebook_share_button_padding_bottom = 2130968591;
        public static final int com_facebook_share_button_padding_left = 2130968592;
        public static final int com_facebook_share_button_padding_right = 2130968593;
        public static final int com_facebook_share_button_padding_top = 2130968594;
        public static final int com_facebook_share_button_text_size = 2130968595;
        public static final int com_facebook_tooltip_horizontal_padding = 2130968596;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int com_facebook_button_background = 2131034112;
        public static final int com_facebook_button_icon = 2131034113;
        public static final int com_facebook_button_like_background = 2131034114;
        public static final int com_facebook_button_like_icon_selected = 2131034115;
        public static final int com_facebook_button_login_silver_background = 2131034116;
        public static final int com_facebook_button_send_background = 2131034117;
        public static final int com_facebook_button_send_icon = 2131034118;
        public static final int com_facebook_close = 2131034119;
        public static final int com_facebook_profile_picture_blank_portrait = 2131034120;
        public static final int com_facebook_profile_picture_blank_square = 2131034121;
        public static final int com_facebook_tooltip_black_background = 2131034122;
        public static final int com_facebook_tooltip_black_bottomnub = 2131034123;
        public static final int com_facebook_tooltip_black_topnub = 2131034124;
        public static final int com_facebook_tooltip_black_xout = 2131034125;
        public static final int com_facebook_tooltip_blue_background = 2131034126;
        public static final int com_facebook_tooltip_blue_bottomnub = 2131034127;
        public static final int com_facebook_tooltip_blue_topnub = 2131034128;
        public static final int com_facebook_tooltip_blue_xout = 2131034129;
        public static final int common_full_open_on_phone = 2131034130;
        public static final int common_google_signin_btn_icon_dark = 2131034131;
        public static final int common_google_signin_btn_icon_dark_focused = 2131034132;
        public static final int common_google_signin_btn_icon_dark_normal = 2131034133;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131034134;
        public static final int common_google_signin_btn_icon_disabled = 2131034135;
        public static final int common_google_signin_btn_icon_light = 2131034136;
        public static final int common_google_signin_btn_icon_light_focused = 2131034137;
        public static final int common_google_signin_btn_icon_light_normal = 2131034138;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131034139;
        public static final int common_google_signin_btn_text_dark = 2131034140;
        public static final int common_google_signin_btn_text_dark_focused = 2131034141;
        public static final int common_google_signin_btn_text_dark_normal = 2131034142;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131034143;
        public static final int common_google_signin_btn_text_disabled = 2131034144;
        public static final int common_google_signin_btn_text_light = 2131034145;
        public static final int common_google_signin_btn_text_light_focused = 2131034146;
        public static final int common_google_signin_btn_text_light_normal = 2131034147;
        public static final int common_google_signin_btn_text_light_normal_background = 2131034148;
        public static final int googleg_disabled_color_18 = 2131034149;
        public static final int googleg_standard_color_18 = 2131034150;
        public static final int ic_launcher = 2131034151;
        public static final int logo = 2131034152;
        public static final int messenger_bubble_large_blue = 2131034153;
        public static final int messenger_bubble_large_white = 2131034154;
        public static final int messenger_bubble_small_blue = 2131034155;
        public static final int messenger_bubble_small_white = 2131034156;
        public static final int messenger_button_blue_bg_round = 2131034157;
        public static final int messenger_button_blue_bg_selector = 2131034158;
        public static final int messenger_button_send_round_shadow = 2131034159;
        public static final int messenger_button_white_bg_round = 2131034160;
        public static final int messenger_button_white_bg_selector = 2131034161;

        public drawable() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131099648;
        public static final int adjust_width = 2131099649;
        public static final int auto = 2131099650;
        public static final int automatic = 2131099651;
        public static final int bottom = 2131099652;
        public static final int box_count = 2131099653;
        public static final int button = 2131099654;
        public static final int center = 2131099655;
        public static final int com_facebook_body_frame = 2131099656;
        public static final int com_facebook_button_xout = 2131099657;
        public static final int com_facebook_fragment_container = 2131099658;
        public static final int com_facebook_login_activity_progress_bar = 2131099659;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131099660;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131099661;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131099662;
        public static final int dark = 2131099663;
        public static final int display_always = 2131099664;
        public static final int icon_only = 2131099665;
        public static final int imgLogo = 2131099666;
        public static final int inline = 2131099667;
        public static final int large = 2131099668;
        public static final int left = 2131099669;
        public static final int light = 2131099670;
        public static final int messenger_send_button = 2131099671;
        public static final int never_display = 2131099672;
        public static final int none = 2131099673;
        public static final int normal = 2131099674;
        public static final int open_graph = 2131099675;
        public static final int page = 2131099676;
        public static final int right = 2131099677;
        public static final int small = 2131099678;
        public static final int standard = 2131099679;
        public static final int top = 2131099680;
        public static final int unknown = 2131099681;
        public static final int wide = 2131099682;

        public id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131165184;

        public integer() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131230720;
        public static final int com_facebook_activity_layout = 2131230721;
        public static final int com_facebook_login_fragment = 2131230722;
        public static final int com_facebook_tooltip_bubble = 2131230723;
        public static final int messenger_button_send_blue_large = 2131230724;
        public static final int messenger_button_send_blue_round = 2131230725;
        public static final int messenger_button_send_blue_small = 2131230726;
        public static final int messenger_button_send_white_large = 2131230727;
        public static final int messenger_button_send_white_round = 2131230728;
        public static final int messenger_button_send_white_small = 2131230729;

        public layout() {
        }
    }

    public static final class raw {
        public static final int bee_effect = 2131296256;
        public static final int bgm = 2131296257;
        public static final int bird_effect = 2131296258;
        public static final int button_click = 2131296259;
        public static final int catch_coin = 2131296260;
        public static final int hero_die = 2131296261;
        public static final int jump = 2131296262;
        public static final int land = 2131296263;
        public static final int ninja_effect = 2131296264;
        public static final int panda_effect = 2131296265;
        public static final int powerbird = 2131296266;
        public static final int powerninja = 2131296267;
        public static final int run = 2131296268;
        public static final int squirrel_effect = 2131296269;
        public static final int squrrelpower = 2131296270;
        public static final int star_explosion = 2131296271;
        public static final int sword_swing = 2131296272;

        public raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131361792;
        public static final int com_facebook_image_download_unknown_error = 2131361793;
        public static final int com_facebook_internet_permission_error_message = 2131361794;
        public static final int com_facebook_internet_permission_error_title = 2131361795;
        public static final int com_facebook_like_button_liked = 2131361796;
        public static final int com_facebook_like_button_not_liked = 2131361797;
        public static final int com_facebook_loading = 2131361798;
        public static final int com_facebook_loginview_cancel_action = 2131361799;
        public static final int com_facebook_loginview_log_in_button = 2131361800;
        public static final int com_facebook_loginview_log_in_button_long = 2131361801;
        public static final int com_facebook_loginview_log_out_action = 2131361802;
        public static final int com_facebook_loginview_log_out_button = 2131361803;
        public static final int com_facebook_loginview_logged_in_as = 2131361804;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131361805;
        public static final int com_facebook_send_button_text = 2131361806;
        public static final int com_facebook_share_button_text = 2131361807;
        public static final int com_facebook_tooltip_default = 2131361808;
        public static final int common_google_play_services_enable_button = 2131361809;
        public static final int common_google_play_services_enable_text = 2131361810;
        public static final int common_google_play_services_enable_title = 2131361811;
        public static final int common_google_play_services_install_button = 2131361812;
        public static final int common_google_play_services_install_text = 2131361813;
        public static final int common_google_play_services_install_title = 2131361814;
        public static final int common_google_play_services_notification_ticker = 2131361815;
        public static final int common_google_play_services_unknown_issue = 2131361816;
        public static final int common_google_play_services_unsupported_text = 2131361817;
        public static final int common_google_play_services_update_button = 2131361818;
        public static final int common_google_play_services_update_text = 2131361819;
        public static final int common_google_play_services_update_title = 2131361820;
        public static final int common_google_play_services_updating_text = 2131361821;
        public static final int common_google_play_services_wear_update_text = 2131361822;
        public static final int common_open_on_phone = 2131361823;
        public static final int common_signin_button_text = 2131361824;
        public static final int common_signin_button_text_long = 2131361825;
        public static final int facebook_app_id = 2131361826;
        public static final int interstitial_id = 2131361827;
        public static final int messenger_send_button_text = 2131361828;
        public static final int rewarded_video_id = 2131361829;
        public static final int s1 = 2131361830;
        public static final int s2 = 2131361831;
        public static final int s3 = 2131361832;
        public static final int s4 = 2131361833;
        public static final int s5 = 2131361834;
        public static final int s6 = 2131361835;
        public static final int str_needgems = 2131361836;
        public static final int str_no_video = 2131361837;

        public string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427328;
        public static final int AppTheme = 2131427329;
        public static final int MessengerButton = 2131427330;
        public static final int MessengerButtonText = 2131427337;
        public static final int MessengerButtonText_Blue = 2131427338;
        public static final int MessengerButtonText_Blue_Large = 2131427339;
        public static final int MessengerButtonText_Blue_Small = 2131427340;
        public static final int MessengerButtonText_White = 2131427341;
        public static final int MessengerButtonText_White_Large = 2131427342;
        public static final int MessengerButtonText_White_Small = 2131427343;
        public static final int MessengerButton_Blue = 2131427331;
        public static final int MessengerButton_Blue_Large = 2131427332;
        public static final int MessengerButton_Blue_Small = 2131427333;
        public static final int MessengerButton_White = 2131427334;
        public static final int MessengerButton_White_Large = 2131427335;
        public static final int MessengerButton_White_Small = 2131427336;
        public static final int Theme_IAPTheme = 2131427344;
        public static final int com_facebook_button = 2131427345;
        public static final int com_facebook_button_like = 2131427346;
        public static final int com_facebook_button_send = 2131427347;
        public static final int com_facebook_button_share = 2131427348;
        public static final int com_facebook_loginview_default_style = 2131427349;
        public static final int com_facebook_loginview_silver_style = 2131427350;
        public static final int tooltip_bubble_text = 2131427351;

        public style() {
        }
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130837504, 2130837505, 2130837506};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = new int[]{2130837508, 2130837522, 2130837523};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = new int[]{2130837507, 2130837509, 2130837524};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] com_facebook_like_view = new int[]{2130837510, 2130837512, 2130837513, 2130837517, 2130837518, 2130837520};
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 0;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 1;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 2;
        public static final int com_facebook_like_view_com_facebook_object_id = 3;
        public static final int com_facebook_like_view_com_facebook_object_type = 4;
        public static final int com_facebook_like_view_com_facebook_style = 5;
        public static final int[] com_facebook_login_view = new int[]{2130837511, 2130837515, 2130837516, 2130837521};
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public static final int[] com_facebook_profile_picture_view = new int[]{2130837514, 2130837519};
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 0;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 1;

        public styleable() {
        }
    }
}
