/*
 * Turns callback-based music-service requests from MiguMusicBusiness into results for one
 * MIguMusicListener, with each outcome delivered as onLoadMusicSuccess(data, MiguTypeEnum) or
 * onLoadMusicFail(message). Most methods forward a single response with a fixed type tag. Others
 * chain requests: a list call hands its ids to a per-id or batch lookup, and only the later step
 * reports. The paging methods read and change three shared counters, currentNum, endNum and
 * addNum, so the type passed in decides whether a call starts from scratch or continues a window
 * that an earlier call left behind.
 */
package com.jaldevex.phone.client.release.controler.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.QueryForSDKResult;
import com.rich.czlylibary.bean.QuerySheetMusicInfo;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.bean.SheetInfo;
import com.rich.czlylibary.bean.SheetList;
import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.jaldevex.phone.client.release.business.impl.MiguMusicBusiness;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.migu.AlbumInfoModel;
import com.jaldevex.phone.client.release.model.migu.AllDataModel;
import com.jaldevex.phone.client.release.model.migu.NewAlbumInfoModel;
import com.jaldevex.phone.client.release.model.migu.NewSongModel;
import com.jaldevex.phone.client.release.model.migu.RadioModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.LogUtil;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * all presenters which of migu music here
 */
public class MiguMusicPresenter {

    /**
     * Performs every network request; this class only chooses the parameters and turns the replies
     * into listener calls.
     */
    private MiguMusicBusiness mMiguMusicBusiness = new MiguMusicBusiness();
    private MIguMusicListener mMiguMusicListener;
    /**
     * Shared by every paging method: the per-id and batch methods use it as an item index, while
     * getMusicBySearch uses it as a page number, so calls to different methods change each other's
     * position.
     */
    private int currentNum;//当前次数
    private int endNum ;//结束次数
    private int addNum;//成功请求一次后，应该请求下一次的结束次数为多少（即：往后新增多少条数据）

    /**
     * The counters start at zero and the page step is 20; after this, only the paging methods
     * change them.
     */
    public MiguMusicPresenter(MIguMusicListener listener) {
        this.mMiguMusicListener = listener;
        currentNum = 0;
        endNum = 0;
        addNum = 20;
    }

    /***
     * get Migu AlbumInfo
     */
    public void getMiguAlbumInfo(MiguTypeEnum typeEnum) {
        // When the type is SHEET, only the first AlbumInfoModel in the reply is used, and it is
        // passed on to fetch its playlists in detail; any other type gets the whole list as it
        // arrived.
        mMiguMusicBusiness.getMiguAlbumInfo(new OnRequestListener<AllDataModel<AlbumInfoModel>>() {
            @Override
            public void onSuccess(AllDataModel<AlbumInfoModel> responseObj) {
                if (typeEnum == MiguTypeEnum.SHEET) {
                    getMiguAlbumInfoListMsg(typeEnum,responseObj.getData().get(0));
                } else {
                    mMiguMusicListener.onLoadMusicSuccess(responseObj.getData(), typeEnum);
                }

            }

            @Override
            public void onFailure(String msg) {
                mMiguMusicListener.onLoadMusicFail(msg);
            }
        });
    }

    /**
     * get Migu Album MsgInfo
     *
     * @param typeEnum
     * @param albumInfoModels
     */
    public void getMiguAlbumInfoListMsg(MiguTypeEnum typeEnum, AlbumInfoModel albumInfoModels) {
        // Results are added in the order the callbacks arrive, not in playlist-id order, and the
        // same list is handed to the listener once the window is complete.
        List<MiguSheetMusicInfo> miguSheetMusicInfos = new ArrayList<>();
        List<String> playListIds = albumInfoModels.getPlaylistIds();
        //歌单请求前五条，其余请求以20递增
        if (typeEnum == MiguTypeEnum.SHEET) {
            currentNum = 0;
        }
        endNum = typeEnum == MiguTypeEnum.SHEET ? 5 : endNum + addNum ;
        // The window is clamped to the number of ids, e.g. with 12 ids SHEET asks for 0..4, the
        // next call gets endNum 25 clamped to 12 and asks for 5..11, and a third call finds
        // currentNum 12 not below 12 and reports a failure with an empty message.
        if (endNum > playListIds.size()) {
            endNum = playListIds.size();
        }
        if (endNum != currentNum && currentNum < endNum) {
            // The start index is copied before the loop because the callbacks below increase
            // currentNum.
            int startNum = currentNum;
            for (int i = startNum; i < endNum; i++) {
                mMiguMusicBusiness.getMiguSheetMusicInfo(playListIds.get(i), new OnRequestListener<MiguSheetMusicInfo>() {

                    @Override
                    public void onSuccess(MiguSheetMusicInfo responseObj) {
                        // Counts each reply so the listener is called only once, after the last
                        // request of the window has answered.
                        currentNum ++ ;
                        miguSheetMusicInfos.add(responseObj);
                        if (currentNum == endNum) {
                            mMiguMusicListener.onLoadMusicSuccess(miguSheetMusicInfos, typeEnum);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed playlist still counts toward the window, so the listener gets
                        // one failure call for each bad id and then, on the last reply, the
                        // success call with whatever did load.
                        currentNum ++ ;
                        mMiguMusicListener.onLoadMusicFail(msg);
                        if (currentNum == endNum) {
                            mMiguMusicListener.onLoadMusicSuccess(miguSheetMusicInfos, typeEnum);
                        }
                    }
                });
            }
        }else {
            mMiguMusicListener.onLoadMusicFail("");
        }
    }

    /**
     * 获取新歌推荐的歌曲
     */
    public void getMiguNewSong() {
        // One request with no paging; the reply list is passed on as NEW_SONG.
        mMiguMusicBusiness.getMiguNewSongInfo(new OnRequestListener<AllDataModel<NewSongModel>>() {
            @Override
            public void onSuccess(AllDataModel<NewSongModel> responseObj) {
                mMiguMusicListener.onLoadMusicSuccess(responseObj.getData(), MiguTypeEnum.NEW_SONG);
            }

            @Override
            public void onFailure(String msg) {
                mMiguMusicListener.onLoadMusicFail(msg);
            }
        });
    }

    /**
     * 获取新歌推荐专辑
     */
    public void getMiguNewAlbumInfo(MiguTypeEnum typeEnum) {
        mMiguMusicBusiness.getMiguNewAlbumInfo(new OnRequestListener<AllDataModel<NewAlbumInfoModel>>() {

            @Override
            public void onSuccess(AllDataModel<NewAlbumInfoModel> responseObj) {
                // For NEW_ALBUM only the first model is used, and its album ids are fetched one by
                // one; other types get the raw model list.
                if (typeEnum == MiguTypeEnum.NEW_ALBUM) {
                    getMiguNewAlbumInfoByAlbumId(typeEnum,responseObj.getData().get(0));
                } else {
                    mMiguMusicListener.onLoadMusicSuccess(responseObj.getData(), typeEnum);
                }

            }

            @Override
            public void onFailure(String msg) {
                mMiguMusicListener.onLoadMusicFail(msg);
            }
        });
    }

    /**
     * search for More Songs under Album
     */
    public void getMiguNewAlbumInfoByAlbumId(MiguTypeEnum typeEnum, NewAlbumInfoModel newAlbumInfoModel) {
        List<AlbumMusicResult> albumMusicResults = new ArrayList<>();
        List<String> albumIds = newAlbumInfoModel.getAlbumIds();
        // An empty id list is reported with a fixed message before the counters are touched, so
        // the previous window stays as it was.
        if (albumIds.size() == 0) {
            mMiguMusicListener.onLoadMusicFail("无数据");
            return;
        }
        //新碟上架前五条，其余请求以20递增
        if (typeEnum == MiguTypeEnum.NEW_ALBUM) {
            endNum = 5;
            currentNum = 0;
        } else  if(typeEnum == MiguTypeEnum.SEARCH_LIST){
            currentNum = 0;
            endNum = addNum;

        }else {
            endNum += addNum;
        }
        if (endNum > albumIds.size()) {
            endNum = albumIds.size();
        }
        // A window that is already exhausted, e.g. 30 ids after reaching 30, gives a failure with
        // an empty message and sends no request.
        if (currentNum < endNum) {
            int startNum = currentNum;
            for (int i = startNum; i < endNum; i++) {
                mMiguMusicBusiness.getAlbumMusicByAlbumId(albumIds.get(i), new OnRequestListener<AlbumMusicResult>() {
                    @Override
                    public void onSuccess(AlbumMusicResult responseObj) {
                        albumMusicResults.add(responseObj);
                        // Each reply, success or failure, moves currentNum by one; the combined
                        // list goes out when it reaches endNum.
                        currentNum++;
                        if (currentNum == endNum) {
                            mMiguMusicListener.onLoadMusicSuccess(albumMusicResults, typeEnum);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        currentNum++;
                        mMiguMusicListener.onLoadMusicFail(msg);
                        if (currentNum == endNum) {
                            mMiguMusicListener.onLoadMusicSuccess(albumMusicResults, typeEnum);
                        }
                    }
                });
            }
        } else {
            mMiguMusicListener.onLoadMusicFail("");
        }
    }

    /**
     * 获取中国移动广场的所有音频
     */
    public void getSquareMusic() {
        // The same radio request as getRadioList, but the reply is filtered for one scene instead
        // of being passed on whole.
        mMiguMusicBusiness.getMiguRadioInfo(new OnRequestListener<AllDataModel<RadioModel>>() {
            @Override
            public void onSuccess(AllDataModel<RadioModel> responseObj) {
                List<RadioModel> radioModels = responseObj.getData();
                getSquareMusicList(radioModels);
            }

            @Override
            public void onFailure(String msg) {
                mMiguMusicListener.onLoadMusicFail(msg);
            }
        });
    }

    /**
     * deal with all music data in Square
     *
     * @param radioModels radioModels
     */
    private void getSquareMusicList(List<RadioModel> radioModels) {
        // Walks every column, and inside each one whose name equals "场景" takes the first radio
        // named "广场舞"; if none matches, the listener gets no call at all.
        for (int i = 0; i < radioModels.size(); i++) {
            if (radioModels.get(i).getColumnName().equals("场景")) {
                List<RadioModel.RadiosBean> radiosBeans = radioModels.get(i).getRadios();
                for (int j = 0; j < radiosBeans.size(); j++) {
                    if (radiosBeans.get(j).getRadioName().equals("广场舞")) {
                        //返回广场舞的所有数据集合
                        mMiguMusicListener.onLoadMusicSuccess(radiosBeans.get(j).getSongIds(), MiguTypeEnum.SQUARE_SONGIDS);
                        // Only the first up to three song ids are fetched in detail, e.g. a radio
                        // with two ids sends both and an empty one sends an empty list.
                        List<String> musicIds = new ArrayList<>();
                        //取广场舞上三条数据
                        for (int k = 0; k < 3 && k < radiosBeans.get(j).getSongIds().size(); k++) {
                            musicIds.add(radiosBeans.get(j).getSongIds().get(k));
                        }
                        mMiguMusicBusiness.getMiguMusicInfoByBatch(musicIds, new OnRequestListener<AllDataModel<MusicInfo>>() {
                            @Override
                            public void onSuccess(AllDataModel<MusicInfo> responseObj) {
                                mMiguMusicListener.onLoadMusicSuccess(responseObj.getData(), MiguTypeEnum.SQUARE);
                            }

                            @Override
                            public void onFailure(String msg) {
                                mMiguMusicListener.onLoadMusicFail(msg);
                            }
                        });
                        // Leaves only the radio loop, so a later column with the same name is
                        // searched again and can trigger a second pair of reports.
                        break;
                    }
                }

            }
        }
    }

    /**
     * 获取电台列表
     */
    public void getRadioList() {
        // Passes the full column list as RADIO with no filtering.
        mMiguMusicBusiness.getMiguRadioInfo(new OnRequestListener<AllDataModel<RadioModel>>() {
            @Override
            public void onSuccess(AllDataModel<RadioModel> responseObj) {
                mMiguMusicListener.onLoadMusicSuccess(responseObj.getData(), MiguTypeEnum.RADIO);
            }

            @Override
            public void onFailure(String msg) {
                mMiguMusicListener.onLoadMusicFail(msg);
            }
        });
    }

    /**
     * search for  some or more music by key word
     *
     * @param data
     * @param typeEnum
     */
    public void getMusicBySearch(String data, MiguTypeEnum typeEnum) {
        // currentNum is the page sent to the search: CHILD, SEARCH_LIST and SEARCH_MORE move to
        // the next page, and any other type restarts at page 1.
        if (typeEnum == MiguTypeEnum.CHILD || typeEnum == MiguTypeEnum.SEARCH_LIST || typeEnum == MiguTypeEnum.SEARCH_MORE) {
            currentNum++;
        }else {
            currentNum = 1;//第一页
        }

        mMiguMusicBusiness.getMusicBySearch(currentNum, data, new OnRequestListener<AllDataModel<SongNewVoiceBox>>() {
            @Override
            public void onSuccess(AllDataModel<SongNewVoiceBox> responseObj) {
                // SEARCH and SEARCH_MORE get the raw search entries; the other types go through a
                // second batch request that turns them into MusicInfo.
                if (typeEnum == MiguTypeEnum.SEARCH || typeEnum == MiguTypeEnum.SEARCH_MORE) {
                    //直接返回所有数据
                    mMiguMusicListener.onLoadMusicSuccess(responseObj.getData(), typeEnum);
                }else {
                    List<String> musicIds = new ArrayList<>();
                    List<SongNewVoiceBox> songNewVoiceBoxes = responseObj.getData();
                    //取每首歌第一个id
                    for (int i = 0; i < songNewVoiceBoxes.size(); i++) {
                        // Takes the first element of each entry's full-song array, so each entry
                        // needs at least one full song.
                        musicIds.add(songNewVoiceBoxes.get(i).getFullSongs()[0].getId());
                    }
                    //通过 id 获取歌曲信息集合
                    mMiguMusicBusiness.getMiguMusicInfoByBatch(musicIds, new OnRequestListener<AllDataModel<MusicInfo>>() {
                        @Override
                        public void onSuccess(AllDataModel<MusicInfo> responseObj) {
                            mMiguMusicListener.onLoadMusicSuccess(responseObj.getData(), typeEnum);
                        }

                        @Override
                        public void onFailure(String msg) {
                            mMiguMusicListener.onLoadMusicFail(msg);
                        }
                    });
                }
            }

            // A failed search notifies the listener and steps currentNum back to the previous page.
            @Override
            public void onFailure(String msg) {
                currentNum--;
                mMiguMusicListener.onLoadMusicFail(msg);
            }
        });
    }

    /**
     * get music info By Batch
     */
    public void getMusicInfoByBatch(List<String> songIds, MiguTypeEnum typeEnum) {
        // MUSIC_LIST and SEARCH_LIST continue the current window, and every other type resets both
        // counters so paging starts at index 0.
        if (typeEnum != MiguTypeEnum.MUSIC_LIST && typeEnum != MiguTypeEnum.SEARCH_LIST) {
            endNum = 0;
            currentNum = 0;
        }
        List<String> musicIds = new ArrayList<>();
        // With 45 ids, a fresh call sends ids 0..19, MUSIC_LIST calls then send 20..39 and 40..44,
        // and the next call finds currentNum 45 not below endNum 45 and fails with an empty
        // message.
        endNum += addNum;
        if (endNum > songIds.size()) {
            endNum = songIds.size();
        }
        if (currentNum >= endNum) {
            mMiguMusicListener.onLoadMusicFail("");
            return;
        }
        for (int i = currentNum; i < endNum; i++) {
            musicIds.add(songIds.get(i));
        }
        // currentNum moves forward before the request is sent, so a failed batch is not retried by
        // the next call; that call moves on to the following window.
        currentNum = endNum;
        mMiguMusicBusiness.getMiguMusicInfoByBatch(musicIds, new OnRequestListener<AllDataModel<MusicInfo>>() {
            @Override
            public void onSuccess(AllDataModel<MusicInfo> responseObj) {
                LogUtil.e("getMusicInfoByBatch ===> " + new Gson().toJson(responseObj));
                mMiguMusicListener.onLoadMusicSuccess(responseObj.getData(), typeEnum);
            }

            @Override
            public void onFailure(String msg) {
                mMiguMusicListener.onLoadMusicFail(msg);
            }
        });
    }

    /**
     * 获取排行榜列表
     */
    public void getRankList() {
        // The rank reply uses the same model type as new songs and is tagged RANK.
        mMiguMusicBusiness.getMiguRankInfo(new OnRequestListener<AllDataModel<NewSongModel>>() {
            @Override
            public void onSuccess(AllDataModel<NewSongModel> responseObj) {
                mMiguMusicListener.onLoadMusicSuccess(responseObj.getData(), MiguTypeEnum.RANK);
            }

            @Override
            public void onFailure(String msg) {
                mMiguMusicListener.onLoadMusicFail(msg);
            }
        });
    }





    /**
     * search for like music folders
     */
    public void getCustomSongListCollection() {
        mMiguMusicBusiness.getCustomSongListCollection(new OnRequestListener<SheetList>() {
            @Override
            public void onSuccess(SheetList responseObj) {
                // The list always begins with a fixed entry whose id is "0", followed by four
                // slots filled from the server's first four sheets.
                List<SheetInfo> sheetInfos = new ArrayList<>();
                SheetInfo songSheetInfo = new SheetInfo();
                songSheetInfo.setSheetId("0");
                songSheetInfo.setSheetName("歌曲");
                sheetInfos.add(songSheetInfo);
                // A missing slot gets a placeholder with id i+1, e.g. two server sheets give "0",
                // both sheets, then placeholders "3" and "4". A server sheet whose id is "0" is
                // skipped, leaving its slot empty.
                for (int i = 0; i < 4; i++) {
                    if (i >= responseObj.getSheetInfos().size()) {
                        SheetInfo sheetInfo = new SheetInfo();
                        sheetInfo.setSheetId((i + 1) + "");
                        sheetInfo.setSheetName("文件夹" + (i + 1));
                        sheetInfos.add(sheetInfo);
                    } else {
                        SheetInfo sheetInfo = responseObj.getSheetInfos().get(i);
                        if (!sheetInfo.getSheetId().equals("0")) {
                            sheetInfos.add(sheetInfo);
                        }
                    }
                }
                // The same list is stored in the FunctionUtils singleton before the listener gets
                // it, so other code can read the sheets later.
                FunctionUtils.getInstance().setmSheetInfoList(sheetInfos);
                mMiguMusicListener.onLoadMusicSuccess(sheetInfos, MiguTypeEnum.LIKE_SHEET);
            }

            @Override
            public void onFailure(String msg) {
                mMiguMusicListener.onLoadMusicFail(msg);
            }
        });
    }

    /**
     * Requests a page of a collected sheet, with startNum as the start bound and startNum + 20 as
     * the end bound; the caller tracks the offset, because this method uses no shared counter.
     */
    public void getMusicCollectionPage(String sheetId, int startNum) {
        LogUtil.e("sheetId ===> " + sheetId + " startNum ===> " + startNum);
        mMiguMusicBusiness.getMusicCollectionPage(startNum, startNum + 20, sheetId, new OnRequestListener<QuerySheetMusicInfo>() {
            @Override
            public void onSuccess(QuerySheetMusicInfo responseObj) {
                mMiguMusicListener.onLoadMusicSuccess(responseObj.getMusicInfos(), MiguTypeEnum.LIKE_MUSIC);
            }

            @Override
            public void onFailure(String msg) {
                mMiguMusicListener.onLoadMusicFail(msg);
            }
        });
    }


    public void getMusicInfoById(String copyrightId) {
        mMiguMusicBusiness.getMusicInfoById(copyrightId, new OnRequestListener<MusicInfo>() {
            @Override
            public void onSuccess(MusicInfo responseObj) {
                mMiguMusicListener.onLoadMusicSuccess(responseObj, MiguTypeEnum.MUSIC_INFO);
            }

            @Override
            public void onFailure(String msg) {
                mMiguMusicListener.onLoadMusicFail(msg);
            }
        });
    }

    /**
     * add or cancel music
     * @param isAdd
     * @param musicId
     * @param sheetId
     */
    public void ctrlAddOrCancelMusic(boolean isAdd, String musicId, String sheetId){
        // The type tag tells the listener which action finished: COL_MUSIC for adding, DEL_MUSIC
        // for removing.
        mMiguMusicBusiness.ctrlAddOrCancelMusic(isAdd, musicId, sheetId, new OnRequestListener<Result>() {
            @Override
            public void onSuccess(Result responseObj) {
                mMiguMusicListener.onLoadMusicSuccess(responseObj, isAdd ? MiguTypeEnum.COL_MUSIC : MiguTypeEnum.DEL_MUSIC);
            }

            @Override
            public void onFailure(String msg) {
                mMiguMusicListener.onLoadMusicFail(msg);
            }
        });
    }

    /**
     * update LikeSheet
     * @param sheetId
     * @param name
     */
    public void updateCustomSongList(String sheetId, String name) {
        // Renames a sheet and passes on the server's Result as COL_UPDATE.
        mMiguMusicBusiness.updateCustomSongListCollection(sheetId, name, new OnRequestListener<Result>() {
            @Override
            public void onSuccess(Result responseObj) {
                mMiguMusicListener.onLoadMusicSuccess(responseObj, MiguTypeEnum.COL_UPDATE);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }

    /***
     * 查询是否开通音乐包
     */
    public void queryLateTime(){
        mMiguMusicBusiness.queryLateTime(new OnRequestListener<QueryForSDKResult>() {
            @Override
            public void onSuccess(QueryForSDKResult responseObj) {

                LogUtil.e("res => " + new Gson().toJson(responseObj));
                String endTimeStr = responseObj.getEndTime();//会员到期时间
                // An empty or null end time is reported as a failure with a fixed message, not as
                // zero days.
                if (TextUtils.isEmpty(endTimeStr)){
                    //没有获取到到期时间
                    mMiguMusicListener.onLoadMusicFail("未开通");
                }else {
                    // The current time is formatted and then parsed back with the same pattern,
                    // which drops fractions of a second so both times are compared at one-second
                    // precision.
                    LocalDateTime date = LocalDateTime.now();
                    DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
                    String currentTime = dateTimeFormatter.format(date);
                    LogUtil.e("当前时间："+currentTime);

                    //开始时间
                    LocalDateTime nowTime = LocalDateTime.parse(currentTime, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
                    //结束时间
                    LocalDateTime endTime = LocalDateTime.parse(endTimeStr, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));

                    Duration duration = Duration.between(nowTime, endTime);
                    // A positive remainder is reported in whole days rounded down, e.g. 36 hours
                    // gives 1 and 5 hours gives 0. A past end time gives 0, and an end time equal
                    // to now sends no listener call at all.
                    if (duration.toMillis()>0){
                        //未到期
                        LogUtil.e("day ===> " + duration.toDays());
                        mMiguMusicListener.onLoadMusicSuccess(duration.toDays(),MiguTypeEnum.TIME);

                    }else if(duration.toMillis()<0){
                        //已经到期
                        mMiguMusicListener.onLoadMusicSuccess(0,MiguTypeEnum.TIME);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // Service failures are logged and passed on unchanged, unlike the empty end-time
                // case, which has its own message.
                LogUtil.e("res => " + error);

                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }
}
