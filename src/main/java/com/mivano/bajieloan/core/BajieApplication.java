/*
 * Keeps the running Application in a static field for code that has no Context. It also
 * initialises the default image loader and push messaging at startup.
 */
package com.mivano.bajieloan.core;

import android.app.Application;
import android.content.Context;

import com.mivano.bajieloan.business.message.MessageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BajieApplication extends Application {
    /**
     * Null until onCreate runs; getInstance() and getContext() both return this same object.
     */
    private static BajieApplication instance;

    public static BajieApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 先设置实例: PreferenceManager, LogFileUtil 等在类加载时就要用到
        instance = this;
        // The image loader has to be initialised before any display call, so it is done here once
        // per process.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        MessageUtil.initPush(this);
    }
}
