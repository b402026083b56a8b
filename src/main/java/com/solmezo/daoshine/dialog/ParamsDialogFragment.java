/*
 * Bottom dialog for editing a list of product parameter rows held in a ParamsAdapter. initData
 * fills the rows from the "item" Serializable argument, or uses three blank ParamsBean rows when
 * that argument is absent, and attaches them to the RecyclerView. The add button appends rows up
 * to fifteen. The submit button checks that every row has a brand and a shop, then passes the
 * adapter's list to OnDataChangeListener and dismisses. Views and click routing come from
 * ParamsDialogFragment_ViewBinding, so recyclerView and tvAdd must already be bound when initData
 * runs.
 */
package com.solmezo.daoshine.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.adapter.ParamsAdapter;
import com.solmezo.daoshine.base.BaseDialogFragment;
import com.galverex.commonlibrary.bean.ParamsBean;
import com.galverex.commonlibrary.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品参数对话框
 */
public class ParamsDialogFragment extends BaseDialogFragment {
    RecyclerView recyclerView;
    TextView tvAdd;
    private List<ParamsBean> paramsBeans;
    private ParamsAdapter paramsAdapter;

    private OnDataChangeListener onDataChangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not applied from a
        // container, so the dialog size is set on the window in onActivityCreated.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_params, null);
    }

    /**
     * Set this before the user submits; with no listener, submit still validates and dismisses,
     * but the list is handed to no one.
     */
    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animate_dialog);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Full width and a fixed height of 500 sp converted to pixels; the ColorDrawable with
        // colour 0 is fully transparent, so the layout's own background shows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.sp2px(mContext, 500));
    }


    @Override
    protected void initData() {
        // Unchecked cast: the argument must be a Serializable List of ParamsBean, such as an
        // ArrayList, or absent.
        paramsBeans = (List<ParamsBean>) getArguments().getSerializable("item");
        if (paramsBeans == null) {
            paramsBeans = getDefaultData();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        paramsAdapter = new ParamsAdapter(paramsBeans);
        recyclerView.setAdapter(paramsAdapter);
        paramsAdapter.setOnDeleteListener(new ParamsAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                // A deleted row leaves room under the cap, so the add button returns to its active
                // colour.
                tvAdd.setTextColor(getResources().getColor(R.color.blue));
            }
        });
    }


    private List<ParamsBean> getDefaultData() {
        List<ParamsBean> datas = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            datas.add(new ParamsBean());
        }
        return datas;
    }

    /**
     * Shared handler for tv_add and tv_submit; any view id other than tv_add is treated as submit.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_add) {
            // Cap of 15 rows: at 14 rows a click adds the 15th and keeps the button blue; at 15
            // the click adds nothing and greys the button.
            if (paramsAdapter.getItemCount() < 15) {
                paramsAdapter.addData(new ParamsBean());
                tvAdd.setTextColor(getResources().getColor(R.color.blue));
            } else {
                tvAdd.setTextColor(getResources().getColor(R.color.gray1));
            }
        } else {
            List<ParamsBean> listBean = paramsAdapter.getData();
            if (isEmpty(listBean)) {
                showToast("请填写商品参数");
                return;
            }

            // Validation has already passed here, so the listener only ever receives rows that all
            // have a brand and a shop.
            if (onDataChangeListener != null) {
                onDataChangeListener.onDataChange(listBean);
            }
            dismiss();
        }
    }

    /**
     * Returns true as soon as one row lacks a brand or a shop; an empty list returns false, so
     * submitting zero rows passes.
     */
    private boolean isEmpty(List<ParamsBean> datas) {
        for (ParamsBean bean : datas) {
            if (TextUtils.isEmpty(bean.brand) || TextUtils.isEmpty(bean.shop)) {
                return true;
            }
        }
        return false;
    }

    public interface OnDataChangeListener {
        void onDataChange(List<ParamsBean> datas);
    }
}
