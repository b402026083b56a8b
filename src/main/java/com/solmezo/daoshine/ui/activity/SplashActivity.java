/*
 * Shows the splash layout and requests the image and file runtime permissions. Once both are
 * granted it picks the next screen and opens it after a 2-second delay. On first launch it goes to
 * the first-open screen. If the user is already logged in, the stored phone and password are
 * replayed through LoginPresenter. Otherwise it goes to the login screen. The presenter answers
 * through showLoginResult or showToast, which open the main or login screen. A permission the
 * user has denied for good does not hold it up: it picks the next screen all the same.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.LoginInput;
import com.solmezo.daoshine.bean.UserBean;
import com.solmezo.daoshine.mvp.contract.LoginContract;
import com.solmezo.daoshine.mvp.model.AccountModel;
import com.solmezo.daoshine.mvp.presenter.LoginPresenter;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.uti.PermissionConstant;
import com.yanzhenjie.permission.AndPermission;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements LoginContract.View {
    /**
     * Delay in milliseconds shared by all three navigation timers.
     */
    private final static long time = 2000;
    private LoginPresenter loginPresenter;
    private String phone;
    private String password;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initData() {
        // The presenter is created before permissions are requested, so it is set by the time
        // onGranted reaches goMain.
        loginPresenter = new LoginPresenter(this, AccountModel.newInstance());
        addPresenter(loginPresenter);
        getPermission();
    }

    private void goMain() {
        //如果是第一次启动APP
        if (DataUtil.isFirstOpen()) {
            goFirstOpen();
        } else {
            //如果用户已经登录,自动登录后跳转到主界面
            if (DataUtil.isLogin()) {
                // The saved credentials are copied into fields and sent with false as the second
                // argument of login.
                phone = DataUtil.getPhone();
                password = DataUtil.getPassword();
                LoginInput loginInput = new LoginInput(phone, password);
                loginPresenter.login(loginInput, false);
            }
            //如果没登录,跳转到登录界面
            else {
                toLogin();
            }
        }
    }

    private void toLogin() {
        // Each call makes its own Timer, cancelled when the splash is destroyed. The task starts the
        // next screen after time milliseconds and finishes the splash, so Back does not return to it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(new Intent(mContext, LoginV2Activity.class));
                finish();
            }
        }, time);
    }

    private void toMain() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        }, time);
    }

    private void goFirstOpen() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(new Intent(mContext, FirstOpenActivity.class));
                finish();
            }
        }, time);
    }

    /**
     * 获取权限
     */
    private void getPermission() {
        // A denial issues the request again through getPermission, so routing waits until both
        // permission groups are granted; after a permanent denial routing goes on without them.
        AndPermission.with(mContext)
                .runtime()
                .permission(PermissionConstant.PERMISSIONS_OF_IMAGE, PermissionConstant.PERMISSIONS_OF_FILE)
                .onGranted(permissions -> {
                    //permissions：已授权的权限名字集合。
                    goMain();
                })
                .onDenied(permissions -> {
                    //permissions：拒绝授权的权限名字集合，被拒绝后重新申请，永久拒绝后不再申请
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                        goMain();
                    } else {
                        getPermission();
                    }
                })
                .start();

    }

    @Override
    public void showLoginResult(UserBean userBean) {
        toMain();
    }

    @Override
    public void showToast(String msg) {
        // Any message the presenter reports, such as a failed automatic login, is shown and then
        // leads to the login screen.
        super.showToast(msg);
        toLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
