/*
 * Profile tab that shows the stored user's avatar, name, phone and app version, plus a menu list
 * from MineAdapter whose row taps open other screens. On setup it asks GetMsgPresenter for the
 * newest version. If the server code is higher than the installed one, it tells the adapter to
 * mark an update. Tapping the avatar opens UserActivity, whose result either refreshes the name
 * and avatar or sends the user to login.
 */
package com.jaldevex.phone.client.release.view.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.GetMsgPresenter;
import com.jaldevex.phone.client.release.controler.listener.DeLingServiceInterface;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.PersonModel;
import com.jaldevex.phone.client.release.model.VersionModel;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.Utils;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.login.LoginActivity;
import com.jaldevex.phone.client.release.view.mine.adapter.MineAdapter;
import com.jaldevex.phone.client.release.view.mine.home.HomeManagerActivity;
import com.jaldevex.phone.client.release.view.mine.vip.VipStateActivity;
import com.jaldevex.phone.client.view.CircleRotateImageView;

import java.util.HashMap;

public class MineFragment extends BaseFragment implements DeLingServiceInterface, OnItemClickInterface {
    private GetMsgPresenter mGetMsgPresenter;
    private MineAdapter mineAdapter;
    @BindView(R.id.my_rv_item)
    RecyclerView mRvItem;
    @BindView(R.id.my_iv_icon)
    CircleRotateImageView mIvUserIcon;
    @BindView(R.id.my_tv_name)
    TextView mTvName;
    @BindView(R.id.my_tv_phone)
    TextView mTvPhone;
    private PersonModel mPersonModel;
    @BindView(R.id.my_tv_edit)
    TextView mTvVersion;
    /**
     * Stays null until onSuccess stores a version result; menu row 3 passes whatever it holds to
     * UpdateActivity.
     */
    private VersionModel versionModel;



    @OnClick({R.id.my_iv_icon, R.id.my_jump})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.my_iv_icon:
                Intent intent = new Intent();
                intent.setClass(mContext, UserActivity.class);
                // Request code 10000 is matched in onActivityResult together with result codes
                // 10001 and 20000.
                startActivityForResult(intent, 10000);
                break;
            case R.id.my_jump:
                // Opens a fixed web address in whatever app handles the view action.
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW"); //Action_VIEW 为系统的打开网页动作
                String url = "https://beian.miit.gov.cn";
                Uri uri = Uri.parse(url);
                intent1.setData(uri);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        super.initData();
        mGetMsgPresenter = new GetMsgPresenter(this);
        // The answer arrives in onSuccess or onFail, which this fragment implements as
        // DeLingServiceInterface.
        mGetMsgPresenter.getNewVersion(false);
    }

    @Override
    protected void initView() {
        super.initView();
        initUserData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvItem.setLayoutManager(linearLayoutManager);
        mineAdapter = new MineAdapter();
        mRvItem.setAdapter(mineAdapter);
        mineAdapter.setListener(this);
    }

    private void initUserData() {
        mPersonModel = FunctionUtils.getInstance().getPersonModel();
        // With no stored profile, the whole header, version label included, keeps its layout
        // defaults.
        if (mPersonModel == null) {
            return;
        }
        PersonModel.DataBeanX.DataBean dataBean = mPersonModel.getData().getData();
        CommonImageLoader.LoadImage("http://" + dataBean.getPic(), mIvUserIcon);
        mTvName.setText(dataBean.getUserName());
        mTvPhone.setText(Utils.getPhone(dataBean.getPhone()));
        mTvVersion.setText("版本:" + Utils.getVersion(getContext()));
    }

    @Override
    public void onSuccess(Object data, GetTypeEnum typeEnum) {
        // The cast relies on getNewVersion being the only request this fragment sends. Example:
        // installed code 5 and server code 6 mark the update row, while 6 and 6 leave the list
        // unchanged.
        versionModel = (VersionModel) data;
        int localCode = Utils.getVersionCode(mContext);
        int curCode = versionModel.getData().getVersioncode();
        if (localCode < curCode) {
            mineAdapter.updateItem(true);
        }
    }

    @Override
    public void onFail(String data) {

    }

    /**
     * Lets the host redraw the menu rows; it does nothing if called before initView created the
     * adapter.
     */
    public void updateItem() {
        if (mineAdapter != null) {
            mineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Position maps to an action: 0 opens home manager, 1 and 2 open one of two vendor web
        // pages, 3 opens the update screen, 4 opens feedback and 5 opens VIP state. Any other
        // position does nothing.
        switch (position) {
            case 0:
                ActivityUtils.toActivity(mActivity, HomeManagerActivity.class);
                break;
            case 1:
            case 2:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW"); //Action_VIEW 为系统的打开网页动作
                String url = position == 1 ? "http://www.vendor.example" : "http://sh.vendor.example";
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
                break;
            case 3: {
                HashMap<String, Object> intentdata = new HashMap<>();
                intentdata.put("activity.intent.data.version", versionModel);
                ActivityUtils.toActivity(mActivity, UpdateActivity.class, intentdata);
            }
            break;
            case 4:
                ActivityUtils.toActivity(mActivity,FeedBackActivity.class);
                break;
            case 5:
                // Without a device, the VIP row tap is ignored silently.
                if(!FunctionUtils.getInstance().hasDevice()){
                    return;
                }
                ActivityUtils.toActivity(mActivity, VipStateActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10001 reloads only the name and avatar from the stored profile; the phone number
        // is left as it was.
        if (requestCode == 10000 && resultCode == 10001) {
            mPersonModel = FunctionUtils.getInstance().getPersonModel();
            PersonModel.DataBeanX.DataBean dataBean = mPersonModel.getData().getData();
            CommonImageLoader.LoadImage("http://" + dataBean.getPic(), mIvUserIcon);
            mTvName.setText(dataBean.getUserName());
        } else if (requestCode == 10000 && resultCode == 20000) {
            // Result 20000 opens the login screen and finishes the host activity.
            ActivityUtils.toActivityAndFinish(mActivity, LoginActivity.class);
        }

    }
}
