/*
 * Runs each local-music query on a worker thread and hands the result back on the main thread.
 * Every public static method builds a fresh AsyncTask and calls execute(), so these methods must
 * be called from the main thread, and tasks run one at a time on AsyncTask's default serial
 * executor. The list tasks report through LocalCallback: if the query throws, they post
 * error(message) to the main looper and still deliver finish with an empty list. The two
 * single-object tasks report only through LocalMusicCallback.onFinish, with no separate error
 * call. Tasks share no state; each holds only its own callback and arguments.
 */
package com.rich.czlylibary.sdk;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.rich.czlylibary.bean.AlbumNew;
import com.rich.czlylibary.bean.AllInfoFromLocalMusicData;
import com.rich.czlylibary.bean.FolderNew;
import com.rich.czlylibary.bean.MusicFolder;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SingerNew;
import com.rich.czlylibary.manager.LocalMusicManager;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicClient {
    public static final int START_FROM_ARTIST = 1;
    public static final int START_FROM_ALBUM = 2;
    public static final int START_FROM_LOCAL = 3;
    public static final int START_FROM_FOLDER = 4;


    /**
     * A new task per call means repeated calls each run their own query; a later call never
     * cancels an earlier one.
     */
    public static void queryAlbumList(LocalCallback<AlbumNew> localCallback) {
        new QueryAlbumAllTask(localCallback).execute();
    }

    /**
     * 查询歌曲信息 文件夹 歌手 专辑
     *
     * @param localMusicCallback
     */
    public static void queryAllInfoFromLoaclMusic(LocalMusicCallback<AllInfoFromLocalMusicData> localMusicCallback) {
        // Unlike the list queries, this one reports through LocalMusicCallback, so a caller sees a
        // failure only as a null result.
        new QueryMusicAllTask(localMusicCallback).execute();
    }

    public static void queryFolderList(LocalCallback<FolderNew> localCallback) {
        new QueryFolderListTask(localCallback).execute();
    }

    /**
     * Same contract as queryAllInfoFromLoaclMusic: a single MusicFolder, or null, arrives in
     * onFinish.
     */
    public static void queryMusicFolder(LocalMusicCallback<MusicFolder> localMusicCallback) {
        new QueryFolderMusicTask(localMusicCallback).execute();
    }

    /**
     * On failure the caller gets error and then finish with an empty list, so finish alone cannot
     * tell an empty library from a failed query.
     */
    public static void queryMusicListAll(LocalCallback<MusicInfo> localCallback) {
        new QueryMusicListAllTask(localCallback).execute();
    }

    /**
     * id is passed on with from; this class does not check either value.
     */
    public static void queryMusicListAllFrom(String id, int from, LocalCallback<MusicInfo> localCallback) {
        // The task copies id and from into final fields at construction, so the query uses the
        // values passed at this call.
        new QueryMusicListFromTask(id, from, localCallback).execute();
    }

    public static void querySingerList(LocalCallback<SingerNew> localCallback) {
        new QuerySingerListTask(localCallback).execute();
    }

    /**
     * Holds only the caller's callback; AsyncTask allows one execute per instance, which is why
     * every query call creates a new task.
     */
    private static class QueryAlbumAllTask extends AsyncTask<Void, Void, List<AlbumNew>> {
        private final LocalCallback<AlbumNew> localCallback;

        QueryAlbumAllTask(LocalCallback<AlbumNew> localCallback) {
            this.localCallback = localCallback;
        }

        @Override
        protected List<AlbumNew> doInBackground(Void... voids) {
            // Starts as an empty list so that, if getAlbumList throws, onPostExecute still hands
            // finish a non-null list.
            List<AlbumNew> albumNews = new ArrayList<>();
            try {
                albumNews = LocalMusicManager.getAlbumList();
            } catch (final Exception e) {
                // doInBackground runs on a worker thread, so the error is posted to the main
                // looper to reach the callback on the thread finish uses; it is posted before this
                // method returns, so it is queued ahead of the result.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // As in onPostExecute, a null callback is skipped here.
                        if (localCallback != null) {
                            // getMessage returns null for an exception built without a message, so
                            // error may receive null.
                            localCallback.error(e.getMessage());
                        }
                    }
                });

            }
            // Reached on both paths: whatever the manager returned on success, or the empty list
            // after a failure.
            return albumNews;
        }


        @Override
        protected void onPostExecute(List<AlbumNew> albumNews) {
            super.onPostExecute(albumNews);
            // The null check allows a fire-and-forget call with no callback.
            if (localCallback != null) {
                localCallback.finish(albumNews);
            }
        }

    }

    /**
     * If getMusicFolder throws, onFinish gets null.
     */
    static private class QueryFolderMusicTask extends AsyncTask<Void, Void, MusicFolder> {
        private final LocalMusicCallback<MusicFolder> localMusicCallback;

        QueryFolderMusicTask(LocalMusicCallback<MusicFolder> localMusicCallback) {
            this.localMusicCallback = localMusicCallback;
        }

        @Override
        protected MusicFolder doInBackground(Void... voids) {
            try {
                // Any Exception, checked or unchecked, is caught below; an Error still propagates
                // out of doInBackground.
                return LocalMusicManager.getMusicFolder();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(MusicFolder musicFolder) {
            super.onPostExecute(musicFolder);
            if (localMusicCallback != null) {
                // Runs on the main thread; musicFolder is null after a failure, so the callback
                // has to handle null.
                localMusicCallback.onFinish(musicFolder);
            }
        }
    }

    /**
     * Same shape as QueryFolderMusicTask, but for the combined result type and its getAllInfo
     * query.
     */
    static private class QueryMusicAllTask extends AsyncTask<Void, Void, AllInfoFromLocalMusicData> {
        private final LocalMusicCallback<AllInfoFromLocalMusicData> localMusicCallback;

        QueryMusicAllTask(LocalMusicCallback<AllInfoFromLocalMusicData> localMusicCallback) {
            this.localMusicCallback = localMusicCallback;
        }

        @Override
        protected AllInfoFromLocalMusicData doInBackground(Void... voids) {
            // As with the folder task, a query that throws gives onFinish null.
            try {
                return LocalMusicManager.getAllInfo();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(AllInfoFromLocalMusicData allInfoFromLocalMusicData) {
            if (localMusicCallback != null) {
                localMusicCallback.onFinish(allInfoFromLocalMusicData);
            }
        }
    }

    static private class QueryMusicListAllTask extends AsyncTask<Void, Void, List<MusicInfo>> {
        private final LocalCallback<MusicInfo> localCallback;

        QueryMusicListAllTask(LocalCallback<MusicInfo> localCallback) {
            this.localCallback = localCallback;
        }

        @Override
        protected List<MusicInfo> doInBackground(Void... voids) {
            // Declared as ArrayList because getAllMusic's result is assigned to it; the empty
            // default is what finish gets if that call throws.
            ArrayList<MusicInfo> arrayList = new ArrayList<>();
            try {
                arrayList = LocalMusicManager.getAllMusic();
            } catch (final Exception e) {
                // Same main-looper post as in the album task, so error runs on the main thread
                // before finish.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (localCallback != null) {
                            localCallback.error(e.getMessage());
                        }
                    }
                });
            }
            return arrayList;
        }

        @Override
        protected void onPostExecute(List<MusicInfo> musicInfos) {
            super.onPostExecute(musicInfos);
            if (localCallback != null) {
                localCallback.finish(musicInfos);
            }
        }
    }

    /**
     * Carries the id and from pair to getMusicListFrom; both are set once here and read later on
     * the worker thread.
     */
    static private class QueryMusicListFromTask extends AsyncTask<Void, Void, List<MusicInfo>> {
        private final String id;
        private final int from;
        private final LocalCallback<MusicInfo> localCallback;

        QueryMusicListFromTask(String id, int from, LocalCallback<MusicInfo> localCallback) {
            this.id = id;
            this.from = from;
            this.localCallback = localCallback;
        }

        @Override
        protected List<MusicInfo> doInBackground(Void... voids) {
            ArrayList<MusicInfo> arrayList = new ArrayList<>();
            try {
                // id and from reach the manager unchanged.
                arrayList = LocalMusicManager.getMusicListFrom(id, from);
            } catch (final Exception e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (localCallback != null) {
                            localCallback.error(e.getMessage());
                        }
                    }
                });
            }
            // The empty default is returned when getMusicListFrom throws, after error has been
            // posted.
            return arrayList;
        }

        @Override
        protected void onPostExecute(List<MusicInfo> musicInfos) {
            super.onPostExecute(musicInfos);
            if (localCallback != null) {
                localCallback.finish(musicInfos);
            }
        }
    }

    /**
     * Loads the folder list, in the same error-then-finish order as the album task.
     */
    static private class QueryFolderListTask extends AsyncTask<Void, Void, List<FolderNew>> {
        private final LocalCallback<FolderNew> localCallback;

        QueryFolderListTask(LocalCallback<FolderNew> localCallback) {
            this.localCallback = localCallback;
        }

        @Override
        protected List<FolderNew> doInBackground(Void... voids) {
            // The empty default keeps finish non-null when getFolderList throws.
            List<FolderNew> folders = new ArrayList<>();
            try {
                folders = LocalMusicManager.getFolderList();
            } catch (final Exception e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (localCallback != null) {
                            localCallback.error(e.getMessage());
                        }
                    }
                });

            }
            return folders;
        }


        @Override
        protected void onPostExecute(List<FolderNew> folders) {
            super.onPostExecute(folders);
            if (localCallback != null) {
                localCallback.finish(folders);
            }
        }

    }

    /**
     * Same pattern for singers: error is posted on failure, then finish gets the list or an empty
     * one.
     */
    static private class QuerySingerListTask extends AsyncTask<Void, Void, List<SingerNew>> {
        private final LocalCallback<SingerNew> localCallback;

        QuerySingerListTask(LocalCallback<SingerNew> localCallback) {
            this.localCallback = localCallback;
        }

        @Override
        protected List<SingerNew> doInBackground(Void... voids) {
            List<SingerNew> singers = new ArrayList<>();
            try {
                singers = LocalMusicManager.getSingerList();
            } catch (final Exception e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (localCallback != null) {
                            localCallback.error(e.getMessage());
                        }
                    }
                });

            }
            return singers;
        }


        @Override
        protected void onPostExecute(List<SingerNew> singers) {
            super.onPostExecute(singers);
            if (localCallback != null) {
                // Runs on the main thread after any posted error, with the manager's list or the
                // empty default.
                localCallback.finish(singers);
            }
        }

    }
}
