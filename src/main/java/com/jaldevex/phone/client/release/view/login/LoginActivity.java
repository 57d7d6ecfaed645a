/*
 * Login screen with two modes switched in place. Password mode calls PostServicePresenter.login
 * directly. Code mode first verifies the SMS code through SMSDKPresenter and calls fastLogin only
 * when submitCodeSuccess arrives. Any server success lands in delingServiceCallbackSuccess and
 * leads to HomeActivity, and failures toast the message. Register and forgot-password open
 * RegisterActivity for a result under request code 10000. SMS callbacks act only while this screen
 * is resumed, and the get-code label counts down while disabled between sends.
 */
package com.jaldevex.phone.client.release.view.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.PostServicePresenter;
import com.jaldevex.phone.client.release.controler.impl.SMSDKPresenter;
import com.jaldevex.phone.client.release.controler.listener.SMSDKPresenterInterface;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.main.HomeActivity;

import java.util.HashMap;

/**
 * Login by phone and password, or by phone and an SMS code (fast login); a login stores the user
 * and opens the home screen.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, SMSDKPresenterInterface {

    private EditText mEtPhone;
    private EditText mEtPassword;
    private EditText mEtCode;
    private TextView mTvGetCode;
    private TextView mTvSwitchMode;

    private PostServicePresenter mPostServicePresenter;
    private SMSDKPresenter mSmsdkPresenter;
    //true 验证码登录，false 密码登录
    private boolean isCodeMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        mEtPhone = findViewById(R.id.et_phone);
        mEtPassword = findViewById(R.id.et_password);
        mEtCode = findViewById(R.id.et_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mTvSwitchMode = findViewById(R.id.tv_switch_mode);
        Button btnLogin = findViewById(R.id.btn_login);

        mTvGetCode.setOnClickListener(this);
        mTvSwitchMode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        // Starts in password mode; switchMode only changes views and the flag.
        switchMode(false);
    }

    @Override
    protected void initData() {
        super.initData();
        mPostServicePresenter = new PostServicePresenter(this);
        mSmsdkPresenter = new SMSDKPresenter(this);
    }

    /**
     * Keeps isCodeMode and the visible fields in step, since onClick picks the login path from the
     * flag alone. The password field and the code field are never shown together, and the label
     * names the mode you would switch to.
     */
    private void switchMode(boolean codeMode) {
        isCodeMode = codeMode;
        mEtPassword.setVisibility(codeMode ? View.GONE : View.VISIBLE);
        mEtCode.setVisibility(codeMode ? View.VISIBLE : View.GONE);
        mTvGetCode.setVisibility(codeMode ? View.VISIBLE : View.GONE);
        mTvSwitchMode.setText(codeMode ? "密码登录" : "验证码登录");
    }

    @Override
    public void onClick(View v) {
        // The phone is trimmed, but the password read below is not, so spaces in a password count.
        String phone = mEtPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_switch_mode:
                switchMode(!isCodeMode);
                break;
            case R.id.tv_get_code:
                mSmsdkPresenter.getCode(phone);
                break;
            case R.id.btn_login:
                // Shown before either request. It is closed by the server callbacks below or by
                // submitCodeFail. In code mode it stays up across code verification and fastLogin.
                showLoadingDialog();
                if (isCodeMode) {
                    //验证码通过后再快捷登录
                    mSmsdkPresenter.submitCode(phone, mEtCode.getText().toString().trim());
                } else {
                    mPostServicePresenter.login(phone, mEtPassword.getText().toString());
                }
                break;
            case R.id.tv_register:
                // Type 1 registers and type 2 sets a new password in RegisterActivity.
                toRegister(1);
                break;
            case R.id.tv_forget:
                toRegister(2);
                break;
        }
    }

    private void toRegister(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        // Request code 10000 is the one onActivityResult checks.
        ActivityUtils.toActivity(this, RegisterActivity.class, map, 10000);
    }

    @Override
    protected void delingServiceCallbackSuccess(Object data, GetTypeEnum typeEnum) {
        super.delingServiceCallbackSuccess(data, typeEnum);
        dismissLoadingDialog();
        // Reached for any successful service call, whatever typeEnum is, so every success here is
        // treated as a completed login.
        ActivityUtils.toActivityAndFinish(this, HomeActivity.class);
    }

    @Override
    protected void delingServiceCallbackFail(String msg) {
        super.delingServiceCallbackFail(msg);
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //注册成功即已登录
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            ActivityUtils.toActivityAndFinish(this, HomeActivity.class);
        }
    }

    // SMS events reach every registered screen; those arriving while the register screen is in front are its own
    private boolean isFront() {
        // RESUMED is reached only while the screen is in front and interactive, so a paused
        // LoginActivity under RegisterActivity returns false.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    @Override
    public void getCodeSuccess() {
        // Sending a code from RegisterActivity also reaches here, and it is dropped while that
        // screen is in front.
        if (!isFront()) return;
        ToastUtil.showToast("验证码已发送");
        mTvGetCode.setEnabled(false);
        // The countdown then calls downTime on each tick and downTimeClose at the end.
        mSmsdkPresenter.startDownTime();
    }

    @Override
    public void submitCodeSuccess() {
        if (!isFront()) return;
        // The phone is read from the field again at this point, not from the value the code was
        // submitted with.
        mPostServicePresenter.fastLogin(mEtPhone.getText().toString().trim());
    }

    @Override
    public void submitCodeFail(String msg) {
        if (!isFront()) return;
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void downTime(long time) {
        // Not gated by isFront, so the label keeps counting even while covered. It shows, for
        // example, "59s".
        mTvGetCode.setText(time + "s");
    }

    @Override
    public void downTimeClose() {
        // Re-enables sending and restores the label once the countdown ends.
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so SMS callbacks stop reaching this screen once it
        // is gone.
        mSmsdkPresenter.unRegisterSMSDK();
        super.onDestroy();
    }
}
