/*
 * Turns several kinds of media lists (playlist sheets, albums, tracks and radio stations) into one
 * shared list of SheetAdapterModel rows, each shown as an image with a title. Every update method
 * converts its input into models and then calls notifyDataSetChanged; a type or size flag decides
 * whether the list is cleared first and whether it is capped at three rows. Once track data is in
 * mMusicList, the row whose music id matches musicId, taken from FunctionUtils, is drawn red.
 * Clicks and updateSelectMusic() move that highlight through partial "play"/"pause" payload
 * refreshes, and playIndex records the highlighted row. Item clicks go to the registered listener
 * by position.
 */
package com.jaldevex.phone.client.release.view.media.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MiguAppPlayListItem;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.migu.RadioModel;
import com.jaldevex.phone.client.release.model.migu.SheetAdapterModel;
import com.jaldevex.phone.client.release.model.qq.RadioListModel;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.ViewHolder> {

    private OnSheetItemClickListener onSheetItemClickListener;
    /**
     * Position of the row currently drawn as playing, or -1 when no row is highlighted.
     */
    private int playIndex = -1;
    private List<SheetAdapterModel> mSheetAdapterModel = new ArrayList<>();
    /**
     * Zero loads images with transition, any other value crops them to a circle; only
     * updateItemByAlbum sets it, and the value 1 also limits getItemCount to three rows or none.
     */
    private int mUIType = 0;
    /**
     * Id of the highlighted track; updateSelectMusic() compares it with the current id held by
     * FunctionUtils to detect a change.
     */
    private String musicId = FunctionUtils.getInstance().getMusicId();
    /**
     * Tracks matched to rows by position; onBindViewHolder indexes it with the row position, so
     * once it is non-empty it needs at least as many entries as there are displayed rows.
     */
    private List<MusicInfo> mMusicList = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_migu_album_lv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full bind. A "play" payload from updateSelectMusic turns the title
        // red and records the row, and any other payload such as "pause" turns it black, leaving
        // the image untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            //局部刷新标题颜色
            if (payloads.get(0).toString().equals("play")) {
                holder.mItemTvTitle.setTextColor(Color.RED);
                playIndex = position;
            } else {
                holder.mItemTvTitle.setTextColor(Color.BLACK);
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        SheetAdapterModel sheetAdapterModel = mSheetAdapterModel.get(position);
        if (mUIType == 0) {
            CommonImageLoader.LoadImageWithTrans(sheetAdapterModel.getPicUrl(), holder.mItemIvIcon);
        } else {
            CommonImageLoader.LoadImageCircleCrop(sheetAdapterModel.getPicUrl(), holder.mItemIvIcon);
        }

        holder.mItemTvTitle.setText(sheetAdapterModel.getTitle());
        // The highlight is applied only after track data has been loaded; with an empty mMusicList
        // the title color is not set here.
        if (mMusicList.size() > 0) {
            if (mMusicList.get(position).getMusicId().equals(musicId)) {
                holder.mItemTvTitle.setTextColor(Color.RED);
                playIndex = position;
            } else {
                holder.mItemTvTitle.setTextColor(Color.BLACK);
            }
        }

        // Handlers are attached only when a listener was set before this bind.
        if (onSheetItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are dropped before the listener is notified.
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }
                    // The position is the one captured when the row was bound.
                    onSheetItemClickListener.onSheetItemClick(position);
                    // For track rows the tapped track becomes musicId and the highlight moves to
                    // it.
                    if (mMusicList.size() > 0) {
                        musicId = mMusicList.get(position).getMusicId();
                        updateSelectMusic(position);
                    }
                }
            });
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The icon is dimmed while pressed and restored on up or cancel; returning
                    // false leaves the event unconsumed so the click listener still fires.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            holder.mItemIvIcon.setAlpha(0.5f);
                            break;

                        case MotionEvent.ACTION_UP:
                            //没有加break语句
                        case MotionEvent.ACTION_CANCEL:
                            holder.mItemIvIcon.setAlpha(1.0f);
                            break;

                    }
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With mUIType 1 exactly three rows show when there are at least three models, otherwise
        // none; for example, two models give 0 and five give 3. Any other mode shows every model.
        return mUIType == 1 ?
                (mSheetAdapterModel.size() >= 3 ? 3 : 0) :
                mSheetAdapterModel.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mItemIvIcon;
        private TextView mItemTvTitle;

        public ViewHolder(View view) {
            super(view);
            mItemIvIcon = (ImageView) view.findViewById(R.id.item_migu_album_iv_pic);
            mItemTvTitle = (TextView) view.findViewById(R.id.item_migu_album_tv_title);
        }
    }

    /**
     * The raw source lists are kept next to the models so callers can fetch the original objects
     * through the getters below; they stay null until the first matching update call.
     */
    private List<MiguSheetMusicInfo> miguSheetMusicInfos;
    private List<AlbumMusicResult> albumMusicResults;

    public List<MiguSheetMusicInfo> getMiguSheetMusicInfos() {
        return miguSheetMusicInfos;
    }

    public List<AlbumMusicResult> getAlbumMusicResults() {
        return albumMusicResults;
    }

    /**
     * With type 1 the old content is replaced and at most three playlists become rows, because the
     * size check runs after the clear; ten inputs give three models, while miguSheetMusicInfos
     * still keeps all ten. Other types append every item.
     */
    public void updateItem(List<MiguSheetMusicInfo> miguSheetMusicInfos, int type) {
        if (this.miguSheetMusicInfos == null) {
            this.miguSheetMusicInfos = new ArrayList<>();
        }
        if (type == 1) {
            this.miguSheetMusicInfos.clear();
            mSheetAdapterModel.clear();
        }
        this.miguSheetMusicInfos.addAll(miguSheetMusicInfos);
        for (int i = 0; i < miguSheetMusicInfos.size(); i++) {
            SheetAdapterModel sheetAdapterModel = new SheetAdapterModel();

            MiguAppPlayListItem miguAppPlayListItem = miguSheetMusicInfos.get(i).getPlaylist();

            sheetAdapterModel.setId(miguAppPlayListItem.getPlayListId());
            sheetAdapterModel.setPicUrl(miguAppPlayListItem.getImage());
            sheetAdapterModel.setTitle(miguAppPlayListItem.getPlayListName());
            mSheetAdapterModel.add(sheetAdapterModel);
            if (type == 1 && mSheetAdapterModel.size() == 3) {
                break;
            }
        }
        // The whole list is notified, so added and replaced rows redraw.
        notifyDataSetChanged();
    }


    /**
     * Stores type as mUIType, so type 1 also switches images to circle crop and caps the visible
     * rows at three, although every album is still added as a model.
     */
    public void updateItemByAlbum(List<AlbumMusicResult> albumMusicResults, int type) {
        this.mUIType = type;
        if (this.albumMusicResults == null) {
            this.albumMusicResults = new ArrayList<>();
        }
        if (type == 1) {
            this.albumMusicResults.clear();
            mSheetAdapterModel.clear();
        }
        this.albumMusicResults.addAll(albumMusicResults);
        for (int i = 0; i < albumMusicResults.size(); i++) {
            SheetAdapterModel sheetAdapterModel = new SheetAdapterModel();
            AlbumMusicResult albumMusicResult = albumMusicResults.get(i);
            sheetAdapterModel.setTitle(albumMusicResult.getAlbumName());
            sheetAdapterModel.setPicUrl(albumMusicResult.getAlbumPicDir());
            sheetAdapterModel.setId(albumMusicResult.getAlbumId());
            mSheetAdapterModel.add(sheetAdapterModel);
        }
        notifyDataSetChanged();
    }

    /**
     * A size of 3 replaces the content. Models are built for at most min(size, musicInfos.size())
     * tracks, so a size of 3 with two tracks gives two rows.
     */
    public void updateItemByMusicInfo(List<MusicInfo> musicInfos, int size) {
        if (size == 3) {
            mSheetAdapterModel.clear();
            mMusicList.clear();
        }
        for (int i = 0; i < size; i++) {
            if (i >= musicInfos.size()) {
                break;
            }
            SheetAdapterModel sheetAdapterModel = new SheetAdapterModel();
            MusicInfo musicInfo = musicInfos.get(i);
            sheetAdapterModel.setId(musicInfo.getMusicId());
            sheetAdapterModel.setPicUrl(musicInfo.getPicUrl());
            sheetAdapterModel.setTitle(musicInfo.getMusicName());
            mSheetAdapterModel.add(sheetAdapterModel);
        }
        // The full input is appended to mMusicList even when fewer models were built. mMusicList
        // is cleared here only when size is 3, so other repeated calls make it grow.
        musicId = FunctionUtils.getInstance().getMusicId();
        mMusicList.addAll(musicInfos);
        notifyDataSetChanged();
    }

    public List<MusicInfo> getMusicList() {
        return mMusicList;
    }

    /**
     * Returns true only when the current id matches no track in mMusicList, which clears musicId
     * and the highlight. It returns false when the id is unchanged or when a matching row was
     * found and highlighted.
     */
    public boolean updateSelectMusic() {
        String id = FunctionUtils.getInstance().getMusicId();
        if (musicId.equals(id)) {
            return false;
        } else {
            for (int i = 0; i < mMusicList.size(); i++) {
                if (mMusicList.get(i).getMusicId().equals(id)) {
                    musicId = id;
                    updateSelectMusic(i);
                    return false;
                }
            }
        }
        musicId = "";
        updateSelectMusic(-1);
        return true;
    }


    /**
     * The old row gets a "pause" refresh and the new row a "play" refresh. playIndex changes to
     * the new row only when that payload bind runs, and it resets to -1 here when index is -1 or
     * beyond the visible rows.
     */
    private void updateSelectMusic(int index) {
        if (playIndex == index) {
            return;
        }
        if (playIndex != -1 && playIndex < getItemCount()) {
            notifyItemChanged(playIndex, "pause");
        }

        if (index != -1 && index < getItemCount()) {
            notifyItemChanged(index, "play");
        } else {
            playIndex = -1;
        }
    }

    /**
     * Appends without clearing; the numeric radio id becomes a string by concatenation.
     */
    public void updateItemQQRadio(List<RadioListModel.PayloadBean.RadioGroupInfosBean.RadioInfosBean> radioInfosBeans) {
        for (int i = 0; i < radioInfosBeans.size(); i++) {
            RadioListModel.PayloadBean.RadioGroupInfosBean.RadioInfosBean radiosBean = radioInfosBeans.get(i);
            SheetAdapterModel sheetAdapterModel = new SheetAdapterModel();
            sheetAdapterModel.setTitle(radiosBean.getRadioName());
            sheetAdapterModel.setPicUrl(radiosBean.getRadioPic());
            sheetAdapterModel.setId(radiosBean.getRadioId() + "");
            mSheetAdapterModel.add(sheetAdapterModel);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, like the method above.
     */
    public void updateItemByRadio(List<RadioModel.RadiosBean> radiosBeans) {
        for (int i = 0; i < radiosBeans.size(); i++) {
            RadioModel.RadiosBean radiosBean = radiosBeans.get(i);
            SheetAdapterModel sheetAdapterModel = new SheetAdapterModel();
            sheetAdapterModel.setTitle(radiosBean.getRadioName());
            sheetAdapterModel.setPicUrl(radiosBean.getRadioPic());
            sheetAdapterModel.setId(radiosBean.getRadioId());
            mSheetAdapterModel.add(sheetAdapterModel);
        }
        notifyDataSetChanged();
    }

    public void setOnSheetItemClickListener(OnSheetItemClickListener onSheetItemClickListener) {
        this.onSheetItemClickListener = onSheetItemClickListener;
    }

    /**
     * Receives the row's adapter position.
     */
    public interface OnSheetItemClickListener {
        void onSheetItemClick(int position);
    }
}
