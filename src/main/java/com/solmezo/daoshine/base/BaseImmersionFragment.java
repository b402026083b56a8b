package com.solmezo.daoshine.base;

import android.os.Bundle;
import android.view.View;

/**
 * 需要自己设置状态栏的 Fragment（主页的各个标签页）：视图创建后以及每次重新显示时调用 initImmersionBar。
 */
public abstract class BaseImmersionFragment extends BaseFragment {

    /**
     * 子类在这里用 ImmersionBar 设置状态栏和导航栏
     */
    public abstract void initImmersionBar();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs are shown and hidden rather than replaced, so the bar is set again on each return.
        if (!hidden) {
            initImmersionBar();
        }
    }
}
