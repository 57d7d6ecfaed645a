/*
 * Drives a music home screen: a fixed list of music sections, a looping header carousel, a
 * rotating search hint and a device picker. getMiguMusic starts one of two loading chains, QQ when
 * FunctionUtils.isQQ() is true and Migu otherwise, and each onLoadMusicSuccess passes its section
 * to the adapter and requests the next section, so sections fill in one after another. Clicks
 * build a MusicIntentModel or SheetIntentModel and open an activity, while single songs are handed
 * to the hosting HomeActivity. A Timer fires HeadViewTask every five seconds, and while the
 * fragment is resumed each tick changes the hint and advances the carousel on the UI thread.
 */
package com.jaldevex.phone.client.release.view.media;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MiguAppContentItem;
import com.rich.czlylibary.bean.MiguAppPlayListItem;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.impl.QQMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.enums.UpdateTypeEnum;
import com.jaldevex.phone.client.release.model.migu.NewSongModel;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.device.bind.BindActivity;
import com.jaldevex.phone.client.release.view.main.HomeActivity;
import com.jaldevex.phone.client.release.view.media.adapter.MediaHeadViewPagerAdapter;
import com.jaldevex.phone.client.release.view.media.adapter.MediaMusicAdapter;
import com.jaldevex.phone.client.release.view.media.dialog.DeviceSelectDialog;
import com.jaldevex.phone.client.release.view.media.task.HeadViewTask;
import com.jaldevex.phone.client.release.view.migu.child.ChildActivity;
import com.jaldevex.phone.client.release.view.migu.like.LikeActivity;
import com.jaldevex.phone.client.release.view.migu.like.QQLikeActivity;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;
import com.jaldevex.phone.client.release.view.migu.music.model.MusicIntentModel;
import com.jaldevex.phone.client.release.view.migu.qqsheet.QQSheetActivity;
import com.jaldevex.phone.client.release.view.migu.radio.RadioActivity;
import com.jaldevex.phone.client.release.view.migu.rank.RankActivity;
import com.jaldevex.phone.client.release.view.migu.search.SearchActivity;
import com.jaldevex.phone.client.release.view.migu.sheet.SheetActivity;
import com.jaldevex.phone.client.release.view.migu.sheet.SheetMusicActivity;
import com.jaldevex.phone.client.release.view.migu.sheet.model.SheetIntentModel;
import com.jaldevex.phone.client.release.view.migu.singer.SingerActivity;
import com.jaldevex.phone.client.view.RollTextView;
import com.jaldevex.phone.client.view.ViewPagerScroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements four callback interfaces: presenter results, section title clicks, header timer ticks
 * and device dialog item clicks.
 */
public class MediaFragment extends BaseFragment implements MIguMusicListener, MediaMusicAdapter.OnTitleClickListener, HeadViewTask.HeadViewTaskListener, OnItemClickInterface {
    @BindView(R.id.media_cl_not_found)
    ConstraintLayout mIvNotFound;
    @BindView(R.id.media_rv_music)
    RecyclerView mRvMusic;
    @BindView(R.id.media_iv_child)
    Button mIvChild;
    @BindView(R.id.media_tv_select_device)
    RollTextView mTvDeviceName;
    @BindView(R.id.media_vp_head)
    ViewPager mVpHead;
    @BindView(R.id.media_tv_child)
    TextView mTvChild;
    @BindView(R.id.media_ll_migu_ac)
    LinearLayout mLlAc;
    @BindView(R.id.media_ll_singer)
    LinearLayout mLlSinger;
    @BindView(R.id.media_ll_child)
    LinearLayout mLlChild;
    @BindView(R.id.media_ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.media_tv_search_hint)
    TextSwitcher mTvHint;
    @BindView(R.id.media_refresh)
    SwipeRefreshLayout mRefreshView;
    private MediaMusicAdapter mediaMusicAdapter;
    /**
     * Filled by the NEW_SONG result on the Migu path; only the first entry is read, both for the
     * batch lookup and for the title click at index 1.
     */
    private List<NewSongModel> newSongModels;
    /**
     * Song ids from the SQUARE_SONGIDS result. Stays null until that result arrives, and is passed
     * as-is to the list screen when title index 3 is clicked on the Migu path.
     */
    private List<String> mSquareSongIds;
    /**
     * Created lazily by updateUI, so the device name click does nothing until updateUI has run
     * once.
     */
    private DeviceSelectDialog mDeviceDialog;
    private MiguMusicPresenter mMiguMusicPresenter;
    private QQMusicPresenter mQQMusicPresenter;
    /**
     * Non-null only while the header task is scheduled; startTimer and stopTimer use it as the
     * running flag.
     */
    private Timer mTimer;
    /**
     * True between onResume and onPause. Timer ticks that arrive while it is false are dropped, so
     * the hint and carousel freeze while the screen is hidden.
     */
    private boolean fragmentIsShow = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        mMiguMusicPresenter = new MiguMusicPresenter(this);
        mQQMusicPresenter = new QQMusicPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initMusicItemView();
        initHeadPageView();
        initHeadSearchView();
        startTimer();

        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks every UpdateEvent subscriber to reload everything; this fragment does not
                // wait for any result itself.
                EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.ALL));
                // The spinner is hidden after a fixed 1000 ms on the main looper, whether or not
                // the reload has finished.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshView.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Scrolling is disabled on both axes, so the section list never scrolls by itself and scroll
     * gestures are left to its parent.
     */
    private void initMusicItemView() {
        mediaMusicAdapter = new MediaMusicAdapter(mContext);
        // Title clicks on a section come back to onTitleItemClick with the section index.
        mediaMusicAdapter.setOnTitleItemClickListener(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRvMusic.setLayoutManager(linearLayoutManager);
        mRvMusic.setAdapter(mediaMusicAdapter);
    }

    private void initHeadSearchView() {
        // The TextSwitcher calls this factory for each of its two children. setText then swaps
        // between them, so both get the same size, colour and left, vertically centred gravity.
        mTvHint.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(getContext());
                tv.setTextSize(15);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.dca_main_rb_text_check));
                tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                return tv;
            }
        });
    }


    /**
     * Builds a five-page carousel whose outer pages copy inner ones. Pages 1 to 3 are the real
     * images, page 0 repeats page 3 and page 4 repeats page 1, so the looping listener below can
     * jump without a visible change.
     */
    private void initHeadPageView() {
        List<ImageView> mImageList = new ArrayList<>();
        // Order matters: the first entry must equal the second-to-last and the last must equal the
        // second, or the jumps in onPageScrollStateChanged would show a different image.
        int[] imageResIDs = new int[]{
                R.mipmap.media_vp_there,
                R.mipmap.media_vp_one,
                R.mipmap.media_vp_two,
                R.mipmap.media_vp_there,
                R.mipmap.media_vp_one
        };
        for (int imageResID : imageResIDs) {
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(imageResID);
            mImageList.add(iv);
        }
        MediaHeadViewPagerAdapter adapter = new MediaHeadViewPagerAdapter(mImageList, mVpHead);
        mVpHead.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Jump from the duplicated edge pages back to their real counterparts for endless scrolling
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // With five pages: idle on page 0 jumps to page 3, and idle on page 4 jumps to
                    // page 1. The jump has smooth scrolling off, so it is invisible because the
                    // images match.
                    if (mVpHead.getCurrentItem() == 0) {
                        mVpHead.setCurrentItem(imageResIDs.length - 2, false);
                    } else if (mVpHead.getCurrentItem() == imageResIDs.length - 1) {
                        mVpHead.setCurrentItem(1, false);
                    }
                }

            }
        });
        // 20 px gap between adjacent pages.
        mVpHead.setPageMargin(20);
        mVpHead.setAdapter(adapter);
        // 设置默认展示页面
        mVpHead.setCurrentItem(2);
        // Stretches each page change to 2000 ms, so both the timer advance and the swipe settle
        // move slowly.
        ViewPagerScroller scroller = new ViewPagerScroller(getContext());
        scroller.setScrollDuration(2000);
        scroller.initViewPagerScroll(mVpHead);
    }

    @Override
    public void onLoadMusicSuccess(Object data, MiguTypeEnum type) {
        // NEW_SONG carries only the column models, not songs. It is never shown directly; on the
        // Migu path the first column's song ids are resolved into the NEW_SONG_LIST section.
        if (type == MiguTypeEnum.NEW_SONG) {
            if (!FunctionUtils.getInstance().isQQ()) {
                newSongModels = (List<NewSongModel>) data;
                mMiguMusicPresenter.getMusicInfoByBatch(newSongModels.get(0).getSongIds(), MiguTypeEnum.NEW_SONG_LIST);
            }
        } else if (type == MiguTypeEnum.SQUARE_SONGIDS) {
            mSquareSongIds = (List<String>) data;
        } else if (type != MiguTypeEnum.LIKE_SHEET) {
            mediaMusicAdapter.updateItem(type, data);
            switch (type) {
                case SQUARE:
                    if (!FunctionUtils.getInstance().isQQ()) {
                        // The Migu path has no dedicated call for these sections; MAIN_CLASS,
                        // MAIN_CHILD and MAIN_SLEEP are filled from keyword searches, each started
                        // when the section before it arrives.
                        mMiguMusicPresenter.getMusicBySearch("经典歌曲", MiguTypeEnum.MAIN_CLASS);
                    }
                    break;
                case NEW_ALBUM:
                    if (FunctionUtils.getInstance().isQQ()) {
                        mQQMusicPresenter.getRadioList(MiguTypeEnum.RADIO);
                    } else {
                        mMiguMusicPresenter.getSquareMusic();
                    }
                    break;
                case SHEET:
                    if (FunctionUtils.getInstance().isQQ()) {
                        mQQMusicPresenter.getEveryDayMusic();
                    } else {
                        mMiguMusicPresenter.getMiguNewSong();
                    }
                    break;
                case MAIN_CLASS:
                    if (!FunctionUtils.getInstance().isQQ()) {
                        mMiguMusicPresenter.getMusicBySearch("儿童", MiguTypeEnum.MAIN_CHILD);
                    }
                    break;
                case NEW_SONG_LIST:
                    if (FunctionUtils.getInstance().isQQ()) {
                        // On the QQ path the NEW_ALBUM section is filled from free stations rather
                        // than albums, which is why onChildItemClick treats QQ NEW_ALBUM data as a
                        // free music list.
                        mQQMusicPresenter.getFreeStation(MiguTypeEnum.NEW_ALBUM);
                    } else {
                        mMiguMusicPresenter.getMiguNewAlbumInfo(MiguTypeEnum.NEW_ALBUM);
                    }
                    break;
                case MAIN_SLEEP:
                    if (!FunctionUtils.getInstance().isQQ()) {
                        // Last link of the Migu chain; it requests no further section type.
                        mMiguMusicPresenter.getCustomSongListCollection();
                    }
                    break;
                case MAIN_CHILD:
                    if (!FunctionUtils.getInstance().isQQ()) {
                        mMiguMusicPresenter.getMusicBySearch("催眠音乐", MiguTypeEnum.MAIN_SLEEP);
                    }
                    break;
            }
        }
    }

    @Override
    public void onLoadMusicFail(String data) {
        // Any load failure only shows the message. The chain is not resumed, so later sections
        // stay empty until the next load.
        ToastUtil.showToast(data);
    }


    @OnClick({R.id.media_iv_sheet, R.id.media_iv_like, R.id.media_iv_singer, R.id.media_iv_radio, R.id.media_ll_search, R.id.media_iv_rank, R.id.media_iv_child, R.id.media_btn_bind, R.id.media_tv_select_device})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.media_tv_select_device:
                if (mDeviceDialog != null) {
                    mDeviceDialog.show();
                }
                return;
            case R.id.media_btn_bind:
                // Only the super admin account may bind a device; other accounts get a toast and
                // stay here.
                if (!FunctionUtils.getInstance().isSuperAdmin()) {
                    ToastUtil.showToast("非主账户，无权限操作");
                    return;
                }
                ActivityUtils.toActivity(mActivity, BindActivity.class);
                return;
        }
        if (!FunctionUtils.getInstance().hasDevice()) {
            return;
        }
        switch (view.getId()) {
            case R.id.media_iv_sheet:

                MusicIntentModel musicIntentModel = new MusicIntentModel();
                musicIntentModel.setTypeEnum(MiguTypeEnum.SHEET);
                musicIntentModel.setName("歌单推荐");
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("activity.intent.data.music", musicIntentModel);
                ActivityUtils.toActivity(mActivity, SheetActivity.class, maps);
                break;
            case R.id.media_iv_like:
                if (FunctionUtils.getInstance().isQQ()) {
                    ActivityUtils.toActivity(mActivity, QQLikeActivity.class);
                } else {
                    ActivityUtils.toActivity(mActivity, LikeActivity.class);

                }
                break;
            case R.id.media_ll_search:
                ActivityUtils.toActivity(mActivity, SearchActivity.class);
                break;
            case R.id.media_iv_rank:
                ActivityUtils.toActivity(mActivity, RankActivity.class);

                break;
            case R.id.media_iv_radio:
                ActivityUtils.toActivity(mActivity, RadioActivity.class);
                break;
            case R.id.media_iv_child:
                ActivityUtils.toActivity(mActivity, ChildActivity.class);
                break;
            case R.id.media_iv_singer:
                ActivityUtils.toActivity(mActivity, SingerActivity.class);
                break;
        }
    }

    /**
     * Called from outside to sync the screen with FunctionUtils' device list. The first call
     * creates the dialog; later calls refresh its items.
     */
    public void updateUI() {
        if (mDeviceDialog == null) {
            mDeviceDialog = new DeviceSelectDialog(mContext);
            mDeviceDialog.setListener(this);
        } else {
            mDeviceDialog.updateDeviceItem();
        }
        // With no devices, the music list and the entry row are hidden and the not-found panel is
        // shown, and the device title is cleared.
        if (FunctionUtils.getInstance().getDeviceList().size() == 0) {
            mRvMusic.setVisibility(View.GONE);
            mTvDeviceName.setText("");
            mLlAc.setVisibility(View.GONE);
            mIvNotFound.setVisibility(View.VISIBLE);
        } else {
            // The visibility checks only change a view when it is in the opposite state, so
            // repeated calls with devices present leave the views as they are.
            if (mRvMusic.getVisibility() == View.GONE) {
                mRvMusic.setVisibility(View.VISIBLE);
            }
            if (mIvNotFound.getVisibility() == View.VISIBLE) {
                mIvNotFound.setVisibility(View.GONE);
            }
            if (mLlAc.getVisibility() == View.GONE) {
                mLlAc.setVisibility(View.VISIBLE);
            }
            String deviceName;
            // A group index of -1 means no group is selected, so the title shows the single
            // selected device; otherwise it shows the selected group's name.
            if (FunctionUtils.getInstance().getmGroupIndex() != -1) {
                deviceName = FunctionUtils.getInstance().getGroupList().get(FunctionUtils.getInstance().getmGroupIndex()).getGroupname();
                mTvDeviceName.setText(deviceName);
            } else {
                deviceName = FunctionUtils.getInstance().getDevice().getDeviceName();
                mTvDeviceName.setText(deviceName);
            }
        }
    }

    public void updateHomeDialogItem() {
        if (mDeviceDialog != null) {
            mDeviceDialog.updateHomeItem();
        }
    }

    /**
     * The null check covers calls that arrive before initView has created the adapter.
     */
    public void updatePlayingMusic() {
        if (mediaMusicAdapter != null) {
            mediaMusicAdapter.updateMusicItemSelection();
        }
    }

    /**
     * Sets the entry row for the active source (singer entry for QQ, child entry for Migu) and
     * starts the matching chain. QQ starts with getAuthInfo; Migu starts with the SHEET section.
     */
    public void getMiguMusic() {
        if (FunctionUtils.getInstance().isQQ()) {
            mLlSinger.setVisibility(View.VISIBLE);
            mLlChild.setVisibility(View.GONE);
            mQQMusicPresenter.getAuthInfo();
        } else {
            mLlSinger.setVisibility(View.GONE);
            mLlChild.setVisibility(View.VISIBLE);
            mMiguMusicPresenter.getMiguAlbumInfo(MiguTypeEnum.SHEET);
        }
    }

    @Override
    public void onTitleItemClick(int itemIndex) {
        Class<? extends Activity> targetActivity = null;
        MusicIntentModel musicIntentModel = new MusicIntentModel();
        switch (itemIndex) {
            case 0:
                musicIntentModel.setTypeEnum(MiguTypeEnum.SHEET);
                if (FunctionUtils.getInstance().isQQ()) {
                    musicIntentModel.setName("官方歌单");
                    targetActivity = QQSheetActivity.class;
                } else {
                    musicIntentModel.setName("歌单推荐");
                    targetActivity = SheetActivity.class;
                }
                break;
            case 1:
                if (FunctionUtils.getInstance().isQQ()) {
                    // On QQ the daily songs are taken ready-made from the adapter; on Migu the
                    // list screen gets the first new-song column's id and song ids and resolves
                    // them itself.
                    List<MusicInfo> musicInfos = mediaMusicAdapter.getNewSongMusicInfos();
                    musicIntentModel.setMusicInfos(musicInfos);
                    musicIntentModel.setName("每日30首");
                } else {
                    NewSongModel songModel = newSongModels.get(0);
                    musicIntentModel.setId(songModel.getColumnId());
                    musicIntentModel.setName("新歌速递");
                    musicIntentModel.setSongId(songModel.getSongIds());
                }
                musicIntentModel.setTypeEnum(MiguTypeEnum.MUSIC_LIST);
                targetActivity = MusicListActivity.class;
                break;
            case 2:
                if (FunctionUtils.getInstance().isQQ()) {
                    musicIntentModel.setName("个性电台");
                    targetActivity = QQSheetActivity.class;
                } else {
                    musicIntentModel.setName("新碟上架");
                    targetActivity = SheetActivity.class;
                }
                musicIntentModel.setTypeEnum(MiguTypeEnum.NEWCARD_ALL);
                break;
            case 3:
                if (FunctionUtils.getInstance().isQQ()) {
                    musicIntentModel.setName("中国风");
                    // QQ radio sections have no id of their own here; the adapter looks the id up
                    // by station name, and String.valueOf turns the result into the model's string
                    // id.
                    musicIntentModel.setId(String.valueOf(mediaMusicAdapter.getRadioIdByName("中国风")));
                    musicIntentModel.setTypeEnum(MiguTypeEnum.RADIO_MUSIC_LIST);
                } else {
                    musicIntentModel.setName("广场舞");
                    musicIntentModel.setSongId(mSquareSongIds);
                    musicIntentModel.setTypeEnum(MiguTypeEnum.MUSIC_LIST);
                }
                targetActivity = MusicListActivity.class;
                break;
            case 4:
                if (FunctionUtils.getInstance().isQQ()) {
                    musicIntentModel.setName("经典音乐");
                    musicIntentModel.setId(String.valueOf(mediaMusicAdapter.getRadioIdByName("经典")));
                    musicIntentModel.setTypeEnum(MiguTypeEnum.RADIO_MUSIC_LIST);
                } else {
                    // On Migu, indices 4 to 6 give only a name with SEARCH_LIST, so the list
                    // screen searches by that name, matching the keywords used to fill those
                    // sections.
                    musicIntentModel.setTypeEnum(MiguTypeEnum.SEARCH_LIST);
                    musicIntentModel.setName("经典歌曲");
                }
                targetActivity = MusicListActivity.class;
                break;
            case 5:
                if (FunctionUtils.getInstance().isQQ()) {
                    musicIntentModel.setName("流行音乐");
                    musicIntentModel.setId(String.valueOf(mediaMusicAdapter.getRadioIdByName("流行")));
                    musicIntentModel.setTypeEnum(MiguTypeEnum.RADIO_MUSIC_LIST);
                } else {
                    musicIntentModel.setTypeEnum(MiguTypeEnum.SEARCH_LIST);
                    musicIntentModel.setName("儿童");
                }
                targetActivity = MusicListActivity.class;
                break;
            case 6:
                if (FunctionUtils.getInstance().isQQ()) {
                    musicIntentModel.setName("轻音乐");
                    musicIntentModel.setId(String.valueOf(mediaMusicAdapter.getRadioIdByName("轻音乐")));
                    musicIntentModel.setTypeEnum(MiguTypeEnum.RADIO_MUSIC_LIST);
                } else {
                    musicIntentModel.setTypeEnum(MiguTypeEnum.SEARCH_LIST);
                    musicIntentModel.setName("催眠音乐");
                }
                targetActivity = MusicListActivity.class;
                break;
        }
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("activity.intent.data.music", musicIntentModel);
        ActivityUtils.toActivity(mActivity, targetActivity, maps);
    }

    @Override
    public void onChildItemClick(MiguTypeEnum type, Object data) {
        switch (type) {
            case NEW_ALBUM:
                // The card data is cast to AlbumMusicResult on both paths, so the QQ free-station
                // result must also arrive as that type.
                AlbumMusicResult albumMusicResult = (AlbumMusicResult) data;
                if (FunctionUtils.getInstance().isQQ()) {
                    MusicIntentModel mim = new MusicIntentModel();
                    mim.setName(albumMusicResult.getAlbumName());
                    mim.setId(albumMusicResult.getAlbumId());
                    mim.setTypeEnum(MiguTypeEnum.FREE_MUSIC_LIST);
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("activity.intent.data.music", mim);
                    ActivityUtils.toActivity(mActivity, MusicListActivity.class, maps);
                } else {
                    SheetIntentModel mim = new SheetIntentModel();
                    mim.setCreateTime(albumMusicResult.getCreateTime());
                    mim.setInfo(albumMusicResult.getIntro());
                    mim.setPicUrl(albumMusicResult.getAlbumPicDir());
                    mim.setToolName("新碟上架");
                    mim.setTitle(albumMusicResult.getAlbumName());
                    List<String> songIds = new ArrayList<>();
                    // Migu albums pass the ids of their already loaded tracks; the sheet screen
                    // gets ids only, not the MusicInfo objects.
                    for (int i = 0; i < albumMusicResult.getMusicInfoList().size(); i++) {
                        songIds.add(((MusicInfo) albumMusicResult.getMusicInfoList().get(i)).getMusicId());
                    }
                    mim.setSongIds(songIds);
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("activity.intent.data.sheet", mim);
                    ActivityUtils.toActivity(mActivity, SheetMusicActivity.class, maps);
                }
                break;
            case SHEET:
                MiguSheetMusicInfo mData = (MiguSheetMusicInfo) data;
                MiguAppPlayListItem pi = mData.getPlaylist();
                SheetIntentModel mim = new SheetIntentModel();
                mim.setInfo(pi.getSummary());
                mim.setPicUrl(pi.getImage());
                mim.setTitle(pi.getPlayListName());
                List<String> songIds = new ArrayList<>();
                // On QQ the song id list holds a single entry, the playlist id. On Migu it holds
                // one content id per playlist item.
                if (FunctionUtils.getInstance().isQQ()) {
                    mim.setCreateTime(pi.getUpdateTime());
                    mim.setToolName("官方歌单");
                    songIds.add(pi.getPlayListId());
                } else {
                    mim.setCreateTime(pi.getCreateTime());
                    mim.setToolName("歌单推荐");
                    for (int i = 0; i < pi.getContentList().size(); i++) {
                        songIds.add(((MiguAppContentItem) pi.getContentList().get(i)).getContentId());
                    }
                }
                mim.setSongIds(songIds);
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("activity.intent.data.sheet", mim);
                ActivityUtils.toActivity(mActivity, SheetMusicActivity.class, maps);
                break;
        }
    }

    @Override
    public void onChildMusicItemClickByList(List<MusicInfo> musicInfoList, int itemIndex) {
        ((HomeActivity) mActivity).homePlayMusicByList(musicInfoList, itemIndex);
    }

    @Override
    public void onChildMusicItemClickByIndex(int itemIndex) {
        ((HomeActivity) mActivity).homePlayMusicByIndex(itemIndex);
    }

    /**
     * Cancelling ends the Timer thread; nulling lets startTimer schedule a fresh one.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Does nothing if a timer is already running, so repeated calls never stack two tasks. The
     * first tick runs at once, then every 5000 ms.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
            HeadViewTask headViewTask = new HeadViewTask();
            headViewTask.setListener(this);
            mTimer.scheduleAtFixedRate(headViewTask, 0, 5 * 1000);
        }
    }

    @Override
    public void onHeadViewChangedListener(final String search) {
        if (fragmentIsShow) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvHint.setText("正在热搜：" + search);
                    mVpHead.setCurrentItem(mVpHead.getCurrentItem() + 1);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the flag changes here and in onPause; the timer keeps running in the background
        // until onDestroy.
        fragmentIsShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentIsShow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped only here, so its thread lives as long as the fragment instance.
        stopTimer();
    }

    @Override
    public void onItemClick(int itemIndex) {
        String deviceName = FunctionUtils.getInstance().setDeviceIndex(itemIndex);
        if (!FunctionUtils.getInstance().isQQ()) {
            FunctionUtils.getInstance().initMigu();
        }
        mTvDeviceName.setText(deviceName);
        // Tells subscribers to reload music for the new device; the sections are refreshed through
        // that event, not directly here.
        EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.MUSIC));
    }

}
