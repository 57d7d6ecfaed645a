/*
 * Shows song lists or albums in a three-column grid and opens the one that is tapped. The intent
 * model's type chooses the first request: SHEET asks for the category list and gets back a sheet
 * id, NEWCARD_ALL asks for albums, and SHEET_REC asks for one category's lists by the model's id.
 * Results return through onLoadMusicSuccess, and a scroll listener asks for the next page at the
 * end of the grid. onSheetItemClick sends sheets to SheetMusicActivity and albums to
 * MusicListActivity.
 */
package com.jaldevex.phone.client.release.view.migu.qqsheet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MiguAppPlayListItem;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.QQMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.media.adapter.SheetAdapter;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;
import com.jaldevex.phone.client.release.view.migu.music.model.MusicIntentModel;
import com.jaldevex.phone.client.release.view.migu.sheet.SheetMusicActivity;
import com.jaldevex.phone.client.release.view.migu.sheet.model.SheetIntentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QQSheetActivity extends BaseMusicActivity implements MIguMusicListener, SheetAdapter.OnSheetItemClickListener {

    @BindView(R.id.sheet_rv)
    RecyclerView mSheetRv;
    private QQMusicPresenter mQQMusicPresenter;
    private SheetAdapter mSheetAdapter;
    private GridLayoutManager mGridLayoutManager;
    private MusicIntentModel musicIntentModel;

    /**
     * Shared by the first request and every scroll request. It grows by one each time the grid
     * reaches its end, whatever the type.
     */
    private int mPage = 0;
    /**
     * Category id delivered by the SHEET_ID result. It stays 0 until that result arrives, so a
     * scroll before then asks for category 0.
     */
    private int mSheetId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qqsheet;
    }

    /**
     * Reads musicIntentModel, which initView sets, so initView must run first. The adapter and
     * layout manager made here are the ones the scroll listener uses.
     */
    @Override
    protected void initData() {
        super.initData();
        mSheetAdapter = new SheetAdapter();
        mSheetAdapter.setOnSheetItemClickListener(this);
        mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        mSheetRv.setLayoutManager(mGridLayoutManager);
        mSheetRv.setAdapter(mSheetAdapter);

        mQQMusicPresenter = new QQMusicPresenter(this);

        if (musicIntentModel.getTypeEnum() == MiguTypeEnum.SHEET) { // 歌单首页
            // The result of this call comes back typed SHEET_ID, not SHEET, and onLoadMusicSuccess
            // then makes the album request.
            mQQMusicPresenter.getListCategoryAll(0);
        } else if (musicIntentModel.getTypeEnum() == MiguTypeEnum.NEWCARD_ALL) { // 新歌榜
            mQQMusicPresenter.getFreeStation(MiguTypeEnum.NEWCARD_ALL);
        } else if (musicIntentModel.getTypeEnum() == MiguTypeEnum.SHEET_REC) {
            mQQMusicPresenter.getListCategoryAlbumById(Integer.parseInt(musicIntentModel.getId()), mPage);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        musicIntentModel = (MusicIntentModel) getIntent().getSerializableExtra("activity.intent.data.music");
        initTool(musicIntentModel.getName(), true);


        mSheetRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = mGridLayoutManager.findLastVisibleItemPosition();
                    // With 3 columns and 30 items, the end is reached when position 29 is visible.
                    // An empty grid reports -1 against 0 - 1, so it also counts as the end.
                    if (lastVisiblePosition >= mGridLayoutManager.getItemCount() - 1) {
                        //已经滑动到底部
                        mPage++;
                        if (musicIntentModel.getTypeEnum() == MiguTypeEnum.SHEET_REC) { // 推荐歌单
                            mQQMusicPresenter.getListCategoryAlbumById(Integer.parseInt(musicIntentModel.getId()), mPage);
                        } else if (musicIntentModel.getTypeEnum() == MiguTypeEnum.SHEET) { // 歌单首页
                            mQQMusicPresenter.getListCategoryAlbumById(mSheetId, mPage);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMusicSuccess(Object data, MiguTypeEnum type) {
        // The type reported by the presenter, not the screen's own type, picks the branch. Every
        // type except NEWCARD_ALL and SHEET_ID is read as a list of MiguSheetMusicInfo.
        if (type == MiguTypeEnum.NEWCARD_ALL) {
            List<AlbumMusicResult> albumMusicResults = (List<AlbumMusicResult>) data;
            mSheetAdapter.updateItemByAlbum(albumMusicResults, 0);
        } else if (type == MiguTypeEnum.SHEET_ID) { // 获取ID
            // Unboxing cast: the presenter must deliver an Integer here, or a ClassCastException
            // is thrown.
            mSheetId = (int) data;
            // Chains the first page request for a SHEET screen once the id is known. mPage keeps
            // its current value, which is 0 on the first load.
            mQQMusicPresenter.getListCategoryAlbumById(mSheetId, mPage);
        } else {
            List<MiguSheetMusicInfo> miguSheetMusicInfos = (List<MiguSheetMusicInfo>) data;
            mSheetAdapter.updateItem(miguSheetMusicInfos, 0);
        }
    }

    /**
     * Failures leave the grid as it is, with no message or retry.
     */
    @Override
    public void onLoadMusicFail(String data) {

    }

    @Override
    public void onSheetItemClick(int position) {
        // For sheet types, position indexes the adapter's MiguSheetMusicInfo list; for NEWCARD_ALL
        // it indexes the AlbumMusicResult list. This matches what onLoadMusicSuccess stored for
        // each type.
        if (musicIntentModel.getTypeEnum() == MiguTypeEnum.SHEET) { // 歌单 精选歌单
            MiguSheetMusicInfo miguSheetMusicInfo = mSheetAdapter.getMiguSheetMusicInfos().get(position);
            MiguAppPlayListItem playList = miguSheetMusicInfo.getPlaylist();

            SheetIntentModel sheetIntentModel = new SheetIntentModel();
            sheetIntentModel.setInfo(playList.getSummary());
            sheetIntentModel.setPicUrl(playList.getImage());
            sheetIntentModel.setTitle(playList.getPlayListName());

            // songIds carries one entry, the playlist id. SheetMusicActivity receives it with the
            // rest of the model under "activity.intent.data.sheet".
            List<String> songIds = new ArrayList<>();
            sheetIntentModel.setCreateTime(playList.getUpdateTime());
            sheetIntentModel.setToolName("官方歌单");
            songIds.add(playList.getPlayListId());
            sheetIntentModel.setSongIds(songIds);

            HashMap<String, Object> params = new HashMap<>();
            params.put("activity.intent.data.sheet", sheetIntentModel);

            ActivityUtils.toActivity(this, SheetMusicActivity.class, params);
        } else if (musicIntentModel.getTypeEnum() == MiguTypeEnum.NEWCARD_ALL) { // 新歌 专辑
            AlbumMusicResult albumMusicResult = mSheetAdapter.getAlbumMusicResults().get(position);

            // This local shadows the field and describes the album for MusicListActivity. There,
            // the FREE_MUSIC_LIST branch parses the id as a long and calls getFreeStationMusic.
            MusicIntentModel musicIntentModel = new MusicIntentModel();
            musicIntentModel.setName(albumMusicResult.getAlbumName());
            musicIntentModel.setId(albumMusicResult.getAlbumId());
            musicIntentModel.setTypeEnum(MiguTypeEnum.FREE_MUSIC_LIST);

            HashMap<String, Object> params = new HashMap<>();
            params.put("activity.intent.data.music", musicIntentModel);

            ActivityUtils.toActivity(this, MusicListActivity.class, params);
        } else if (musicIntentModel.getTypeEnum() == MiguTypeEnum.SHEET_REC) { // 推荐歌单
            List<MiguSheetMusicInfo> miguSheetMusicInfos = mSheetAdapter.getMiguSheetMusicInfos();

            MiguAppPlayListItem miguSheetMusicInfo = miguSheetMusicInfos.get(position).getPlaylist();

            SheetIntentModel sheetIntentModel = new SheetIntentModel();
            List<String> songIds = new ArrayList<>();
            sheetIntentModel.setCreateTime(miguSheetMusicInfo.getUpdateTime());
            // Unlike the SHEET branch, the toolbar name here is this screen's own name rather than
            // a fixed label.
            sheetIntentModel.setToolName(musicIntentModel.getName());
            songIds.add(miguSheetMusicInfo.getPlayListId());
            sheetIntentModel.setInfo(miguSheetMusicInfo.getSummary());
            sheetIntentModel.setPicUrl(miguSheetMusicInfo.getImage());
            sheetIntentModel.setTitle(miguSheetMusicInfo.getPlayListName());
            sheetIntentModel.setSongIds(songIds);

            HashMap<String, Object> params = new HashMap<>();
            params.put("activity.intent.data.sheet", sheetIntentModel);

            ActivityUtils.toActivity(this, SheetMusicActivity.class, params);
        }
    }
}
