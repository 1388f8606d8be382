package com.hfd.common;

import android.app.Application;

public class CApplication extends Application {
    private static CApplication instance;

    public static CApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    // Each ad placement is on unless the "ad" settings switch it off by name.
    public boolean isShowAd(String name) {
        return getSharedPreferences("ad", MODE_PRIVATE).getBoolean(name, true);
    }
}
