/*
 * Shows the albums for one NewAlbumInfoModel in a three-column grid and opens a track-list screen
 * for a tapped album. initData attaches the adapter, creates the presenter and, when a model is
 * present, asks the presenter for albums. The presenter answers through onLoadMusicSuccess or
 * onLoadMusicFail, and both close the loading dialog that each request opens. Stopping a scroll at
 * the last item repeats the same request with the same arguments, because the fragment keeps no
 * page counter of its own.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.migu.NewAlbumInfoModel;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.media.adapter.SheetAdapter;
import com.jaldevex.phone.client.release.view.migu.sheet.model.SheetIntentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCardFragment extends BaseFragment implements MIguMusicListener, SheetAdapter.OnSheetItemClickListener {

    @BindView(R.id.recommend_rv_item)
    RecyclerView mRvItem;

    private SheetAdapter mSheetAdapter;

    private MiguMusicPresenter mMiguMusicPresenter;

    private GridLayoutManager mGridLayoutManager;

    /**
     * Set only by the one-argument constructor, and passed unchanged to every presenter request.
     */
    private NewAlbumInfoModel newAlbumInfoModel;

    public NewCardFragment() {
    }

    public NewCardFragment(NewAlbumInfoModel newAlbumInfoModel) {
        this.newAlbumInfoModel = newAlbumInfoModel;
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
        // The adapter and layout manager are attached before the null check below, so even a
        // fragment with no model has a working, empty grid.
        mSheetAdapter = new SheetAdapter();
        mSheetAdapter.setOnSheetItemClickListener(this);
        mGridLayoutManager = new GridLayoutManager(mContext, 3);
        mRvItem.setLayoutManager(mGridLayoutManager);
        mRvItem.setAdapter(mSheetAdapter);

        // Results come back to this fragment through the MIguMusicListener callbacks.
        mMiguMusicPresenter = new MiguMusicPresenter(this);
        // A fragment the system re-created has no album model, so it loads nothing.
        if (newAlbumInfoModel == null) {
            return;
        }
        // Each request opens the dialog, and both callbacks close it, so the two must stay paired.
        showLoadingDialog();
        mMiguMusicPresenter.getMiguNewAlbumInfoByAlbumId(MiguTypeEnum.NEWCARD_ALL, newAlbumInfoModel);
        // Load the next page once scrolling stops at the last item
        mRvItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Despite its name, this is the adapter position of the last visible item, not
                    // a count.
                    int childCount = mGridLayoutManager.findLastVisibleItemPosition();
                    // With 30 items, the last visible position 29 meets 30 - 1 and triggers a
                    // load. An empty grid gives NO_POSITION (-1) against -1 and also triggers one.
                    if (childCount >= mGridLayoutManager.getItemCount() - 1) {
                        showLoadingDialog();
                        mMiguMusicPresenter.getMiguNewAlbumInfoByAlbumId(MiguTypeEnum.NEWCARD_ALL, newAlbumInfoModel);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMusicSuccess(Object object, MiguTypeEnum miguTypeEnum) {
        dismissLoadingDialog();
        // The presenter must deliver a List<AlbumMusicResult> for NEWCARD_ALL or this unchecked
        // cast fails. The adapter decides whether the rows append or replace.
        mSheetAdapter.updateItemByAlbum((List<AlbumMusicResult>) object, 0);
    }

    @Override
    public void onLoadMusicFail(String msg) {
        // A failure only closes the dialog, and the next scroll to the end retries.
        dismissLoadingDialog();
    }

    @Override
    public void onSheetItemClick(int position) {
        // The click position indexes the adapter's own list directly, so it must follow the same
        // order as the rows on screen.
        List<AlbumMusicResult> musicResults = mSheetAdapter.getAlbumMusicResults();
        AlbumMusicResult albumMusicResult = musicResults.get(position);

        SheetIntentModel sheetIntentModel = new SheetIntentModel();

        sheetIntentModel.setCreateTime(albumMusicResult.getCreateTime());
        sheetIntentModel.setInfo(albumMusicResult.getIntro());
        sheetIntentModel.setPicUrl(albumMusicResult.getAlbumPicDir());
        sheetIntentModel.setToolName("新碟上架");
        sheetIntentModel.setTitle(albumMusicResult.getAlbumName());

        // Track ids are collected in album order, and an album with no tracks sends an empty list.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < albumMusicResult.getMusicInfoList().size(); i++) {
            ids.add(albumMusicResult.getMusicInfoList().get(i).getMusicId());
        }

        sheetIntentModel.setSongIds(ids);

        Map<String, Object> data = new HashMap<>();
        // SheetMsgActivity reads this key back with getSerializableExtra, so the key and the model
        // type must match there.
        data.put("activity.intent.data.sheet", sheetIntentModel);
        ActivityUtils.toActivity(mActivity, SheetMusicActivity.class, data);
    }
}
