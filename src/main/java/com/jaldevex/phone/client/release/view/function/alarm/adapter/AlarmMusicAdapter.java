/*
 * Shows pickable music tracks with title, singer, a circular cover and a checkbox marking whether
 * each track is in the check list. updateItem replaces the shown tracks and redraws. setCheckList
 * replaces the checked set without redrawing. A row tap flips the checkbox and reports the track
 * and its new state to the optional listener.
 */
package com.jaldevex.phone.client.release.view.function.alarm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.view.CircleRotateImageView;

import java.util.ArrayList;
import java.util.List;

public class AlarmMusicAdapter extends RecyclerView.Adapter<AlarmMusicAdapter.ViewHolder> {

    /**
     * Tracks shown, one row per element.
     */
    private List<MusicInfo> mMusicList;
    /**
     * Tracks to show as checked; rows test membership with contains, so it relies on MusicInfo
     * equality.
     */
    private List<MusicInfo> mCheckList;
    private OnMusicItemInterface onMusicItemInterface;

    public AlarmMusicAdapter() {
        this.mMusicList = new ArrayList<>();
        this.mCheckList = new ArrayList<>();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timing_music_rv,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MusicInfo musicInfo = mMusicList.get(position);
        holder.mItemTvTitle.setText(musicInfo.getMusicName());
        holder.mItemTvSinger.setText(musicInfo.getSingerName());
        CommonImageLoader.LoadImageCircleCrop(musicInfo.getPicUrl(),holder.mItemIvIcon);
        // Checked state is rebuilt from mCheckList on every bind, so a recycled row never keeps a
        // stale check.
        holder.mItemCbLike.setChecked(mCheckList.contains(musicInfo));

        // The tap flips only the widget and tells the listener; mCheckList is not changed here, so
        // the state survives a rebind only if the caller feeds it back through setCheckList.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMusicItemInterface != null) {
                    holder.mItemCbLike.setChecked(!holder.mItemCbLike.isChecked());
                    onMusicItemInterface.onItemClick(musicInfo,holder.mItemCbLike.isChecked());
                }
            }
        });
    }

    public void updateItem(List<MusicInfo> mMusicList) {
        this.mMusicList.clear();
        this.mMusicList.addAll(mMusicList);
        notifyDataSetChanged();
    }

    /**
     * No notify call, so rows already drawn keep their old checks until the next redraw, such as
     * the one updateItem triggers.
     */
    public void setCheckList(List<MusicInfo> list) {
        mCheckList.clear();
        this.mCheckList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return mMusicList.size();
    }

    /**
     * Caches the row's views; mLlLike is looked up but not used in binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLlLike;
        private TextView mItemTvTitle;
        private CircleRotateImageView mItemIvIcon;
        private TextView mItemTvSinger;
        private CheckBox mItemCbLike;

        public ViewHolder(View view) {
            super(view);
            mLlLike = (LinearLayout) view.findViewById(R.id.item_timing_music_ll_like);
            mItemTvTitle = (TextView) view.findViewById(R.id.item_timing_music_tv_title);
            mItemIvIcon = (CircleRotateImageView) view.findViewById(R.id.item_timing_music_iv_album);
            mItemTvSinger = (TextView) view.findViewById(R.id.item_timing_music_tv_singer);
            mItemCbLike = (CheckBox) view.findViewById(R.id.item_timing_music_iv_like);

        }
    }

    public void setListener(OnMusicItemInterface onMusicItemInterface) {
        this.onMusicItemInterface = onMusicItemInterface;
    }

    /**
     * Reports the tapped track and whether its checkbox is now checked.
     */
    public interface OnMusicItemInterface {
        void onItemClick(MusicInfo info,boolean isSelected);
    }

}
