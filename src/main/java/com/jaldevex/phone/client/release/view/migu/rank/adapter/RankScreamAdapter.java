/*
 * Shows chart cards, each with a title, a cover image and up to three leading songs, and reports
 * the tapped card's title. Outside isQQ mode there are always three cards with fixed titles, whose
 * songs arrive later through updateItem, one list per card. In isQQ mode the cards come from the
 * first group passed to updateQQItem. The title shown on a card is the value given to the click
 * listener, so it has to be a name the listener can resolve.
 */
package com.jaldevex.phone.client.release.view.migu.rank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.qq.RankListModel;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

import java.util.ArrayList;
import java.util.List;

public class RankScreamAdapter extends RecyclerView.Adapter<RankScreamAdapter.ViewHolder> {
    private OnScreamItemClickListener onScreamItemClickListener;

    /**
     * Card titles by position: indexes 0, 1 and 2 pair with mNewMusicList, mHotMusicList and
     * mOriMusicList and with RANK_NEW, RANK_HOT and RANK_ORI in updateItem. The same strings are
     * the column names RankActivity matches.
     */
    private String[] name = {
            "尖叫新歌榜",
            "尖叫热歌榜",
            "尖叫原创榜"
    };

    private List<MusicInfo> mNewMusicList = new ArrayList<>();
    private List<MusicInfo> mHotMusicList = new ArrayList<>();
    private List<MusicInfo> mOriMusicList = new ArrayList<>();

    /**
     * Null until updateQQItem gets a non-empty list, which keeps the isQQ item count at 0.
     */
    private List<RankListModel.PayloadBean.GroupListBean.GroupTopListBean> groupTopListBeanList;

    /**
     * Only the first group's charts are used and later groups are ignored. An empty list returns
     * without changing the current data or notifying.
     */
    public void updateQQItem(List<RankListModel.PayloadBean.GroupListBean> groupListBeanList){
        if(groupListBeanList.size() <= 0){
            return;
        }else {
            groupTopListBeanList = groupListBeanList.get(0).getGroupTopList();
            notifyDataSetChanged();
        }
    }

    @Override
    public RankScreamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rank_album_rv, parent, false);
        RankScreamAdapter.ViewHolder holder = new RankScreamAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RankScreamAdapter.ViewHolder holder, final int position) {
        // Each card uses its chart's header picture and the first three entries of its song list;
        // entries past index 2 fall through the switch.
        if(FunctionUtils.getInstance().isQQ()){
            RankListModel.PayloadBean.GroupListBean.GroupTopListBean groupTopListBean =
                    groupTopListBeanList.get(position);
            holder.mTvTopName.setText(groupTopListBean.getTopName());
            CommonImageLoader.LoadImageWithTrans(groupTopListBean.getTopHeaderPic(),holder.mIvSongPic);
            List<RankListModel.PayloadBean.GroupListBean.GroupTopListBean.SongInfosBean> songInfosBeans =
                    groupTopListBean.getSongInfos();
            for (int i = 0;i < songInfosBeans.size();i ++){
                RankListModel.PayloadBean.GroupListBean.GroupTopListBean.SongInfosBean musicInfo =
                        songInfosBeans.get(i);
                switch (i){
                    case 0:
                        holder.mTvOneSongName.setText("1." + musicInfo.getSongName() + " - " + musicInfo.getSingerName());
                        break;
                    case 1:
                        holder.mTvTwoSongName.setText("2." + musicInfo.getSongName() + " - " + musicInfo.getSingerName());
                        break;
                    case 2:
                        holder.mTvThereSongName.setText("3." + musicInfo.getSongName() + " - " + musicInfo.getSingerName());
                        break;
                }
            }
        }else {
            // The cover is the first song's picture from this card's list, so the image stays
            // unset until its songs arrive. Example: with mHotMusicList holding five songs, card 1
            // gets lines "1." to "3." for the first three and loads the first song's picUrl.
            holder.mTvTopName.setText(name[position]);

            // The matching list is copied into one local list so the loop below is the same for
            // all three cards.
            List<MusicInfo> musicInfoList = new ArrayList<>();
            switch (position) {
                case 0:
                    if (mNewMusicList.size() > 0) {
                        musicInfoList.addAll(mNewMusicList);
                        CommonImageLoader.LoadImageWithTrans(mNewMusicList.get(0).getPicUrl(), holder.mIvSongPic);
                    }
                    break;
                case 1:
                    if (mHotMusicList.size() > 0) {
                        musicInfoList.addAll(mHotMusicList);
                        CommonImageLoader.LoadImageWithTrans(mHotMusicList.get(0).getPicUrl(), holder.mIvSongPic);
                    }
                    break;
                case 2:
                    if (mOriMusicList.size() > 0) {
                        musicInfoList.addAll(mOriMusicList);
                        CommonImageLoader.LoadImageWithTrans(mOriMusicList.get(0).getPicUrl(), holder.mIvSongPic);
                    }
                    break;
            }

            if (musicInfoList.size() > 0) {
                for (int i = 0; i < musicInfoList.size(); i++) {
                    MusicInfo musicInfo = musicInfoList.get(i);
                    switch (i) {
                        case 0:
                            holder.mTvOneSongName.setText("1." + musicInfo.getMusicName() + " - " + musicInfo.getSingerName());
                            break;
                        case 1:
                            holder.mTvTwoSongName.setText("2." + musicInfo.getMusicName() + " - " + musicInfo.getSingerName());
                            break;
                        case 2:
                            holder.mTvThereSongName.setText("3." + musicInfo.getMusicName() + " - " + musicInfo.getSingerName());
                            break;
                    }
                }
            }
        }

        // The click reads the title text currently on the card rather than the position, so it
        // reports whatever name was last bound.
        if (onScreamItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScreamItemClickListener.onScreamItemClick(holder.mTvTopName.getText().toString());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int size;
        if(FunctionUtils.getInstance().isQQ()){
            // In isQQ mode the count follows the stored chart list, and it is 0 before
            // updateQQItem has data.
            size = groupTopListBeanList == null ? 0:groupTopListBeanList.size();
        }else {
            size = name.length;
        }
        return size;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTopName;
        private TextView mTvOneSongName;
        private TextView mTvTwoSongName;
        private TextView mTvThereSongName;
        private ImageView mIvSongPic;

        public ViewHolder(View view) {
            super(view);
            mTvTopName = (TextView) view.findViewById(R.id.item_rank_tv_top_name);
            mTvOneSongName = (TextView) view.findViewById(R.id.item_rank_album_music_tv_title_one);
            mTvTwoSongName = (TextView) view.findViewById(R.id.item_rank_album_music_tv_title_two);
            mTvThereSongName = (TextView) view.findViewById(R.id.item_rank_album_music_tv_title_there);
            mIvSongPic = (ImageView) view.findViewById(R.id.item_rank_iv_top_icon);
        }
    }

    /**
     * Appends rather than replaces, so a second result for the same type adds to that card's list,
     * and only that card is rebound. Example: RANK_HOT with 10 songs grows mHotMusicList by 10 and
     * rebinds row 1. Other types are ignored.
     */
    public void updateItem(List<MusicInfo> musicInfos,MiguTypeEnum typeEnum) {
        switch (typeEnum){
            case RANK_NEW:
                mNewMusicList.addAll(musicInfos);
                notifyItemChanged(0);
                break;
            case RANK_HOT:
                mHotMusicList.addAll(musicInfos);
                notifyItemChanged(1);
                break;
            case RANK_ORI:
                mOriMusicList.addAll(musicInfos);
                notifyItemChanged(2);
                break;
            default:
                break;
        }

    }

    public void setOnScreamItemClickListener(OnScreamItemClickListener onScreamItemClickListener) {
        this.onScreamItemClickListener = onScreamItemClickListener;
    }

    public interface OnScreamItemClickListener {
        void onScreamItemClick(String name);
    }
}
