/*
 * Lists one singer's songs, marks the playing song with a red title, and lets the user toggle a
 * song's collected state. The playing song is tracked twice: musicId holds its id and playIndex
 * holds its row. The private updateSelectMusic(int) moves them together and repaints only the old
 * and new rows with "pause" and "play" payloads instead of rebinding them. Rows arrive through
 * updateItem (append) or updateItemByClear (replace), and taps and like toggles go out through the
 * nested OnItemClickInterface. updateSelectMusic() resyncs the highlight with the id that
 * FunctionUtils reports.
 */
package com.jaldevex.phone.client.release.view.migu.singer.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ViewClickUtils;
import com.jaldevex.phone.client.view.CircleRotateImageView;

import java.util.ArrayList;
import java.util.List;

public class SingerMusicAdapter extends RecyclerView.Adapter<SingerMusicAdapter.ViewHolder> {

    private List<MusicInfo> musicInfos = new ArrayList<>();
    private OnItemClickInterface onItemClickInterface;
    /**
     * Id of the highlighted song, read from FunctionUtils at construction and compared with each
     * row's id during a full bind.
     */
    private String musicId;
    /**
     * Adapter position of the red row, or -1 when none is known; it is set by binds, not directly
     * by updateSelectMusic(int).
     */
    private int playIndex = -1;


    public SingerMusicAdapter() {
        musicId = FunctionUtils.getInstance().getMusicId();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_singer_music_rv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind; otherwise only the title colour changes and the
        // picture is not reloaded. Only the first payload is read, and any value other than "play"
        // paints the title black.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String payload = payloads.get(0).toString();
            if (payload.equals("play")) {
                holder.mItemTvTitle.setTextColor(Color.RED);
                playIndex = position;
            } else {
                holder.mItemTvTitle.setTextColor(Color.BLACK);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MusicInfo musicInfo = musicInfos.get(position);
        CommonImageLoader.LoadImageCircleCrop(musicInfo.getPicUrl(), holder.mItemIvIcon);
        holder.mItemTvTitle.setText(musicInfo.getMusicName());
        // A null or empty singer name shows the fixed placeholder text instead.
        holder.mItemTvSinger.setText(musicInfo.getSingerName() == null || musicInfo.getSingerName().isEmpty() ? "<未知>" : musicInfo.getSingerName());
        // Collection state is a string flag: "1" shows the collected icon, and any other value
        // shows the plain one.
        holder.mIvLike.setImageResource(musicInfo.getIsCollection().equals("1") ? R.mipmap.btn_gzz : R.mipmap.btn_gz);
        // This full-bind check keeps the highlight right for rows that scroll back into view after
        // a payload-only update.
        if (musicInfo.getMusicId().equals(musicId)) {
            holder.mItemTvTitle.setTextColor(Color.RED);
            playIndex = position;
        } else {
            holder.mItemTvTitle.setTextColor(Color.BLACK);
        }

        holder.mLlLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // state is the value before the tap. Example: flag "1" gives state true, so the
                // icon switches to the plain one, the flag becomes "0", and onItemIconClick
                // receives the id with true. The local flag flips before the listener runs.
                boolean state = musicInfo.getIsCollection().equals("1");
                holder.mIvLike.setImageResource(state ? R.mipmap.btn_gz : R.mipmap.btn_gzz);
                musicInfo.setIsCollection(state ? "0" : "1");
                if (onItemClickInterface != null) {
                    onItemClickInterface.onItemIconClick(musicInfo.getMusicId(), state);
                }
            }
        });
        // The row tap listener is attached only if setOnItemClickInterface was called before this
        // bind.
        if (onItemClickInterface != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }
                    // musicId is set first, so later full binds of any row agree with the new
                    // highlight.
                    musicId = musicInfo.getMusicId();
                    updateSelectMusic(position);
                    onItemClickInterface.onItemViewClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return musicInfos.size();
    }

    /**
     * Appends to the list instead of replacing it.
     */
    public void updateItem(List<MusicInfo> musicInfos) {
        this.musicInfos.addAll(musicInfos);
        // The start index is the old count. Example: 10 rows plus 5 new ones give getItemCount 15,
        // so rows 10 to 14 are announced as inserted.
        notifyItemRangeInserted(getItemCount() - musicInfos.size(), musicInfos.size());
    }


    /**
     * Returns true only when the id from FunctionUtils differs from musicId and no listed song has
     * it; in that case the highlight is cleared. An unchanged id returns false with no repaint,
     * and a found id moves the highlight and also returns false.
     */
    public boolean updateSelectMusic() {
        String nMusicId = FunctionUtils.getInstance().getMusicId();

        if (musicId.equals(nMusicId)) {
            return false;
        } else {
            for (int i = 0; i < musicInfos.size(); i++) {
                if (musicInfos.get(i).getMusicId().equals(nMusicId)) {
                    musicId = nMusicId;
                    updateSelectMusic(i);
                    return false;
                }
            }
        }
        musicId = "";
        updateSelectMusic(-1);
        return true;
    }

    private void updateSelectMusic(int index) {
        if (playIndex == index) {
            return;
        }
        // The old row gets "pause", which paints it black through the payload bind.
        if (playIndex != -1)
            notifyItemChanged(playIndex, "pause");
        // For -1, playIndex is cleared here; for a real index, it is set when the "play" payload
        // bind runs on that row.
        if (index == -1)
            playIndex = -1;
        else
            notifyItemChanged(index, "play");
    }

    public List<MusicInfo> getData() {
        return musicInfos;
    }


    public void updateItemByClear(List<MusicInfo> musicInfos) {
        // playIndex is reset because positions from the old list mean nothing in the new one.
        // musicId is kept, so the full rebind re-highlights the same song if it is present.
        playIndex = -1;
        this.musicInfos.clear();
        this.musicInfos.addAll(musicInfos);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mItemTvTitle;
        private CircleRotateImageView mItemIvIcon;
        private TextView mItemTvSinger;
        private LinearLayout mLlLike;
        private ImageView mIvLike;

        public ViewHolder(View view) {
            super(view);
            mLlLike = (LinearLayout) view.findViewById(R.id.item_album_music_ll_like);
            mItemTvTitle = (TextView) view.findViewById(R.id.item_album_music_tv_title);
            mItemIvIcon = (CircleRotateImageView) view.findViewById(R.id.item_album_music_iv_album);
            mItemTvSinger = (TextView) view.findViewById(R.id.item_album_music_tv_singer);
            mIvLike = (ImageView) view.findViewById(R.id.item_singer_music_like);
        }
    }

    public void setOnItemClickInterface(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

    public interface OnItemClickInterface {
        public void onItemViewClick(int position);

        /**
         * cz is the collected state before the tap, true if the song was collected.
         */
        public void onItemIconClick(String musicId, boolean cz);
    }
}
