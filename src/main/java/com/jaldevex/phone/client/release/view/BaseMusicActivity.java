/*
 * Runs the mini player panel from state kept in the FunctionUtils singleton: device state, play
 * list, current song and selected zone index. Panel taps go to onPanelClick, which updates local
 * state first and then sends the command through ControlDevicePresenter, so the panel changes
 * before the device replies. UpdateEvents arrive on the main thread and are routed to hooks that
 * reload state and redraw through updateStateView and updateMusicView. initView runs inside
 * super.onCreate, so the presenter, dialog and adapter exist before the first redraw and before
 * EventBus registration.
 */
package com.jaldevex.phone.client.release.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.ControlDevicePresenter;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.DeviceMsgModel;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.dialog.BottomMusicListDialog;
import com.jaldevex.phone.client.view.CircleRotateImageView;
import com.rich.czlylibary.bean.MusicInfo;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the screens that carry the mini player: current song and album, play/pause, play list,
 * zone tabs with linkage, and the music source. Device updates arrive as UpdateEvents and are
 * turned into the update hooks below.
 */
public abstract class BaseMusicActivity extends BaseActivity implements BottomMusicListDialog.OnBottomMusicListInterface {

    @BindView(R.id.inclue_iv_album)
    CircleRotateImageView mIvAlbum;
    @BindView(R.id.inclue_iv_play)
    ImageView mIvPlay;
    @BindView(R.id.include_iv_list)
    ImageView mIvList;
    /**
     * Hides BaseActivity's TextView field of the same name. initTool still writes the base class
     * field, while this class uses this scroll view.
     */
    @BindView(R.id.include_rl_title)
    DiscreteScrollView mTvTitle;
    @BindView(R.id.panel_linkage)
    ConstraintLayout mLinkView;
    @BindView(R.id.switch_linkage)
    CheckBox mCbLink;
    @BindView(R.id.title_par_1)
    CheckedTextView mTvTitleOne;
    @BindView(R.id.title_par_2)
    CheckedTextView mTvTitleTwo;
    @BindView(R.id.title_par_3)
    CheckedTextView mTvTitleThere;
    @BindView(R.id.include_rl_popup)
    RelativeLayout mRlPopup;
    @BindView(R.id.include_tv_music_from)
    TextView mTvMusicFrom;

    /**
     * Created in initView and used for every device command sent from the panel.
     */
    protected ControlDevicePresenter mControlDevicePresenter;
    //当前设备状态
    protected DeviceMsgModel.DataBean mMusicState;

    private BottomMusicListDialog mMusicListDialog;
    /**
     * Holds a copy of the titles; setData replaces its contents.
     */
    private TitleAdapter mTitleAdapter;
    //标题由用户拖动时才切歌
    private boolean isTitleDragged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate sets the layout, binds, and runs initView and initData before this
        // line returns.
        super.onCreate(savedInstanceState);
        // Registered once the screen is set up, so the hooks never run on a half-built screen.
        registerEventBus();
    }

    @Override
    protected void initView() {
        super.initView();
        // Created before the first redraw, so any click handler can rely on the presenter
        // existing.
        mControlDevicePresenter = new ControlDevicePresenter(this);
        mMusicListDialog = new BottomMusicListDialog(this);
        mMusicListDialog.setOnBottomMusicListInterface(this);

        mTitleAdapter = new TitleAdapter();
        mTvTitle.setAdapter(mTitleAdapter);
        // A song change needs a user drag followed by a settle. Programmatic scrolls never report
        // DRAGGING, so redraws don't trigger playback.
        mTvTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isTitleDragged = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && isTitleDragged) {
                    // Cleared before the callback, so each drag produces at most one song change.
                    isTitleDragged = false;
                    onTitleSettled();
                }
            }
        });

        // One listener serves all six controls, and onPanelClick tells them apart by identity.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPanelClick(v);
            }
        };
        mIvPlay.setOnClickListener(listener);
        mIvList.setOnClickListener(listener);
        mCbLink.setOnClickListener(listener);
        mTvTitleOne.setOnClickListener(listener);
        mTvTitleTwo.setOnClickListener(listener);
        mTvTitleThere.setOnClickListener(listener);

        // May be null when no device state is loaded yet; updateStateView then hides the panel.
        mMusicState = FunctionUtils.getInstance().getDeviceMsg();
        updateStateView();
        updateMusicView();
    }

    private void onPanelClick(View v) {
        // Tabs map to zones 0, 1 and 2. Switching zones changes only local state, so it needs no
        // device check.
        if (v == mTvTitleOne || v == mTvTitleTwo || v == mTvTitleThere) {
            baseMusicSwitchPartition(v == mTvTitleOne ? 0 : v == mTvTitleTwo ? 1 : 2);
            return;
        }
        // The other controls talk to the device.
        if (!FunctionUtils.getInstance().hasDevice()) {
            // Without a device nothing is sent; the panel is redrawn from the current state.
            updateStateView();
            return;
        }
        if (v == mIvPlay) {
            DeviceMsgModel.DataBean.ZoneMusicInfosBean zone = getZoneState();
            // Toggles the current zone. With no zone state the command is always play: a playing
            // zone sends false, anything else sends true.
            boolean play = zone == null || !zone.isIsplay();
            if (zone != null) {
                // Updated locally so the icon and rotation change before the device confirms.
                zone.setIsplay(play);
            }
            mControlDevicePresenter.controlPlayOrPause(play);
            updateStateView();
        } else if (v == mIvList) {
            // The dialog gets the play list, the index of the current song (-1 when it is not in
            // the list), and the clamped mode.
            mMusicListDialog.showDialog(FunctionUtils.getInstance().getMusicList(), getPlayingIndex(), getMode());
        } else if (v == mCbLink) {
            // The CheckBox has already toggled by the time onClick runs, so isChecked is the new
            // value.
            boolean isLink = mCbLink.isChecked();
            // Stored both in the singleton and in the local state so later redraws keep the new
            // switch position.
            FunctionUtils.getInstance().setLinkStatus(isLink);
            if (mMusicState != null) {
                mMusicState.setLinkage(isLink);
            }
            mControlDevicePresenter.controlLinkage(isLink);
        }
    }

    /**
     * A title swiped into place plays that song.
     */
    private void onTitleSettled() {
        RecyclerView.LayoutManager lm = mTvTitle.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }
        // The title that ended fully in view. NO_POSITION when none is fully visible, for example
        // mid-settle.
        int position = ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
        int playing = getPlayingIndex();
        // With the current song outside the play list only that song is shown, so nothing to pick.
        if (playing != -1 && position != RecyclerView.NO_POSITION && position != playing) {
            playMusicByIndex(position);
        }
    }

    /**
     * Every update type goes to its hook; subclasses override the hooks, calling super.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        // Enum values with no case here are ignored.
        switch (event.updateTypeEnum) {
            case ALL:
                updateAllMsg();
                break;
            case GROUP:
                updateGroupMsg();
                break;
            case DEVICE:
                updateDeviceMsg();
                break;
            case MUSIC:
                updateAllMusicMsg();
                break;
            case LOGIN_OUT:
                loginOut();
                break;
            case MUSIC_STATE:
                updateMusicState();
                break;
            case PLAYING_MUSIC:
                updatePlayingMusic();
                break;
            case MUSIC_LIST:
                updateMusicMsg();
                break;
            case LINK:
                // Copies the linkage flag from the reloaded device state into the link status,
                // then redraws.
                if (FunctionUtils.getInstance().getDeviceMsg() != null) {
                    FunctionUtils.getInstance().setLinkStatus(FunctionUtils.getInstance().getDeviceMsg().isLinkage());
                }
                updatePlayStateWithHttp();
                break;
            case HOME:
                updateHome();
                break;
            case HOME_NAME:
                updateHomeName();
                break;
            case PAR_INDEX:
                // Reapplies the zone index already stored in the singleton, which redraws both
                // views.
                baseMusicSwitchPartition(FunctionUtils.getInstance().getmLinkIndex());
                break;
        }
    }

    /**
     * Empty hooks for subclasses; overriding ones call super as the class comment asks.
     */
    protected void updateAllMsg() {
    }

    protected void updateGroupMsg() {
    }

    protected void updateDeviceMsg() {
    }

    protected void updateAllMusicMsg() {
    }

    protected void loginOut() {
    }

    protected void updateHome() {
    }

    protected void updateHomeName() {
    }

    @Override
    protected void updateMusicState() {
        // Runs the empty BaseActivity hook, then redraws from the reloaded device state.
        super.updateMusicState();
        updatePlayStateWithHttp();
    }

    protected void updatePlayingMusic() {
        updateMusicView();
    }

    /**
     * The device state was (re)loaded: show play state, zones, linkage and source.
     */
    protected void updatePlayStateWithHttp() {
        // Read again because the singleton may hold a newer object than the one kept here.
        mMusicState = FunctionUtils.getInstance().getDeviceMsg();
        updateStateView();
    }

    /**
     * The play list or the current song was (re)loaded.
     */
    protected void updateMusicMsg() {
        updateMusicView();
    }

    /**
     * No device any more: the panel is emptied and hidden.
     */
    protected void clearMusic() {
        // With no state the panel is hidden, the titles are emptied and the album image is
        // cleared.
        mMusicState = null;
        mTitleAdapter.setData(new ArrayList<MusicInfo>());
        mIvAlbum.setImageDrawable(null);
        updateStateView();
    }

    /**
     * Switches the panel to zone linkIndex (0..2).
     */
    protected void baseMusicSwitchPartition(int linkIndex) {
        // Set first because getZoneState and the tab check marks read this index when redrawing.
        FunctionUtils.getInstance().setLinkIndex(linkIndex);
        updateStateView();
        updateMusicView();
    }

    /**
     * Sends a whole list to the device and starts it at index.
     */
    protected void playMusicByList(List<MusicInfo> list, int index) {
        // Nothing happens for a null list, an index outside it, or no device.
        if (list == null || index < 0 || index >= list.size() || !FunctionUtils.getInstance().hasDevice()) {
            return;
        }
        // A copy, so later changes to the caller's list do not reach the stored play list.
        List<MusicInfo> musicInfos = new ArrayList<>(list);
        FunctionUtils.getInstance().setMusicList(musicInfos, -1, false);
        // The chosen song becomes current for the selected zone before the command is sent, so
        // updateMusicView draws it at once.
        FunctionUtils.getInstance().setMusicInfo(musicInfos.get(index), FunctionUtils.getInstance().getmLinkIndex(), false);
        mControlDevicePresenter.controlMiguPlay(index, musicInfos);
        updateMusicView();
    }

    /**
     * Plays the song at index of the list the device already has.
     */
    protected void playMusicByIndex(int index) {
        if (!FunctionUtils.getInstance().hasDevice()) {
            return;
        }
        List<MusicInfo> musicInfos = FunctionUtils.getInstance().getMusicList();
        // An index outside the list is still sent to the device, but the current song is left as
        // it was.
        if (index >= 0 && index < musicInfos.size()) {
            FunctionUtils.getInstance().setMusicInfo(musicInfos.get(index), FunctionUtils.getInstance().getmLinkIndex(), false);
        }
        mControlDevicePresenter.controlPlayIndex(index);
        updateMusicView();
    }

    /**
     * Plays one song: the one in the play list if it is there, otherwise added at its end.
     */
    protected void addMusicInfo(MusicInfo musicInfo) {
        // Copied so adding a song does not change the stored list directly. Example: three songs
        // and a new song: it is appended at index 3 and a four-song list is sent starting there.
        List<MusicInfo> musicInfos = new ArrayList<>(FunctionUtils.getInstance().getMusicList());
        // Songs are matched by music id, so a song already in the list is played in place and not
        // added twice.
        int index = indexOf(musicInfos, musicInfo.getMusicId());
        if (index == -1) {
            musicInfos.add(musicInfo);
            index = musicInfos.size() - 1;
        }
        playMusicByList(musicInfos, index);
    }

    @Override
    public void onBottomMusicItemClick(int item) {
        // The dialog's row index is the index in the stored play list.
        playMusicByIndex(item);
    }

    @Override
    public void onBottomMusicModeClick(int item) {
        DeviceMsgModel.DataBean.ZoneMusicInfosBean zone = getZoneState();
        if (zone != null) {
            // Set locally so reopening the dialog shows the new mode before the device replies.
            zone.setDevicemode(item);
        }
        mControlDevicePresenter.controlMode(item);
    }

    private DeviceMsgModel.DataBean.ZoneMusicInfosBean getZoneState() {
        int index = FunctionUtils.getInstance().getmLinkIndex();
        // Null when there is no state, no zone list, or the index is past the zone count; with two
        // zones, index 2 gives null.
        if (mMusicState == null || mMusicState.getZoneMusicInfos() == null || index >= mMusicState.getZoneMusicInfos().size()) {
            return null;
        }
        return mMusicState.getZoneMusicInfos().get(index);
    }

    /**
     * Play mode of the current zone, 0..3 as the play list dialog shows it.
     */
    private int getMode() {
        DeviceMsgModel.DataBean.ZoneMusicInfosBean zone = getZoneState();
        // Clamped to 0..3, so a mode of 5 shows as 3 and -1 as 0. With no zone state the dialog
        // shows mode 1.
        return zone == null ? 1 : Math.max(0, Math.min(3, zone.getDevicemode()));
    }

    private int getPlayingIndex() {
        MusicInfo musicInfo = FunctionUtils.getInstance().getMusicInfo();
        // -1 when there is no current song or its id is not in the list.
        return musicInfo == null ? -1 : indexOf(FunctionUtils.getInstance().getMusicList(), musicInfo.getMusicId());
    }

    private static int indexOf(List<MusicInfo> list, String musicId) {
        for (int i = 0; i < list.size(); i++) {
            // TextUtils.equals handles nulls, so two songs without ids count as equal.
            if (TextUtils.equals(list.get(i).getMusicId(), musicId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Play button, album rotation, zone tabs, linkage switch and source label.
     */
    private void updateStateView() {
        // The whole panel is hidden while no device state is held.
        mRlPopup.setVisibility(mMusicState == null ? View.GONE : View.VISIBLE);
        DeviceMsgModel.DataBean.ZoneMusicInfosBean zone = getZoneState();
        // Missing zone state counts as paused.
        boolean isPlay = zone != null && zone.isIsplay();
        //播放中为选中状态，图标随之切换
        mIvPlay.setSelected(isPlay);
        if (isPlay) {
            mIvAlbum.startRotate();
        } else {
            mIvAlbum.stopRotate();
        }

        // Example: two zones with index 1: the linkage panel shows, tabs one and two are visible
        // with tab two checked, and tab three is hidden.
        int zoneCount = mMusicState == null || mMusicState.getZoneMusicInfos() == null ? 0 : mMusicState.getZoneMusicInfos().size();
        int linkIndex = FunctionUtils.getInstance().getmLinkIndex();
        // Linkage only makes sense with more than one zone, so its panel is hidden otherwise.
        mLinkView.setVisibility(zoneCount > 1 ? View.VISIBLE : View.GONE);
        CheckedTextView[] tabs = {mTvTitleOne, mTvTitleTwo, mTvTitleThere};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setVisibility(i < zoneCount ? View.VISIBLE : View.GONE);
            tabs[i].setChecked(i == linkIndex);
        }
        mCbLink.setChecked(mMusicState != null && mMusicState.isLinkage());

        // Source codes as SourceActivity sends them: 0 local, 3 bluetooth, 1 external.
        int source = mMusicState == null ? 0 : mMusicState.getMusicsource();
        // Any code other than 1 or 3, and the no-state case, shows the local label.
        mTvMusicFrom.setText(source == 1 ? "外部" : source == 3 ? "蓝牙" : "本地");
    }

    /**
     * Song titles and album picture of the current zone.
     */
    private void updateMusicView() {
        List<MusicInfo> musicInfos = FunctionUtils.getInstance().getMusicList();
        MusicInfo musicInfo = FunctionUtils.getInstance().getMusicInfo();
        int index = getPlayingIndex();
        if (index == -1 && musicInfo != null) {
            //当前歌曲不在播放列表中，只显示当前歌曲
            musicInfos = new ArrayList<>();
            musicInfos.add(musicInfo);
            index = 0;
        }
        // An empty list leaves the title view blank.
        mTitleAdapter.setData(musicInfos);
        if (index >= 0) {
            // This is a programmatic scroll, so the drag listener does not fire and no song is
            // played.
            mTvTitle.scrollToPosition(index);
        }
        if (musicInfo != null) {
            // Without a current song the previous album picture stays as it was.
            CommonImageLoader.LoadImageCircleCrop(musicInfo.getPicUrl(), mIvAlbum);
        }
        // An open dialog is refreshed in place so its list and highlight follow the change.
        if (mMusicListDialog.isShowing()) {
            mMusicListDialog.showDialog(FunctionUtils.getInstance().getMusicList(), getPlayingIndex(), getMode());
        }
    }

    /**
     * One page per song: "title - singer".
     */
    private static class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<MusicInfo> mMusicInfos = new ArrayList<>();

        void setData(List<MusicInfo> musicInfos) {
            mMusicInfos.clear();
            mMusicInfos.addAll(musicInfos);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // The text fills the scroll view, so each song takes a full page.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(android.view.Gravity.CENTER_VERTICAL);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MusicInfo musicInfo = mMusicInfos.get(position);
            String singer = musicInfo.getSingerName();
            ((TextView) holder.itemView).setText(TextUtils.isEmpty(singer) ? musicInfo.getMusicName()
                    : musicInfo.getMusicName() + " - " + singer);
        }

        @Override
        public int getItemCount() {
            return mMusicInfos.size();
        }
    }
}
