/*
 * Displays the shared device list as rows with name, position text, picture and a status label,
 * and reports row taps by position. updateItem replaces the adapter's list with the current
 * contents of the FunctionUtils device list and redraws every row; until then the list is empty.
 * getDeviceList returns that same list, so a clicked position can be turned back into a device.
 */
package com.jaldevex.phone.client.release.view.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：adapter for device list
 */

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    /**
     * Starts empty and is filled only by updateItem.
     */
    private List<DeviceListModel.DataBean> mDeviceList = new ArrayList<>();

    private OnItemClickInterface listListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list_rv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItemTvTitle.setText(mDeviceList.get(position).getDeviceName());
        holder.mItemTvPosition.setText(mDeviceList.get(position).getPosistion());
        CommonImageLoader.LoadImageWithTransWithDevice("http://" + mDeviceList.get(position).getDevicePic(), holder.mItemIvIcon);
        // Status 0 selects the first label; every other value, including unexpected codes, selects
        // the second.
        if (mDeviceList.get(position).getDeviceStatus() == 0) {
            holder.mItemTvIsOnline.setText("\u5728\u7ebf");
        } else {
            holder.mItemTvIsOnline.setText("\u79bb\u7ebf");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at bind time; updateItem's notifyDataSetChanged rebinds
                // the rows, so the position keeps matching an index in getDeviceList.
                if (listListener != null) listListener.onItemClick(position);
            }
        });
    }

    public void updateItem() {

        // Clearing before adding replaces the contents instead of appending, so repeated calls do
        // not duplicate rows.
        mDeviceList.clear();
        mDeviceList.addAll(FunctionUtils.getInstance().getDeviceList());
        notifyDataSetChanged();

    }

    /**
     * Returns the adapter's own list, not a copy; changing it alters the rows without any
     * notification.
     */
    public List<DeviceListModel.DataBean> getDeviceList() {
        return mDeviceList;
    }

    @Override
    public int getItemCount() {
        return mDeviceList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mItemIvIcon;
        private TextView mItemTvTitle;
        private TextView mItemTvPosition;
        private TextView mItemTvIsOnline;

        public ViewHolder(View view) {
            super(view);
            mItemIvIcon = (ImageView) view.findViewById(R.id.item_device_list_iv_icon);
            mItemTvTitle = (TextView) view.findViewById(R.id.item_device_list_tv_name);
            mItemTvPosition = (TextView) view.findViewById(R.id.item_device_list_tv_position);
            mItemTvIsOnline = (TextView) view.findViewById(R.id.item_device_list_tv_isOnline);
        }
    }

    public void setListener(OnItemClickInterface listener) {
        listListener = listener;
    }
}
