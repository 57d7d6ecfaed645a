/*
 * Lists sound options for the currently linked zone and marks the one the device reports. The zone
 * index and the device state come from the shared FunctionUtils instance. A tap stores the choice
 * in that shared state, then sends it to the device. Each music-state update re-reads the zone
 * index and refreshes the highlighted option.
 */
package com.jaldevex.phone.client.release.view.function.sound;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.DeviceMsgModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.function.adapter.SoundAdapter;

public class SoundActivity extends BaseMusicActivity implements OnItemClickInterface{

    @BindView(R.id.sound_rv)
    RecyclerView mRvSound;

    private SoundAdapter  soundAdapter;
    private int mLinkIndex;
    private DeviceMsgModel.DataBean mDeviceMsg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sound;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("音乐模式", false);
        // Both values must be set before initSoundListView, which indexes the zone list with them.
        mLinkIndex = FunctionUtils.getInstance().getmLinkIndex();
        mDeviceMsg = FunctionUtils.getInstance().getDeviceMsg();//初始化设备信息状态;
        initSoundListView();
    }

    private void initSoundListView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvSound.setLayoutManager(linearLayoutManager);
        soundAdapter = new SoundAdapter(mDeviceMsg.getZoneMusicInfos().get(mLinkIndex).getSound());
        mRvSound.setAdapter(soundAdapter);
        soundAdapter.setListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onItemClick(int position) {
        // Updates the cached device state before sending the command, so a later refresh shows the
        // new choice.
        mDeviceMsg.getZoneMusicInfos().get(mLinkIndex).setSound(position);
        mControlDevicePresenter.controlSound(position);
    }

    @Override
    protected void updateMusicState() {
        super.updateMusicState();
        // The linked zone may have changed, so the index is re-read; mDeviceMsg is kept from
        // initView and read again here.
        mLinkIndex = FunctionUtils.getInstance().getmLinkIndex();
        int sound = mDeviceMsg.getZoneMusicInfos().get(mLinkIndex).getSound();
        soundAdapter.updateItem(sound);
    }
}
