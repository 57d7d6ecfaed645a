/*
 * Shows a list of singers in a RecyclerView, one row per singer with a circle-cropped picture, the
 * name and the country. The owner pushes a new list with updateItem, which redraws every row. A
 * row tap passes its adapter position to the listener from setListener, and the owner can map that
 * position back to a singer id with getSingerId.
 */
package com.jaldevex.phone.client.release.view.migu.singer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.qq.SingerListModel;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.ViewClickUtils;

import java.util.List;

public class SingerAdapter extends RecyclerView.Adapter<SingerAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, and null until the first updateItem; getItemCount treats null
     * as an empty list.
     */
    private List<SingerListModel.PayloadBean.SingerListBean> singerListBeans;
    private OnItemClickInterface onItemClickInterface;


    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row rebinds;
     * passing null empties the list.
     */
    public void updateItem(List<SingerListModel.PayloadBean.SingerListBean> singerListBeans) {
        this.singerListBeans = singerListBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_singer_list_rv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SingerListModel.PayloadBean.SingerListBean singerListBean = singerListBeans.get(position);
        CommonImageLoader.LoadImageCircleCrop(singerListBean.getSingerPic(), holder.mItemIvIcon);
        holder.mItemTvTitle.setText(singerListBean.getSingerName());
        holder.mItemTvSinger.setText(singerListBean.getCountry());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastClick reports as too quick are dropped before the listener is
                // reached, and a tap with no listener set does nothing.
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                if (onItemClickInterface != null) {
                    // position is the value captured when the row was bound, which matches
                    // getSingerId because any list change rebinds all rows.
                    onItemClickInterface.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return singerListBeans == null ? 0 : singerListBeans.size();
    }

    /**
     * Throws if updateItem has never been called or index is out of range; callers normally pass
     * the position from onItemClick.
     */
    public int getSingerId(int index) {
        return singerListBeans.get(index).getSingerId();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mItemTvTitle;
        private ImageView mItemIvIcon;
        private TextView mItemTvSinger;

        public ViewHolder(View view) {
            super(view);
            mItemTvTitle = (TextView) view.findViewById(R.id.item_migu_music_tv_title);
            mItemIvIcon = (ImageView) view.findViewById(R.id.item_migu_music_iv_icon);
            mItemTvSinger = (TextView) view.findViewById(R.id.item_migu_music_tv_singer);
        }
    }

    public void setListener(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }
}
