/*
 * Centered confirm dialog with a title, a message and two buttons. A tap on either button reports
 * false or true to an optional unBindListener, and the dialog always closes afterwards. Preset
 * methods fill in text for specific prompts, while setShowMsg takes any title and message.
 */
package com.jaldevex.phone.client.release.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldevex.phone.client.R;

/**
 * Description: 设备解绑
 */
public class DeviceUnBindDialog extends Dialog implements View.OnClickListener {

    private Button mBtnFalse;
    private Button mBtnTrue;
    private TextView mTvTitle;
    private TextView mTvMsg;
    private unBindListener listener;

    public DeviceUnBindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_unbind);

        mBtnFalse = findViewById(R.id.dialog_unbind_false);
        mBtnTrue = findViewById(R.id.dialog_unbind_true);
        mTvTitle = findViewById(R.id.dialog_unbind_tv_title);
        mTvMsg = findViewById(R.id.dialog_unbind_tv_msg);

        mBtnFalse.setOnClickListener(this);
        mBtnTrue.setOnClickListener(this);
    }

    /**
     * Only changes text and does not show the dialog, so it needs the views that the first show
     * created.
     */
    public void disVipState() {
        mBtnFalse.setText("跳过");
        mBtnTrue.setText("确定");

        mTvTitle.setText("温馨提示");
        mTvMsg.setText("咪咕音源权限到期\n是否跳转到咪咕音乐开通VIP");
    }

    public void showCallPay() {
        // show() comes first because the first show runs onCreate, which assigns the view fields
        // used below.
        show();
        // Nothing makes this button visible again, so later prompts shown on the same instance
        // keep it hidden.
        mBtnFalse.setVisibility(View.GONE);
        mBtnTrue.setText("确定");

        mTvTitle.setText("温馨提醒");
        mTvMsg.setText("使用通话功能前\n请先在设置界面付费激活授权");
    }

    public void showCountMore() {
        show();
        mBtnFalse.setVisibility(View.GONE);
        mBtnTrue.setText("确定");

        mTvTitle.setText("温馨提醒");
        mTvMsg.setText("智能语音通话\n最多支持选择6人同时通话");
    }

    public void setShowMsg(String title, String msg) {
        show();

        mTvTitle.setText(title);
        mTvMsg.setText(msg);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap still closes the dialog.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.dialog_unbind_false:
                    listener.isUnBind(false);
                    break;

                case R.id.dialog_unbind_true:
                    listener.isUnBind(true);
                    break;
            }
        }

        dismiss();
    }

    public void setListener(unBindListener listener) {
        this.listener = listener;
    }

    public interface unBindListener {
        void isUnBind(boolean isUnBind);
    }
}
