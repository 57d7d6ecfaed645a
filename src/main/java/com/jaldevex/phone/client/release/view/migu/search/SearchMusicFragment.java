package com.jaldevex.phone.client.release.view.migu.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.migu.search.adapter.SearchMusicAdapter;
import com.jaldevex.phone.client.release.view.migu.search.listener.SearchFragmentInterface;

import java.util.List;

public class SearchMusicFragment extends BaseFragment implements OnItemClickInterface {

    @BindView(R.id.search_music_rv_item)
    RecyclerView mRvItem;
    private SearchMusicAdapter mSearchMusicAdapter;

    private SearchFragmentInterface searchFragmentInterface;

    /**
     * Key of the results currently shown; null until the first update, so the first page always
     * replaces.
     */
    String key ;

    /**
     * Required by the system to re-create the fragment; its host screen is then its interface.
     */
    public SearchMusicFragment(){
        this(null);
    }

    public SearchMusicFragment(SearchFragmentInterface searchFragment){
        searchFragmentInterface = searchFragment ;
        key = null ;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When re-created through the no-arg constructor the host becomes the interface; the cast
        // fails if the host does not implement it.
        if (searchFragmentInterface == null) searchFragmentInterface = (SearchFragmentInterface) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_music;
    }

    @Override
    protected void initView() {
        super.initView();
        mSearchMusicAdapter = new SearchMusicAdapter();
        mSearchMusicAdapter.setListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvItem.setLayoutManager(linearLayoutManager);
        mRvItem.setAdapter(mSearchMusicAdapter);

        mRvItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition() ;
                    // Fires once scrolling stops with the last row in view. Example: 20 rows with
                    // row 19 visible gives 19 >= 19. With no rows the layout manager reports -1
                    // (NO_POSITION), which also passes.
                    if(lastVisiblePosition >= linearLayoutManager.getItemCount() -1){

                        //加载更多
                        showLoadingDialog();
                        // The dialog stays until the next page arrives through updateItem or
                        // updateItemQQ, which dismiss it.
                        searchFragmentInterface.onSearchItemLoadMore();


                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void updateItem(List<SongNewVoiceBox> songNewVoiceBoxes , String tempKey) {
        dismissLoadingDialog();

        //先判断是否刷新
        if(key != null && key.equals(tempKey)){
            //刷新
            mSearchMusicAdapter.updateItem(songNewVoiceBoxes);
        }else{
            //切换歌曲重新搜索
            key = tempKey ;
            mSearchMusicAdapter.updateItemByClear(songNewVoiceBoxes);
        }
    }

    public void updateItemQQ( List<MusicInfo> musicInfos,String tempKey){

        dismissLoadingDialog();

        if(key != null && key.equals(tempKey)){
            //刷新
            mSearchMusicAdapter.updateItemByQQ(musicInfos ,false);
        }else {
            //切换歌曲重新搜索
            key = tempKey ;
            mSearchMusicAdapter.updateItemByQQ(musicInfos ,true);
        }
    }

    @Override
    public void onItemClick(int position) {
        if(FunctionUtils.getInstance().isQQ()) {
            searchFragmentInterface.onQQMusicPlay(mSearchMusicAdapter.getMusicInfo(position));
        }else {
            // Uses the id of the first full-song entry of the tapped result.
            String copyrightId = mSearchMusicAdapter.getData().get(position).getFullSongs()[0].getId() ;

            searchFragmentInterface.onSearchItemClick(copyrightId);
        }

    }
}
