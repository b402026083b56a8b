/*
 * forgetPassword sends the phone, the new password and the SMS code in one ForgetPasswordInput,
 * and the server's reply reaches showForgetPasswordResult as a string. The code itself comes from
 * a separate code request.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.bean.ForgetPasswordInput;
import com.solmezo.daoshine.mvp.model.AccountModel;

/**
 * Password reset with an SMS code.
 */
public interface ForgetPasswordContract {

    interface View extends BaseView {
        void showForgetPasswordResult(String result);
    }

    abstract class Presenter extends BasePresenter<View, AccountModel> {

        public Presenter(View v, AccountModel m) {
            super(v, m);
        }

        public abstract void forgetPassword(ForgetPasswordInput forgetPasswordInput);
    }
}
