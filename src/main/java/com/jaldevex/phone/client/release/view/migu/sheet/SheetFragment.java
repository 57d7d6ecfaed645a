/*
 * Shows one category of playlists in a three-column grid, loaded from either the QQ or the Migu
 * presenter depending on FunctionUtils.isQQ(). A category id of -1 marks the placeholder "all" tab
 * and skips every step of initData. A QQ fragment requests by category id and page, and a Migu
 * fragment requests by its AlbumInfoModel. Scrolling to the end at rest asks for more, and only
 * the QQ path advances mPage. Tapping a playlist builds a SheetIntentModel and opens
 * SheetMusicActivity.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rich.czlylibary.bean.MiguAppPlayListItem;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.impl.QQMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.migu.AlbumInfoModel;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.media.adapter.SheetAdapter;
import com.jaldevex.phone.client.release.view.migu.sheet.model.SheetIntentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SheetFragment extends BaseFragment implements MIguMusicListener, SheetAdapter.OnSheetItemClickListener {

    @BindView(R.id.recommend_rv_item)
    RecyclerView mRvItem;

    private SheetAdapter mSheetAdapter;

    private MiguMusicPresenter mMiguMusicPresenter;

    private QQMusicPresenter mQQMusicPresenter;

    private GridLayoutManager mGridLayoutManager;

    /**
     * The QQ category id. It stays 0 when the fragment is built from an AlbumInfoModel.
     */
    private int mCmdId = 0;

    /**
     * Starts at 0 for the first request and is advanced only on the QQ path, before each further
     * request.
     */
    private int mPage = 0;

    /**
     * Set only by the AlbumInfoModel constructor. It is null otherwise and is passed as-is to the
     * Migu presenter.
     */
    private AlbumInfoModel albumInfoModel;

    /**
     * Required by the system to re-create the fragment, which then loads nothing, like the "all" tab.
     */
    public SheetFragment() {
        this(-1);
    }

    public SheetFragment(int mCmdId) {
        this.mCmdId = mCmdId;
    }

    /**
     * This constructor leaves mCmdId at 0, so the fragment passes the -1 check in initData.
     */
    public SheetFragment(AlbumInfoModel newAlbumInfoModel) {
        this.albumInfoModel = newAlbumInfoModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // -1 marks the placeholder "all" tab, which loads nothing
        if (mCmdId == -1) {
            return;
        }
        // Only non-placeholder fragments reach this point, so for -1 the adapter stays null and no
        // scroll listener is added.
        mSheetAdapter = new SheetAdapter();
        mSheetAdapter.setOnSheetItemClickListener(this);
        mGridLayoutManager = new GridLayoutManager(mContext, 3);
        mRvItem.setLayoutManager(mGridLayoutManager);
        mRvItem.setAdapter(mSheetAdapter);

        mMiguMusicPresenter = new MiguMusicPresenter(this);
        mQQMusicPresenter = new QQMusicPresenter(this);

        // Only the first load shows the dialog, but both callbacks still dismiss it after scroll
        // loads.
        showLoadingDialog();
        // Since -1 has already returned above, the backend here is decided by isQQ() alone.
        if (FunctionUtils.getInstance().isQQ() && mCmdId != -1) {
            mQQMusicPresenter.getListCategoryAlbumById(mCmdId, mPage);
        } else {
            mMiguMusicPresenter.getMiguAlbumInfoListMsg(MiguTypeEnum.SHEET_REC, albumInfoModel);
        }

        mRvItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int childCount = mGridLayoutManager.findLastVisibleItemPosition();
                    if (childCount >= mGridLayoutManager.getItemCount() - 1) {
                        if (FunctionUtils.getInstance().isQQ()) {
                            // The page advances before the request, so the first scroll load asks
                            // for page 1 after the initial page 0. A failed page is not retried,
                            // and the next scroll moves on.
                            mPage++;
                            mQQMusicPresenter.getListCategoryAlbumById(mCmdId, mPage);
                        } else {
                            // The Migu path repeats the identical request each time, with no page
                            // value kept here.
                            mMiguMusicPresenter.getMiguAlbumInfoListMsg(MiguTypeEnum.SHEET_REC, albumInfoModel);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMusicSuccess(Object object, MiguTypeEnum miguTypeEnum) {
        dismissLoadingDialog();
        // Both presenters must deliver a List<MiguSheetMusicInfo> or this unchecked cast fails.
        mSheetAdapter.updateItem((List<MiguSheetMusicInfo>) object, 0);
    }

    @Override
    public void onLoadMusicFail(String msg) {
        dismissLoadingDialog();
    }

    @Override
    public void onSheetItemClick(int position) {
        List<MiguSheetMusicInfo> musicResults = mSheetAdapter.getMiguSheetMusicInfos();
        // Both backends must fill getPlaylist(), because every field below is read from it.
        MiguAppPlayListItem miguSheetMusicInfo = musicResults.get(position).getPlaylist();
        SheetIntentModel sheetIntentModel = new SheetIntentModel();
        List<String> ids = new ArrayList<>();
        // On QQ, the update time is used as the date and the single id passed is the playlist id.
        // On Migu, the creation time is used and every content id is passed in list order.
        if (FunctionUtils.getInstance().isQQ()) {
            sheetIntentModel.setCreateTime(miguSheetMusicInfo.getUpdateTime());
            sheetIntentModel.setToolName("官方歌单");
            ids.add(miguSheetMusicInfo.getPlayListId());
        } else {
            sheetIntentModel.setCreateTime(miguSheetMusicInfo.getCreateTime());
            sheetIntentModel.setToolName("歌单推荐");
            for (int i = 0; i < miguSheetMusicInfo.getContentList().size(); i++) {
                ids.add(miguSheetMusicInfo.getContentList().get(i).getContentId());
            }
        }
        sheetIntentModel.setInfo(miguSheetMusicInfo.getSummary());
        sheetIntentModel.setPicUrl(miguSheetMusicInfo.getImage());
        sheetIntentModel.setTitle(miguSheetMusicInfo.getPlayListName());
        sheetIntentModel.setSongIds(ids);
        Map<String, Object> data = new HashMap<>();
        // This is the same extra key NewCardFragment uses and SheetMsgActivity reads.
        data.put("activity.intent.data.sheet", sheetIntentModel);
        ActivityUtils.toActivity(mActivity, SheetMusicActivity.class, data);
    }
}
