package com.jaldevex.phone.client.release.business.ibusiness;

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

/**
 * des:控制设备相关接口
 */
public interface IControlDeviceBusiness {
    /**
     * 打开或关闭设备
     *
     * @param controlBean
     */
    void controlOpenClose(ControlBean controlBean);

    /**
     * 控制声道，播放模式等
     *
     * @param controlBean
     */
    void controlMode(ModeBean controlBean);

    /**
     * 控制音量
     *
     * @param controlBean
     */
    void controlVolume(VolumeBean controlBean);

    /**
     * 控制音源
     *
     * @param controlBean
     */
    void controlSource(SourceBean controlBean);

    /**
     * 控制静音
     *
     * @param controlBean
     */
    void controlMute(MuteBean controlBean);

    /**
     * 控制音效
     *
     * @param controlBean
     */
    void controlSound(SoundBean controlBean);

    /**
     * 控制暂停与播放
     *
     * @param playPauseBean
     */
    void controlPlayOrPause(PlayPauseBean playPauseBean);

    /**
     * 控制播放索引
     *
     * @param playIndexBean
     */
    void controlPlayIndex(PlayIndexBean playIndexBean);

    /**
     * 控制上一首，下一首
     *
     * @param playIndexBean
     */
    void controlMiguPlay(MusicBean playIndexBean);

    /**
     * 控制联动
     *
     * @param linkageBean
     */
    void controlLinkage(LinkageBean linkageBean);

    /**
     * 更改联动状态
     *
     * @param colStateBean
     */
    void updateColStatus(ColStateBean colStateBean);

    /**
     * 请求事件监听
     *
     * @param onRequestListener
     */
    void setOnRequestListener(OnRequestListener onRequestListener);
}
