/*
 * Declares 188 public static final int fields, one per color name, and nothing else: no methods,
 * no mutable state and no required call order. Other code reads a field by name and passes the
 * number on wherever a color identifier is expected. Each value is a compile-time constant, so
 * Java copies it into every class that reads it when that class is compiled. Changing a number
 * here reaches a reader only after that reader is recompiled too. The numbers form one block from
 * 2131623936 upward, but their order does not follow the order of the declarations or of the
 * names.
 */
package com.dalnomex.six;

/**
 * Final and holding only static constants, the class is never meant to be instantiated. No
 * constructor is declared, so Java still supplies a public no-argument one, but creating an
 * instance gives no access to anything beyond the static fields.
 */
public final class R$color {
    public static final int abc_input_method_navigation_guard = 2131623936;
    public static final int abc_primary_text_disable_only_material_dark = 2131624115;
    public static final int abc_primary_text_disable_only_material_light = 2131624116;
    public static final int abc_primary_text_material_dark = 2131624117;
    public static final int abc_primary_text_material_light = 2131624118;
    /**
     * abc_search_url_text is 2131624119, while its _normal, _pressed and _selected variants on the
     * next three lines are 2131623937 to 2131623939. Linking the base name to its variants
     * therefore needs the names, not arithmetic on the numbers.
     */
    public static final int abc_search_url_text = 2131624119;
    public static final int abc_search_url_text_normal = 2131623937;
    public static final int abc_search_url_text_pressed = 2131623938;
    public static final int abc_search_url_text_selected = 2131623939;
    public static final int abc_secondary_text_material_dark = 2131624120;
    public static final int abc_secondary_text_material_light = 2131624121;
    /**
     * The _dark and _light fields of a pair sit next to each other in value. Here dark is
     * 2131623940 and light is 2131623941, and the three switch_thumb pairs lower down follow the
     * same pattern.
     */
    public static final int accent_material_dark = 2131623940;
    public static final int accent_material_light = 2131623941;
    public static final int account_number_col = 2131623942;
    public static final int background_floating_material_dark = 2131623943;
    public static final int background_floating_material_light = 2131623944;
    public static final int background_material_dark = 2131623945;
    public static final int background_material_light = 2131623946;
    public static final int background_normal_press = 2131623947;
    public static final int background_normal_selected = 2131623948;
    /**
     * A reader compiled while black was 2131623949 keeps that number inlined in its own code.
     * Editing the value here without rebuilding that reader leaves the two out of step.
     */
    public static final int black = 2131623949;
    public static final int black_half_aphla = 2131623950;
    public static final int bottom_bar_bg = 2131623951;
    public static final int bright_foreground_disabled_material_dark = 2131623952;
    public static final int bright_foreground_disabled_material_light = 2131623953;
    public static final int bright_foreground_inverse_material_dark = 2131623954;
    public static final int bright_foreground_inverse_material_light = 2131623955;
    public static final int bright_foreground_material_dark = 2131623956;
    public static final int bright_foreground_material_light = 2131623957;
    public static final int button_material_dark = 2131623958;
    public static final int button_material_light = 2131623959;
    public static final int c_at_blue = 2131623960;
    public static final int c_star_header = 2131623961;
    /**
     * Callers bind to the field name exactly as spelled. Renaming this field or any other makes
     * every reference to the old name fail to compile until it is updated.
     */
    public static final int cancle_color = 2131623962;
    public static final int cardview_dark_background = 2131623963;
    public static final int cardview_light_background = 2131623964;
    public static final int cardview_shadow_end_color = 2131623965;
    public static final int cardview_shadow_start_color = 2131623966;
    public static final int change_save_color = 2131623967;
    public static final int color_blue = 2131623968;
    public static final int color_continue_normal = 2131623969;
    public static final int color_continue_pressed = 2131623970;
    public static final int color_edit_gray_white = 2131623971;
    public static final int color_introduce_normal = 2131623972;
    public static final int color_introduce_pressed = 2131623973;
    public static final int color_quit_normal = 2131623974;
    public static final int color_quit_pressed = 2131623975;
    public static final int crop__button_bar = 2131623976;
    public static final int crop__button_text = 2131623977;
    public static final int crop__selector_focused = 2131623978;
    public static final int crop__selector_pressed = 2131623979;
    public static final int custom_dialog_font_color_blue = 2131623980;
    public static final int custom_dialog_font_color_normal = 2131623981;
    public static final int custom_dialog_font_color_pressed = 2131623982;
    public static final int delete_color = 2131623983;
    public static final int designitembak = 2131623984;
    public static final int designitemname = 2131623985;
    public static final int dialog_button_color = 2131623986;
    public static final int dialog_button_layout_color = 2131623987;
    public static final int dialog_color = 2131623988;
    public static final int dialog_thread_color = 2131623989;
    public static final int dim_foreground_disabled_material_dark = 2131623990;
    public static final int dim_foreground_disabled_material_light = 2131623991;
    public static final int dim_foreground_material_dark = 2131623992;
    public static final int dim_foreground_material_light = 2131623993;
    public static final int eight_msg_bak = 2131623994;
    public static final int eighthometuji = 2131623995;
    public static final int error_stroke_color = 2131623996;
    public static final int explore_listcell_backview_color01 = 2131623997;
    public static final int explore_listcell_backview_color01_click = 2131623998;
    public static final int explore_listcell_backview_color02 = 2131623999;
    public static final int explore_listcell_backview_color02_click = 2131624000;
    /**
     * These fields are constant expressions, so they can be used as case labels in a switch. Such
     * a switch compiles only as long as the values it lists stay different from each other.
     */
    public static final int float_transparent = 2131624001;
    public static final int fourtransparent = 2131624002;
    public static final int fragment_chats_listcell_textinfo_color = 2131624003;
    public static final int fragment_chats_listcell_textname_color = 2131624004;
    public static final int fragment_contacts_listcell_thread_color = 2131624005;
    public static final int fragment_contacts_pop_text_color = 2131624006;
    public static final int fragment_myprofile_details_listcell01_score_textcolor = 2131624007;
    public static final int fragment_myprofile_nophotos_textcolor = 2131624008;
    public static final int fragment_room_bottom_bg_color = 2131624009;
    public static final int fragment_room_bottom_thread_color = 2131624010;
    public static final int green = 2131624011;
    public static final int green_pressed = 2131624012;
    public static final int halftransparent = 2131624013;
    public static final int highlighted_text_material_dark = 2131624014;
    public static final int highlighted_text_material_light = 2131624015;
    public static final int hint_foreground_material_dark = 2131624016;
    public static final int hint_foreground_material_light = 2131624017;
    public static final int hintcolor = 2131624018;
    public static final int homeitembak = 2131624019;
    public static final int homeitemline = 2131624020;
    public static final int homeshuline = 2131624021;
    public static final int hometuji = 2131624022;
    public static final int leftmenu_bg = 2131624023;
    public static final int leftmenu_bg_half = 2131624024;
    public static final int leftmenu_select_on_color = 2131624025;
    public static final int leftmenu_text_color = 2131624026;
    public static final int leftmenu_text_color_half = 2131624027;
    public static final int leftmenu_topthread_color = 2131624028;
    public static final int leftmenu_username_color = 2131624029;
    public static final int link_text_material_dark = 2131624030;
    public static final int link_text_material_light = 2131624031;
    public static final int main_color = 2131624032;
    public static final int material_blue_grey_800 = 2131624033;
    public static final int material_blue_grey_900 = 2131624034;
    public static final int material_blue_grey_950 = 2131624035;
    public static final int material_deep_teal_200 = 2131624036;
    public static final int material_deep_teal_500 = 2131624037;
    public static final int movetitlecolor = 2131624038;
    public static final int msg_all_bak = 2131624039;
    public static final int msg_all_bak_ts = 2131624040;
    public static final int msg_bak = 2131624041;
    public static final int msg_cont_color = 2131624042;
    public static final int msg_dialog_bak = 2131624043;
    public static final int msg_line = 2131624044;
    public static final int myprofile_edit_infotext_color = 2131624045;
    public static final int myprofile_edit_savetext_color = 2131624046;
    public static final int myprofile_edit_text_color = 2131624047;
    public static final int myprofile_edit_thread_color = 2131624048;
    public static final int new_del = 2131624049;
    public static final int new_del_top = 2131624050;
    public static final int new_msg_bak = 2131624051;
    public static final int new_msg_image_bak = 2131624052;
    public static final int normal_click_color = 2131624053;
    /**
     * nullcolor is an ordinary constant holding 2131624054. Nothing in this class treats it as
     * zero or as a special marker.
     */
    public static final int nullcolor = 2131624054;
    public static final int picture_bar_bg = 2131624055;
    public static final int primary_dark_material_dark = 2131624056;
    public static final int primary_dark_material_light = 2131624057;
    public static final int primary_material_dark = 2131624058;
    public static final int primary_material_light = 2131624059;
    public static final int primary_text_default_material_dark = 2131624060;
    public static final int primary_text_default_material_light = 2131624061;
    public static final int primary_text_disabled_material_dark = 2131624062;
    public static final int primary_text_disabled_material_light = 2131624063;
    public static final int profile_add_avater_normal = 2131624064;
    public static final int profile_add_avater_pressed = 2131624065;
    public static final int profile_add_avater_text_color = 2131624066;
    public static final int profile_avater_bg = 2131624067;
    public static final int profile_avater_cover_normal = 2131624068;
    public static final int profile_avater_cover_selected = 2131624069;
    public static final int profile_bottom_pressed = 2131624070;
    public static final int profile_info_block_bg = 2131624071;
    public static final int profile_photo_bg = 2131624072;
    public static final int profile_signature_bg_color = 2131624073;
    public static final int profile_top_task_layout_bg_color = 2131624074;
    public static final int profile_top_task_layout_bg_color_01 = 2131624075;
    public static final int progressdrawable_color = 2131624076;
    public static final int red = 2131624077;
    public static final int ripple_material_dark = 2131624078;
    public static final int ripple_material_light = 2131624079;
    public static final int round_corner_filter_border = 2131624080;
    public static final int round_corner_filter_green = 2131624081;
    public static final int round_normal = 2131624082;
    public static final int round_selected = 2131624083;
    public static final int secondary_text_default_material_dark = 2131624084;
    public static final int secondary_text_default_material_light = 2131624085;
    public static final int secondary_text_disabled_material_dark = 2131624086;
    public static final int secondary_text_disabled_material_light = 2131624087;
    public static final int seventransparent = 2131624088;
    public static final int sixactionbar_right_color = 2131624089;
    public static final int sixtransparent = 2131624090;
    public static final int skyblue_color = 2131624091;
    public static final int starinfo_bk = 2131624092;
    public static final int starinfo_desc = 2131624093;
    public static final int success_stroke_color = 2131624094;
    public static final int sum_line_col = 2131624095;
    public static final int sumbak = 2131624096;
    public static final int switch_thumb_disabled_material_dark = 2131624097;
    public static final int switch_thumb_disabled_material_light = 2131624098;
    /**
     * The switch_thumb_material pair holds 2131624122 and 2131624123, the highest values in the
     * class. They break the run around them: the field before holds 2131624098 and the field after
     * holds 2131624099.
     */
    public static final int switch_thumb_material_dark = 2131624122;
    public static final int switch_thumb_material_light = 2131624123;
    public static final int switch_thumb_normal_material_dark = 2131624099;
    public static final int switch_thumb_normal_material_light = 2131624100;
    public static final int task_to_complete_txtcolor = 2131624101;
    public static final int togglecol = 2131624102;
    public static final int trans_bk_color = 2131624103;
    public static final int trans_success_stroke_color = 2131624104;
    public static final int transparent = 2131624105;
    public static final int tuline = 2131624106;
    public static final int two_trans = 2131624107;
    public static final int user_info_name = 2131624108;
    public static final int warning_stroke_color = 2131624109;
    public static final int white = 2131624110;
    public static final int white_half_aphla = 2131624111;
    public static final int zhu = 2131624112;
    public static final int abc_background_cache_hint_selector_material_dark = 2131624113;
    public static final int abc_background_cache_hint_selector_material_light = 2131624114;
}
