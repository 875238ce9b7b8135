/*
 * Declares 95 public static final int fields, one per dimension name, with no methods and no
 * state. Other code reads a field by name to get a fixed identifier for that dimension. Because
 * every value is a compile-time constant, readers get it copied in when they are compiled and must
 * be recompiled to see any change. The numbers run as one block from 2131296256, but they do not
 * follow the order of the declarations. The sizes suggested by the names have no link to the
 * numbers.
 */
package com.dalnomex.six;

/**
 * A final holder of static constants only. No constructor is declared, so Java adds a default
 * public one, but an instance gives nothing that the class name does not already give.
 */
public final class R$dimen {
    public static final int abc_action_bar_content_inset_material = 2131296268;
    public static final int abc_action_bar_default_height_material = 2131296257;
    public static final int abc_action_bar_default_padding_material = 2131296258;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296273;
    public static final int abc_action_bar_navigation_padding_start_material = 2131296269;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296270;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296274;
    public static final int abc_action_bar_progress_bar_size = 2131296259;
    public static final int abc_action_bar_stacked_max_height = 2131296275;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296276;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296277;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296278;
    public static final int abc_action_button_min_height_material = 2131296279;
    public static final int abc_action_button_min_width_material = 2131296280;
    public static final int abc_action_button_min_width_overflow_material = 2131296281;
    /**
     * This field holds 2131296256, the bottom of the block. The value 2131296257 then belongs to
     * abc_action_bar_default_height_material, near the top of the file.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296282;
    public static final int abc_button_inset_vertical_material = 2131296283;
    public static final int abc_button_padding_horizontal_material = 2131296284;
    public static final int abc_button_padding_vertical_material = 2131296285;
    public static final int abc_config_prefDialogWidth = 2131296262;
    public static final int abc_control_corner_material = 2131296286;
    public static final int abc_control_inset_material = 2131296287;
    public static final int abc_control_padding_material = 2131296288;
    public static final int abc_dialog_list_padding_vertical_material = 2131296289;
    public static final int abc_dialog_min_width_major = 2131296290;
    public static final int abc_dialog_min_width_minor = 2131296291;
    public static final int abc_dialog_padding_material = 2131296292;
    public static final int abc_dialog_padding_top_material = 2131296293;
    public static final int abc_disabled_alpha_material_dark = 2131296294;
    public static final int abc_disabled_alpha_material_light = 2131296295;
    public static final int abc_dropdownitem_icon_width = 2131296296;
    public static final int abc_dropdownitem_text_padding_left = 2131296297;
    public static final int abc_dropdownitem_text_padding_right = 2131296298;
    public static final int abc_edit_text_inset_bottom_material = 2131296299;
    public static final int abc_edit_text_inset_horizontal_material = 2131296300;
    public static final int abc_edit_text_inset_top_material = 2131296301;
    public static final int abc_floating_window_z = 2131296302;
    public static final int abc_list_item_padding_horizontal_material = 2131296303;
    public static final int abc_panel_menu_list_width = 2131296304;
    public static final int abc_search_view_preferred_width = 2131296305;
    public static final int abc_search_view_text_min_width = 2131296263;
    /**
     * The width fields are declared before the height fields, but the numbers run the other way.
     * Here height_major is 2131296264, height_minor 2131296265, width_major 2131296266 and
     * width_minor 2131296267.
     */
    public static final int dialog_fixed_width_major = 2131296266;
    public static final int dialog_fixed_width_minor = 2131296267;
    public static final int dialog_fixed_height_major = 2131296264;
    public static final int dialog_fixed_height_minor = 2131296265;
    public static final int abc_switch_padding = 2131296271;
    public static final int abc_text_size_body_1_material = 2131296306;
    public static final int abc_text_size_body_2_material = 2131296307;
    public static final int abc_text_size_button_material = 2131296308;
    public static final int abc_text_size_caption_material = 2131296309;
    public static final int abc_text_size_display_1_material = 2131296310;
    public static final int abc_text_size_display_2_material = 2131296311;
    public static final int abc_text_size_display_3_material = 2131296312;
    public static final int abc_text_size_display_4_material = 2131296313;
    public static final int abc_text_size_headline_material = 2131296314;
    public static final int abc_text_size_large_material = 2131296315;
    public static final int abc_text_size_medium_material = 2131296316;
    public static final int abc_text_size_menu_material = 2131296317;
    public static final int abc_text_size_small_material = 2131296318;
    public static final int abc_text_size_subhead_material = 2131296319;
    public static final int abc_text_size_subtitle_material_toolbar = 2131296260;
    public static final int abc_text_size_title_material = 2131296320;
    public static final int abc_text_size_title_material_toolbar = 2131296261;
    /**
     * After the abc_ fields, action_bar_height takes 2131296321, which follows on from
     * abc_text_size_title_material at 2131296320.
     */
    public static final int action_bar_height = 2131296321;
    public static final int activity_horizontal_margin = 2131296272;
    public static final int activity_vertical_margin = 2131296322;
    public static final int header_footer_left_right_padding = 2131296336;
    public static final int header_footer_top_bottom_padding = 2131296337;
    public static final int indicator_corner_radius = 2131296338;
    public static final int indicator_internal_padding = 2131296339;
    public static final int indicator_right_padding = 2131296340;
    /**
     * This width field is declared first but holds 2131296342, while the height field on the next
     * line holds the lower 2131296341.
     */
    public static final int notification_large_icon_width = 2131296342;
    public static final int notification_large_icon_height = 2131296341;
    public static final int notification_subtext_size = 2131296343;
    public static final int tab_bar_bottom_height = 2131296344;
    public static final int tab_bar_top_height = 2131296345;
    public static final int text_size_large = 2131296346;
    public static final int text_size_little = 2131296348;
    public static final int text_size_middle = 2131296349;
    public static final int text_size_super = 2131296350;
    public static final int global_screenshot_bg_padding = 2131296335;
    public static final int disabled_alpha_material_dark = 2131296326;
    public static final int disabled_alpha_material_light = 2131296327;
    public static final int cardview_compat_inset_shadow = 2131296323;
    public static final int cardview_default_elevation = 2131296324;
    public static final int cardview_default_radius = 2131296325;
    /**
     * The dp fields are numbered in the text order of their names, not by the size the names
     * suggest. That order gives dp16 2131296328, then dp20, dp24, dp32, dp40 and dp48 up to
     * 2131296333, and dp8 last at 2131296334. So dp8 carries the largest number of the seven, and
     * the number says nothing about a size.
     */
    public static final int dp8 = 2131296334;
    public static final int dp16 = 2131296328;
    public static final int dp20 = 2131296329;
    public static final int dp24 = 2131296330;
    public static final int dp32 = 2131296331;
    public static final int dp40 = 2131296332;
    public static final int dp48 = 2131296333;
    /**
     * Although declared last, text_size_large18 holds 2131296347. That places it between
     * text_size_large at 2131296346 and text_size_little at 2131296348, again in name order rather
     * than declaration order.
     */
    public static final int text_size_large18 = 2131296347;
}
