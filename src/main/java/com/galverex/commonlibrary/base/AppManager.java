/*
 * Keeps one shared list of live activities. Pages add themselves and remove themselves, and any
 * caller can close every open page of a given class.
 */
package com.galverex.commonlibrary.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理类：记录已打开的页面，以便按类关闭
 */
public class AppManager {

    private static AppManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    /**
     * Creates the single instance on the first call; synchronized so that two threads can't both
     * see null and each build one.
     */
    public synchronized static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 移除Activity（页面销毁时）
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because entries are removed inside the loop; removing from the list
        // being iterated would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class only, so a subclass of cls stays open.
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
