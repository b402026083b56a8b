/*
 * Password reset screen: the user enters a phone number, a new password and an SMS code, and one
 * presenter sends the code while another submits the reset. A successful send disables the resend
 * control and starts a 60-second countdown that re-enables it. Submit checks the fields in a fixed
 * order and shows the first failure. A successful reset stores the phone and new password through
 * DataUtil and closes the screen.
 */
package com.solmezo.daoshine.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.ForgetPasswordInput;
import com.solmezo.daoshine.bean.SendCodeInput;
import com.solmezo.daoshine.mvp.contract.ForgetPasswordContract;
import com.solmezo.daoshine.mvp.contract.SendCodeContract;
import com.solmezo.daoshine.mvp.model.AccountModel;
import com.solmezo.daoshine.mvp.presenter.ForgetPasswordPresenter;
import com.solmezo.daoshine.mvp.presenter.SendCodePresenter;
import com.solmezo.daoshine.uti.DataUtil;
import com.galverex.commonlibrary.utils.ValidateUtils;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordContract.View, SendCodeContract.View {
    @BindView(R.id.btn_submit)
    Button registerConfirm;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.resist_send_code)
    TextView resistSendCode;

    private String phone;
    private String password;
    private String edcode;
    private ForgetPasswordPresenter forgetPasswordPresenter;
    private SendCodePresenter sendCodePresenter;
    /**
     * Declared above cdTimer because field initializers run in text order, so the timer is built
     * with 60 seconds; if it were declared below cdTimer, the timer would see 0.
     */
    int time = 60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    protected void initData() {
        setTitle("忘记密码");
        // Each presenter gets its own AccountModel instance and is registered with addPresenter on
        // the base activity.
        forgetPasswordPresenter = new ForgetPasswordPresenter(this, AccountModel.newInstance());
        addPresenter(forgetPasswordPresenter);
        sendCodePresenter = new SendCodePresenter(this,AccountModel.newInstance());
        addPresenter(sendCodePresenter);
    }

    @OnClick({R.id.btn_submit, R.id.resist_send_code})
    public void onClick(View v) {
        // All three inputs are read and trimmed on every click, whichever control was tapped.
        phone = etName.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        edcode = etCode.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks run top to bottom and only the first failure is shown. A password like
                // "12345" (five characters after trimming) is rejected by the length check.
                if (phone.isEmpty()) {
                    showToast("手机号码不能为空！");
                } else if (!ValidateUtils.isPhone(phone)) {
                    showToast("请输入十一位的手机号码！");
                } else if (password.isEmpty()) {
                    showToast("密码不能为空！");
                }else if(password.length() < 6){
                    showToast("请输入大于或等于六位数的密码！");
                } else if (edcode.isEmpty()) {
                    showToast("验证码不能为空！");
                } else {
                    ForgetPasswordInput forgetPasswordInput = new ForgetPasswordInput(phone,password,edcode);
                    forgetPasswordPresenter.forgetPassword(forgetPasswordInput);
                }
                break;
            case R.id.resist_send_code:
                // The code is requested only for a phone number that ValidateUtils.isPhone
                // accepts; otherwise a plain Toast is shown.
                if(ValidateUtils.isPhone(phone)) {
                    SendCodeInput sendCodeInput = new SendCodeInput(phone,5);
                    sendCodePresenter.sendCode(sendCodeInput);
                }else {
                    Toast.makeText(this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void showSendCodeResult(String result) {
        showToast("获取成功");
        // Resend is disabled until the countdown ends, and submit is enabled.
        setEnable(false);
        registerConfirm.setEnabled(true);
        cdTimer.start();
    }

    /**
     * Runs 60 000 ms with a tick every 1000 ms. The label shows whole seconds by integer division,
     * so 42 300 ms remaining reads (42).
     */
    private CountDownTimer cdTimer = new CountDownTimer(time * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            resistSendCode.setText("(" + millisUntilFinished / 1000 + ")后重新获取");
        }

        @Override
        public void onFinish() {
            setEnable(true);
            resistSendCode.setText("获取验证码");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to resistSendCode after the activity is destroyed.
        cdTimer.cancel();
    }


    @Override
    public void showForgetPasswordResult(String result) {
        showToast("密码修改成功,请重新登录");
        // The phone and new password are stored before finish(), so they are already saved when
        // this screen closes.
        DataUtil.setPhone(phone);
        DataUtil.setPassword(password);
        finish();
    }
    private void setEnable(boolean enable) {
        // Both clickable and enabled are set, so taps are ignored and the view shows its disabled
        // state together.
        resistSendCode.setClickable(enable);
        resistSendCode.setEnabled(enable);
    }
}
