/*
 * Shows the cached user's name, avatar, sex and phone, and lets the user edit them, change the
 * password, log out or close the account. Each edit first changes the in-memory PersonModel and
 * its label, then sends name, sex and an optional avatar file through the presenter. The
 * presenter's success callback replaces the model, sets result 10001 and finishes the avatar
 * refresh. Dialog results come back through the three implemented interfaces. The dialogs built in
 * initView and the presenter built in initData must exist before any click or callback arrives.
 */
package com.jaldevex.phone.client.release.view.mine;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.controler.impl.PostServicePresenter;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.PersonModel;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.enums.UpdateTypeEnum;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.Utils;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.dialog.BottomEditDialog;
import com.jaldevex.phone.client.release.view.dialog.BottomSexDialog;
import com.jaldevex.phone.client.release.view.dialog.DeviceUnBindDialog;
import com.jaldevex.phone.client.release.view.login.RegisterActivity;
import com.jaldevex.phone.client.view.CircleRotateImageView;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UserActivity extends BaseActivity implements BottomEditDialog.OnEditDialogChangeTextInterface, OnItemClickInterface, DeviceUnBindDialog.unBindListener {
    @BindView(R.id.mine_tv_name)
    TextView mTvUserName;//姓名
    @BindView(R.id.mine_tv_phone)
    TextView mTvUserPhone;//手机号码
    @BindView(R.id.mine_tv_sex)
    TextView mTvUserSex;//性别 0女 1男
    @BindView(R.id.mine_iv_icon)
    CircleRotateImageView mIvUserIcon;//头像
    @BindView(R.id.mine_iv_avi)
    AVLoadingIndicatorView mAvIconLoading;


    private BottomEditDialog mEditDialog;
    private BottomSexDialog mSexDialog;
    private DeviceUnBindDialog mLogoutDialog;

    private PersonModel mUserData;
    private PostServicePresenter mPostServicePresenter;
    /**
     * Set when an avatar upload starts, so the success callback knows to reload the image and hide
     * the spinner; reset there afterwards.
     */
    private boolean isUpdateIcon;//头像是否变更

    /**
     * Account closure and the avatar picker share request code 10000. onActivityResult tells them
     * apart by result code: RESULT_OK with data means a picked image, and 20000 comes from the
     * closure flow.
     */
    @OnClick({R.id.mine_ll_name, R.id.mine_ll_pass, R.id.mine_ll_sex, R.id.mine_btn_unLogin, R.id.mine_unrigister, R.id.mine_iv_icon})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mine_ll_name:
                //修改名称
                mEditDialog.showDialog(mUserData.getData().getData().getUserName());
                break;
            case R.id.mine_ll_sex:
                //修改性别
                mSexDialog.show();
                break;
            case R.id.mine_ll_pass:
                //修改密码
                HashMap<String, Object> forget = new HashMap<>();
                // The same RegisterActivity is opened here and for account closure below; only the
                // type value in the map differs, 2 here and 3 there.
                forget.put("type", 2);
                ActivityUtils.toActivity(this, RegisterActivity.class, forget);
                break;
            case R.id.mine_btn_unLogin:
                //退出登录
                mLogoutDialog.setShowMsg("退出登录", "是否确定退出登录？");
                break;
            case R.id.mine_unrigister:
                //注销账号
                HashMap<String, Object> unRegister = new HashMap<>();
                unRegister.put("type", 3);
                ActivityUtils.toActivity(this, RegisterActivity.class, unRegister,
                        10000);
                break;
            case R.id.mine_iv_icon:
                //更改头像
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 10000);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("个人中心", false);
        // The spinner stays hidden until an avatar upload begins.
        mAvIconLoading.hide();
        //用户数据
        initUserData();
        mEditDialog = new BottomEditDialog(this);
        mEditDialog.setOnEditDialogChangeTextInterface(this);
        mEditDialog.setShowType(1);
        mSexDialog = new BottomSexDialog(this);
        mSexDialog.setListener(this);
        mLogoutDialog = new DeviceUnBindDialog(this, R.style.unBindDialog);
        mLogoutDialog.setListener(this);
    }

    private void initUserData() {
        // Requires a cached model with its nested data present; the handlers below edit this same
        // object in place.
        mUserData = FunctionUtils.getInstance().getPersonModel();
        PersonModel.DataBeanX.DataBean dataBean = mUserData.getData().getData();
        mTvUserName.setText(dataBean.getUserName());
        CommonImageLoader.LoadImage("http://" + dataBean.getPic(), mIvUserIcon);
        // Only a sex code of 1 shows the first label; any other value shows the second.
        mTvUserSex.setText(dataBean.getSex() == 1 ? "男" : "女");
        mTvUserPhone.setText(Utils.getPhone(dataBean.getPhone()));
    }

    @Override
    protected void initData() {
        super.initData();
        isUpdateIcon = false;
        mPostServicePresenter = new PostServicePresenter(this);
    }

    @Override
    public void changeText(String text) {
        mTvUserName.setText(text);
        // The model is updated before the request, so later sex or avatar updates also send the
        // new name.
        mUserData.getData().getData().setUserName(text);
        // Each update sends the current sex as a string and the name together, with an icon file
        // or null.
        mPostServicePresenter.updateUserData(mUserData.getData().getData().getSex() + "",
                text, null);
    }

    @Override
    protected void delingServiceCallbackSuccess(Object data, GetTypeEnum getTypeEnum) {
        super.delingServiceCallbackSuccess(data, getTypeEnum);
        // Logout success posts an event and closes the screen; every other success type is treated
        // as a profile update returning a PersonModel.
        if (getTypeEnum == GetTypeEnum.LOGIN_OUT) {
            //退出登录后要发送一个登录有更新的消息
            EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.LOGIN_OUT));
            finish();
        } else {
            mUserData = (PersonModel) data;
            // Reports 10001 to the starting activity after each successful profile update.
            setResult(10001);
            if (isUpdateIcon) {
                CommonImageLoader.LoadImage("http://" + mUserData.getData().getData().getPic(), mIvUserIcon);
                isUpdateIcon = false;
                mAvIconLoading.hide();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // The list position is stored directly as the sex code, so item 1 becomes 1 and item 0
        // becomes 0, matching the label rule in initUserData.
        mUserData.getData().getData().setSex(position);
        mTvUserSex.setText(position == 1 ? "男" : "女");
        mPostServicePresenter.updateUserData(position + "",
                mUserData.getData().getData().getUserName(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            Uri selectedFile = data.getData();
            if (selectedFile != null) {
                // The picked image is compressed to a file before upload, using the application
                // context.
                File icon = Utils.compressImageFromUri(MyApplication.getContext(), selectedFile);
                isUpdateIcon = true;
                // The spinner keeps running until the success callback hides it.
                mAvIconLoading.show();
                mPostServicePresenter.updateUserData(mUserData.getData().getData().getSex() + "",
                        mUserData.getData().getData().getUserName(), icon);
            }
        } else if (requestCode == 10000 &&
                resultCode == 20000) {
            // Passes the closure result 20000 on to this screen's caller and then closes.
            setResult(20000);
            finish();
        }
    }


    @Override
    public void isUnBind(boolean isUnBind) {
        // Only a confirmed dialog sends the logout request; its success arrives in
        // delingServiceCallbackSuccess as LOGIN_OUT.
        if (isUnBind)
            mPostServicePresenter.loginOut();
    }
}
