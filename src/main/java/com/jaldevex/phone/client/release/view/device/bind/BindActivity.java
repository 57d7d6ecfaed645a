/*
 * Lets the user start a QR scan to bind a device, and sends the scanned code to the server through
 * the post-service presenter. The scan starts from the next button with request code 11002 and its
 * result arrives in onActivityResult. Service successes reported to delingServiceCallbackSuccess
 * broadcast an UpdateEvent over EventBus and close the page. The presenter is created in initData,
 * so a scan result can only be uploaded after that hook has run.
 */
package com.jaldevex.phone.client.release.view.device.bind;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.PostServicePresenter;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.enums.UpdateTypeEnum;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.LogUtil;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : com.jaldevex.phone.client.release.view.device.bind
 * 绑定设备页面
 */
public class BindActivity extends BaseActivity {

    private long mExitTime;
    private PostServicePresenter mPostServicePresenter;

    /**
     * 点击事件入口
     * @param view      返回
     *                  下一步
     */
    @OnClick({R.id.bind_rl_back,R.id.bind_btn_next})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.bind_btn_next:
                // Request code 11002 must match the check in onActivityResult; a different code
                // would leave the scanned code unhandled.
                ActivityUtils.toActivity(this, CaptureActivity.class,11002);
                break;
            case R.id.bind_rl_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化需要得权限
        ActivityCompat.requestPermissions(BindActivity.this,new String[]{Manifest.permission.CAMERA},0);
    }

    @Override
    protected void initData() {
        super.initData();
        //初始化网络请求
        mPostServicePresenter = new PostServicePresenter(this);
    }

    @Override
    protected void delingServiceCallbackSuccess(Object object, GetTypeEnum type) {
        super.delingServiceCallbackSuccess(object, type);
        //登出则发送登出事件，否则发送刷新事件，然后关闭
        if(type==GetTypeEnum.LOGIN_OUT){
            EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.LOGIN_OUT));
            finish();
        }else {
            EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.ALL));
            finish();
        }
    }

    /**
     * 扫码回调
     * 上传二维码
     * @param requestCode   扫码
     * @param resultCode    结果
     * @param data          数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, meaning any result code other than RESULT_OK, and results for other
        // requests fall through without an upload.
        if (requestCode == 11002 && resultCode == RESULT_OK) {
            //获取扫描结果
            String scanResult = data.getExtras().getString("qr_scan_result");
            LogUtil.e("scan ===> "+ scanResult);
            // Sends the scanned text to the presenter as it was read.
            mPostServicePresenter.addRelation(scanResult,0);
        }
    }

    /**
     * 判断有无设备，无则再按一次登出，否则退出绑定页面
     */
    private void exit() {
        if (FunctionUtils.getInstance().getDeviceList().size() == 0) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtil.showToast("还未添加设备，再按一次需重新登录");
                mExitTime = System.currentTimeMillis();
            } else {
                mPostServicePresenter.loginOut();

            }
        } else {
            finish();
        }
    }
}
