/*
 * Forwards Aria download running and completion events to the UpdateNewDialog passed to
 * setListener; setListener must run before any event, since obj starts out null.
 */
package com.jaldevex.phone.client.release.view.main.dialog;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class UpdateNewDialog$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private UpdateNewDialog obj;

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void setListener(Object obj) {
    this.obj = (UpdateNewDialog) obj;
  }
}
