/*
 * Holds int constants only, with values between 2130903219 and 2130903306, so none of them appears
 * in ResourceIds. Most are compile-time constants copied into the classes that read them. The
 * eight set in the static initializer are blank finals that are read at run time, and reading one
 * forces this class to initialize first.
 */
package com.a.a;

/**
 * Like ResourceIds, the class is final and holds only static fields. A name the two classes share,
 * such as slidingmenumain, holds a different value in each.
 */
public final class ResourceLayouts {
    public static final int load_more = 2130903219;
    public static final int pull_main = 2130903229;
    public static final int pull_refresh_webview = 2130903233;
    public static final int pull_to_refresh_header2 = 2130903236;
    public static final int pull_to_refresh_header_horizontal = 2130903237;
    public static final int pull_to_refresh_header_vertical = 2130903238;
    public static final int pulllist_head = 2130903239;
    public static final int refresh_head = 2130903243;
    /**
     * The 34 umeng_ names from here to umeng_socialize_ucenter_platform_item take every value from
     * 2130903265 to 2130903298, in declaration order.
     */
    public static final int umeng_bak_at_list = 2130903265;
    public static final int umeng_bak_at_list_item = 2130903266;
    public static final int umeng_bak_platform_item_simple = 2130903267;
    public static final int umeng_bak_platform_selector_dialog = 2130903268;
    public static final int umeng_socialize_actionbar = 2130903269;
    public static final int umeng_socialize_at_item = 2130903270;
    public static final int umeng_socialize_at_overlay = 2130903271;
    public static final int umeng_socialize_at_view = 2130903272;
    public static final int umeng_socialize_base_alert_dialog = 2130903273;
    public static final int umeng_socialize_base_alert_dialog_button = 2130903274;
    public static final int umeng_socialize_bind_select_dialog = 2130903275;
    public static final int umeng_socialize_comment_content = 2130903276;
    public static final int umeng_socialize_comment_detail = 2130903277;
    public static final int umeng_socialize_comment_detail_nomap = 2130903278;
    public static final int umeng_socialize_comment_item = 2130903279;
    public static final int umeng_socialize_comment_more = 2130903280;
    public static final int umeng_socialize_comment_view = 2130903281;
    public static final int umeng_socialize_composer_header = 2130903282;
    public static final int umeng_socialize_facebook_login_activity_layout = 2130903283;
    public static final int umeng_socialize_failed_load_page = 2130903284;
    public static final int umeng_socialize_full_alert_dialog = 2130903285;
    public static final int umeng_socialize_full_alert_dialog_item = 2130903286;
    public static final int umeng_socialize_full_curtain = 2130903287;
    public static final int umeng_socialize_oauth_dialog = 2130903288;
    public static final int umeng_socialize_post_comment = 2130903289;
    public static final int umeng_socialize_post_comment_platform = 2130903290;
    public static final int umeng_socialize_post_share = 2130903291;
    public static final int umeng_socialize_pull_to_refresh_header = 2130903292;
    public static final int umeng_socialize_shareboard_item = 2130903293;
    public static final int umeng_socialize_simple_spinner_item = 2130903294;
    public static final int umeng_socialize_titile_bar = 2130903295;
    public static final int umeng_socialize_titile_bar_comment = 2130903296;
    public static final int umeng_socialize_ucenter = 2130903297;
    public static final int umeng_socialize_ucenter_platform_item = 2130903298;
    public static final int xlistview_footer = 2130903304;
    /**
     * These eight blank finals are not constant expressions: they cannot be switch case labels,
     * and they are not inlined, unlike the fields above.
     */
    public static final int slider_layout;
    public static final int pull_to_refresh_header;
    public static final int pull_to_load_footer;
    public static final int render_type_default;
    public static final int render_type_text;
    public static final int xlistview_header;
    public static final int xlistview_footer1;
    public static final int slidingmenumain;

    static {
        slider_layout = 2130903252;
        // pull_to_refresh_header (…235) and pull_to_load_footer (…234) complete the unbroken run
        // 2130903233 to 2130903239, together with pull_refresh_webview, pull_to_refresh_header2,
        // the horizontal and vertical headers, and pulllist_head.
        pull_to_refresh_header = 2130903235;
        pull_to_load_footer = 2130903234;
        render_type_default = 2130903247;
        render_type_text = 2130903248;
        // xlistview_header (…306) and xlistview_footer1 (…305) follow xlistview_footer (…304),
        // which is declared inline, so …306 is the highest value in the class.
        xlistview_header = 2130903306;
        xlistview_footer1 = 2130903305;
        slidingmenumain = 2130903253;
    }
};
