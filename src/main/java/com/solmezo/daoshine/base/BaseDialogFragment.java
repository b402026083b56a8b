/*
 * Base for dialog fragments that share BaseView's toast and loading dialog with the activities.
 * mContext is taken in onAttach, and the dialog is titleless. After the subclass has inflated its
 * view, onViewCreated binds it and runs initData. Presenters registered through addPresenter are
 * detached in onDestroyView, while the Butter Knife bindings are released only in onDestroy.
 */
package com.solmezo.daoshine.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solmezo.daoshine.widget.MLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框 Fragment 基类：无标题；子类在 onCreateView 中填充布局，视图创建后用 ButterKnife 绑定控件，
 * 再调用 initData。
 */
public abstract class BaseDialogFragment extends DialogFragment implements BaseView {

    protected Context mContext;

    private Unbinder unbinder;

    private final List<BasePresenter> presenters = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context kept here is the one showToast uses.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built. Theme 0 keeps the default
        // dialog theme for that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initData();
    }

    /**
     * 控件绑定后调用
     */
    protected abstract void initData();

    /**
     * 登记 presenter，视图销毁时统一 detach
     */
    public void addPresenter(BasePresenter presenter) {
        presenters.add(presenter);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(String msg) {
        // Uses the host activity, which is null when the fragment is not attached.
        MLoadingDialog.show(getActivity(), msg);
    }

    @Override
    public void hideProgress() {
        MLoadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenters are detached with the view, and the list is emptied so a recreated view
        // starts with none.
        for (BasePresenter presenter : presenters) {
            presenter.detach();
        }
        presenters.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
