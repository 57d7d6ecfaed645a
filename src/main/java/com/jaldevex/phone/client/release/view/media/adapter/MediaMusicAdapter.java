/*
 * Builds a fixed seven-row music screen in which each row pairs a title bar with a nested list.
 * Row indices map one-to-one to content kinds: 0 playlist sheets, 1 new songs, 2 new albums, 3 to
 * 5 three-column grids, and 6 a song list. Callers push data through updateItem, which stores the
 * list for its kind and refreshes only that row. The rebind then wires a long-lived child adapter
 * into the row's nested RecyclerView. Taps in the children flow back to OnTitleClickListener,
 * either directly or through playMusicByListOrIndex, and updateMusicItemSelection keeps the
 * playing-track highlight in step across the song rows.
 */
package com.jaldevex.phone.client.release.view.media.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.qq.RadioListModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.migu.rank.MaxRecyclerView;

import java.util.List;

public class MediaMusicAdapter extends RecyclerView.Adapter<MediaMusicAdapter.ViewHolder> {

    /**
     * Row titles are indexed by adapter position, and onBindViewHolder picks qq_title instead when
     * FunctionUtils reports QQ mode. Both arrays must therefore keep seven entries in the same row
     * order, and getItemCount takes its count from this array's length.
     */
    private String[] title = new String[]{"歌单推荐", "新歌速递", "新碟上架", "广场舞", "经典歌曲", "儿童推荐", "催眠音乐"};
    private String[] qq_title = new String[]{"官方歌单", "每日30首", "个性电台", "中国风", "经典音乐", "流行音乐", "轻音乐"};

    private List<MiguSheetMusicInfo> miguSheetMusicInfos;

    private List<AlbumMusicResult> albumMusicResults;

    /**
     * Filled only by updateItem with RADIO and read only by getRadioIdByName; no row displays it.
     */
    private List<RadioListModel.PayloadBean.RadioGroupInfosBean> radioGroupInfosBeanList;

    private Context context;
    /**
     * A fresh layout manager is built on every bind of its row. This avoids handing one manager to
     * a second RecyclerView, which RecyclerView rejects.
     */
    private GridLayoutManager mSheetManager;
    private LinearLayoutManager mNewSongManager;
    private GridLayoutManager mNewAlbumManager;
    private GridLayoutManager mSquareManager;
    private GridLayoutManager mClassManager;
    private GridLayoutManager mChildManager;
    private LinearLayoutManager mSleepManager;

    /**
     * Child adapters live as long as this adapter, so their data and highlight state survive
     * rebinds of the outer rows.
     */
    private SheetAdapter mSheetAdapter;
    private NewSongAdapter mNewSongAdapter;
    private SheetAdapter mNewAlbumAdapter;
    private SheetAdapter mSquareAdapter;
    private SheetAdapter mClassAdapter;
    private SheetAdapter mChildAdapter;
    private NewSongAdapter mSleepAdapter;

    /**
     * Each list is held by reference exactly as last passed to updateItem; while a list is null,
     * its row stays as inflated.
     */
    private List<MusicInfo> mNewSongMusicInfos;
    private List<MusicInfo> mSquareMusicInfos;
    private List<MusicInfo> mClassMusicInfos;
    private List<MusicInfo> mChildMusicInfos;
    private List<MusicInfo> mSleepMusicInfos;

    private OnTitleClickListener onTitleClickListener;

    private int mItemPosition = -2;

    /**
     * Child adapters are built up front so updateMusicItemSelection can reach all of them before
     * any data arrives. Type 0 makes each NewSongAdapter show at most three songs.
     */
    public MediaMusicAdapter(Context context) {
        this.context = context;
        mSheetAdapter = new SheetAdapter();
        mNewSongAdapter = new NewSongAdapter(context, 0);
        mNewAlbumAdapter = new SheetAdapter();
        mSquareAdapter = new SheetAdapter();
        mClassAdapter = new SheetAdapter();
        mChildAdapter = new SheetAdapter();
        mSleepAdapter = new NewSongAdapter(context, 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_music_rv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MediaMusicAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payload binds come from partial notifyItemChanged calls; with no payload the full bind
        // below runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String falg = payloads.get(0).toString();
            if (falg.equals("play")) {
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTvTitle.setText(FunctionUtils.getInstance().isQQ() ? qq_title[position] : title[position]);
        // The title listener is attached only if one is registered at bind time, so
        // setOnTitleItemClickListener must be called before rows bind. Taps are ignored while
        // FunctionUtils reports no device.
        if (onTitleClickListener != null) {
            holder.mRlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FunctionUtils.getInstance().hasDevice()) {
                        return;
                    }
                    onTitleClickListener.onTitleItemClick(position);
                }
            });
        }
        // Each case acts only once its list is non-null. It then shows the title bar, installs a
        // new layout manager and the row's child adapter, sets the tap route and loads the data.
        switch (position) {
            case 0:
                if (miguSheetMusicInfos != null) {
                    holder.mRlTitle.setVisibility(View.VISIBLE);
                    mSheetManager = new GridLayoutManager(context, 3);
                    holder.mRvMusic.setLayoutManager(mSheetManager);
                    holder.mRvMusic.setAdapter(mSheetAdapter);
                    // The inner position is the tapped index in the child list and shadows the row
                    // position; the chosen sheet object goes to the listener unchanged.
                    mSheetAdapter.setOnSheetItemClickListener(new SheetAdapter.OnSheetItemClickListener() {
                        @Override
                        public void onSheetItemClick(int position) {
                            onTitleClickListener.onChildItemClick(MiguTypeEnum.SHEET, miguSheetMusicInfos.get(position));
                        }
                    });
                    mSheetAdapter.updateItem(miguSheetMusicInfos, 1);
                }
                break;
            case 1:
                if (mNewSongMusicInfos != null) {
                    holder.mRlTitle.setVisibility(View.VISIBLE);
                    mNewSongManager = new LinearLayoutManager(context);
                    holder.mRvMusic.setLayoutManager(mNewSongManager);
                    holder.mRvMusic.setAdapter(mNewSongAdapter);
                    mNewSongAdapter.setListener(new OnItemClickInterface() {
                        @Override
                        public void onItemClick(int itemPosition) {
                            playMusicByListOrIndex(mNewSongMusicInfos, itemPosition, position);
                        }
                    });
                    // The child copies the elements into its own list, so later changes to
                    // mNewSongMusicInfos appear only when this row binds again.
                    mNewSongAdapter.updateItemByClear(mNewSongMusicInfos);
                }
                break;
            case 2:
                if (albumMusicResults != null) {
                    holder.mRlTitle.setVisibility(View.VISIBLE);
                    mNewAlbumManager = new GridLayoutManager(context, 3);
                    holder.mRvMusic.setLayoutManager(mNewAlbumManager);
                    holder.mRvMusic.setAdapter(mNewAlbumAdapter);
                    mNewAlbumAdapter.updateItemByAlbum(albumMusicResults, 1);
                    // The captured albumMusicResults is read at tap time, so a later updateItem
                    // with NEW_ALBUM changes which object a tap reports.
                    mNewAlbumAdapter.setOnSheetItemClickListener(new SheetAdapter.OnSheetItemClickListener() {
                        @Override
                        public void onSheetItemClick(int position) {
                            onTitleClickListener.onChildItemClick(MiguTypeEnum.NEW_ALBUM, albumMusicResults.get(position));
                        }
                    });
                }
                break;
            case 3:
                if (mSquareMusicInfos != null) {
                    holder.mRlTitle.setVisibility(View.VISIBLE);
                    mSquareManager = new GridLayoutManager(context, 3);
                    holder.mRvMusic.setLayoutManager(mSquareManager);
                    holder.mRvMusic.setAdapter(mSquareAdapter);
                    mSquareAdapter.updateItemByMusicInfo(mSquareMusicInfos, 3);
                    mSquareAdapter.setOnSheetItemClickListener(new SheetAdapter.OnSheetItemClickListener() {
                        @Override
                        public void onSheetItemClick(int itemPosition) {
                            playMusicByListOrIndex(mSquareMusicInfos, itemPosition, position);
                        }
                    });
                }
                break;
            case 4:
                if (mClassMusicInfos != null) {
                    holder.mRlTitle.setVisibility(View.VISIBLE);
                    mClassManager = new GridLayoutManager(context, 3);
                    holder.mRvMusic.setLayoutManager(mClassManager);
                    holder.mRvMusic.setAdapter(mClassAdapter);
                    mClassAdapter.updateItemByMusicInfo(mClassMusicInfos, 3);
                    mClassAdapter.setOnSheetItemClickListener(new SheetAdapter.OnSheetItemClickListener() {
                        @Override
                        public void onSheetItemClick(int itemPosition) {
                            playMusicByListOrIndex(mClassMusicInfos, itemPosition, position);
                        }
                    });

                }
                break;
            case 5:
                if (mChildMusicInfos != null) {
                    holder.mRlTitle.setVisibility(View.VISIBLE);
                    mChildManager = new GridLayoutManager(context, 3);
                    holder.mRvMusic.setLayoutManager(mChildManager);
                    holder.mRvMusic.setAdapter(mChildAdapter);
                    mChildAdapter.updateItemByMusicInfo(mChildMusicInfos, 3);
                    mChildAdapter.setOnSheetItemClickListener(new SheetAdapter.OnSheetItemClickListener() {
                        @Override
                        public void onSheetItemClick(int itemPosition) {
                            playMusicByListOrIndex(mChildMusicInfos, itemPosition, position);
                        }
                    });
                }
                break;
            case 6:
                if (mSleepMusicInfos != null) {
                    holder.mRlTitle.setVisibility(View.VISIBLE);
                    mSleepManager = new LinearLayoutManager(context);
                    holder.mRvMusic.setLayoutManager(mSleepManager);
                    holder.mRvMusic.setAdapter(mSleepAdapter);
                    mSleepAdapter.updateItemByClear(mSleepMusicInfos);
                    mSleepAdapter.setListener(new OnItemClickInterface() {
                        @Override
                        public void onItemClick(int itemPosition) {
                            playMusicByListOrIndex(mSleepMusicInfos, itemPosition, position);
                        }
                    });
                }
                break;
        }
    }

    /**
     * The tapped track is recorded in FunctionUtils before highlights refresh, because
     * NewSongAdapter.updateSelectMusic compares against the id FunctionUtils reports. The listener
     * then gets the whole list and the tapped index; for example, tapping the second song sends
     * (list, 1).
     */
    private void playMusicByListOrIndex(List<MusicInfo> musicInfos, int playIndex, int position) {
        FunctionUtils.getInstance().setMusicInfo(musicInfos.get(playIndex), FunctionUtils.getInstance().getmLinkIndex(), false);
        updateMusicItemSelection();
        onTitleClickListener.onChildMusicItemClickByList(musicInfos, playIndex);
    }

    public void resetPosition() {
        mItemPosition = -1;
    }

    /**
     * Only the five song-based children are asked to refresh, and the sheet and album adapters are
     * left out. Call this after the playing track changes elsewhere so every song row agrees.
     */
    public void updateMusicItemSelection() {
        mNewSongAdapter.updateSelectMusic();
        mSquareAdapter.updateSelectMusic();
        mClassAdapter.updateSelectMusic();
        mChildAdapter.updateSelectMusic();
        mSleepAdapter.updateSelectMusic();
    }

    /**
     * Returning the position gives each row its own view type. RecyclerView then recycles a holder
     * only into the same row, so a nested list is never rebound as another section.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return title.length;
    }

    public List<MusicInfo> getNewSongMusicInfos() {
        return mNewSongMusicInfos;
    }

    /**
     * The casts are unchecked, so a list of the wrong element type is accepted here and fails with
     * ClassCastException only when an element is read. Each case refreshes just its own row, and
     * RADIO triggers no refresh at all.
     */
    public void updateItem(MiguTypeEnum typeEnum, Object list) {
        switch (typeEnum) {
            case SHEET:
                miguSheetMusicInfos = (List<MiguSheetMusicInfo>) list;
                notifyItemChanged(0);
                break;
            case NEW_SONG_LIST:
                mNewSongMusicInfos = (List<MusicInfo>) list;
                notifyItemChanged(1);
                break;
            case NEW_ALBUM:
                albumMusicResults = (List<AlbumMusicResult>) list;
                notifyItemChanged(2);
                break;
            case SQUARE:
                mSquareMusicInfos = (List<MusicInfo>) list;
                notifyItemChanged(3);
                break;
            case MAIN_CLASS:
                mClassMusicInfos = (List<MusicInfo>) list;
                notifyItemChanged(4);
                break;
            case MAIN_CHILD:
                mChildMusicInfos = (List<MusicInfo>) list;
                notifyItemChanged(5);
                break;
            case MAIN_SLEEP:
                mSleepMusicInfos = (List<MusicInfo>) list;
                notifyItemChanged(6);
                break;
            case RADIO:
                radioGroupInfosBeanList = (List<RadioListModel.PayloadBean.RadioGroupInfosBean>) list;
                break;
        }
    }

    /**
     * Scans each group and its radios in order and returns the id of the first exact,
     * case-sensitive name match, or 0 when nothing matches. updateItem with RADIO must have run
     * first.
     */
    public int getRadioIdByName(String radioName) {
        int size = radioGroupInfosBeanList.size();
        for (int i = 0; i < size; i++) {
            RadioListModel.PayloadBean.RadioGroupInfosBean radioGroupInfosBean = radioGroupInfosBeanList.get(i);
            int infoSize = radioGroupInfosBean.getRadioInfos().size();
            for (int j = 0; j < infoSize; j++) {
                RadioListModel.PayloadBean.RadioGroupInfosBean.RadioInfosBean radioInfosBean =
                        radioGroupInfosBean.getRadioInfos().get(j);
                if (radioInfosBean.getRadioName().equals(radioName)) {
                    return radioInfosBean.getRadioId();
                }
            }
        }
        return 0;
    }

    /**
     * Holds the title bar, title text and nested list found in item_media_music_rv.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRlTitle;
        private TextView mTvTitle;
        private MaxRecyclerView mRvMusic;

        public ViewHolder(View view) {
            super(view);
            mRlTitle = view.findViewById(R.id.item_media_rl_tool);
            mTvTitle = view.findViewById(R.id.item_media_tv_title);
            mRvMusic = view.findViewById(R.id.item_media_rv);
        }
    }

    /**
     * Receives title taps with the row position, sheet and album taps with their MiguTypeEnum and
     * object, and song taps as a list plus index.
     */
    public interface OnTitleClickListener {

        void onTitleItemClick(int position);

        void onChildItemClick(MiguTypeEnum typeEnum, Object obj);

        void onChildMusicItemClickByIndex(int position);

        void onChildMusicItemClickByList(List<MusicInfo> musicInfos, int position);
    }

    public void setOnTitleItemClickListener(OnTitleClickListener titleClickListener) {
        onTitleClickListener = titleClickListener;
    }
}
