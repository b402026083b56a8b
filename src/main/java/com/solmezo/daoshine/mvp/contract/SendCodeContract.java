package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.bean.SendCodeInput;
import com.solmezo.daoshine.mvp.model.AccountModel;

/**
 * SMS code request; the input's type tells the server what the code is for.
 */
public interface SendCodeContract {

    interface View extends BaseView {
        void showSendCodeResult(String result);
    }

    abstract class Presenter extends BasePresenter<View, AccountModel> {

        public Presenter(View v, AccountModel m) {
            super(v, m);
        }

        public abstract void sendCode(SendCodeInput sendCodeInput);
    }
}
