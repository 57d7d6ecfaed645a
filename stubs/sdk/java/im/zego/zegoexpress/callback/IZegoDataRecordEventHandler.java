// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;

public abstract class IZegoDataRecordEventHandler {
    public void onCapturedDataRecordProgressUpdate(ZegoDataRecordProgress dataRecordProgress, ZegoDataRecordConfig dataRecordConfig, ZegoPublishChannel publishChannel) {
    }

    public void onCapturedDataRecordStateUpdate(ZegoDataRecordState dataRecordState, int errorCode, ZegoDataRecordConfig dataRecordConfig, ZegoPublishChannel publishChannel) {
    }
}
