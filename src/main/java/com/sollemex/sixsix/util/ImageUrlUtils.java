/*
 * Builds image-processing query URLs by appending a "?imageView2" or "?imageMogr2" suffix to an
 * image URL. Each method returns the input unchanged when it is empty or its parameters are out of
 * range. Resize sizes are given in dp and converted to pixels with the application context.
 */
package com.sollemex.sixsix.util;

import android.os.Build;
import android.text.TextUtils;

import com.sollemex.sixsix.app.App;

/**
 * 图片URLUtils
 */
public class ImageUrlUtils {

    private ImageUrlUtils() {
    }

    // 支持 WebP
    public static String appendWebpFormat(String originalUrl) {
        String newUrl = originalUrl;
        // The webp suffix is added only on Ice Cream Sandwich or later, as reported by
        // AndroidVersionUtil.
        if (!TextUtils.isEmpty(originalUrl) && Build.VERSION_CODES.ICE_CREAM_SANDWICH <= AndroidVersionUtil.getSdkVersion()) {
            if (Build.VERSION_CODES.ICE_CREAM_SANDWICH <= AndroidVersionUtil.getSdkVersion()) {
                newUrl = originalUrl + "?imageView2/4/format/webp";
            }
        }
        return newUrl;
    }

    // 支持 Resize (w h 单位：dp)
    public static String appendResizeParams(String originalUrl, int w, int h) {
        String newUrl = originalUrl;
        if (!TextUtils.isEmpty(originalUrl) && w > 0 && h > 0) {
            // w and h are converted from dp to device pixels; for example, 100 dp becomes 300 px
            // at 3× density.
            newUrl = originalUrl + "?imageView2/4/w/" + DisplayUtils.dpToPx(App.getContext(), w) + "/h/" + DisplayUtils.dpToPx(App.getContext(), h);
        }
        return newUrl;
    }

    // 支持 Blur
    public static String appendBlurParams(String originalUrl, int radius, int sigma) {
        String newUrl = originalUrl;
        // Blur is applied only when radius is between 2 and 49 and sigma is positive; for example,
        // 10 and 5 produce "?imageMogr2/blur/10x5".
        if (!TextUtils.isEmpty(originalUrl) && radius > 1 && radius < 50 && sigma > 0) {
            newUrl = originalUrl + "?imageMogr2/blur/" + radius
                    + "x" + sigma;
        }
        return newUrl;
    }

}
