/*
 * Forwards download events to an UpdateActivity. setListener must supply the activity first; after
 * that, running and completion events call its running and taskComplete methods.
 */
package com.jaldevex.phone.client.release.view.mine;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class UpdateActivity$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private UpdateActivity obj;

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void setListener(Object obj) {
    this.obj = (UpdateActivity) obj;
  }
}
