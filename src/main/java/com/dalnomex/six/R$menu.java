package com.dalnomex.six;

/**
 * Menu IDs use type byte 0x10, for example 0x7f100000 = 2131755008.
 */
public final class R$menu {

    /* aapt resource value: 0x7f100000 */
    public static final int menu_share_sdk = 2131755008;

    /* aapt resource value: 0x7f100001 */
    public static final int menu_star_photo_detail = 2131755009;
}
