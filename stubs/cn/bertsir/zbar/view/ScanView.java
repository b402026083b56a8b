// Stand-in for the zbar QR scanner library's ScanView: draws the scan frame corners and a moving scan line.
package cn.bertsir.zbar.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.bertsir.zbar.QrConfig;

public class ScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private int type = QrConfig.SCANVIEW_TYPE_QRCODE;
    private int cornerColor = Color.GREEN;
    private int lineColor = Color.GREEN;
    private int lineSpeed = 3000;
    private float lineFraction;
    private boolean scanning;
    private ValueAnimator animator;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setCornerColor(int color) {
        this.cornerColor = color;
        invalidate();
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    /**
     * @param speed 扫描线从上到下一趟的毫秒数
     */
    public void setLineSpeed(int speed) {
        this.lineSpeed = speed;
        if (animator != null) {
            animator.setDuration(lineSpeed);
        }
    }

    public void startScan() {
        scanning = true;
        startLine();
    }

    public void onResume() {
        if (scanning) {
            startLine();
        }
    }

    public void onPause() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onPause();
    }

    private void startLine() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(lineSpeed);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            lineFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float size = Math.min(w, h) * 0.75f;
        float frameH = type == QrConfig.SCANVIEW_TYPE_BARCODE ? size * 0.5f : size;
        frame.set((w - size) / 2, (h - frameH) / 2, (w + size) / 2, (h + frameH) / 2);

        float stroke = dp(4);
        float len = dp(20);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cornerColor);
        // 四个角
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + stroke, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + stroke, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + stroke, paint);
        canvas.drawRect(frame.right - stroke, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - stroke, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + stroke, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - stroke, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - stroke, frame.bottom - len, frame.right, frame.bottom, paint);

        if (scanning) {
            paint.setColor(lineColor);
            float y = frame.top + stroke + (frame.height() - stroke * 2) * lineFraction;
            canvas.drawRect(frame.left + stroke, y, frame.right - stroke, y + dp(2), paint);
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
