/*
 * Runs once when the process starts, before any activity is created. It stores itself for
 * getApplication, then initializes MMKV, the logger and Bugly in that order.
 */
package com.solmezo.daoshine;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.solmezo.daoshine.uti.BuglyManager;
import com.tencent.mmkv.MMKV;

/**
 * 应用入口：启动时初始化键值存储、日志和 Bugly
 */
public class App extends Application {

    private static App application;

    public static App getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        //键值存储
        MMKV.initialize(this);
        //日志
        Logger.addLogAdapter(new AndroidLogAdapter());
        //异常上报和升级
        BuglyManager.getInstance().init(this);
    }
}
