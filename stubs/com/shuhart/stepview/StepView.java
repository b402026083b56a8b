// Stand-in for StepView: a row of numbered steps joined by lines, with the steps up to the current one marked.
package com.shuhart.stepview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class StepView extends View {

    private static final int GREY = 0xFFCCCCCC;

    /**
     * 步骤名称，取自布局里的 android:entries（字符串数组）
     */
    private CharSequence[] steps = new CharSequence[0];
    private int currentStep;
    /**
     * 走到当前步骤的动画进度 0..1
     */
    private float progress = 1f;
    private ValueAnimator animator;
    private final int selectedColor;
    private final float radius;
    private final float textGap;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub the step names come only from android:entries; the library takes them from
        // its own steps attribute or from setSteps.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            steps = entries;
        }
        TypedValue value = new TypedValue();
        // The reached colour here is the theme's colorAccent, or a fixed blue when that is not a
        // colour; the library reads each colour from its own style attributes.
        selectedColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : 0xFF2196F3;
        float density = getResources().getDisplayMetrics().density;
        radius = 12 * density;
        textGap = 8 * density;
        linePaint.setStrokeWidth(2 * density);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    /**
     * 走到第 step 步（从 0 开始）
     */
    public void go(int step, boolean animate) {
        currentStep = step;
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            // The duration is fixed at 300 ms in this stub, while the library sets it from an
            // attribute.
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) (getPaddingTop() + 2 * radius + textGap + (fm.descent - fm.ascent) + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = steps.length;
        if (count == 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getPaddingTop() + radius;
        float cell = width / count;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            // 与下一步之间的连线，正在走到的那段按动画进度着色
            if (i < count - 1) {
                float start = cx + radius;
                float end = cx + cell - radius;
                linePaint.setColor(GREY);
                canvas.drawLine(start, cy, end, cy, linePaint);
                float done = i < currentStep - 1 ? 1f : (i == currentStep - 1 ? progress : 0f);
                if (done > 0) {
                    linePaint.setColor(selectedColor);
                    canvas.drawLine(start, cy, start + (end - start) * done, cy, linePaint);
                }
            }
            boolean reached = i < currentStep || (i == currentStep && progress >= 1f);
            if (reached) {
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setColor(selectedColor);
                numberPaint.setColor(Color.WHITE);
            } else {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(linePaint.getStrokeWidth());
                circlePaint.setColor(i == currentStep ? selectedColor : GREY);
                numberPaint.setColor(i == currentStep ? selectedColor : GREY);
            }
            canvas.drawCircle(cx, cy, radius, circlePaint);
            String mark = i < currentStep ? "\u2713" : String.valueOf(i + 1);
            canvas.drawText(mark, cx, cy - (numberPaint.descent() + numberPaint.ascent()) / 2, numberPaint);
            textPaint.setColor(i <= currentStep ? Color.BLACK : GREY);
            canvas.drawText(steps[i].toString(), cx, cy + radius + textGap - textPaint.ascent(), textPaint);
        }
    }
}
