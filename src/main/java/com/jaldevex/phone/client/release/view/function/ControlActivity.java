/*
 * Remote switch screen for the current device. Three radio buttons send open, close or reboot
 * through ControlDevicePresenter, and the checked button mirrors the open flag of the device
 * message held by FunctionUtils. initData builds the presenter, initView sets up the views and
 * checks a button, and updateMusicState reads the device message again to re-check the open or
 * close button.
 */
package com.jaldevex.phone.client.release.view.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.ControlDevicePresenter;
import com.jaldevex.phone.client.release.model.DeviceMsgModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.BaseActivity;

public class ControlActivity extends BaseActivity{

    @BindView(R.id.include_ll_bg)
    RelativeLayout mLlBg;
    @BindView(R.id.include_view)
    View mViewLine;
    @BindView(R.id.ctrl_device_rg)
    RadioGroup mRgBg;
    @BindView(R.id.ctrl_device_rb_reboot)
    RadioButton mRbReboot;
    @BindView(R.id.ctrl_device_rb_close)
    RadioButton mRbClose;
    @BindView(R.id.ctrl_device_rb_open)
    RadioButton mRbOpen;

    /**
     * The device message taken from FunctionUtils. onViewClick sets its open flag directly, so
     * anything else holding the same object sees the change.
     */
    private DeviceMsgModel.DataBean mDeviceMsg;

    @OnClick({R.id.ctrl_device_rb_open,R.id.ctrl_device_rb_close,R.id.ctrl_device_rb_reboot})
    public void onViewClick(View view){
        // Open sends 0 and close sends 1, and both store the new open state. Reboot sends 4 and
        // leaves the open flag as it was.
        switch (view.getId()){
            case R.id.ctrl_device_rb_open:
                mControlDevicePresenter.controlOpenClose(0);
                mDeviceMsg.setIsopen(true);
                break;
            case R.id.ctrl_device_rb_close:
                mDeviceMsg.setIsopen(false);
                mControlDevicePresenter.controlOpenClose(1);
                break;
            case R.id.ctrl_device_rb_reboot:
                mControlDevicePresenter.controlOpenClose(4);
                break;
        }
    }

    private ControlDevicePresenter mControlDevicePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_control;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("远程开关",false);
        registerEventBus();
        mIvBack.setImageResource(R.mipmap.btn_fh);
        mLlBg.setBackgroundColor(Color.alpha(R.color.include_title_bg));
        mViewLine.setVisibility(View.INVISIBLE);
        mTvTitle.setTextColor(Color.WHITE);

        // The checked button comes from the stored flag, so the reboot button is never checked
        // when the screen opens.
        mDeviceMsg = FunctionUtils.getInstance().getDeviceMsg();
        if (mDeviceMsg.isIsopen()){
            mRbOpen.setChecked(true);
        } else {
            mRbClose.setChecked(true);
        }
        initRadioButtonView();

    }

    /**
     * 给radioButton的图片大小设置
     */
    private void initRadioButtonView() {
        // setCompoundDrawables draws each drawable with its own bounds, so each gets 69x69 pixel
        // bounds here. Without setBounds the icons would have empty bounds and show at zero size.
        Drawable drawable = getResources().getDrawable(R.drawable.ctrl_reset_btn_selet);
        drawable.setBounds(0,0,69,69);
        mRbReboot.setCompoundDrawables(drawable,null,null,null);

        Drawable open = getResources().getDrawable(R.drawable.ctrl_open_btn_selet);
        open.setBounds(0,0,69,69);
        mRbOpen.setCompoundDrawables(open,null,null,null);

        Drawable close = getResources().getDrawable(R.drawable.ctrl_close_btn_selet);
        close.setBounds(0,0,69,69);
        mRbClose.setCompoundDrawables(close,null,null,null);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is given this activity, and onViewClick calls it, so clicks depend on
        // initData having run.
        mControlDevicePresenter = new ControlDevicePresenter(this);
    }

    @Override
    protected void updateMusicState() {
        super.updateMusicState();
        mDeviceMsg = FunctionUtils.getInstance().getDeviceMsg();
        if (mDeviceMsg.isIsopen()){
            mRbOpen.setChecked(true);
        } else {
            mRbClose.setChecked(true);
        }
    }

}
