/*
 * Shows a dialog pinned to the top of the screen with two lists: homes, and devices followed by
 * device groups, all read from FunctionUtils. Choosing a different home saves its index in
 * FunctionUtils and posts an UpdateEvent of type ALL on the default EventBus. Choosing a device
 * row passes the combined position to the external listener and closes the dialog. updateHomeItem
 * and updateDeviceItem reload both lists from FunctionUtils, but do nothing until onCreate has
 * built the adapters.
 */
package com.jaldevex.phone.client.release.view.media.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.model.GroupModel;
import com.jaldevex.phone.client.release.model.enums.UpdateTypeEnum;
import com.jaldevex.phone.client.release.model.home.HomeListModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.media.adapter.DeviceSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceSelectDialog extends Dialog {
    private Context context;
    private DeviceSelectAdapter deviceAdapter;
    private DeviceSelectAdapter homeAdapter;

    private List<HomeListModel.DataBean> mHomeList;
    /**
     * Selected home row, read from FunctionUtils when the dialog is built and again on each
     * updateHomeItem call.
     */
    private int mHomeSelectIndex;

    private OnItemClickInterface onItemClickInterface;
    public DeviceSelectDialog(Context context) {
        super(context);
        this.context = context;
        mHomeSelectIndex = FunctionUtils.getInstance().getHomeIndex();
        mHomeList = new ArrayList<>();
        // Runs in the constructor because Android needs requestFeature to be called before the
        // content view is set in onCreate.
        initAnim();
    }

    /**
     * Gives a full-width, content-height window at the top with no decor padding, a transparent
     * background and the top slide animation style.
     */
    private void initAnim() {
        Window win = getWindow();
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.windowAnimations = R.style.TopInAndOutStyle;
        layoutParams.gravity = Gravity.TOP;
        win.setAttributes(layoutParams);
        win.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_top_device);
        initHomeListView();
        initDeviceListView();
    }

    private void initHomeListView() {
        RecyclerView mRvHome = findViewById(R.id.dialog_top_home_rv);
        homeAdapter = new DeviceSelectAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        mRvHome.setLayoutManager(linearLayoutManager);
        mRvHome.setAdapter(homeAdapter);
        List<String> homeList = new ArrayList<>();
        mHomeList.clear();
        mHomeList.addAll(FunctionUtils.getInstance().getHomeList());
        for (HomeListModel.DataBean dataBean : mHomeList) {
            homeList.add(dataBean.getHomeName());
        }
        homeAdapter.updateData(homeList, mHomeSelectIndex);
        homeAdapter.setListener(new OnItemClickInterface() {
            @Override
            public void onItemClick(int position) {
                // A tap on the current home does nothing. Otherwise the new index is saved in
                // FunctionUtils and an ALL update is broadcast, while the dialog stays open.
                if (position == mHomeSelectIndex) {
                    return;
                }

                mHomeSelectIndex = position;
                FunctionUtils.getInstance().setHomeIndex(mHomeSelectIndex);
                EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.ALL));
            }
        });
    }

    public void updateHomeItem() {
        // The adapter is created only in onCreate, so calls made before the dialog is shown are
        // ignored.
        if (homeAdapter == null) {
            return;
        }
        mHomeSelectIndex = FunctionUtils.getInstance().getHomeIndex();
        List<String> homeList = new ArrayList<>();
        mHomeList.clear();
        mHomeList.addAll(FunctionUtils.getInstance().getHomeList());
        for (HomeListModel.DataBean dataBean : mHomeList) {
            homeList.add(dataBean.getHomeName());
        }
        homeAdapter.updateData(homeList, mHomeSelectIndex);
    }

    private void initDeviceListView() {
        RecyclerView mRvDevice = findViewById(R.id.dialog_top_device_rv);
        deviceAdapter = new DeviceSelectAdapter();
        LinearLayoutManager deviceManager = new LinearLayoutManager(this.context);
        mRvDevice.setLayoutManager(deviceManager);
        mRvDevice.setAdapter(deviceAdapter);
        updateDeviceItem();
        deviceAdapter.setListener(new OnItemClickInterface() {
            @Override
            public void onItemClick(int position) {
                // The listener is optional, and the dialog is dismissed either way.
                if (onItemClickInterface != null) {
                    onItemClickInterface.onItemClick(position);
                }
                dismiss();
            }
        });
    }

    public void updateDeviceItem() {
        if (deviceAdapter == null) {
            return;
        }

        List<String> deviceList = new ArrayList<>();
        List<DeviceListModel.DataBean> mDeviceList = FunctionUtils.getInstance().getDeviceList();
        List<GroupModel.DataBean> mGroupList = FunctionUtils.getInstance().getGroupList();
        // Device names come first and group names after them, so positions below the device count
        // are devices and the rest are groups.
        if (mDeviceList.size() > 0) {
            for (DeviceListModel.DataBean dataBean : mDeviceList) {
                deviceList.add(dataBean.getDeviceName());
            }
        }
        if (mGroupList.size() > 0) {
            for (GroupModel.DataBean dataBean : mGroupList) {
                deviceList.add(dataBean.getGroupname());
            }
        }

        // The selected row is the device index unless a group index is set; then it is offset by
        // the device count, so three devices with group index 1 give row 4.
        int index = FunctionUtils.getInstance().getDeviceIndex();
        if (FunctionUtils.getInstance().getmGroupIndex() != -1) {
            index = mDeviceList.size() + FunctionUtils.getInstance().getmGroupIndex();
        }

        deviceAdapter.updateData(deviceList, index);

    }

    /**
     * The listener gets the combined row position and has to apply the same device-then-group
     * split to interpret it.
     */
    public void setListener(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }
}
