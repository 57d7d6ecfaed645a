/*
 * Turns UI commands for a device into small request beans and hands each one to a single
 * ControlDeviceBusiness. The commands cover volume, mute, sound effect, music source, power, play
 * or pause, track index, mode, linkage, list playback and favourite state. The constructor
 * registers this presenter as that business object's request listener, so the results of all these
 * commands come back through the same onSuccess and onFailure pair. Success reaches the
 * DeLingServiceInterface as a bare POST with no payload, and failure as the error text, so the
 * caller cannot tell which command finished.
 */
package com.jaldevex.phone.client.release.controler.impl;

import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.release.business.impl.ControlDeviceBusiness;
import com.jaldevex.phone.client.release.controler.listener.DeLingServiceInterface;
import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.model.control.ColStateBean;
import com.jaldevex.phone.client.release.model.control.ControlBean;
import com.jaldevex.phone.client.release.model.control.LinkageBean;
import com.jaldevex.phone.client.release.model.control.ModeBean;
import com.jaldevex.phone.client.release.model.control.MusicBean;
import com.jaldevex.phone.client.release.model.control.MuteBean;
import com.jaldevex.phone.client.release.model.control.PlayIndexBean;
import com.jaldevex.phone.client.release.model.control.PlayPauseBean;
import com.jaldevex.phone.client.release.model.control.SoundBean;
import com.jaldevex.phone.client.release.model.control.SourceBean;
import com.jaldevex.phone.client.release.model.control.VolumeBean;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;

import java.util.List;

public class ControlDevicePresenter implements OnRequestListener {

    /**
     * Created in the constructor and reused for every command; its replies reach this class
     * through the OnRequestListener methods below.
     */
    private ControlDeviceBusiness mControlDeviceBusiness;
    private DeLingServiceInterface mDelingServiceInterface;

    public ControlDevicePresenter(DeLingServiceInterface dc) {
        mDelingServiceInterface = dc;
        mControlDeviceBusiness = new ControlDeviceBusiness();
        // Because registration happens here in the constructor, every control method below can
        // send at once, and all their replies funnel into this one listener.
        mControlDeviceBusiness.setOnRequestListener(ControlDevicePresenter.this);
    }

    /*******************************************音量增减******************************************************/
    public void controlVolume(int level,int zoneNum) {
        VolumeBean vb = new VolumeBean();
        vb.setVolumeSize(level);
        // zoneNum is 1-based, with 0 as a separate case. 0 is sent as zone 0 with control type 1,
        // and any other value is shifted down and sent with control type 0. For example, 2 becomes
        // zone 1 with type 0 and 1 becomes zone 0 with type 0, so only the control type tells 0
        // and 1 apart.
        vb.setZoneNum(zoneNum == 0 ? 0 : zoneNum - 1);
        vb.setControlType(zoneNum == 0 ? 1 : 0);
        mControlDeviceBusiness.controlVolume(vb);
    }

    /*******************************************静音开关******************************************************/
    public void controlMute(boolean isMute) {
        MuteBean mb = new MuteBean();
        mb.setMute(isMute);
        mControlDeviceBusiness.controlMute(mb);
    }

    /*******************************************音效开关******************************************************/
    public void controlSound(int sound) {
        SoundBean sb = new SoundBean();
        sb.setSound(sound);
        mControlDeviceBusiness.controlSound(sb);
    }

    /*******************************************音乐源******************************************************/
    public void controlSource(int source) {
        SourceBean sb = new SourceBean();
        sb.setMusicSource(source);
        mControlDeviceBusiness.controlSource(sb);
    }

    /*******************************************设备开启，关闭******************************************************/
    public void controlOpenClose(int type) {
        ControlBean cb = new ControlBean();
        cb.setRebootType(type);
        mControlDeviceBusiness.controlOpenClose(cb);
    }

    /*******************************************播放，暂停******************************************************/
    public void controlPlayOrPause(boolean isPlay) {
        PlayPauseBean ppb = new PlayPauseBean();
        ppb.setMusicPlay(isPlay);
        mControlDeviceBusiness.controlPlayOrPause(ppb);
    }

    /*******************************************音乐索引设置******************************************************/
    public void controlPlayIndex(int index) {
        PlayIndexBean pib = new PlayIndexBean();
        pib.setMusicIndex(index);
        mControlDeviceBusiness.controlPlayIndex(pib);
    }

    /*******************************************模式变更******************************************************/
    public void controlMode(int mode) {
        ModeBean mb = new ModeBean();
        mb.setDeviceMode(mode);
        mControlDeviceBusiness.controlMode(mb);
    }

    public void controlMiguPlay(int index,List<MusicInfo> ourInfos){
        // Packs the start index and the full MusicInfo list into one MusicBean, so a single
        // request carries both the playlist and the position to play.
        MusicBean musicBean = new MusicBean();
        musicBean.setMusicIndex(index);
        musicBean.setMusicInfo(ourInfos);
        mControlDeviceBusiness.controlMiguPlay(musicBean);
    }

    public void controlLinkage(boolean isLinkage) {
        LinkageBean lb = new LinkageBean();
        lb.setLinkage(isLinkage);
        mControlDeviceBusiness.controlLinkage(lb);
    }

    public void updateColStatus(boolean colState,String musicId){
        // Pairs the favourite flag with the music id it applies to in one bean.
        ColStateBean csb = new ColStateBean();
        csb.setCollectionStatus(colState);
        csb.setMusicId(musicId);
        mControlDeviceBusiness.updateColStatus(csb);
    }

    /**
     * The response object is dropped; listeners get null with GetTypeEnum.POST, whichever command
     * produced it.
     */
    @Override
    public void onSuccess(Object responseObj) {
        mDelingServiceInterface.onSuccess(null, GetTypeEnum.POST);
    }

    @Override
    public void onFailure(String errorInfo) {
        mDelingServiceInterface.onFail(errorInfo);
    }


}
