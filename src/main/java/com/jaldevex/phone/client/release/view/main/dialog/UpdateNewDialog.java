/*
 * Shows an update dialog with the version name and update notes from a VersionModel, and on a
 * button press downloads the package through Aria into the external cache directory. The dialog
 * registers with Aria in onCreate and unregisters in dismiss, so progress and completion events
 * reach it through the listener proxy as running and taskComplete. running posts the percent to
 * the button on the given activity's UI thread, and taskComplete ends the task and hands the file
 * to the system installer.
 */
package com.jaldevex.phone.client.release.view.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.VersionModel;
import com.jaldevex.phone.client.view.ProgressButton;

import java.io.File;
import java.util.Objects;

public class UpdateNewDialog extends Dialog {

    //当前上下文
    private Context context;
    private VersionModel versionModel;
    //版本号
    private TextView mTvVersion;
    //文本信息
    private TextView mTvMsg;
    private ProgressButton progressButton;

    /**
     * Id returned by create() when the button is pressed; taskComplete uses it to cancel the task,
     * and it stays 0 before any download starts.
     */
    private long taskId;

    /**
     * Used only to post progress updates onto its UI thread.
     */
    private Activity activity;

    public UpdateNewDialog(Context context, int themeResId, VersionModel versionModel,Activity activity) {
        super(context, themeResId);
        this.context = context;
        this.versionModel = versionModel;
        this.activity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_new_version);
        // Registering here lets Aria deliver this dialog's task events through the proxy; dismiss
        // undoes it.
        Aria.download(this).register();
        mTvVersion = findViewById(R.id.dialog_update_version);
        findViewById(R.id.dialog_update_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvMsg = findViewById(R.id.dialog_update_msg);
        // Prefixes the name with V, so a version name of 1.2.0 shows as V1.2.0.
        mTvVersion.setText("V"+versionModel.getData().getVersionname());
        mTvMsg.setText(versionModel.getData().getUpdatemsg());
        progressButton = findViewById(R.id.update_btn_jc);
        progressButton.setClickable(true);
        progressButton.setBackgroundResource(R.drawable.login_button);
        progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling clicks first stops a second tap from starting another download while
                // this one runs.
                progressButton.setClickable(false);
                progressButton.setText("正在努力下载");
                progressButton.setProgress(0);
                // The file name is fixed, so every download writes to the same path;
                // requireNonNull throws if the external cache directory is unavailable.
                taskId = Aria.download(UpdateNewDialog.this)
                        .load(versionModel.getData().getUrlpath())     //读取下载地址
                        .setFilePath( Objects.requireNonNull(context.getExternalCacheDir()).getAbsolutePath()+File.separator+"wise_smart.apk")
                        .create();   //启动下载
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering stops Aria from calling back into a closed dialog.
        Aria.download(this).unRegister();
    }

    protected void running(DownloadTask task) {
        // The percent is read on the callback's thread, and only the button update is posted to
        // the UI thread.
        int percent = task.getPercent();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressButton.setProgress(percent);
            }
        });
    }

    //下载完成
    void taskComplete(DownloadTask task) {
        // Passing false keeps the downloaded file on disk, which openFile needs next.
        Aria.download(this).load(taskId).cancel(false);
        openFile(new File(task.getFilePath()));
    }

    /**
     * 调用系统的功能打开对象
     *
     * @param file
     */
    private void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N on, a file URI can't be handed to another app, so a FileProvider content
        // URI with a read grant is used; the authority must match the provider declared in the
        // manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, "com.jaldevex.phone.client.fileProvider", file);
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Below N a plain file URI is passed, with no permission grant needed.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
