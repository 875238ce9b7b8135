/*
 * The filter kinds that FilterUtils builds; the enum is package-private, so only util code uses
 * them.
 */
package com.sollemex.sixsix.util;

/**
 * 滤镜种类
 */
enum FilterType {
    VIGNETTE, SEPIA, SATURATION, MONOCHROME, POSTERIZE, WHITE_BALANCE, GRAYSCALE, RGB, CONTRAST, HIGHLIGHT_SHADOW
}
