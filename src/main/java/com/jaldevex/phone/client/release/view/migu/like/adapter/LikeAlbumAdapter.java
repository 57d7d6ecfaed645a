/*
 * Shows a list of liked song lists as rows with a cover image, a name and a last-update time,
 * using the item_search_album_rv row layout. updateItem replaces the backing list and redraws.
 * onBindViewHolder fills each row from that list. Taps are reported by position to the registered
 * OnItemClickInterface, which can read that row's data back through getDataByPosition.
 */
package com.jaldevex.phone.client.release.view.migu.like.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.qq.LikeListModel;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.ViewClickUtils;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class LikeAlbumAdapter extends RecyclerView.Adapter<LikeAlbumAdapter.ViewHolder> {

    /**
     * Owned by the adapter. updateItem copies entries into it, so later changes to the caller's
     * list do not show until the next updateItem call.
     */
    private List<LikeListModel.PayloadBean.SongListInfosBean> albumMusicResults = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_album_rv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        LikeListModel.PayloadBean.SongListInfosBean albumMusicResult = albumMusicResults.get(position);
        CommonImageLoader.LoadImageWithTrans(albumMusicResult.getSongListPic(), holder.mItemIvIcon);

        holder.mItemTvTitle.setText(albumMusicResult.getSongListName());

        // The update time is read as epoch milliseconds and shown in the device's zone. For
        // example, 86,400,000 in a UTC zone formats as "1970-01-02 00:00". The formatted time goes
        // into the view held as mItemTvSinger.
        LocalDateTime dateTime = Instant.ofEpochMilli(albumMusicResult.getUpdateTime()).atZone(ZoneId.systemDefault()).toLocalDateTime();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

        holder.mItemTvSinger.setText(dateTime.format(formatter));

        // A listener is attached only if an interface was set before this row was bound; rows
        // bound earlier get one on their next bind. The click reports the position captured at
        // bind time, and isFastClick drops repeated taps.
        if (onItemClickInterface != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }
                    onItemClickInterface.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return albumMusicResults.size();
    }

    public LikeListModel.PayloadBean.SongListInfosBean getDataByPosition(int position) {
        return albumMusicResults.get(position);
    }

    public void updateItem(List<LikeListModel.PayloadBean.SongListInfosBean> albumMusicResults) {
        // Clearing comes first, so a null argument leaves the adapter empty before addAll throws.
        this.albumMusicResults.clear();
        this.albumMusicResults.addAll(albumMusicResults);
        notifyDataSetChanged();
    }

    private OnItemClickInterface onItemClickInterface;

    public void setOnItemClickInterface(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemTvTitle, mItemTvSinger;

        private ImageView mItemIvIcon;

        public ViewHolder(View view) {
            super(view);
            mItemTvTitle = (TextView) view.findViewById(R.id.item_search_album_tv_name);
            mItemIvIcon = (ImageView) view.findViewById(R.id.item_search_album_iv_icon);
            mItemTvSinger = (TextView) view.findViewById(R.id.item_search_album_tv_singer);
        }
    }
}
