/*
 * register sends the phone, the password and the SMS code together in a RegisterInput. The code
 * comes from a separate SendCodeContract request, and the reply reaches showRegisterResult as a
 * string.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.bean.RegisterInput;
import com.solmezo.daoshine.mvp.model.AccountModel;

/**
 * Merchant sign-up with an SMS code.
 */
public interface RegisterContract {

    interface View extends BaseView {
        void showRegisterResult(String result);
    }

    abstract class Presenter extends BasePresenter<View, AccountModel> {

        public Presenter(View v, AccountModel m) {
            super(v, m);
        }

        public abstract void register(RegisterInput input);
    }
}
