/*
 * Adapter for album search rows: it holds a growing list of AlbumMusicResult, binds cover, name
 * and singer text per row, and reports taps by position to an OnItemClickInterface. The fragment
 * feeds it through updateItem and reads the tapped album back with getDataByPosition.
 */
package com.jaldevex.phone.client.release.view.migu.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAlbumAdapter extends RecyclerView.Adapter<SearchAlbumAdapter.ViewHolder> {

    /**
     * Rows in display order; replaced or extended only through updateItem.
     */
    private List<AlbumMusicResult> albumMusicResults = new ArrayList<>() ;

    private OnItemClickInterface onItemClickInterface ;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_album_rv, parent, false);

        ViewHolder holder = new ViewHolder(view) ;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AlbumMusicResult albumMusicResult = albumMusicResults.get(position) ;

        CommonImageLoader.LoadImageWithTrans(albumMusicResult.getAlbumPicDir() , holder.mItemIvIcon);

        holder.mItemTvTitle.setText(albumMusicResult.getAlbumName());

        // In QQ mode the singer field shows the singer id; otherwise it shows the singer name of
        // the album's first song.
        if(FunctionUtils.getInstance().isQQ()) {
            holder.mItemTvSinger.setText(albumMusicResult.getSinggerId());
        }else {
            holder.mItemTvSinger.setText(((MusicInfo) albumMusicResult.getMusicInfoList().get(0)).getSingerName());
        }

        // Rows are only clickable if a listener was set before they were bound; isFastClick drops
        // rapid repeat taps.
        if(onItemClickInterface != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }

                    // position is the value captured when the row was bound.
                    onItemClickInterface.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return albumMusicResults.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemTvTitle,mItemTvSinger;
        private ImageView mItemIvIcon ;

        public ViewHolder(@NonNull View view) {
            super(view);
            mItemTvTitle = (TextView) view.findViewById(R.id.item_search_album_tv_name);
            mItemIvIcon = (ImageView) view.findViewById(R.id.item_search_album_iv_icon);
            mItemTvSinger = (TextView) view.findViewById(R.id.item_search_album_tv_singer) ;
        }
    }

    public AlbumMusicResult getDataByPosition(int position){
        return albumMusicResults.get(position) ;
    }

    public void updateItem(List<AlbumMusicResult> albumMusicResults,boolean isNeedClear){
        // Clearing is followed by a full refresh, since every position may have changed.
        if(isNeedClear) {
            this.albumMusicResults.clear();
        }

        this.albumMusicResults.addAll(albumMusicResults);

        if(isNeedClear) {
            notifyDataSetChanged();
        }else {
            // Existing rows stay and only the new range is announced. Example: 10 rows plus 5 new
            // gives a count of 15, so 5 rows are inserted from position 10.
            notifyItemRangeInserted(getItemCount() - albumMusicResults.size(), albumMusicResults.size());
        }
    }

    public void setOnItemClickInterface(OnItemClickInterface itemClickInterface){
        onItemClickInterface = itemClickInterface ;
    }
}
