// Stand-in for FJEditTextCount: a multi-line edit box with a "count/limit" line under it.
package fj.edittextcount.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FJEditTextCount extends LinearLayout {

    /**
     * 布局里的 android:hint、android:maxLength（按资源 id 升序）
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.maxLength};

    private final EditText editText;
    private final TextView tvCount;
    private final int maxLength;

    public FJEditTextCount(Context context) {
        this(context, null);
    }

    public FJEditTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence hint = a.getText(0);
        maxLength = a.getInt(1, 200);
        a.recycle();

        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(3);
        editText.setHint(hint);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(editText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvCount = new TextView(context);
        tvCount.setGravity(Gravity.END);
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvCount.setTextColor(Color.GRAY);
        addView(tvCount, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        updateCount();
    }

    private void updateCount() {
        tvCount.setText(editText.length() + "/" + maxLength);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }
}
