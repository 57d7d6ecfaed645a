// Stand-in for the Aria downloader (com.arialyy.aria, not served by any registry): downloads for real
// over OkHttp on a background thread and reports running / complete / fail on the main thread to
// every registered owner, through its generated <Owner class>$$DownloadListenerProxy.
package com.arialyy.aria.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class Aria {
    private static final String TAG = "Aria";
    private static final OkHttpClient sClient = new OkHttpClient();
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    //registered owners and their proxies; touched on the main thread only
    private static final Map<Object, NormalTaskListener<DownloadTask>> sListeners = new LinkedHashMap<>();
    /**
     * Task ids live only in this map and start again at 1 on each launch, while the public Aria
     * keeps its task records in a database.
     */
    private static final Map<Long, DownloadTask> sTasks = new HashMap<>();
    private static long sNextId = 1;

    public static DownloadReceiver download(Object owner) {
        return new DownloadReceiver(owner);
    }

    private interface Event {
        void send(NormalTaskListener<DownloadTask> listener);
    }

    private static void dispatch(final Event event) {
        sMain.post(new Runnable() {
            @Override
            public void run() {
                for (NormalTaskListener<DownloadTask> listener : new ArrayList<>(sListeners.values())) {
                    event.send(listener);
                }
            }
        });
    }

    /**
     * Every start fetches the whole file from byte zero on a new thread, while the public Aria
     * resumes a file it has partly saved.
     */
    private static void start(final DownloadTask task) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Running is sent each time the whole percentage rises, not on the timed
                    // update interval that the public Aria uses.
                    boolean done = task.download(sClient, new Runnable() {
                        @Override
                        public void run() {
                            dispatch(new Event() {
                                @Override
                                public void send(NormalTaskListener<DownloadTask> listener) {
                                    listener.onTaskRunning(task);
                                }
                            });
                        }
                    });
                    // A cancelled task ends here with no event, while the public Aria also reports
                    // the cancel to the owner.
                    if (done) {
                        dispatch(new Event() {
                            @Override
                            public void send(NormalTaskListener<DownloadTask> listener) {
                                listener.onTaskComplete(task);
                            }
                        });
                    }
                } catch (final Exception e) {
                    Log.e(TAG, "download failed: " + task.getFilePath(), e);
                    dispatch(new Event() {
                        @Override
                        public void send(NormalTaskListener<DownloadTask> listener) {
                            listener.onTaskFail(task, e);
                        }
                    });
                }
            }
        }, "aria-download");
        thread.setDaemon(true);
        thread.start();
    }

    public static class DownloadReceiver {
        private final Object mOwner;

        DownloadReceiver(Object owner) {
            mOwner = owner;
        }

        /**
         * Starts reporting task events to the owner through its generated proxy class.
         */
        @SuppressWarnings("unchecked")
        public void register() {
            String name = mOwner.getClass().getName() + "$$DownloadListenerProxy";
            try {
                NormalTaskListener<DownloadTask> proxy = (NormalTaskListener<DownloadTask>)
                        Class.forName(name, true, mOwner.getClass().getClassLoader()).getDeclaredConstructor().newInstance();
                proxy.setListener(mOwner);
                sListeners.put(mOwner, proxy);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "no listener proxy " + name, e);
            }
        }

        public void unRegister() {
            sListeners.remove(mOwner);
        }

        public HttpBuilderTarget load(String url) {
            return new HttpBuilderTarget(url);
        }

        public HttpNormalTarget load(long taskId) {
            return new HttpNormalTarget(taskId);
        }
    }

    public static class HttpBuilderTarget {
        private final String mUrl;
        private String mFilePath;

        HttpBuilderTarget(String url) {
            mUrl = url;
        }

        public HttpBuilderTarget setFilePath(String filePath) {
            mFilePath = filePath;
            return this;
        }

        /**
         * Starts the download and returns its task id.
         */
        public long create() {
            DownloadTask task = new DownloadTask(mUrl, mFilePath);
            long id = sNextId++;
            sTasks.put(id, task);
            start(task);
            return id;
        }
    }

    public static class HttpNormalTarget {
        private final long mTaskId;

        HttpNormalTarget(long taskId) {
            mTaskId = taskId;
        }

        /**
         * Stops the task if it still runs and forgets it; removeFile also deletes what was saved.
         */
        public void cancel(boolean removeFile) {
            DownloadTask task = sTasks.remove(mTaskId);
            if (task != null) {
                task.cancel();
                if (removeFile) {
                    new File(task.getFilePath()).delete();
                }
            }
        }
    }
}
