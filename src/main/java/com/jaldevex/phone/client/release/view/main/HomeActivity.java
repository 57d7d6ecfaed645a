/*
 * Main screen of the app: a five-item bottom tab bar sits over a four-page view pager, and the
 * middle tab opens a voice dialog instead of a page. Two listeners translate between tab and page
 * indices so both always show the same section. Setup in initData starts Honor push, the
 * presenters and both MQTT managers, then fires a version check whose result chains into loading
 * homes and then device relations. Service results come back through delingServiceCallbackSuccess,
 * which refreshes the fragments by result type. MQTT call events either answer with a rejection or
 * open the call screen.
 */
package com.jaldevex.phone.client.release.view.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hihonor.push.sdk.HonorPushClient;
import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.GetMsgPresenter;
import com.jaldevex.phone.client.release.controler.impl.HomePresenter;
import com.jaldevex.phone.client.release.controler.impl.PostServicePresenter;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.model.VersionModel;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.service.CallMqttManager;
import com.jaldevex.phone.client.release.service.ClientMqttManager;
import com.jaldevex.phone.client.release.service.model.MqttCallModel;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.LogUtil;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.utils.Utils;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.call.CallDevActivity;
import com.jaldevex.phone.client.release.view.device.DeviceFragment;
import com.jaldevex.phone.client.release.view.dialog.BottomVoiceDialog;
import com.jaldevex.phone.client.release.view.function.FunctionFragment;
import com.jaldevex.phone.client.release.view.login.LoginActivity;
import com.jaldevex.phone.client.release.view.main.adapter.MainViewPagerAdapter;
import com.jaldevex.phone.client.release.view.main.dialog.UpdateNewDialog;
import com.jaldevex.phone.client.release.view.media.MediaFragment;
import com.jaldevex.phone.client.release.view.mine.MineFragment;
import com.zlw.main.recorderlib.RecordManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the voice dialog's callback so a finished recording's file path comes back through
 * pushVoice.
 */
public class HomeActivity extends BaseMusicActivity implements BottomVoiceDialog.OnPushVoiceInterface {
    //声控弹出框
    private BottomVoiceDialog mVoiceDialog;

    @BindView(R.id.tab)
    PageNavigationView tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * These are null until initFragments runs, and the update and callback methods below call them
     * without a null check.
     */
    private MediaFragment mediaFragment;
    private DeviceFragment deviceFragment;
    private MineFragment mineFragment;

    /**
     * Created in initData; the update overrides and the service callback use them without a null
     * check.
     */
    private GetMsgPresenter mGetMsgPresenter;
    private HomePresenter mHomePresenter;//首页接口工具
    private PostServicePresenter mPostServicePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_smarthome;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("", false);
        //初始化录音
        RecordManager.getInstance().init(getApplication(), true);

        //初始化弹出声控框的弹出框
        mVoiceDialog = new BottomVoiceDialog(this);
        // Without this listener the recorded audio would never reach pushVoice and so would never
        // be uploaded.
        mVoiceDialog.setListener(this);

        initBottomView();
    }


    private void initBottomView() {
        // Tab indices run 0 to 4 in the order added; index 2 (intercom) has no page behind it, so
        // later tabs map to one page lower.
        final NavigationController navigationController = tab.custom()
                .addItem(newItem(R.mipmap.tab_yy_02, R.mipmap.tab_yy_01, "音乐", this))
                .addItem(newItem(R.mipmap.tab_sb_02, R.mipmap.tab_sb_01, "设备", this))
                .addItem(newItem(R.mipmap.tab_dj_02, R.mipmap.tab_dj_01, "对讲", this))
                .addItem(newItem(R.mipmap.tab_gn_02, R.mipmap.tab_gn_01, "功能", this))
                .addItem(newItem(R.mipmap.tab_wd_02, R.mipmap.tab_wd_01, "我的", this))
                .build();

        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                switch (index) {
                    case 0:
                        viewPager.setCurrentItem(0);
                        break;
                    case 1:
                        viewPager.setCurrentItem(1);
                        break;
                    case 2:
                        //对讲不切换页面，弹出声控框
                        navigationController.setSelect(old);
                        if (!FunctionUtils.getInstance().hasDevice()) {
                            return;
                        }
                        mVoiceDialog.show();
                        break;
                    case 3:
                        // Tab 3 shows page 2 because the intercom tab at index 2 has no page, for
                        // example tapping the function tab shows FunctionFragment at page 2.
                        viewPager.setCurrentItem(2);
                        break;
                    case 4:
                        viewPager.setCurrentItem(3);
                        break;
                }
            }

            @Override
            public void onRepeat(int index) {

            }
        });

        List<Fragment> fragments = initFragments();
        MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mainViewPagerAdapter);
        // With four pages, a limit of 4 keeps every page within range of the current one, so no
        // fragment's view is torn down while swiping and the direct update calls above reach live
        // views.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reverse of the tab mapping: page 2 selects tab 3 and page 3 selects tab 4,
                // skipping the intercom tab.
                switch (position) {
                    case 0:
                        navigationController.setSelect(0);
                        break;
                    case 1:
                        navigationController.setSelect(1);
                        break;
                    case 2:
                        navigationController.setSelect(3);
                        break;
                    case 3:
                        navigationController.setSelect(4);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private List<Fragment> initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        mediaFragment = new MediaFragment();
        deviceFragment = new DeviceFragment();
        FunctionFragment functionFragment = new FunctionFragment();
        mineFragment = new MineFragment();
        // After the activity is recreated, the fragment manager already holds the fragments it
        // restored; reusing them keeps the fields pointing at the instances the pager actually
        // displays instead of at unattached new ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof MediaFragment) {
                mediaFragment = (MediaFragment) restored;
            } else if (restored instanceof DeviceFragment) {
                deviceFragment = (DeviceFragment) restored;
            } else if (restored instanceof FunctionFragment) {
                functionFragment = (FunctionFragment) restored;
            } else if (restored instanceof MineFragment) {
                mineFragment = (MineFragment) restored;
            }
        }

        // Insertion order fixes the page indices 0 to 3 that both listeners rely on.
        fragments.add(mediaFragment);
        fragments.add(deviceFragment);
        fragments.add(functionFragment);
        fragments.add(mineFragment);

        return fragments;
    }

    @Override
    protected void initData() {
        super.initData();
        //荣耀推送
        boolean isSupport = HonorPushClient.getInstance().checkSupportHonorPush(getApplicationContext());
        // Honor push is started only on devices that report support for it.
        if (isSupport) {
            HonorPushClient.getInstance().init(getApplicationContext(), true);
        }
        LogUtil.e("honor state => %d" + isSupport);
        //初始化数据
        mGetMsgPresenter = new GetMsgPresenter(this);
        mHomePresenter = new HomePresenter(this);
        mPostServicePresenter = new PostServicePresenter(this);
        //更新app版本
        mGetMsgPresenter.getNewVersion(true);

        //初始化mqtt
        CallMqttManager.getInstance().init();
        ClientMqttManager.getInstance().init();

        mGetMsgPresenter.getCallUserState();//通话状态获取
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void updateHomeName() {
        super.updateHomeName();
        // A home rename only needs the media page's home selector redrawn.
        mediaFragment.updateHomeDialogItem();
    }

    @Override
    protected void updateHome() {
        super.updateHome();
        // Its HOME_LIST result then reloads relations, so a home change refreshes the device data
        // as well.
        mHomePresenter.queryHomesByUserId();
    }

    @Override
    protected void updateAllMsg() {
        super.updateAllMsg();
        mGetMsgPresenter.findRelationByHomeId();
    }

    @Override
    protected void updateGroupMsg() {
        super.updateGroupMsg();
        mGetMsgPresenter.getGroupRelations();
    }

    @Override
    protected void updateDeviceMsg() {
        super.updateDeviceMsg();
        // A device change refreshes both lists on the device page and the media page, which also
        // shows device state.
        deviceFragment.updateDeviceList();
        deviceFragment.updateGroupList();
        mediaFragment.updateUI();
    }

    @Override
    protected void updateAllMusicMsg() {
        super.updateAllMusicMsg();
        //更新歌曲数据
        mediaFragment.getMiguMusic();
        //更新历史记录
        mGetMsgPresenter.getMsgByDeviceuid(FunctionUtils.getInstance().getDeviceUid());
    }

    @Override
    protected void loginOut() {
        super.loginOut();
        //关闭mqtt
        CallMqttManager.getInstance().release();
        ClientMqttManager.getInstance().release();
        ActivityUtils.toActivityAndFinish(this, LoginActivity.class);
    }

    //创建导航栏item
    public BaseTabItem newItem(int drawable, int checkedDrawable, String text, Context mContext) {
        // The first icon is shown unselected and the second when selected; labels are opaque grey
        // by default and opaque red when checked.
        SpecialTab mainTab = new SpecialTab(mContext);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(0xFF999999);
        mainTab.setTextCheckedColor(0xFFEB3534);
        return mainTab;
    }

    public void homePlayMusicByList(List<MusicInfo> musicInfoList, int position) {
        // Public entry point that forwards to the base activity's list playback, starting at the
        // given position.
        playMusicByList(musicInfoList, position);
    }

    public void homePlayMusicByIndex(int position) {
        playMusicByIndex(position);
    }

    @Override
    protected void delingServiceCallbackSuccess(Object data, GetTypeEnum typeEnum) {
        // The base class handles the result first; the switch then refreshes only what each result
        // type affects.
        super.delingServiceCallbackSuccess(data, typeEnum);
        switch (typeEnum) {
            case CHECK_VERSION:
                //app版本更新
                VersionModel versionModel = (VersionModel) data;
                int versionCode = Utils.getVersionCode(this);
                // The dialog appears only when the server's code is higher, e.g. local 12 and
                // server 13 shows it, while 13 against 13 does not; homes are queried in either
                // case.
                if (versionCode < versionModel.getData().getVersioncode()) {
                    //创建弹出框并弹出
                    UpdateNewDialog updateNewDialog = new UpdateNewDialog(this, R.style.unBindDialog,
                            versionModel, this);
                    updateNewDialog.show();
                }
                mHomePresenter.queryHomesByUserId();
                break;
            case RELATION:
                //刷新设备
                mineFragment.updateItem();
                mediaFragment.getMiguMusic();
                //设备
                mediaFragment.updateHomeDialogItem();
                deviceFragment.updateDeviceList();
                break;
            case DEVICE_MSG:
                //歌曲状态
                updatePlayStateWithHttp();
                break;
            case HISTORY_LIST:
                //刷新播放状态
                updateMusicMsg();
                break;
            case GROUP_RELATION:
                mediaFragment.updateUI();
                deviceFragment.updateGroupList();
                break;
            case VOICE:
                //获取发送音频结果
                ToastUtil.showToast("发送成功");
                // Checked first so a result arriving after the user closed the dialog does not try
                // to dismiss it again.
                if (mVoiceDialog.isShowing()) {
                    mVoiceDialog.dismiss();
                }
                break;
            case NOT_FOUND:
                //全部设备均未找到
                mediaFragment.updateUI();
                mediaFragment.updateHomeDialogItem();
                deviceFragment.updateDeviceList();
                deviceFragment.updateGroupList();
                clearMusic();
                break;
            case HOME_LIST:
                // Second link of the startup chain: once homes are known, relations for the home
                // are loaded and arrive as RELATION.
                mGetMsgPresenter.findRelationByHomeId();
                break;
        }
    }

    @Override
    public void pushVoice(String path) {
        // The upload result comes back through the callback as VOICE, which closes the dialog.
        mPostServicePresenter.pushVoiceMedia(path);
    }

    @Override
    protected void updatePlayingMusic() {
        super.updatePlayingMusic();
        mediaFragment.updatePlayingMusic();
    }

    /**
     * Sticky delivery means a call event posted before this subscriber registers is still handed
     * over on registration, and it always runs on the main thread so it may start an activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMqttCallEvent(MqttCallModel updateEvent) {
        //获取详细设备列表
        List<DeviceListModel.DataBean> dataBeans = slaveDataReset(updateEvent);
        //判断是否可以通话
        if (!FunctionUtils.getInstance().canCallPhone()) {
            //返回取消通话
            CallMqttManager.getInstance().publishCallAction(dataBeans, updateEvent.getRoomId(), false, 6);
            return;
        }
        //处于通话界面，自动挂断
        if (ActivityUtils.isActivityRunning(this, CallDevActivity.class)) {
            // Only one call screen is kept; a second incoming call is refused with code 4 instead
            // of opening another.
            CallMqttManager.getInstance().publishCallAction(dataBeans, updateEvent.getRoomId(), false, 4);
            return;
        }

        // The call screen receives the matched devices, the type "slave" and the room id taken
        // from the event.
        HashMap<String, Object> params = new HashMap<>();
        params.put("device", dataBeans);
        params.put("type", "slave");
        params.put("id", updateEvent.getRoomId());
        ActivityUtils.toActivity(this, CallDevActivity.class, params);
    }

    //获取主设备及子设备列表
    private List<DeviceListModel.DataBean> slaveDataReset(MqttCallModel mqttCallModel) {
        // Builds the call's device list from the locally known devices: the master first, then
        // each slave in order.
        List<DeviceListModel.DataBean> dataBeans = FunctionUtils.getInstance().getDeviceList();
        List<DeviceListModel.DataBean> resultBeans = new ArrayList<>();
        int dataCount = dataBeans.size();
        // The extra slot is for the master, which is read at j == 0; slaves are read at j - 1.
        int callCount = mqttCallModel.getSlave().size() + 1;
        for (int j = 0; j < callCount; j++) {
            String deviceSn;
            if (j == 0) {
                deviceSn = mqttCallModel.getMaster();
            } else {
                deviceSn = mqttCallModel.getSlave().get(j - 1).getAccount();
            }
            for (int i = 0; i < dataCount; i++) {
                DeviceListModel.DataBean dataBean = dataBeans.get(i);
                // A call device with no local match is skipped, e.g. master A with slaves B and C
                // against a local list of A and C yields [A, C].
                if (dataBean.getDeviceuid().equals(deviceSn)) {
                    resultBeans.add(dataBean);
                    // Stops at the first match, so a uid listed twice locally is added only once
                    // per call device.
                    break;
                }
            }
        }
        return resultBeans;
    }

}
