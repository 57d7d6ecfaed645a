/*
 * Sends remote-control commands for a playback device to a fixed HTTP service and reports each
 * outcome through one callback. Every control method serializes its bean to JSON and posts it with
 * RequestCenter, registering this object as the DisposeDataListener. Replies come back through
 * onSuccess or onFailure, which translate them for the OnRequestListener held in the single shared
 * field. So setOnRequestListener must be called before any command is issued. Each command still
 * in flight reports to whichever listener is stored when its reply lands.
 */
package com.jaldevex.phone.client.release.business.impl;

import com.jaldevex.phone.client.release.api.RequestCenter;
import com.jaldevex.phone.client.release.business.ibusiness.IControlDeviceBusiness;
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
import com.jaldevex.phone.client.release.net.ComBaseResponse;
import com.jaldevex.phone.client.release.net.listener.DisposeDataListener;
import com.jaldevex.phone.client.release.utils.JsonUtils;

public class ControlDeviceBusiness implements IControlDeviceBusiness, DisposeDataListener {


    /**
     * One listener serves all eleven commands, and nothing passed to it says which command a reply
     * belongs to, so concurrent commands share one result stream.
     */
    private OnRequestListener onRequestListener;

    @Override
    public void setOnRequestListener(OnRequestListener onRequestListener) {
        // This replaces any earlier listener. Replies still pending go to the new one, because the
        // field is read only when a reply arrives.
        this.onRequestListener = onRequestListener;
    }

    @Override
    public void controlVolume(VolumeBean volumeBean) {
        String controlVolume = "https://home-audio.example/api/mobile/control/controlDeviceMusicVomeSize";
        String json = JsonUtils.toJson(volumeBean);
        // Every command names ComBaseResponse.class as the reply type, matching the cast in
        // onSuccess. A new command expecting another reply type would need its own listener.
        RequestCenter.postRequest(controlVolume, json, this, ComBaseResponse.class);
    }

    @Override
    public void controlMute(MuteBean muteBean) {
        String url = "https://home-audio.example/api/mobile/control/controlDeviceMusicMute";
        String json = JsonUtils.toJson(muteBean);
        RequestCenter.postRequest(url, json, this, ComBaseResponse.class);
    }

    @Override
    public void controlSound(SoundBean soundBean) {
        String url = "https://home-audio.example/api/mobile/control/controlDeviceSound";
        String json = JsonUtils.toJson(soundBean);
        RequestCenter.postRequest(url, json, this, ComBaseResponse.class);
    }

    @Override
    public void controlSource(SourceBean sourceBean) {
        String url = "https://home-audio.example/api/mobile/control/controlDeviceMusicSorce";
        String json = JsonUtils.toJson(sourceBean);
        RequestCenter.postRequest(url, json, this, ComBaseResponse.class);
    }

    @Override
    public void controlOpenClose(ControlBean controlBean) {
        // The ControlBean is posted to the device reboot endpoint, so whatever choice it carries
        // travels only in its serialized fields.
        String url = "https://home-audio.example/api/mobile/control/controlDeviceReboot";
        String json = JsonUtils.toJson(controlBean);
        RequestCenter.postRequest(url, json, this, ComBaseResponse.class);
    }

    @Override
    public void controlPlayOrPause(PlayPauseBean playPauseBean) {
        String url = "https://home-audio.example/api/mobile/control/controlDeviceMusicPlay";
        String json = JsonUtils.toJson(playPauseBean);
        RequestCenter.postRequest(url, json, this, ComBaseResponse.class);
    }

    @Override
    public void controlPlayIndex(PlayIndexBean playIndexBean) {
        String url = "https://home-audio.example/api/mobile/control/clicentPlayDeviceMusic";
        String json = JsonUtils.toJson(playIndexBean);
        RequestCenter.postRequest(url, json, this, ComBaseResponse.class);
    }

    @Override
    public void controlMode(ModeBean modeBean) {
        String url = "https://home-audio.example/api/mobile/control/controlDevicelMusicModel";
        String json = JsonUtils.toJson(modeBean);
        RequestCenter.postRequest(url, json, this, ComBaseResponse.class);
    }

    @Override
    public void controlMiguPlay(MusicBean musicBean) {
        String url = "https://home-audio.example/api/mobile/control/clicentPlayDeviceMiGuMusic";
        String json = JsonUtils.toJson(musicBean);
        RequestCenter.postRequest(url, json, this, ComBaseResponse.class);
    }

    @Override
    public void controlLinkage(LinkageBean linkageBean) {
        String url = "https://home-audio.example/api/mobile/control/updateLinkage";
        String json = JsonUtils.toJson(linkageBean);
        RequestCenter.postRequest(url, json, this, ComBaseResponse.class);
    }

    @Override
    public void updateColStatus(ColStateBean colStateBean) {
        String url = "https://home-audio.example/api/mobile/control/updateCollectState";
        String json = JsonUtils.toJson(colStateBean);
        RequestCenter.postRequest(url, json, this, ComBaseResponse.class);
    }

    @Override
    public void onSuccess(Object responseObj) {
        // The cast relies on the reply being the ComBaseResponse named in every postRequest call
        // above.
        ComBaseResponse composeData = (ComBaseResponse) responseObj;
        // A delivered reply is not enough on its own: the service's own code must equal
        // RequestCenter.HTTP_OK. For example, a reply carrying any other code goes to onFailure
        // with the server's msg text.
        if (composeData.getCode() == RequestCenter.HTTP_OK) {
            // The whole response object is forwarded, not just its payload, so the listener must
            // cast it back to read fields.
            onRequestListener.onSuccess(responseObj);
        } else {
            onRequestListener.onFailure(composeData.getMsg());
        }
    }

    @Override
    public void onFailure(Object reasonObj) {
        // Transport failures reach the listener only as text from toString, so reasonObj must be
        // non-null and any structure it has is lost.
        onRequestListener.onFailure(reasonObj.toString());
    }
}
