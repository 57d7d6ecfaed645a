/*
 * Shows a numbered song list with one marked row: the row at mListIndex gets a visible play icon
 * and a red title, and all others a hidden icon and a black title. updateItem replaces the songs
 * and chooses the marked row. When a listener is set, a tap reports the position and moves the
 * mark to the tapped row.
 */
package com.jaldevex.phone.client.release.view.dialog.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;

import java.util.ArrayList;
import java.util.List;

public class DialogMusicListAdapter extends RecyclerView.Adapter<DialogMusicListAdapter.ViewHolder> {

    private List<MusicInfo> musicInfoList = new ArrayList<>();
    private OnItemClickInterface onItemClickInterface;
    /**
     * Index of the marked row. -1 matches no position, so nothing is marked until updateItem or a
     * tap sets it.
     */
    private int mListIndex = -1;

    @Override
    public DialogMusicListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_music_rv,parent,false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(DialogMusicListAdapter.ViewHolder holder, final int position) {
        // When the name is null the title is not set, so the row keeps whatever title its view
        // last showed.
        if (musicInfoList.get(position).getMusicName() != null) {
            holder.mTvTitle.setText(musicInfoList.get(position).getMusicName());
        }
        holder.mTvSinger.setText(musicInfoList.get(position).getSingerName());
        // Numbers are 1-based: position 0 shows "1".
        holder.mTvIndex.setText(""+(position+1));

        if (mListIndex == position){
            holder.mIvPlay.setVisibility(View.VISIBLE);
            holder.mTvTitle.setTextColor(Color.RED);
        }else {
            holder.mIvPlay.setVisibility(View.INVISIBLE);
            holder.mTvTitle.setTextColor(Color.BLACK);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing, and the mark does not move either.
                // Otherwise the listener is told first, then the mark moves and every row rebinds,
                // so the old row loses its red title and icon.
                if (onItemClickInterface != null){
                    onItemClickInterface.onItemClick(position);
                    mListIndex = position;
                    notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Copies the songs into the adapter's own list. index should be a position in the new list, or
     * -1 for no mark.
     */
    public void updateItem(List<MusicInfo> list,int index){
        this.musicInfoList.clear();
        musicInfoList.addAll(list);
        this.mListIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return musicInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView mTvTitle;
        TextView mTvSinger;
        TextView mTvIndex;
        ImageView mIvPlay;

        public ViewHolder(View view){
            super(view);
            this.mTvIndex = (TextView) view.findViewById(R.id.item_dialog_music_tv_num);
            this.mTvSinger = (TextView) view.findViewById(R.id.item_dialog_music_tv_singer);
            this.mTvTitle = (TextView) view.findViewById(R.id.item_dialog_music_tv_title);
            this.mIvPlay = (ImageView) view.findViewById(R.id.item_dialog_music_iv_play);
        }
    }

    public void setListener(OnItemClickInterface onItemClickInterface){
        this.onItemClickInterface = onItemClickInterface;
    }
}
