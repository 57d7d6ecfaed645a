/*
 * Shows the songs described by the MusicIntentModel passed under "activity.intent.data.music" and
 * plays them when a row is tapped. initData picks the source from the model's type and from
 * whether FunctionUtils reports QQ mode. QQ types go to QQMusicPresenter, song-list and search
 * types go to MiguMusicPresenter, and any other type shows the songs carried in the model itself.
 * Results return through onLoadMusicSuccess or onLoadMusicFail, and a scroll listener asks for
 * more at the end of the list.
 */
package com.jaldevex.phone.client.release.view.migu.music;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.impl.QQMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.media.adapter.NewSongAdapter;
import com.jaldevex.phone.client.release.view.migu.music.model.MusicIntentModel;

import java.util.List;

public class MusicListActivity extends BaseMusicActivity implements MIguMusicListener, OnItemClickInterface {

    @BindView(R.id.migu_music_rv)
    RecyclerView mRvItem;

    private MusicIntentModel musicIntentModel;

    /**
     * True when the adapter holds a list the player has not yet been given. The next tap then
     * calls playMusicByList and clears the flag, while later taps use playMusicByIndex.
     */
    private boolean isFirstClick;
    private NewSongAdapter mSongAdapter;
    private QQMusicPresenter mQQMusicPresenter;
    private MiguMusicPresenter mMiguMusicPresenter;
    /**
     * Page number for the QQ rank and category requests. It starts at 0 and only grows, once each
     * time the list reaches its end in QQ mode.
     */
    private int pageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_migu_music;
    }

    @Override
    protected void initView() {
        super.initView();
        // The list view is set up before initTitleView reads the intent model. This order works
        // because the scroll listener reads musicIntentModel only when a scroll stops.
        initMusicListView();
        initTitleView();
    }

    private void initTitleView() {
        musicIntentModel = (MusicIntentModel) getIntent().getSerializableExtra("activity.intent.data.music");

        initTool(musicIntentModel.getName(), true);
    }

    private void initMusicListView() {
        mSongAdapter = new NewSongAdapter(this, 1);
        mSongAdapter.setListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvItem.setLayoutManager(linearLayoutManager);
        mRvItem.setAdapter(mSongAdapter);
        mRvItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Counts as the end when the last visible row is the last item: with 20 items,
                    // position 19 triggers a load. On an empty list the manager reports
                    // NO_POSITION (-1), which equals 0 - 1, so a load is also requested.
                    if (lastVisiblePosition >= linearLayoutManager.getItemCount() - 1) {
                        //已经滑动到底部
                        if (musicIntentModel.getTypeEnum() == MiguTypeEnum.LOCAL_LIST) { // 本地列表
                            return;
                        }

                        if (FunctionUtils.getInstance().isQQ()) {
                            // The page advances before the type check, so QQ types other than rank
                            // and category still move pageIndex on without making a request.
                            pageIndex++;
                            if (musicIntentModel.getTypeEnum() == MiguTypeEnum.RANK_NEW) { // 排行榜
                                mQQMusicPresenter.getRankMusicList(Integer.parseInt(musicIntentModel.getId()), pageIndex);
                            } else if (musicIntentModel.getTypeEnum() == MiguTypeEnum.LIKE_MUSIC) { // 分类列表
                                mQQMusicPresenter.getListCategoryMusic(Long.parseLong(musicIntentModel.getId()), pageIndex);
                            }
                        } else {
                            // Migu requests take no page number and fetch the same song ids or
                            // search name again. Only these two paths show the loading dialog.
                            if (musicIntentModel.getTypeEnum() == MiguTypeEnum.MUSIC_LIST) { // 咪咕歌曲列表
                                showLoadingDialog();
                                mMiguMusicPresenter.getMusicInfoByBatch(musicIntentModel.getSongId(), musicIntentModel.getTypeEnum());
                            } else if (musicIntentModel.getTypeEnum() == MiguTypeEnum.SEARCH_LIST) { // 搜索列表
                                showLoadingDialog();
                                mMiguMusicPresenter.getMusicBySearch(musicIntentModel.getName(), musicIntentModel.getTypeEnum());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mMiguMusicPresenter = new MiguMusicPresenter(this);
        mQQMusicPresenter = new QQMusicPresenter(this);

        // Reads musicIntentModel, which initTitleView sets during initView, so initView has to run
        // before initData.
        if (FunctionUtils.getInstance().isQQ()) {
            // The radio list always asks for page 0 and the free-station list takes no page. Only
            // the rank and category lists use pageIndex, both here and on scroll.
            if (musicIntentModel.getTypeEnum() == MiguTypeEnum.RADIO_MUSIC_LIST) {          // 电台歌曲列表
                mQQMusicPresenter.getRadioMusicList(Integer.parseInt(musicIntentModel.getId()), 0);
            } else if (musicIntentModel.getTypeEnum() == MiguTypeEnum.FREE_MUSIC_LIST) {    // 免费电台歌曲
                mQQMusicPresenter.getFreeStationMusic(Long.parseLong(musicIntentModel.getId()));
            } else if (musicIntentModel.getTypeEnum() == MiguTypeEnum.RANK_NEW) {           // 排行榜
                mQQMusicPresenter.getRankMusicList(Integer.parseInt(musicIntentModel.getId()), pageIndex);
            } else if (musicIntentModel.getTypeEnum() == MiguTypeEnum.LIKE_MUSIC) {         // 分类列表
                mQQMusicPresenter.getListCategoryMusic(Long.parseLong(musicIntentModel.getId()), pageIndex);
            } else {
                isFirstClick = true;
                dismissLoadingDialog();

                List<MusicInfo> musicInfos = musicIntentModel.getMusicInfos();
                mSongAdapter.updateItem(musicInfos);
            }
        } else {
            if (musicIntentModel.getTypeEnum() == MiguTypeEnum.MUSIC_LIST) { // 歌曲列表
                mMiguMusicPresenter.getMusicInfoByBatch(musicIntentModel.getSongId(), musicIntentModel.getTypeEnum());
            } else if (musicIntentModel.getTypeEnum() == MiguTypeEnum.SEARCH_LIST) { // 搜索列表
                mMiguMusicPresenter.getMusicBySearch(musicIntentModel.getName(), musicIntentModel.getTypeEnum());
            } else {
                isFirstClick = true;
                dismissLoadingDialog();

                List<MusicInfo> musicInfos = musicIntentModel.getMusicInfos();
                mSongAdapter.updateItem(musicInfos);
            }
        }
    }

    @Override
    public void onLoadMusicSuccess(Object data, MiguTypeEnum type) {
        dismissLoadingDialog();
        isFirstClick = true;

        // Unchecked cast: the presenters are expected to deliver a List of MusicInfo for every
        // type this screen requests.
        List<MusicInfo> musicInfos = (List<MusicInfo>) data;
        mSongAdapter.updateItem(musicInfos);
    }

    @Override
    public void onLoadMusicFail(String data) {
        // Only the dialog is closed; the list and isFirstClick keep their values.
        dismissLoadingDialog();
    }

    @Override
    public void onItemClick(int position) {
        if (isFirstClick) {
            playMusicByList(mSongAdapter.getData(), position);
            isFirstClick = false;
        } else {
            playMusicByIndex(position);
        }
    }

    @Override
    protected void updatePlayingMusic() {
        super.updatePlayingMusic();
        // Sets isFirstClick to true whenever updateSelectMusic returns true, and otherwise keeps
        // its value. The call runs first, so it happens even when the flag is already true.
        isFirstClick = mSongAdapter.updateSelectMusic() || isFirstClick;
    }

    @Override
    protected void baseMusicSwitchPartition(int mLinkIndex) {
        super.baseMusicSwitchPartition(mLinkIndex);
        isFirstClick = mSongAdapter.updateSelectMusic() || isFirstClick;
    }
}
