/*
 * Shows the devices of a single group, each row with an icon that asks for that device to be
 * removed. updateItem keeps the first group of the given list and reloads all devices from
 * FunctionUtils. Rows are indexed by the group's slave id list, and each bind searches the device
 * list for the device whose uid equals that id. A tap on the icon reports the row position to the
 * listener.
 */
package com.jaldevex.phone.client.release.view.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.model.GroupModel;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：adapter for display device list
 */

public class DeviceGroupAdapter extends RecyclerView.Adapter<DeviceGroupAdapter.ViewHolder> {

    private List<DeviceListModel.DataBean> mDeviceList = new ArrayList<>();
    /**
     * Null before the first updateItem and after one given an empty list; getItemCount then
     * returns 0.
     */
    private GroupModel.DataBean mGroup;

    private deviceListListener listListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_net_dis_rv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Linear search on each bind, so n devices and m slave ids cost up to n times m
        // comparisons for a full bind. If no uid matches, this loop sets none of the row's views.
        for (int i = 0; i < mDeviceList.size(); i++) {
            DeviceListModel.DataBean dataBean = mDeviceList.get(i);
            // Example: slave ids ["a","b"] at position 1 matches the device whose uid is "b".
            if (dataBean.getDeviceuid().equals(mGroup.getSlaveids().get(position))) {
                holder.mItemTvTitle.setText(dataBean.getDeviceName());
                holder.mItemPosition.setText(dataBean.getPosistion());
                CommonImageLoader.LoadImageWithTransWithDevice("http://" + dataBean.getDevicePic(), holder.mItemIvIcon);
                break;
            }
        }
        holder.mItemCbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires setListener to have been called first. The position passed is the one
                // this row was bound with, an index into the group's slave ids.
                listListener.deleteDevice(position);
            }
        });
    }

    /**
     * Only the first group in the list is used. Devices are cleared before the branch, so the
     * empty case leaves no devices from an earlier group.
     */
    public void updateItem(List<GroupModel.DataBean> groupList) {
        mDeviceList.clear();
        if (groupList.size() > 0) {
            mGroup = groupList.get(0);
            mDeviceList.addAll(FunctionUtils.getInstance().getDeviceList());
        } else {
            mGroup = null;
        }
        // A full refresh is needed because both the row count and the lookup list may have
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null group means zero rows, so onBindViewHolder is never reached with mGroup
        // unset.
        return mGroup == null ? 0 : mGroup.getSlaveids().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mItemIvIcon;
        private TextView mItemTvTitle;
        private ImageView mItemCbCheck;
        private TextView mItemPosition;

        public ViewHolder(View view) {
            super(view);
            mItemIvIcon = (ImageView) view.findViewById(R.id.item_device_list_iv_icon);
            mItemTvTitle = (TextView) view.findViewById(R.id.item_device_list_tv_name);
            mItemCbCheck = (ImageView) view.findViewById(R.id.item_device_net_iv);
            mItemPosition = (TextView) view.findViewById(R.id.item_device_list_tv_position);
        }
    }

    public void setListener(deviceListListener listener) {
        listListener = listener;
    }
    public interface deviceListListener {
        void deleteDevice(int position);
    }
}
