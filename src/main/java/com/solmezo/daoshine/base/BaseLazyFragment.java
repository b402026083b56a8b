/*
 * setUserVisibleHint records visibility and calls lazyLoad each time the page turns visible, and
 * onDestroyView clears isPrepared, so after a view rebuild nothing loads until the subclass marks
 * it prepared again.
 */
package com.solmezo.daoshine.base;

/**
 * 懒加载 Fragment（用于 ViewPager）：视图准备好（isPrepared）且对用户可见（isVisible）时由 lazyLoad
 * 加载数据，mHasLoadedOnce 由子类在首次加载完成后置为 true。
 */
public abstract class BaseLazyFragment extends BaseFragment {
    /**
     * 视图已初始化，由子类在 initData 中置为 true
     */
    protected boolean isPrepared;
    /**
     * 当前是否对用户可见
     */
    protected boolean isVisible;
    /**
     * 是否已经加载过一次数据
     */
    protected boolean mHasLoadedOnce;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // This can come before the view exists, which is why lazyLoad has to check isPrepared.
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    /**
     * 可见时调用，子类自行判断 isPrepared、isVisible、mHasLoadedOnce
     */
    protected abstract void lazyLoad();
}
