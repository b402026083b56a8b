// Stand-in for SmartRefreshLayout: pull down to refresh (SwipeRefreshLayout), pull or scroll up at the list's end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Built on SwipeRefreshLayout and its round spinner, unlike the library's SmartRefreshLayout,
 * which is its own ViewGroup with pluggable header and footer views.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean loadingMore;
    /**
     * 加载更多时显示在底部的圈，第一次加载时才加入，保证列表仍是第一个子 View
     */
    private final ProgressBar footer;
    private final int footerSize;
    private final int touchSlop;
    private View scrollTarget;
    private float downX;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerSize = (int) (32 * getResources().getDisplayMetrics().density);
        footer = new ProgressBar(context);
        footer.setVisibility(GONE);
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * This stub cancels any load-more and calls onRefresh right away, unlike the library, which
     * starts only from the idle state and calls onRefresh once its header animation has run.
     */
    @Override
    public void autoRefresh() {
        finishLoadMore();
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    /**
     * 加载更多时不能下拉刷新；列表嵌在其他布局里时看列表本身能否上滚
     */
    @Override
    public boolean canChildScrollUp() {
        if (loadingMore) {
            return true;
        }
        View target = getScrollTarget();
        return target != null ? target.canScrollVertically(-1) : super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 已到底部仍在上拉（以竖直方向为主）
                float dy = downY - ev.getY();
                if (dy > touchSlop && dy > Math.abs(ev.getX() - downX) && !canScrollDown()) {
                    startLoadMore();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (footer.getParent() == this) {
            int spec = MeasureSpec.makeMeasureSpec(footerSize, MeasureSpec.EXACTLY);
            footer.measure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (footer.getParent() == this) {
            int l = (getMeasuredWidth() - footerSize) / 2;
            int t = getMeasuredHeight() - footerSize - footerSize / 4;
            footer.layout(l, t, l + footerSize, t + footerSize);
        }
        getScrollTarget();
    }

    private boolean canScrollDown() {
        View target = getScrollTarget();
        return target != null && target.canScrollVertically(1);
    }

    private void startLoadMore() {
        if (!enableLoadMore || loadingMore || isRefreshing() || listener == null) {
            return;
        }
        loadingMore = true;
        if (footer.getParent() == null) {
            addView(footer);
        }
        footer.setVisibility(VISIBLE);
        listener.onLoadMore(this);
    }

    /**
     * 找到里面第一个可滚动的列表；RecyclerView 惯性滚到底部时也加载更多
     */
    private View getScrollTarget() {
        if (scrollTarget == null) {
            scrollTarget = findScrollable(this);
            if (scrollTarget instanceof RecyclerView) {
                ((RecyclerView) scrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
        return scrollTarget;
    }

    private static View findScrollable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ScrollingView || child instanceof AbsListView || child instanceof ScrollView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findScrollable((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
