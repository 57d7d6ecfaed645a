/*
 * Shared screen for account actions that need a verified SMS code. The "type" extra, defaulting to
 * 1, chooses the title, which fields show, and which server call follows. Submit checks the
 * password pair locally unless the type is 3, shows the loading dialog and asks SMSDKPresenter to
 * verify the code. submitCodeSuccess then makes the server call for the type, and the server
 * callback toasts, sets the result and finishes. Unlike LoginActivity, the SMS callbacks here are
 * not limited to the front screen.
 */
package com.jaldevex.phone.client.release.view.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.PostServicePresenter;
import com.jaldevex.phone.client.release.controler.impl.SMSDKPresenter;
import com.jaldevex.phone.client.release.controler.listener.SMSDKPresenterInterface;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseActivity;

/**
 * Phone and SMS code checked first, then by the "type" extra: 0/1 register a new account, 2 set a
 * new password, 3 delete the signed-in account (answers result 20000).
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, SMSDKPresenterInterface {

    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvGetCode;
    private EditText mEtPassword;
    private EditText mEtPasswordAgain;

    private PostServicePresenter mPostServicePresenter;
    private SMSDKPresenter mSmsdkPresenter;
    /**
     * Read once in initView. Any value other than 2 or 3 takes the register path in every switch.
     */
    private int mType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        // Defaults to 1 (register) when the caller passes no type.
        mType = getIntent().getIntExtra("type", 1);
        initTool(mType == 2 ? "修改密码" : mType == 3 ? "注销账号" : "注册", false);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mEtPassword = findViewById(R.id.et_password);
        mEtPasswordAgain = findViewById(R.id.et_password_again);
        mTvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        String account = FunctionUtils.getInstance().getUserAccount();
        if (mType == 3) {
            //只能注销当前登录的账号
            mEtPhone.setText(account);
            // Locking the phone keeps type 3 on the stored account. Hiding the password fields
            // matches onClick, which skips the password checks for type 3.
            mEtPhone.setEnabled(false);
            mEtPassword.setVisibility(View.GONE);
            mEtPasswordAgain.setVisibility(View.GONE);
        } else if (mType == 2 && account != null) {
            // Type 2 only pre-fills the phone; it stays editable.
            mEtPhone.setText(account);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mPostServicePresenter = new PostServicePresenter(this);
        mSmsdkPresenter = new SMSDKPresenter(this);
    }

    @Override
    public void onClick(View v) {
        String phone = mEtPhone.getText().toString().trim();
        if (v.getId() == R.id.tv_get_code) {
            mSmsdkPresenter.getCode(phone);
        } else if (v.getId() == R.id.btn_submit) {
            // The password is not trimmed. An empty password or a mismatch stops here, before the
            // loading dialog, so nothing needs dismissing.
            if (mType != 3) {
                String password = mEtPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("密码不能为空");
                    return;
                }
                if (!password.equals(mEtPasswordAgain.getText().toString())) {
                    ToastUtil.showToast("两次输入的密码不一致");
                    return;
                }
            }
            showLoadingDialog();
            // No server call is made until the code is verified; the answer comes back in
            // submitCodeSuccess or submitCodeFail.
            mSmsdkPresenter.submitCode(phone, mEtCode.getText().toString().trim());
        }
    }

    @Override
    public void submitCodeSuccess() {
        // The fields are read again after verification, so their current contents are what reach
        // the server.
        String phone = mEtPhone.getText().toString().trim();
        // For type 3 the password field is hidden and this value goes unused.
        String password = mEtPassword.getText().toString();
        switch (mType) {
            case 2:
                mPostServicePresenter.forgetPassword(phone, password);
                break;
            case 3:
                mPostServicePresenter.userUnRegister(phone);
                break;
            default:
                //用户名默认为手机号
                mPostServicePresenter.registerUser(phone, phone, password);
                break;
        }
    }

    @Override
    protected void delingServiceCallbackSuccess(Object data, GetTypeEnum typeEnum) {
        super.delingServiceCallbackSuccess(data, typeEnum);
        dismissLoadingDialog();
        switch (mType) {
            case 2:
                ToastUtil.showToast("密码修改成功");
                break;
            case 3:
                ToastUtil.showToast("账号已注销");
                // LoginActivity acts only on RESULT_OK, so 20000 is meant for the screen that
                // opened type 3.
                setResult(20000);
                break;
            default:
                //注册成功后已登录
                ToastUtil.showToast("注册成功");
                // LoginActivity goes straight to HomeActivity on this result.
                setResult(RESULT_OK);
                break;
        }
        // Finishes for every type. Type 2 sets no result, so its opener receives RESULT_CANCELED.
        finish();
    }

    @Override
    protected void delingServiceCallbackFail(String msg) {
        super.delingServiceCallbackFail(msg);
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void getCodeSuccess() {
        // Shows the toast and starts the countdown on every code-sent event, with no check on
        // which screen asked.
        ToastUtil.showToast("验证码已发送");
        mTvGetCode.setEnabled(false);
        mSmsdkPresenter.startDownTime();
    }

    @Override
    public void submitCodeFail(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void downTime(long time) {
        mTvGetCode.setText(time + "s");
    }

    @Override
    public void downTimeClose() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        // Stops SMS callbacks before the screen is torn down.
        mSmsdkPresenter.unRegisterSMSDK();
        super.onDestroy();
    }
}
