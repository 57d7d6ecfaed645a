/*
 * Compares the installed app version with a version record passed in the launching intent and lets
 * the user download and install a newer package. The update button starts a download into the
 * external cache directory. The downloader is registered in initData and unregistered in
 * onDestroy. Its progress and completion events update the progress button on the UI thread, and
 * completion opens the package installer. The button is clickable only when the intent carried a
 * record whose version code exceeds the installed one.
 */
package com.jaldevex.phone.client.release.view.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.VersionModel;
import com.jaldevex.phone.client.release.utils.Utils;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.view.ProgressButton;

import java.io.File;
import java.util.Objects;

public class UpdateActivity extends BaseActivity {
    @BindView(R.id.update_tv_version)
    TextView mTvVersion;
    @BindView(R.id.update_tv_version_is)
    TextView mTvVersionLast;
    @BindView(R.id.update_btn_jc)
    ProgressButton mBtnUpdate;
    private VersionModel versionModel;
    /**
     * Id returned when the download is created; taskComplete uses it to cancel that task.
     */
    private long taskId;

    @OnClick({R.id.update_btn_jc})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.update_btn_jc:
                if (versionModel != null) {
                    // Disabled for the download so a second tap cannot start another task;
                    // taskComplete does not enable it again.
                    mBtnUpdate.setClickable(false);
                    mBtnUpdate.setText("正在更新中...");
                    mBtnUpdate.setTextColor(getResources().getColor(R.color.smssdk_white));
                    mBtnUpdate.setProgress(0);
                    // requireNonNull throws when getExternalCacheDir returns null. The file name
                    // is fixed, so every download targets the same path.
                    taskId = Aria.download(this)
                            .load(versionModel.getData().getUrlpath())
                            .setFilePath(Objects.requireNonNull(getExternalCacheDir()).getAbsolutePath() + File.separator + "wise_smart.apk")
                            .create();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("检查更新", false);
        initAppVersion();
        mTvVersion.setText("当前版本:" + Utils.getVersion(this));
    }

    private void initAppVersion() {
        // Null when the intent has no extra under this key; the else branch then leaves the button
        // disabled.
        versionModel = (VersionModel) getIntent().getSerializableExtra("activity.intent.data.version");
        if (versionModel != null) {
            int AppVersion = Utils.getVersionCode(this);
            // For example, installed code 5 and server code 6 enables the button, while an equal
            // or higher installed code shows the up-to-date state.
            if (AppVersion < versionModel.getData().getVersioncode()) {
                mBtnUpdate.setClickable(true);
                mBtnUpdate.setBackgroundResource(R.drawable.login_button);
                mTvVersionLast.setText("当前非最高版本");
                mBtnUpdate.setTextColor(getResources().getColor(R.color.status_text));
            } else {
                //最新版本
                mBtnUpdate.setClickable(false);
                mBtnUpdate.setBackgroundResource(R.drawable.update_new_button);
                mTvVersionLast.setText("最高版本 " + Utils.getVersion(this));
                mBtnUpdate.setTextColor(getResources().getColor(R.color.new_version_text));
            }
        } else
            mBtnUpdate.setClickable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        Aria.download(this).register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }


    protected void running(DownloadTask task) {
        // The percent is read here, and the button change is posted through runOnUiThread so it
        // always lands on the UI thread, whichever thread delivers the event.
        int p = task.getPercent();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBtnUpdate.setProgress(p);
            }
        });
    }

    void taskComplete(DownloadTask task) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBtnUpdate.setProgress(100);
                mBtnUpdate.setBackgroundResource(R.drawable.update_new_button);
                mBtnUpdate.setText("检查更新");
                mBtnUpdate.setTextColor(getResources().getColor(R.color.new_version_text));
            }
        });
        // Cancels the task by the id saved at creation; the package path is then read from the
        // task object itself.
        Aria.download(this).load(taskId).cancel(false);
        File apkFile = new File(task.getFilePath());
        openFile(apkFile);
    }

    private void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 on, a file Uri cannot be handed to another app. A FileProvider content Uri
        // is used instead, with read permission granted, and its authority must match the declared
        // provider. Older versions pass the plain file Uri.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(UpdateActivity.this,
                    "com.jaldevex.phone.client.fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
