/*
 * Shows the current device group as a two-column grid and lets a super-admin account rename it or
 * remove member devices. updateGroupList copies FunctionUtils' group list into mGroupData and
 * feeds the adapter and title. Renames and removals go through PostServicePresenter with this
 * fragment as the callback, and each success posts a GROUP UpdateEvent. Only the first group in
 * the list is read or edited.
 */
package com.jaldevex.phone.client.release.view.device;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.PostServicePresenter;
import com.jaldevex.phone.client.release.controler.listener.DeLingServiceInterface;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.GroupModel;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.enums.UpdateTypeEnum;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.device.adapter.DeviceGroupAdapter;
import com.jaldevex.phone.client.release.view.dialog.BottomEditDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description：设备组网
 */

public class DeviceGroupFragment extends BaseFragment implements DeLingServiceInterface,
        BottomEditDialog.OnEditDialogChangeTextInterface {
    @BindView(R.id.device_net_ev_dis)
    RecyclerView mRvGroup;
    @BindView(R.id.device_group_tv_name)
    TextView mTvTitle;

    private DeviceGroupAdapter groupAdapter;
    /**
     * Null until updateGroupList first runs; only element 0 is ever used.
     */
    private List<GroupModel.DataBean> mGroupData;
    private PostServicePresenter mPostServicePresenter;
    private BottomEditDialog mEditDialog;

    @OnClick({R.id.device_group_tv_name})
    public void onViewClick(View view) {
        if (view.getId() == R.id.device_group_tv_name) {
            if (!FunctionUtils.getInstance().isSuperAdmin()) {
                ToastUtil.showToast("非主账户，无权限操作");
                return;
            }
            // The dialog opens prefilled with the current group name.
            mEditDialog.showDialog(mTvTitle.getText().toString().trim());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_net;
    }

    @Override
    protected void initView() {
        super.initView();
        initGroupView();
        mEditDialog = new BottomEditDialog(mContext);
        mEditDialog.setShowTitle("组网名称", "请输入组网名称");
        // The fragment itself receives the entered text in changeText.
        mEditDialog.setOnEditDialogChangeTextInterface(this);
    }

    private void initGroupView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRvGroup.setLayoutManager(gridLayoutManager);
        groupAdapter = new DeviceGroupAdapter();
        mRvGroup.setAdapter(groupAdapter);
        groupAdapter.setListener(new DeviceGroupAdapter.deviceListListener() {
            @Override
            public void deleteDevice(int index) {
                if (!FunctionUtils.getInstance().isSuperAdmin()) {
                    ToastUtil.showToast("非主账户，无权限操作");
                    return;
                }
                // index is a position in the first group's slaveids list.
                GroupModel.DataBean dataBean = mGroupData.get(0);
                // Example: with uids [a, b], removing one would leave fewer than the two devices
                // DeviceGroupActivity requires, so the full list is sent with 1. With [a, b, c],
                // removing index 1 sends [a, c] with 0.
                if (dataBean.getSlaveids().size() == 2) {
                    mPostServicePresenter.buildGroupRelation(dataBean.getSlaveids(), dataBean.getGroupname(), 1);
                } else {
                    dataBean.getSlaveids().remove(index);
                    mPostServicePresenter.buildGroupRelation(dataBean.getSlaveids(), dataBean.getGroupname(), 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Passing this routes request results to onSuccess and onFail.
        mPostServicePresenter = new PostServicePresenter(this);
    }

    public void updateGroupList() {
        if (mGroupData == null) {
            mGroupData = new ArrayList<>();
        }
        // The same list instance is cleared and refilled, so the adapter always receives one list
        // object.
        mGroupData.clear();
        mGroupData.addAll(FunctionUtils.getInstance().getGroupList());
        groupAdapter.updateItem(mGroupData);
        if (mGroupData.size() > 0) {
            mTvTitle.setText(mGroupData.get(0).getGroupname());
        } else {
            // With no group, the title is cleared; changeText then does nothing, so the
            // title edit depends on a group existing.
            mTvTitle.setText("");
        }
    }

    @Override
    public void onSuccess(Object data, GetTypeEnum typeEnum) {
        // Both renames and removals land here; only the event is posted and no view changes.
        EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.GROUP));
    }

    @Override
    public void onFail(String data) {
        // The failure text is shown to the user unchanged.
        ToastUtil.showToast(data);
    }

    @Override
    public void changeText(String text) {
        if (mGroupData == null || mGroupData.isEmpty()) {
            return;
        }
        // The title changes before the request returns and is not reverted by onFail.
        mTvTitle.setText(text);
        mPostServicePresenter.updateGroupName(mGroupData.get(0).getRelationgroupid(), text);
    }
}
