/*
 * Shows one device passed in by the launching intent and lets a super-admin account change its
 * name, position or picture, or unbind it. Row taps open either the shared bottom edit dialog, the
 * unbind confirmation dialog or the system image picker. Each change goes through
 * PostServicePresenter together with mDeviceIndex. Results come back in
 * delingServiceCallbackSuccess, which posts an UpdateEvent so other screens refresh. An unbind
 * success also closes this screen.
 */
package com.jaldevex.phone.client.release.view.device;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.PostServicePresenter;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.enums.UpdateTypeEnum;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.dialog.BottomEditDialog;
import com.jaldevex.phone.client.release.view.dialog.DeviceUnBindDialog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * description：设备编辑界面
 */
public class DeviceEditActivity extends BaseActivity {
    @BindView(R.id.device_edit_av_loding)
    AVLoadingIndicatorView mAvLoding;
    @BindView(R.id.device_edit_iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.device_edit_tv_name)
    TextView mTvName;
    @BindView(R.id.device_edit_tv_position)
    TextView mTvPosition;

    private PostServicePresenter mPostServicePresenter;
    private DeviceUnBindDialog unBindDialog;
    private BottomEditDialog editDialog;

    /**
     * Device being edited, read from the intent extra and replaced from FunctionUtils' device list
     * after an icon upload; null when the intent carried no device.
     */
    private DeviceListModel.DataBean dataBean;
    //0-修改名称  1-修改位置
    private int mEditType;
    /**
     * Position of this device in FunctionUtils' device list, passed with every update so the
     * presenter and the icon refresh address the same entry; 0 when the extra is missing.
     */
    private int mDeviceIndex;

    @OnClick({R.id.device_edit_iv_icon, R.id.device_edit_ll_name, R.id.device_edit_ll_position,
            R.id.device_edit_ll_unbind, R.id.device_edit_rl_back})
    public void onViewClick(View view) {
        // Back is handled before the permission check so an account without rights can still leave
        // the screen.
        if (view.getId() == R.id.device_edit_rl_back) {
            finish();
            return;
        }
        if (!FunctionUtils.getInstance().isSuperAdmin()) {
            ToastUtil.showToast("非主账户，无权限操作");
            return;
        }
        switch (view.getId()) {
            case R.id.device_edit_iv_icon:
                // The picked image comes back in onActivityResult under toIconRequest.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, toIconRequest);
                break;
            case R.id.device_edit_ll_name:
                // The edit dialog is shared by both rows and its callback receives only the text,
                // so mEditType is set here before showing it.
                mEditType = 0;
                editDialog.showDialog(mTvName.getText().toString());
                break;
            case R.id.device_edit_ll_position:
                mEditType = 1;
                editDialog.showDialog(mTvPosition.getText().toString());
                break;
            case R.id.device_edit_ll_unbind:
                if (!FunctionUtils.getInstance().isSuperAdmin()) {
                    ToastUtil.showToast("非主账户，无权限操作");
                    return;
                }
                unBindDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_edit;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        initUserView(intent);
    }

    private void initUserView(Intent intent) {
        dataBean = (DeviceListModel.DataBean) intent.getSerializableExtra("activity.intent.data.device");
        mDeviceIndex = intent.getIntExtra("index", 0);
        // With no device extra the views stay empty and the loading indicator is not hidden.
        if (dataBean == null) {
            return;
        }
        CommonImageLoader.LoadImageWithTransWithDevice("http://" + dataBean.getDevicePic(), mIvIcon);
        mTvName.setText(dataBean.getDeviceName());
        mTvPosition.setText(dataBean.getPosistion());
        mAvLoding.hide();
    }

    @Override
    protected void initData() {
        super.initData();
        mEditType = 0;
        mPostServicePresenter = new PostServicePresenter(this);
        initDialogData();
    }

    private void initDialogData() {
        editDialog = new BottomEditDialog(this);
        editDialog.setOnEditDialogChangeTextInterface(new BottomEditDialog.OnEditDialogChangeTextInterface() {
            @Override
            public void changeText(String text) {
                // Example: tapping the position row sets mEditType to 1, so the entered text goes
                // into mTvPosition and to updateDevicePosition. The label changes before the
                // request returns.
                if (mEditType == 0) {
                    mTvName.setText(text);
                    mPostServicePresenter.updateDeviceName(text, mDeviceIndex);
                } else {
                    mTvPosition.setText(text);
                    mPostServicePresenter.updateDevicePosition(text, mDeviceIndex);
                }
            }
        });
        unBindDialog = new DeviceUnBindDialog(this, R.style.unBindDialog);
        unBindDialog.setListener(new DeviceUnBindDialog.unBindListener() {
            @Override
            public void isUnBind(boolean isUnBind) {
                if (isUnBind) {
                    // The request is sent only when the dialog is confirmed; its RELATION success
                    // then closes this screen.
                    mPostServicePresenter.addRelation(dataBean.getDeviceuid(), 1);
                }
            }
        });
    }

    @Override
    protected void delingServiceCallbackSuccess(Object data, GetTypeEnum typeEnum) {
        super.delingServiceCallbackSuccess(data, typeEnum);
        // An unbind posts a full refresh and returns early, so the DEVICE event below is not sent
        // as well.
        if (typeEnum == GetTypeEnum.RELATION) {
            EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.ALL));
            finish();
            return;
        }
        if (typeEnum == GetTypeEnum.UPDATE_DEVICE_ICON) {
            mAvLoding.hide();
            // The device is re-read at mDeviceIndex so the newly uploaded picture path is shown.
            dataBean = FunctionUtils.getInstance().getDeviceList().get(mDeviceIndex);
            CommonImageLoader.LoadImageWithTransWithDevice("http://" + dataBean.getDevicePic(), mIvIcon);
        }
        // Name, position and icon successes all reach this post so that listeners refresh the
        // device data.
        EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.DEVICE));
    }

    /**
     * Request code linking the gallery pick started in onViewClick to onActivityResult.
     */
    private int toIconRequest = 10003;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a result with no Intent is skipped. The indicator shown here
        // is hidden by the UPDATE_DEVICE_ICON success callback.
        if (requestCode == toIconRequest && data != null) {
            mAvLoding.show();
            try {
                mPostServicePresenter.updateDeviceIcon(data, this, mDeviceIndex);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
