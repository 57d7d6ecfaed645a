/*
 * Shows one row per zone of the current device, with a volume bar and a mute checkbox, read from
 * the shared device message in FunctionUtils. The rows hold no list of their own and read that
 * shared data on every bind, so updateMusicState only has to redraw the list. A user change is
 * first written into the shared data and then sent to the device through ControlDevicePresenter:
 * the volume when the seek bar is released, and the mute state on each tap. The mute request uses
 * the shared link index, which is switched to the zone for the call and then put back.
 */
package com.jaldevex.phone.client.release.view.function.zone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.ControlDevicePresenter;
import com.jaldevex.phone.client.release.model.DeviceMsgModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.BaseActivity;

/**
 * The device's zones, each with its volume and a mute switch.
 */
public class ZoneActivity extends BaseActivity {

    /**
     * Created in initData; setVolume and setMute call it, so they rely on initData having run.
     */
    private ControlDevicePresenter mControlDevicePresenter;
    private ZoneAdapter mZoneAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zone;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool(getString(R.string.partition), false);
        registerEventBus();
        RecyclerView rvZone = findViewById(R.id.rv_zone);
        rvZone.setLayoutManager(new LinearLayoutManager(this));
        mZoneAdapter = new ZoneAdapter();
        rvZone.setAdapter(mZoneAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mControlDevicePresenter = new ControlDevicePresenter(this);
    }

    @Override
    protected void updateMusicState() {
        super.updateMusicState();
        // Each bind reads the volume and mute state from the shared device message, so a full
        // refresh shows whatever the device last reported.
        mZoneAdapter.notifyDataSetChanged();
    }

    /**
     * The zone is the 0-based row position. Row 0 becomes zone 1 in the request. The shared copy
     * is updated first, so a rebind before the device answers already shows the new volume.
     */
    private void setVolume(int zone, int volume) {
        DeviceMsgModel.DataBean deviceMsg = FunctionUtils.getInstance().getDeviceMsg();
        deviceMsg.getZone().get(zone).setZoneVolume(volume);
        //分区号从1开始，0为整机
        mControlDevicePresenter.controlVolume(volume, zone + 1);
    }

    private void setMute(int zone, boolean isMute) {
        DeviceMsgModel.DataBean deviceMsg = FunctionUtils.getInstance().getDeviceMsg();
        // The mute list may be null or shorter than the zone list. Then only the local state is
        // skipped, and the request is still sent.
        if (deviceMsg.getZoneMusicInfos() != null && zone < deviceMsg.getZoneMusicInfos().size()) {
            deviceMsg.getZoneMusicInfos().get(zone).setMute(isMute);
        }
        // The mute request takes its zone from the current zone index, so that index is set to
        // this zone while the request is made.
        int linkIndex = FunctionUtils.getInstance().getmLinkIndex();
        FunctionUtils.getInstance().setLinkIndex(zone);
        mControlDevicePresenter.controlMute(isMute);
        FunctionUtils.getInstance().setLinkIndex(linkIndex);
    }

    /**
     * Row count and contents come from FunctionUtils each time, so the adapter never keeps a stale
     * copy of the zones.
     */
    private class ZoneAdapter extends RecyclerView.Adapter<ZoneAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zone, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            DeviceMsgModel.DataBean deviceMsg = FunctionUtils.getInstance().getDeviceMsg();
            // getItemCount returns 0 when the zone list is null, so a bind only happens when the
            // list exists.
            DeviceMsgModel.DataBean.ZoneBean zoneBean = deviceMsg.getZone().get(position);
            String name = zoneBean.getZoneName();
            // A null or empty name falls back to the word plus the 1-based number. Position 2
            // shows zone 3.
            holder.mTvName.setText(name == null || name.isEmpty() ? "分区" + (position + 1) : name);
            holder.mSbVolume.setProgress(zoneBean.getZoneVolume());
            // A missing or too short mute list is shown as not muted.
            boolean isMute = deviceMsg.getZoneMusicInfos() != null && position < deviceMsg.getZoneMusicInfos().size()
                    && deviceMsg.getZoneMusicInfos().get(position).isMute();
            holder.mCbMute.setChecked(isMute);
            // Holders are recycled, so both listeners are replaced on every bind and read
            // holder.getAdapterPosition() when the event fires, not the position bound here.
            holder.mSbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Sent only when the drag ends, so one drag produces one volume command
                    // instead of one per progress step.
                    setVolume(holder.getAdapterPosition(), seekBar.getProgress());
                }
            });
            holder.mCbMute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox has already toggled itself when onClick runs, so isChecked() is
                    // the new state to send.
                    setMute(holder.getAdapterPosition(), holder.mCbMute.isChecked());
                }
            });
        }

        @Override
        public int getItemCount() {
            DeviceMsgModel.DataBean deviceMsg = FunctionUtils.getInstance().getDeviceMsg();
            // No device message or no zone list gives an empty list rather than a crash.
            return deviceMsg == null || deviceMsg.getZone() == null ? 0 : deviceMsg.getZone().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTvName;
            SeekBar mSbVolume;
            CheckBox mCbMute;

            ViewHolder(View view) {
                super(view);
                mTvName = view.findViewById(R.id.tv_zone_name);
                mSbVolume = view.findViewById(R.id.sb_zone_volume);
                mCbMute = view.findViewById(R.id.cb_zone_mute);
            }
        }
    }
}
