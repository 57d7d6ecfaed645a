// Stand-in for Aria's NormalTaskListener (com.arialyy.aria, not served by any registry): what the
// generated <Owner>$$DownloadListenerProxy classes extend to hear about a task.
package com.arialyy.aria.core.scheduler;

public abstract class NormalTaskListener<TASK> {

    public void onTaskRunning(TASK task) {
    }

    public void onTaskComplete(TASK task) {
    }

    public void onTaskFail(TASK task, Exception e) {
    }

    /**
     * Gives the proxy the registered owner it reports to.
     */
    public abstract void setListener(Object obj);
}
