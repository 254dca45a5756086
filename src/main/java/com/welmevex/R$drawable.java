package com.welmevex;

/**
 * Each constant is an Android resource ID for a drawable, laid out as 0xPPTTEEEE. PP is 0x7f, the
 * package byte for the app's own resources. TT is 0x02, the drawable type. EEEE is a 16-bit entry
 * index. The numbers have to match the resource table packaged with the app, or a lookup returns a
 * different image or throws Resources.NotFoundException. Every field is a compile-time constant,
 * so javac copies the literal into each class that reads it. Changing a value here without
 * recompiling those readers leaves them holding the old number. The resource build can renumber
 * entries when names are added or removed, so an ID written to storage in one build can point
 * elsewhere in the next. Store the name and resolve it with Resources.getIdentifier, which returns
 * 0 when nothing matches.
 */
public final class R$drawable {
    /**
     * This is entry index 0. The run goes from 0x0000 to 0x021a with no gaps, which is 539
     * entries, one per field. No two fields share a value, so every name resolves to its own
     * image.
     */
    public static final int actionbar_back_indicator = 0x7f020000;
    public static final int actionbar_background = 0x7f020001;
    public static final int actionbar_btn = 0x7f020002;
    public static final int actionbar_btn_normal = 0x7f020003;
    public static final int actionbar_btn_pressed = 0x7f020004;
    public static final int actionbar_compat_background = 0x7f020005;
    public static final int actionbar_compat_button = 0x7f020006;
    public static final int actionbar_compat_logo = 0x7f020007;
    public static final int actionbar_compat_separator = 0x7f020008;
    public static final int animal_bangdan_button = 0x7f020009;
    /**
     * Worked example: 0x7f02000a splits into package 0x7f, type 0x02 and entry 0x000a, which is
     * 10. It is therefore the eleventh drawable entry.
     */
    public static final int animal_guanlibutton = 0x7f02000a;
    public static final int animalloging = 0x7f02000b;
    public static final int b_b_denglu_benji = 0x7f02000c;
    public static final int b_b_denglu_benji_up = 0x7f02000d;
    public static final int b_b_denglu_web = 0x7f02000e;
    public static final int b_b_denglu_web_up = 0x7f02000f;
    public static final int b_b_denglu_youke = 0x7f020010;
    public static final int b_b_denglu_youke_up = 0x7f020011;
    public static final int b_b_dialog_caina = 0x7f020012;
    public static final int b_b_dialog_tui = 0x7f020013;
    public static final int b_b_qiu_c_pw2_suo = 0x7f020014;
    public static final int b_b_qiu_c_pw_suo = 0x7f020015;
    public static final int b_b_qiu_c_web_suo = 0x7f020016;
    public static final int b_b_top = 0x7f020017;
    /**
     * The ones, twos and threes here are numbered in alphabetical order of their suffix, not by
     * rank. b_b_top_b_one is 0x018, other is 0x019, three is 0x01a and two is 0x01b. Adding 1 to
     * the "one" ID gives "other", not "two". A rank-to-image mapping has to name each field rather
     * than count from the first.
     */
    public static final int b_b_top_b_one = 0x7f020018;
    public static final int b_b_top_b_other = 0x7f020019;
    public static final int b_b_top_b_three = 0x7f02001a;
    public static final int b_b_top_b_two = 0x7f02001b;
    public static final int b_b_tsview_caina_r = 0x7f02001c;
    public static final int b_background_popwindos = 0x7f02001d;
    public static final int b_clear_up_big = 0x7f02001e;
    public static final int b_clear_up_big_ok = 0x7f02001f;
    public static final int b_clear_up_xiao = 0x7f020020;
    public static final int back_hellow_bangdan_jieshao = 0x7f020021;
    public static final int back_hellow_homeuser_jieshao = 0x7f020022;
    public static final int back_jindutiao_hui89 = 0x7f020023;
    public static final int back_jindutiao_lv = 0x7f020024;
    public static final int back_remove_lajitong = 0x7f020025;
    public static final int back_remove_move_down_laji = 0x7f020026;
    public static final int back_remove_move_img = 0x7f020027;
    public static final int back_remove_move_zhidao = 0x7f020028;
    public static final int back_tui_addtime_title = 0x7f020029;
    public static final int back_weberror = 0x7f02002a;
    public static final int background_denglu_input = 0x7f02002b;
    public static final int background_dots_dialog = 0x7f02002c;
    public static final int background_home_foot = 0x7f02002d;
    public static final int background_home_head = 0x7f02002e;
    public static final int background_left_jianbian = 0x7f02002f;
    public static final int background_ts_bai = 0x7f020030;
    public static final int background_ts_bai_left = 0x7f020031;
    public static final int background_ts_bai_right = 0x7f020032;
    public static final int background_ts_lv = 0x7f020033;
    public static final int btn_bg_pressed = 0x7f020034;
    public static final int btn_bg_selected = 0x7f020035;
    public static final int button_andmin_bangdan_city_down = 0x7f020036;
    public static final int button_andmin_bangdan_city_up = 0x7f020037;
    public static final int button_andmin_bangdan_huifu_down = 0x7f020038;
    public static final int button_andmin_bangdan_huifu_up = 0x7f020039;
    public static final int button_andmin_bangdan_quanguo_down = 0x7f02003a;
    public static final int button_andmin_bangdan_quanguo_up = 0x7f02003b;
    public static final int button_andmin_bangdan_tui_down = 0x7f02003c;
    public static final int button_andmin_bangdan_tui_up = 0x7f02003d;
    public static final int button_andmin_daohang_guanli_bangdan_down = 0x7f02003e;
    public static final int button_andmin_daohang_guanli_bangdan_up = 0x7f02003f;
    public static final int button_andmin_daohang_guanli_history = 0x7f020040;
    public static final int button_andmin_daohang_guanli_history_down = 0x7f020041;
    public static final int button_andmin_daohang_guanli_shizhi_down = 0x7f020042;
    public static final int button_andmin_daohang_guanli_shizhi_up = 0x7f020043;
    public static final int button_andmin_daohang_guanli_tansuo = 0x7f020044;
    public static final int button_andmin_daohang_guanli_tansuo_down = 0x7f020045;
    public static final int button_andmin_home_update = 0x7f020046;
    public static final int button_andmin_titlephoto_eeys = 0x7f020047;
    public static final int button_andmin_ts_huifu_down = 0x7f020048;
    public static final int button_andmin_ts_huifu_up = 0x7f020049;
    public static final int button_background_tuiliang = 0x7f02004a;
    public static final int button_biaoqing = 0x7f02004b;
    public static final int button_close_bangdan = 0x7f02004c;
    public static final int button_close_guanggao = 0x7f02004d;
    public static final int button_daohang_bangdan = 0x7f02004e;
    public static final int button_daohang_chuxing = 0x7f02004f;
    public static final int button_daohang_gc = 0x7f020050;
    public static final int button_daohang_guangbo = 0x7f020051;
    public static final int button_daohang_home = 0x7f020052;
    public static final int button_daohang_wen = 0x7f020053;
    public static final int button_home_to_home = 0x7f020054;
    public static final int button_open_bangdan = 0x7f020055;
    public static final int button_open_biaoqing = 0x7f020056;
    public static final int button_open_guanggao = 0x7f020057;
    public static final int button_rubbsh = 0x7f020058;
    /**
     * The digits and letters in these names are not offsets. button_shark_bangdan_0 is 0x059 and
     * the y_ and z_ variants follow at 0x05a through 0x05d in alphabetical order. Build any lookup
     * from the field names rather than from arithmetic on the first ID.
     */
    public static final int button_shark_bangdan_0 = 0x7f020059;
    public static final int button_shark_bangdan_y_1 = 0x7f02005a;
    public static final int button_shark_bangdan_y_2 = 0x7f02005b;
    public static final int button_shark_bangdan_z_1 = 0x7f02005c;
    public static final int button_shark_bangdan_z_2 = 0x7f02005d;
    public static final int button_shezhiview_allhuifu_down = 0x7f02005e;
    public static final int button_shezhiview_allhuifu_up = 0x7f02005f;
    public static final int button_shezhiview_alltui_down = 0x7f020060;
    public static final int button_shezhiview_alltui_up = 0x7f020061;
    public static final int button_shezhiview_geren_down = 0x7f020062;
    public static final int button_shezhiview_geren_up = 0x7f020063;
    /**
     * Despite "null" in its name, this is an ordinary ID (0x7f020064, entry 100). It is not 0,
     * which Android reserves for "no resource". Code that tests an ID against 0 treats this entry
     * as present.
     */
    public static final int button_shezhiview_null = 0x7f020064;
    public static final int button_shezhiview_ok = 0x7f020065;
    public static final int button_shezhiview_xiugai = 0x7f020066;
    public static final int button_shezhiview_zhanghu_down = 0x7f020067;
    public static final int button_shezhiview_zhanghu_up = 0x7f020068;
    public static final int button_tui = 0x7f020069;
    public static final int button_update_caram_big_down = 0x7f02006a;
    public static final int button_update_caram_big_up = 0x7f02006b;
    public static final int button_update_caram_small = 0x7f02006c;
    public static final int button_update_photo_big = 0x7f02006d;
    public static final int button_update_photo_small = 0x7f02006e;
    public static final int button_view_likai = 0x7f02006f;
    public static final int button_yuliu1 = 0x7f020070;
    public static final int button_yuliu2 = 0x7f020071;
    public static final int button_yuliu3 = 0x7f020072;
    public static final int button_zhucewebzhanghu_down = 0x7f020073;
    public static final int button_zhucewebzhanghu_up = 0x7f020074;
    public static final int button_zhuxiao_down = 0x7f020075;
    public static final int button_zhuxiao_up = 0x7f020076;
    public static final int channel_goodhf = 0x7f020077;
    public static final int channel_huifu = 0x7f020078;
    public static final int channel_sorry = 0x7f020079;
    public static final int channel_tui = 0x7f02007a;
    public static final int chuchang9 = 0x7f02007b;
    public static final int cloer_hui = 0x7f02007c;
    public static final int dailog_back_hui = 0x7f02007d;
    public static final int dailog_pwerror_no_title = 0x7f02007e;
    public static final int dailog_pwerror_suo = 0x7f02007f;
    public static final int daohang_biao = 0x7f020080;
    public static final int daohang_fabu_chuxing = 0x7f020081;
    public static final int daohang_fabu_down = 0x7f020082;
    public static final int daohang_fabu_guangbo = 0x7f020083;
    public static final int daohang_fabu_qiuzhu = 0x7f020084;
    public static final int daohang_fabu_up = 0x7f020085;
    public static final int daohang_yeqian_home_line_ts = 0x7f020086;
    public static final int daohang_yeqian_home_lookpeopletree = 0x7f020087;
    public static final int fist_app = 0x7f020088;
    public static final int foot_bock = 0x7f020089;
    public static final int guanli_title = 0x7f02008a;
    /**
     * The h-numbers in these names skip values: h019 is followed by h021, h023 by h025, and h055
     * by h080. The IDs themselves are still consecutive, for example h019 = 0x0a0 and h021 =
     * 0x0a1. Computing h001 + n therefore does not reach the field named h00n. The _down variants
     * are also interleaved: h001_down (0x08c) sits between h001 (0x08b) and h002 (0x08d). So even
     * neighbouring plain h-entries are not one apart in every case.
     */
    public static final int h001 = 0x7f02008b;
    public static final int h001_down = 0x7f02008c;
    public static final int h002 = 0x7f02008d;
    public static final int h003 = 0x7f02008e;
    public static final int h004 = 0x7f02008f;
    public static final int h005 = 0x7f020090;
    public static final int h006 = 0x7f020091;
    public static final int h007 = 0x7f020092;
    public static final int h008 = 0x7f020093;
    public static final int h009 = 0x7f020094;
    public static final int h010 = 0x7f020095;
    public static final int h011 = 0x7f020096;
    public static final int h011_down = 0x7f020097;
    public static final int h012 = 0x7f020098;
    public static final int h013 = 0x7f020099;
    public static final int h014 = 0x7f02009a;
    public static final int h015 = 0x7f02009b;
    public static final int h016 = 0x7f02009c;
    public static final int h016_down = 0x7f02009d;
    public static final int h017 = 0x7f02009e;
    public static final int h018 = 0x7f02009f;
    public static final int h019 = 0x7f0200a0;
    public static final int h021 = 0x7f0200a1;
    public static final int h022 = 0x7f0200a2;
    public static final int h023 = 0x7f0200a3;
    public static final int h025 = 0x7f0200a4;
    public static final int h027 = 0x7f0200a5;
    public static final int h028 = 0x7f0200a6;
    public static final int h029 = 0x7f0200a7;
    public static final int h030 = 0x7f0200a8;
    public static final int h031 = 0x7f0200a9;
    public static final int h033 = 0x7f0200aa;
    public static final int h034 = 0x7f0200ab;
    public static final int h037 = 0x7f0200ac;
    public static final int h038 = 0x7f0200ad;
    public static final int h041 = 0x7f0200ae;
    public static final int h042 = 0x7f0200af;
    public static final int h043 = 0x7f0200b0;
    public static final int h044 = 0x7f0200b1;
    public static final int h045 = 0x7f0200b2;
    public static final int h050 = 0x7f0200b3;
    public static final int h052 = 0x7f0200b4;
    public static final int h053 = 0x7f0200b5;
    public static final int h054 = 0x7f0200b6;
    public static final int h055 = 0x7f0200b7;
    public static final int h080 = 0x7f0200b8;
    public static final int h081 = 0x7f0200b9;
    public static final int h082 = 0x7f0200ba;
    public static final int h082_down = 0x7f0200bb;
    public static final int h083 = 0x7f0200bc;
    public static final int h084 = 0x7f0200bd;
    public static final int h085 = 0x7f0200be;
    public static final int h086 = 0x7f0200bf;
    public static final int h087 = 0x7f0200c0;
    public static final int h088 = 0x7f0200c1;
    public static final int h090 = 0x7f0200c2;
    public static final int home_newts = 0x7f0200c3;
    public static final int ic_title_home_default = 0x7f0200c4;
    public static final int ic_title_refresh_default = 0x7f0200c5;
    public static final int ic_title_share_default = 0x7f0200c6;
    public static final int icon = 0x7f0200c7;
    public static final int isandmin = 0x7f0200c8;
    public static final int jieshao1 = 0x7f0200c9;
    public static final int jieshao2 = 0x7f0200ca;
    public static final int jieshao_shejiaofenxiang = 0x7f0200cb;
    public static final int lg_icon = 0x7f0200cc;
    public static final int list_item_ts_huifu = 0x7f0200cd;
    /**
     * These four IDs happen to be consecutive, 0x0ce to 0x0d1, so loging_gc1 + 3 equals loging_gc4
     * in this build. That holds only while no drawable name sorts between them. An array naming
     * all four fields keeps working after renumbering, where an offset from the first would not.
     */
    public static final int loging_gc1 = 0x7f0200ce;
    public static final int loging_gc2 = 0x7f0200cf;
    public static final int loging_gc3 = 0x7f0200d0;
    public static final int loging_gc4 = 0x7f0200d1;
    public static final int main_center_button = 0x7f0200d2;
    public static final int progress_bar = 0x7f0200d3;
    public static final int qiumian = 0x7f0200d4;
    public static final int seek_background = 0x7f0200d5;
    public static final int thumb_bangdan = 0x7f0200d6;
    public static final int thumb_bangdan_city = 0x7f0200d7;
    public static final int thumb_bangdan_huifu = 0x7f0200d8;
    public static final int thumb_bangdan_quanguo = 0x7f0200d9;
    public static final int thumb_bangdan_tui = 0x7f0200da;
    public static final int thumb_fabu_up = 0x7f0200db;
    public static final int thumb_guanli_history = 0x7f0200dc;
    public static final int thumb_guanli_lookim = 0x7f0200dd;
    public static final int thumb_guanli_shezhi = 0x7f0200de;
    public static final int thumb_seekbar_thumb = 0x7f0200df;
    public static final int thumb_text = 0x7f0200e0;
    public static final int thumb_tsview_huifu = 0x7f0200e1;
    public static final int thumb_update_caram = 0x7f0200e2;
    public static final int thumb_zhuchewebzhanghu = 0x7f0200e3;
    public static final int thumb_zhuxiao = 0x7f0200e4;
    public static final int titlelog = 0x7f0200e5;
    /**
     * As with the b_b_top_b_ group, alphabetical order puts topthree (0x0e7) before toptwo
     * (0x0e8). The numeric order is therefore one, three, two.
     */
    public static final int topone = 0x7f0200e6;
    public static final int topthree = 0x7f0200e7;
    public static final int toptwo = 0x7f0200e8;
    /**
     * This entry breaks the ascending order. Its alphabetical neighbours are toptwo at 0x0e8 and
     * tsgc_attribute_good at 0x0e9, yet it holds 0x219, one past the last entry of the main run
     * (yuanjiao_tsview_back, 0x218). Field order in this class says nothing about numeric order.
     * Arithmetic from a neighbour, such as toptwo + 1, yields tsgc_attribute_good, not this entry.
     */
    public static final int transparent_background = 0x7f020219;
    /**
     * The main run resumes here at 0x0e9, directly after toptwo's 0x0e8. The line above does not
     * take a slot in this sequence.
     */
    public static final int tsgc_attribute_good = 0x7f0200e9;
    public static final int tsgc_attribute_huifu = 0x7f0200ea;
    public static final int tsgc_b = 0x7f0200eb;
    /**
     * The umeng_-prefixed entries occupy one contiguous block from 0x0ec to 0x208. That is 0x208 −
     * 0x0ec + 1 = 0x11d = 285 entries. Adding or removing any drawable whose name sorts before the
     * end of this block shifts every index after it. Compiled readers that were not rebuilt would
     * then show the wrong image.
     */
    public static final int umeng_common_gradient_green = 0x7f0200ec;
    public static final int umeng_common_gradient_orange = 0x7f0200ed;
    public static final int umeng_common_gradient_red = 0x7f0200ee;
    public static final int umeng_example_xp_action_refresh = 0x7f0200ef;
    public static final int umeng_example_xp_new_tip = 0x7f0200f0;
    public static final int umeng_example_xp_new_tip_bg = 0x7f0200f1;
    public static final int umeng_example_xp_shape_frame_grey = 0x7f0200f2;
    public static final int umeng_example_xp_shape_gradient_grey_list = 0x7f0200f3;
    public static final int umeng_fb_arrow_right = 0x7f0200f4;
    public static final int umeng_fb_back_normal = 0x7f0200f5;
    public static final int umeng_fb_back_selected = 0x7f0200f6;
    /**
     * The selector and its normal and selected counterparts are three separate entries with their
     * own IDs (0x0f7, 0x0f5, 0x0f6). Code passing one of them gets exactly that drawable, not the
     * others.
     */
    public static final int umeng_fb_back_selector = 0x7f0200f7;
    public static final int umeng_fb_bar_bg = 0x7f0200f8;
    public static final int umeng_fb_btn_bg_selector = 0x7f0200f9;
    public static final int umeng_fb_conversation_bg = 0x7f0200fa;
    public static final int umeng_fb_gradient_green = 0x7f0200fb;
    public static final int umeng_fb_gradient_orange = 0x7f0200fc;
    public static final int umeng_fb_gray_frame = 0x7f0200fd;
    public static final int umeng_fb_list_item = 0x7f0200fe;
    public static final int umeng_fb_list_item_pressed = 0x7f0200ff;
    public static final int umeng_fb_list_item_selector = 0x7f020100;
    public static final int umeng_fb_logo = 0x7f020101;
    public static final int umeng_fb_point_new = 0x7f020102;
    public static final int umeng_fb_point_normal = 0x7f020103;
    public static final int umeng_fb_reply_left_bg = 0x7f020104;
    public static final int umeng_fb_reply_right_bg = 0x7f020105;
    public static final int umeng_fb_see_list_normal = 0x7f020106;
    public static final int umeng_fb_see_list_pressed = 0x7f020107;
    public static final int umeng_fb_see_list_selector = 0x7f020108;
    public static final int umeng_fb_statusbar_icon = 0x7f020109;
    public static final int umeng_fb_submit_selector = 0x7f02010a;
    public static final int umeng_fb_tick_normal = 0x7f02010b;
    public static final int umeng_fb_tick_selected = 0x7f02010c;
    public static final int umeng_fb_tick_selector = 0x7f02010d;
    public static final int umeng_fb_top_banner = 0x7f02010e;
    public static final int umeng_fb_user_bubble = 0x7f02010f;
    public static final int umeng_fb_write_normal = 0x7f020110;
    public static final int umeng_fb_write_pressed = 0x7f020111;
    public static final int umeng_fb_write_selector = 0x7f020112;
    public static final int umeng_logo_big = 0x7f020113;
    public static final int umeng_logo_big_subtitle = 0x7f020114;
    public static final int umeng_socialize_action_back = 0x7f020115;
    public static final int umeng_socialize_action_back_normal = 0x7f020116;
    public static final int umeng_socialize_action_back_selected = 0x7f020117;
    public static final int umeng_socialize_action_comment_normal = 0x7f020118;
    public static final int umeng_socialize_action_comment_selected = 0x7f020119;
    public static final int umeng_socialize_action_item_bg = 0x7f02011a;
    public static final int umeng_socialize_action_like = 0x7f02011b;
    public static final int umeng_socialize_action_personal_icon = 0x7f02011c;
    public static final int umeng_socialize_action_personal_normal = 0x7f02011d;
    public static final int umeng_socialize_action_personal_selected = 0x7f02011e;
    public static final int umeng_socialize_action_share_icon = 0x7f02011f;
    public static final int umeng_socialize_action_share_normal = 0x7f020120;
    public static final int umeng_socialize_action_share_selected = 0x7f020121;
    public static final int umeng_socialize_action_unlike = 0x7f020122;
    public static final int umeng_socialize_actionbar_bg = 0x7f020123;
    public static final int umeng_socialize_at_button = 0x7f020124;
    public static final int umeng_socialize_at_label_bg = 0x7f020125;
    public static final int umeng_socialize_at_normal = 0x7f020126;
    public static final int umeng_socialize_at_search_bg = 0x7f020127;
    public static final int umeng_socialize_at_selected = 0x7f020128;
    public static final int umeng_socialize_bind_bg = 0x7f020129;
    public static final int umeng_socialize_bind_bt = 0x7f02012a;
    public static final int umeng_socialize_bind_select_bg = 0x7f02012b;
    public static final int umeng_socialize_button_blue = 0x7f02012c;
    public static final int umeng_socialize_button_grey = 0x7f02012d;
    public static final int umeng_socialize_button_grey_blue = 0x7f02012e;
    public static final int umeng_socialize_button_login = 0x7f02012f;
    public static final int umeng_socialize_button_login_normal = 0x7f020130;
    public static final int umeng_socialize_button_login_pressed = 0x7f020131;
    public static final int umeng_socialize_button_red = 0x7f020132;
    public static final int umeng_socialize_button_red_blue = 0x7f020133;
    public static final int umeng_socialize_button_white = 0x7f020134;
    public static final int umeng_socialize_button_white_blue = 0x7f020135;
    public static final int umeng_socialize_checked = 0x7f020136;
    public static final int umeng_socialize_comment_bg = 0x7f020137;
    public static final int umeng_socialize_comment_icon = 0x7f020138;
    public static final int umeng_socialize_comment_item_bg_shape = 0x7f020139;
    public static final int umeng_socialize_comment_normal = 0x7f02013a;
    public static final int umeng_socialize_comment_selected = 0x7f02013b;
    public static final int umeng_socialize_commnet_header_bg = 0x7f02013c;
    public static final int umeng_socialize_default_avatar = 0x7f02013d;
    public static final int umeng_socialize_divider_line = 0x7f02013e;
    public static final int umeng_socialize_douban_off = 0x7f02013f;
    public static final int umeng_socialize_douban_on = 0x7f020140;
    public static final int umeng_socialize_facebook = 0x7f020141;
    public static final int umeng_socialize_fetch_image = 0x7f020142;
    public static final int umeng_socialize_fetch_image_disabled = 0x7f020143;
    public static final int umeng_socialize_fetch_location = 0x7f020144;
    public static final int umeng_socialize_fetch_location_disabled = 0x7f020145;
    public static final int umeng_socialize_gmail = 0x7f020146;
    public static final int umeng_socialize_google = 0x7f020147;
    public static final int umeng_socialize_input_bar = 0x7f020148;
    public static final int umeng_socialize_light_bar_bg = 0x7f020149;
    public static final int umeng_socialize_light_bar_bg_pad = 0x7f02014a;
    public static final int umeng_socialize_location_grey = 0x7f02014b;
    public static final int umeng_socialize_location_ic = 0x7f02014c;
    public static final int umeng_socialize_location_mark = 0x7f02014d;
    public static final int umeng_socialize_location_off = 0x7f02014e;
    public static final int umeng_socialize_location_on = 0x7f02014f;
    public static final int umeng_socialize_nav_bar_bg = 0x7f020150;
    public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020151;
    public static final int umeng_socialize_oauth_check = 0x7f020152;
    public static final int umeng_socialize_oauth_check_off = 0x7f020153;
    public static final int umeng_socialize_oauth_check_on = 0x7f020154;
    public static final int umeng_socialize_pulltorefresh_arrow = 0x7f020155;
    public static final int umeng_socialize_pv = 0x7f020156;
    public static final int umeng_socialize_qq_login = 0x7f020157;
    public static final int umeng_socialize_qzone_off = 0x7f020158;
    public static final int umeng_socialize_qzone_on = 0x7f020159;
    public static final int umeng_socialize_refersh = 0x7f02015a;
    public static final int umeng_socialize_renren_off = 0x7f02015b;
    public static final int umeng_socialize_renren_on = 0x7f02015c;
    public static final int umeng_socialize_search_icon = 0x7f02015d;
    public static final int umeng_socialize_shape_bt = 0x7f02015e;
    public static final int umeng_socialize_shape_cyan = 0x7f02015f;
    public static final int umeng_socialize_shape_hollow_grey = 0x7f020160;
    public static final int umeng_socialize_shape_red = 0x7f020161;
    public static final int umeng_socialize_shape_solid_black = 0x7f020162;
    public static final int umeng_socialize_shape_solid_grey = 0x7f020163;
    public static final int umeng_socialize_shape_yellow = 0x7f020164;
    public static final int umeng_socialize_share_music = 0x7f020165;
    public static final int umeng_socialize_share_pic = 0x7f020166;
    public static final int umeng_socialize_share_to_button = 0x7f020167;
    public static final int umeng_socialize_share_transparent_corner = 0x7f020168;
    public static final int umeng_socialize_share_video = 0x7f020169;
    public static final int umeng_socialize_shareboard_item_background = 0x7f02016a;
    public static final int umeng_socialize_sidebar_normal = 0x7f02016b;
    public static final int umeng_socialize_sidebar_selected = 0x7f02016c;
    public static final int umeng_socialize_sidebar_selector = 0x7f02016d;
    public static final int umeng_socialize_sina_off = 0x7f02016e;
    public static final int umeng_socialize_sina_on = 0x7f02016f;
    public static final int umeng_socialize_slate_bg = 0x7f020170;
    public static final int umeng_socialize_sms = 0x7f020171;
    public static final int umeng_socialize_switchbutton_bottom = 0x7f020172;
    public static final int umeng_socialize_switchbutton_btn_pressed = 0x7f020173;
    public static final int umeng_socialize_switchbutton_btn_unpressed = 0x7f020174;
    public static final int umeng_socialize_switchbutton_frame = 0x7f020175;
    public static final int umeng_socialize_switchbutton_mask = 0x7f020176;
    public static final int umeng_socialize_title_back_bt = 0x7f020177;
    public static final int umeng_socialize_title_back_bt_normal = 0x7f020178;
    public static final int umeng_socialize_title_back_bt_selected = 0x7f020179;
    public static final int umeng_socialize_title_right_bt = 0x7f02017a;
    public static final int umeng_socialize_title_right_bt_normal = 0x7f02017b;
    public static final int umeng_socialize_title_right_bt_selected = 0x7f02017c;
    public static final int umeng_socialize_title_tab_button_left = 0x7f02017d;
    public static final int umeng_socialize_title_tab_button_right = 0x7f02017e;
    public static final int umeng_socialize_title_tab_left_normal = 0x7f02017f;
    public static final int umeng_socialize_title_tab_left_pressed = 0x7f020180;
    public static final int umeng_socialize_title_tab_right_normal = 0x7f020181;
    public static final int umeng_socialize_title_tab_right_pressed = 0x7f020182;
    public static final int umeng_socialize_twitter = 0x7f020183;
    public static final int umeng_socialize_tx_off = 0x7f020184;
    public static final int umeng_socialize_tx_on = 0x7f020185;
    public static final int umeng_socialize_ucenter_hbg = 0x7f020186;
    public static final int umeng_socialize_wechat = 0x7f020187;
    public static final int umeng_socialize_window_shadow_pad = 0x7f020188;
    public static final int umeng_socialize_wxcircle = 0x7f020189;
    public static final int umeng_socialize_x_button = 0x7f02018a;
    /**
     * umeng_strock_bg_1 (0x18b) and umeng_xp_strock_bg_1 (0x203) are distinct entries 120 indices
     * apart. Matching by the shared suffix alone can pick the wrong one.
     */
    public static final int umeng_strock_bg_1 = 0x7f02018b;
    public static final int umeng_tools = 0x7f02018c;
    public static final int umeng_update_button_cancel_bg_focused = 0x7f02018d;
    public static final int umeng_update_button_cancel_bg_normal = 0x7f02018e;
    public static final int umeng_update_button_cancel_bg_selector = 0x7f02018f;
    public static final int umeng_update_button_cancel_bg_tap = 0x7f020190;
    public static final int umeng_update_button_cancel_normal = 0x7f020191;
    public static final int umeng_update_button_cancel_selector = 0x7f020192;
    public static final int umeng_update_button_cancel_tap = 0x7f020193;
    public static final int umeng_update_button_close_bg_selector = 0x7f020194;
    public static final int umeng_update_button_ok_bg_focused = 0x7f020195;
    public static final int umeng_update_button_ok_bg_normal = 0x7f020196;
    public static final int umeng_update_button_ok_bg_selector = 0x7f020197;
    public static final int umeng_update_button_ok_bg_tap = 0x7f020198;
    public static final int umeng_update_button_ok_normal = 0x7f020199;
    public static final int umeng_update_button_ok_selector = 0x7f02019a;
    public static final int umeng_update_button_ok_tap = 0x7f02019b;
    public static final int umeng_update_close_bg_normal = 0x7f02019c;
    public static final int umeng_update_close_bg_tap = 0x7f02019d;
    public static final int umeng_update_dialog_bg = 0x7f02019e;
    public static final int umeng_update_title_bg = 0x7f02019f;
    public static final int umeng_update_wifi_disable = 0x7f0201a0;
    /**
     * This name is also the prefix of every entry from here to 0x208. A prefix scan over field
     * names, for example through reflection, that starts at umeng_xp also picks up this bare
     * entry.
     */
    public static final int umeng_xp = 0x7f0201a1;
    public static final int umeng_xp_ad_action_bg = 0x7f0201a2;
    public static final int umeng_xp_ad_action_bg_clicked = 0x7f0201a3;
    public static final int umeng_xp_ad_action_bg_selector = 0x7f0201a4;
    public static final int umeng_xp_ad_action_browse = 0x7f0201a5;
    public static final int umeng_xp_ad_action_browse_clicked = 0x7f0201a6;
    public static final int umeng_xp_ad_action_browse_selector = 0x7f0201a7;
    public static final int umeng_xp_ad_action_download = 0x7f0201a8;
    public static final int umeng_xp_ad_action_download_clicked = 0x7f0201a9;
    public static final int umeng_xp_ad_action_download_selector = 0x7f0201aa;
    public static final int umeng_xp_ad_action_open = 0x7f0201ab;
    public static final int umeng_xp_ad_action_open_clicked = 0x7f0201ac;
    public static final int umeng_xp_ad_action_open_selector = 0x7f0201ad;
    public static final int umeng_xp_ad_action_phone = 0x7f0201ae;
    public static final int umeng_xp_ad_action_phone_clicked = 0x7f0201af;
    public static final int umeng_xp_ad_action_phone_selector = 0x7f0201b0;
    public static final int umeng_xp_back = 0x7f0201b1;
    public static final int umeng_xp_back_button = 0x7f0201b2;
    public static final int umeng_xp_back_button_normal = 0x7f0201b3;
    public static final int umeng_xp_back_button_normal_remove = 0x7f0201b4;
    public static final int umeng_xp_back_button_selected = 0x7f0201b5;
    public static final int umeng_xp_back_click = 0x7f0201b6;
    public static final int umeng_xp_banner_grey = 0x7f0201b7;
    public static final int umeng_xp_btn_gradient_dark_grey = 0x7f0201b8;
    public static final int umeng_xp_btn_gradient_grey = 0x7f0201b9;
    public static final int umeng_xp_button_cancel = 0x7f0201ba;
    public static final int umeng_xp_button_cancel_click = 0x7f0201bb;
    public static final int umeng_xp_button_cancel_selector = 0x7f0201bc;
    public static final int umeng_xp_button_download = 0x7f0201bd;
    public static final int umeng_xp_button_download_click = 0x7f0201be;
    public static final int umeng_xp_button_download_selector = 0x7f0201bf;
    public static final int umeng_xp_container_banner_background_selector = 0x7f0201c0;
    public static final int umeng_xp_darkbg = 0x7f0201c1;
    public static final int umeng_xp_detail = 0x7f0201c2;
    /**
     * umeng_xp_detail (0x1c2) and umeng_xp_detail365 (0x1c3) are adjacent and separate. A lookup
     * by name must match the whole name, because a prefix match on "umeng_xp_detail" would hit
     * both plus umeng_xp_detail_bg (0x1c4).
     */
    public static final int umeng_xp_detail365 = 0x7f0201c3;
    public static final int umeng_xp_detail_bg = 0x7f0201c4;
    public static final int umeng_xp_download_dialog_bg = 0x7f0201c5;
    public static final int umeng_xp_download_dialog_close = 0x7f0201c6;
    public static final int umeng_xp_download_dialog_close_clicked = 0x7f0201c7;
    public static final int umeng_xp_download_dialog_close_selector = 0x7f0201c8;
    public static final int umeng_xp_download_gradient_grey = 0x7f0201c9;
    public static final int umeng_xp_gradient_grey = 0x7f0201ca;
    public static final int umeng_xp_gradient_grey1 = 0x7f0201cb;
    public static final int umeng_xp_gradient_grey2 = 0x7f0201cc;
    public static final int umeng_xp_greenbg_selector = 0x7f0201cd;
    public static final int umeng_xp_handler_rc = 0x7f0201ce;
    public static final int umeng_xp_highlight_banner_background_selector = 0x7f0201cf;
    public static final int umeng_xp_highlight_banner_bg = 0x7f0201d0;
    public static final int umeng_xp_highlight_footview_dashed_line = 0x7f0201d1;
    public static final int umeng_xp_highlight_footview_loading = 0x7f0201d2;
    public static final int umeng_xp_highlight_item_bg = 0x7f0201d3;
    public static final int umeng_xp_highlight_item_bg_clicked = 0x7f0201d4;
    public static final int umeng_xp_highlight_item_bg_selector = 0x7f0201d5;
    public static final int umeng_xp_horizontal_divider = 0x7f0201d6;
    public static final int umeng_xp_icon_background = 0x7f0201d7;
    public static final int umeng_xp_icon_background_clicked = 0x7f0201d8;
    public static final int umeng_xp_icon_background_selector = 0x7f0201d9;
    public static final int umeng_xp_kaijuan_bg = 0x7f0201da;
    public static final int umeng_xp_large_gallery_failed = 0x7f0201db;
    public static final int umeng_xp_large_gallery_item_bg = 0x7f0201dc;
    public static final int umeng_xp_link_radius_shape = 0x7f0201dd;
    public static final int umeng_xp_list_item_text_selector = 0x7f0201de;
    public static final int umeng_xp_loading = 0x7f0201df;
    public static final int umeng_xp_loading_seek = 0x7f0201e0;
    public static final int umeng_xp_more_bottom = 0x7f0201e1;
    public static final int umeng_xp_more_top = 0x7f0201e2;
    public static final int umeng_xp_new_tip = 0x7f0201e3;
    public static final int umeng_xp_new_tip_bg = 0x7f0201e4;
    public static final int umeng_xp_new_tip_button = 0x7f0201e5;
    public static final int umeng_xp_normal_banner_background_selector = 0x7f0201e6;
    public static final int umeng_xp_point_normal = 0x7f0201e7;
    public static final int umeng_xp_point_selected = 0x7f0201e8;
    public static final int umeng_xp_progressbar = 0x7f0201e9;
    public static final int umeng_xp_radius_shape = 0x7f0201ea;
    public static final int umeng_xp_recommend_titile_bg = 0x7f0201eb;
    public static final int umeng_xp_recoright = 0x7f0201ec;
    public static final int umeng_xp_seek = 0x7f0201ed;
    public static final int umeng_xp_seek_bg = 0x7f0201ee;
    public static final int umeng_xp_selector_back = 0x7f0201ef;
    public static final int umeng_xp_selector_cancel = 0x7f0201f0;
    public static final int umeng_xp_selector_download = 0x7f0201f1;
    public static final int umeng_xp_shadow_bg = 0x7f0201f2;
    public static final int umeng_xp_shape_conner_blackish_green = 0x7f0201f3;
    public static final int umeng_xp_shape_conner_green = 0x7f0201f4;
    public static final int umeng_xp_shape_gradient_blue = 0x7f0201f5;
    public static final int umeng_xp_shape_gradient_blue_container = 0x7f0201f6;
    public static final int umeng_xp_shape_gradient_blue_v2 = 0x7f0201f7;
    public static final int umeng_xp_shape_gradient_gray_stroke = 0x7f0201f8;
    public static final int umeng_xp_shape_gradient_grey_0 = 0x7f0201f9;
    public static final int umeng_xp_shape_gradient_grey_1 = 0x7f0201fa;
    public static final int umeng_xp_shape_gradient_grey_2 = 0x7f0201fb;
    public static final int umeng_xp_shape_gradient_grey_3 = 0x7f0201fc;
    public static final int umeng_xp_shape_gradient_grey_4 = 0x7f0201fd;
    public static final int umeng_xp_shape_gradient_grey_5 = 0x7f0201fe;
    /**
     * The numbered grey gradients run _0 to _5 and then _7, at 0x1f9 to 0x1fe and 0x1ff. The _7
     * entry is therefore at offset 6 from _0, not 7, and no field exists for _6.
     */
    public static final int umeng_xp_shape_gradient_grey_7 = 0x7f0201ff;
    public static final int umeng_xp_shape_gradient_grey_list = 0x7f020200;
    public static final int umeng_xp_shape_grey = 0x7f020201;
    public static final int umeng_xp_standalone_bg = 0x7f020202;
    public static final int umeng_xp_strock_bg_1 = 0x7f020203;
    public static final int umeng_xp_vertical_divider = 0x7f020204;
    public static final int umeng_xp_x_button = 0x7f020205;
    public static final int umeng_xp_x_button_clicked = 0x7f020206;
    public static final int umeng_xp_x_button_selector = 0x7f020207;
    public static final int umeng_xp_zhanwei = 0x7f020208;
    /**
     * The non-prefixed names resume here at 0x209, immediately after umeng_xp_zhanwei at 0x208.
     * The umeng_ block therefore sits inside the app's own ID range, not in a separate package.
     */
    public static final int user_moren_photo = 0x7f020209;
    public static final int user_moren_photo_andmin_home = 0x7f02020a;
    /**
     * white holds 0x21a, the highest index in the class, one above transparent_background's 0x219.
     * It appears among the w-names rather than at the end, so the highest ID here is not the last
     * field listed. A bound such as "last ID" taken from the final field below (0x218) would
     * exclude this entry and transparent_background.
     */
    public static final int white = 0x7f02021a;
    public static final int xian = 0x7f02020b;
    /**
     * xian (0x20b) and xiankuang (0x20c) are separate adjacent entries. Matching on the shorter
     * name as a prefix would return both.
     */
    public static final int xiankuang = 0x7f02020c;
    public static final int xlistview_arrow = 0x7f02020d;
    /**
     * All yuanjiao-prefixed entries are contiguous, from 0x20e to 0x218, eleven in total. The bare
     * yuanjiao entry comes first because it sorts before any of its suffixed forms.
     */
    public static final int yuanjiao = 0x7f02020e;
    public static final int yuanjiao_bangdan_one = 0x7f02020f;
    public static final int yuanjiao_bangdan_two = 0x7f020210;
    public static final int yuanjiao_button_tuichu = 0x7f020211;
    public static final int yuanjiao_clor_bai = 0x7f020212;
    public static final int yuanjiao_clor_hui = 0x7f020213;
    public static final int yuanjiao_clor_lan = 0x7f020214;
    public static final int yuanjiao_clor_lv = 0x7f020215;
    public static final int yuanjiao_juxing_xuxian = 0x7f020216;
    public static final int yuanjiao_tsgc_items = 0x7f020217;
    /**
     * Last entry of the ascending run, at 0x218. The remaining two indices, 0x219 and 0x21a,
     * belong to transparent_background and white further up. The whole class therefore spans entry
     * indices 0x000 to 0x21a.
     */
    public static final int yuanjiao_tsview_back = 0x7f020218;
}
