/*
 * Wraps the music SDK's HttpClientManager calls behind IMiguMusicBusiness and hands each result to
 * the caller's OnRequestListener through runOnMain. Calls that return an SDK bean use a Reply
 * subclass, which forwards or unwraps that bean. The five column queries use Columns, which pulls
 * the data array out of a raw JSON string and parses it with Gson into a list of the requested
 * model class. Column lists, search hits and batch lookups are all wrapped into an AllDataModel by
 * allData. SDK failures, an empty id list, a missing list and a parse error all end in onFailure
 * with a message string.
 */
package com.jaldevex.phone.client.release.business.impl;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jaldevex.phone.client.release.business.ibusiness.IMiguMusicBusiness;
import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.model.migu.AlbumInfoModel;
import com.jaldevex.phone.client.release.model.migu.AllDataModel;
import com.jaldevex.phone.client.release.model.migu.NewAlbumInfoModel;
import com.jaldevex.phone.client.release.model.migu.NewSongModel;
import com.jaldevex.phone.client.release.model.migu.RadioModel;
import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.BatchMusicinfoResult;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.QueryForSDKResult;
import com.rich.czlylibary.bean.QuerySheetMusicInfo;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.bean.SearchSongsForVoiceBox;
import com.rich.czlylibary.bean.SheetList;
import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.rich.czlylibary.manager.CzlyInit;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.MiguResultCallback;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.Collections;
import java.util.List;

/**
 * Migu music through the SDK's HttpClientManager; every answer reaches the listener on the main
 * thread. The column endpoints answer raw JSON whose list is parsed into the app's models.
 */
public class MiguMusicBusiness implements IMiguMusicBusiness {

    /**
     * Page size for search and for the custom sheet list; the search page number comes from the
     * caller, while getAlbumMusicByAlbumId passes its own 1 and 50.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    public void queryLateTime(OnRequestListener<QueryForSDKResult> listener) {
        // signed with the key the SDK was set up with for this device
        HttpClientManager.queryForSDK(CzlyInit.getInstance().getChCode(), new Reply<QueryForSDKResult>(listener) {
            @Override
            public void onSuccess(QueryForSDKResult data) {
                runOnMain(() -> listener.onSuccess(data));
            }
        });
    }

    @Override
    public void getMiguNewSongInfo(OnRequestListener<AllDataModel<NewSongModel>> listener) {
        // Each column query passes the item class so Columns can build List<NewSongModel> at run
        // time; generic types are erased, so the listener's type alone could not tell Gson what to
        // build.
        HttpClientManager.getMiguNewSongInfo(new Columns<>(NewSongModel.class, listener));
    }

    @Override
    public void getMiguRadioInfo(OnRequestListener<AllDataModel<RadioModel>> listener) {
        HttpClientManager.getMiguRadioInfo(new Columns<>(RadioModel.class, listener));
    }

    @Override
    public void getMiguAlbumInfo(OnRequestListener<AllDataModel<AlbumInfoModel>> listener) {
        HttpClientManager.getMiguAlbumInfo(new Columns<>(AlbumInfoModel.class, listener));
    }

    @Override
    public void getMiguNewAlbumInfo(OnRequestListener<AllDataModel<NewAlbumInfoModel>> listener) {
        HttpClientManager.getMiguNewAlbumInfo(new Columns<>(NewAlbumInfoModel.class, listener));
    }

    @Override
    public void getMiguRankInfo(OnRequestListener<AllDataModel<NewSongModel>> listener) {
        // The rank column is parsed with NewSongModel, the same item class as the new-song column.
        HttpClientManager.getMiguRankInfo(new Columns<>(NewSongModel.class, listener));
    }

    @Override
    public void getAlbumMusicByAlbumId(String albumId, OnRequestListener<AlbumMusicResult> listener) {
        // Always requests page 1 with 50 entries; no later page is fetched here.
        HttpClientManager.getAlbumMusicByAlbumId(albumId, 1, 50, new Reply<AlbumMusicResult>(listener) {
            @Override
            public void onSuccess(AlbumMusicResult data) {
                runOnMain(() -> listener.onSuccess(data));
            }
        });
    }

    @Override
    public void getMusicBySearch(int page, String key, OnRequestListener<AllDataModel<SongNewVoiceBox>> listener) {
        // Only key, page and PAGE_SIZE vary between calls; every other argument is a fixed
        // constant, empty string or null.
        HttpClientManager.searchSongsForVoiceBox(key, page, PAGE_SIZE, 1, 1, 0, 1, 1, "", 0, "", 0, null,
                new Reply<SearchSongsForVoiceBox>(listener) {
                    @Override
                    public void onSuccess(SearchSongsForVoiceBox data) {
                        // The song list is wrapped into an AllDataModel so search results reach
                        // the listener in the same shape as the column lists.
                        runOnMain(() -> listener.onSuccess(allData(data.getSongs())));
                    }
                });
    }

    @Override
    public void getCustomSongListCollection(OnRequestListener<SheetList> listener) {
        // Fetches only the first page of PAGE_SIZE sheets.
        HttpClientManager.findCustomSongListCollection(1, PAGE_SIZE, new Reply<SheetList>(listener) {
            @Override
            public void onSuccess(SheetList data) {
                runOnMain(() -> listener.onSuccess(data));
            }
        });
    }

    // the presenter passes (sheetId, new name), whatever the interface's names say
    @Override
    public void updateCustomSongListCollection(String sheetId, String sheetName, OnRequestListener<Result> listener) {
        HttpClientManager.updateCustomSongListCollection(sheetId, sheetName, new Reply<Result>(listener) {
            @Override
            public void onSuccess(Result data) {
                runOnMain(() -> listener.onSuccess(data));
            }
        });
    }

    // the presenter passes (isAdd, musicId, sheetId)
    @Override
    public void ctrlAddOrCancelMusic(boolean isAdd, String musicId, String sheetId, OnRequestListener<Result> listener) {
        // The SDK calls take a list of ids, so the single id is wrapped in an immutable
        // one-element list.
        List<String> musicIds = Collections.singletonList(musicId);
        // One callback serves both branches, so adding and cancelling report back the same way.
        Reply<Result> reply = new Reply<Result>(listener) {
            @Override
            public void onSuccess(Result data) {
                runOnMain(() -> listener.onSuccess(data));
            }
        };
        if (isAdd) {
            HttpClientManager.addMusicCollection(musicIds, sheetId, reply);
        } else {
            HttpClientManager.cancelMusicCollection(musicIds, sheetId, reply);
        }
    }

    // the presenter passes (startNum, endNum, sheetId)
    @Override
    public void getMusicCollectionPage(int startNum, int endNum, String sheetId, OnRequestListener<QuerySheetMusicInfo> listener) {
        // startNum and endNum go to the SDK as given, so the caller decides the paging.
        HttpClientManager.findMusicCollectionPage(startNum, endNum, sheetId, null, new Reply<QuerySheetMusicInfo>(listener) {
            @Override
            public void onSuccess(QuerySheetMusicInfo data) {
                runOnMain(() -> listener.onSuccess(data));
            }
        });
    }

    @Override
    public void getMiguMusicInfoByBatch(List<String> songIdList, OnRequestListener<AllDataModel<MusicInfo>> listener) {
        // no ids to ask for (a search page past the last one has none)
        if (songIdList.isEmpty()) {
            // Answers without any network call, yet still through runOnMain, so the listener is
            // called the same way as for any other reply.
            runOnMain(() -> listener.onFailure("无数据"));
            return;
        }
        // All ids are looked up in one batch call, and the returned music infos become an
        // AllDataModel list.
        HttpClientManager.batchFindMusicInfoByid(songIdList, null, new Reply<BatchMusicinfoResult>(listener) {
            @Override
            public void onSuccess(BatchMusicinfoResult data) {
                runOnMain(() -> listener.onSuccess(allData(data.getMusicInfos())));
            }
        });
    }

    @Override
    public void getMusicInfoById(String songId, OnRequestListener<MusicInfo> listener) {
        HttpClientManager.findMusicInfoByid(songId, null, new Reply<MusicinfoResult>(listener) {
            @Override
            public void onSuccess(MusicinfoResult data) {
                // Only the MusicInfo inside the result is passed on, not the wrapping result bean.
                runOnMain(() -> listener.onSuccess(data.getMusicInfo()));
            }
        });
    }

    @Override
    public void getMiguSheetMusicInfo(String id, OnRequestListener<MiguSheetMusicInfo> listener) {
        // the column ids are Migu's own playlists
        HttpClientManager.getMiguSheetMusicInfo(id, "1", new Reply<MiguSheetMusicInfo>(listener) {
            @Override
            public void onSuccess(MiguSheetMusicInfo data) {
                runOnMain(() -> listener.onSuccess(data));
            }
        });
    }

    /**
     * Builds a new AllDataModel around the given list as is; used by the column, search and batch
     * paths.
     */
    private static <T> AllDataModel<T> allData(List<T> list) {
        AllDataModel<T> model = new AllDataModel<>();
        model.setData(list);
        return model;
    }

    /**
     * Runs inline when already on the main thread, so a caller there gets the answer
     * synchronously; otherwise a new Handler on the main looper queues it.
     */
    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * A bean answer; a failure reaches the listener with the SDK's message.
     */
    private abstract static class Reply<T extends Result> implements ResultCallback<T> {
        /**
         * Kept as a wildcard listener because only onFailure, which takes a String, is called on
         * it; each subclass reaches its own typed listener for success.
         */
        private final OnRequestListener<?> mListener;

        Reply(OnRequestListener<?> listener) {
            mListener = listener;
        }

        /**
         * The SDK's code argument is dropped; only msg reaches the listener.
         */
        @Override
        public void onFailed(String code, String msg) {
            runOnMain(() -> mListener.onFailure(msg));
        }

        /**
         * ResultCallback requires onStart and onFinish, but nothing happens at either point.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * A column answer: {"resCode":"000000", "data":[columns]} (the SDK has checked resCode).
     */
    private static class Columns<T> implements MiguResultCallback<String> {
        /**
         * Needed at run time to build the List<T> type for Gson, since T itself is erased.
         */
        private final Class<T> mClass;
        private final OnRequestListener<AllDataModel<T>> mListener;

        Columns(Class<T> clazz, OnRequestListener<AllDataModel<T>> listener) {
            mClass = clazz;
            mListener = listener;
        }

        @Override
        public void onSuccess(String data) {
            try {
                // Parses the whole body and reads its data member; a body that is not a JSON
                // object throws here and ends in the catch below.
                JsonElement columns = JsonParser.parseString(data).getAsJsonObject().get("data");
                // TypeToken.getParameterized builds List<mClass>, for example List<RadioModel> for
                // the radio column.
                List<T> list = new Gson().fromJson(columns, TypeToken.getParameterized(List.class, mClass).getType());
                // A missing data member makes get return null, and Gson turns a null element into
                // a null list, which is reported as no data instead of an empty success.
                if (list == null) {
                    runOnMain(() -> mListener.onFailure("无数据"));
                } else {
                    runOnMain(() -> mListener.onSuccess(allData(list)));
                }
            } catch (RuntimeException e) {
                // Any runtime exception from parsing, such as malformed JSON or items of the wrong
                // shape, becomes a parse-failure message instead of propagating to the SDK.
                runOnMain(() -> mListener.onFailure("数据解析失败"));
            }
        }

        @Override
        public void onFailed(String code, String msg) {
            // As in Reply, the SDK's code is dropped and only its message is forwarded.
            runOnMain(() -> mListener.onFailure(msg));
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }
    }
}
