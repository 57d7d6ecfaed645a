/*
 * Adapter for song search rows that keeps two lists, SongNewVoiceBox results and MusicInfo
 * results, and picks one on every bind and count through FunctionUtils.isQQ(). A tapped row
 * becomes the play index and is drawn with a red title while the others are black. The update
 * methods either append a page and announce only the new range, or replace the list, reset the
 * play index and refresh everything.
 */
package com.jaldevex.phone.client.release.view.migu.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchMusicAdapter extends RecyclerView.Adapter<SearchMusicAdapter.ViewHolder> {

    private List<SongNewVoiceBox> songNewVoiceBoxes = new ArrayList<>();
    private List<MusicInfo> musicInfoList = new ArrayList<>();

    private OnItemClickInterface onItemClickInterface;
    /**
     * Position of the highlighted row, or -1 for none; kept across appends, reset whenever a list
     * is replaced.
     */
    private int playIndex ;

    public SearchMusicAdapter(){
        playIndex = -1 ;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_music, parent, false);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(FunctionUtils.getInstance().isQQ()) {
            MusicInfo musicInfo = musicInfoList.get(position);

            holder.mTvTitle.setText(musicInfo.getMusicName());
            holder.mTvSinger.setText(musicInfo.getSingerName());
        }else {
            SongNewVoiceBox songNewVoiceBox = songNewVoiceBoxes.get(position);

            // Songs without singers show a fixed placeholder text instead.
            holder.mTvSinger.setText(songNewVoiceBox.getSingers().length > 0 ? songNewVoiceBox.getSingers()[0].getName() : "<未知>");
            holder.mTvTitle.setText(songNewVoiceBox.getName());
        }

        if (playIndex == position) {
            holder.mTvTitle.setTextColor(0xFFFF0000);
        } else {
            holder.mTvTitle.setTextColor(0xFF000000);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                if (onItemClickInterface != null) {
                    // The whole list is refreshed so the previously highlighted row goes back to
                    // black before the host is told of the tap; nothing happens without a
                    // listener.
                    playIndex = position ;
                    notifyDataSetChanged();
                    onItemClickInterface.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the current mode, so each append relies on the mode matching the list
        // that was extended.
        return (FunctionUtils.getInstance().isQQ() ? musicInfoList : songNewVoiceBoxes).size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle, mTvSinger;
        ImageView mIvPlay;

        public ViewHolder(@NonNull View view) {
            super(view);
            mTvSinger = (TextView) view.findViewById(R.id.item_search_music_tv_singer) ;
            mTvTitle = (TextView) view.findViewById(R.id.item_search_music_tv_name) ;
            mIvPlay = (ImageView) view.findViewById(R.id.item_search_music_iv_play_icon) ;
        }
    }

    public void updateItem(List<SongNewVoiceBox> songNewVoiceBoxes) {
        this.songNewVoiceBoxes.addAll(songNewVoiceBoxes);

        // The start is the new count minus the added size. Example: 30 songs plus 10 gives 40, so
        // 10 rows are inserted from position 30.
        notifyItemRangeInserted(getItemCount() - songNewVoiceBoxes.size(), songNewVoiceBoxes.size());
    }

    public void updateItemByClear(List<SongNewVoiceBox> songNewVoiceBoxes){
        playIndex = -1 ;
        this.songNewVoiceBoxes.clear();
        this.songNewVoiceBoxes.addAll(songNewVoiceBoxes);

        notifyDataSetChanged();
    }

    public void updateItemByQQ(List<MusicInfo> musicInfos ,boolean needClear) {
        if(needClear) {
            playIndex = -1 ;
            this.musicInfoList.clear();
            this.musicInfoList.addAll(musicInfos);

            notifyDataSetChanged();
        }else {
            this.musicInfoList.addAll(musicInfos);

            notifyItemRangeInserted(getItemCount() - musicInfos.size(), musicInfos.size());
        }
    }

    /**
     * Reads only the QQ list; getData returns the SongNewVoiceBox list field itself.
     */
    public MusicInfo getMusicInfo(int position){
        return musicInfoList.get(position) ;
    }

    public List<SongNewVoiceBox> getData() {
        return songNewVoiceBoxes ;
    }

    public void setListener(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }
}
