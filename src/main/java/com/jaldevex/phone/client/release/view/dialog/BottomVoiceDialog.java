/*
 * Bottom dialog for recording a short voice message by holding a ripple button, then handing the
 * resulting file to a listener. onCreate sets the shared recorder to MP3 at 16 kHz with 16-bit PCM
 * encoding, writing into a cache subfolder. It also wires the touch handler: a press starts
 * recording and a 10-second countdown, and either release or the end of the countdown stops it
 * through stopRecord. The recorder's result callback stores the file path, which the push button
 * passes to OnPushVoiceInterface. Closing the dialog deletes that file and resets the hint texts.
 */
package com.jaldevex.phone.client.release.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioFormat;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.utils.LogUtil;
import com.jaldevex.phone.client.view.RippleLayout;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.util.Locale;

public class BottomVoiceDialog extends BottomDialogBase {

    @BindView(R.id.dialog_voice_rl_fun)
    RelativeLayout mRlIcon;
    @BindView(R.id.dialog_voice_rl_anim)
    RippleLayout mRlAnim;
    @BindView(R.id.dialog_voice_tv_toast)
    TextView mTvMsg;
    @BindView(R.id.dialog_voice_tv_num)
    TextView mTvNum;

    /**
     * Maximum recording length in seconds; both the countdown and the hint text use it.
     */
    private final int RECORD_DURATION = 10;
    /**
     * Set once a take has been stopped, so stopRecord does its work only once per press even when
     * both release and countdown end call it.
     */
    private boolean isFinish = false;
    /**
     * Path of the last finished recording. It is set by the result listener and cleared on
     * dismiss, and the push button does nothing while it is empty.
     */
    private String path = "";

    private OnPushVoiceInterface bottomListener;

    public BottomVoiceDialog(Context context) {
        super(context);
    }

    @OnClick({ R.id.dialog_bottom_rl_false, R.id.dialog_voice_rl_push, R.id.dialog_voice_iv_down })
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_bottom_rl_false:
            case R.id.dialog_voice_iv_down:
                dismiss();
                break;

            case R.id.dialog_voice_rl_push:
                LogUtil.e("path ===> " + path);
                if (bottomListener != null && !path.isEmpty()) {
                    bottomListener.pushVoice(path);
                }
                break;
        }
    }

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_bottom_voice);
        // Fills the annotated fields and click handlers through BottomVoiceDialog_ViewBinding,
        // which looks views up in the window, so it must come after setContentView.
        ButterKnife.bind(this);

        mRlAnim.setRippleColor(Color.RED);
        mRlAnim.setEndRadius(180);
        mRlAnim.setRippleInternal(1000);

        RecordManager recordManager = RecordManager.getInstance();
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);

        // Recordings go to <cache dir>/Record/com.jaldevex.phone.client/, and the same string
        // later prefixes the result file name.
        final String recordDir = String.format(Locale.getDefault(),
                "%s/Record/com.jaldevex.phone.client/", getContext().getCacheDir().getAbsolutePath());
        LogUtil.e("onCreate() recordDir = " + recordDir);
        // These settings are applied to the RecordManager singleton, so they take effect for every
        // later start call.
        RecordManager.getInstance().changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        RecordManager.getInstance().changeRecordDir(recordDir);
        // 设置录音状态监听
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                LogUtil.e("state ===> " + state);
            }

            @Override
            public void onError(String error) {
                LogUtil.e("error ===> " + error);
            }
        });
        // 设置录音结果监听
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // Builds the path from the configured directory plus the file name, rather than
                // using the path the result reports.
                path = recordDir + result.getName();
                LogUtil.e("onResult() result = " + result.getAbsolutePath() + ", path = " + path);
            }
        });

        mRlAnim.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only down and up are handled; returning true keeps the touch stream coming, so
                // ACTION_UP reaches this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isFinish = false;
                    mRlAnim.startRipple();
                    mTvMsg.setText("开始说话");
                    mRlIcon.setVisibility(View.INVISIBLE);

                    RecordManager.getInstance().start();

                    // Runs 10 s in total with a tick each second; the integer division rounds
                    // down, so 8,700 ms remaining shows 8.
                    countDownTimer = new CountDownTimer(RECORD_DURATION * 1000L, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mTvNum.setText((millisUntilFinished / 1000L) + "");
                        }

                        @Override
                        public void onFinish() {
                            // When the full 10 seconds pass, the take stops even if the finger is
                            // still down; the later ACTION_UP then finds isFinish set and does
                            // nothing.
                            stopRecord();
                        }
                    }.start();

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopRecord();
                }

                return true;
            }
        });
    }

    /**
     * 停止录音并重置状态值及组件显示
     */
    private void stopRecord() {
        // Because of this guard, a second call from the other trigger neither stops the recorder
        // again nor resets the texts again.
        if (!isFinish) {
            isFinish = true;
            mRlAnim.stopRipple();
            countDownTimer.cancel();
            mTvMsg.setText("长按语音按钮开始说话");
            mTvNum.setText(String.format("最长可录制%d秒", RECORD_DURATION));

            RecordManager.getInstance().stop();

            mRlIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除单个文件
     * @param filePath 被删除文件的文件名
     */
    private void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            file.delete();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Runs on every close, so the recording is deleted even after a push, and path is cleared
        // afterwards.
        deleteFile(path);
        path = "";

        // The icon is hidden here and shown again only after the next take stops.
        mRlIcon.setVisibility(View.INVISIBLE);
        mTvMsg.setText("长按语音按钮开始说话");
        mTvNum.setText(String.format("最长可录制%d秒", RECORD_DURATION));
    }

    public void setListener(OnPushVoiceInterface bottomListener) {
        this.bottomListener = bottomListener;
    }

    public interface OnPushVoiceInterface {
        void pushVoice(String path);
    }
}
