/*
 * Toast and progress calls any presenter can make on its view.
 */
package com.solmezo.daoshine.base;

/**
 * 所有页面（View）的公共接口
 */
public interface BaseView {
    void showToast(String msg);

    void showProgress(String msg);

    void hideProgress();
}
