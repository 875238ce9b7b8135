package com.dalnomex.six;

/**
 * IDs use type byte 0x0c here, for example 0x7f0c0000 = 2131492864. The entry index, not field
 * order, decides each value.
 */
public final class R$integer {

    /* aapt resource value: 0x7f0c0001 */
    public static final int abc_config_activityDefaultDur = 2131492865;

    /* aapt resource value: 0x7f0c0002 */
    public static final int abc_config_activityShortDur = 2131492866;

    /* aapt resource value: 0x7f0c0000 */
    public static final int abc_max_action_buttons = 2131492864;

    /* aapt resource value: 0x7f0c0003 */
    public static final int cancel_button_image_alpha = 2131492867;

    /* aapt resource value: 0x7f0c0004 */
    public static final int status_bar_notification_info_maxnum = 2131492868;
}
