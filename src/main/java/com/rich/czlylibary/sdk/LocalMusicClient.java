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

/**
 * Entry point for reading local music. Every query runs on its own AsyncTask and reports back on
 * the main thread, so callbacks may touch UI directly.
 */
public class LocalMusicClient {
    /**
     * Values for the "from" argument of queryMusicListAllFrom; they are passed unchanged to
     * LocalMusicManager.getMusicListFrom.
     */
    public static final int START_FROM_ARTIST = 1;
    public static final int START_FROM_ALBUM = 2;
    public static final int START_FROM_LOCAL = 3;
    public static final int START_FROM_FOLDER = 4;


    public static void queryAlbumList(LocalCallback<AlbumNew> localCallback) {
        // Each call creates a new task because an AsyncTask instance can be executed only once.
        new QueryAlbumAllTask(localCallback).execute();
    }

    /**
     * 查询歌曲信息 文件夹 歌手 专辑
     *
     * @param localMusicCallback
     */
    public static void queryAllInfoFromLoaclMusic(LocalMusicCallback<AllInfoFromLocalMusicData> localMusicCallback) {
        new QueryMusicAllTask(localMusicCallback).execute();
    }

    public static void queryFolderList(LocalCallback<FolderNew> localCallback) {
        new QueryAlbumAllTask2(localCallback).execute();
    }

    public static void queryMusicFolder(LocalMusicCallback<MusicFolder> localMusicCallback) {
        new QueryFolderMusicTask(localMusicCallback).execute();
    }

    public static void queryMusicListAll(LocalCallback<MusicInfo> localCallback) {
        new QueryMusicListAllTask(localCallback).execute();
    }

    /**
     * albumId is stored in the task as musicId and passed on with from; this class does not check
     * either value.
     */
    public static void queryMusicListAllFrom(String albumId, int from, LocalCallback<MusicInfo> localCallback) {
        new QueryMusicListAllTask2(albumId, from, localCallback).execute();
    }

    public static void querySingerList(LocalCallback<SingerNew> localCallback) {
        new QueryAlbumAllTask3(localCallback).execute();
    }

    /**
     * If the album query throws, error() is posted to the main thread and finish() still runs
     * afterwards with an empty list, so a callback sees both.
     */
    private static class QueryAlbumAllTask extends AsyncTask<Void, Void, List<AlbumNew>> {
        private final LocalCallback<AlbumNew> localCallback;

        QueryAlbumAllTask(LocalCallback<AlbumNew> localCallback) {
            this.localCallback = localCallback;
        }

        @Override
        protected List<AlbumNew> doInBackground(Void... voids) {
            // Starting with an empty list means finish() gets an empty list rather than null when
            // the query fails.
            List<AlbumNew> albumNews = new ArrayList<>();
            try {
                albumNews = LocalMusicManager.getAlbumList();
            } catch (final Exception e) {
                // doInBackground runs on a worker thread, so the error is posted to the main
                // looper to reach the callback on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // As in onPostExecute, a null callback is skipped here.
                        if (localCallback != null) {
                            localCallback.error(e.getMessage());
                        }
                    }
                });

            }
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
     * No try/catch here: an exception from getMusicFolder goes through AsyncTask's own failure
     * handling and onFinish is never called.
     */
    static private class QueryFolderMusicTask extends AsyncTask<Void, Void, MusicFolder> {
        private final LocalMusicCallback<MusicFolder> localMusicCallback;

        QueryFolderMusicTask(LocalMusicCallback<MusicFolder> localMusicCallback) {
            this.localMusicCallback = localMusicCallback;
        }

        @Override
        protected MusicFolder doInBackground(Void... voids) {
            return LocalMusicManager.getMusicFolder();
        }

        @Override
        protected void onPostExecute(MusicFolder musicFolder) {
            super.onPostExecute(musicFolder);
            if (localMusicCallback != null) {
                localMusicCallback.onFinish(musicFolder);
            }
        }
    }

    static private class QueryMusicAllTask extends AsyncTask<Void, Void, AllInfoFromLocalMusicData> {
        private final LocalMusicCallback<AllInfoFromLocalMusicData> localMusicCallback;

        QueryMusicAllTask(LocalMusicCallback<AllInfoFromLocalMusicData> localMusicCallback) {
            this.localMusicCallback = localMusicCallback;
        }

        @Override
        protected AllInfoFromLocalMusicData doInBackground(Void... voids) {
            // As with the folder task, an exception is not caught, so the callback gets no error
            // or finish call.
            return LocalMusicManager.getAllInfo();
        }

        @Override
        protected void onPostExecute(AllInfoFromLocalMusicData allInfoFromLocalMusicData) {
            // super.onPostExecute is not called here; the other tasks call it first.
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
            // If getAllMusic throws, this empty list is returned after error() is posted.
            ArrayList<MusicInfo> arrayList = new ArrayList<>();
            try {
                arrayList = LocalMusicManager.getAllMusic();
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
     * The constructor's musicId is the albumId passed to queryMusicListAllFrom, and start is its
     * from value.
     */
    static private class QueryMusicListAllTask2 extends AsyncTask<Void, Void, List<MusicInfo>> {
        private final String musicId;
        private final int start;
        private final LocalCallback<MusicInfo> localCallback;

        QueryMusicListAllTask2(String musicId, int start, LocalCallback<MusicInfo> localCallback) {
            this.musicId = musicId;
            this.start = start;
            this.localCallback = localCallback;
        }

        @Override
        protected List<MusicInfo> doInBackground(Void... voids) {
            ArrayList<MusicInfo> arrayList = new ArrayList<>();
            try {
                arrayList = LocalMusicManager.getMusicListFrom(musicId, start);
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
     * Despite its name, this task loads the folder list. It follows the same error-then-finish
     * order as the album task.
     */
    static private class QueryAlbumAllTask2 extends AsyncTask<Void, Void, List<FolderNew>> {
        private final LocalCallback<FolderNew> localCallback;

        QueryAlbumAllTask2(LocalCallback<FolderNew> localCallback) {
            this.localCallback = localCallback;
        }

        @Override
        protected List<FolderNew> doInBackground(Void... voids) {
            List<FolderNew> albumNews = new ArrayList<>();
            try {
                albumNews = LocalMusicManager.getFolderList();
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
            return albumNews;
        }


        @Override
        protected void onPostExecute(List<FolderNew> albumNews) {
            super.onPostExecute(albumNews);
            if (localCallback != null) {
                localCallback.finish(albumNews);
            }
        }

    }

    /**
     * Loads the singer list with the same error and empty-list behaviour as the album task.
     */
    static private class QueryAlbumAllTask3 extends AsyncTask<Void, Void, List<SingerNew>> {
        private final LocalCallback<SingerNew> localCallback;

        QueryAlbumAllTask3(LocalCallback<SingerNew> localCallback) {
            this.localCallback = localCallback;
        }

        @Override
        protected List<SingerNew> doInBackground(Void... voids) {
            List<SingerNew> albumNews = new ArrayList<>();
            try {
                albumNews = LocalMusicManager.getSingerList();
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
            return albumNews;
        }


        @Override
        protected void onPostExecute(List<SingerNew> albumNews) {
            super.onPostExecute(albumNews);
            if (localCallback != null) {
                localCallback.finish(albumNews);
            }
        }

    }
}
