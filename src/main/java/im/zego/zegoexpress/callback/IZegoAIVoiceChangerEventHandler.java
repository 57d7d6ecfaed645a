/*
 * Base callback class for the AI voice changer; each method is an empty default receiving the
 * instance and an error code, so subclasses override only what they need.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoAIVoiceChanger;
import im.zego.zegoexpress.entity.ZegoAIVoiceChangerSpeakerInfo;

import java.util.ArrayList;

public abstract class IZegoAIVoiceChangerEventHandler {
    public void onInit(ZegoAIVoiceChanger zegoAIVoiceChanger, int errorCode) {

    }


    public void onUpdate(ZegoAIVoiceChanger zegoAIVoiceChanger, int errorCode) {

    }

    public void onGetSpeakerList(ZegoAIVoiceChanger zegoAIVoiceChanger, int errorCode,
                                 ArrayList<ZegoAIVoiceChangerSpeakerInfo> speakerList) {

    }
}
