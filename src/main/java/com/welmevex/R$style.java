package com.welmevex;

/**
 * These values are written in decimal but follow the same 0x7f, type, entry layout. 2131296256 is
 * 0x7f090000, so every style here shares type byte 0x09.
 */
public final class R$style {
    /**
     * 2131296257 is 0x7f090001, entry 1, one past DashboardButton at entry 0.
     */
    public static final int ActionBar = 2131296257;
    public static final int ActionBarHomeItem = 2131296259;
    public static final int ActionBarHomeLogo = 2131296260;
    public static final int ActionBarItem = 2131296258;
    public static final int ActionBarProgressBar = 2131296261;
    public static final int AppBaseTheme = 2131296262;
    public static final int AppTheme = 2131296263;
    public static final int DashboardButton = 2131296256;
    /**
     * Theme_UMDefault (2131296279) is one above Theme_UMDialog (2131296278), even though it is
     * listed first.
     */
    public static final int Theme_UMDefault = 2131296279;
    public static final int Theme_UMDialog = 2131296278;
    public static final int check_style = 2131296270;
    public static final int normalText = 2131296264;
    public static final int tsthem = 2131296266;
    public static final int tsthem_balack = 2131296269;
    public static final int tsthem_hui = 2131296267;
    public static final int tsthem_touming = 2131296268;
    public static final int tuitext = 2131296265;
    public static final int umeng_socialize_action_bar_item_im = 2131296272;
    public static final int umeng_socialize_action_bar_item_tv = 2131296273;
    public static final int umeng_socialize_action_bar_itemlayout = 2131296271;
    public static final int umeng_socialize_dialog_anim_fade = 2131296277;
    public static final int umeng_socialize_dialog_animations = 2131296276;
    public static final int umeng_socialize_divider = 2131296280;
    public static final int umeng_socialize_edit_padding = 2131296282;
    public static final int umeng_socialize_list_item = 2131296281;
    public static final int umeng_socialize_popup_dialog = 2131296275;
    public static final int umeng_socialize_popup_dialog_anim = 2131296274;
    public static final int umeng_xp_dialog_animations = 2131296290;
    public static final int umeng_xp_dialog_but = 2131296286;
    public static final int umeng_xp_dialog_cancel = 2131296288;
    public static final int umeng_xp_dialog_download = 2131296287;
    public static final int umeng_xp_dialog_download_window = 2131296289;
    public static final int umeng_xp_download_but = 2131296284;
    public static final int umeng_xp_grad_but = 2131296283;
    public static final int umeng_xp_more_but = 2131296285;

    public R$style() {
    }
}
