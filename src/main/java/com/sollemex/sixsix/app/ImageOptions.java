package com.sollemex.sixsix.app;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shared UIL display options.
 */
public class ImageOptions {

    /**
     * Disk cache only, e.g. for preloading.
     */
    public static DisplayImageOptions getDefaultOptions() {
        return new DisplayImageOptions.Builder().cacheOnDisk(true).build();
    }

    public static DisplayImageOptions memoryCacheOnlyOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).build();
    }

    public static DisplayImageOptions cacheAllOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }
}
