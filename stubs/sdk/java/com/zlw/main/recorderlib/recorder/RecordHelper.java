// Stand-in for ZlwAudioRecorder's RecordHelper (com.zlw.main.recorderlib, not served by any
// registry): here only the recorder states.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING, STOP, FINISH
    }
}
