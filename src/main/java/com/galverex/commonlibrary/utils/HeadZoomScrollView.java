/*
 * Stretches a header view when the user drags down while the scroll view is at its top, and
 * animates it back to its original height on release. setZoomView must be called first; without it
 * every touch goes straight to ScrollView. Each move sets the header's layout height, and while
 * stretching the move is consumed so the content does not scroll.
 */
package com.galverex.commonlibrary.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 头部图片下拉放大的 ScrollView：在顶部下拉时拉高头部视图，松手后回弹
 */
public class HeadZoomScrollView extends ScrollView {

    /**
     * 手指移动距离与放大高度之比
     */
    private static final float SCROLL_RATE = 0.4f;
    /**
     * 最多拉高到原高度的倍数
     */
    private static final float MAX_ZOOM = 1.5f;
    private static final long REPLY_DURATION = 200;

    private View zoomView;
    /**
     * Original header height, read once from the measured height and used as the base for every
     * stretch.
     */
    private int zoomViewHeight;
    /**
     * -1 means no drag start has been recorded yet.
     */
    private float startY = -1;
    private boolean scaling;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView == null) {
            return super.onTouchEvent(ev);
        }
        // Stays 0 until the header has been measured, so the read is retried on later touches.
        if (zoomViewHeight <= 0) {
            zoomViewHeight = zoomView.getMeasuredHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 滚到顶部后才开始记录下拉起点
                if (!scaling && getScrollY() != 0) {
                    startY = -1;
                    break;
                }
                // The first move at the top only records the start point and lets ScrollView
                // handle the event.
                if (startY < 0) {
                    startY = ev.getY();
                    break;
                }
                // Example: a 100px drag gives 40px, so a 300px header grows to 340px; the cap of
                // 450px is reached after a 375px drag.
                int distance = (int) ((ev.getY() - startY) * SCROLL_RATE);
                // Dragging back above the start restores the original height and returns scrolling
                // to ScrollView.
                if (distance <= 0) {
                    if (scaling) {
                        scaling = false;
                        setZoom(0);
                    }
                    break;
                }
                scaling = true;
                setZoom(distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (scaling) {
                    scaling = false;
                    replyView();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoom(float distance) {
        if (zoomViewHeight <= 0) {
            return;
        }
        int height = (int) Math.min(zoomViewHeight + distance, zoomViewHeight * MAX_ZOOM);
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.height = height;
        zoomView.setLayoutParams(lp);
    }

    /**
     * 回弹到原高度
     */
    private void replyView() {
        final int current = zoomView.getLayoutParams().height;
        if (current <= zoomViewHeight) {
            return;
        }
        // Animates the extra height from its current value down to 0; setZoom(0) gives back the
        // original height.
        ValueAnimator animator = ValueAnimator.ofFloat(current - zoomViewHeight, 0f).setDuration(REPLY_DURATION);
        animator.addUpdateListener(animation -> setZoom((float) animation.getAnimatedValue()));
        animator.start();
    }
}
