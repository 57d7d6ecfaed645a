/*
 * Shows one children's-audio category as a three-column grid and fetches its songs through
 * MiguMusicPresenter, using a search word chosen by the tab index stored in the fragment's
 * arguments. Results come back to onLoadMusicSuccess, and stopping a scroll at the last item
 * fetches again. A sticky playing-music event and the isFirstClick flag decide whether a tap gives
 * the activity the whole shown list or only an index within the list already playing.
 */
package com.jaldevex.phone.client.release.view.migu.child;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.media.adapter.SheetAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildFragment extends BaseFragment implements MIguMusicListener, SheetAdapter.OnSheetItemClickListener {

    @BindView(R.id.child_rv_item)
    RecyclerView mRvItem;
    private SheetAdapter mChildAdapter;
    private MiguMusicPresenter mMiguMusicPresenter;
    private String[] searchTitle;
    /**
     * Category index from the arguments, from 0 to 3, used to index searchTitle.
     */
    private int searchIndex = 0;
    /**
     * True while the next tap must give the player the whole shown list. A loaded page sets it,
     * and that tap clears it.
     */
    private boolean isFirstClick;

    /**
     * Required by the system to re-create the fragment; its index comes back in its arguments.
     */
    public ChildFragment() {
        this(0);
    }

    /**
     * The index goes into the arguments rather than a field, and initView reads it back from
     * there.
     */
    public ChildFragment(int index) {
        Bundle arguments = new Bundle();
        arguments.putInt("index", index);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent updateEvent){
        switch (updateEvent.updateTypeEnum){
            case PLAYING_MUSIC:
                // The update's result can only set the flag, never clear it: if either side is
                // true, the flag stays true.
                isFirstClick = mChildAdapter.updateSelectMusic() || isFirstClick;
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Read from the arguments so that a fragment the system re-creates keeps its category.
        searchIndex = requireArguments().getInt("index");
        mChildAdapter = new SheetAdapter();
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3);
        mRvItem.setLayoutManager(mGridLayoutManager);
        mRvItem.setAdapter(mChildAdapter);
        mChildAdapter.setOnSheetItemClickListener(this);
        mRvItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState== RecyclerView.SCROLL_STATE_IDLE){
                    int last = mGridLayoutManager.findLastVisibleItemPosition();
                    // Fires when the last item is visible, e.g. with 30 items, position 29 being
                    // visible sends the same search word again.
                    if (last>=mGridLayoutManager.getItemCount()-1){
                        showLoadingDialog();
                        // searchTitle is assigned in initData, so this relies on initData having
                        // run before the user can scroll.
                        mMiguMusicPresenter.getMusicBySearch(searchTitle[searchIndex], MiguTypeEnum.CHILD);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingDialog();

        // The isRegistered check prevents the exception EventBus throws on double registration.
        // Because the subscriber is sticky, the last playing-music event is delivered as soon as
        // the fragment registers.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mMiguMusicPresenter = new MiguMusicPresenter(this);
        // Four words, one per tab, so searchIndex must stay between 0 and 3.
        searchTitle = new String[]{"儿歌","儿童故事","国学","诗词"};
        mMiguMusicPresenter.getMusicBySearch(searchTitle[searchIndex], MiguTypeEnum.CHILD);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMusicSuccess(Object object, MiguTypeEnum miguTypeEnum) {
        dismissLoadingDialog();

        // A fresh list means the next tap must hand the player this list in full.
        isFirstClick = true;
        // Unchecked cast: the presenter must deliver a List of MusicInfo for CHILD searches.
        List<MusicInfo> musicInfos = (List<MusicInfo>) object;
        // The full list size is passed as the count, so every song returned is given to the
        // adapter.
        mChildAdapter.updateItemByMusicInfo(musicInfos , musicInfos.size());
    }

    @Override
    public void onLoadMusicFail(String errorInfo) {
        dismissLoadingDialog();
    }

    @Override
    public void onSheetItemClick(int position) {
        // The first tap after a load plays the shown list from that position. Later taps only move
        // the index within the list already playing.
        if (isFirstClick){
            isFirstClick = false;
            ((ChildActivity)mActivity).playByList(mChildAdapter.getMusicList() , position);
        }else {
            ((ChildActivity)mActivity).playByIndex(position);
        }
    }
}
