/*
 * Sends the account requests: login, SMS code, registration, avatar change, password change and
 * password reset. Each method takes the shared ShopApiManager, creates an AccountApiService and
 * unpacks the input bean into call arguments. It then applies RxjavaHelper's schedulers and
 * subscribes the caller's DataObserver, so results arrive only through that observer. The class is
 * a lazily created singleton obtained through newInstance.
 */
package com.solmezo.daoshine.mvp.model;

import com.solmezo.daoshine.api.ShopApiManager;
import com.solmezo.daoshine.api.service.AccountApiService;
import com.solmezo.daoshine.base.BaseModel;
import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.base.RxjavaHelper;
import com.solmezo.daoshine.bean.ForgetPasswordInput;
import com.solmezo.daoshine.bean.HeadUrlInput;
import com.solmezo.daoshine.bean.LoginInput;
import com.solmezo.daoshine.bean.RegisterInput;
import com.solmezo.daoshine.bean.SendCodeInput;
import com.solmezo.daoshine.bean.UpdatePasswordInput;
import com.galverex.commonlibrary.base.BaseUrl;

public class AccountModel extends BaseModel {
    /**
     * Stays null until the first newInstance call.
     */
    private static AccountModel model;

    private AccountModel() {
    }

    /**
     * Being synchronized stops two concurrent first calls from both seeing null and building two
     * instances; every later call returns the same object.
     */
    public synchronized static AccountModel newInstance() {
        if (model == null)
            model = new AccountModel();
        return model;
    }

    /*************************************账号操作部分start*********************************************/

    /**
     * 登陆
     * @param loginInput 登陆参数
     * @param o
     */
    public void login(LoginInput loginInput, DataObserver o) {
        // Only phone and password are read from the input, and they go to the service as separate
        // arguments.
        ShopApiManager.getInstance()
                .create(AccountApiService.class)
                .login(loginInput.getPhone(), loginInput.getPassword())
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * 获取验证码
     *
     * @param extras
     * @param o
     */
    public void sendCode(SendCodeInput extras, DataObserver o) {
        // Unlike the other account calls, this one passes BaseUrl.getBaseContentUrl() to create.
        // The whole SendCodeInput is handed to sendSmsCode unchanged.
        ShopApiManager.getInstance()
                .create(AccountApiService.class,BaseUrl.getBaseContentUrl())
                .sendSmsCode(extras)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * 注册
     *
     * @param o
     */
    public void register(RegisterInput extras,DataObserver o) {
        // Phone, password and code are passed in that order; the bean itself is not sent.
        ShopApiManager.getInstance()
                .create(AccountApiService.class)
                .register(extras.getPhone(), extras.getPassword(), extras.getCode())
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * 修改用户头像
     */
    private static final String CHANGE_HEAD_ICON = "updateUserImg";

    public void updateUserInfo(String headImg, DataObserver o) {
        // The image address is wrapped in a new HeadUrlInput, so callers pass only the string.
        ShopApiManager.getInstance()
                .create(AccountApiService.class)
                .updateUserInfo(new HeadUrlInput(headImg))
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * 修改密码
     * @param extras
     * @param o
     */
    public void updatePassword(UpdatePasswordInput extras, DataObserver o) {
        // Reads the public fields directly and passes newPassword before password.
        ShopApiManager.getInstance()
                .create(AccountApiService.class)
                .updatePassword(extras.newPassword, extras.password)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }


    /**
     * 忘记密码
     * @param extras
     * @param o
     */
    public void forgetPassword(ForgetPasswordInput extras, DataObserver o) {
        // Phone, new password and verification code are passed in that order.
        ShopApiManager.getInstance()
                .create(AccountApiService.class)
                .forgetPassword(extras.getPhone(),extras.getPassNew(),extras.getCode())
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

}
