/*
 * Builds an input card from XML attributes. The constructor reads the attributes first, because
 * the style value picks which of four layouts to inflate. The binding class then fills the edit
 * box, status icon and error label, and the constructor applies hint, length limit, keyboard type,
 * alignment, text color and any preset text. Callers then read or change the text, add watchers or
 * filters, and switch between a success look and an error look, which share one status icon.
 * Preset text or setEnabled(false) disables the edit box, and while it is disabled the card keeps
 * every touch for itself.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solmezo.daoshine.R;
import com.galverex.commonlibrary.glide.GlideHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//带有可输入内容的卡片
public class InputCardView extends FrameLayout {
    /**
     * Set by ButterKnife.bind in the constructor; every method below reads it, so none of them may
     * run before binding.
     */
    EditText mContentText;
    ImageView iv_status;
    TextView tv_error;

    public InputCardView(Context context) {
        this(context, null);
    }

    public InputCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returning true for a disabled edit box sends each touch to this card's own handlers instead
     * of the child, so with setClickable(true) a tap reaches the card's click listener.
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

    /**
     * Attributes must be read before inflating, since ShowType decides the layout, and the
     * TypedArray is recycled before any view work.
     */
    public InputCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputCardView);
        // Attributes are read by their position in the InputCardView styleable; the defaults are
        // color gray1, max length 30, input type 1 (plain text) and alignment 0 (left).
        String mHint = ta.getString(5);
        int mContenColor = ta.getColor(0, getResources().getColor(R.color.gray1));
        String mContent = ta.getString(1);
        String error = ta.getString(2);
        int mMaxLenght = ta.getInt(6, 30);
        int mInputType = ta.getInt(7, 1);
        int mContentGrivaty = ta.getInt(4, 0);
        //样式
        int ShowType = ta.getInt(3, 0);
        ta.recycle();
        // Style 0 uses the plain card layout and 1 to 3 use the phone, bank and id-card layouts;
        // each inflate attaches to this frame, and the bind call fills the three fields from it.
        if (ShowType == 0) {
            View view = inflate(context, R.layout.input_card_layout, this);
            ButterKnife.bind(this, view);
        } else if (ShowType == 1) {
            View view = inflate(context, R.layout.input_item_view_phone_layout, this);
            ButterKnife.bind(this, view);
        } else if (ShowType == 2) {
            View view = inflate(context, R.layout.input_item_view_bank_layout, this);
            ButterKnife.bind(this, view);
        } else if (ShowType == 3) {
            View view = inflate(context, R.layout.input_item_view_id_card_layout, this);
            ButterKnife.bind(this, view);
        }

        //初始化UI
        setClickable(true);
        // A missing or empty hint attribute falls back to the fixed prompt, so the hint is never
        // empty after construction.
        mContentText.setHint(TextUtils.isEmpty(mHint) ? "请输入" : mHint);
        //文本过滤器
        mContentText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLenght)});
        // Values 0 to 3 give number, text, phone and decimal-number keyboards; any other value
        // keeps the layout's own input type.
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
        //内容对齐方式
        if (mContentGrivaty == 0) {
            mContentText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (mContentGrivaty == 1) {
            mContentText.setGravity(Gravity.CENTER);
        } else {
            // Every alignment value other than 0 or 1 lands here, e.g. 2 gives vertical center
            // plus right.
            mContentText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
        //有默认内容时不可编辑
        if (!TextUtils.isEmpty(mContent)) {
            // Preset content makes the card read-only, and the disabled edit box also turns on the
            // touch interception above; an empty or absent content attribute leaves it editable.
            mContentText.setText(mContent);
            //设置不可编辑
            mContentText.setEnabled(false);

        }
        //设置颜色
        mContentText.setTextColor(mContenColor);
        // The error text is set once here; only setInputTrue and setInputError change its
        // visibility afterward.
        tv_error.setText(error);

    }

    /**
     * Only the edit box's enabled flag changes, and that flag is what onInterceptTouchEvent
     * checks, so setEnabled(false) also makes the card take all touches.
     */
    @Override
    public void setEnabled(boolean enabled) {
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

    //获取提示文字
    public String getHint() {
        // Because the constructor always sets a hint, this returns the attribute hint or the
        // fallback prompt.
        return mContentText.getHint().toString();
    }

    //设置内容颜色
    public void setContentColor(int resId) {
        // Expects a color resource id, not a color value; it is resolved through the resources
        // before use.
        mContentText.setTextColor(getResources().getColor(resId));
    }

    //获取去除空格后的内容
    public String getTrimContent() {
        // Strips every whitespace character, not only the ends: "a b\n c" becomes "abc". The \s*
        // branch also matches an empty string, so find succeeds on any text and replaceAll always
        // runs.
        String content = "";
        if (getContent() != null) {
            Matcher match = Pattern.compile("\\s*|\t|\r|\n").matcher(getContent());
            if (match.find()) {
                content = match.replaceAll("");
            }
        }
        return content;
    }

    //设置验证成功的样式
    public void setInputTrue() {
        // Success look hides the error text and loads the check image into the status icon.
        GlideHelper.loadResImage(getContext(), iv_status, R.drawable.ic_input_true);
        tv_error.setVisibility(GONE);
        iv_status.setVisibility(VISIBLE);
    }

    //设置错误提示
    public void setInputError() {
        // Error look shows the error image and the attribute error text together.
        GlideHelper.loadResImage(getContext(), iv_status, R.drawable.ic_input_error);
        iv_status.setVisibility(VISIBLE);
        tv_error.setVisibility(VISIBLE);
    }

    //内容改变的监听
    public void setTextWatcher(TextWatcher watcher) {
        // Watchers are added, not replaced, so each call registers one more listener on the edit
        // box.
        mContentText.addTextChangedListener(watcher);
    }
   /**
    * Replaces the whole filter array, including the length limit from the attribute; add a
    * LengthFilter to the array to keep a cap.
    */
   public void setFilters(InputFilter[]filters){
       mContentText.setFilters(filters);
   }

}
