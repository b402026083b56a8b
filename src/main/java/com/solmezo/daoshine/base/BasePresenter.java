package com.solmezo.daoshine.base;

/**
 * Presenter 基类：创建时关联 view 和 model，页面销毁时由页面调用 detach。
 * detach 后 isAttach 为 false，view 引用保留，迟到的回调只需判断 isAttach。
 */
public abstract class BasePresenter<V extends BaseView, M> {
    protected V view;
    protected M model;
    protected boolean isAttach;

    public BasePresenter(V view, M model) {
        this.view = view;
        this.model = model;
        this.isAttach = true;
    }

    public void detach() {
        isAttach = false;
    }
}
