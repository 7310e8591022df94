/*
 * Holds named int constants and nothing else, with no methods and no mutable state. Most are
 * constant variables set in their declarations, so the compiler copies their numbers into every
 * class that reads them. The last 34 are blank finals that get their values from the static
 * initializer, which runs once, when the class is first initialized. All values lie between
 * 2131165184 and 2131165993, so none can equal a value in ResourceLayouts, whose values are far
 * lower.
 */
package com.a.a;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries no data because every field is static.
 */
public final class ResourceIds {
    /**
     * Accordion through ZoomOutSlide take the 16 consecutive values 2131165197 to 2131165212, in
     * declaration order. As compile-time constants, their numbers are baked into each class that
     * uses them, so changing one here reaches such a class only after that class is recompiled
     * too.
     */
    public static final int Accordion = 2131165197;
    public static final int Background2Foreground = 2131165198;
    public static final int CubeIn = 2131165199;
    public static final int Default = 2131165200;
    public static final int DepthPage = 2131165201;
    public static final int Fade = 2131165202;
    public static final int FlipHorizontal = 2131165203;
    public static final int FlipPage = 2131165204;
    public static final int Foreground2Background = 2131165205;
    public static final int RotateDown = 2131165206;
    public static final int RotateUp = 2131165207;
    public static final int Stack = 2131165208;
    public static final int Tablet = 2131165209;
    public static final int ZoomIn = 2131165210;
    public static final int ZoomOut = 2131165211;
    public static final int ZoomOutSlide = 2131165212;
    /**
     * From here on, the lowercase names are ordered by name rather than by value: afterDescendants
     * is 2131165245 while all, declared next, is 2131165242. Every value from 2131165187 through
     * 2131165253 belongs to exactly one constant in this class, spread across names such as
     * scrollview (…187), horizontal (…213) and singleChoice (…253).
     */
    public static final int afterDescendants = 2131165245;
    public static final int all = 2131165242;
    public static final int always = 2131165222;
    public static final int alwaysScroll = 2131165248;
    public static final int animation = 2131165243;
    public static final int anyRtl = 2131165232;
    public static final int auto = 2131165219;
    public static final int beforeDescendants = 2131165246;
    public static final int bidLayout = 2131165396;
    public static final int blocksDescendants = 2131165247;
    public static final int btn_add = 2131165435;
    public static final int btn_pay = 2131165436;
    public static final int btn_shop = 2131165434;
    public static final int center = 2131165234;
    public static final int com_facebook_login_activity_progress_bar = 2131165911;
    public static final int defaultPosition = 2131165225;
    public static final int disabled = 2131165249;
    public static final int emptyLayout = 2131165266;
    public static final int firstStrong = 2131165233;
    public static final int fl_inner = 2131165786;
    public static final int fullscreen = 2131165190;
    public static final int gravity = 2131165235;
    public static final int hardware = 2131165226;
    /**
     * The five head_ names from here to head_tipsTextView hold the consecutive values 2131165791
     * to 2131165795. head_view, at 2131165803, lies outside that run.
     */
    public static final int head_arrowImageView = 2131165792;
    public static final int head_contentLayout = 2131165791;
    public static final int head_lastUpdatedTextView = 2131165795;
    public static final int head_progressBar = 2131165793;
    public static final int head_tipsTextView = 2131165794;
    public static final int head_view = 2131165803;
    public static final int header = 2131165910;
    public static final int high = 2131165220;
    public static final int horizontal = 2131165213;
    public static final int ifContentScrolls = 2131165223;
    public static final int inherit = 2131165228;
    public static final int insideInset = 2131165215;
    public static final int insideOverlay = 2131165216;
    public static final int invisible = 2131165193;
    public static final int layoutTool = 2131165419;
    public static final int left = 2131165188;
    public static final int listView = 2131165425;
    /**
     * loadmore_view (2131165743) heads a run with pullup_icon, loading_icon, loadstate_tv and
     * loadstate_iv (…744 to …747), and those last four are assigned in the static initializer.
     */
    public static final int loadmore_view = 2131165743;
    public static final int locale = 2131165229;
    public static final int low = 2131165221;
    public static final int ltr = 2131165230;
    public static final int margin = 2131165191;
    public static final int multipleChoice = 2131165251;
    public static final int multipleChoiceModal = 2131165252;
    public static final int never = 2131165224;
    public static final int no = 2131165240;
    public static final int none = 2131165192;
    public static final int normal = 2131165250;
    public static final int outsideInset = 2131165217;
    public static final int outsideOverlay = 2131165218;
    public static final int oval = 2131165195;
    public static final int progress_bar_parent = 2131165922;
    public static final int pull_icon = 2131165804;
    /**
     * These pull_to_refresh_ values fill part of the run 2131165776 to 2131165790. The rest of
     * that run, the pull_to_load_footer_ and other pull_to_refresh_header_ names, is set in the
     * static initializer, and fl_inner sits at …786. Scanning only one half of the class therefore
     * shows gaps that are in fact taken. pull_to_refresh_updated_at, at …944, is outside the run.
     */
    public static final int pull_to_refresh_header_text = 2131165780;
    public static final int pull_to_refresh_image = 2131165787;
    public static final int pull_to_refresh_progress = 2131165788;
    public static final int pull_to_refresh_sub_text = 2131165790;
    public static final int pull_to_refresh_text = 2131165789;
    public static final int pull_to_refresh_updated_at = 2131165944;
    public static final int pull_webview = 2131165775;
    public static final int rect = 2131165196;
    public static final int refresh_root = 2131165395;
    public static final int refreshing_icon = 2131165805;
    public static final int right = 2131165189;
    public static final int rtl = 2131165231;
    public static final int scrolling = 2131165244;
    public static final int scrollview = 2131165187;
    public static final int search_text = 2131165878;
    public static final int section = 2131165876;
    public static final int singleChoice = 2131165253;
    public static final int slideBar = 2131165879;
    /**
     * ResourceLayouts also declares slidingmenumain, with the different value 2130903253. Code
     * that imports both classes' static members on demand must qualify this name, since a bare use
     * would be ambiguous and fail to compile.
     */
    public static final int slidingmenumain = 2131165833;
    public static final int software = 2131165227;
    public static final int state_iv = 2131165807;
    public static final int text_more = 2131165987;
    public static final int textEnd = 2131165236;
    public static final int textStart = 2131165237;
    public static final int title = 2131165373;
    public static final int title_bar = 2131165352;
    /**
     * Because the umeng_socialize_ names are declared by name, their values jump about. They all
     * fall between 2131165845 (umeng_socialize_switcher) and 2131165970 (umeng_socialize_divider),
     * and umeng_xp_ScrollView at …912 sits among them.
     */
    public static final int umeng_socialize_action_comment_im = 2131165861;
    public static final int umeng_socialize_action_comment_tv = 2131165862;
    public static final int umeng_socialize_action_like_tv = 2131165866;
    public static final int umeng_socialize_action_pv_im = 2131165874;
    public static final int umeng_socialize_action_pv_tv = 2131165875;
    public static final int umeng_socialize_action_share_im = 2131165869;
    public static final int umeng_socialize_action_share_tv = 2131165870;
    public static final int umeng_socialize_action_user_center_im = 2131165872;
    public static final int umeng_socialize_action_user_center_tv = 2131165873;
    public static final int umeng_socialize_alert_body = 2131165882;
    public static final int umeng_socialize_alert_button = 2131165884;
    public static final int umeng_socialize_alert_footer = 2131165883;
    public static final int umeng_socialize_avatar_imv = 2131165850;
    public static final int umeng_socialize_bind_cancel = 2131165891;
    public static final int umeng_socialize_bind_douban = 2131165889;
    public static final int umeng_socialize_bind_no_tip = 2131165890;
    public static final int umeng_socialize_bind_qzone = 2131165885;
    public static final int umeng_socialize_bind_renren = 2131165888;
    public static final int umeng_socialize_bind_sina = 2131165887;
    public static final int umeng_socialize_bind_tel = 2131165886;
    public static final int umeng_socialize_comment_avatar = 2131165894;
    public static final int umeng_socialize_comment_bt = 2131165860;
    public static final int umeng_socialize_comment_item = 2131165892;
    public static final int umeng_socialize_comment_item_content = 2131165896;
    public static final int umeng_socialize_comment_item_has_location = 2131165898;
    public static final int umeng_socialize_comment_item_name = 2131165895;
    public static final int umeng_socialize_comment_item_profile_gp = 2131165893;
    public static final int umeng_socialize_comment_item_time = 2131165897;
    public static final int umeng_socialize_comment_list = 2131165908;
    public static final int umeng_socialize_comment_list_progress = 2131165909;
    public static final int umeng_socialize_comment_more_root = 2131165902;
    public static final int umeng_socialize_comment_write = 2131165907;
    public static final int umeng_socialize_content = 2131165903;
    public static final int umeng_socialize_divider = 2131165970;
    public static final int umeng_socialize_first_area = 2131165914;
    public static final int umeng_socialize_first_area_title = 2131165913;
    public static final int umeng_socialize_follow = 2131165919;
    public static final int umeng_socialize_follow_check = 2131165920;
    public static final int umeng_socialize_follow_layout = 2131165936;
    public static final int umeng_socialize_full_alert_dialog_divider = 2131165917;
    public static final int umeng_socialize_full_alert_dialog_item_icon = 2131165852;
    public static final int umeng_socialize_full_alert_dialog_item_status = 2131165854;
    public static final int umeng_socialize_full_alert_dialog_item_text = 2131165853;
    public static final int umeng_socialize_funcation_area = 2131165859;
    public static final int umeng_socialize_ic = 2131165958;
    public static final int umeng_socialize_icon = 2131165967;
    public static final int umeng_socialize_info = 2131165901;
    public static final int umeng_socialize_like_bt = 2131165863;
    public static final int umeng_socialize_like_bt_progress = 2131165867;
    public static final int umeng_socialize_like_bt_show = 2131165864;
    public static final int umeng_socialize_like_icon = 2131165865;
    public static final int umeng_socialize_line_edit = 2131165906;
    public static final int umeng_socialize_line_serach = 2131165877;
    public static final int umeng_socialize_list_fds = 2131165847;
    public static final int umeng_socialize_list_fds_root = 2131165849;
    public static final int umeng_socialize_list_progress = 2131165848;
    public static final int umeng_socialize_list_recently_fds_root = 2131165846;
    public static final int umeng_socialize_load_error = 2131165956;
    public static final int umeng_socialize_location_ic = 2131165927;
    public static final int umeng_socialize_location_progressbar = 2131165928;
    public static final int umeng_socialize_loginAddr = 2131165963;
    public static final int umeng_socialize_loginButton = 2131165962;
    public static final int umeng_socialize_loginNm = 2131165960;
    public static final int umeng_socialize_login_switch = 2131165961;
    public static final int umeng_socialize_map = 2131165899;
    public static final int umeng_socialize_map_invisable = 2131165900;
    public static final int umeng_socialize_msg = 2131165968;
    public static final int umeng_socialize_pb = 2131165905;
    public static final int umeng_socialize_platforms_lv = 2131165857;
    public static final int umeng_socialize_platforms_lv_second = 2131165858;
    public static final int umeng_socialize_post_comment_bottom_area = 2131165924;
    public static final int umeng_socialize_post_comment_edittext = 2131165930;
    public static final int umeng_socialize_post_comment_location = 2131165925;
    public static final int umeng_socialize_post_comment_previewImg = 2131165926;
    public static final int umeng_socialize_post_comment_titlebar = 2131165923;
    public static final int umeng_socialize_post_cws_ic = 2131165931;
    public static final int umeng_socialize_post_cws_selected = 2131165932;
    public static final int umeng_socialize_post_ws_area = 2131165929;
    public static final int umeng_socialize_progress = 2131165880;
    public static final int umeng_socialize_second_area = 2131165916;
    public static final int umeng_socialize_second_area_title = 2131165915;
    public static final int umeng_socialize_share_area = 2131165964;
    public static final int umeng_socialize_share_at = 2131165938;
    public static final int umeng_socialize_share_bottom_area = 2131165935;
    public static final int umeng_socialize_share_bt = 2131165868;
    public static final int umeng_socialize_share_config_area = 2131165966;
    public static final int umeng_socialize_share_edittext = 2131165942;
    public static final int umeng_socialize_share_info = 2131165856;
    public static final int umeng_socialize_share_location = 2131165937;
    public static final int umeng_socialize_share_previewImg = 2131165939;
    public static final int umeng_socialize_share_previewImg_progressbar = 2131165941;
    public static final int umeng_socialize_share_previewImg_remove = 2131165940;
    public static final int umeng_socialize_share_root = 2131165933;
    public static final int umeng_socialize_share_titlebar = 2131165934;
    public static final int umeng_socialize_share_tv = 2131165965;
    public static final int umeng_socialize_share_word_num = 2131165943;
    public static final int umeng_socialize_shareboard_image = 2131165945;
    public static final int umeng_socialize_shareboard_pltform_name = 2131165946;
    public static final int umeng_socialize_spinner_img = 2131165947;
    public static final int umeng_socialize_spinner_txt = 2131165948;
    public static final int umeng_socialize_switcher = 2131165845;
    public static final int umeng_socialize_text = 2131165904;
    public static final int umeng_socialize_text_view = 2131165851;
    public static final int umeng_socialize_tipinfo = 2131165881;
    public static final int umeng_socialize_title = 2131165855;
    public static final int umeng_socialize_title_bar_leftBt = 2131165949;
    public static final int umeng_socialize_title_bar_middleTv = 2131165950;
    public static final int umeng_socialize_title_bar_middle_tab = 2131165951;
    public static final int umeng_socialize_title_bar_rightBt = 2131165954;
    public static final int umeng_socialize_title_bar_rightBt_progress = 2131165955;
    public static final int umeng_socialize_title_middle_left = 2131165952;
    public static final int umeng_socialize_title_middle_right = 2131165953;
    public static final int umeng_socialize_title_tv = 2131165959;
    public static final int umeng_socialize_titlebar = 2131165918;
    public static final int umeng_socialize_toggle = 2131165969;
    public static final int umeng_socialize_ucenter_info = 2131165957;
    public static final int umeng_socialize_user_center_bt = 2131165871;
    public static final int umeng_xp_ScrollView = 2131165912;
    public static final int vertical = 2131165214;
    public static final int viewEnd = 2131165238;
    public static final int viewStart = 2131165239;
    public static final int visible = 2131165194;
    public static final int webView = 2131165921;
    /**
     * xlistview_header_arrow (…992) and xlistview_header_text (…989) join text_more (…987) and the
     * xlistview_ fields assigned in the static initializer to fill every value from 2131165982 to
     * 2131165993.
     */
    public static final int xlistview_header_arrow = 2131165992;
    public static final int xlistview_header_text = 2131165989;
    public static final int xlistview_id_loading_line = 2131165983;
    public static final int yes = 2131165241;
    /**
     * Each field from here to the end of the declarations is a blank final with no initializer.
     * Java therefore requires the static block to assign each of them exactly once. They are not
     * constant expressions, so they are not inlined into other classes and cannot serve as case
     * labels in a switch. A read of one from another class first triggers initialization of this
     * class, which runs that block.
     */
    public static final int daimajia_slider_image;
    public static final int daimajia_slider_viewpager;
    public static final int default_center_bottom_indicator;
    public static final int default_center_top_left_indicator;
    public static final int default_center_top_right_indicator;
    public static final int default_center_top_indicator;
    public static final int default_bottom_left_indicator;
    public static final int default_bottom_right_indicator;
    public static final int description_layout;
    public static final int description;
    public static final int loading_bar;
    public static final int loading_icon;
    public static final int loadstate_iv;
    public static final int loadstate_tv;
    public static final int pull_to_load_footer_content;
    public static final int pull_to_load_footer_progressbar;
    public static final int pull_to_load_footer_hint_textview;
    public static final int pull_to_refresh_header_content;
    public static final int pull_to_refresh_last_update_time_text;
    public static final int pull_to_refresh_header_hint_textview;
    public static final int pull_to_refresh_header_time;
    public static final int pull_to_refresh_header_arrow;
    public static final int pull_to_refresh_header_progressbar;
    public static final int pullup_icon;
    public static final int selected_view;
    public static final int state_tv;
    public static final int xlistview_header_content;
    public static final int xlistview_header_hint_textview;
    public static final int xlistview_header_time;
    public static final int xlistview_header_progressbar;
    public static final int xlistview_id_fish2;
    public static final int xlistview_id_fish;
    public static final int xlistview_id_shark;
    public static final int xlistview_id_footer;

    static {
        // The assignments run in textual order during class initialization. Leaving out any of
        // them, or assigning a field twice, is a compile error, because each blank final static
        // must be definitely assigned exactly once here. Code that reads these fields before the
        // block has finished, such as a static initializer caught in a cycle of class
        // initializations, sees 0.
        daimajia_slider_image = 2131165819;
        daimajia_slider_viewpager = 2131165826;
        // The indicator fields are not assigned in value order. With daimajia_slider_viewpager
        // (…826) they take …827 to …832, and slidingmenumain follows at …833.
        // daimajia_slider_image, loading_bar, description_layout and description take …819 to
        // …822, and no constant here uses …823 to …825.
        default_center_bottom_indicator = 2131165827;
        default_center_top_left_indicator = 2131165832;
        default_center_top_right_indicator = 2131165831;
        default_center_top_indicator = 2131165830;
        default_bottom_left_indicator = 2131165829;
        default_bottom_right_indicator = 2131165828;
        description_layout = 2131165821;
        description = 2131165822;
        loading_bar = 2131165820;
        loading_icon = 2131165745;
        loadstate_iv = 2131165747;
        loadstate_tv = 2131165746;
        // These two footer fields and pull_to_load_footer_hint_textview (…776 to …778) begin the
        // run that the pull_to_refresh_ fields continue, both in this block and in the inline
        // declarations above.
        pull_to_load_footer_content = 2131165776;
        pull_to_load_footer_progressbar = 2131165777;
        pull_to_load_footer_hint_textview = 2131165778;
        pull_to_refresh_header_content = 2131165779;
        pull_to_refresh_last_update_time_text = 2131165782;
        pull_to_refresh_header_hint_textview = 2131165781;
        pull_to_refresh_header_time = 2131165783;
        pull_to_refresh_header_arrow = 2131165784;
        pull_to_refresh_header_progressbar = 2131165785;
        pullup_icon = 2131165744;
        // selected_view, at 2131165184, is the lowest value in the class and three below
        // scrollview. The values 2131165185 and 2131165186 are not used here.
        selected_view = 2131165184;
        // state_tv (…806) lies between refreshing_icon (…805) and state_iv (…807), which are both
        // declared inline.
        state_tv = 2131165806;
        xlistview_header_content = 2131165988;
        xlistview_header_hint_textview = 2131165990;
        xlistview_header_time = 2131165991;
        xlistview_header_progressbar = 2131165993;
        xlistview_id_fish2 = 2131165986;
        xlistview_id_fish = 2131165985;
        xlistview_id_shark = 2131165984;
        xlistview_id_footer = 2131165982;
    }
};
