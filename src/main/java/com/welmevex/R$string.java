package com.welmevex;

/**
 * Each constant is a compile-time int, so Java copies its value into every class that reads it.
 * Changing a value here has no effect on classes already compiled against the old one, and lookups
 * then resolve to a different string.
 */
public final class R$string {
    /**
     * Constants are listed by name, but IDs follow entry order. UMAppUpdate (0x7f0800f7) sits next
     * to UMBreak_Network (0x7f0800ef), so code should use the names and not sort, compare or
     * range-check the values.
     */
    public static final int UMAppUpdate = 0x7f0800f7;
    public static final int UMBreak_Network = 0x7f0800ef;
    public static final int UMDialog_InstallAPK = 0x7f0800fb;
    public static final int UMGprsCondition = 0x7f0800f5;
    public static final int UMIgnore = 0x7f0800f9;
    public static final int UMNewVersion = 0x7f0800f1;
    public static final int UMNotNow = 0x7f0800f8;
    public static final int UMTargetSize = 0x7f0800f4;
    public static final int UMToast_IsUpdating = 0x7f0800fa;
    public static final int UMUpdateContent = 0x7f0800f2;
    public static final int UMUpdateNow = 0x7f0800f6;
    public static final int UMUpdateSize = 0x7f0800f3;
    public static final int UMUpdateTitle = 0x7f0800f0;
    public static final int actionbar_activity_not_found = 0x7f0800b6;
    /**
     * This holds entry 0 of the string type, 0x7f080000. Every other string ID here is larger, up
     * to 0x7f08010a.
     */
    public static final int app_name = 0x7f080000;
    public static final int bangdanview_title_bendi = 0x7f080078;
    public static final int bangdanview_title_hf = 0x7f080076;
    public static final int bangdanview_title_quanguo = 0x7f080079;
    public static final int bangdanview_title_tui = 0x7f080077;
    public static final int biaodan_denglu_save_pw = 0x7f080007;
    public static final int biaodan_history_gps = 0x7f080006;
    public static final int biaodan_newpw = 0x7f080005;
    public static final int biaodan_pw = 0x7f080002;
    public static final int biaodan_pwtwo = 0x7f080003;
    public static final int biaodan_zhanghu = 0x7f080004;
    public static final int biaodan_zhuce_title = 0x7f080009;
    public static final int biaodan_zhuce_zhanghu = 0x7f080008;
    public static final int channel_caina = 0x7f080070;
    public static final int channel_chongjian = 0x7f08006f;
    public static final int channel_zhuce = 0x7f08006e;
    public static final int error_application = 0x7f080024;
    public static final int error_biaoqiang_slect_null = 0x7f08004c;
    public static final int error_caina = 0x7f080033;
    public static final int error_channel = 0x7f080025;
    public static final int error_commnotime = 0x7f080037;
    public static final int error_dengluing = 0x7f080014;
    public static final int error_fabu = 0x7f080027;
    public static final int error_fabu_null_neirong = 0x7f08002d;
    public static final int error_fabu_null_neirong_long = 0x7f08002e;
    public static final int error_gc_zero_ts = 0x7f080036;
    public static final int error_gps_close = 0x7f08003e;
    public static final int error_histroy_ts_null = 0x7f080046;
    public static final int error_home_pagemove = 0x7f080023;
    public static final int error_huifu = 0x7f080028;
    public static final int error_imts_null = 0x7f080038;
    public static final int error_imts_null_doworkhuifu = 0x7f08003a;
    public static final int error_imts_null_huifu = 0x7f080039;
    public static final int error_input_null = 0x7f080047;
    public static final int error_lbs = 0x7f08000f;
    public static final int error_loging_null_mingcheng_error = 0x7f080041;
    public static final int error_loging_null_pw = 0x7f08003f;
    public static final int error_loging_null_pw2 = 0x7f080043;
    public static final int error_loging_null_pwpw2 = 0x7f080045;
    public static final int error_loging_null_zhanghu = 0x7f080040;
    public static final int error_loging_null_zhanghu_null = 0x7f080042;
    public static final int error_longing_small_pw = 0x7f080044;
    public static final int error_no_open_tongyongzhanghu = 0x7f080048;
    public static final int error_null_history_ts = 0x7f080050;
    public static final int error_null_line_ts = 0x7f080051;
    public static final int error_null_line_ts_user = 0x7f080052;
    public static final int error_null_linge_peoplelook = 0x7f080053;
    public static final int error_null_linge_peoplelook_user = 0x7f080054;
    public static final int error_pw = 0x7f08000d;
    public static final int error_pw_chongshi = 0x7f080010;
    public static final int error_pw_message = 0x7f08000e;
    public static final int error_pw_qianwang = 0x7f080011;
    public static final int error_quick_dots = 0x7f080016;
    public static final int error_quxiao = 0x7f08000a;
    public static final int error_sdcar_null = 0x7f08004a;
    public static final int error_service = 0x7f08002c;
    public static final int error_sqlerror = 0x7f080013;
    public static final int error_system_draw_null = 0x7f08004b;
    public static final int error_thewindowsmaxview = 0x7f080049;
    public static final int error_this_click_tui = 0x7f080031;
    public static final int error_time_shak = 0x7f080032;
    public static final int error_ts_neirong_photo = 0x7f08004d;
    public static final int error_ts_select_photo_much = 0x7f08004f;
    public static final int error_tsopen_view_iskill = 0x7f08003b;
    public static final int error_updata_user_photo = 0x7f08004e;
    public static final int error_updatapw_zhidao = 0x7f080026;
    public static final int error_update = 0x7f080034;
    public static final int error_web_error = 0x7f080029;
    public static final int error_web_error_close_windows_shaohou = 0x7f08002b;
    public static final int error_web_error_close_windows_zaishi = 0x7f08002a;
    public static final int error_web_lbs_man = 0x7f08003d;
    public static final int error_webwindowsnull = 0x7f080015;
    public static final int error_webzys_er_mess = 0x7f080035;
    public static final int error_zhuce = 0x7f08002f;
    public static final int error_zhuce_zhanghu = 0x7f080030;
    public static final int error_zoom_photo_null = 0x7f08003c;
    public static final int fenxiangtext = 0x7f08007e;
    public static final int guanliview_title = 0x7f080071;
    public static final int guanliview_title_history = 0x7f080072;
    public static final int guanliview_title_jieshao = 0x7f080075;
    public static final int guanliview_title_message = 0x7f080074;
    public static final int guanliview_title_ts = 0x7f080073;
    /**
     * IDs run consecutively even where the name numbers skip. h019 is 0x7f080094 and h021 is
     * 0x7f080095, so an ID cannot be computed from the number in a name.
     */
    public static final int h001 = 0x7f080082;
    public static final int h002 = 0x7f080083;
    public static final int h003 = 0x7f080084;
    public static final int h004 = 0x7f080085;
    public static final int h005 = 0x7f080086;
    public static final int h006 = 0x7f080087;
    public static final int h007 = 0x7f080088;
    public static final int h008 = 0x7f080089;
    public static final int h009 = 0x7f08008a;
    public static final int h010 = 0x7f08008b;
    public static final int h011 = 0x7f08008c;
    public static final int h012 = 0x7f08008d;
    public static final int h013 = 0x7f08008e;
    public static final int h014 = 0x7f08008f;
    public static final int h015 = 0x7f080090;
    public static final int h016 = 0x7f080091;
    public static final int h017 = 0x7f080092;
    public static final int h018 = 0x7f080093;
    public static final int h019 = 0x7f080094;
    public static final int h021 = 0x7f080095;
    public static final int h022 = 0x7f080096;
    public static final int h023 = 0x7f080097;
    public static final int h025 = 0x7f080098;
    public static final int h027 = 0x7f080099;
    public static final int h028 = 0x7f08009a;
    public static final int h029 = 0x7f08009b;
    public static final int h030 = 0x7f08009c;
    public static final int h031 = 0x7f08009d;
    public static final int h033 = 0x7f08009e;
    public static final int h034 = 0x7f08009f;
    public static final int h037 = 0x7f0800a0;
    public static final int h038 = 0x7f0800a1;
    public static final int h041 = 0x7f0800a2;
    public static final int h042 = 0x7f0800a3;
    public static final int h043 = 0x7f0800a4;
    public static final int h044 = 0x7f0800a5;
    public static final int h045 = 0x7f0800a6;
    public static final int h050 = 0x7f0800a7;
    public static final int h052 = 0x7f0800a8;
    public static final int h053 = 0x7f0800a9;
    public static final int h054 = 0x7f0800aa;
    public static final int h055 = 0x7f0800ab;
    public static final int h080 = 0x7f0800ac;
    public static final int h081 = 0x7f0800ad;
    public static final int h082 = 0x7f0800ae;
    public static final int h083 = 0x7f0800af;
    public static final int h084 = 0x7f0800b0;
    public static final int h085 = 0x7f0800b1;
    public static final int h086 = 0x7f0800b2;
    public static final int h087 = 0x7f0800b3;
    public static final int h088 = 0x7f0800b4;
    public static final int h090 = 0x7f0800b5;
    public static final int hellow_firstrunapp_bangdan_help = 0x7f08001c;
    public static final int hellow_home_new = 0x7f080021;
    public static final int hellow_onclick_bangdan = 0x7f08001e;
    public static final int hellow_onclick_fm = 0x7f08001f;
    public static final int hellow_onclick_home = 0x7f08001b;
    public static final int hellow_onclick_message = 0x7f08001d;
    public static final int hellow_onclick_tsdowork = 0x7f080020;
    public static final int hellow_only_denglu = 0x7f08001a;
    public static final int hellow_youke = 0x7f080017;
    public static final int hellow_youke_nohuifu = 0x7f080019;
    public static final int hellow_youke_nots = 0x7f080018;
    public static final int hellow_youketongzhi = 0x7f080022;
    public static final int help_guanliview_gai_goodhuifu_jieshao = 0x7f08005b;
    public static final int help_guanliview_gai_hellow = 0x7f08005c;
    public static final int help_guanliview_gai_name = 0x7f080057;
    public static final int help_guanliview_gai_pw = 0x7f080058;
    public static final int help_guanliview_gai_tui_jieshao = 0x7f08005a;
    public static final int help_lbs_history = 0x7f08005d;
    public static final int help_photo_remove_onclick = 0x7f08005f;
    public static final int help_photo_remove_onclick_no = 0x7f080061;
    public static final int help_photo_remove_onclick_ok = 0x7f080060;
    public static final int help_ts_updata_photo = 0x7f080056;
    public static final int help_zaian_tuichu = 0x7f08005e;
    public static final int heop_guangliview_ok_pw = 0x7f080059;
    public static final int home_title_button_jiazaigengduo = 0x7f080055;
    public static final int intro = 0x7f0800b7;
    public static final int ok_caina = 0x7f080065;
    public static final int ok_channel_zhuce = 0x7f080063;
    public static final int ok_clear_histroy = 0x7f08006c;
    public static final int ok_fabu = 0x7f080068;
    public static final int ok_huifu = 0x7f08006a;
    public static final int ok_openlbs = 0x7f080069;
    public static final int ok_puttui = 0x7f080067;
    public static final int ok_tijiaoxiugai = 0x7f08006b;
    public static final int ok_tswindows_gethuifu = 0x7f08006d;
    public static final int ok_update = 0x7f080066;
    public static final int ok_zhuce = 0x7f080064;
    /**
     * These four IDs run 0x7f0800d2 to 0x7f0800d5, but in the order pull, release, refreshing, tap
     * rather than the order listed.
     */
    public static final int pull_to_refresh_pull_label = 0x7f0800d2;
    public static final int pull_to_refresh_refreshing_label = 0x7f0800d4;
    public static final int pull_to_refresh_release_label = 0x7f0800d3;
    public static final int pull_to_refresh_tap_label = 0x7f0800d5;
    public static final int thank_open_guanggao = 0x7f080062;
    public static final int title_home_peopletree_other = 0x7f08007d;
    public static final int title_home_peopletree_user = 0x7f08007c;
    public static final int title_home_tag_other = 0x7f08007b;
    public static final int title_home_tag_user = 0x7f08007a;
    public static final int tuichuview_title_andmin = 0x7f08007f;
    public static final int tuichuview_title_youke = 0x7f080080;
    public static final int umeng_common_action_cancel = 0x7f0800bc;
    public static final int umeng_common_action_continue = 0x7f0800bb;
    public static final int umeng_common_action_info_exist = 0x7f0800b8;
    public static final int umeng_common_action_pause = 0x7f0800ba;
    public static final int umeng_common_download_failed = 0x7f0800c1;
    public static final int umeng_common_download_finish = 0x7f0800c2;
    public static final int umeng_common_download_notification_prefix = 0x7f0800bd;
    public static final int umeng_common_info_interrupt = 0x7f0800b9;
    public static final int umeng_common_network_break_alert = 0x7f0800c0;
    public static final int umeng_common_patch_finish = 0x7f0800c3;
    public static final int umeng_common_start_download_notification = 0x7f0800be;
    public static final int umeng_common_start_patch_notification = 0x7f0800bf;
    public static final int umeng_fb_back = 0x7f0800c6;
    public static final int umeng_fb_contact_info = 0x7f0800c9;
    public static final int umeng_fb_contact_info_hint = 0x7f0800c4;
    public static final int umeng_fb_contact_title = 0x7f0800c8;
    public static final int umeng_fb_contact_update_at = 0x7f0800c5;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f0800d1;
    public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f0800d0;
    public static final int umeng_fb_notification_ticker_text = 0x7f0800cf;
    public static final int umeng_fb_powered_by = 0x7f0800ce;
    public static final int umeng_fb_reply_content_default = 0x7f0800cc;
    public static final int umeng_fb_reply_content_hint = 0x7f0800ca;
    public static final int umeng_fb_reply_date_default = 0x7f0800cd;
    public static final int umeng_fb_send = 0x7f0800cb;
    public static final int umeng_fb_title = 0x7f0800c7;
    public static final int umeng_socialize_back = 0x7f0800d9;
    public static final int umeng_socialize_comment = 0x7f0800d7;
    public static final int umeng_socialize_comment_detail = 0x7f0800d8;
    public static final int umeng_socialize_friends = 0x7f0800db;
    public static final int umeng_socialize_login = 0x7f0800e6;
    public static final int umeng_socialize_login_qq = 0x7f0800e5;
    public static final int umeng_socialize_msg_hor = 0x7f0800e1;
    public static final int umeng_socialize_msg_min = 0x7f0800e0;
    public static final int umeng_socialize_msg_sec = 0x7f0800df;
    public static final int umeng_socialize_near_At = 0x7f0800da;
    public static final int umeng_socialize_network_break_alert = 0x7f0800d6;
    public static final int umeng_socialize_send = 0x7f0800dc;
    public static final int umeng_socialize_share_content = 0x7f0800e4;
    public static final int umeng_socialize_text_authorize = 0x7f0800e8;
    public static final int umeng_socialize_text_choose_account = 0x7f0800e7;
    public static final int umeng_socialize_text_comment_hint = 0x7f0800ec;
    public static final int umeng_socialize_text_friend_list = 0x7f0800ed;
    public static final int umeng_socialize_text_login_fail = 0x7f0800eb;
    public static final int umeng_socialize_text_ucenter = 0x7f0800ea;
    public static final int umeng_socialize_text_unauthorize = 0x7f0800e9;
    public static final int umeng_socialize_text_visitor = 0x7f0800ee;
    public static final int umeng_socialize_tip_blacklist = 0x7f0800dd;
    public static final int umeng_socialize_tip_loginfailed = 0x7f0800de;
    public static final int umeng_socialize_ucenter_login_title_guide = 0x7f0800e2;
    public static final int umeng_socialize_ucenter_login_title_platform = 0x7f0800e3;
    public static final int umeng_xp_action_browse = 0x7f0800fe;
    public static final int umeng_xp_action_download = 0x7f0800ff;
    public static final int umeng_xp_action_open = 0x7f0800fd;
    public static final int umeng_xp_back = 0x7f080103;
    public static final int umeng_xp_back_to_top = 0x7f080101;
    public static final int umeng_xp_dowloadOrNot = 0x7f080107;
    public static final int umeng_xp_dowload_dialog_cinfo = 0x7f080106;
    public static final int umeng_xp_dowload_dialog_dinfo = 0x7f080105;
    public static final int umeng_xp_failed_loading = 0x7f080108;
    public static final int umeng_xp_info_banner_deprecated = 0x7f08010a;
    public static final int umeng_xp_more = 0x7f080102;
    public static final int umeng_xp_network_break_alert = 0x7f080100;
    public static final int umeng_xp_size = 0x7f0800fc;
    public static final int umeng_xp_tip_download_pre = 0x7f080109;
    public static final int umeng_xp_title_info = 0x7f080104;
    public static final int weberroy_ac_hellow_title = 0x7f080012;
    /**
     * This ID (0x7f080001) sits between app_name and biaodan_pw, while webzys_er_pos is
     * 0x7f08000b. Nearby names do not imply nearby IDs.
     */
    public static final int webzys_er_neg = 0x7f080001;
    public static final int webzys_er_pos = 0x7f08000b;
    public static final int webzys_er_pos_service = 0x7f08000c;
    public static final int youmeng_shark = 0x7f080081;

    public R$string() {
    }
}
