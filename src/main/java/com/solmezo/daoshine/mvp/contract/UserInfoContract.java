/*
 * updateUserInfo takes only the avatar value as a string, and updatePassword takes an
 * UpdatePasswordInput. Both go through AccountModel and answer with a string to their own view
 * method, so a view that implements both can tell the replies apart.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.bean.UpdatePasswordInput;
import com.solmezo.daoshine.mvp.model.AccountModel;

/**
 * Account changes: the avatar and the password.
 */
public interface UserInfoContract {

    interface View extends BaseView {
        void showUpdateUserInfoResult(String result);
        void showUpdatePasswordResult(String result);
    }

    abstract class Presenter extends BasePresenter<View, AccountModel> {

        public Presenter(View v, AccountModel m) {
            super(v, m);
        }

        public abstract void updateUserInfo(String header);
        public abstract void updatePassword(UpdatePasswordInput updatePasswordInput);
    }
}
