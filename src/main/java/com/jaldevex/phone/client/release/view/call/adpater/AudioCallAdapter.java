/*
 * Lists the devices held by FunctionUtils as selectable rows for starting a call with several of
 * them. Tapping a row toggles that device in a selection list and swaps its background. Tapping
 * the row's "more" icon reports the row position through OnItemClickInterface. Callers read the
 * chosen devices through getSelectDeviceList, whose order is the order in which the rows were
 * tapped.
 */
package com.jaldevex.phone.client.release.view.call.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioCallAdapter extends RecyclerView.Adapter<AudioCallAdapter.ViewHolder> {

    /**
     * Holds the same DataBean objects as mDeviceList. contains and remove match them through
     * DataBean's equals, so a device appears here at most once.
     */
    private List<DeviceListModel.DataBean> mSelectDeviceList = new ArrayList<DeviceListModel.DataBean>();
    /**
     * Holds the list returned by FunctionUtils.
     */
    private List<DeviceListModel.DataBean> mDeviceList = FunctionUtils.getInstance().getDeviceList();

    private OnItemClickInterface onItemClickInterface;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_call_rv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DeviceListModel.DataBean dataBean = mDeviceList.get(position);
        CommonImageLoader.LoadImageWithTransWithDevice("http://" + mDeviceList.get(position).getDevicePic(), holder.mItemIvIcon);
        holder.mItemTvTitle.setText(dataBean.getDeviceName());
        // The background is taken from the selection on every bind, so a recycled holder never
        // keeps another row's highlight.
        holder.mItemBg.setBackgroundResource(mSelectDeviceList.contains(dataBean) ? R.drawable.audio_call_select_bg : R.drawable.audio_call_bg);
        holder.mItemMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickInterface != null) {
                    // Passes the position captured when the row was bound.
                    onItemClickInterface.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the background of the tapped row changes; recycled rows take their
                // background from the selection when bound.
                if (mSelectDeviceList.contains(dataBean)) {
                    mSelectDeviceList.remove(dataBean);
                    holder.mItemBg.setBackgroundResource(R.drawable.audio_call_bg);
                } else {
                    mSelectDeviceList.add(dataBean);
                    holder.mItemBg.setBackgroundResource(R.drawable.audio_call_select_bg);
                }
            }
        });
    }

    /**
     * Returns the live list itself, so changes made by the caller also change what the adapter
     * highlights.
     */
    public List<DeviceListModel.DataBean> getSelectDeviceList() {
        return mSelectDeviceList;
    }

    public List<DeviceListModel.DataBean> getAllDeviceList() {
        return mDeviceList;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return mDeviceList.size();
    }

    public void setListener(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mItemIvIcon;
        private TextView mItemTvTitle;
        private LinearLayout mItemBg;
        private ImageView mItemMore;

        public ViewHolder(View view) {
            super(view);
            mItemIvIcon = view.findViewById(R.id.item_my_iv_icon);
            mItemTvTitle = view.findViewById(R.id.item_my_tv_name);
            mItemBg = view.findViewById(R.id.item_audio_call_bg);
            mItemMore = view.findViewById(R.id.item_audio_call_more);

        }
    }
}
