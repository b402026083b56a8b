/*
 * Changes the account password. updatePassword checks that the old password matches the stored one
 * and that the new one is not empty, then sends both through UserInfoPresenter. On success the new
 * value replaces the stored password, which SplashActivity later reads for automatic login.
 */
package com.solmezo.daoshine.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.UpdatePasswordInput;
import com.solmezo.daoshine.mvp.contract.UserInfoContract;
import com.solmezo.daoshine.mvp.model.AccountModel;
import com.solmezo.daoshine.mvp.presenter.UserInfoPresenter;
import com.solmezo.daoshine.uti.DataUtil;

public class UpdatePasswordActivity extends BaseActivity implements UserInfoContract.View {
    EditText et_old;
    EditText et_new;
    private UserInfoPresenter userInfoPresenter;
    /**
     * Kept from the request until the success callback, so the exact value that was sent is the
     * one saved.
     */
    private String newP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
    }

    @Override
    protected void initData() {
        setTitle("修改密码");
        userInfoPresenter = new UserInfoPresenter(this, AccountModel.newInstance());
        addPresenter(userInfoPresenter);
    }

    /**
     * The checks run in order, and the first one that fails shows its toast and returns without
     * sending anything.
     */
    public void updatePassword(View view) {
        String old = et_old.getText().toString();
        newP = et_new.getText().toString();
        String password = DataUtil.getPassword();
        if (TextUtils.isEmpty(old)) {
            showToast("请输入原密码");
            return;
        }
        if (!old.equals(password)) {
            showToast("原密码错误");
            return;
        }
        if (TextUtils.isEmpty(newP)) {
            showToast("请输入新密码");
            return;
        }
        // The constructor takes the new password first and the old one second.
        UpdatePasswordInput updatePasswordInput = new UpdatePasswordInput(newP, old);
        userInfoPresenter.updatePassword(updatePasswordInput);
    }

    @Override
    public void showUpdatePasswordResult(String s) {
        // The stored password changes only in this success callback.
        DataUtil.setPassword(newP);
        showToast("修改成功");
        finish();
    }


    /**
     * Required by the contract. This screen never updates profile info, so nothing is done here.
     */
    @Override
    public void showUpdateUserInfoResult(String s) {

    }
}
