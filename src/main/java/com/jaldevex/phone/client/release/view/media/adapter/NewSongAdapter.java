/*
 * Shows songs as rows of cover, title and singer, and paints the playing song's title red.
 * Incoming songs are copied into an internal list, while musicId caches the playing id and
 * playIndex the red row. A tap, or an outside call to updateSelectMusic, moves the highlight
 * through partial notifyItemChanged calls carrying "play" or "pause". The payload bind turns these
 * into red or black without reloading the row. With type 0, at most the first three songs are
 * shown.
 */
package com.jaldevex.phone.client.release.view.media.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ViewClickUtils;
import com.jaldevex.phone.client.release.view.dialog.BottomMusicInfoDialog;

import java.util.ArrayList;
import java.util.List;

public class NewSongAdapter extends RecyclerView.Adapter<NewSongAdapter.ViewHolder> {

    private List<MusicInfo> musicInfos;
    private Context context;

    private OnItemClickInterface onItemClickInterface;

    /**
     * 0 caps the visible count at three; any other value shows the whole list.
     */
    private int updateType;

    /**
     * Id of the song drawn as playing, reloaded from FunctionUtils at construction and on each
     * data load; empty when the playing song is not in this list.
     */
    private String musicId;

    private BottomMusicInfoDialog bottomMusicInfoDialog;

    /**
     * Adapter position of the red row, or -1. It is set when a row actually binds red, not when
     * the change is requested.
     */
    private int playIndex = -1;


    public NewSongAdapter(Context context, int type) {
        this.context = context;
        musicInfos = new ArrayList<>();
        this.updateType = type;
        musicId = FunctionUtils.getInstance().getMusicId();
        bottomMusicInfoDialog = new BottomMusicInfoDialog(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_migu_main_music_rv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A "play" payload paints the title red and records the position. Any other payload, such
        // as "pause", paints it black and leaves the cover and texts untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String falg = payloads.get(0).toString();
            if (falg.equals("play")) {
                //设置选中颜色
                holder.mItemTvTitle.setTextColor(Color.RED);
                playIndex = position;
            } else {
                //重置默认颜色
                holder.mItemTvTitle.setTextColor(Color.BLACK);
            }
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MusicInfo musicInfo = musicInfos.get(position);
        CommonImageLoader.LoadImageWithTrans(musicInfo.getPicUrl(), holder.mItemIvIcon);
        holder.mItemTvTitle.setText(musicInfo.getMusicName());
        holder.mItemTvSinger.setText(musicInfo.getSingerName());
        // The colour is set in both branches because a recycled holder keeps the previous row's
        // colour.
        if (musicInfo.getMusicId().equals(musicId)) {
            holder.mItemTvTitle.setTextColor(Color.RED);
            playIndex = position;
        } else {
            holder.mItemTvTitle.setTextColor(Color.BLACK);
        }
        holder.mItemIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In QQ mode the dialog gets the whole MusicInfo; otherwise it gets only the song
                // id.
                if (FunctionUtils.getInstance().isQQ()) {
                    bottomMusicInfoDialog.showDialog(musicInfo);
                } else {
                    bottomMusicInfoDialog.showDialog(musicInfo.getMusicId());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击过快
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                // Without a listener a tap does nothing, not even a highlight. The position is the
                // one captured at bind time.
                if (onItemClickInterface != null) {
                    onItemClickInterface.onItemClick(position);
                    musicId = musicInfo.getMusicId();
                    updateSelectMusic(position);
                }
            }
        });
    }

    public List<MusicInfo> getData() {
        return musicInfos;
    }

    /**
     * Returns true only when the playing song is absent from this list, after clearing the
     * highlight; an unchanged id or a match returns false. Example: cached id A at row 0 and now B
     * playing at row 2: the cache becomes B, row 0 gets "pause" and row 2 gets "play".
     */
    public boolean updateSelectMusic() {
        String musicID = FunctionUtils.getInstance().getMusicId();
        // 如果id没变，就不用更新ui了
        if (musicId.equals(musicID)) {
            return false;
        }
        int size = musicInfos.size();
        for (int i = 0; i < size; i++) {
            if (musicInfos.get(i).getMusicId().equals(musicID)) {
                musicId = musicID;
                updateSelectMusic(i);
                return false;
            }
        }
        musicId = "";
        updateSelectMusic(-1);
        return true;
    }

    /**
     * The old row is unmarked before the new one is marked. For -1, playIndex is cleared here;
     * otherwise it updates when the "play" payload binds.
     */
    private void updateSelectMusic(int position) {
        if (playIndex == position) {
            return;
        }
        if (playIndex != -1) {
            notifyItemChanged(playIndex, "pause");
        }
        if (position == -1) {
            playIndex = -1;
        } else {
            notifyItemChanged(position, "play");
        }

    }

    @Override
    public int getItemCount() {
        if (updateType == 0) {
            // Example: five songs show three, and two songs show two.
            return musicInfos.size() == 0 ? 0 : Math.min(musicInfos.size(), 3);
        }
        return musicInfos.size();
    }

    /**
     * Both loaders reload the cached id first so the next full bind colours the right row; this
     * one replaces the contents, while updateItem appends.
     */
    public void updateItemByClear(List<MusicInfo> musicInfos) {
        musicId = FunctionUtils.getInstance().getMusicId();
        this.musicInfos.clear();
        this.musicInfos.addAll(musicInfos);
        notifyDataSetChanged();
    }

    public void updateItem(List<MusicInfo> musicInfos) {
        musicId = FunctionUtils.getInstance().getMusicId();
        this.musicInfos.addAll(musicInfos);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mItemTvTitle;
        private ImageView mItemIvIcon;
        private TextView mItemTvSinger;
        private ImageView mItemIvMore;

        public ViewHolder(View view) {
            super(view);
            mItemTvTitle = view.findViewById(R.id.item_migu_music_tv_title);
            mItemIvIcon = view.findViewById(R.id.item_migu_music_iv_icon);
            mItemTvSinger = view.findViewById(R.id.item_migu_music_tv_singer);
            mItemIvMore = view.findViewById(R.id.item_migu_music_iv_play);
        }
    }

    public void setListener(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }
}
