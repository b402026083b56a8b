/*
 * Base for the app's fragments, sharing BaseView's toast and loading dialog. mContext comes from
 * onAttach. Each time a view is created, onViewCreated binds it with Butter Knife and runs
 * initData. onDestroyView detaches and forgets the presenters registered through addPresenter, and
 * onDestroy releases the last Butter Knife binding.
 */
package com.solmezo.daoshine.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solmezo.daoshine.widget.MLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 基类。子类在 onCreateView 中填充自己的布局；视图创建后在这里用 ButterKnife 绑定控件，
 * 再调用 initData。initData 里登记的 presenter 随视图一起 detach。
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected Context mContext;

    private Unbinder unbinder;

    private final List<BasePresenter> presenters = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach; showToast uses it.
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again for each new view, and unbinder then refers to the latest binding.
        unbinder = ButterKnife.bind(this, view);
        initData();
    }

    /**
     * 控件绑定后调用，每次创建视图都会执行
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
        // getActivity() is null once the fragment is detached.
        MLoadingDialog.show(getActivity(), msg);
    }

    @Override
    public void hideProgress() {
        MLoadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenters were made in initData for this view; a new view makes new ones.
        for (BasePresenter presenter : presenters) {
            presenter.detach();
        }
        presenters.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is released when the fragment itself is destroyed, not with each view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
