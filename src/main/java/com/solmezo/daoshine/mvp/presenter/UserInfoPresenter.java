/*
 * Sends profile and password updates through the account model and reports the results to the
 * view. Both methods show a "修改中" progress message on subscribe, pass success or error to the view
 * only while isAttach is set, and hide progress in onFinish without that check.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.bean.UpdatePasswordInput;
import com.solmezo.daoshine.mvp.contract.UserInfoContract;
import com.solmezo.daoshine.mvp.model.AccountModel;

import io.reactivex.disposables.Disposable;

public class UserInfoPresenter extends UserInfoContract.Presenter {

    public UserInfoPresenter(UserInfoContract.View view, AccountModel model) {
        super(view, model);
    }

    @Override
    public void updateUserInfo(String header) {
        // The header string is handed to the model as given, with no checks made here.
        model.updateUserInfo(header, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("修改中....");
            }

            @Override
            protected void onSuccess(String result) {
                if(isAttach){
                    view.showUpdateUserInfoResult(result);
                }

            }

            @Override
            protected void onFinish() {
                // hideProgress runs even after the view has detached, unlike the success and error
                // paths.
                view.hideProgress();
            }

            @Override
            public void onError(String error) {
                if(isAttach){
                    view.showToast(error);
                }

            }
        });
    }

    @Override
    public void updatePassword(UpdatePasswordInput updatePasswordInput) {
        // The input object is passed through unchanged; any validation happens before this call or
        // in the model.
        model.updatePassword(updatePasswordInput, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("修改中....");
            }

            @Override
            protected void onSuccess(String result) {
                if(isAttach){
                    view.showUpdatePasswordResult(result);
                }

            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onError(String error) {
                if(isAttach){
                    view.showToast(error);
                }

            }
        });
    }
}
