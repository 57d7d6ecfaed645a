/*
 * Screen for creating a device group. Devices shown in a two-column grid are checked or unchecked,
 * and their uids are collected in mDeviceUidList. Pressing the confirm view checks the trimmed
 * name and the device count, then sends both to PostServicePresenter. Any success posts a GROUP
 * update event and closes the screen.
 */
package com.jaldevex.phone.client.release.view.device;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.PostServicePresenter;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.enums.UpdateTypeEnum;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.device.adapter.DeviceAddGroupAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description：设备组网
 */

public class DeviceGroupActivity extends BaseActivity {
    @BindView(R.id.device_net_rv)
    RecyclerView mRvGroup;
    @BindView(R.id.device_net_et_name)
    EditText mEtName;

    /**
     * Uids of the currently checked devices, in check order and without duplicates; sent as the
     * group's members.
     */
    private List<String> mDeviceUidList;
    private PostServicePresenter mPostServicePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_net;
    }

    @OnClick({R.id.device_net_tv_suc})
    public void onViewClick(View view) {
        if (view.getId() == R.id.device_net_tv_suc) {
            // Example: a name of only spaces trims to empty and is rejected; a valid name with one
            // checked device fails the size check below.
            if (mEtName.getText().toString().trim().isEmpty()) {
                ToastUtil.showToast("组网名称不能为空");
                return;
            }
            if (mDeviceUidList.size() < 2) {
                ToastUtil.showToast("组网设备必须两台以上");
                return;
            }
            // The trimmed name is sent, with 0 as the last argument.
            mPostServicePresenter.buildGroupRelation(mDeviceUidList, mEtName.getText().toString().trim(), 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("设备组网", false);
        initGroupListView();
    }

    private void initGroupListView() {
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRvGroup.setLayoutManager(gridLayoutManager);
        DeviceAddGroupAdapter addGroupAdapter = new DeviceAddGroupAdapter();
        mRvGroup.setAdapter(addGroupAdapter);
        addGroupAdapter.setListener(new DeviceAddGroupAdapter.deviceListListener() {
            @Override
            public void viewClick(String deviceUid, boolean isCheck) {
                if (isCheck) {
                    // The contains guard prevents a duplicate uid if the same check is reported
                    // twice.
                    if (!mDeviceUidList.contains(deviceUid)) {
                        mDeviceUidList.add(deviceUid);
                    }
                } else {
                    // The argument is a String, so this removes by value; nothing happens if it is
                    // absent.
                    mDeviceUidList.remove(deviceUid);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mDeviceUidList = new ArrayList<>();
        mPostServicePresenter = new PostServicePresenter(this);
    }

    @Override
    protected void delingServiceCallbackSuccess(Object data, GetTypeEnum typeEnum) {
        super.delingServiceCallbackSuccess(data, typeEnum);
        // The type is not checked, so any success refreshes groups and closes the screen.
        EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.GROUP));
        finish();
    }
}
