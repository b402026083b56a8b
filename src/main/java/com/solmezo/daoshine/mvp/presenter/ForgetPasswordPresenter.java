/*
 * Submits a password reset through AccountModel and drives the view around it. Progress is shown
 * on subscribe, the String result goes to showForgetPasswordResult, errors go to a toast, and
 * progress is hidden in onFinish. Every view call here is guarded by isAttach.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.bean.ForgetPasswordInput;
import com.solmezo.daoshine.mvp.contract.ForgetPasswordContract;
import com.solmezo.daoshine.mvp.model.AccountModel;

import io.reactivex.disposables.Disposable;

public class ForgetPasswordPresenter extends ForgetPasswordContract.Presenter {

    public ForgetPasswordPresenter(ForgetPasswordContract.View view, AccountModel model) {
        super(view, model);
    }

    @Override
    public void forgetPassword(ForgetPasswordInput forgetPasswordInput) {
        model.forgetPassword(forgetPasswordInput, new DataObserver<String>() {
            // Shows the progress text as soon as the request is subscribed, before any response
            // arrives.
            @Override
            public void onSubscribe(Disposable d) {
                if (isAttach) {
                    view.showProgress("正在修改....");
                }
            }

            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showForgetPasswordResult(result);
                }
            }

            @Override
            protected void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }

            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }
        });
    }
}
