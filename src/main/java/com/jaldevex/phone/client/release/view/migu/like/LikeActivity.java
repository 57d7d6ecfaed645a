/*
 * Shows the user's liked content in two parts: a grid of recently played songs fetched through
 * GetMsgPresenter, and tabs of collected song sheets whose songs load page by page through
 * MiguMusicPresenter. Each tab's songs are cached in one of four lists picked by tab position, and
 * one shared adapter is refilled from that cache whenever a tab is selected. mLoadingTab allows a
 * single page request in flight. A page that comes back for a tab no longer shown is dropped, and
 * the shown tab is requested instead. The bottom sheet dialog reports moves and removals, which
 * edit the cached lists.
 */
package com.jaldevex.phone.client.release.view.migu.like;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SheetInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.controler.impl.GetMsgPresenter;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.device.PlayListBean;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.LogUtil;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.dialog.BottomLikeSheetDialog;
import com.jaldevex.phone.client.release.view.media.adapter.SheetAdapter;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;
import com.jaldevex.phone.client.release.view.migu.music.model.MusicIntentModel;
import com.jaldevex.phone.client.release.view.migu.sheet.adapter.SheetMusicAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class LikeActivity extends BaseMusicActivity implements MIguMusicListener
        , BottomLikeSheetDialog.OnLikeSheetTitleInterface
        , SheetAdapter.OnSheetItemClickListener
        , SheetMusicAdapter.OnItemClickInterface
        , TabLayout.BaseOnTabSelectedListener {

    @BindView(R.id.like_rv_like_music)
    RecyclerView mLikeMusic;
    @BindView(R.id.like_rv_new_item)
    RecyclerView mRvItem;
    @BindView(R.id.like_tl_title)
    TabLayout mTlItem;
    @BindView(R.id.like_iv_un_have)
    ImageView mIvUnHave;
    private SheetAdapter mSheetAdapter;
    private BottomLikeSheetDialog bottomLikeSheetDialog;
    private List<SheetInfo> sheetInfos;
    /**
     * musicInfos holds the play history. fourMusicList caches the songs of tab 3.
     */
    private List<MusicInfo> musicInfos, fourMusicList;
    private MiguMusicPresenter mMiguMusicPresenter;
    private GetMsgPresenter mGetMsgPresenter;
    private SheetMusicAdapter mSheetMusicAdapter;
    private List<LikeFragment> likeFragments;
    /**
     * Tab whose list was last handed to the player, or -1 when none, in which case the next
     * collection tap sends a full list.
     */
    private int mSheetSelectIndex;
    /**
     * Caches for tabs 0 to 2. Each stays null until a page arrives for that tab.
     */
    private List<MusicInfo> oneMusicList, twoMusicList , thereMusicList;
    private boolean canLoadMoreMusic; //能否加载更多
    /**
     * Tab whose page is loading, -1 when none. One page loads at a time, so a page that comes
     * back belongs to this tab.
     */
    private int mLoadingTab = -1;
    /**
     * For the history grid: true while the next grid tap must give the player the whole history
     * list.
     */
    private boolean isFirstClick;

    @OnClick({R.id.like_rl_new})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.like_rl_new: //最新
                // Opens the list screen only when the history has at least one song, passing the
                // full history list under the key the list screen reads.
                if (musicInfos != null && musicInfos.size() > 0) {
                    MusicIntentModel musicIntentModel = new MusicIntentModel();
                    musicIntentModel.setName("最近播放");
                    musicIntentModel.setTypeEnum(MiguTypeEnum.LOCAL_LIST);
                    musicIntentModel.setMusicInfos(musicInfos);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("activity.intent.data.music", musicIntentModel);
                    ActivityUtils.toActivity(this, MusicListActivity.class, params);
                } else {
                    ToastUtil.showToast("无最新播放音乐");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_like;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("我喜欢", true);
        mSheetAdapter = new SheetAdapter();
        mSheetAdapter.setOnSheetItemClickListener(this);

        //歌单标题浮框
        bottomLikeSheetDialog = new BottomLikeSheetDialog(this, MiguTypeEnum.COL_MUSIC);
        bottomLikeSheetDialog.setOnLikeSheetTitleInterface(this);

        //最近播放
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.getContext(), 3);
        mRvItem.setLayoutManager(gridLayoutManager);
        mRvItem.setAdapter(mSheetAdapter);

        //收藏
        mSheetMusicAdapter = new SheetMusicAdapter(this, MiguTypeEnum.COL_MUSIC);
        mSheetMusicAdapter.setOnItemClickInterface(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        mLikeMusic.setLayoutManager(linearLayoutManager);
        mLikeMusic.setAdapter(mSheetMusicAdapter);
        mLikeMusic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int last = linearLayoutManager.findLastVisibleItemPosition();
                    // Requests more only when scrolling stops with the last row visible and paging
                    // is still open. The tab is recorded so the reply can be matched to it. The
                    // page argument is the adapter count plus one, e.g. 20 shown songs sends 21.
                    if (last >= linearLayoutManager.getItemCount() - 1 && canLoadMoreMusic) {
                        showLoadingDialog();
                        mLoadingTab = mTlItem.getSelectedTabPosition();
                        mMiguMusicPresenter.getMusicCollectionPage(
                                sheetInfos.get(mTlItem.getSelectedTabPosition()).getSheetId(),
                                mSheetMusicAdapter.getItemCount() + 1
                        );
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initListData();

        // Two independent requests start here: the history arrives in
        // delingServiceCallbackSuccess, and the sheet list arrives in onLoadMusicSuccess as
        // LIKE_SHEET.
        mGetMsgPresenter = new GetMsgPresenter(this);
        mMiguMusicPresenter = new MiguMusicPresenter(this);
        PlayListBean playListBean = new PlayListBean();
        playListBean.setZoneNum(FunctionUtils.getInstance().getmLinkIndex());
        playListBean.setDeviceuid(FunctionUtils.getInstance().getDeviceUid());
        mGetMsgPresenter.getHistoryMusicList(playListBean, FunctionUtils.getInstance().getmLinkIndex());

        mMiguMusicPresenter.getCustomSongListCollection();
    }

    private void initListData() {
    }

    @Override
    public void onLoadMusicSuccess(Object object, MiguTypeEnum miguTypeEnum) {
        // Builds one tab per sheet. getSelectMusicList has caches only for positions 0 to 3.
        if (miguTypeEnum == MiguTypeEnum.LIKE_SHEET) {
            sheetInfos = (List<SheetInfo>) object;

            likeFragments = new ArrayList<>();
            for (int i = 0; i < sheetInfos.size(); i++) {
                SheetInfo sheetInfo = sheetInfos.get(i);
                mTlItem.addTab(mTlItem.newTab().setText(sheetInfo.getSheetName()));
            }
            // The listener is added after the tabs, so TabLayout's automatic selection of the
            // first added tab does not reach onTabSelected, and the first page is requested just
            // below instead.
            mTlItem.addOnTabSelectedListener(this);

            /**懒加载模式**/
            mSheetSelectIndex = -1;
            // Records the tab this first page belongs to. The position is -1 when no sheet made a
            // tab.
            mLoadingTab = mTlItem.getSelectedTabPosition();
            mMiguMusicPresenter.getMusicCollectionPage(
                    "0", 0);
        } else if (miguTypeEnum == MiguTypeEnum.LIKE_MUSIC) { //音乐信息
            dismissLoadingDialog();
            // mLoadingTab is cleared before anything else so that onTabSelected below is free to
            // send a new request.
            int loadedTab = mLoadingTab;
            mLoadingTab = -1;
            // A page of a tab left while it loaded is dropped, and the shown tab loads its own.
            if (loadedTab != mTlItem.getSelectedTabPosition()) {
                onTabSelected(mTlItem.getTabAt(mTlItem.getSelectedTabPosition()));
                return;
            }
            List<MusicInfo> musicInfoList = (List<MusicInfo>) object;
            LogUtil.e("musicInfoList ===> " + musicInfoList.size());
            // Paging stays open only for a full page of 20 or more whose first song differs from
            // the adapter's first song. With an empty adapter, any full page opens it. A page
            // starting with the song already shown first leaves paging closed.
            canLoadMoreMusic = false;
            if (musicInfoList.size() >= 20) {
                if (mSheetMusicAdapter.getItemCount() > 0) {
                    if (!mSheetMusicAdapter.getData().get(0).getMusicId().equals(musicInfoList.get(0).getMusicId()))
                        canLoadMoreMusic = true;
                } else {
                    canLoadMoreMusic = true;
                }
            }
            updateMusicList(musicInfoList);
        }
    }

    /**
     * Appends the page to the shown tab's cache but passes only the page to the adapter's
     * updateItem, whereas a tab switch refills the adapter from the whole cache.
     */
    private void updateMusicList(List<MusicInfo> musicInfoList) {
        List<MusicInfo> nowMusicInfos = getSelectMusicList(mTlItem.getSelectedTabPosition(), true);
        // Null only for a position outside 0 to 3. In that case a throwaway list is used and the
        // page is not cached.
        if (nowMusicInfos == null) nowMusicInfos = new ArrayList<>();

        LogUtil.e("nowMusicSize ===> " + nowMusicInfos.size());

        nowMusicInfos.addAll(musicInfoList);
        // Empty only when both the cache and the page are empty, e.g. a first page of 0 songs.
        boolean unHaveContent = nowMusicInfos.size() == 0;
        LogUtil.e("nowMusicSize ===> new " + nowMusicInfos.size());

        mSheetMusicAdapter.updateItem(musicInfoList);
        // A short page ends paging; otherwise the result worked out above is kept.
        if (musicInfoList.size() < 20)
            canLoadMoreMusic = false;
        // The placeholder image shows only when the tab has no songs.
        mIvUnHave.setVisibility(unHaveContent ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMusicFail(String errorInfo) {
        dismissLoadingDialog();
        // Cleared as on success, so a request can start again after a failure.
        int loadedTab = mLoadingTab;
        mLoadingTab = -1;
        // The shown tab waited for a page of a tab left while it loaded, so it loads its own now.
        if (loadedTab != -1 && loadedTab != mTlItem.getSelectedTabPosition()) {
            onTabSelected(mTlItem.getTabAt(mTlItem.getSelectedTabPosition()));
        }
        ToastUtil.showToast(errorInfo);
    }

    @Override
    protected void delingServiceCallbackSuccess(Object result, GetTypeEnum getTypeEnum) {
        super.delingServiceCallbackSuccess(result, getTypeEnum);
        // Stores the history, shows it in the grid with 3 as the count, and arms the next grid tap
        // to send the full list.
        if (getTypeEnum == GetTypeEnum.HISTORY_LIST) { //最近播放
            musicInfos = (List<MusicInfo>) result;
            mSheetAdapter.updateItemByMusicInfo(musicInfos, 3);
            isFirstClick = true;
        }
    }

    @Override
    public void onLikeSheetTitleChange(int position, String name) {
        // requireNonNull throws if the position has no tab.
        Objects.requireNonNull(mTlItem.getTabAt(position)).setText(name);
    }

    @Override
    public void onLikeMusicUpdate(boolean state, String musicId, String sheetId) {
        // The song is looked up only in the shown tab's cache. An id that is not there, or a cache
        // that is not loaded, ends the call here.
        bottomLikeSheetDialog.dismiss();
        MusicInfo musicInfo = getSelectMusicInfo(musicId);
        if (musicInfo == null) return;
        // Adding puts the song at the front of the target sheet's cache unless it is already
        // there. Nothing happens when the target is the shown tab or no sheet id matches.
        if (state) { //添加到其他歌单
            for (int i = 0; i < sheetInfos.size(); i++) {
                if (sheetId.equals(sheetInfos.get(i).getSheetId())) {
                    if (i == mTlItem.getSelectedTabPosition()) return;
                    List<MusicInfo> musicInfoList = getSelectMusicList(i, false);
                    // An unloaded cache is left as is, because that tab fetches its pages when it
                    // is first selected.
                    if (musicInfoList == null) return;
                    if (!musicInfoList.contains(musicInfo)) {
                        musicInfoList.add(0, musicInfo);
                    }
                    break;
                }
            }
        } else {
            // Removal edits the shown tab's cache, refills the adapter from it, and shows the
            // placeholder once it is empty.
            List<MusicInfo> musicInfoList = getSelectMusicList(mTlItem.getSelectedTabPosition(), false);
            if (musicInfoList == null) return;

            musicInfoList.remove(musicInfo);
            mSheetMusicAdapter.updateItemByClear(musicInfoList);
            mIvUnHave.setVisibility(musicInfoList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Linear search by music id in the shown tab's cache. Returns null when the cache is missing
     * or has no match.
     */
    private MusicInfo getSelectMusicInfo(String musicId) {
        List<MusicInfo> musicInfoList = getSelectMusicList(mTlItem.getSelectedTabPosition(), false);
        if (musicInfoList == null) return null;

        for (int i = 0; i < musicInfoList.size(); i++) {
            if (musicInfoList.get(i).getMusicId().equals(musicId)) {
                return musicInfoList.get(i);
            }
        }
        return null;
    }

    /**
     * @param canNew 支持新建
     **/
    private List<MusicInfo> getSelectMusicList(int position, boolean canNew) {
        switch (position) {
            case 0:
                if (oneMusicList == null) {
                    if (canNew) {
                        oneMusicList = new ArrayList<>();
                        return oneMusicList;
                    } else
                        return null;
                } else {
                    return oneMusicList;
                }
            case 1:
                if (twoMusicList == null) {
                    if (canNew) {
                        twoMusicList = new ArrayList<>();
                        return twoMusicList;
                    } else
                        return null;
                } else {
                    return twoMusicList;
                }
            case 2:
                if (thereMusicList == null) {
                    if (canNew) {
                        thereMusicList = new ArrayList<>();
                        return thereMusicList;
                    } else
                        return null;
                } else {
                    return thereMusicList;
                }
            case 3:
                if (fourMusicList == null) {
                    if (canNew) {
                        fourMusicList = new ArrayList<>();
                        return fourMusicList;
                    } else
                        return null;
                } else {
                    return fourMusicList;
                }
        }

        return null;
    }


    @Override
    public void onSheetItemClick(int position) {
        // The first tap after the history loads, or after updateSelectMusic returns true, sends
        // the whole history list; later taps move the index.
        if (isFirstClick) {
            isFirstClick = false;
            playMusicByList(mSheetAdapter.getMusicList(), position);
        } else {
            playMusicByIndex(position);
        }

        // The player now holds the history list, so the next collection tap must send its full
        // list again.
        mSheetSelectIndex = -1;
    }

    @Override
    protected void updatePlayingMusic() {
        super.updatePlayingMusic();
        // As in the fragments, this can only set the flag, never clear it.
        isFirstClick = mSheetAdapter.updateSelectMusic() || isFirstClick;
        // Skipped until the sheet list has loaded, since likeFragments is assigned only then.
        if (likeFragments != null)
            for (LikeFragment likeFragment : likeFragments)
                likeFragment.updateMusicList();
    }

    @Override
    public void onItemViewClick(int position) {
        // On the same tab as the last one handed over, the tap only moves the index. Otherwise the
        // tap sends this tab's list and records the tab, and it re-arms isFirstClick so the next
        // grid tap sends the history again.
        if (mSheetSelectIndex == mTlItem.getSelectedTabPosition()) {
            playMusicByIndex(position);
        } else {
            playMusicByList(mSheetMusicAdapter.getData(), position);
            mSheetSelectIndex = mTlItem.getSelectedTabPosition();
            isFirstClick = true;
        }
    }

    @Override
    public void onItemIconClick(int position, String musicId) {
        // The dialog's choices return through onLikeMusicUpdate and onLikeSheetTitleChange.
        bottomLikeSheetDialog.showDialog(musicId);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Refills the adapter from the tab's cache, or with an empty list when there is none. Only
        // an empty or missing cache starts a fetch from page 0.
        List<MusicInfo> musicInfoList = getSelectMusicList(tab.getPosition(), false);
        mSheetMusicAdapter.updateItemByClear(musicInfoList == null ? new ArrayList<>() : musicInfoList);
        if (musicInfoList == null || musicInfoList.size() == 0) {
            // While another tab's page loads, this tab's page is asked for when that one is back.
            if (mLoadingTab == -1) {
                mLoadingTab = tab.getPosition();
                mMiguMusicPresenter.getMusicCollectionPage(
                        sheetInfos.get(tab.getPosition()).getSheetId(), 0);
            }
        } else {
            // A size that is a multiple of 20 means the last page was full and more may exist,
            // e.g. 40 gives true and 35 gives false.
            canLoadMoreMusic = canExactDivisor(musicInfoList.size(), 20);
        }
        // The placeholder image shows whenever the tab's cache is missing or empty.
        mIvUnHave.setVisibility(musicInfoList == null || musicInfoList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Integer division drops any remainder, e.g. 45 / 20 = 2 and 2 * 20 = 40, which is not 45, so
     * false. A stand of 0 would throw ArithmeticException, but only 20 is passed.
     */
    private boolean canExactDivisor(int origin, int stand) {
        return (origin / stand) * stand == origin;
    }
}
