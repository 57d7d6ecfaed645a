/*
 * A screen that lists one singer's songs. It reads the singer id from the intent and asks a
 * QQMusicPresenter for that singer. Two kinds of results come back: a SINGER payload fills the
 * header picture and title, and a NEW_SONG_LIST fills the SingerMusicAdapter. isFirstClick decides
 * whether a tap hands the whole list to the player or only moves to an index, and the
 * playback-change hooks keep the adapter's highlight in step and can set that flag again.
 */
package com.jaldevex.phone.client.release.view.migu.singer;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.QQMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.qq.SingerMusicModel;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.migu.singer.adapter.SingerMusicAdapter;

import java.util.List;

public class SingerMusicActivity extends BaseMusicActivity implements
        MIguMusicListener, SingerMusicAdapter.OnItemClickInterface{
    private ImageView imageView;
    private QQMusicPresenter mQQMusicPresenter;
    private RecyclerView recyclerView;
    private SingerMusicAdapter adapter;
    /**
     * When true, the next tap goes through playMusicByList with the whole adapter list instead of
     * playMusicByIndex.
     */
    private boolean isFirstClick=false;//是否是第一次点击(第一次点击时应该更新播放列表)

    @Override
    public int getLayoutId() {
        return R.layout.activity_singer_music;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView=findViewById(R.id.album_music_rv_item);
        imageView=findViewById(R.id.album_music_iv_album);
        adapter=new SingerMusicAdapter();
        adapter.setOnItemClickInterface(SingerMusicActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.album_music_iv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both play controls start from the first row and take the same path as a row tap.
                onItemViewClick(0);
            }
        });
        findViewById(R.id.album_music_tv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(0);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to 0 when the extra is missing.
        int id=getIntent().getIntExtra("activity.intent.data.music",0);
        mQQMusicPresenter=new QQMusicPresenter(this);
        mQQMusicPresenter.getSingerMusicList(id);
    }

    @Override
    public void onLoadMusicSuccess(Object data, MiguTypeEnum type) {
        if (type==MiguTypeEnum.SINGER){
            SingerMusicModel.PayloadBean payloadBean = (SingerMusicModel.PayloadBean) data;
            Glide.with(this).load(payloadBean.getSingerPic()).fitCenter().into(imageView);
            initTool(payloadBean.getSingerName(),true);//更新顶部栏文字
        }else if (type==MiguTypeEnum.NEW_SONG_LIST){
            // A freshly loaded list makes the next tap pass the full list to the player.
            isFirstClick=true;//设置第一次点击
            List<MusicInfo> list= (List<MusicInfo>) data;
            adapter.updateItem(list);
        }
    }

    @Override
    public void onLoadMusicFail(String data) {

    }

    /*list列表控件点击事件*/
    @Override
    public void onItemViewClick(int position) {
        // The first tap passes the full list and the position to playMusicByList and clears the
        // flag. Later taps only switch the index with playMusicByIndex.
        if (isFirstClick){
            playMusicByList(adapter.getData(), position);
            isFirstClick=false;
        }else
            playMusicByIndex(position);
    }

    /*图标点击事件*/
    @Override
    public void onItemIconClick(String musicId, boolean isLab) {
        // Passes the inverse of the icon's current label state, so the presenter is asked for the
        // opposite of what the icon shows.
        mQQMusicPresenter.addOrDeleteMusic(musicId,!isLab);//取消或添加标签
    }

    @Override
    protected void updatePlayingMusic() {
        super.updatePlayingMusic();
        // A true result from the adapter sets the flag, and the OR keeps a flag that is already
        // set.
        isFirstClick=adapter.updateSelectMusic()||isFirstClick;
    }

    @Override
    protected void baseMusicSwitchPartition(int mLinkIndex) {
        super.baseMusicSwitchPartition(mLinkIndex);
        isFirstClick=adapter.updateSelectMusic()||isFirstClick;
    }
}
