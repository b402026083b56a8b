/*
 * Keeps one shared instance that starts the Bugly SDK with the application context and later asks
 * Bugly's Beta module for an upgrade check; init records that startup happened so callers can
 * query it.
 */
package com.solmezo.daoshine.uti;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

/**
 * Bugly 管理：App 启动时初始化，主界面检查升级
 */
public class BuglyManager {

    private static BuglyManager instance;

    private boolean isInit;

    private BuglyManager() {
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public synchronized static BuglyManager getInstance() {
        if (instance == null) {
            instance = new BuglyManager();
        }
        return instance;
    }

    /**
     * 初始化 Bugly，可调试的包以调试模式运行
     */
    public void init(Context context) {
        // Debug mode follows the debuggable flag of the running package.
        boolean isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Bugly.init(context.getApplicationContext(), Conts.BUGLY_APPID, isDebug);
        isInit = true;
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * 检查升级
     *
     * @param isManual  是否用户手动点击
     * @param isSilence 是否不弹出提示
     */
    public void checkUpgrade(boolean isManual, boolean isSilence) {
        Beta.checkUpgrade(isManual, isSilence);
    }
}
