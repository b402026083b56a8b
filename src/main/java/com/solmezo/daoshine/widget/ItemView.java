/*
 * Builds a title-and-content row from its own layout, fills it from the itemTitle, itemContent and
 * itemShowLine XML attributes, and lets code read or replace the content text.
 */
package com.solmezo.daoshine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solmezo.daoshine.R;

//标题 + 内容的一行
public class ItemView extends FrameLayout {
    /**
     * Filled by ItemView_ViewBinding in the constructor.
     */
    TextView titleText;
    TextView contentText;
    View lineView;
    LinearLayout container;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before binding, so the bound views exist.
        inflate(context, R.layout.item_view_layout, this);
        ButterKnife.bind(this);
        //获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        String title = ta.getString(R.styleable.ItemView_itemTitle);
        String content = ta.getString(R.styleable.ItemView_itemContent);
        boolean showLine = ta.getBoolean(R.styleable.ItemView_itemShowLine, true);
        // Recycled once all three values are read, before any of them is used.
        ta.recycle();

        titleText.setText(title);
        contentText.setText(content);
        lineView.setVisibility(showLine ? VISIBLE : GONE);
    }

    //获取内容
    public String getContent() {
        return contentText.getText().toString();
    }

    //设置内容
    public void setContent(CharSequence content) {
        contentText.setText(content);
    }
}
