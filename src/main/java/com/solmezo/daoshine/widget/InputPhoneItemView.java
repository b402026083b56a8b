/*
 * Builds a titled phone input row: it has the same fields, attributes and behavior as the plain
 * input row, but inflates the phone layout. The constructor binds the title, edit box and bottom
 * line, then applies the XML attributes and right-aligns the text. A disabled edit box makes the
 * row intercept all touches, and the accessors change title, hint, content and color after
 * construction.
 */
package com.solmezo.daoshine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solmezo.daoshine.R;

//带有可输入内容的item
public class InputPhoneItemView extends FrameLayout {
    TextView mTitleText;
    EditText mContentText;
    View view_bottom;
    /**
     * Keeps the last watcher given; every non-null call adds one more listener without removing
     * earlier ones.
     */
    TextWatcher textWatcher;

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        if (textWatcher != null) {
            mContentText.addTextChangedListener(textWatcher);
        }
    }

    public InputPhoneItemView(Context context) {
        this(context, null);
    }

    public InputPhoneItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * While the edit box is disabled, the row claims every touch for itself.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //不可编辑状态表示该UI不需要处理内部任何事件
        if (mContentText.isEnabled()) {
            return super.onInterceptTouchEvent(ev);
        } else {
            //不可编辑控件拦截所有点击事件
            return true;
        }
    }

    public InputPhoneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.input_item_view_phone_layout, this);
        ButterKnife.bind(this, view);

        setClickable(true);
        //获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputItemView);
        String mTitle = ta.getString(4);
        String mHint = ta.getString(1);
        // Defaults: length 20, input type 1 (text), no bottom line, no right drawable.
        int mMaxLenght = ta.getInt(2, 20);
        int mInputType = ta.getInt(5, 1);
        boolean hasBottomLine = ta.getBoolean(0, false);
        boolean hasRightDrawable = ta.getBoolean(3, false);
        ta.recycle();

        //初始化UI
        mTitleText.setText(mTitle);
        mContentText.setHint(TextUtils.isEmpty(mHint) ? "请输入" : mHint);

        //文本过滤器
        mContentText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLenght)});
        // 0 to 3 map to number, text, phone and decimal keyboards; other values keep the layout's
        // type.
        if (mInputType == 0) {
            mContentText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (mInputType == 1) {
            mContentText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (mInputType == 2) {
            mContentText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (mInputType == 3) {
            //可输入小数的数字
            mContentText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        view_bottom.setVisibility(hasBottomLine ? VISIBLE : GONE);
        // When the right-drawable attribute is off, the layout's compound drawables are cleared.
        if (!hasRightDrawable) {
            mContentText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        mContentText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Changes only the edit box, whose flag the touch interception checks.
        mContentText.setEnabled(enabled);
    }

    //获取内容
    public String getContent() {
        return mContentText.getText().toString();
    }

    //设置内容
    public void setContent(CharSequence content) {
        mContentText.setText(content);
    }

    //设置标题
    public void setTitle(String title) {
        mTitleText.setText(title);
    }

    //设置提示
    public void setHint(String hint) {
        // No fallback prompt here, unlike in the constructor.
        mContentText.setHint(hint);
    }

    //获取标题
    public String getTitle() {
        return mTitleText.getText().toString();
    }

    //获取提示文字
    public String getHint() {
        return mContentText.getHint().toString();
    }

    //设置底线
    public void setBottomLine(boolean isVisible) {
        view_bottom.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * The new array replaces the attribute length limit as well.
     */
    public void setFilters(InputFilter[] filters) {
        mContentText.setFilters(filters);
    }

    //设置内容颜色
    public void setContentColor(int resId) {
        // Resolves a color resource id before setting it.
        mContentText.setTextColor(getResources().getColor(resId));
    }
}
