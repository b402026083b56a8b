package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.bean.LoginInput;
import com.solmezo.daoshine.bean.UserBean;
import com.solmezo.daoshine.mvp.model.AccountModel;

/**
 * Login; the presenter saves the session before the view gets the user.
 */
public interface LoginContract {

    interface View extends BaseView {
        void showLoginResult(UserBean userBean);
    }

    abstract class Presenter extends BasePresenter<View, AccountModel> {

        public Presenter(View v, AccountModel m) {
            super(v, m);
        }

        /**
         * isShow controls the progress dialog; auto-login passes false.
         */
        public abstract void login(LoginInput input, boolean isShow);
    }
}
