/*
 * Requests a verification code through AccountModel. A progress message is shown while the request
 * runs, and the result or the error message is delivered to the view only while isAttach is true.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.bean.SendCodeInput;
import com.solmezo.daoshine.mvp.contract.SendCodeContract;
import com.solmezo.daoshine.mvp.model.AccountModel;

import io.reactivex.disposables.Disposable;

public class SendCodePresenter extends SendCodeContract.Presenter {
    public SendCodePresenter(SendCodeContract.View view, AccountModel model) {
        super(view, model);
    }

    @Override
    public void sendCode(SendCodeInput sendCodeInput) {
        model.sendCode(sendCodeInput, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("获取验证码....");
            }

            @Override
            protected void onSuccess(String s) {
                if (isAttach) {
                    view.showSendCodeResult(s);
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
