/*
 * Shows the devices in a two-column grid and opens the device edit screen for a tapped device.
 * initView builds the grid and wires a DeviceListAdapter with this fragment as its click listener.
 * updateDeviceList makes the adapter reload the device list held by FunctionUtils. onItemClick
 * reads the tapped device back from the adapter's list and passes it to DeviceEditActivity
 * together with its index.
 */
package com.jaldevex.phone.client.release.view.device;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.device.adapter.DeviceListAdapter;

import java.util.HashMap;

/**
 * @Description：设备列表
 */

public class DeviceListFragment extends BaseFragment implements OnItemClickInterface {

    /**
     * Assigned by DeviceListFragment_ViewBinding from the layout and set back to null when that
     * binding is unbound.
     */
    @BindView(R.id.device_list_rv_item)
    RecyclerView mRvDeviceItem;

    private DeviceListAdapter listAdapter;

    /**
     * @Description：布局 id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    /**
     * @Description：初始化控件
     */
    @Override
    protected void initView() {
        super.initView();
        // The grid is set up after the base class work, so the bound RecyclerView field is used
        // only here and not during construction.
        initDeviceListView();
    }

    /**
     * @Description：初始化设备列表 recycleview
     */
    private void initDeviceListView() {
        //创建一个网格布局管理器控制它的显示
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        //把布局管理器添加到recyclerview
        mRvDeviceItem.setLayoutManager(gridLayoutManager);
        //创建自定义的适配器
        listAdapter = new DeviceListAdapter();
        // Registering this fragment routes every row tap to onItemClick with that row's adapter
        // position.
        listAdapter.setListener(this);
        //为我们的recyccleriew设置自定义的适配器
        mRvDeviceItem.setAdapter(listAdapter);
    }

    /**
     * @Description：update device list
     */
    public void updateDeviceList(){
        // listAdapter is created only in initDeviceListView, so a call that comes before the view
        // is built does nothing instead of throwing.
        if (listAdapter != null) {
            listAdapter.updateItem();
        }
    }

    /**
     * @Description：recycle view item click
     */
    @Override
    public void onItemClick(int position) {
        //将设备对象放在hashmap对象里当做参数传递给设备编辑页面
        DeviceListModel.DataBean dataBean = listAdapter.getDeviceList().get(position);
        //页面之间传参所用的容器
        HashMap<String, Object> activityMap = new HashMap<>();
        activityMap.put("activity.intent.data.device", dataBean);
        // The position is sent with the device, so the next screen gets both the device data and
        // its index in the adapter's list.
        activityMap.put("index", position);
        //界面跳转
        ActivityUtils.toActivity(mActivity, DeviceEditActivity.class, activityMap);
    }
}
