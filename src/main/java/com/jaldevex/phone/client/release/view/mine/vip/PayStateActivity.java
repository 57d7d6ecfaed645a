/*
 * Shows the result of a renewal payment, read from the intent extra stored under the pay-state
 * key. When the extra equals "success", the views keep their values from the layout. Any other
 * value swaps in failure text for the title and the message, a failure icon and a new button
 * label. The button then opens the feedback screen before this activity closes.
 */
package com.jaldevex.phone.client.release.view.mine.vip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.mine.FeedBackActivity;

public class PayStateActivity extends BaseActivity {
    @BindView(R.id.kg_vip_status_iv_icon)
    ImageView mIvStateIcon;
    @BindView(R.id.kg_vip_status_tv_status)
    TextView mTvState;
    @BindView(R.id.kg_vip_status_tv_msg)
    TextView mTvStateMsg;
    @BindView(R.id.kg_vip_status_btn_success)
    Button mBtnState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_migu_pay_status;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("续费状态", false);
        String state = getIntent().getStringExtra("activity.intent.data.pay.state");
        if (!state.equals("success")) {
            mTvState.setText("续费失败");
            mTvStateMsg.setText("续费失败，如已支付完成，请点击\"跳转\"到意见反馈界面");
            mIvStateIcon.setImageResource(R.mipmap.kg_vip_pay_fail_icon);
            mBtnState.setText("跳转");
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.kg_vip_status_btn_success})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.kg_vip_status_btn_success:
                // The button label doubles as the state flag: only the label set in the failure
                // branch of initView leads to the feedback screen, and the activity finishes in
                // either case.
                if (mBtnState.getText().toString().equals("跳转")) {
                    ActivityUtils.toActivity(this, FeedBackActivity.class);
                }
                finish();
                break;
        }
    }
}
