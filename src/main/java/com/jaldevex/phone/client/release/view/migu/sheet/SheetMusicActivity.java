/*
 * Shows one song sheet: a header built from a SheetIntentModel passed in the intent, and a list of
 * songs loaded through one of two presenters, chosen by FunctionUtils.isQQ(). initView creates the
 * presenters, the adapter and a scroll listener, and then calls initHeadView, which reads the
 * intent extra. In QQ SEARCH mode it first requests the album and fills the header when
 * onLoadMusicSuccess delivers a SheetIntentModel. In the other modes it fills the header at once
 * and requests songs, which arrive as a List for the adapter. isFirstClick decides whether the
 * next tap hands the whole list to the player or only switches the index.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.impl.QQMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.migu.sheet.adapter.SheetMusicAdapter;
import com.jaldevex.phone.client.release.view.migu.sheet.model.SheetIntentModel;
import com.jaldevex.phone.client.view.BlurTransformation;

import java.util.HashMap;
import java.util.List;

public class SheetMusicActivity extends BaseMusicActivity implements MIguMusicListener, SheetMusicAdapter.OnItemClickInterface {
    @BindView(R.id.album_music_iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.album_music_tv_title)
    TextView mTvAlbumTitle;
    @BindView(R.id.album_music_tv_singer)
    TextView mTvAlbumSinger;
    @BindView(R.id.album_music_tv_msg)
    TextView mTvAlbumMsg;
    @BindView(R.id.like_iv_un_have)
    ImageView mIvHave;
    @BindView(R.id.album_music_rv_item)
    RecyclerView mRvItem;

    @BindView(R.id.album_music_tv_play)
    TextView mTvPlayAll;

    @BindView(R.id.album_music_rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.album_music_iv_album)
    ImageView mIvAlbum;

    /**
     * Both presenters take this activity as their listener and report back through
     * onLoadMusicSuccess and onLoadMusicFail.
     */
    private MiguMusicPresenter mMiguMusicPresenter;
    private QQMusicPresenter mQQMusicPresenter;
    private SheetMusicAdapter mMusicAdapter;
    /**
     * Becomes true after each successful load, or when the adapter reports a changed selection,
     * and goes back to false after the next tap loads the list into the player.
     */
    private boolean isFirstClick;
    private SheetIntentModel sheetIntentModel;
    /**
     * Stays 0 in this class and is passed as the page to both QQ requests.
     */
    private int mPage = 0;

    /**
     * The icon and the message text both open SheetMsgActivity with the same model under the same
     * key, and both play controls act like a tap on the first song.
     */
    @OnClick({R.id.album_music_iv_icon, R.id.album_music_iv_play, R.id.album_music_tv_play, R.id.album_music_tv_msg})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.album_music_iv_icon:
            case R.id.album_music_tv_msg:
                HashMap<String, Object> params = new HashMap<>();
                params.put("activity.intent.data.sheet", sheetIntentModel);
                ActivityUtils.toActivity(this, SheetMsgActivity.class, params);
                break;
            case R.id.album_music_tv_play:
            case R.id.album_music_iv_play:
                onItemViewClick(0);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_migu_album_music;
    }


    @Override
    protected void initView() {
        super.initView();
        // The presenters and the adapter must exist before initHeadView, which is called last and
        // uses them.
        mMiguMusicPresenter = new MiguMusicPresenter(this);
        mQQMusicPresenter = new QQMusicPresenter(this);

        mMusicAdapter = new SheetMusicAdapter(this, MiguTypeEnum.MUSIC_LIST);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SheetMusicActivity.this);
        mRvItem.setLayoutManager(linearLayoutManager);
        mRvItem.setAdapter(mMusicAdapter);
        mMusicAdapter.setOnItemClickInterface(this);
        mRvItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load more Migu songs once scrolling stops at the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // With 20 items, the last visible position 19 is at least 19, so more songs
                    // are requested. With an empty list, both sides are -1 and the request also
                    // fires. This never happens in QQ mode.
                    if (lastPosition >= linearLayoutManager.getItemCount() - 1 && !FunctionUtils.getInstance().isQQ()) {
                        showLoadingDialog();
                        mMiguMusicPresenter.getMusicInfoByBatch(sheetIntentModel.getSongIds(), MiguTypeEnum.MUSIC_LIST);
                    }
                }
            }
        });

        initHeadView();
    }

    /**
     * The same picture is loaded plainly into the icon and, blurred and fully disk-cached, into
     * the background. The singer text view shows the creation time.
     */
    private void initHeadView(SheetIntentModel sheetIntentModel) {
        initTool(sheetIntentModel.getToolName(), true);
        CommonImageLoader.LoadImageWithTrans(sheetIntentModel.getPicUrl(), mIvIcon);
        Glide.with(this).load(sheetIntentModel.getPicUrl()).
                apply(RequestOptions.bitmapTransform(new BlurTransformation(this))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(mIvAlbum);

        mTvAlbumTitle.setText(sheetIntentModel.getTitle());
        mTvAlbumSinger.setText(sheetIntentModel.getCreateTime());
        mTvAlbumMsg.setText(sheetIntentModel.getInfo());
    }

    private void initHeadView() {
        // The key must match the one used when this activity is started. The rest of the method
        // dereferences the model, so a missing extra fails here.
        sheetIntentModel = (SheetIntentModel) getIntent().getSerializableExtra("activity.intent.data.sheet");
        if (FunctionUtils.getInstance().isQQ()) {
            MiguTypeEnum typeEnum = sheetIntentModel.getTypeEnum();
            // The first song id is read as a numeric album id. An empty list or a non-numeric id
            // throws, and the header waits for the search result.
            if (typeEnum == MiguTypeEnum.SEARCH) {
                String albumId = sheetIntentModel.getSongIds().get(0);
                mQQMusicPresenter.searchAlbumMusic(Long.parseLong(albumId), mPage);
                return;
            }
        }

        initHeadView(sheetIntentModel);
        // In QQ mode only the first id is used, as a song list id. In Migu mode the whole id list
        // is sent in one batch request.
        if (FunctionUtils.getInstance().isQQ()) {
            String songListId = sheetIntentModel.getSongIds().get(0);
            mQQMusicPresenter.getListCategoryMusic(Long.parseLong(songListId), mPage);
        } else {
            mMiguMusicPresenter.getMusicInfoByBatch(sheetIntentModel.getSongIds(), MiguTypeEnum.MUSIC_LIST);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onLoadMusicSuccess(Object object, MiguTypeEnum typeEnum) {
        // The dialog is dismissed on every result, including the first load, which never showed
        // one.
        dismissLoadingDialog();
        isFirstClick = true;
        // The shape of the payload depends on the mode: a SheetIntentModel for a QQ search, and a
        // raw List otherwise.
        if (FunctionUtils.getInstance().isQQ() && typeEnum == MiguTypeEnum.SEARCH) {
            sheetIntentModel = (SheetIntentModel) object;
            initHeadView(sheetIntentModel);
        } else {
            List musicModelList = (List) object;
            mMusicAdapter.updateItem(musicModelList);
        }
    }

    @Override
    public void onLoadMusicFail(String error) {
        // On failure only the dialog closes, and the list and isFirstClick keep their values.
        dismissLoadingDialog();
    }

    @Override
    public void onItemViewClick(int position) {
        // For example, after a load, tapping position 3 passes the whole list to the player
        // starting at 3. A later tap on 5 only switches to index 5 within that list.
        if (isFirstClick) {
            playMusicByList(mMusicAdapter.getData(), position);
            isFirstClick = false;
        } else {
            playMusicByIndex(position);
        }
    }

    @Override
    public void onItemIconClick(int position, String id) {
    }


    @Override
    protected void updatePlayingMusic() {
        super.updatePlayingMusic();
        // The OR keeps the flag true once it is set. If the adapter reports a change, the next tap
        // reloads the list into the player.
        isFirstClick = mMusicAdapter.updateSelectMusic() || isFirstClick;
    }

    @Override
    protected void baseMusicSwitchPartition(int mLinkIndex) {
        super.baseMusicSwitchPartition(mLinkIndex);
        // The same flag update as above, applied after a partition switch.
        isFirstClick = mMusicAdapter.updateSelectMusic() || isFirstClick;
    }
}
