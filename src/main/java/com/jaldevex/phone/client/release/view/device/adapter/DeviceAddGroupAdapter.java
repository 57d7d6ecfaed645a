/*
 * Lists every device as a checkable row for choosing devices to add to a group. The constructor
 * copies the device list from FunctionUtils once. Checked state is kept as a set of device uids
 * rather than in the row views, so recycled rows still show the correct state. Each row tap
 * toggles the checkbox, updates the set, and reports the uid and its new state to the listener.
 */
package com.jaldevex.phone.client.release.view.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description：adapter for add device into group
 */

public class DeviceAddGroupAdapter extends RecyclerView.Adapter<DeviceAddGroupAdapter.ViewHolder> {

    private List<DeviceListModel.DataBean> mDeviceList = new ArrayList<>();

    /**
     * Keyed by device uid rather than position, so devices that share a uid also share one check
     * state.
     */
    private final Set<String> mCheckedIds = new HashSet<>();

    private deviceListListener listListener;

    public DeviceAddGroupAdapter() {
        // Copied once here; no method of this adapter reloads it, so later changes to the shared
        // list do not appear.
        mDeviceList.addAll(FunctionUtils.getInstance().getDeviceList());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_net_rv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DeviceListModel.DataBean dataBean = mDeviceList.get(position);
        holder.mItemTvTitle.setText(dataBean.getDeviceName());
        // Set on every bind because rows are reused; without it a recycled row would keep the
        // previous device's check mark.
        holder.mItemCbCheck.setChecked(mCheckedIds.contains(dataBean.getDeviceuid()));
        // The http scheme is put in front of the stored picture value to form the address given to
        // the loader.
        CommonImageLoader.LoadImageWithTransWithDevice("http://" + dataBean.getDevicePic(), holder.mItemIvIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is flipped first and then read back, so the set and the listener both
                // get the new state.
                holder.mItemCbCheck.setChecked(!holder.mItemCbCheck.isChecked());
                if (holder.mItemCbCheck.isChecked()) {
                    mCheckedIds.add(dataBean.getDeviceuid());
                } else {
                    mCheckedIds.remove(dataBean.getDeviceuid());
                }
                // The listener is optional; without it only the set records the choice.
                if (listListener != null) {
                    listListener.viewClick(dataBean.getDeviceuid(), holder.mItemCbCheck.isChecked());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDeviceList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mItemIvIcon;
        private TextView mItemTvTitle;
        private CheckBox mItemCbCheck;

        public ViewHolder(View view) {
            super(view);
            mItemIvIcon = (ImageView) view.findViewById(R.id.item_device_list_iv_icon);
            mItemTvTitle = (TextView) view.findViewById(R.id.item_device_list_tv_name);
            mItemCbCheck = (CheckBox) view.findViewById(R.id.item_device_net_cb);
        }
    }

    public void setListener(deviceListListener listener) {
        listListener = listener;
    }
    public interface deviceListListener {
        void viewClick(String deviceid, boolean isCheck);
    }
}
