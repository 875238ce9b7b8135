/*
 * Defines the int identifiers that layout views and attribute options are known by, one public
 * static final field per name, and nothing else. Callers read a field by name and pass its number
 * to a lookup such as findViewById, or compare it with the id of a view that raised an event.
 * Because each field is a compile-time constant, javac copies its number into every class that
 * reads it, so a changed value here reaches other classes only after they are recompiled too.
 */
package com.dalnomex.six;

/**
 * 控件ID
 */
public final class R$id {

    /**
     * Every member is static, so an instance made with this public constructor carries no data.
     * Fields are read through the class name.
     */
    public R$id() {
    }

    /**
     * Fields are grouped by screen rather than sorted by value, so declaration order tells nothing
     * about the numbers. In this first group, clean_item (2131689715) is declared before des_talk
     * (2131689712), and version (2131689723) comes several lines below sz_banben (2131689728). To
     * find which name an id seen at runtime belongs to, search by the number, not by position.
     */
    public static final int clean_item = 2131689715;
    public static final int des_talk = 2131689712;
    public static final int like_item = 2131689711;
    public static final int des_gjjiantou2 = 2131689713;
    public static final int des_banben = 2131689714;
    public static final int clean = 2131689716;
    public static final int gjjiantou = 2131689717;
    public static final int progressbar_clean = 2131689718;
    public static final int cleannum = 2131689719;
    /**
     * check_item, check, gjjiantou1 and progressbar_check run 2131689720, 2131689721, 2131689722
     * and then 2131689724. The skipped 2131689723 is version, declared further down, so the four
     * are not consecutive even though they sit together.
     */
    public static final int check_item = 2131689720;
    public static final int check = 2131689721;
    public static final int gjjiantou1 = 2131689722;
    public static final int progressbar_check = 2131689724;
    public static final int talk_item = 2131689725;
    public static final int talk = 2131689726;
    public static final int gjjiantou2 = 2131689727;
    public static final int sz_banben = 2131689728;
    public static final int version = 2131689723;
    /**
     * stv_login_out (2131689729) and iv_channel_no (2131689730) continue from the highest number
     * in the group above. The next group restarts at a much lower value.
     */
    public static final int stv_login_out = 2131689729;
    public static final int iv_channel_no = 2131689730;

    /**
     * This group begins at 2131689472, the smallest number in the class. Some values in the same
     * low range are declared far below: action_bar_spinner (2131689473), and progress_circular
     * through webview (2131689478 to 2131689483).
     */
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int gridview = 2131689476;
    public static final int home = 2131689477;
    /**
     * listMode, normal and tabMode, and the option names after them, are plain ints like the view
     * ids, not enum values. A switch that lists two of these fields as cases compiles only while
     * their numbers differ. Giving a new field a value already in use therefore breaks any switch
     * that names both fields.
     */
    public static final int listMode = 2131689484;
    public static final int normal = 2131689485;
    public static final int tabMode = 2131689486;
    public static final int disableHome = 2131689487;
    public static final int homeAsUp = 2131689488;
    public static final int none = 2131689489;
    public static final int showCustom = 2131689490;
    public static final int showHome = 2131689491;
    public static final int showTitle = 2131689492;
    public static final int useLogo = 2131689493;
    /**
     * beginning, end and middle hold 2131689494, 2131689495 and 2131689496, in the same order as
     * they are declared. The group that follows (always, collapseActionView, ifRoom, never,
     * withText) keeps that ascending run going up to 2131689501.
     */
    public static final int beginning = 2131689494;
    public static final int end = 2131689495;
    public static final int middle = 2131689496;
    public static final int always = 2131689497;
    public static final int collapseActionView = 2131689498;
    public static final int ifRoom = 2131689499;
    public static final int never = 2131689500;
    public static final int withText = 2131689501;
    /**
     * The names from both through pullUpFromBottom take 2131689502 to 2131689508 in declaration
     * order. Code that tells one option from another must compare against these exact constants,
     * because nothing in the values marks which options belong together.
     */
    public static final int both = 2131689502;
    public static final int disabled = 2131689503;
    public static final int manualOnly = 2131689504;
    public static final int pullDownFromTop = 2131689505;
    public static final int pullFromEnd = 2131689506;
    public static final int pullFromStart = 2131689507;
    public static final int pullUpFromBottom = 2131689508;
    public static final int x = 2131689511;
    /**
     * flip and rotate are 2131689509 and 2131689510, and the field declared just above them holds
     * 2131689511. Here too the numbers do not follow the written order.
     */
    public static final int flip = 2131689509;
    public static final int rotate = 2131689510;
    public static final int y = 2131689512;
    public static final int z = 2131689513;
    /**
     * FILL, OUT and STROKE are upper case, but they are ordinary int fields like every other
     * member. They are not enum constants, so code that expects an enum type cannot use them
     * directly.
     */
    public static final int FILL = 2131689514;
    public static final int OUT = 2131689515;
    public static final int STROKE = 2131689516;
    /**
     * The six button_ and text_ names are consecutive, 2131689517 to 2131689522. The left, right
     * and title variants of each kind are kept apart only by their numbers.
     */
    public static final int button_left = 2131689517;
    public static final int button_right = 2131689518;
    public static final int button_title = 2131689519;
    public static final int text_left = 2131689520;
    public static final int text_right = 2131689521;
    public static final int text_title = 2131689522;
    public static final int dialog = 2131689523;
    public static final int dropdown = 2131689524;
    public static final int bottom = 2131689525;
    public static final int left = 2131689526;
    public static final int right = 2131689527;
    public static final int top = 2131689528;
    public static final int wrap_content = 2131689529;
    public static final int multiply = 2131689530;
    public static final int screen = 2131689531;
    public static final int src_atop = 2131689532;
    public static final int src_in = 2131689533;
    public static final int src_over = 2131689534;
    public static final int action_bar_title = 2131689535;
    public static final int action_bar_subtitle = 2131689536;
    public static final int action_mode_close_button = 2131689537;
    public static final int activity_chooser_view_content = 2131689538;
    public static final int expand_activities_button = 2131689539;
    public static final int image = 2131689540;
    public static final int default_activity_button = 2131689541;
    public static final int list_item = 2131689542;
    public static final int icon = 2131689543;
    public static final int title = 2131689544;
    public static final int parentPanel = 2131689545;
    public static final int topPanel = 2131689546;
    public static final int title_template = 2131689547;
    public static final int alertTitle = 2131689548;
    public static final int contentPanel = 2131689549;
    /**
     * scrollView (2131689550) differs only in letter case from scrollview (2131689480), declared
     * further down. Java names are case-sensitive, so mistyping one as the other still compiles
     * but silently looks up the other view.
     */
    public static final int scrollView = 2131689550;
    public static final int textSpacerNoButtons = 2131689551;
    public static final int customPanel = 2131689552;
    public static final int custom = 2131689553;
    public static final int buttonPanel = 2131689554;
    public static final int expanded_menu = 2131689555;
    /**
     * checkbox is 2131689556, but radio (2131689558) is declared before shortcut (2131689557).
     * Numerically, shortcut lies between checkbox and radio.
     */
    public static final int checkbox = 2131689556;
    public static final int radio = 2131689558;
    public static final int shortcut = 2131689557;
    public static final int action_bar_root = 2131689559;
    public static final int action_mode_bar_stub = 2131689560;
    public static final int action_mode_bar = 2131689561;
    public static final int decor_content_parent = 2131689562;
    public static final int action_bar_container = 2131689563;
    public static final int action_bar = 2131689564;
    public static final int action_context_bar = 2131689565;
    public static final int edit_query = 2131689566;
    public static final int search_bar = 2131689567;
    public static final int search_badge = 2131689568;
    public static final int search_button = 2131689569;
    public static final int search_edit_frame = 2131689570;
    public static final int search_mag_icon = 2131689571;
    public static final int search_plate = 2131689572;
    public static final int search_src_text = 2131689573;
    public static final int search_close_btn = 2131689574;
    public static final int submit_area = 2131689575;
    public static final int search_go_btn = 2131689576;
    public static final int search_voice_btn = 2131689577;
    public static final int select_dialog_listview = 2131689578;
    /**
     * In the mention-search screen ids, et_at_who (2131689581) is declared before ll_et_root
     * (2131689580). Further on, lv_follow_list (2131689591) likewise comes before tv_my_follow
     * (2131689590).
     */
    public static final int sab_at_star = 2131689579;
    public static final int et_at_who = 2131689581;
    public static final int ll_et_root = 2131689580;
    public static final int ll_find_root = 2131689582;
    public static final int lv_star_list = 2131689583;
    public static final int tv_no_person = 2131689584;
    public static final int sv_at_follow = 2131689585;
    public static final int ll_at_root = 2131689586;
    public static final int tv_least_at = 2131689587;
    public static final int tv_least_clear = 2131689588;
    public static final int lv_least_at = 2131689589;
    public static final int lv_follow_list = 2131689591;
    public static final int tv_my_follow = 2131689590;
    public static final int attention_head = 2131689592;
    /**
     * sab_messager_bar (2131689594) is declared ahead of tv_no_attention (2131689593).
     * Numerically, tv_no_attention sits between attention_head (2131689592) and sab_messager_bar.
     */
    public static final int sab_messager_bar = 2131689594;
    public static final int tv_no_attention = 2131689593;
    public static final int lv_attention = 2131689595;
    public static final int sab_web_bar = 2131689596;
    public static final int wv_page = 2131689597;
    public static final int pb_h = 2131689598;
    public static final int ll_one = 2131689599;
    public static final int btn_make = 2131689600;
    public static final int btn_share = 2131689601;
    public static final int sab_banner_web_bar = 2131689602;
    public static final int button = 2131689603;
    public static final int cha_head = 2131689604;
    public static final int cha_line = 2131689605;
    public static final int cha_name = 2131689606;
    public static final int cha_delete = 2131689607;
    public static final int bk = 2131689608;
    public static final int sab_cut_bar = 2131689609;
    public static final int rl_cut_root = 2131689610;
    public static final int iv_fit_center = 2131689611;
    public static final int iv_crop_image = 2131689612;
    public static final int rg_cut_mode = 2131689613;
    public static final int rb_view_all = 2131689614;
    public static final int rb_free_adjust = 2131689615;
    public static final int sab_effect_bar = 2131689616;
    public static final int top_layout = 2131689617;
    public static final int edit_img = 2131689618;
    public static final int effect_main = 2131689619;
    public static final int content_container = 2131689620;
    public static final int effect_listview = 2131689621;
    public static final int vp_classify_details = 2131689622;
    public static final int sab_classify_detail = 2131689623;
    public static final int tv_front_able = 2131689624;
    public static final int rg_classify_detail = 2131689625;
    public static final int rb_classify_detail_dynamic = 2131689626;
    public static final int rb_classify_detail_roster = 2131689627;
    public static final int girlteam_bar = 2131689628;
    public static final int team_list = 2131689629;
    public static final int person_list = 2131689630;
    public static final int sab_girlteam_bar = 2131689631;
    public static final int girl_left_image = 2131689632;
    public static final int rg_girlteam_tab = 2131689633;
    public static final int rb_girlteam_team = 2131689634;
    public static final int rb_girlteam_person = 2131689635;
    public static final int iv_img_shot = 2131689636;
    public static final int iv_img_eye = 2131689637;
    public static final int iv_img_comment = 2131689638;
    public static final int ll_icon_right = 2131689639;
    public static final int iv_img_camera = 2131689640;
    public static final int tv_img_carema = 2131689641;
    public static final int hvp_image_single = 2131689642;
    public static final int sab_image_top_bar = 2131689643;
    public static final int ll_girl_bottom = 2131689644;
    public static final int fl_image_desc = 2131689645;
    public static final int iv_img_open = 2131689647;
    public static final int tv_img_desc = 2131689646;
    /**
     * Within the star-info group, sm_top_image (2131689654) and iv_add_remove_follow (2131689653)
     * are declared before civ_star_atavar (2131689649), the lowest value of the group. The sm_
     * login fields that follow resume at 2131689655.
     */
    public static final int rl_star_info = 2131689648;
    public static final int sm_top_image = 2131689654;
    public static final int iv_add_remove_follow = 2131689653;
    public static final int civ_star_atavar = 2131689649;
    public static final int ll_star_names = 2131689650;
    public static final int tv_star_cnname = 2131689651;
    public static final int tv_star_other_name = 2131689652;
    public static final int sm_account_number = 2131689655;
    public static final int sm_username = 2131689656;
    public static final int sm_line = 2131689657;
    public static final int sm_account_password = 2131689658;
    public static final int sm_password = 2131689659;
    public static final int sm_sumbit = 2131689660;
    public static final int sm_login = 2131689661;
    public static final int sm_fast_sumbit_rel = 2131689662;
    public static final int sm_close = 2131689663;
    public static final int sm_fast_sumbit = 2131689664;
    public static final int fast_sumbit_hidden = 2131689665;
    public static final int sm_fast_sumbit_wchar = 2131689666;
    public static final int sm_fast_sumbit_qq = 2131689667;
    public static final int fl_fm_root = 2131689668;
    public static final int bll_bg = 2131689669;
    public static final int iv_star_msg = 2131689670;
    public static final int ntv_net_toast = 2131689671;
    public static final int rg_tab_bar = 2131689672;
    public static final int rb_main_dynamic = 2131689673;
    public static final int rb_main_find = 2131689674;
    public static final int rb_main_news = 2131689675;
    public static final int rb_user_info = 2131689676;
    public static final int ab_camera = 2131689677;
    public static final int multiple_gallery_progress_bar = 2131689678;
    /**
     * multiple_gallery_folder_container (2131689680) is declared before
     * lv_multiple_gallery_container (2131689679). The next value in sequence, 2131689681, goes to
     * sab_comment_bar.
     */
    public static final int multiple_gallery_folder_container = 2131689680;
    public static final int lv_multiple_gallery_container = 2131689679;
    /**
     * The comment-tab ids skip 2131689682 here. That number belongs to hvp_comment_nest, declared
     * much further down beside the news-tab ids.
     */
    public static final int sab_comment_bar = 2131689681;
    public static final int rg_comment_tab = 2131689683;
    public static final int rb_comment_stars = 2131689684;
    public static final int rb_comment_news = 2131689685;
    public static final int sab_push_girl_bar = 2131689686;
    public static final int tv_empty_push = 2131689687;
    public static final int lv_push_girl = 2131689688;
    public static final int hsv_shot_bottom = 2131689689;
    public static final int edit_bar = 2131689690;
    public static final int tab_item_container = 2131689691;
    public static final int tab_effect = 2131689692;
    public static final int tab_sticker = 2131689693;
    public static final int txt_sticker = 2131689694;
    public static final int rl_image_barrage_root = 2131689695;
    public static final int iv_barrage_image_bg = 2131689696;
    public static final int tv_barrage_entity = 2131689697;
    public static final int iv_barrage_back = 2131689698;
    public static final int iv_barrage_sure = 2131689699;
    public static final int tv_barrage_toast = 2131689700;
    public static final int sn_tit = 2131689701;
    public static final int sn_line = 2131689702;
    public static final int sn_name = 2131689703;
    public static final int sn_ok = 2131689704;
    public static final int sn_no = 2131689705;
    public static final int rl_parent = 2131689706;
    public static final int push = 2131689707;
    public static final int push_btn = 2131689708;
    public static final int see_push = 2131689709;
    public static final int see_push_btn = 2131689710;
    /**
     * sticker_layout and sticker_img (2131689988 and 2131689989) and sticker_listview (2131689788)
     * lie well outside the neighbouring range. The share group that follows is also out of order:
     * rl_topics (2131689760) and rl_share_friend (2131689758) are declared before ids in the
     * 2131689733 to 2131689746 range.
     */
    public static final int sticker_layout = 2131689988;
    public static final int sticker_img = 2131689989;
    public static final int sticker_listview = 2131689788;
    public static final int rl_share_layout = 2131689731;
    public static final int ll_zero = 2131689732;
    public static final int rl_topics = 2131689760;
    public static final int ll_two = 2131689737;
    public static final int rl_share_friend = 2131689758;
    public static final int rl_save_album = 2131689743;
    public static final int rl_copy_link = 2131689741;
    /**
     * userinfo_head holds 2131690045, among the largest values in the class, even though it sits
     * inside the share ids. The numbers near it, iv_sign2 (2131690046) and tv_watch_num
     * (2131690047), are declared at the end of the class.
     */
    public static final int userinfo_head = 2131690045;
    public static final int iv_share_friend = 2131689733;
    public static final int iv_share_webchat = 2131689734;
    public static final int tv_share_webchat = 2131689735;
    public static final int iv_share_weibo = 2131689736;
    public static final int iv_share_zone = 2131689740;
    public static final int tv_share_qq = 2131689739;
    public static final int iv_share_qq = 2131689738;
    public static final int iv_share_link = 2131689742;
    public static final int iv_share_save_album = 2131689744;
    public static final int ll_save_photo = 2131689745;
    public static final int iv_share_save = 2131689746;
    public static final int tj_parent = 2131689747;
    public static final int share_bottom = 2131689748;
    public static final int share_yes = 2131689749;
    public static final int share_image = 2131689750;
    public static final int share_title = 2131689751;
    public static final int shot_canlcle = 2131689752;
    public static final int shot_yes = 2131689753;
    public static final int shot_image = 2131689754;
    public static final int shot_title = 2131689755;
    public static final int sab_sticker_bar = 2131689756;
    public static final int show = 2131689757;
    public static final int sab_topic_bar = 2131689759;
    public static final int stv_topic_title = 2131689761;
    public static final int udlv_special_topics = 2131689762;
    public static final int tv_no_net = 2131689763;
    public static final int rl_progress_root = 2131689764;
    /**
     * progressBar (2131689765) is a separate constant from progressbar_clean, progressbar_check
     * and the other progress names. Each names a different view, and only the exact spelling picks
     * the intended one.
     */
    public static final int progressBar = 2131689765;
    public static final int splash_image_after = 2131689766;
    public static final int splash_image_before = 2131689767;
    public static final int sab_home_bar = 2131689768;
    public static final int lv_star_photo = 2131689769;
    public static final int rel_zoom = 2131689770;
    public static final int iv_zoom = 2131689771;
    public static final int sab_star_ps_bar = 2131689772;
    public static final int rl_star_photo_root = 2131689773;
    public static final int fl_star_photo_root = 2131689774;
    public static final int rl_star_header = 2131689775;
    public static final int tv_p_count = 2131689776;
    public static final int tv_p_tu_desc = 2131689777;
    public static final int iv_no_p = 2131689778;
    public static final int lv_star_paster = 2131689779;

    /**
     * From here the values jump between ranges. global_screenshot_background through
     * global_screenshot_flash hold 2131689872 to 2131689874, then tj_danmu is 2131689882 and
     * sab_main_bar is 2131689851.
     */
    public static final int global_screenshot_background = 2131689872;
    public static final int global_screenshot = 2131689873;
    public static final int global_screenshot_flash = 2131689874;
    public static final int tj_danmu = 2131689882;
    public static final int sab_main_bar = 2131689851;
    public static final int rg_tab_group = 2131689789;
    public static final int iv_img_pic = 2131689785;
    public static final int pb_fm_load_image = 2131689783;
    public static final int iv_fm_in_refresh = 2131689782;
    public static final int fl_fm_barrage_container = 2131689781;
    public static final int yl_parent = 2131689790;
    public static final int yl_gridview = 2131689791;
    public static final int edit_main = 2131689787;
    public static final int error_frame = 2131689793;
    public static final int mask_right = 2131689797;
    /**
     * progress_circular, progress_horizontal, scrollview, split_action_bar, up and webview fill
     * 2131689478 to 2131689483, the gap left in the first generic group. up (2131689482) is
     * declared after webview (2131689483).
     */
    public static final int progress_circular = 2131689478;
    public static final int error_x = 2131689794;
    public static final int progress_horizontal = 2131689479;
    public static final int scrollview = 2131689480;
    public static final int split_action_bar = 2131689481;
    public static final int webview = 2131689483;
    public static final int up = 2131689482;
    public static final int loading = 2131689792;
    public static final int success_frame = 2131689795;
    public static final int right_circle_bak = 2131689796;
    public static final int right_circle = 2131689798;
    /**
     * action_bar_spinner (2131689473) is the number missing between action_bar_activity_content
     * (2131689472) and action_menu_divider (2131689474) in the first generic group.
     */
    public static final int action_bar_spinner = 2131689473;
    public static final int iv_point = 2131689786;
    public static final int fl_in_bottom = 2131689784;
    /**
     * rl_in_bottom (2131689915) and fl_in_bottom (2131689784, declared just above) share a suffix
     * but hold unrelated values. Matching on part of a name does not group ids numerically.
     */
    public static final int rl_in_bottom = 2131689915;
    public static final int iv_in_shot = 2131689916;
    public static final int fl_barrage_container = 2131689911;
    public static final int fl_in_middle = 2131689907;
    public static final int pb_load_image = 2131689913;
    public static final int iv_in_pic = 2131689917;
    public static final int iv_in_comment = 2131689918;
    public static final int iv_in_eye = 2131689919;
    public static final int tv_dy_time = 2131689914;
    public static final int iv_in_refresh = 2131689912;
    /**
     * right_layout (2131689929) is declared before left_layout (2131689925), and tv_one
     * (2131689932) before rl_find_type_one (2131689930) and iv_one (2131689931).
     */
    public static final int right_layout = 2131689929;
    public static final int tv_one = 2131689932;
    public static final int left_layout = 2131689925;
    public static final int rl_find_type_one = 2131689930;
    public static final int iv_one = 2131689931;
    public static final int iv_one_sign = 2131689933;
    public static final int ll_find_type_two = 2131689934;
    public static final int rl_find_type_left = 2131689935;
    public static final int iv_two_left = 2131689936;
    public static final int tv_two_left = 2131689937;
    public static final int iv_two_sign_left = 2131689938;
    public static final int rl_find_type_right = 2131689939;
    public static final int iv_two_right = 2131689940;
    public static final int tv_two_right = 2131689941;
    public static final int iv_two_sign_right = 2131689942;
    public static final int find_head_banner = 2131689943;
    public static final int ll_find_point_group = 2131689944;
    public static final int iv_item_star_photo_fir = 2131689945;
    public static final int iv_item_star_photo_sec = 2131689946;
    public static final int iv_item_star_photo_thr = 2131689947;
    public static final int girl_head_image = 2131689948;
    public static final int girl_name_team = 2131689949;
    public static final int girl_name_person_lay = 2131689950;
    public static final int girl_name_person = 2131689951;
    public static final int girl_name_person_team = 2131689952;
    public static final int girl_watch = 2131689953;
    public static final int girl_jiantou = 2131689954;
    public static final int section_head = 2131689955;
    public static final int new_msg_head_line = 2131689958;
    public static final int tv_in_title = 2131689956;
    public static final int rl_msg_girl_root = 2131689957;
    public static final int tv_girl_user_name = 2131689959;
    public static final int tv_girl_comment_time = 2131689960;
    public static final int tv_girl_comment_content = 2131689961;
    public static final int rl_msg_comment_root = 2131689962;
    public static final int iv_girl_type_icon = 2131689963;
    public static final int tv_girl_type_desc = 2131689964;
    public static final int tv_girl_comment_title = 2131689965;
    public static final int iv_girl_comment_image = 2131689966;
    public static final int rl_msg_six_root = 2131689967;
    public static final int tv_six_user_name = 2131689968;
    public static final int tv_six_comment_time = 2131689969;
    public static final int tv_six_comment_content = 2131689970;
    public static final int iv_six_type_icon = 2131689971;
    public static final int tv_six_type_desc = 2131689972;
    public static final int tv_six_comment_title = 2131689973;
    public static final int iv_six_comment_image = 2131689974;
    /**
     * ll_root through tv_girl_desc hold 2131689920 to 2131689924, declared after ids up to
     * 2131689974. item_back, effect_img and filter_item_cover then fill 2131689926 to 2131689928,
     * the gap around left_layout (2131689925).
     */
    public static final int ll_root = 2131689920;
    public static final int civ_girl_photo = 2131689921;
    public static final int tv_girl_name = 2131689922;
    public static final int tv_in_time = 2131689923;
    public static final int tv_girl_desc = 2131689924;
    public static final int item_back = 2131689926;
    public static final int effect_img = 2131689927;
    public static final int filter_item_cover = 2131689928;
    public static final int multiple_gallery_item_thumbnail = 2131689975;
    public static final int multiple_gallery_item_name = 2131689976;
    public static final int multiple_gallery_item_count = 2131689977;
    public static final int mutiple_gallery_item_selected_container = 2131689978;
    public static final int multiple_gallery_item_selected = 2131689979;
    public static final int mutiple_gallery_folder_item_image = 2131689980;
    public static final int mutiple_gallery_folder_item_checkbox = 2131689981;
    public static final int success_tick = 2131689799;
    public static final int title_text = 2131689800;
    public static final int popup_layout = 2131689801;
    public static final int popup_text = 2131689802;
    public static final int dialog_item_layout = 2131689803;
    public static final int rl_custom_root = 2131689804;
    public static final int ll_parent_panel = 2131689805;
    public static final int ll_top_panel = 2131689806;
    public static final int ll_icon_title = 2131689807;
    public static final int iv_title_icon = 2131689808;
    public static final int tv_alert_title = 2131689809;
    public static final int v_titile_line = 2131689810;
    public static final int ll_content_panel = 2131689811;
    public static final int tv_cd_message = 2131689812;
    public static final int fl_custom_panel = 2131689813;
    public static final int stv_custom_left = 2131689814;
    public static final int v_custom_line = 2131689815;
    public static final int stv_custom_right = 2131689816;
    public static final int id_tv_loadingmsg = 2131689817;
    public static final int iv_star_pic = 2131689818;
    public static final int Emoji_GridView = 2131689819;
    public static final int emojicon_icon = 2131689820;
    public static final int tv_no_msg = 2131689821;
    public static final int lv_msg_news = 2131689822;
    public static final int lv_comment_stars = 2131689823;
    public static final int hvp_dynamic_nest = 2131689824;
    public static final int sab_dynamic_bar = 2131689825;
    public static final int udlv_dynamic_follow = 2131689826;
    public static final int ll_dynamic_follow = 2131689827;
    public static final int tv_no_follow = 2131689828;
    public static final int rg_dynamic_tab = 2131689829;
    public static final int rb_dynamic_follow = 2131689830;
    public static final int rb_dynamic_world = 2131689831;
    public static final int lv_star_photos = 2131689832;
    public static final int sab_news_bar = 2131689833;
    public static final int hvp_find_nest = 2131689834;
    public static final int lv_each_banner = 2131689835;
    public static final int rg_find_tab = 2131689836;
    public static final int rb_find_type = 2131689837;
    public static final int rb_find_star = 2131689838;
    public static final int et_search_star = 2131689839;
    public static final int lv_find_start = 2131689840;
    public static final int lv_find_type = 2131689841;
    public static final int udlv_find_detail = 2131689842;
    public static final int share_tit = 2131689843;
    public static final int tv_see_source = 2131689844;
    public static final int lv_msg_girls = 2131689845;
    public static final int tv_msg_login = 2131689846;
    public static final int rg_msg_tab = 2131689847;
    public static final int rb_msg_news = 2131689848;
    public static final int rb_msg_girls = 2131689849;
    public static final int hvp_news_nest = 2131689850;
    /**
     * pager is 2131689885, the number between showrefresh (2131689884) and ll_six_bottom
     * (2131689886), which are declared elsewhere in this group. The news-tab ids that follow it
     * start again at 2131689854.
     */
    public static final int pager = 2131689885;
    public static final int rg_news_tab = 2131689854;
    public static final int rb_least_new = 2131689855;
    public static final int rb_three_day = 2131689856;
    public static final int rb_seven_day = 2131689857;
    /**
     * hvp_comment_nest (2131689682) is declared here, away from the comment-tab ids it sits
     * between numerically: sab_comment_bar (2131689681) and rg_comment_tab (2131689683).
     */
    public static final int hvp_comment_nest = 2131689682;
    public static final int udlv_main_three_day = 2131689852;
    public static final int udlv_main_seven_day = 2131689853;
    public static final int per_head = 2131689859;
    public static final int tv_sumbit = 2131689860;
    public static final int rl_user_name = 2131689861;
    public static final int tv_user_name = 2131689862;
    public static final int rl_login_for_three = 2131689863;
    public static final int iv_user_name_source = 2131689864;
    public static final int tv_user_namenum_iv = 2131689865;
    public static final int rl_login_for_num = 2131689866;
    public static final int tv_user_name_source = 2131689867;
    public static final int tv_user_namenum_tv = 2131689868;
    public static final int rl_my_attention = 2131689869;
    public static final int rl_my_send = 2131689870;
    public static final int tv_no_sumbit = 2131689871;
    public static final int udlv_main_pic_news = 2131689858;
    public static final int showProgressBar = 2131689883;
    public static final int showrefresh = 2131689884;
    public static final int imagesecond = 2131689881;
    public static final int rl_desc_parent = 2131689878;
    public static final int iv_blur_head = 2131689877;
    public static final int tv_type_name = 2131689879;
    public static final int tv_type_desc = 2131689880;
    public static final int ll_six_bottom = 2131689886;
    public static final int iv_news_camera = 2131689887;
    public static final int iv_news_eye = 2131689888;
    public static final int iv_news_publish = 2131689889;
    public static final int iv_news_slt = 2131689890;
    public static final int rl_news_description = 2131689891;
    public static final int tv_news_description = 2131689892;
    public static final int iv_news_description = 2131689893;
    public static final int iv_add_watch = 2131689894;
    public static final int tv_star_desc = 2131689895;
    public static final int civ_at_star_avatar = 2131689896;
    public static final int ll_cnname_desc = 2131689897;
    public static final int tv_at_star_cnname = 2131689898;
    public static final int tv_at_star_desc = 2131689899;
    public static final int civ_finddetail_photo = 2131689900;
    public static final int tv_finddetail_name_one = 2131689901;
    public static final int ll_finddetail_two = 2131689902;
    public static final int tv_finddetail_name_two = 2131689903;
    public static final int tv_finddetail_team_two = 2131689904;
    public static final int iv_finddetail_watch = 2131689905;
    public static final int ll_root_image_news = 2131689906;

    /**
     * gv_line and gv_image are 2131689875 and 2131689876. iv_fm_image_news (2131689780) and
     * iv_delete_paster (2131689985) then jump to distant ranges again.
     */
    public static final int gv_line = 2131689875;
    public static final int gv_image = 2131689876;
    public static final int iv_fm_image_news = 2131689780;
    public static final int iv_delete_paster = 2131689985;
    public static final int dialog_bak = 2131689990;
    /**
     * dialog_input_bk holds 2131690005, one past input_num (2131690004). It is declared next to
     * dialog_bak (2131689990), not next to the input_ ids it follows numerically.
     */
    public static final int dialog_input_bk = 2131690005;
    public static final int msg_dialog_delete = 2131689991;
    public static final int msg_dialog_cancle = 2131689992;
    public static final int input_biaoqing = 2131689993;
    public static final int input_emojis_tab = 2131689994;
    public static final int input_del_image = 2131689995;
    public static final int input_ll_point_group = 2131689996;
    public static final int input_submit_image = 2131689997;
    public static final int input_emojis_line = 2131689998;
    public static final int input_emojis_pager = 2131689999;
    public static final int input_rel = 2131690000;
    public static final int input_send_btn = 2131690001;
    public static final int input_emoji_btn = 2131690002;
    public static final int input = 2131690003;
    public static final int input_num = 2131690004;
    public static final int iv_single_image_news = 2131689908;
    public static final int iv_single_image_top = 2131689909;
    public static final int tv_in_source_name = 2131689910;

    public static final int iv_paster = 2131689986;
    public static final int iv_item_star_photo = 2131689987;
    public static final int iv_praise = 2131689984;
    public static final int tv_issuer = 2131689983;
    public static final int relativeLayout = 2131689982;
    public static final int ll_inner_root = 2131690006;
    public static final int iv_star_avatar = 2131690007;
    public static final int tv_star_ko_desc = 2131690008;
    public static final int tv_star_posts = 2131690009;
    /**
     * tv_girl_ko_name_5 (2131690012) is declared before tv_star_attentions (2131690011).
     * tv_star_en_name (2131690013) follows tv_girl_ko_name_no_english (2131690014) in value but is
     * declared after it.
     */
    public static final int tv_girl_ko_name_3 = 2131690010;
    public static final int tv_girl_ko_name_5 = 2131690012;
    public static final int tv_star_attentions = 2131690011;
    public static final int ll_has_english = 2131690016;
    public static final int tv_girl_ko_name_no_english = 2131690014;
    public static final int tv_star_en_name = 2131690013;
    public static final int ib_star_follow = 2131690015;

    /**
     * msg_tit, msg_content, msg_time and msg_line1 hold 2131690017 to 2131690020 in declaration
     * order.
     */
    public static final int msg_tit = 2131690017;
    public static final int msg_content = 2131690018;
    public static final int msg_time = 2131690019;
    public static final int msg_line1 = 2131690020;

    /**
     * The fourteen fields from action0 through fl_inner run without a break from 2131690021 to
     * 2131690034, in declaration order. Here, unlike most groups, position and value agree.
     */
    public static final int action0 = 2131690021;
    public static final int cancel_action = 2131690022;
    public static final int status_bar_latest_event_content = 2131690023;
    public static final int media_actions = 2131690024;
    public static final int action_divider = 2131690025;
    public static final int line1 = 2131690026;
    public static final int time = 2131690027;
    public static final int chronometer = 2131690028;
    public static final int text2 = 2131690029;
    public static final int line3 = 2131690030;
    public static final int text = 2131690031;
    public static final int info = 2131690032;
    public static final int end_padder = 2131690033;
    public static final int fl_inner = 2131690034;

    /**
     * The pull_to_refresh_ and refresh_header_ ids continue that unbroken run from 2131690035 to
     * 2131690043. umeng_fb_container takes 2131690044.
     */
    public static final int pull_to_refresh_image = 2131690035;
    public static final int pull_to_refresh_progress = 2131690036;
    public static final int pull_to_refresh_text = 2131690037;
    public static final int pull_to_refresh_sub_text = 2131690038;
    public static final int refresh_header_container = 2131690039;
    public static final int refresh_header_icon_layout = 2131690040;
    public static final int refresh_header_icon = 2131690041;
    public static final int refresh_header_progressbar = 2131690042;
    public static final int refresh_header_textview = 2131690043;
    public static final int umeng_fb_container = 2131690044;
    /**
     * iv_sign2 (2131690046) and tv_watch_num (2131690047) continue after userinfo_head
     * (2131690045), which is declared among the share ids.
     */
    public static final int iv_sign2 = 2131690046;
    public static final int tv_watch_num = 2131690047;
    /**
     * action_settings holds 2131690048, the largest value declared in the class. A new id chosen
     * above it cannot collide with an existing field here.
     */
    public static final int action_settings = 2131690048;


}
