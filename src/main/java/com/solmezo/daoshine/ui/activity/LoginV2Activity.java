/*
 * Log in and sign up on one screen. Log in sends phone and password through LoginPresenter, which
 * stores the session in DataUtil; then the main screen opens, or, when the screen was started for
 * a result (Home's avatar), RESULT_OK goes back instead. Sign-up mode shows the SMS code row: the
 * server texts the code on SendCodePresenter's request, RegisterPresenter sends the typed code and
 * the server creates the account if it matches, and the screen returns to log-in mode with the
 * phone and password still filled in.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.LoginInput;
import com.solmezo.daoshine.bean.RegisterInput;
import com.solmezo.daoshine.bean.SendCodeInput;
import com.solmezo.daoshine.bean.UserBean;
import com.solmezo.daoshine.mvp.contract.LoginContract;
import com.solmezo.daoshine.mvp.contract.RegisterContract;
import com.solmezo.daoshine.mvp.contract.SendCodeContract;
import com.solmezo.daoshine.mvp.model.AccountModel;
import com.solmezo.daoshine.mvp.presenter.LoginPresenter;
import com.solmezo.daoshine.mvp.presenter.RegisterPresenter;
import com.solmezo.daoshine.mvp.presenter.SendCodePresenter;
import com.solmezo.daoshine.uti.DataUtil;
import com.galverex.commonlibrary.utils.KeyboardUtil;
import com.galverex.commonlibrary.utils.ValidateUtils;

/**
 * Implements three view contracts, so each of the three presenters calls back into this one
 * screen.
 */
public class LoginV2Activity extends BaseActivity implements LoginContract.View, RegisterContract.View, SendCodeContract.View {
    /**
     * 验证码类型：注册。找回密码用的是 5
     */
    private static final int CODE_TYPE_REGISTER = 1;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.resist_send_code)
    TextView resistSendCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_forget)
    TextView tvForget;

    private LoginPresenter loginPresenter;
    private RegisterPresenter registerPresenter;
    private SendCodePresenter sendCodePresenter;
    /**
     * true while the sign-up form is shown
     */
    private boolean isRegister;
    /**
     * Must stay declared above cdTimer, because field initializers run in order and cdTimer reads
     * time during construction; declared below it, time would still be 0.
     */
    int time = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v2);
    }

    @Override
    protected void initData() {
        loginPresenter = new LoginPresenter(this, AccountModel.newInstance());
        addPresenter(loginPresenter);
        registerPresenter = new RegisterPresenter(this, AccountModel.newInstance());
        addPresenter(registerPresenter);
        sendCodePresenter = new SendCodePresenter(this, AccountModel.newInstance());
        addPresenter(sendCodePresenter);
        // The saved phone and password are filled in first, and then setMode(false) sets the
        // log-in texts.
        fillAccount();
        setMode(false);
    }

    /**
     * ForgetPasswordActivity stores the phone and the new password before it closes, so they are
     * filled in again when this screen comes back.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // In sign-up mode the typed fields are left alone, so a half-filled form is not
        // overwritten.
        if (!isRegister) {
            fillAccount();
        }
    }

    private void fillAccount() {
        String phone = DataUtil.getPhone();
        String password = DataUtil.getPassword();
        // A missing or empty saved value leaves its field as it is, and the cursor goes to the end
        // of the phone.
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setSelection(phone.length());
        }
        if (!TextUtils.isEmpty(password)) {
            etPassword.setText(password);
        }
    }

    /**
     * 切换登录 / 注册
     */
    private void setMode(boolean register) {
        // Only labels and visibility change, so the phone and password typed so far are kept when
        // switching.
        isRegister = register;
        setTitle(register ? "注册" : "登录");
        llCode.setVisibility(register ? View.VISIBLE : View.GONE);
        tvForget.setVisibility(register ? View.GONE : View.VISIBLE);
        btnSubmit.setText(register ? "注册" : "登录");
        tvSwitch.setText(register ? "已有账号，去登录" : "没有账号？立即注册");
        etPassword.setHint(register ? "请输入六位以上的密码" : "请输入密码");
    }

    @OnClick({R.id.btn_submit, R.id.resist_send_code, R.id.tv_switch, R.id.tv_forget})
    public void onClick(View v) {
        // Read on every click, though only submit and send-code use them.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_submit:
                KeyboardUtil.closeKeyboard(this);
                if (isRegister) {
                    register(phone, password);
                } else {
                    login(phone, password);
                }
                break;
            case R.id.resist_send_code:
                // The button stays enabled until showSendCodeResult disables it after the server
                // answers.
                if (ValidateUtils.isPhone(phone)) {
                    // CODE_TYPE_REGISTER tells the server that the code is for sign-up.
                    sendCodePresenter.sendCode(new SendCodeInput(phone, CODE_TYPE_REGISTER));
                } else {
                    showToast("请输入正确手机号码");
                }
                break;
            case R.id.tv_switch:
                setMode(!isRegister);
                break;
            case R.id.tv_forget:
                startActivity(new Intent(mContext, ForgetPasswordActivity.class));
                break;
        }
    }

    private void login(String phone, String password) {
        // The checks run in order and show only the first failure, and phone and password were
        // already trimmed in onClick.
        if (phone.isEmpty()) {
            showToast("手机号码不能为空！");
        } else if (!ValidateUtils.isPhone(phone)) {
            showToast("请输入十一位的手机号码！");
        } else if (password.isEmpty()) {
            showToast("密码不能为空！");
        } else {
            // true shows the progress dialog, because the user started this log-in.
            loginPresenter.login(new LoginInput(phone, password), true);
        }
    }

    private void register(String phone, String password) {
        String edcode = etCode.getText().toString().trim();
        if (phone.isEmpty()) {
            showToast("手机号码不能为空！");
        } else if (!ValidateUtils.isPhone(phone)) {
            showToast("请输入十一位的手机号码！");
        } else if (password.isEmpty()) {
            showToast("密码不能为空！");
        } else if (password.length() < 6) {
            showToast("请输入大于或等于六位数的密码！");
        } else if (edcode.isEmpty()) {
            showToast("验证码不能为空！");
        } else {
            // Locally the code is only checked for being non-empty; the server does the matching.
            registerPresenter.register(new RegisterInput(phone, password, edcode));
        }
    }

    /**
     * Started for a result (Home's avatar): the caller redraws on RESULT_OK. Otherwise (splash,
     * first-open guide) the main screen opens.
     */
    @Override
    public void showLoginResult(UserBean userBean) {
        showToast("登录成功");
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        // Runs in both cases, so Back from the main screen does not return here.
        finish();
    }

    @Override
    public void showRegisterResult(String result) {
        showToast("注册成功，请登录");
        // Stops the countdown and re-enables the send button so a later sign-up can ask for a new
        // code. The code field is cleared, but the phone and password stay for log-in.
        cdTimer.cancel();
        setEnable(true);
        resistSendCode.setText("获取验证码");
        etCode.setText("");
        setMode(false);
    }

    @Override
    public void showSendCodeResult(String result) {
        showToast("获取成功");
        // The button is disabled first, then the 60-second countdown starts and onTick rewrites
        // the label each second.
        setEnable(false);
        cdTimer.start();
    }

    private CountDownTimer cdTimer = new CountDownTimer(time * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 59000 ms left shows (59)后重新获取, and integer division drops the fraction, so
            // 58400 shows (58).
            resistSendCode.setText("(" + millisUntilFinished / 1000 + ")后重新获取");
        }

        @Override
        public void onFinish() {
            // Restores the original label and makes the button usable again.
            setEnable(true);
            resistSendCode.setText("获取验证码");
        }
    };

    private void setEnable(boolean enable) {
        // Sets both clickable and enabled, so taps are ignored while the countdown runs.
        resistSendCode.setClickable(enable);
        resistSendCode.setEnabled(enable);
    }

    /**
     * Back in sign-up mode returns to the log-in form first.
     */
    @Override
    public void onBackPressed() {
        if (isRegister) {
            setMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled so onTick no longer updates the label of a destroyed screen.
        cdTimer.cancel();
    }
}
