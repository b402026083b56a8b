/*
 * Paints its text with a left-to-right gradient on the TextView's own paint, from the current text
 * colour to a darker copy, across the view's width.
 */
package com.solmezo.daoshine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

//文字带横向渐变的 TextView：从文字颜色渐变到它的深色
public class GradientTextView extends AppCompatTextView {

    /**
     * The shader is rebuilt only when the width or the text colour changes.
     */
    private int shaderWidth;
    private int shaderColor;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int color = getCurrentTextColor();
        // Skipped while the width is still 0 before layout; the text is then drawn without the
        // gradient.
        if (width > 0 && (width != shaderWidth || color != shaderColor)) {
            shaderWidth = width;
            shaderColor = color;
            getPaint().setShader(new LinearGradient(0, 0, width, 0, color, darker(color), Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
    }

    //每个颜色分量取 80%
    private static int darker(int color) {
        // Alpha is kept and the products are truncated, so 255, 106, 0 become 204, 84, 0.
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * 0.8f),
                (int) (Color.green(color) * 0.8f),
                (int) (Color.blue(color) * 0.8f));
    }
}
