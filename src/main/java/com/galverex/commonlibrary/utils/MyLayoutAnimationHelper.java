/*
 * Builds one slide-and-fade animation and hands it to the RecyclerView as a layout animation. Each
 * child starts its copy slightly later than the previous child, from first to last, on the next
 * layout pass.
 */
package com.galverex.commonlibrary.utils;

import android.support.v7.widget.RecyclerView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

/**
 * 列表布局动画：各项依次从下方淡入
 */
public class MyLayoutAnimationHelper {

    private static final long DURATION = 300;
    private static final float DELAY = 0.15f;

    public static void applyAnimation(RecyclerView recyclerView) {
        AnimationSet set = new AnimationSet(true);
        // Each item starts half its own height below its place and moves up into it while fading
        // in.
        Animation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(translate);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(DURATION);
        set.setInterpolator(new DecelerateInterpolator());

        // The delay is a fraction of the duration: 0.15 × 300ms = 45ms between consecutive items.
        LayoutAnimationController controller = new LayoutAnimationController(set, DELAY);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        recyclerView.setLayoutAnimation(controller);
        // Takes effect on the next layout pass rather than at once.
        recyclerView.scheduleLayoutAnimation();
    }
}
