/*
 * Builds three UIL display option sets once, when the class loads, and returns the same instance
 * to every caller. The sets cover disk only, memory only, or both caches.
 */
package com.sollemex.sixsix.app;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shared UIL display options.
 */
public class ImageOptions {

    private static final DisplayImageOptions DEFAULT_OPTIONS =
            new DisplayImageOptions.Builder().cacheOnDisk(true).build();
    private static final DisplayImageOptions MEMORY_CACHE_ONLY_OPTIONS =
            new DisplayImageOptions.Builder().cacheInMemory(true).build();
    private static final DisplayImageOptions CACHE_ALL_OPTIONS =
            new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * Disk cache only, e.g. for preloading.
     */
    public static DisplayImageOptions getDefaultOptions() {
        return DEFAULT_OPTIONS;
    }

    /**
     * Images shown with these options are kept in memory only and never written to the disk cache.
     */
    public static DisplayImageOptions memoryCacheOnlyOptions() {
        return MEMORY_CACHE_ONLY_OPTIONS;
    }

    public static DisplayImageOptions cacheAllOptions() {
        return CACHE_ALL_OPTIONS;
    }
}
