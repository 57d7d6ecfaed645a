/*
 * Lists the current account's homes in a RecyclerView from the list cached by FunctionUtils. From
 * here the user can create a home by typing a name into a bottom edit dialog, join a home by
 * scanning a QR code, or open a home's member screen. The shared mHomeList is reloaded from the
 * cache and pushed to the adapter in three cases: on a sticky HomeManagerEvent, on a HOME_LIST
 * service callback, and on results returned by HomeMemberActivity. selectIndex records which home
 * was opened, so that a later result of 10002 can remove that entry.
 */
package com.jaldevex.phone.client.release.view.mine.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.controler.impl.HomePresenter;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.events.HomeManagerEvent;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.home.HomeListModel;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.LogUtil;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.dialog.BottomEditDialog;
import com.jaldevex.phone.client.release.view.mine.adapter.HomeManagerAdapter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeManagerActivity extends BaseActivity implements BottomEditDialog.OnEditDialogChangeTextInterface, OnItemClickInterface {

    /**
     * Values for mEditType, which tells changeText what to do with the text the edit dialog
     * returns.
     */
    private final int REGISTER_HOME = 0, JOIN_HOME = 1;

    private HomePresenter mHomePresenter;
    @BindView(R.id.home_manager_rv)
    RecyclerView mRvHome;
    @BindView(R.id.home_manager_con_home)
    ConstraintLayout mConRegister;
    @BindView(R.id.home_manager_con_join)
    ConstraintLayout mConJoin;

    private BottomEditDialog mEditDialog;
    private int mEditType;
    private HomeManagerAdapter homeAdapter;
    /**
     * Position of the home last opened in HomeMemberActivity; onActivityResult removes this index
     * when the result code is 10002.
     */
    private int selectIndex;
    /**
     * List shown by the adapter, reloaded from FunctionUtils.getHomeList() wherever the screen
     * refreshes.
     */
    private List<HomeListModel.DataBean> mHomeList;

    @OnClick({R.id.home_manager_con_home, R.id.home_manager_con_join})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.home_manager_con_home:
                mEditDialog.setShowTitle("创建家庭", "请输入家庭名称");
                mEditDialog.show();
                // mEditType is set after show() returns, which still works because changeText only
                // fires later, when the user confirms input.
                mEditType = REGISTER_HOME;
                break;
            case R.id.home_manager_con_join:
                // Request code 11002 is matched in onActivityResult to read the scanned text from
                // the result extras.
                ActivityUtils.toActivity(this, CaptureActivity.class, 11002);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_manager;
    }

    /**
     * Because the subscription is sticky, an event posted before registerEventBus() in initData is
     * still delivered once registration happens. MAIN mode keeps the adapter update on the UI
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHomeManagerEvent(HomeManagerEvent homeManagerEvent) {
        mHomeList = FunctionUtils.getInstance().getHomeList();
        // Skips the redraw if initHomeListView has not created the adapter yet; mHomeList is
        // refreshed either way.
        if (homeAdapter != null) {
            homeAdapter.updateData(mHomeList);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("家庭管理", false);
        initHomeListView();
        mEditDialog = new BottomEditDialog(this);
        mEditDialog.setOnEditDialogChangeTextInterface(this);
        mEditDialog.setShowType(1);
        // Camera permission is requested up front for the QR scanner; the grant result is not
        // checked here.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 0);
    }

    private void initHomeListView() {
        mHomeList = FunctionUtils.getInstance().getHomeList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        mRvHome.setLayoutManager(linearLayoutManager);
        homeAdapter = new HomeManagerAdapter();
        mRvHome.setAdapter(homeAdapter);
        homeAdapter.updateData(mHomeList);
        // Row taps come back to onItemClick with the adapter position.
        homeAdapter.setListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mHomePresenter = new HomePresenter(this);
        // Registering here is what lets the sticky HomeManagerEvent reach onHomeManagerEvent.
        registerEventBus();
    }

    @Override
    public void changeText(String text) {
        // Only the create-home mode sends the text to the presenter; any other mEditType value
        // ignores it.
        if (mEditType == REGISTER_HOME) {
            mHomePresenter.createHome(text);
        }
    }

    @Override
    protected void delingServiceCallbackSuccess(Object resultObj, GetTypeEnum getType) {
        super.delingServiceCallbackSuccess(resultObj, getType);
        if (getType == GetTypeEnum.HOME_LIST) {
            mHomeList = FunctionUtils.getInstance().getHomeList();
            if (homeAdapter != null) {
                homeAdapter.updateData(mHomeList);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // The index is saved before launching so that a later 10002 result removes the right home.
        selectIndex = position;
        HashMap<String, Object> datas = new HashMap<>();
        // This key must match the one HomeMemberActivity passes to getSerializableExtra.
        datas.put("activity.intent.data.home", mHomeList.get(position));
        ActivityUtils.toActivity(this, HomeMemberActivity.class, datas, 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // HomeMemberActivity sets 10001 after a rename, so the list is simply redrawn.
        if (requestCode == 10000 && resultCode == 10001) {
            homeAdapter.updateData(mHomeList);
        } else if (resultCode == 10002) {
            mHomeList.remove(selectIndex);
            homeAdapter.updateData(mHomeList);
        } else if (requestCode == 11002 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            LogUtil.e("scanResult ===> " + scanResult);
            // The code is expected to be "homeId,userId", the format HomeMemberActivity shows in
            // its add-code dialog. For example, "h1,u1" splits into two parts and is sent to
            // joinHome. "h1" or "h1,u1,x" gives one or three parts and shows the error toast
            // instead.
            String[] homeData = scanResult.split(",");
            if (homeData.length == 2) {
                mHomePresenter.joinHome(homeData);
            } else {
                ToastUtil.showToast("二维码错误,加入失败");
            }
        }
    }
}
