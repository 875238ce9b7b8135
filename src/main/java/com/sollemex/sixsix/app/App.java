package com.sollemex.sixsix.app;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sollemex.sixsix.user.CrashHandler;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.user.StoragePaths;
import com.umeng.message.PushAgent;

import java.io.File;

/**
 * The Application: holds the app context for the singletons and sets up what they need.
 */
public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * 是否开启推送
     */
    public static boolean isPushEnabled() {
        return SettingsStore.getInstance().isPush();
    }

    /**
     * 是否统计友盟推送的启动
     */
    public static boolean isUmengPush() {
        return SettingsStore.getInstance().isPushInApp();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: SettingsStore, StoragePaths and CrashHandler read it when they are built.
        context = getApplicationContext();
        // The disk cache is the pic folder that SettingsStore.checkCacheSize measures and clears.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(StoragePaths.getInstance().getPicPath())))
                .build();
        ImageLoader.getInstance().init(config);
        CrashHandler.getInstance().register();
        FeatureFlags.featureEnabled = SettingsStore.getInstance().isCount();
        // A tapped push message opens the screen it names, whether or not the app was running.
        PushAgent.getInstance(this).setClickHandler(new PushMessageOpener());
    }
}
