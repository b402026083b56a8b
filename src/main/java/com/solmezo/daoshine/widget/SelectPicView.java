/*
 * Shows a title, an optional note beside it, an error line and a three-column grid of pictures.
 * The constructor inflates the layout into this frame, binds its four views, reads picTitle and
 * picMaxCount from the XML attributes and builds a SelectImageAdapter with an empty list and that
 * maximum. Every data and listener method passes straight to the adapter, so the adapter owns the
 * picture list and the delete mode while this view owns only the texts. setInputError and
 * setInputTrue just show or hide the error line, whose text is fixed at construction.
 */
package com.solmezo.daoshine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solmezo.daoshine.R;
import com.galverex.commonlibrary.adapter.SelectImageAdapter;

import java.util.ArrayList;
import java.util.List;

//标题 + 图片网格，图片的添加、删除、预览交给 SelectImageAdapter 的监听
public class SelectPicView extends FrameLayout {
    /**
     * Filled by SelectPicView_ViewBinding in the constructor.
     */
    TextView titleText;
    TextView contentText;
    TextView tv_error;
    RecyclerView recyclerView;

    private SelectImageAdapter adapter;
    /**
     * 最多几张图片，来自 picMaxCount，默认 1
     */
    private int maxCount;

    public SelectPicView(Context context) {
        this(context, null);
    }

    public SelectPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before bind runs, because binding looks up
        // every field by id under this view and throws when one is absent.
        inflate(context, R.layout.select_pic_view_layout, this);
        ButterKnife.bind(this);
        //获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectPicView);
        String title = ta.getString(R.styleable.SelectPicView_picTitle);
        maxCount = ta.getInt(R.styleable.SelectPicView_picMaxCount, 1);
        ta.recycle();

        titleText.setText(title);
        // Without a picTitle attribute the title is null, so the error reads 请上传图片 rather than
        // ending in null.
        tv_error.setText("请上传" + (title == null ? "图片" : title));
        // Deleting (and so the "add" cell) starts off; the host turns it on with setCanDelete.
        adapter = new SelectImageAdapter(new ArrayList<>(), false, maxCount);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    public SelectImageAdapter getAdapter() {
        return adapter;
    }

    public void setListener(SelectImageAdapter.OnClickImageListener listener) {
        adapter.setListener(listener);
    }

    //显示的图片地址，不含“添加”格
    public List<String> getData() {
        return adapter.getUrlData();
    }

    //替换显示的图片
    public void setData(List<String> urls) {
        adapter.setUrlData(urls);
    }

    public void setCanDelete(boolean canDelete) {
        adapter.setCanDelete(canDelete);
    }

    public int getMaxCount() {
        return maxCount;
    }

    //标题右侧的说明文字，如“已上传”
    public void setContent(CharSequence content) {
        contentText.setText(content);
        // TextUtils.isEmpty is true for null as well as for empty text, so clearing the note hides
        // the view.
        contentText.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }

    //设置验证成功的样式
    public void setInputTrue() {
        tv_error.setVisibility(GONE);
    }

    //设置错误提示
    public void setInputError() {
        tv_error.setVisibility(VISIBLE);
    }
}
