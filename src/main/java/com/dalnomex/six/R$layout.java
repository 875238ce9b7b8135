package com.dalnomex.six;

/**
 * Layout resource IDs, with package 0x7f and type byte 0x04. For example, the first entry
 * 0x7f040000 is 2130706432 + 262144 = 2130968576, and each following entry adds one to the low 16
 * bits. Pass these values to setContentView or LayoutInflater.inflate. A value of the wrong
 * resource type fails at runtime with Resources.NotFoundException or an inflate error, not at
 * compile time, because all R fields are plain ints. aapt rebuilds this class from res/layout* on
 * every build. Adding or removing a layout file can shift the index of every later entry, so the
 * numbers are only meaningful inside the build that produced them. Keep them out of persisted
 * state, intents meant to outlive the process, and network data. Being static final compile-time
 * constants, they are inlined into the code that uses them. Classes compiled against a stale R
 * keep stale numbers until they are rebuilt.
 */
public final class R$layout {

    /* aapt resource value: 0x7f040000 */
    public static final int a_test_layout = 2130968576;

    /* aapt resource value: 0x7f040001 */
    public static final int abc_action_bar_title_item = 2130968577;

    /* aapt resource value: 0x7f040002 */
    public static final int abc_action_bar_up_container = 2130968578;

    /* aapt resource value: 0x7f040003 */
    public static final int abc_action_bar_view_list_nav_layout = 2130968579;

    /* aapt resource value: 0x7f040004 */
    public static final int abc_action_menu_item_layout = 2130968580;

    /* aapt resource value: 0x7f040005 */
    public static final int abc_action_menu_layout = 2130968581;

    /* aapt resource value: 0x7f040006 */
    public static final int abc_action_mode_bar = 2130968582;

    /* aapt resource value: 0x7f040007 */
    public static final int abc_action_mode_close_item_material = 2130968583;

    /* aapt resource value: 0x7f040008 */
    public static final int abc_activity_chooser_view = 2130968584;

    /* aapt resource value: 0x7f040009 */
    public static final int abc_activity_chooser_view_list_item = 2130968585;

    /* aapt resource value: 0x7f04000a */
    public static final int abc_alert_dialog_material = 2130968586;

    /* aapt resource value: 0x7f04000b */
    public static final int abc_dialog_title_material = 2130968587;

    /* aapt resource value: 0x7f04000c */
    public static final int abc_expanded_menu_layout = 2130968588;

    /* aapt resource value: 0x7f04000d */
    public static final int abc_list_menu_item_checkbox = 2130968589;

    /* aapt resource value: 0x7f04000e */
    public static final int abc_list_menu_item_icon = 2130968590;

    /* aapt resource value: 0x7f04000f */
    public static final int abc_list_menu_item_layout = 2130968591;

    /* aapt resource value: 0x7f040010 */
    public static final int abc_list_menu_item_radio = 2130968592;

    /* aapt resource value: 0x7f040011 */
    public static final int abc_popup_menu_item_layout = 2130968593;

    /* aapt resource value: 0x7f040012 */
    public static final int abc_screen_content_include = 2130968594;

    /* aapt resource value: 0x7f040013 */
    public static final int abc_screen_simple = 2130968595;

    /* aapt resource value: 0x7f040014 */
    public static final int abc_screen_simple_overlay_action_mode = 2130968596;

    /* aapt resource value: 0x7f040015 */
    public static final int abc_screen_toolbar = 2130968597;

    /* aapt resource value: 0x7f040016 */
    public static final int abc_search_dropdown_item_icons_2line = 2130968598;

    /* aapt resource value: 0x7f040017 */
    public static final int abc_search_view = 2130968599;

    /* aapt resource value: 0x7f040018 */
    public static final int abc_select_dialog_material = 2130968600;

    /* aapt resource value: 0x7f040019 */
    public static final int abc_simple_dropdown_hint = 2130968601;

    /* aapt resource value: 0x7f04001a */
    public static final int activity_at_star_list = 2130968602;

    /* aapt resource value: 0x7f04001b */
    public static final int activity_attention = 2130968603;

    /* aapt resource value: 0x7f04001c */
    public static final int activity_banner_browse = 2130968604;

    /* aapt resource value: 0x7f04001d */
    public static final int activity_banner_web = 2130968605;

    /* aapt resource value: 0x7f04001e */
    public static final int activity_browse_page = 2130968606;

    /* aapt resource value: 0x7f04001f */
    public static final int activity_chang = 2130968607;

    /* aapt resource value: 0x7f040020 */
    public static final int activity_cut_picture = 2130968608;

    /* aapt resource value: 0x7f040021 */
    public static final int activity_effect = 2130968609;

    /* aapt resource value: 0x7f040022 */
    public static final int activity_find_classify_detail = 2130968610;

    /* aapt resource value: 0x7f040023 */
    public static final int activity_girl_team = 2130968611;

    /* aapt resource value: 0x7f040024 */
    public static final int activity_girl_team_header = 2130968612;

    /* aapt resource value: 0x7f040025 */
    public static final int activity_image_bottom = 2130968613;

    /* aapt resource value: 0x7f040026 */
    public static final int activity_image_preview = 2130968614;

    /* aapt resource value: 0x7f040027 */
    public static final int activity_login = 2130968615;

    /* aapt resource value: 0x7f040028 */
    public static final int activity_main = 2130968616;

    /* aapt resource value: 0x7f040029 */
    public static final int activity_main_listview = 2130968617;

    /* aapt resource value: 0x7f04002a */
    public static final int activity_main_net_toast = 2130968618;

    /* aapt resource value: 0x7f04002b */
    public static final int activity_main_tabbar = 2130968619;

    /* aapt resource value: 0x7f04002c */
    public static final int activity_mutiple_choice_gallery = 2130968620;

    /* aapt resource value: 0x7f04002d */
    public static final int activity_mutiple_choice_gallery_folder = 2130968621;

    /* aapt resource value: 0x7f04002e */
    public static final int activity_my_comment = 2130968622;

    /* aapt resource value: 0x7f04002f */
    public static final int activity_my_comment_header = 2130968623;

    /* aapt resource value: 0x7f040030 */
    public static final int activity_push_star_message = 2130968624;

    /* aapt resource value: 0x7f040031 */
    public static final int activity_select_photo_layout = 2130968625;

    /* aapt resource value: 0x7f040032 */
    public static final int activity_send_barrage = 2130968626;

    /* aapt resource value: 0x7f040033 */
    public static final int activity_setname = 2130968627;

    /* aapt resource value: 0x7f040034 */
    public static final int activity_setting = 2130968628;

    /* aapt resource value: 0x7f040035 */
    public static final int activity_share_sdk = 2130968629;

    /* aapt resource value: 0x7f040036 */
    public static final int activity_share_sticker = 2130968630;

    /* aapt resource value: 0x7f040037 */
    public static final int activity_shot = 2130968631;

    /* aapt resource value: 0x7f040038 */
    public static final int activity_show_after_effect = 2130968632;

    /* aapt resource value: 0x7f040039 */
    public static final int activity_special_topic = 2130968633;

    /* aapt resource value: 0x7f04003a */
    public static final int activity_splash = 2130968634;

    /* aapt resource value: 0x7f04003b */
    public static final int activity_star_home = 2130968635;

    /* aapt resource value: 0x7f04003c */
    public static final int activity_star_photo_detail = 2130968636;

    /* aapt resource value: 0x7f04003d */
    public static final int activity_star_photo_inner = 2130968637;

    /* aapt resource value: 0x7f04003e */
    public static final int activity_star_ps_bottom = 2130968638;

    /* aapt resource value: 0x7f04003f */
    public static final int activity_sticker = 2130968639;

    /* aapt resource value: 0x7f040040 */
    public static final int activity_yulan = 2130968640;

    /* aapt resource value: 0x7f040041 */
    public static final int alert_dialog = 2130968641;

    /* aapt resource value: 0x7f040042 */
    public static final int custom_dialog_alert = 2130968642;

    /* aapt resource value: 0x7f040043 */
    public static final int custom_dialog_cancel = 2130968643;

    /* aapt resource value: 0x7f040044 */
    public static final int custom_dialog_layout = 2130968644;

    /* aapt resource value: 0x7f040045 */
    public static final int custom_dialog_layout_git = 2130968645;

    /* aapt resource value: 0x7f040046 */
    public static final int custom_dialog_normal = 2130968646;

    /* aapt resource value: 0x7f040047 */
    public static final int custom_progress_dialog = 2130968647;

    /* aapt resource value: 0x7f040048 */
    public static final int dialog_star_pic = 2130968648;

    /* aapt resource value: 0x7f040049 */
    public static final int emojicon_grid = 2130968649;

    /* aapt resource value: 0x7f04004a */
    public static final int emojicon_item = 2130968650;

    /* aapt resource value: 0x7f04004b */
    public static final int fragment_comment_news = 2130968651;

    /* aapt resource value: 0x7f04004c */
    public static final int fragment_comment_star = 2130968652;

    /* aapt resource value: 0x7f04004d */
    public static final int fragment_dynamic = 2130968653;

    /* aapt resource value: 0x7f04004e */
    public static final int fragment_dynamic_follow = 2130968654;

    /* aapt resource value: 0x7f04004f */
    public static final int fragment_dynamic_header = 2130968655;

    /* aapt resource value: 0x7f040050 */
    public static final int fragment_dynamic_world = 2130968656;

    /* aapt resource value: 0x7f040051 */
    public static final int fragment_find = 2130968657;

    /* aapt resource value: 0x7f040052 */
    public static final int fragment_find_banner = 2130968658;

    /* aapt resource value: 0x7f040053 */
    public static final int fragment_find_header = 2130968659;

    /* aapt resource value: 0x7f040054 */
    public static final int fragment_find_star = 2130968660;

    /* aapt resource value: 0x7f040055 */
    public static final int fragment_find_type = 2130968661;

    /* aapt resource value: 0x7f040056 */
    public static final int fragment_find_type_list = 2130968662;

    /* aapt resource value: 0x7f040057 */
    public static final int fragment_find_type_trends = 2130968663;

    /* aapt resource value: 0x7f040058 */
    public static final int fragment_image_preview = 2130968664;

    /* aapt resource value: 0x7f040059 */
    public static final int fragment_image_preview_share = 2130968665;

    /* aapt resource value: 0x7f04005a */
    public static final int fragment_message = 2130968666;

    /* aapt resource value: 0x7f04005b */
    public static final int fragment_message_header = 2130968667;

    /* aapt resource value: 0x7f04005c */
    public static final int fragment_news = 2130968668;

    /* aapt resource value: 0x7f04005d */
    public static final int fragment_news3_hot = 2130968669;

    /* aapt resource value: 0x7f04005e */
    public static final int fragment_news7_hot = 2130968670;

    /* aapt resource value: 0x7f04005f */
    public static final int fragment_news_header = 2130968671;

    /* aapt resource value: 0x7f040060 */
    public static final int fragment_news_recent = 2130968672;

    /* aapt resource value: 0x7f040061 */
    public static final int fragment_user_info = 2130968673;

    /* aapt resource value: 0x7f040062 */
    public static final int global_screenshot = 2130968674;

    /* aapt resource value: 0x7f040063 */
    public static final int gridview_item = 2130968675;

    /* aapt resource value: 0x7f040064 */
    public static final int head_view = 2130968676;

    /* aapt resource value: 0x7f040065 */
    public static final int image_detail_fragment = 2130968677;

    /* aapt resource value: 0x7f040066 */
    public static final int image_detail_pager = 2130968678;

    /* aapt resource value: 0x7f040067 */
    public static final int include_star_info_head = 2130968679;

    /* aapt resource value: 0x7f040068 */
    public static final int item_at_star = 2130968680;

    /* aapt resource value: 0x7f040069 */
    public static final int item_dynamic_header_for_finddetail = 2130968681;

    /* aapt resource value: 0x7f04006a */
    public static final int item_dynamic_news = 2130968682;

    /* aapt resource value: 0x7f04006b */
    public static final int item_dynamic_news_header = 2130968683;

    /* aapt resource value: 0x7f04006c */
    public static final int item_effect = 2130968684;

    /* aapt resource value: 0x7f04006d */
    public static final int item_find_type = 2130968685;

    /* aapt resource value: 0x7f04006e */
    public static final int item_find_type_banner = 2130968686;

    /* aapt resource value: 0x7f04006f */
    public static final int item_girl_home = 2130968687;

    /* aapt resource value: 0x7f040070 */
    public static final int item_girl_team = 2130968688;

    /* aapt resource value: 0x7f040071 */
    public static final int item_girl_team_header = 2130968689;

    /* aapt resource value: 0x7f040072 */
    public static final int item_image_news = 2130968690;

    /* aapt resource value: 0x7f040073 */
    public static final int item_image_news_header = 2130968691;

    /* aapt resource value: 0x7f040074 */
    public static final int item_msg_girl_news = 2130968692;

    /* aapt resource value: 0x7f040075 */
    public static final int item_msg_six_news = 2130968693;

    /* aapt resource value: 0x7f040076 */
    public static final int item_mutiple_choice_gallery = 2130968694;

    /* aapt resource value: 0x7f040077 */
    public static final int item_mutiple_gallery_folder = 2130968695;

    /* aapt resource value: 0x7f040078 */
    public static final int item_star_re_paster = 2130968696;

    /* aapt resource value: 0x7f040079 */
    public static final int item_stars_photo_list = 2130968697;

    /* aapt resource value: 0x7f04007a */
    public static final int item_stars_photo_list_c = 2130968698;

    /* aapt resource value: 0x7f04007b */
    public static final int item_sticker = 2130968699;

    /* aapt resource value: 0x7f04007c */
    public static final int layout_msg_dialog = 2130968700;

    /* aapt resource value: 0x7f04007d */
    public static final int layout_tucao = 2130968701;

    /* aapt resource value: 0x7f04007e */
    public static final int ll_star_header = 2130968702;

    /* aapt resource value: 0x7f04007f */
    public static final int msg_item = 2130968703;

    /* aapt resource value: 0x7f040080 */
    public static final int notification_media_action = 2130968704;

    /* aapt resource value: 0x7f040081 */
    public static final int notification_media_cancel_action = 2130968705;

    /* aapt resource value: 0x7f040082 */
    public static final int notification_template_big_media = 2130968706;

    /* aapt resource value: 0x7f040083 */
    public static final int notification_template_big_media_narrow = 2130968707;

    /* aapt resource value: 0x7f040084 */
    public static final int notification_template_lines = 2130968708;

    /* aapt resource value: 0x7f040085 */
    public static final int notification_template_media = 2130968709;

    /* aapt resource value: 0x7f040086 */
    public static final int notification_template_part_chronometer = 2130968710;

    /* aapt resource value: 0x7f040087 */
    public static final int notification_template_part_time = 2130968711;

    /* aapt resource value: 0x7f040088 */
    public static final int pull_to_refresh_header_horizontal = 2130968712;

    /* aapt resource value: 0x7f040089 */
    public static final int pull_to_refresh_header_vertical = 2130968713;

    /* aapt resource value: 0x7f04008a */
    public static final int rb_sticker_group = 2130968714;

    /* aapt resource value: 0x7f04008b */
    public static final int select_dialog_item_material = 2130968715;

    /* aapt resource value: 0x7f04008c */
    public static final int select_dialog_multichoice_material = 2130968716;

    /* aapt resource value: 0x7f04008d */
    public static final int select_dialog_singlechoice_material = 2130968717;

    /* aapt resource value: 0x7f04008e */
    public static final int six_refresh_listview_footer = 2130968718;

    /* aapt resource value: 0x7f04008f */
    public static final int six_refresh_listview_header = 2130968719;

    /* aapt resource value: 0x7f040090 */
    public static final int support_simple_spinner_dropdown_item = 2130968720;

    /* aapt resource value: 0x7f040091 */
    public static final int textview = 2130968721;

    /* aapt resource value: 0x7f040092 */
    public static final int umeng_fb_activity_conversation = 2130968722;

    /* aapt resource value: 0x7f040093 */
    public static final int user_info_head = 2130968723;
}
