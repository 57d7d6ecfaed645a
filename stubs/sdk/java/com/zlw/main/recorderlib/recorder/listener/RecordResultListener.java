// Stand-in for ZlwAudioRecorder's RecordResultListener (com.zlw.main.recorderlib, not served by any registry).
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    /**
     * The finished recording.
     */
    void onResult(File result);
}
