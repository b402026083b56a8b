/*
 * Adds no behaviour to AppCompatEditText and only gives form fields their own view type; the
 * constructor taking an AttributeSet is the one layout inflation calls when the view is declared
 * in XML.
 */
package com.galverex.commonlibrary.input;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 表单里的输入框
 */
public class InputEditText extends AppCompatEditText {

    public InputEditText(Context context) {
        super(context);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
