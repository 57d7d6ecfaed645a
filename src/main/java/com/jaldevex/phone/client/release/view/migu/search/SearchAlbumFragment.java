/*
 * Shows album results of a search in a list and opens an album's song sheet when a row is tapped.
 * The host pushes results in through updateItemQQ, which hands albums straight to the adapter, or
 * through updateItem, which gathers album ids from song results and asks MiguMusicPresenter for
 * album details. MiguMusicPresenter gets this fragment as its listener, and those details are
 * applied in onLoadMusicSuccess. Both update paths compare the incoming search key with the stored
 * one to decide between replacing the list and appending to it. That decision is kept in
 * isNeedClear so the result arriving later in onLoadMusicSuccess is applied the same way.
 */
package com.jaldevex.phone.client.release.view.migu.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.migu.NewAlbumInfoModel;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.migu.search.adapter.SearchAlbumAdapter;
import com.jaldevex.phone.client.release.view.migu.search.listener.SearchFragmentInterface;
import com.jaldevex.phone.client.release.view.migu.sheet.SheetMusicActivity;
import com.jaldevex.phone.client.release.view.migu.sheet.model.SheetIntentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchAlbumFragment extends BaseFragment implements MIguMusicListener , OnItemClickInterface {

    @BindView(R.id.search_album_rv_item)
    RecyclerView mRvItem;
    private SearchAlbumAdapter mSearchAlbumAdapter;
    private MiguMusicPresenter mMiguMusicPresenter;
    /**
     * Tracks setUserVisibleHint; the loading dialog is shown only while the fragment is visible to
     * the user.
     */
    private boolean isShowing = false;
    private SearchFragmentInterface searchFragmentInterface;

    /**
     * Search key of the results currently listed; null until the first update, so the first call
     * always clears.
     */
    String key ;
    /**
     * Album ids already requested for the current key, used to skip albums repeated across pages;
     * emptied whenever the key changes.
     */
    private List<String> albums ;
    /**
     * Whether the next adapter update replaces the list (new key) or appends to it (same key).
     */
    private boolean isNeedClear ;
    /**
     * Required by the system to re-create the fragment; its host screen is then its interface.
     */
    public SearchAlbumFragment(){
        this(null);
    }

    public SearchAlbumFragment(SearchFragmentInterface fragmentInterface){
        searchFragmentInterface = fragmentInterface;
        key = null ;
        albums = new ArrayList<>();
        isNeedClear = false ;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A fragment re-created through the no-arg constructor takes its host as the interface;
        // the cast throws ClassCastException if the host does not implement
        // SearchFragmentInterface.
        if (searchFragmentInterface == null) searchFragmentInterface = (SearchFragmentInterface) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_album;
    }

    @Override
    protected void initView() {
        super.initView();
        mSearchAlbumAdapter = new SearchAlbumAdapter() ;
        // The listener is set before the adapter is attached, because the adapter only wires row
        // clicks when a listener is present at bind time.
        mSearchAlbumAdapter.setOnItemClickInterface(this);
        mMiguMusicPresenter = new MiguMusicPresenter(this) ;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvItem.setLayoutManager(linearLayoutManager);
        mRvItem.setAdapter(mSearchAlbumAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 获取visible状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShowing = isVisibleToUser ;
    }


    /**
     * Takes album results as they are; the dialog shown here is dismissed again within the same
     * call.
     */
    public void updateItemQQ(List<AlbumMusicResult> albumMusicResults ,String tempKey){
        if(isShowing) {
            showLoadingDialog();
        }

        if(key != null && key.equals(tempKey)){
            isNeedClear = false ;
        }else {
            albums.clear();
            key = tempKey ;
            isNeedClear = true ;
        }

        mSearchAlbumAdapter.updateItem(albumMusicResults ,isNeedClear);
        dismissLoadingDialog();

    }

    public void updateItem(List<SongNewVoiceBox> songNewVoiceBoxes,String tempKey) {
        if(isShowing) {
            showLoadingDialog();
        }

        // Same key means another page of the same search, so results are appended; any other key,
        // including the first, resets the seen ids and replaces the list.
        if(key != null && key.equals(tempKey)){
            isNeedClear = false ;
        }else {
            albums.clear();
            key = tempKey ;
            isNeedClear = true ;
        }

        List<String> albumList = new ArrayList<>() ;
        // Keeps the first album of each song, once per key. Example: pages with album ids [a, a,
        // b] then [b, c] request [a, b] and then only [c]. Songs with no albums are skipped.
        for(int i=0 ;i<songNewVoiceBoxes.size() ;i++){
            SongNewVoiceBox songNewVoiceBox = songNewVoiceBoxes.get(i) ;
            if(songNewVoiceBox.getAlbums().length != 0) {
                String album = songNewVoiceBox.getAlbums()[0].getId();
                if (!albums.contains(album)) {
                    albums.add(album);
                    albumList.add(album);
                }
            }
        }

        NewAlbumInfoModel newAlbumInfoModel = new NewAlbumInfoModel() ;
        newAlbumInfoModel.setAlbumIds(albumList);

        // The loading dialog shown above stays up until onLoadMusicSuccess or onLoadMusicFail
        // dismisses it.
        mMiguMusicPresenter.getMiguNewAlbumInfoByAlbumId(MiguTypeEnum.SEARCH_LIST , newAlbumInfoModel);

    }

    @Override
    public void onLoadMusicSuccess(Object o, MiguTypeEnum typeEnum) {
        dismissLoadingDialog();

        // Unchecked cast to a list of AlbumMusicResult; isNeedClear from the last updateItem call
        // decides between replace and append.
        List<AlbumMusicResult> albumMusicResults = (List<AlbumMusicResult>) o ;

        mSearchAlbumAdapter.updateItem(albumMusicResults,isNeedClear);

    }

    @Override
    public void onLoadMusicFail(String s) {
        dismissLoadingDialog();
    }

    @Override
    public void onItemClick(int position) {
        AlbumMusicResult albumMusicResult = mSearchAlbumAdapter.getDataByPosition(position);

        SheetIntentModel sheetIntentModel = new SheetIntentModel() ;


        // In QQ mode the album id is passed as the single entry of the song id list, with the
        // SEARCH type. Otherwise the sheet carries the album's own details and the ids of all its
        // songs.
        if(FunctionUtils.getInstance().isQQ()) {
            sheetIntentModel.setTypeEnum(MiguTypeEnum.SEARCH);
            List<String> ids = new ArrayList<>();
            ids.add(albumMusicResult.getAlbumId());
            sheetIntentModel.setSongIds(ids);
        }else {
            sheetIntentModel.setCreateTime(albumMusicResult.getCreateTime());
            sheetIntentModel.setInfo(albumMusicResult.getIntro());
            sheetIntentModel.setPicUrl(albumMusicResult.getAlbumPicDir());
            sheetIntentModel.setTitle(albumMusicResult.getAlbumName());

            List<String> ids = new ArrayList<>();

            for(int i = 0 ; i< albumMusicResult.getMusicInfoList().size() ;i++) {
                ids.add(((MusicInfo) albumMusicResult.getMusicInfoList().get(i)).getMusicId());
            }
            sheetIntentModel.setSongIds(ids);
        }

        sheetIntentModel.setToolName("专辑");
        HashMap data = new HashMap<>();
        // The model is handed to SheetMusicActivity under this key through ActivityUtils.
        data.put("activity.intent.data.sheet" ,sheetIntentModel );

        ActivityUtils.toActivity(mActivity, SheetMusicActivity.class ,data);

    }
}
