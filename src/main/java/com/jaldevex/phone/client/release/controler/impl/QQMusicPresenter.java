/*
 * Loads music catalog data through one QQBusiness object and hands the results to one
 * MIguMusicListener. Each public method starts a single request on mQQBusiness and passes an
 * anonymous OnRequestListener. On success, that callback either converts the reply into
 * MiguSheetMusicInfo, AlbumMusicResult or MusicInfo objects, or passes the reply's data list
 * through as it is. It then calls onLoadMusicSuccess with a MiguTypeEnum tag, which is how the
 * listener tells one kind of result from another. Failures reach onLoadMusicFail as the error
 * string. A few methods start more requests from inside a callback, so one public call can produce
 * several success notifications.
 */
package com.jaldevex.phone.client.release.controler.impl;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MiguAppPlayListItem;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.release.business.impl.QQBusiness;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.migu.AllDataModel;
import com.jaldevex.phone.client.release.model.qq.AlbumModel;
import com.jaldevex.phone.client.release.model.qq.FreeStationModel;
import com.jaldevex.phone.client.release.model.qq.LikeListModel;
import com.jaldevex.phone.client.release.model.qq.ListCategoryAlbumModel;
import com.jaldevex.phone.client.release.model.qq.ListCategoryModel;
import com.jaldevex.phone.client.release.model.qq.RadioListModel;
import com.jaldevex.phone.client.release.model.qq.RankListModel;
import com.jaldevex.phone.client.release.model.qq.SingerListModel;
import com.jaldevex.phone.client.release.model.qq.SingerMusicModel;
import com.jaldevex.phone.client.release.model.qq.SongListModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.Utils;
import com.jaldevex.phone.client.release.view.migu.sheet.model.SheetIntentModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The only state is the two fields set in the constructor, so the methods can be called in any
 * order and any number of times. No request id travels with a reply, so the listener sorts replies
 * by their MiguTypeEnum tag and payload type alone.
 */
public class QQMusicPresenter {


    /**
     * Assigned once in the constructor and never replaced; every public method and every chained
     * follow-up request goes through this one instance.
     */
    private QQBusiness mQQBusiness;

    /**
     * Receives the results of every method except addOrDeleteMusic. onLoadMusicSuccess is called
     * with lists of several element types and also with single objects (a label id, a
     * SheetIntentModel, a PayloadBean), so its parameter must accept any of these and dispatch on
     * the tag.
     */
    private MIguMusicListener mMiguMusicListener;


    /**
     * Each presenter builds its own QQBusiness instance and keeps the listener it is given; the
     * listener is not null-checked here, so a null one would only fail when the first callback
     * runs.
     */
    public QQMusicPresenter(MIguMusicListener mMiguMusicListener) {

        mQQBusiness = new QQBusiness();
        this.mMiguMusicListener = mMiguMusicListener;
    }

    /**
     * Sends the device uid from FunctionUtils, but handles the reply as a list of song-list
     * entries: each entry becomes a MiguAppPlayListItem wrapped in a MiguSheetMusicInfo, and the
     * whole list is reported with the SHEET tag.
     */
    public void getAuthInfo() {
        mQQBusiness.getAuthInfo(FunctionUtils.getInstance().getDeviceUid(), new OnRequestListener<AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean>>() {
            @Override
            public void onSuccess(AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean> responseObj) {
                List<MiguSheetMusicInfo> miguSheetMusicInfos = new ArrayList<>();
                // A fresh SimpleDateFormat for each callback. SimpleDateFormat is not thread-safe,
                // and a local instance is never shared between callbacks. The pattern keeps
                // minutes and drops seconds.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                // getData() must not be null. An empty list still reports success, with an empty
                // list of items.
                int count = responseObj.getData().size();
                for (int i = 0; i < count; i++) {
                    ListCategoryAlbumModel.PayloadBean.SongListInfosBean songListInfosBean = responseObj.getData().get(i);
                    MiguAppPlayListItem miguAppPlayListItem = new MiguAppPlayListItem();
                    // The numeric song-list id is turned into text with String.valueOf, because
                    // the playlist item stores its id as a string.
                    miguAppPlayListItem.setPlayListId(String.valueOf(songListInfosBean.getSongListId()));
                    miguAppPlayListItem.setPlayListName(songListInfosBean.getSongListName());
                    miguAppPlayListItem.setSummary(songListInfosBean.getSongListDesc());
                    miguAppPlayListItem.setImage(songListInfosBean.getSongListPic());
                    // DateFormat.format(Object) accepts only a Date or a Number (taken as epoch
                    // milliseconds). Any other value returned by getCreateTime or getUpdateTime
                    // throws IllegalArgumentException and ends the callback before the listener
                    // hears anything.
                    miguAppPlayListItem.setCreateTime(df.format(songListInfosBean.getCreateTime()));
                    miguAppPlayListItem.setUpdateTime(df.format(songListInfosBean.getUpdateTime()));
                    miguAppPlayListItem.setContentCount(songListInfosBean.getSongListDesc());

                    MiguSheetMusicInfo miguSheetMusicInfo = new MiguSheetMusicInfo();
                    miguSheetMusicInfo.setPlaylist(miguAppPlayListItem);
                    miguSheetMusicInfos.add(miguSheetMusicInfo);
                }
                // getListCategoryAlbumById, and getListCategoryAll with a type other than 0,
                // report under this same SHEET tag.
                mMiguMusicListener.onLoadMusicSuccess(miguSheetMusicInfos, MiguTypeEnum.SHEET);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }

    /**
     * Performs the same entry-to-playlist conversion as getAuthInfo for category cmd. The second
     * argument to the business call is fixed at 0, and the result is tagged SHEET_REC rather than
     * SHEET.
     */
    public void getListCategory(int cmd) {
        mQQBusiness.getListCategory(cmd, 0, new OnRequestListener<AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean>>() {
            @Override
            public void onSuccess(AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean> responseObj) {

                List<MiguSheetMusicInfo> miguSheetMusicInfos = new ArrayList<>();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                int count = responseObj.getData().size();
                for (int i = 0; i < count; i++) {
                    ListCategoryAlbumModel.PayloadBean.SongListInfosBean songListInfosBean = responseObj.getData().get(i);
                    MiguAppPlayListItem miguAppPlayListItem = new MiguAppPlayListItem();
                    miguAppPlayListItem.setPlayListId(String.valueOf(songListInfosBean.getSongListId()));
                    miguAppPlayListItem.setPlayListName(songListInfosBean.getSongListName());
                    miguAppPlayListItem.setSummary(songListInfosBean.getSongListDesc());
                    miguAppPlayListItem.setImage(songListInfosBean.getSongListPic());
                    miguAppPlayListItem.setCreateTime(df.format(songListInfosBean.getCreateTime()));
                    miguAppPlayListItem.setUpdateTime(df.format(songListInfosBean.getUpdateTime()));
                    miguAppPlayListItem.setContentCount(songListInfosBean.getSongListDesc());

                    MiguSheetMusicInfo miguSheetMusicInfo = new MiguSheetMusicInfo();
                    miguSheetMusicInfo.setPlaylist(miguAppPlayListItem);
                    miguSheetMusicInfos.add(miguSheetMusicInfo);
                }
                mMiguMusicListener.onLoadMusicSuccess(miguSheetMusicInfos, MiguTypeEnum.SHEET_REC);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });

    }

    /**
     * Converts the song entries with Utils.SongInfoListToMusicList and reports them as
     * NEW_SONG_LIST. The same tag is used by getListCategoryMusic, getFreeStationMusic,
     * getRankMusicList, searchMusic and the chained song lookups in searchAlbumMusic and
     * getSingerMusicList.
     */
    public void getEveryDayMusic() {
        mQQBusiness.getEveryDayMusic(new OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>>() {
            @Override
            public void onSuccess(AllDataModel<SongListModel.PayloadBean.SongInfosBean> responseObj) {
                List<MusicInfo> list = Utils.SongInfoListToMusicList(responseObj.getData());
                mMiguMusicListener.onLoadMusicSuccess(list, MiguTypeEnum.NEW_SONG_LIST);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }


    /**
     * Maps each free station to an AlbumMusicResult and reports the list under the caller's own
     * typeEnum. This lets one request feed whichever view asked for it.
     */
    public void getFreeStation(final MiguTypeEnum typeEnum) {
        mQQBusiness.getFreeStation(new OnRequestListener<AllDataModel<FreeStationModel.PayloadBean.RadioInfosBean>>() {
            @Override
            public void onSuccess(AllDataModel<FreeStationModel.PayloadBean.RadioInfosBean> responseObj) {

                List<AlbumMusicResult> albumMusicResults = new ArrayList<>();

                int count = responseObj.getData().size();
                // Only for NEW_ALBUM is the list capped at three stations. Math.min keeps shorter
                // replies whole: 2 stations give a count of 2, and 10 stations give a count of 3.
                if (typeEnum == MiguTypeEnum.NEW_ALBUM) {
                    count = Math.min(count, 3);
                }

                for (int i = 0; i < count; i++) {
                    FreeStationModel.PayloadBean.RadioInfosBean radioInfosBean = responseObj.getData().get(i);
                    AlbumMusicResult albumMusicResult = new AlbumMusicResult();
                    albumMusicResult.setAlbumId(String.valueOf(radioInfosBean.getRadioId()));
                    // The station name fills both AlbumIni and AlbumName, and the station id
                    // becomes the album id as text.
                    albumMusicResult.setAlbumIni(radioInfosBean.getRadioName());
                    albumMusicResult.setAlbumName(radioInfosBean.getRadioName());
                    albumMusicResult.setAlbumPicDir(radioInfosBean.getRadioPic());
                    albumMusicResults.add(albumMusicResult);
                }
                mMiguMusicListener.onLoadMusicSuccess(albumMusicResults, typeEnum);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }

    /**
     * Always reports the radio group list as it is, under typeEnum. For RADIO only, it first
     * starts one getRadioMusicList request for each station whose name exactly matches one of four
     * fixed names. A RADIO call therefore yields the group list plus one more notification for
     * each matching station.
     */
    public void getRadioList(final MiguTypeEnum typeEnum) {
        mQQBusiness.getRadioList(new OnRequestListener<AllDataModel<RadioListModel.PayloadBean.RadioGroupInfosBean>>() {
            @Override
            public void onSuccess(AllDataModel<RadioListModel.PayloadBean.RadioGroupInfosBean> responseObj) {
                // Only the RADIO tag triggers the station song requests; any other tag skips
                // straight to reporting the group list.
                if (typeEnum == MiguTypeEnum.RADIO) {
                    // Load the songs of the featured stations, picked by station name
                    int count = responseObj.getData().size();
                    for (int i = 0; i < count; i++) {
                        RadioListModel.PayloadBean.RadioGroupInfosBean radioGroupInfosBean = responseObj.getData().get(i);
                        // Both the group list and each group's getRadioInfos() must be non-null,
                        // or the size() call throws.
                        int radioInfoCount = radioGroupInfosBean.getRadioInfos().size();
                        for (int j = 0; j < radioInfoCount; j++) {
                            RadioListModel.PayloadBean.RadioGroupInfosBean.RadioInfosBean radioInfosBean = radioGroupInfosBean.getRadioInfos().get(j);
                            // Names are compared with equals on the station name, so a station
                            // with a null name throws NullPointerException here. Each fixed name
                            // maps to a type code from 0 to 3, and getRadioMusicList turns that
                            // code into a tag. A name that appears in several groups starts one
                            // request per occurrence.
                            if (radioInfosBean.getRadioName().equals("中国风")) {
                                getRadioMusicList(radioInfosBean.getRadioId(), 0);
                            } else if (radioInfosBean.getRadioName().equals("经典")) {
                                getRadioMusicList(radioInfosBean.getRadioId(), 1);
                            } else if (radioInfosBean.getRadioName().equals("流行")) {
                                getRadioMusicList(radioInfosBean.getRadioId(), 2);
                            } else if (radioInfosBean.getRadioName().equals("轻音乐")) {
                                getRadioMusicList(radioInfosBean.getRadioId(), 3);
                            }
                        }
                    }
                }
                // Runs after the loop has issued all the station requests. Their songs arrive
                // later through their own callbacks, each under its own tag.
                mMiguMusicListener.onLoadMusicSuccess(responseObj.getData(), typeEnum);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }


    /**
     * Fetches the songs of one radio station. type only chooses the tag for the converted
     * MusicInfo list; it is not sent with the request.
     */
    public void getRadioMusicList(int radioId, final int type) {
        mQQBusiness.getRadioMusicList(radioId, new OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>>() {
            @Override
            public void onSuccess(AllDataModel<SongListModel.PayloadBean.SongInfosBean> responseObj) {
                List<MusicInfo> list = Utils.SongInfoListToMusicList(responseObj.getData());
                MiguTypeEnum typeEnum;
                // Tag mapping: 0 gives SQUARE, 1 gives MAIN_CLASS and 2 gives MAIN_CHILD. Any
                // other value, including negatives, falls to MAIN_SLEEP. For example, getRadioList
                // passes 3 for its fourth name, which lands in the else branch.
                if (type == 0) {
                    typeEnum = MiguTypeEnum.SQUARE;
                } else if (type == 1) {
                    typeEnum = MiguTypeEnum.MAIN_CLASS;
                } else if (type == 2) {
                    typeEnum = MiguTypeEnum.MAIN_CHILD;
                } else {
                    typeEnum = MiguTypeEnum.MAIN_SLEEP;
                }
                mMiguMusicListener.onLoadMusicSuccess(list, typeEnum);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }


    /**
     * Passes the rank groups through unconverted, with the RANK tag.
     */
    public void getRankList() {
        mQQBusiness.getRankList(new OnRequestListener<AllDataModel<RankListModel.PayloadBean.GroupListBean>>() {
            @Override
            public void onSuccess(AllDataModel<RankListModel.PayloadBean.GroupListBean> responseObj) {
                mMiguMusicListener.onLoadMusicSuccess(responseObj.getData(), MiguTypeEnum.RANK);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }


    /**
     * area, type and genre are forwarded as given. The singer list is passed through unconverted
     * with the RANK tag, which getRankList and getLikeSheetList also use, so only the element type
     * tells these replies apart.
     */
    public void getSingerList(int area, int type, int genre) {
        mQQBusiness.getSingerList(area, type, genre, new OnRequestListener<AllDataModel<SingerListModel.PayloadBean.SingerListBean>>() {
            @Override
            public void onSuccess(AllDataModel<SingerListModel.PayloadBean.SingerListBean> responseObj) {
                mMiguMusicListener.onLoadMusicSuccess(responseObj.getData(), MiguTypeEnum.RANK);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }

    /**
     * With type 0, searches every group's labels for the first label whose name equals one fixed
     * label name, and reports only that label's id as SHEET_ID. Any other type reports the whole
     * group list as SHEET.
     */
    public void getListCategoryAll(final int type) {
        mQQBusiness.getListCategoryAll(new OnRequestListener<AllDataModel<ListCategoryModel.PayloadBean.GroupInfosBean>>() {
            @Override
            public void onSuccess(final AllDataModel<ListCategoryModel.PayloadBean.GroupInfosBean> responseObj) {
                List<ListCategoryModel.PayloadBean.GroupInfosBean> groupInfosBeanList = responseObj.getData();
                if (type == 0) {
                    int count = groupInfosBeanList.size();
                    for (int i = 0; i < count; i++) {
                        ListCategoryModel.PayloadBean.GroupInfosBean groupInfosBean = groupInfosBeanList.get(i);
                        int group_count = groupInfosBean.getLabelInfo().size();
                        for (int j = 0; j < group_count; j++) {
                            ListCategoryModel.PayloadBean.GroupInfosBean.LabelInfoBean labelInfoBean = groupInfosBean.getLabelInfo().get(j);
                            // Label names are compared with equals, so a null label name throws
                            // NullPointerException, just as a null getLabelInfo() list would at
                            // the size call above.
                            if (labelInfoBean.getName().equals("官方歌单")) {
                                mMiguMusicListener.onLoadMusicSuccess(labelInfoBean.getId(), MiguTypeEnum.SHEET_ID);
                                // The return leaves both loops at the first match. If no label
                                // matches, the callback ends without notifying the listener of
                                // either success or failure.
                                return;
                            }
                        }
                    }
                } else {
                    mMiguMusicListener.onLoadMusicSuccess(groupInfosBeanList, MiguTypeEnum.SHEET);
                }
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }


    /**
     * Performs the same entry-to-playlist conversion as getAuthInfo for one page of song lists
     * under listId. page is forwarded unchanged, and the result is tagged SHEET.
     */
    public void getListCategoryAlbumById(int listId, final int page) {
        mQQBusiness.getListCategoryAlbumById(listId, page, new OnRequestListener<AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean>>() {
            @Override
            public void onSuccess(AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean> responseObj) {
                List<MiguSheetMusicInfo> miguSheetMusicInfos = new ArrayList<>();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                int count = responseObj.getData().size();
                for (int i = 0; i < count; i++) {
                    ListCategoryAlbumModel.PayloadBean.SongListInfosBean songListInfosBean = responseObj.getData().get(i);
                    MiguAppPlayListItem miguAppPlayListItem = new MiguAppPlayListItem();
                    miguAppPlayListItem.setPlayListId(String.valueOf(songListInfosBean.getSongListId()));
                    miguAppPlayListItem.setPlayListName(songListInfosBean.getSongListName());
                    miguAppPlayListItem.setSummary(songListInfosBean.getSongListDesc());
                    miguAppPlayListItem.setImage(songListInfosBean.getSongListPic());
                    miguAppPlayListItem.setCreateTime(df.format(songListInfosBean.getCreateTime()));
                    miguAppPlayListItem.setUpdateTime(df.format(songListInfosBean.getUpdateTime()));
                    miguAppPlayListItem.setContentCount(songListInfosBean.getSongListDesc());

                    MiguSheetMusicInfo miguSheetMusicInfo = new MiguSheetMusicInfo();
                    miguSheetMusicInfo.setPlaylist(miguAppPlayListItem);
                    miguSheetMusicInfos.add(miguSheetMusicInfo);
                }
                mMiguMusicListener.onLoadMusicSuccess(miguSheetMusicInfos, MiguTypeEnum.SHEET);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }

    /**
     * Loads one page of songs for a song list, converts them with Utils.SongInfoListToMusicList,
     * and reports them as NEW_SONG_LIST.
     */
    public void getListCategoryMusic(long listId, int page) {
        mQQBusiness.getListCategoryMusic(listId, page, new OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>>() {
            @Override
            public void onSuccess(AllDataModel<SongListModel.PayloadBean.SongInfosBean> responseObj) {
                List<MusicInfo> list = Utils.SongInfoListToMusicList(responseObj.getData());
                mMiguMusicListener.onLoadMusicSuccess(list, MiguTypeEnum.NEW_SONG_LIST);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }

    /**
     * Loads the songs of one free station by id and reports them as NEW_SONG_LIST, the same way
     * getListCategoryMusic does.
     */
    public void getFreeStationMusic(long listId) {
        mQQBusiness.getFreeStationMusic(listId, new OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>>() {
            @Override
            public void onSuccess(AllDataModel<SongListModel.PayloadBean.SongInfosBean> responseObj) {
                List<MusicInfo> list = Utils.SongInfoListToMusicList(responseObj.getData());
                mMiguMusicListener.onLoadMusicSuccess(list, MiguTypeEnum.NEW_SONG_LIST);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }

    /**
     * One search reply produces two notifications in a fixed order: first the playable songs as
     * NEW_SONG_LIST, then the distinct albums of all returned songs as NEW_ALBUM. Both are sent
     * even when the lists are empty.
     */
    public void searchMusic(String text, int page) {
        mQQBusiness.searchMusic(text, page, new OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>>() {
            @Override
            public void onSuccess(AllDataModel<SongListModel.PayloadBean.SongInfosBean> responseObj) {
                List<MusicInfo> lists = new ArrayList<>();
                List<Integer> albumIds = new ArrayList<>();
                List<AlbumMusicResult> albumMusicResults = new ArrayList<>();
                int count = responseObj.getData().size();
                for (int i = 0; i < count; i++) {
                    SongListModel.PayloadBean.SongInfosBean songInfosBean = responseObj.getData().get(i);
                    // SongsToMusicInfo can return null. Such a song is left out of the song list,
                    // but its album is still collected below, so an album can appear with none of
                    // its songs listed.
                    MusicInfo musicInfo = songInfosBean.SongsToMusicInfo();
                    if (musicInfo != null) {
                        lists.add(musicInfo);
                    }

                    // albumIds removes duplicates by album id, and the first song seen supplies
                    // that album's data. For example, songs from albums 7, 7 and 9 give two
                    // entries, for 7 and 9. List.contains scans the whole list, so the work grows
                    // with the square of the reply size.
                    if (!albumIds.contains(songInfosBean.getAlbumId())) {
                        albumIds.add(songInfosBean.getAlbumId());
                        AlbumMusicResult albumMusicResult = new AlbumMusicResult();
                        albumMusicResult.setAlbumId(String.valueOf(songInfosBean.getAlbumId()));
                        albumMusicResult.setAlbumIni(songInfosBean.getAlbumPic());
                        albumMusicResult.setAlbumName(songInfosBean.getAlbumName());
                        albumMusicResult.setAlbumPicDir(songInfosBean.getAlbumPic());
                        albumMusicResult.setSinggerId(songInfosBean.getSingerName());
                        albumMusicResults.add(albumMusicResult);
                    }
                }
                mMiguMusicListener.onLoadMusicSuccess(lists, MiguTypeEnum.NEW_SONG_LIST);
                mMiguMusicListener.onLoadMusicSuccess(albumMusicResults, MiguTypeEnum.NEW_ALBUM);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }

    /**
     * Works in two steps. The first reply gives the album details, which are reported as a
     * SheetIntentModel tagged SEARCH. A second request then fetches full song data for the album's
     * songs and reports it as NEW_SONG_LIST. If either request fails, onLoadMusicFail is called,
     * so a listener can see a SEARCH success followed by a failure.
     */
    public void searchAlbumMusic(long albumId, int page) {
        mQQBusiness.searchAlbumMusic(albumId, new OnRequestListener<AllDataModel<AlbumModel.PayloadBean>>() {
            @Override
            public void onSuccess(AllDataModel<AlbumModel.PayloadBean> responseObj) {
                // Only the first payload is used. An empty data list makes get(0) throw
                // IndexOutOfBoundsException inside the callback, and nothing reaches the listener.
                AlbumModel.PayloadBean payloadBean = responseObj.getData().get(0);

                SheetIntentModel sheetIntentModel = new SheetIntentModel();
                sheetIntentModel.setInfo(payloadBean.getAlbumDesc());
                sheetIntentModel.setPicUrl(payloadBean.getAlbumPic());
                sheetIntentModel.setTitle(payloadBean.getAlbumName());
                sheetIntentModel.setCreateTime(payloadBean.getPublicTime());
                sheetIntentModel.setToolName("专辑");

                // Reported before the song request is even started, so the details reach the
                // listener ahead of the songs.
                mMiguMusicListener.onLoadMusicSuccess(sheetIntentModel, MiguTypeEnum.SEARCH);
                List<SongListModel.PayloadBean.SongInfosBean> songInfosBeans = new ArrayList<>();
                int count = payloadBean.getSongInfos().size();
                for (int i = 0; i < count; i++) {
                    AlbumModel.PayloadBean.SongInfosBean infosBean = payloadBean.getSongInfos().get(i);
                    // Only the song MId is copied into each new SongListModel bean, and these
                    // beans are the keys handed to getMusicListByIds.
                    SongListModel.PayloadBean.SongInfosBean songInfosBean = new SongListModel.PayloadBean.SongInfosBean();
                    songInfosBean.setSongMId(infosBean.getSongMId());
                    songInfosBeans.add(songInfosBean);
                }
                // Issued from inside the first callback, so it depends on the album reply having
                // arrived. Its own failure path reports separately from the outer one.
                mQQBusiness.getMusicListByIds(songInfosBeans, new OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>>() {
                    @Override
                    public void onSuccess(AllDataModel<SongListModel.PayloadBean.SongInfosBean> responseObj) {
                        List<MusicInfo> list = Utils.SongInfoListToMusicList(responseObj.getData());
                        mMiguMusicListener.onLoadMusicSuccess(list, MiguTypeEnum.NEW_SONG_LIST);
                    }

                    @Override
                    public void onFailure(String error) {
                        mMiguMusicListener.onLoadMusicFail(error);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }

    /**
     * Loads one page of a ranking by rankId and pageIndex, and reports the converted songs as
     * NEW_SONG_LIST.
     */
    public void getRankMusicList(int rankId, int pageIndex) {
        mQQBusiness.getRankMusicList(rankId, pageIndex, new OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>>() {
            @Override
            public void onSuccess(AllDataModel<SongListModel.PayloadBean.SongInfosBean> responseObj) {
                List<MusicInfo> list = Utils.SongInfoListToMusicList(responseObj.getData());
                mMiguMusicListener.onLoadMusicSuccess(list, MiguTypeEnum.NEW_SONG_LIST);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }

    /**
     * Forwards musicId and state unchanged. The callback uses the raw OnRequestListener type, so
     * its reply is typed as Object.
     */
    public void addOrDeleteMusic(final String musicId, boolean state) {
        mQQBusiness.addOrDeleteMusic(musicId, state, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Follows the same two steps as searchAlbumMusic. The first payload is reported as SINGER,
     * then full song data for its songs is fetched and reported as NEW_SONG_LIST. An empty payload
     * list makes get(0) throw before either notification.
     */
    public void getSingerMusicList(int singerId) {
        mQQBusiness.getSingerMusicList(singerId, new OnRequestListener<AllDataModel<SingerMusicModel.PayloadBean>>() {
            @Override
            public void onSuccess(AllDataModel<SingerMusicModel.PayloadBean> responseObj) {
                List<SingerMusicModel.PayloadBean> payloadBeanList = responseObj.getData();
                mMiguMusicListener.onLoadMusicSuccess(payloadBeanList.get(0), MiguTypeEnum.SINGER);

                // The payload's song entries go straight to getMusicListByIds without being
                // copied. searchAlbumMusic, by contrast, builds new beans that hold only the MId.
                mQQBusiness.getMusicListByIds(payloadBeanList.get(0).getSongInfos(), new OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>>() {
                    @Override
                    public void onSuccess(AllDataModel<SongListModel.PayloadBean.SongInfosBean> responseObj) {
                        List<MusicInfo> list = Utils.SongInfoListToMusicList(responseObj.getData());
                        mMiguMusicListener.onLoadMusicSuccess(list, MiguTypeEnum.NEW_SONG_LIST);
                    }

                    @Override
                    public void onFailure(String error) {
                        mMiguMusicListener.onLoadMusicFail(error);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }

    /**
     * index is forwarded unchanged, and the liked song lists are passed through unconverted with
     * the RANK tag.
     */
    public void getLikeSheetList(int index) {
        mQQBusiness.getLikeSheetList(index, new OnRequestListener<AllDataModel<LikeListModel.PayloadBean.SongListInfosBean>>() {
            @Override
            public void onSuccess(AllDataModel<LikeListModel.PayloadBean.SongListInfosBean> responseObj) {
                mMiguMusicListener.onLoadMusicSuccess(responseObj.getData(), MiguTypeEnum.RANK);
            }

            @Override
            public void onFailure(String error) {
                mMiguMusicListener.onLoadMusicFail(error);
            }
        });
    }
}
