package intercom.intercomsdk;

public final class R {

    public static final class anim {
        public static final int intercomsdk_chathead_fade_in_anim = 2130968588;
        public static final int intercomsdk_chathead_text_notification_left_aligned_anim = 2130968589;
        public static final int intercomsdk_chathead_text_notification_right_aligned_anim = 2130968590;
        public static final int intercomsdk_slide_down = 2130968591;
        public static final int intercomsdk_slide_up = 2130968592;
        public static final int intercomsdk_unread_badge_fade_in_anim = 2130968593;
    }

    public static final class attr {
        public static final int circleCrop = 2130772064;
        public static final int imageAspectRatio = 2130772063;
        public static final int imageAspectRatioAdjust = 2130772062;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131230755;
        public static final int common_signin_btn_dark_text_default = 2131230756;
        public static final int common_signin_btn_dark_text_disabled = 2131230757;
        public static final int common_signin_btn_dark_text_focused = 2131230758;
        public static final int common_signin_btn_dark_text_pressed = 2131230759;
        public static final int common_signin_btn_default_background = 2131230760;
        public static final int common_signin_btn_light_text_default = 2131230761;
        public static final int common_signin_btn_light_text_disabled = 2131230762;
        public static final int common_signin_btn_light_text_focused = 2131230763;
        public static final int common_signin_btn_light_text_pressed = 2131230764;
        public static final int common_signin_btn_text_dark = 2131230898;
        public static final int common_signin_btn_text_light = 2131230899;
        public static final int intercomsdk_app_name_colour = 2131230822;
        public static final int intercomsdk_attachment_color = 2131230823;
        public static final int intercomsdk_background_grey = 2131230824;
        public static final int intercomsdk_center_white = 2131230825;
        public static final int intercomsdk_comversation_background_color = 2131230826;
        public static final int intercomsdk_conversation_title_colour = 2131230827;
        public static final int intercomsdk_divider_grey = 2131230828;
        public static final int intercomsdk_end_white = 2131230829;
        public static final int intercomsdk_inbox_cell_colour = 2131230830;
        public static final int intercomsdk_inbox_empty_colour = 2131230831;
        public static final int intercomsdk_inbox_row_body_color = 2131230832;
        public static final int intercomsdk_inbox_tap_to_retry_colour = 2131230833;
        public static final int intercomsdk_light_grey_colour = 2131230834;
        public static final int intercomsdk_main_blue = 2131230835;
        public static final int intercomsdk_poweredby_color = 2131230836;
        public static final int intercomsdk_poweredby_line_color = 2131230837;
        public static final int intercomsdk_red = 2131230838;
        public static final int intercomsdk_semi_transparent = 2131230839;
        public static final int intercomsdk_standard_blue = 2131230840;
        public static final int intercomsdk_text_gray = 2131230841;
        public static final int intercomsdk_text_light_black = 2131230842;
        public static final int intercomsdk_white = 2131230843;
    }

    public static final class dimen {
        public static final int intercomsdk_activity_horizontal_margin = 2131296391;
        public static final int intercomsdk_activity_vertical_margin = 2131296392;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837608;
        public static final int common_ic_googleplayservices = 2130837609;
        public static final int common_signin_btn_icon_dark = 2130837610;
        public static final int common_signin_btn_icon_disabled_dark = 2130837611;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837612;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837613;
        public static final int common_signin_btn_icon_disabled_light = 2130837614;
        public static final int common_signin_btn_icon_focus_dark = 2130837615;
        public static final int common_signin_btn_icon_focus_light = 2130837616;
        public static final int common_signin_btn_icon_light = 2130837617;
        public static final int common_signin_btn_icon_normal_dark = 2130837618;
        public static final int common_signin_btn_icon_normal_light = 2130837619;
        public static final int common_signin_btn_icon_pressed_dark = 2130837620;
        public static final int common_signin_btn_icon_pressed_light = 2130837621;
        public static final int common_signin_btn_text_dark = 2130837622;
        public static final int common_signin_btn_text_disabled_dark = 2130837623;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837624;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837625;
        public static final int common_signin_btn_text_disabled_light = 2130837626;
        public static final int common_signin_btn_text_focus_dark = 2130837627;
        public static final int common_signin_btn_text_focus_light = 2130837628;
        public static final int common_signin_btn_text_light = 2130837629;
        public static final int common_signin_btn_text_normal_dark = 2130837630;
        public static final int common_signin_btn_text_normal_light = 2130837631;
        public static final int common_signin_btn_text_pressed_dark = 2130837632;
        public static final int common_signin_btn_text_pressed_light = 2130837633;
        public static final int ic_plusone_medium_off_client = 2130837770;
        public static final int ic_plusone_small_off_client = 2130837771;
        public static final int ic_plusone_standard_off_client = 2130837772;
        public static final int ic_plusone_tall_off_client = 2130837773;
        public static final int intercomsdk_admin_cell_bg = 2130837774;
        public static final int intercomsdk_attachment = 2130837775;
        public static final int intercomsdk_attachment_admin = 2130837776;
        public static final int intercomsdk_attachment_user = 2130837777;
        public static final int intercomsdk_avatar = 2130837778;
        public static final int intercomsdk_bottom_shadow = 2130837779;
        public static final int intercomsdk_button_shape = 2130837780;
        public static final int intercomsdk_chat_bubble_left_aligned = 2130837781;
        public static final int intercomsdk_chat_bubble_right_aligned = 2130837782;
        public static final int intercomsdk_circle = 2130837783;
        public static final int intercomsdk_close_button_selector = 2130837784;
        public static final int intercomsdk_composer_button_selector = 2130837785;
        public static final int intercomsdk_default_push = 2130837786;
        public static final int intercomsdk_drop_shadow = 2130837787;
        public static final int intercomsdk_happy_normal = 2130837788;
        public static final int intercomsdk_icn_close = 2130837789;
        public static final int intercomsdk_icn_close_icon_with_circle = 2130837790;
        public static final int intercomsdk_icn_close_pressed = 2130837791;
        public static final int intercomsdk_icn_compose = 2130837792;
        public static final int intercomsdk_icn_compose_pressed = 2130837793;
        public static final int intercomsdk_icn_conversations = 2130837794;
        public static final int intercomsdk_icn_error = 2130837795;
        public static final int intercomsdk_icn_fb = 2130837796;
        public static final int intercomsdk_icn_inbox = 2130837797;
        public static final int intercomsdk_icn_inbox_pressed = 2130837798;
        public static final int intercomsdk_icn_pressed_close_icon_with_circle = 2130837799;
        public static final int intercomsdk_icn_send = 2130837800;
        public static final int intercomsdk_icn_twitter = 2130837801;
        public static final int intercomsdk_inbox_button_selector = 2130837802;
        public static final int intercomsdk_neutral_normal = 2130837803;
        public static final int intercomsdk_notification_icon = 2130837804;
        public static final int intercomsdk_oval_35b = 2130837805;
        public static final int intercomsdk_play_button = 2130837806;
        public static final int intercomsdk_poweredby_icon = 2130837807;
        public static final int intercomsdk_poweredby_line = 2130837808;
        public static final int intercomsdk_progress_wheel = 2130837809;
        public static final int intercomsdk_retry_button_selector = 2130837810;
        public static final int intercomsdk_rounded_toast = 2130837811;
        public static final int intercomsdk_sad_normal = 2130837812;
        public static final int intercomsdk_small_announcement_close_button_selector = 2130837813;
        public static final int intercomsdk_small_logo = 2130837814;
        public static final int intercomsdk_textfield_focused_holo_light = 2130837815;
        public static final int intercomsdk_themed_edit_text = 2130837816;
        public static final int intercomsdk_thumbs_down_normal = 2130837817;
        public static final int intercomsdk_thumbs_up_normal = 2130837818;
        public static final int intercomsdk_top_shadow = 2130837819;
        public static final int intercomsdk_unread_shape = 2130837820;
        public static final int intercomsdk_video_thumbnail_fallback = 2130837821;
        public static final int intercomsdk_white_circle = 2130837822;
        public static final int intercomsdk_white_fade = 2130837823;
        public static final int intercomsdk_white_rounded_bottom = 2130837824;
    }

    public static final class id {
        public static final int activity_fragment_test = 2131362099;
        public static final int adjust_height = 2131361822;
        public static final int adjust_width = 2131361823;
        public static final int announcement = 2131362134;
        public static final int announcementRootView = 2131362133;
        public static final int appTitleText = 2131362125;
        public static final int attachment = 2131362101;
        public static final int avatar = 2131362105;
        public static final int avatarView = 2131362138;
        public static final int bottom_shadow = 2131362124;
        public static final int buttonLayout = 2131362152;
        public static final int cellLayout = 2131362149;
        public static final int cell_content = 2131362151;
        public static final int cell_divider = 2131362142;
        public static final int close_button = 2131362127;
        public static final int close_composer_button = 2131362119;
        public static final int compose_button = 2131362126;
        public static final int composer_container = 2131362114;
        public static final int composer_input_view = 2131362123;
        public static final int container_root = 2131362097;
        public static final int content_fragment = 2131362098;
        public static final int content_fragment_test = 2131362100;
        public static final int conversation_list = 2131362122;
        public static final int conversation_title_text = 2131362118;
        public static final int description = 2131362141;
        public static final int empty_layout = 2131362128;
        public static final int empty_text = 2131362129;
        public static final int error_layout = 2131362130;
        public static final int facebook = 2131362102;
        public static final int happy = 2131362143;
        public static final int inbox_button = 2131362116;
        public static final int indicator_container = 2131362106;
        public static final int indicator_text = 2131362108;
        public static final int input_text = 2131362111;
        public static final int list = 2131362104;
        public static final int listView = 2131362132;
        public static final int loading_layout = 2131362120;
        public static final int logo = 2131362153;
        public static final int name = 2131362139;
        public static final int neutral = 2131362144;
        public static final int none = 2131361810;
        public static final int notification_container = 2131362109;
        public static final int notification_text = 2131362110;
        public static final int progressBar = 2131362121;
        public static final int retry_button = 2131362131;
        public static final int round_bottom = 2131362136;
        public static final int rowTime = 2131362150;
        public static final int sad = 2131362145;
        public static final int send_button = 2131362112;
        public static final int small_announcement = 2131362113;
        public static final int textView = 2131362154;
        public static final int thumbs_down = 2131362147;
        public static final int thumbs_up = 2131362146;
        public static final int timeLabel = 2131362140;
        public static final int title = 2131361865;
        public static final int title_layout = 2131362115;
        public static final int toast_layout_root = 2131362148;
        public static final int transitionOverlay = 2131362137;
        public static final int twitter = 2131362103;
        public static final int unreadImageView = 2131362107;
        public static final int unread_text = 2131362117;
        public static final int welcome_icon = 2131362155;
        public static final int white_fade = 2131362135;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427339;
    }

    public static final class layout {
        public static final int intercomsdk_activity_main = 2130903141;
        public static final int intercomsdk_activity_test = 2130903142;
        public static final int intercomsdk_blocks_admin_attachment = 2130903143;
        public static final int intercomsdk_blocks_admin_heading = 2130903144;
        public static final int intercomsdk_blocks_admin_layout = 2130903145;
        public static final int intercomsdk_blocks_admin_orderedlist = 2130903146;
        public static final int intercomsdk_blocks_admin_paragraph = 2130903147;
        public static final int intercomsdk_blocks_admin_subheading = 2130903148;
        public static final int intercomsdk_blocks_admin_unorderedlist = 2130903149;
        public static final int intercomsdk_blocks_announcement_heading = 2130903150;
        public static final int intercomsdk_blocks_announcement_layout = 2130903151;
        public static final int intercomsdk_blocks_announcement_lwr_layout = 2130903152;
        public static final int intercomsdk_blocks_button = 2130903153;
        public static final int intercomsdk_blocks_code = 2130903154;
        public static final int intercomsdk_blocks_facebook_button = 2130903155;
        public static final int intercomsdk_blocks_image = 2130903156;
        public static final int intercomsdk_blocks_twitter_button = 2130903157;
        public static final int intercomsdk_blocks_user_attachment = 2130903158;
        public static final int intercomsdk_blocks_user_heading = 2130903159;
        public static final int intercomsdk_blocks_user_layout = 2130903160;
        public static final int intercomsdk_blocks_user_orderedlist = 2130903161;
        public static final int intercomsdk_blocks_user_paragraph = 2130903162;
        public static final int intercomsdk_blocks_user_subheading = 2130903163;
        public static final int intercomsdk_blocks_user_unorderedlist = 2130903164;
        public static final int intercomsdk_blocks_video = 2130903165;
        public static final int intercomsdk_blocks_welcome_button = 2130903166;
        public static final int intercomsdk_blocks_welcome_heading = 2130903167;
        public static final int intercomsdk_blocks_welcome_layout = 2130903168;
        public static final int intercomsdk_blocks_welcome_list = 2130903169;
        public static final int intercomsdk_blocks_welcome_paragraph = 2130903170;
        public static final int intercomsdk_blocks_welcome_subheading = 2130903171;
        public static final int intercomsdk_chathead_layout_left_aligned = 2130903172;
        public static final int intercomsdk_chathead_layout_right_aligned = 2130903173;
        public static final int intercomsdk_composer_input_layout = 2130903174;
        public static final int intercomsdk_fragment_composer = 2130903175;
        public static final int intercomsdk_fragment_conversation = 2130903176;
        public static final int intercomsdk_fragment_inbox = 2130903177;
        public static final int intercomsdk_fragment_small_announcement = 2130903178;
        public static final int intercomsdk_inbox_row = 2130903179;
        public static final int intercomsdk_lwr_emotions_layout = 2130903180;
        public static final int intercomsdk_lwr_thumbs_layout = 2130903181;
        public static final int intercomsdk_lwr_unkown_layout = 2130903182;
        public static final int intercomsdk_onboarding_layout = 2130903183;
        public static final int intercomsdk_row_admin_part = 2130903184;
        public static final int intercomsdk_row_big_announcement = 2130903185;
        public static final int intercomsdk_row_loading = 2130903186;
        public static final int intercomsdk_row_loading_fullscreen = 2130903187;
        public static final int intercomsdk_row_poweredby = 2130903188;
        public static final int intercomsdk_row_user_part = 2130903189;
        public static final int intercomsdk_row_welcome = 2130903190;
        public static final int intercomsdk_rowdivider = 2130903191;
        public static final int intercomsdk_small_announcement_layout = 2130903192;
        public static final int intercomsdk_welcome_message_icon = 2130903193;
    }

    public static final class raw {
    }

    public static final class string {
        public static final int action_settings = 2131034129;
        public static final int common_android_wear_notification_needs_update_text = 2131034163;
        public static final int common_android_wear_update_text = 2131034164;
        public static final int common_android_wear_update_title = 2131034165;
        public static final int common_google_play_services_enable_button = 2131034166;
        public static final int common_google_play_services_enable_text = 2131034167;
        public static final int common_google_play_services_enable_title = 2131034168;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131034169;
        public static final int common_google_play_services_install_button = 2131034170;
        public static final int common_google_play_services_install_text_phone = 2131034171;
        public static final int common_google_play_services_install_text_tablet = 2131034172;
        public static final int common_google_play_services_install_title = 2131034173;
        public static final int common_google_play_services_invalid_account_text = 2131034174;
        public static final int common_google_play_services_invalid_account_title = 2131034175;
        public static final int common_google_play_services_needs_enabling_title = 2131034176;
        public static final int common_google_play_services_network_error_text = 2131034177;
        public static final int common_google_play_services_network_error_title = 2131034178;
        public static final int common_google_play_services_notification_needs_installation_title = 2131034179;
        public static final int common_google_play_services_notification_needs_update_title = 2131034180;
        public static final int common_google_play_services_notification_ticker = 2131034181;
        public static final int common_google_play_services_unknown_issue = 2131034184;
        public static final int common_google_play_services_unsupported_text = 2131034185;
        public static final int common_google_play_services_unsupported_title = 2131034186;
        public static final int common_google_play_services_update_button = 2131034187;
        public static final int common_google_play_services_update_text = 2131034188;
        public static final int common_google_play_services_update_title = 2131034189;
        public static final int common_open_on_phone = 2131034190;
        public static final int common_signin_button_text = 2131034191;
        public static final int common_signin_button_text_long = 2131034192;
        public static final int hello_blank_fragment = 2131034653;
        public static final int hello_world = 2131034654;
        public static final int intercomsdk_activated_key_message = 2131034656;
        public static final int intercomsdk_congratulations = 2131034657;
        public static final int intercomsdk_empty_conversations = 2131034658;
        public static final int intercomsdk_facebook_like = 2131034659;
        public static final int intercomsdk_groupExpandedTitle = 2131034660;
        public static final int intercomsdk_groupMessage = 2131034661;
        public static final int intercomsdk_groupTitle = 2131034662;
        public static final int intercomsdk_image_attached = 2131034663;
        public static final int intercomsdk_name = 2131034664;
        public static final int intercomsdk_new_conversation = 2131034665;
        public static final int intercomsdk_new_conversation_title = 2131034666;
        public static final int intercomsdk_other = 2131034667;
        public static final int intercomsdk_others = 2131034668;
        public static final int intercomsdk_reply_to_conversation = 2131034669;
        public static final int intercomsdk_sending = 2131034670;
        public static final int intercomsdk_sending_failure = 2131034671;
        public static final int intercomsdk_start_new_conversation = 2131034672;
        public static final int intercomsdk_tap_to_retry = 2131034673;
        public static final int intercomsdk_twitter_follow = 2131034674;
        public static final int intercomsdk_unable_to_load = 2131034675;
        public static final int intercomsdk_write_a_reply = 2131034676;
        public static final int intercomsdk_you = 2131034677;
        public static final int powered_by = 2131034692;
        public static final int title_activity_conversations = 2131034706;
    }

    public static final class style {
        public static final int IntercomSDK_EditText = 2131558509;
        public static final int IntercomSDK_LightTheme = 2131558510;
        public static final int IntercomSDK_LightTheme_Dialog = 2131558511;
        public static final int IntercomSDK_MyAnimation = 2131558512;
        public static final int IntercomSDK_PanelTheme = 2131558513;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {2130772062, 2130772063, 2130772064};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
}
