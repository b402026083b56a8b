// Stand-in for the DancingNumber library's DancingNumberView: a TextView that counts up to the number in its text.
package me.trojx.dancingnumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DancingNumberView extends AppCompatTextView {
    private int duration = 1000;
    private String format = "%.2f";
    // 上次跳到的数，下次从这里开始
    private double shownValue;
    private ValueAnimator animator;

    public DancingNumberView(Context context) {
        this(context, null);
    }

    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * @param format 显示数字的格式，如 "%.2f"
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * 把当前文字当作目标数，从上次显示的数跳到它；文字不是数字时不动
     */
    public void dance() {
        // Only text that is wholly one number is animated; the library's DancingNumberView finds
        // each number inside surrounding text and animates all of them.
        final double target;
        try {
            target = Double.parseDouble(getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        final double from = shownValue;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            double value = from + (target - from) * animation.getAnimatedFraction();
            setText(String.format(format, value));
        });
        shownValue = target;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.end();
        }
    }
}
