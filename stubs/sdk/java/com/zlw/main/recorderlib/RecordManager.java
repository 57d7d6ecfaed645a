// Stand-in for ZlwAudioRecorder's RecordManager (com.zlw.main.recorderlib, not served by any registry).
// There is no microphone here: a recording is silence as long as the time between start() and
// stop(), written on stop in the configured format (silent MP3 frames, or a WAV header and zeroed
// samples) into the record folder, with the states and the result a recorder reports.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.os.SystemClock;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Has no pause() or resume() and no PAUSE state, both of which the library's recorder offers.
 * stop() also writes the file and calls the listeners on the calling thread before it returns,
 * whereas the library records and encodes on a thread of its own.
 */
public class RecordManager {
    private static final String TAG = "RecordManager";
    private static final long MAX_MILLIS = 60 * 1000;
    //MP3 sample rate -> {MPEG version bits, sample rate index}
    private static final int[][] MP3_RATES = {{44100, 3, 0}, {48000, 3, 1}, {32000, 3, 2},
            {22050, 2, 0}, {24000, 2, 1}, {16000, 2, 2}, {11025, 0, 0}, {12000, 0, 1}, {8000, 0, 2}};
    private static RecordManager sInstance;

    private RecordConfig mConfig = new RecordConfig();
    private String mRecordDir;
    private boolean mShowLog;
    private RecordStateListener mStateListener;
    private RecordResultListener mResultListener;
    private RecordState mState = RecordState.IDLE;
    private long mStartTime;

    public static synchronized RecordManager getInstance() {
        if (sInstance == null) {
            sInstance = new RecordManager();
        }
        return sInstance;
    }

    public void init(Application application, boolean showLog) {
        mShowLog = showLog;
        if (mRecordDir == null) {
            mRecordDir = application.getCacheDir().getAbsolutePath() + "/Record/";
        }
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        mConfig.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return mConfig;
    }

    public void changeRecordConfig(RecordConfig config) {
        mConfig = config;
    }

    public void changeRecordDir(String recordDir) {
        mRecordDir = recordDir;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        mStateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        mResultListener = listener;
    }

    public void start() {
        if (mState != RecordState.IDLE) {
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        setState(RecordState.RECORDING);
    }

    public void stop() {
        if (mState != RecordState.RECORDING) {
            return;
        }
        long millis = Math.min(MAX_MILLIS, SystemClock.elapsedRealtime() - mStartTime);
        setState(RecordState.STOP);
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault()).format(new Date())
                + mConfig.getFormat().getExtension();
        File file = new File(mRecordDir, name);
        try {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(mConfig.getFormat() == RecordConfig.RecordFormat.MP3 ? silentMp3(millis) : silentWav(millis));
            }
        } catch (IOException e) {
            if (mStateListener != null) {
                mStateListener.onError(e.toString());
            }
            setState(RecordState.IDLE);
            return;
        }
        setState(RecordState.FINISH);
        if (mResultListener != null) {
            mResultListener.onResult(file);
        }
        setState(RecordState.IDLE);
    }

    private void setState(RecordState state) {
        mState = state;
        if (mShowLog) {
            Log.d(TAG, "state: " + state);
        }
        if (mStateListener != null) {
            mStateListener.onStateChange(state);
        }
    }

    /**
     * Mono 32 kbit/s Layer III frames with empty side info and no main data, which decode to silence.
     */
    private byte[] silentMp3(long millis) {
        int[] rate = MP3_RATES[5];
        for (int[] r : MP3_RATES) {
            if (r[0] == mConfig.getSampleRate()) {
                rate = r;
            }
        }
        boolean mpeg1 = rate[1] == 3;
        int frameSamples = mpeg1 ? 1152 : 576;
        int frameBytes = (mpeg1 ? 144 : 72) * 32000 / rate[0];
        byte[] frame = new byte[frameBytes];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) (0xE0 | rate[1] << 3 | 0x02 | 0x01);
        frame[2] = (byte) ((mpeg1 ? 1 : 4) << 4 | rate[2] << 2);
        frame[3] = (byte) 0xC0;
        long frames = Math.max(1, millis * rate[0] / 1000 / frameSamples);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (long i = 0; i < frames; i++) {
            out.write(frame, 0, frameBytes);
        }
        return out.toByteArray();
    }

    /**
     * A mono PCM WAV file of zeroed samples.
     */
    private byte[] silentWav(long millis) {
        int rate = mConfig.getSampleRate();
        int bytesPerSample = mConfig.getEncodingConfig() == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        int dataSize = (int) (millis * rate / 1000) * bytesPerSample;
        byte[] wav = new byte[44 + dataSize];
        if (bytesPerSample == 1) {
            //8-bit samples are unsigned: silence is 128
            Arrays.fill(wav, 44, wav.length, (byte) 0x80);
        }
        putText(wav, 0, "RIFF");
        putInt(wav, 4, 36 + dataSize, 4);
        putText(wav, 8, "WAVEfmt ");
        putInt(wav, 16, 16, 4);
        putInt(wav, 20, 1, 2);
        putInt(wav, 22, 1, 2);
        putInt(wav, 24, rate, 4);
        putInt(wav, 28, rate * bytesPerSample, 4);
        putInt(wav, 32, bytesPerSample, 2);
        putInt(wav, 34, bytesPerSample * 8, 2);
        putText(wav, 36, "data");
        putInt(wav, 40, dataSize, 4);
        return wav;
    }

    private static void putText(byte[] b, int at, String text) {
        for (int i = 0; i < text.length(); i++) {
            b[at + i] = (byte) text.charAt(i);
        }
    }

    //little-endian
    private static void putInt(byte[] b, int at, int value, int size) {
        for (int i = 0; i < size; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }
}
