/*
 * Device tab host that pages between the device list (page 0) and the device group view (page 1)
 * under a TabLayout. Its add button opens binding on page 0 and group creation on page 1. Outside
 * callers refresh either page through updateDeviceList and updateGroupList, which forward to the
 * child fragments kept in fields.
 */
package com.jaldevex.phone.client.release.view.device;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.adapter.SmartMainViewPagerAdapter;
import com.jaldevex.phone.client.release.view.device.bind.BindActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description：设备碎片，包含设备列表和设备组网
 */
public class DeviceFragment extends BaseFragment {
    @BindView(R.id.device_vp)
    ViewPager mVpFragment;
    @BindView(R.id.device_iv_add)
    ImageView mIvAdd;
    @BindView(R.id.device_tl)
    TabLayout mTlFragment;

    /**
     * Replaced in initFragment by restored child fragments, so the update methods reach the
     * instances that are actually on screen.
     */
    private DeviceListFragment deviceListFragment;
    private DeviceGroupFragment deviceGroupFragment;

    @OnClick({R.id.device_iv_add})
    public void onViewClick(View view) {
        if (view.getId() == R.id.device_iv_add) {
            // Both add paths need super-admin rights, so the check comes before the page test.
            if (!FunctionUtils.getInstance().isSuperAdmin()) {
                ToastUtil.showToast("非主账户，无权限操作");
                return;
            }
            if (mVpFragment.getCurrentItem() == 0) {
                //添加设备
                ActivityUtils.toActivity(mActivity, BindActivity.class);
            } else {
                // Example: on the group page with devices and one existing group, only the toast
                // appears; the group screen opens only when the group list is empty. With no
                // devices nothing happens.
                if (!FunctionUtils.getInstance().hasDevice()) {
                    return;
                }
                if (FunctionUtils.getInstance().getGroupList().size() > 0) {
                    ToastUtil.showToast("已有组网");
                } else {
                    //添加组网
                    ActivityUtils.toActivity(mActivity, DeviceGroupActivity.class);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        initFragment();
    }

    private void initFragment() {
        // A height of 0 hides the selected-tab underline.
        mTlFragment.setSelectedTabIndicatorHeight(0);
        List<String> title = new ArrayList<>();
        title.add("设备列表");
        title.add("设备组网");
        List<Fragment> fragments = new ArrayList<>();
        deviceListFragment = new DeviceListFragment();
        deviceGroupFragment = new DeviceGroupFragment();
        // After recreation the child manager already holds the pages; reusing them keeps the
        // update methods pointed at what the pager displays instead of at unattached new
        // instances.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            if (restored instanceof DeviceListFragment) {
                deviceListFragment = (DeviceListFragment) restored;
            } else if (restored instanceof DeviceGroupFragment) {
                deviceGroupFragment = (DeviceGroupFragment) restored;
            }
        }
        // Order must match the titles and the page index test in onViewClick: 0 is the list, 1 is
        // the group.
        fragments.add(deviceListFragment);
        fragments.add(deviceGroupFragment);
        mVpFragment.setAdapter(new SmartMainViewPagerAdapter(getChildFragmentManager(), title, fragments));
        mTlFragment.setupWithViewPager(mVpFragment);
    }

    /**
     * Valid only after initView, since the child fragment fields are set there.
     */
    public void updateDeviceList() {
        deviceListFragment.updateDeviceList();
    }

    public void updateGroupList() {
        deviceGroupFragment.updateGroupList();
    }
}
