/*
 * Shows how many VIP days remain and offers a yearly renewal paid by QR code. initData starts two
 * requests. The remaining-days query answers through the MIguMusicListener callback. The pay-list
 * fetch answers in delingServiceCallbackSuccess, which also receives pay-code results. The first
 * pay-list entry sets the price on the button, and a click then requests a pay code for the stored
 * list. A pay code without a "fail" status is shown in the QR dialog, and until the list arrives a
 * click only shows a toast.
 */
package com.jaldevex.phone.client.release.view.mine.vip;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.GetMsgPresenter;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.PayCodeModel;
import com.jaldevex.phone.client.release.model.PayListModel;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.mine.dialog.PayCodeDialog;

public class VipStateActivity extends BaseActivity implements MIguMusicListener {
    @BindView(R.id.migu_state_tv_day)
    TextView mTvDay;
    @BindView(R.id.migu_state_btn_price)
    Button mBtnPay;
    private MiguMusicPresenter mMiguMusicPresenter;
    private GetMsgPresenter mGetMsgPresenter;
    /**
     * Null until the PAY_LIST response arrives; onViewClick checks it before requesting a pay
     * code.
     */
    private PayListModel payListModel;
    private PayCodeDialog mPayCodeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_migu_state;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("VIP音乐状态", false);
        // Created once here so that every PAY_CODE result reuses the same dialog.
        mPayCodeDialog = new PayCodeDialog(this, R.style.unBindDialog);

    }

    @Override
    protected void initData() {
        super.initData();
        mMiguMusicPresenter = new MiguMusicPresenter(this);
        mMiguMusicPresenter.queryLateTime();
        //获取缴费列表
        mGetMsgPresenter = new GetMsgPresenter(this);
        mGetMsgPresenter.getPayList();
    }

    @Override
    public void onLoadMusicSuccess(Object data, MiguTypeEnum type) {
        // The callback can arrive after unbind has set the view to null; the check skips the
        // update in that case.
        if (mTvDay != null) {
            // The presenter's data is unboxed straight to a long day count.
            long time = (long) data;
            mTvDay.setText("剩余" + time + "天");
        }
    }

    @Override
    public void onLoadMusicFail(String data) {
    }

    @Override
    protected void delingServiceCallbackSuccess(Object data, GetTypeEnum typeEnum) {
        super.delingServiceCallbackSuccess(data, typeEnum);
        if (typeEnum == GetTypeEnum.PAY_LIST) {
            payListModel = (PayListModel) data;
            if (payListModel.getData().size() > 0) {
                // Total fee is a string in hundredths of the displayed unit: "1500" parses to
                // 1500, divided by 100f gives 15.0, and the button shows "(15.0元/年)".
                float price = Integer.parseInt(payListModel.getData().get(0).getTotalfee()) / 100f;
                mBtnPay.setText("续费VIP音乐服务(" + price + "元/年)");
            }
        } else if (typeEnum == GetTypeEnum.PAY_CODE) {
            PayCodeModel payCodeModel = (PayCodeModel) data;
            // A "fail" status shows the server's body text as a toast; any other status opens the
            // dialog with the QR code and the total fee.
            if (payCodeModel.getData().getPayStatus().equals("fail")) {
                ToastUtil.showToast(payCodeModel.getData().getBody());
            } else {
                mPayCodeDialog.showPayCode(payCodeModel.getData().getQrcode(), payCodeModel.getData().getTotalFee());
            }
        }
    }

    @OnClick({R.id.migu_state_btn_price})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.migu_state_btn_price:
                //获取二维码图片
                if (payListModel != null) {
                    mGetMsgPresenter.getPayCode(payListModel);
                } else {
                    ToastUtil.showToast("暂不支持此功能");
                }
                break;
        }
    }
}
