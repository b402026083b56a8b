/*
 * Draws a rounded bar with an orange gradient at the bottom of this view, under the current tab,
 * and slides it between tabs as the pager reports scroll progress. The pager callbacks only store
 * position, offset and scroll state and request a redraw. onDraw then reads the tab bounds from
 * the sibling title LinearLayout and places the bar between the current tab and the next one.
 */
package com.solmezo.daoshine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

//标签下方的彩色横条，随 ViewPager 滑动
public class ColorPagerIndicator extends View implements IPagerIndicator {

    /**
     * 0: the bar spans the whole tab; 1: a short bar of fixed width centred under the tab.
     */
    public static final int MODE_MATCH_TAB = 0;
    public static final int MODE_FIXED = 1;

    private static final int START_COLOR = Color.parseColor("#FF9A00");
    private static final int END_COLOR = Color.parseColor("#FF6A00");

    /**
     * MODE_MATCH_TAB unless setMode changes it; any value other than MODE_FIXED draws the bar at
     * full tab width.
     */
    private int mode = MODE_MATCH_TAB;
    private final float lineHeight;
    private final float lineWidth;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * Index of the left tab of the pair being scrolled between, and how far, from 0 to 1, the
     * pager has moved toward the next one.
     */
    private int position;
    private float positionOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public ColorPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp turned into pixels: at density 3 the bar is 9 px high, 72 px wide in fixed
        // mode, with 4.5 px corners.
        lineHeight = 3 * density;
        lineWidth = 24 * density;
        radius = 1.5f * density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // With no pager, or a pager at rest, nothing scrolls, so the bar jumps here; while a pager
        // scrolls, onPageScrolled moves it.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.position = position;
            this.positionOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only onPageSelected reads this, to decide whether it must move the bar itself.
        scrollState = state;
    }

    /**
     * The titles sit in a LinearLayout beside this view inside the navigator, so the tab bounds
     * are read from there.
     */
    private LinearLayout findTitles() {
        if (!(getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The first LinearLayout among the siblings is taken as the title row.
            if (child != this && child instanceof LinearLayout) {
                return (LinearLayout) child;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LinearLayout titles = findTitles();
        if (titles == null || titles.getChildCount() == 0) {
            return;
        }
        int count = titles.getChildCount();
        // Clamped to the tab range; at the last tab next equals current, so the bar cannot slide
        // past it.
        int current = Math.min(Math.max(position, 0), count - 1);
        int next = Math.min(current + 1, count - 1);
        View currentTab = titles.getChildAt(current);
        View nextTab = titles.getChildAt(next);

        // The bar moves between the two tabs in proportion to the scroll offset.
        float left = currentTab.getLeft() + (nextTab.getLeft() - currentTab.getLeft()) * positionOffset;
        // Tabs at 0–100 and 100–220 with offset 0.5 give left 50 and right 160.
        float right = currentTab.getRight() + (nextTab.getRight() - currentTab.getRight()) * positionOffset;
        if (mode == MODE_FIXED) {
            // Fixed mode keeps only the centre: with the span above, centre 105 and width 72 px
            // give 69 to 141.
            float center = (left + right) / 2;
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        }
        float bottom = getHeight();
        rect.set(left, bottom - lineHeight, right, bottom);
        // The gradient is rebuilt on each draw across the bar's current span, so the full colour
        // range always lies on the bar itself.
        paint.setShader(new LinearGradient(left, 0, right, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
