package com.dalnomex.six;

public final class R$drawable {

    /* aapt resource value: 0x7f020000 */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;

    /* aapt resource value: 0x7f020001 */
    public static final int abc_btn_borderless_material = 2130837505;

    /* aapt resource value: 0x7f020002 */
    public static final int abc_btn_check_material = 2130837506;

    /* aapt resource value: 0x7f020003 */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;

    /* aapt resource value: 0x7f020004 */
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;

    /* aapt resource value: 0x7f020005 */
    public static final int abc_btn_default_mtrl_shape = 2130837509;

    /* aapt resource value: 0x7f020006 */
    public static final int abc_btn_radio_material = 2130837510;

    /* aapt resource value: 0x7f020007 */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;

    /* aapt resource value: 0x7f020008 */
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;

    /* aapt resource value: 0x7f020009 */
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;

    /* aapt resource value: 0x7f02000a */
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;

    /* aapt resource value: 0x7f02000b */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;

    /* aapt resource value: 0x7f02000c */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;

    /* aapt resource value: 0x7f02000d */
    public static final int abc_cab_background_internal_bg = 2130837517;

    /* aapt resource value: 0x7f02000e */
    public static final int abc_cab_background_top_material = 2130837518;

    /* aapt resource value: 0x7f02000f */
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;

    /* aapt resource value: 0x7f020010 */
    public static final int abc_dialog_material_background_dark = 2130837520;

    /* aapt resource value: 0x7f020011 */
    public static final int abc_dialog_material_background_light = 2130837521;

    /* aapt resource value: 0x7f020012 */
    public static final int abc_edit_text_material = 2130837522;

    /* aapt resource value: 0x7f020013 */
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;

    /* aapt resource value: 0x7f020014 */
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;

    /* aapt resource value: 0x7f020015 */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;

    /* aapt resource value: 0x7f020016 */
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;

    /* aapt resource value: 0x7f020017 */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;

    /* aapt resource value: 0x7f020018 */
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;

    /* aapt resource value: 0x7f020019 */
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;

    /* aapt resource value: 0x7f02001a */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;

    /* aapt resource value: 0x7f02001b */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;

    /* aapt resource value: 0x7f02001c */
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;

    /* aapt resource value: 0x7f02001d */
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;

    /* aapt resource value: 0x7f02001e */
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;

    /* aapt resource value: 0x7f02001f */
    public static final int abc_item_background_holo_dark = 2130837535;

    /* aapt resource value: 0x7f020020 */
    public static final int abc_item_background_holo_light = 2130837536;

    /* aapt resource value: 0x7f020021 */
    public static final int abc_list_divider_mtrl_alpha = 2130837537;

    /* aapt resource value: 0x7f020022 */
    public static final int abc_list_focused_holo = 2130837538;

    /* aapt resource value: 0x7f020023 */
    public static final int abc_list_longpressed_holo = 2130837539;

    /* aapt resource value: 0x7f020024 */
    public static final int abc_list_pressed_holo_dark = 2130837540;

    /* aapt resource value: 0x7f020025 */
    public static final int abc_list_pressed_holo_light = 2130837541;

    /* aapt resource value: 0x7f020026 */
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;

    /* aapt resource value: 0x7f020027 */
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;

    /* aapt resource value: 0x7f020028 */
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;

    /* aapt resource value: 0x7f020029 */
    public static final int abc_list_selector_disabled_holo_light = 2130837545;

    /* aapt resource value: 0x7f02002a */
    public static final int abc_list_selector_holo_dark = 2130837546;

    /* aapt resource value: 0x7f02002b */
    public static final int abc_list_selector_holo_light = 2130837547;

    /* aapt resource value: 0x7f02002c */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;

    /* aapt resource value: 0x7f02002d */
    public static final int abc_popup_background_mtrl_mult = 2130837549;

    /* aapt resource value: 0x7f02002e */
    public static final int abc_ratingbar_full_material = 2130837550;

    /* aapt resource value: 0x7f02002f */
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;

    /* aapt resource value: 0x7f020030 */
    public static final int abc_spinner_textfield_background_material = 2130837552;

    /* aapt resource value: 0x7f020031 */
    public static final int abc_switch_thumb_material = 2130837553;

    /* aapt resource value: 0x7f020032 */
    public static final int abc_switch_track_mtrl_alpha = 2130837554;

    /* aapt resource value: 0x7f020033 */
    public static final int abc_tab_indicator_material = 2130837555;

    /* aapt resource value: 0x7f020034 */
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;

    /* aapt resource value: 0x7f020035 */
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;

    /* aapt resource value: 0x7f020036 */
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;

    /* aapt resource value: 0x7f020037 */
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;

    /* aapt resource value: 0x7f020038 */
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;

    /* aapt resource value: 0x7f020039 */
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;

    /* aapt resource value: 0x7f02003a */
    public static final int abc_textfield_search_material = 2130837562;

    /* aapt resource value: 0x7f02003b */
    public static final int bg = 2130837563;

    /* aapt resource value: 0x7f02003c */
    public static final int bg_search_bar = 2130837564;

    /* aapt resource value: 0x7f02003d */
    public static final int bglistitem_selector = 2130837565;

    /* aapt resource value: 0x7f02003e */
    public static final int color_girls_follow = 2130837566;

    /* aapt resource value: 0x7f02003f */
    public static final int custom_dialog_bg = 2130837567;

    /* aapt resource value: 0x7f020040 */
    public static final int custom_dialog_bottom_btn_bg = 2130837568;

    /* aapt resource value: 0x7f020041 */
    public static final int custom_dialog_btn_normal = 2130837569;

    /* aapt resource value: 0x7f020042 */
    public static final int custom_dialog_btn_press = 2130837570;

    /* aapt resource value: 0x7f020043 */
    public static final int custom_dialog_center_btn_bg = 2130837571;

    /* aapt resource value: 0x7f020044 */
    public static final int custom_dialog_progress_drawable_white = 2130837572;

    /* aapt resource value: 0x7f020045 */
    public static final int custom_dialog_top_btn_bg = 2130837573;

    /* aapt resource value: 0x7f020046 */
    public static final int customdialog_singlebtn_bg = 2130837574;

    /* aapt resource value: 0x7f020047 */
    public static final int dialog_background = 2130837575;

    /* aapt resource value: 0x7f020048 */
    public static final int edit_color = 2130837576;

    /* aapt resource value: 0x7f020049 */
    public static final int error_center_x = 2130837577;

    /* aapt resource value: 0x7f02004a */
    public static final int error_circle = 2130837578;

    /* aapt resource value: 0x7f02004b */
    public static final int find_point_bg_enable = 2130837579;

    /* aapt resource value: 0x7f02004c */
    public static final int find_point_bg_normal = 2130837580;

    /* aapt resource value: 0x7f02004d */
    public static final int image_news_bar_color = 2130837581;

    /* aapt resource value: 0x7f02004e */
    public static final int indicator_bg_bottom = 2130837582;

    /* aapt resource value: 0x7f02004f */
    public static final int indicator_bg_top = 2130837583;

    /* aapt resource value: 0x7f020050 */
    public static final int list_item_selector = 2130837584;

    /* aapt resource value: 0x7f020051 */
    public static final int listbg = 2130837585;

    /* aapt resource value: 0x7f020052 */
    public static final int listblackbg = 2130837586;

    /* aapt resource value: 0x7f020053 */
    public static final int main_bottom_bar_bgm = 2130837587;

    /* aapt resource value: 0x7f020054 */
    public static final int msg_state_failed_resend = 2130837588;

    /* aapt resource value: 0x7f020055 */
    public static final int mutiple_choice_gallery_cb_selector = 2130837589;

    /* aapt resource value: 0x7f020056 */
    public static final int no_network_shape = 2130837590;

    /* aapt resource value: 0x7f020057 */
    public static final int normal_nulltogrey_selector = 2130837591;

    /* aapt resource value: 0x7f020058 */
    public static final int point_bg_enable = 2130837592;

    /* aapt resource value: 0x7f020059 */
    public static final int point_bg_normal = 2130837593;

    /* aapt resource value: 0x7f02005a */
    public static final int rb_sticker_bg = 2130837594;

    /* aapt resource value: 0x7f02005b */
    public static final int rb_sticker_color = 2130837595;

    /* aapt resource value: 0x7f02005c */
    public static final int round_corner_filter_cover_nomarl = 2130837596;

    /* aapt resource value: 0x7f02005d */
    public static final int round_corner_filter_cover_press = 2130837597;

    /* aapt resource value: 0x7f02005e */
    public static final int round_corner_filter_cover_selected = 2130837598;

    /* aapt resource value: 0x7f02005f */
    public static final int round_corner_filter_gray = 2130837599;

    /* aapt resource value: 0x7f020060 */
    public static final int round_corner_vipavatar_press = 2130837600;

    /* aapt resource value: 0x7f020061 */
    public static final int selector_btn_arrow_bottom = 2130837601;

    /* aapt resource value: 0x7f020062 */
    public static final int selector_btn_attention = 2130837602;

    /* aapt resource value: 0x7f020063 */
    public static final int selector_btn_attentioned = 2130837603;

    /* aapt resource value: 0x7f020064 */
    public static final int selector_btn_back = 2130837604;

    /* aapt resource value: 0x7f020065 */
    public static final int selector_btn_bg_tex_in_cd = 2130837605;

    /* aapt resource value: 0x7f020066 */
    public static final int selector_btn_close_sm = 2130837606;

    /* aapt resource value: 0x7f020067 */
    public static final int selector_btn_delete_keyboard = 2130837607;

    /* aapt resource value: 0x7f020068 */
    public static final int selector_btn_delmsg = 2130837608;

    /* aapt resource value: 0x7f020069 */
    public static final int selector_btn_design = 2130837609;

    /* aapt resource value: 0x7f02006a */
    public static final int selector_btn_eye = 2130837610;

    /* aapt resource value: 0x7f02006b */
    public static final int selector_btn_follow = 2130837611;

    /* aapt resource value: 0x7f02006c */
    public static final int selector_btn_girl_add = 2130837612;

    /* aapt resource value: 0x7f02006d */
    public static final int selector_btn_girl_yes = 2130837613;

    /* aapt resource value: 0x7f02006e */
    public static final int selector_btn_in_cd = 2130837614;

    /* aapt resource value: 0x7f02006f */
    public static final int selector_btn_jianpan = 2130837615;

    /* aapt resource value: 0x7f020070 */
    public static final int selector_btn_message = 2130837616;

    /* aapt resource value: 0x7f020071 */
    public static final int selector_btn_more = 2130837617;

    /* aapt resource value: 0x7f020072 */
    public static final int selector_btn_move_bak = 2130837618;

    /* aapt resource value: 0x7f020073 */
    public static final int selector_btn_move_ok = 2130837619;

    /* aapt resource value: 0x7f020074 */
    public static final int selector_btn_public_save = 2130837620;

    /* aapt resource value: 0x7f020075 */
    public static final int selector_btn_qq_sm = 2130837621;

    /* aapt resource value: 0x7f020076 */
    public static final int selector_btn_send = 2130837622;

    /* aapt resource value: 0x7f020077 */
    public static final int selector_btn_sendmessage = 2130837623;

    /* aapt resource value: 0x7f020078 */
    public static final int selector_btn_share_download = 2130837624;

    /* aapt resource value: 0x7f020079 */
    public static final int selector_btn_share_friend = 2130837625;

    /* aapt resource value: 0x7f02007a */
    public static final int selector_btn_share_link = 2130837626;

    /* aapt resource value: 0x7f02007b */
    public static final int selector_btn_share_qq = 2130837627;

    /* aapt resource value: 0x7f02007c */
    public static final int selector_btn_share_save = 2130837628;

    /* aapt resource value: 0x7f02007d */
    public static final int selector_btn_share_wchar = 2130837629;

    /* aapt resource value: 0x7f02007e */
    public static final int selector_btn_share_weibo = 2130837630;

    /* aapt resource value: 0x7f02007f */
    public static final int selector_btn_share_zone = 2130837631;

    /* aapt resource value: 0x7f020080 */
    public static final int selector_btn_smile = 2130837632;

    /* aapt resource value: 0x7f020081 */
    public static final int selector_btn_tj_camera = 2130837633;

    /* aapt resource value: 0x7f020082 */
    public static final int selector_btn_tj_eye = 2130837634;

    /* aapt resource value: 0x7f020083 */
    public static final int selector_btn_tj_eye_close = 2130837635;

    /* aapt resource value: 0x7f020084 */
    public static final int selector_btn_tj_input = 2130837636;

    /* aapt resource value: 0x7f020085 */
    public static final int selector_btn_tj_thumbnail = 2130837637;

    /* aapt resource value: 0x7f020086 */
    public static final int selector_btn_userinfo = 2130837638;

    /* aapt resource value: 0x7f020087 */
    public static final int selector_btn_wchar_sm = 2130837639;

    /* aapt resource value: 0x7f020088 */
    public static final int selector_del_paster = 2130837640;

    /* aapt resource value: 0x7f020089 */
    public static final int selector_image_news_rb_bg_left = 2130837641;

    /* aapt resource value: 0x7f02008a */
    public static final int selector_image_news_rb_bg_middle = 2130837642;

    /* aapt resource value: 0x7f02008b */
    public static final int selector_image_news_rb_bg_right = 2130837643;

    /* aapt resource value: 0x7f02008c */
    public static final int selector_iv_eye = 2130837644;

    /* aapt resource value: 0x7f02008d */
    public static final int selector_iv_eye_c = 2130837645;

    /* aapt resource value: 0x7f02008e */
    public static final int selector_iv_input_comment = 2130837646;

    /* aapt resource value: 0x7f02008f */
    public static final int selector_iv_shot = 2130837647;

    /* aapt resource value: 0x7f020090 */
    public static final int selector_praise_paster = 2130837648;

    /* aapt resource value: 0x7f020091 */
    public static final int selector_ps_photo = 2130837649;

    /* aapt resource value: 0x7f020092 */
    public static final int selector_rb_cut = 2130837650;

    /* aapt resource value: 0x7f020093 */
    public static final int selector_rb_cut_color = 2130837651;

    /* aapt resource value: 0x7f020094 */
    public static final int selector_tv_color = 2130837652;

    /* aapt resource value: 0x7f020095 */
    public static final int selector_tv_right = 2130837653;

    /* aapt resource value: 0x7f020096 */
    public static final int shape = 2130837654;

    /* aapt resource value: 0x7f020097 */
    public static final int shape_at_star_et_bg = 2130837655;

    /* aapt resource value: 0x7f020098 */
    public static final int shape_barrage = 2130837656;

    /* aapt resource value: 0x7f020099 */
    public static final int shape_custom_dialog_bottom_normal = 2130837657;

    /* aapt resource value: 0x7f02009a */
    public static final int shape_custom_dialog_bottom_pressed = 2130837658;

    /* aapt resource value: 0x7f02009b */
    public static final int shape_custom_dialog_center_normal = 2130837659;

    /* aapt resource value: 0x7f02009c */
    public static final int shape_custom_dialog_center_pressed = 2130837660;

    /* aapt resource value: 0x7f02009d */
    public static final int shape_custom_dialog_single_normal = 2130837661;

    /* aapt resource value: 0x7f02009e */
    public static final int shape_custom_dialog_single_pressed = 2130837662;

    /* aapt resource value: 0x7f02009f */
    public static final int shape_custom_dialog_top_normal = 2130837663;

    /* aapt resource value: 0x7f0200a0 */
    public static final int shape_custom_dialog_top_pressed = 2130837664;

    /* aapt resource value: 0x7f0200a1 */
    public static final int shape_dialog = 2130837665;

    /* aapt resource value: 0x7f0200a2 */
    public static final int shape_dialog_bottom = 2130837666;

    /* aapt resource value: 0x7f0200a3 */
    public static final int shape_et_cursor = 2130837667;

    /* aapt resource value: 0x7f0200a4 */
    public static final int shape_image_news_rb = 2130837668;

    /* aapt resource value: 0x7f0200a5 */
    public static final int shape_image_news_rb_left_normal = 2130837669;

    /* aapt resource value: 0x7f0200a6 */
    public static final int shape_image_news_rb_left_pressed = 2130837670;

    /* aapt resource value: 0x7f0200a7 */
    public static final int shape_image_news_rb_middle_normal = 2130837671;

    /* aapt resource value: 0x7f0200a8 */
    public static final int shape_image_news_rb_middle_pressed = 2130837672;

    /* aapt resource value: 0x7f0200a9 */
    public static final int shape_image_news_rb_right_normal = 2130837673;

    /* aapt resource value: 0x7f0200aa */
    public static final int shape_image_news_rb_right_pressed = 2130837674;

    /* aapt resource value: 0x7f0200ab */
    public static final int shape_msg = 2130837675;

    /* aapt resource value: 0x7f0200ac */
    public static final int shape_text_bg = 2130837676;

    /* aapt resource value: 0x7f0200ad */
    public static final int shapewhite = 2130837677;

    /* aapt resource value: 0x7f0200ae */
    public static final int six_refresh_progress_draw = 2130837678;

    /* aapt resource value: 0x7f0200af */
    public static final int success_bow = 2130837679;

    /* aapt resource value: 0x7f0200b0 */
    public static final int success_circle = 2130837680;

    /* aapt resource value: 0x7f0200b1 */
    public static final int tab_dynamic_rb = 2130837681;

    /* aapt resource value: 0x7f0200b2 */
    public static final int tab_find_rb = 2130837682;

    /* aapt resource value: 0x7f0200b3 */
    public static final int tab_main_bar_color = 2130837683;

    /* aapt resource value: 0x7f0200b4 */
    public static final int tab_news_rb = 2130837684;

    /* aapt resource value: 0x7f0200b5 */
    public static final int tab_user_info_rb = 2130837685;

    /* aapt resource value: 0x7f0200b6 */
    public static final int tv_barrage_bg = 2130837686;

    /* aapt resource value: 0x7f0200b7 */
    public static final int tvitembg = 2130837687;

    /* aapt resource value: 0x7f0200b8 */
    public static final int notification_template_icon_bg = 2130837688;
}
