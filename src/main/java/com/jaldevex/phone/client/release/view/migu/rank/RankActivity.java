/*
 * Shows a ranking screen with two lists and, on a tap, opens MusicListActivity for the chosen
 * chart. initData uses FunctionUtils.getInstance().isQQ() to pick one of two presenters and asks
 * it for the rank list. The result comes back through onLoadMusicSuccess, which feeds it into
 * RankScreamAdapter and RankTopNameAdapter. In the non-isQQ path, a second round of per-chart song
 * lookups follows, each tagged with its own MiguTypeEnum value so the adapter knows which row to
 * fill. Both adapters report taps by chart name only, and the activity resolves that name back to
 * a model from the lists it kept.
 */
package com.jaldevex.phone.client.release.view.migu.rank;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.impl.QQMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.migu.NewSongModel;
import com.jaldevex.phone.client.release.model.qq.RankListModel;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;
import com.jaldevex.phone.client.release.view.migu.music.model.MusicIntentModel;
import com.jaldevex.phone.client.release.view.migu.rank.adapter.RankScreamAdapter;
import com.jaldevex.phone.client.release.view.migu.rank.adapter.RankTopNameAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens to both presenters and to taps from both adapters. Every callback re-reads isQQ()
 * instead of caching it, so the stored lists only match the branch taken if the flag stays the
 * same while the screen is open.
 */
public class RankActivity extends BaseMusicActivity implements MIguMusicListener,RankTopNameAdapter.OnRankTopClickListener,
        RankScreamAdapter.OnScreamItemClickListener{

    @BindView(R.id.rank_rv)
    MaxRecyclerView mRvItem;
    @BindView(R.id.rank_rv_top)
    MaxRecyclerView mRvTopItem;
    //咪咕
    private List<NewSongModel> mRankModelList;
    private MiguMusicPresenter mMiguMusicPresenter;

    //qq
    private QQMusicPresenter mQQMusicPresenter;
    /**
     * Group list from the isQQ rank response. It stays null until onLoadMusicSuccess has run in
     * that mode, and getQQRankModel searches it by chart name.
     */
    private List<RankListModel.PayloadBean.GroupListBean> groupListBeanList;

    /**
     * Shown in mRvItem (rank_rv), while rankScreamAdapter is shown in mRvTopItem (rank_rv_top);
     * both send taps back here by chart name.
     */
    private RankTopNameAdapter rankTopNameAdapter;
    private RankScreamAdapter rankScreamAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_release;
    }

    /**
     * RankScreamAdapter only attaches its click handler at bind time when a listener is already
     * set, so the listeners are installed here, before any data can arrive.
     */
    @Override
    protected void initView() {
        super.initView();
        initTool("排行榜",true);
        //总分类
        rankTopNameAdapter = new RankTopNameAdapter();
        rankTopNameAdapter.setOnTitleItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        mRvItem.setLayoutManager(linearLayoutManager);
        mRvItem.setAdapter(rankTopNameAdapter);

        rankScreamAdapter = new RankScreamAdapter();
        rankScreamAdapter.setOnScreamItemClickListener(this);
        // A second manager is needed because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        LinearLayoutManager linearLayoutManagerRank = new LinearLayoutManager(MyApplication.getContext());
        mRvTopItem.setLayoutManager(linearLayoutManagerRank);
        mRvTopItem.setAdapter(rankScreamAdapter);
    }

    /**
     * Creates both presenters with this activity as listener, but only the one chosen by isQQ() is
     * asked for the rank list. mRankModelList must exist before the first callback, because the
     * non-isQQ branch appends to it.
     */
    @Override
    protected void initData() {
        super.initData();
        mRankModelList = new ArrayList<>();
        mMiguMusicPresenter = new MiguMusicPresenter(this);

        mQQMusicPresenter = new QQMusicPresenter(this);

        if(FunctionUtils.getInstance().isQQ()){
            mQQMusicPresenter.getRankList();
        }else {
            mMiguMusicPresenter.getRankList();
        }
    }

    /**
     * Results from both presenters arrive here, told apart first by isQQ() and then by type.
     * Example in the non-isQQ path: a RANK response with three models that have non-empty song ids
     * and the three scream chart names stores all three and starts three batch lookups. When those
     * results later arrive with RANK_NEW, RANK_HOT or RANK_ORI, the else branch hands them to
     * rankScreamAdapter.updateItem, which refreshes row 0, 1 or 2.
     */
    @Override
    public void onLoadMusicSuccess(Object data, MiguTypeEnum type) {
        if(FunctionUtils.getInstance().isQQ()) {
            // The data is cast unchecked to the group list, and both adapters receive the same
            // list.
            groupListBeanList = (List<RankListModel.PayloadBean.GroupListBean>) data;
            rankScreamAdapter.updateQQItem(groupListBeanList);
            rankTopNameAdapter.updateQQItem(groupListBeanList);
        }else {
            if (type == MiguTypeEnum.RANK){
                List<NewSongModel> newSongModels = (List<NewSongModel>) data;
                for (int i = 0;i < newSongModels.size();i ++){
                    NewSongModel newSongModel = newSongModels.get(i);
                    List<String> songIds = newSongModel.getSongIds();
                    // Models with no song ids are never stored, so a tap on their name cannot find
                    // them in getRankModel.
                    if (songIds.size() != 0){
                        mRankModelList.add(newSongModel);
                        // Only these three column names start a follow-up lookup; any other stored
                        // model is kept for taps but loads no preview songs.
                        if (newSongModel.getColumnName().equals("尖叫新歌榜")) {
                            mMiguMusicPresenter.getMusicInfoByBatch(songIds, MiguTypeEnum.RANK_NEW);
                        } else if (newSongModel.getColumnName().equals("尖叫热歌榜")) {
                            mMiguMusicPresenter.getMusicInfoByBatch(songIds, MiguTypeEnum.RANK_HOT);
                        } else if (newSongModel.getColumnName().equals("尖叫原创榜")) {
                            mMiguMusicPresenter.getMusicInfoByBatch(songIds, MiguTypeEnum.RANK_ORI);
                        }
                    }
                }
            }else {
                // Any type other than RANK is taken to be a batch lookup result; updateItem
                // ignores types other than RANK_NEW, RANK_HOT and RANK_ORI.
                List<MusicInfo> musicInfos = (List<MusicInfo>) data;
                rankScreamAdapter.updateItem(musicInfos,type);
            }
        }
    }

    @Override
    public void onLoadMusicFail(String data) {

    }

    /**
     * Taps from either adapter use the same name lookup, so both lists open the same screen for
     * the same chart name.
     */
    @Override
    public void onRankTopItemClick(String name) {
        if(FunctionUtils.getInstance().isQQ()){
            showQQMusicList(name);
        }else {
            showMiguMusicList(name);
        }
    }


    /**
     * 显示音乐列表
     * @param name
     */
    private void showQQMusicList(String name) {
        // A null result means no group holds a chart with that name, and the user only sees a
        // toast.
        RankListModel.PayloadBean.GroupListBean.GroupTopListBean groupTopListBean = getQQRankModel(name);
        if(groupTopListBean == null){
            ToastUtil.showToast("暂不支持此功能");
            return;
        }
        MusicIntentModel musicIntentModel = new MusicIntentModel();
        musicIntentModel.setId(String.valueOf(groupTopListBean.getTopId()));
        musicIntentModel.setName(groupTopListBean.getTopName());
        // The chart's numeric top id is sent as a string, and the type here is RANK_NEW, whereas
        // showMiguMusicList sends MUSIC_LIST with song ids.
        musicIntentModel.setTypeEnum(MiguTypeEnum.RANK_NEW);
        // Both show methods pass the model under this same map key, whichever mode is active.
        HashMap hashMap = new HashMap<>();
        hashMap.put("activity.intent.data.music",musicIntentModel);
        ActivityUtils.toActivity(this, MusicListActivity.class,hashMap);
    }

    private void showMiguMusicList(String name) {
        // getRankModel returns null only when nothing was stored; for an unknown name it falls
        // back to the first stored model, so this usually opens some chart.
        NewSongModel newSongModel = getRankModel(name);
        if(newSongModel == null){
            ToastUtil.showToast("暂不支持此功能");
            return;
        }

        MusicIntentModel musicIntentModel = new MusicIntentModel();
        musicIntentModel.setId(newSongModel.getColumnId());
        musicIntentModel.setName(newSongModel.getColumnName());
        // Besides the column id and name, the stored song ids travel with the model.
        musicIntentModel.setTypeEnum(MiguTypeEnum.MUSIC_LIST);
        musicIntentModel.setSongId(newSongModel.getSongIds());

        HashMap hashMap = new HashMap<>();
        hashMap.put("activity.intent.data.music",musicIntentModel);
        ActivityUtils.toActivity(this, MusicListActivity.class,hashMap);
    }

    /**
     * Same routing as onRankTopItemClick; the name is the title text RankScreamAdapter shows on
     * the tapped row.
     */
    @Override
    public void onScreamItemClick(String name) {
        if(FunctionUtils.getInstance().isQQ()){
            showQQMusicList(name);
        }else {
            showMiguMusicList(name);
        }
    }



    /**
     * Linear search through every group's chart list that returns the first chart whose top name
     * equals name, or null for no match or an empty group list. With groups of 3 and 4 charts, up
     * to 7 names are compared.
     */
    private RankListModel.PayloadBean.GroupListBean.GroupTopListBean getQQRankModel(String name){
        if (groupListBeanList.size() == 0){
            return null;
        }

        for (int i = 0;i < groupListBeanList.size();i ++){
            RankListModel.PayloadBean.GroupListBean groupListBean = groupListBeanList.get(i);
            int count = groupListBean.getGroupTopList().size();
            for (int j = 0;j < count;j++){
                RankListModel.PayloadBean.GroupListBean.GroupTopListBean groupTopListBean =  groupListBean.getGroupTopList().get(j);
                if (groupTopListBean.getTopName().equals(name)){
                    return groupTopListBean;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first stored model whose column name equals name, and null only if nothing was
     * stored. Example: with two models stored and an unknown name, no match is found, a toast is
     * shown and the model at index 0 is returned, so the caller opens that chart instead.
     */
    private NewSongModel getRankModel(String name){
        if (mRankModelList.size() == 0){
            return null;
        }

        for (int i = 0;i < mRankModelList.size();i++){
            NewSongModel newSongModel = mRankModelList.get(i);
            // equals is called on the argument, so name must not be null here.
            if (name.equals(newSongModel.getColumnName())){
                return newSongModel;
            }
        }
        ToastUtil.showToast("此榜单已不支持");
        return mRankModelList.get(0);
    }



}
