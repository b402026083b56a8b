/*
 * Switches a tab label between a selected look and a plain look. The selected look is bold with a
 * left-to-right orange gradient, set as a shader on the view's own Paint. The plain look removes
 * that shader and restores a given colour. Because the shader stays on the Paint, only setNormal
 * undoes setColorText.
 */
package com.galverex.commonlibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 标签文字的选中样式（橙色渐变、加粗）与普通样式
 */
public class ColorTextUtil {

    private static final int START_COLOR = Color.parseColor("#FF9A00");
    private static final int END_COLOR = Color.parseColor("#FF6A00");

    public static void setColorText(Context context, TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // While the shader is set it fills the glyphs instead of this colour.
        textView.setTextColor(END_COLOR);
        // 渐变宽度取文字宽度，文字未测量时也能算出
        float width = textView.getPaint().measureText(textView.getText().toString());
        // Empty text measures 0, so the text size becomes the span; a 42px size gives a 42px
        // gradient instead of a zero-length one.
        if (width <= 0) {
            width = textView.getTextSize();
        }
        // CLAMP keeps END_COLOR beyond the measured width.
        Shader shader = new LinearGradient(0, 0, width, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    public static void setNormal(Context context, TextView textView, int color) {
        textView.getPaint().setShader(null);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(color);
        textView.invalidate();
    }
}
