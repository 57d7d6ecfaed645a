// Stand-in for ZlwAudioRecorder's RecordConfig (com.zlw.main.recorderlib, not served by any registry):
// the format, sample rate and sample encoding of a recording.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

/**
 * Holds no channel setting, so recordings here are always mono; the library's RecordConfig also
 * carries a channel configuration.
 */
public class RecordConfig {
    private RecordFormat mFormat = RecordFormat.WAV;
    private int mSampleRate = 16000;
    private int mEncodingConfig = AudioFormat.ENCODING_PCM_16BIT;

    public RecordFormat getFormat() {
        return mFormat;
    }

    public RecordConfig setFormat(RecordFormat format) {
        mFormat = format;
        return this;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public RecordConfig setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
        return this;
    }

    public int getEncodingConfig() {
        return mEncodingConfig;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        mEncodingConfig = encodingConfig;
        return this;
    }

    public enum RecordFormat {
        /**
         * Has no PCM format, which the library's RecordFormat also offers.
         */
        MP3(".mp3"), WAV(".wav");

        private final String mExtension;

        RecordFormat(String extension) {
            mExtension = extension;
        }

        public String getExtension() {
            return mExtension;
        }
    }
}
