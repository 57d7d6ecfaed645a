/*
 * Shows the call-service settings (the end of the active period and the remaining listening time)
 * and lets the user pay for authorization with a QR code. initData asks GetMsgPresenter for the
 * user state, and every presenter reply comes back through delingServiceCallbackSuccess, which
 * branches on GetTypeEnum. Tapping the auth row requests a pay code. Its reply opens the QR dialog
 * and starts a background thread that polls the order state every 1.5 s. The threadGetPayState
 * flag is shared by the poller and the UI thread. Closing the dialog or receiving a paid status
 * clears it and stops the loop.
 */
package com.jaldevex.phone.client.release.view.call;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.GetMsgPresenter;
import com.jaldevex.phone.client.release.model.call.CallPayModel;
import com.jaldevex.phone.client.release.model.call.CallPayStateModel;
import com.jaldevex.phone.client.release.model.call.CallUserModel;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.mine.dialog.PayCodeDialog;
import com.jaldevex.phone.client.release.view.mine.vip.PayStateActivity;

import java.util.HashMap;

public class CallSetActivity extends BaseActivity {

    private ConstraintLayout mLyAuth;
    private ConstraintLayout mLyTime;
    private TextView mTvTime;
    private TextView mTvListen;

    private PayCodeDialog payCodeDialog;
    private CallPayModel callPayModel;
    private GetMsgPresenter mGetMsgPresenter;
    /**
     * Loop condition for the polling thread. It is set true just before the thread starts and
     * cleared by the dialog's close callback or by the paid branch on the UI thread.
     */
    private boolean threadGetPayState = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_set;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("设置", false);

        mLyAuth = (ConstraintLayout) findViewById(R.id.call_set_auth_ly);
        mLyTime = (ConstraintLayout) findViewById(R.id.call_set_time_ly);
        mTvTime = (TextView) findViewById(R.id.call_set_time_tv);
        mTvListen = (TextView) findViewById(R.id.call_set_listen_tv);

        payCodeDialog = new PayCodeDialog(this, R.style.unBindDialog);
        payCodeDialog.setOnPayCodeDialogInterface(new PayCodeDialog.OnPayCodeDialogInterface() {
            @Override
            public void onPayCodeDialogClose() {
                // The poller checks the flag only before each sleep, so one more state request can
                // still go out after the dialog closes.
                threadGetPayState = false;
            }
        });
        mLyAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply arrives in delingServiceCallbackSuccess as CALL_PAY_CODE.
                mGetMsgPresenter.getCallPayCode();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        FunctionUtils.getInstance().getCallUser();
        // The presenter is created here, and the user-state reply is handled by the final else
        // branch of the callback.
        mGetMsgPresenter = new GetMsgPresenter(this);
        mGetMsgPresenter.getCallUserState();
    }

    /**
     * Each iteration reads callPayModel, so this runs only after the CALL_PAY_CODE branch has
     * stored it. An interrupt is printed and the loop carries on while the flag stays true.
     */
    private void getPayState() {
        threadGetPayState = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (threadGetPayState) {
                    try {
                        Thread.sleep(1500);
                        mGetMsgPresenter.getCallPayState(callPayModel.getData().getOrderNo());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void delingServiceCallbackSuccess(Object data, GetTypeEnum typeEnum) {
        super.delingServiceCallbackSuccess(data, typeEnum);

        if (typeEnum == GetTypeEnum.CALL_PAY_CODE) {
            callPayModel = (CallPayModel) data;
            payCodeDialog.showCallAuth(callPayModel.getData().getQrcodeUrl(),
                    callPayModel.getData().getOrderPrice());
            getPayState();
        } else if (typeEnum == GetTypeEnum.CALL_PAY_STATE) {
            CallPayStateModel callPayStateModel = (CallPayStateModel) data;
            // Only orderStatus 1 counts as paid. Any other value leaves the poller running.
            if (callPayStateModel.getData().getOrderStatus() == 1) {
                // Refreshes the time and minutes shown once payment succeeds.
                mGetMsgPresenter.getCallUserState();      // 重新获取用户信息
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        threadGetPayState = false;
                        if (payCodeDialog.isShowing()) {
                            payCodeDialog.dismiss();
                        }
                        // Polls already in flight before the flag clears can report success again,
                        // so a second PayStateActivity is not opened if one is already running.
                        if (ActivityUtils.isActivityRunning(CallSetActivity.this, PayStateActivity.class)) {
                            return;
                        }
                        HashMap<String, String> extras = new HashMap<>();
                        extras.put("activity.intent.data.pay.state", "success");
                        ActivityUtils.toActivity(CallSetActivity.this, PayStateActivity.class, extras);
                    }
                });
            }
        } else {
            // Every type other than the two pay types is treated as a user-state reply.
            CallUserModel callUserModel = (CallUserModel) data;
            mTvTime.setText(callUserModel.getData().getActiveEndTime());
            // Integer division drops the remainder, e.g. a remaining time of 150 is shown as 2
            // minutes.
            mTvListen.setText((callUserModel.getData().getRemainingTime() / 60) + "分钟");
        }
    }

    @Override
    protected void delingServiceCallbackFail(String data) {
        super.delingServiceCallbackFail(data);
        // The failure text from the presenter is shown to the user as is.
        ToastUtil.showToast(data);
    }
}
