/*
 * Handles qualification requests through QuaModel. Fetching the list is silent, with empty
 * lifecycle hooks. Adding an auth record shows a loading message and hides it in onFinish. In both
 * cases success and error reach the view only while isAttach is true.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.base.QuaInputBean;
import com.solmezo.daoshine.bean.AddQuaInputBean;
import com.solmezo.daoshine.bean.QuaBean;
import com.solmezo.daoshine.mvp.contract.QuaContract;
import com.solmezo.daoshine.mvp.model.QuaModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class QuaPresenter extends QuaContract.Presenter {
    public QuaPresenter(QuaContract.View view, QuaModel model) {
        super(view, model);
    }

    @Override
    public void getQuaList(QuaInputBean bean) {
        model.getQuaList(bean, new DataObserver<List<QuaBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            protected void onSuccess(List<QuaBean> quaBeen) {
                if (isAttach) {
                    view.showQuaListResult(quaBeen);
                }
            }

            @Override
            protected void onFinish() {
            }

            @Override
            public void onError(String msg) {
                if (isAttach) {
                    view.showToast(msg);
                }
            }
        });

    }

    @Override
    public void addAuth(AddQuaInputBean bean) {
        model.addAuth(bean, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("加载中。。。");
            }

            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showAddAuthResult(result);
                }
            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onError(String msg) {
                if (isAttach) {
                    view.showToast(msg);
                }
            }
        });
    }
}
