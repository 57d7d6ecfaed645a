/*
 * A singer browser screen that fills three TabLayouts with area, type and genre filters, requests
 * a singer list from a QQMusicPresenter and shows the results in a RecyclerView through
 * SingerAdapter. Each tab change stores that tab's index and requests the list again, with all
 * three stored filters mapped to request codes. The initial request sends -100 in every slot.
 * Tapping a singer opens SingerMusicActivity with that singer's id in the extras.
 */
package com.jaldevex.phone.client.release.view.migu.singer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.QQMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.migu.singer.adapter.SingerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 歌手
 * */
public class SingerActivity extends BaseMusicActivity implements
        MIguMusicListener, OnItemClickInterface, TabLayout.OnTabSelectedListener{
    @BindView(R.id.area_tl)
    TabLayout mTlArea;
    @BindView(R.id.type_tl)
    TabLayout mTlType;
    @BindView(R.id.genre_tl)
    TabLayout mTlGenre;
    @BindView(R.id.singer_rv)
    RecyclerView mRvSinger;//歌手列表
    /**
     * The selected tab index of each filter row. Index 0 is the "全部" tab in each row, and the
     * requests send it as -100.
     */
    private int mArea=0;
    private int mType=0;
    private int mGener=0;

    private QQMusicPresenter mQQMusicPresenter;
    private SingerAdapter mSingerAdapter;
    /**
     * Tab labels in display order. A tab's index in these arrays is the value the listeners store
     * and map.
     */
    private String[]areaString={"全部","内地","港台","韩国","日本","欧美",};
    private String[]typeString={"全部","男","女","组合"};
    private String[]generString={"全部","流行","摇滚","民谣","电子","爵士","嘻哈","r&b","轻音乐","古典","国风","蓝调","乡村"};

    @Override
    public void onLoadMusicSuccess(Object data, MiguTypeEnum type) {
        // The presenter's result is handed to the adapter as a raw List, with no type check.
        mSingerAdapter.updateItem((List) data);
    }

    @Override
    public void onLoadMusicFail(String data) {

    }

    @Override
    public void onItemClick(int position) {
        // The id is sent under the key "activity.intent.data.music", which SingerMusicActivity
        // reads back with getIntExtra.
        int singerId = mSingerAdapter.getSingerId(position);
        Map<String,Object>map=new HashMap<>();
        map.put("activity.intent.data.music",singerId);
        ActivityUtils.toActivity(this,SingerMusicActivity.class,map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_singer;
    }

    /**
     * These callbacks do nothing; filter changes are handled by the anonymous listeners added in
     * initListener.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Gives each filter row its own listener. All three store the tapped index and send the same
     * request, built from the three stored indexes.
     */
    private void initListener(){
        mTlArea.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mArea=tab.getPosition();
                // Area 0 maps to -100, area 1 maps to 200 and any other index passes through
                // unchanged. Type 0 maps to -100 and other type indexes shift down by one. Genre 0
                // maps to -100 and other genre indexes pass through unchanged. Selecting 港台 (2), 女
                // (2) and the 全部 genre gives getSingerList(2, 1, -100).
                mQQMusicPresenter.getSingerList(
                        mArea==0?-100:(mArea==1?200:mArea),
                        mType==0?-100:mType-1,
                        mGener!=0?mGener:-100);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTlGenre.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mGener=tab.getPosition();
                mQQMusicPresenter.getSingerList(
                        mArea==0?-100:(mArea==1?200:mArea),
                        mType==0?-100:mType-1,
                        mGener!=0?mGener:-100);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTlType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mType=tab.getPosition();
                mQQMusicPresenter.getSingerList(
                        mArea==0?-100:(mArea==1?200:mArea),
                        mType==0?-100:mType-1,
                        mGener!=0?mGener:-100);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("歌手",true);
        // Hides the selection underline on all three rows of tabs.
        mTlArea.setSelectedTabIndicatorHeight(0);
        mTlType.setSelectedTabIndicatorHeight(0);
        mTlGenre.setSelectedTabIndicatorHeight(0);
        for (String string:areaString){
            mTlArea.addTab(mTlArea.newTab().setText(string));
        }
        for (String string:typeString){
            mTlType.addTab(mTlType.newTab().setText(string));
        }
        for (String string:generString){
            mTlGenre.addTab(mTlGenre.newTab().setText(string));
        }
        // The listeners are attached after the tabs are added, so selection changes made while the
        // tabs are being populated do not trigger a request.
        initListener();
        mSingerAdapter = new SingerAdapter();
        mRvSinger.setLayoutManager(new LinearLayoutManager(this));
        mRvSinger.setAdapter(mSingerAdapter);
        // Item taps come back to this activity through onItemClick.
        mSingerAdapter.setListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mQQMusicPresenter=new QQMusicPresenter(this);
        // The initial load sends -100 for every filter, the same values the three "全部" tabs map
        // to.
        mQQMusicPresenter.getSingerList(-100,-100,-100);
    }
}
