/*
 * Logs in through AccountModel and, while the view is still attached, replaces the locally stored
 * session with the returned data before handing the user to the view. The isShow flag decides
 * whether a progress message is shown when the subscription starts and hidden again in onFinish,
 * so the same call can run with or without a progress indicator.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.bean.LoginInput;
import com.solmezo.daoshine.bean.UserBean;
import com.solmezo.daoshine.bean.UserData;
import com.solmezo.daoshine.mvp.contract.LoginContract;
import com.solmezo.daoshine.mvp.model.AccountModel;
import com.solmezo.daoshine.uti.DataUtil;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends LoginContract.Presenter {
    public LoginPresenter(LoginContract.View view, AccountModel model) {
        super(view, model);
    }


    @Override
    public void login(LoginInput input, boolean isShow) {
        model.login(input, new DataObserver<UserData>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (isShow) {
                    view.showProgress("登录中....");
                }
            }

            @Override
            protected void onSuccess(UserData userData) {
                if (isAttach) {
                    // Clearing has to happen before the setters below, otherwise it would wipe the
                    // values just written.
                    DataUtil.clearData();   //清楚旧数据
                    DataUtil.setIsFirstOpen(false);
                    DataUtil.setLogin(true);
                    UserBean user = userData.getUser();
                    DataUtil.setToken(userData.getAuthorization());
                    // Phone and password come from the request input, while token, user id and
                    // head URL come from the response userData.
                    DataUtil.setPhone(input.getPhone());
                    DataUtil.setPassword(input.getPassword());
                    DataUtil.setUserId(user.id);
                    DataUtil.setHeadUrl(user.headImgUrl);
                    view.showLoginResult(user);
                }
            }

            @Override
            protected void onFinish() {
                if (isShow) {
                    view.hideProgress();
                }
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
