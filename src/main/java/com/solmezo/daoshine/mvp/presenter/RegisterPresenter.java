/*
 * Submits a registration through AccountModel. It shows a progress message for the duration of the
 * request and passes the result string or the error text to the view while isAttach is true.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.bean.RegisterInput;
import com.solmezo.daoshine.mvp.contract.RegisterContract;
import com.solmezo.daoshine.mvp.model.AccountModel;

import io.reactivex.disposables.Disposable;

public class RegisterPresenter extends RegisterContract.Presenter {
    public RegisterPresenter(RegisterContract.View view, AccountModel model) {
        super(view, model);
    }

    @Override
    public void register(RegisterInput input) {
        model.register(input, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("注册中....");
            }

            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showRegisterResult(result);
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
