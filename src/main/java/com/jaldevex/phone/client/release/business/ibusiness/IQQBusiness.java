/*
 * Declares the music catalogue queries the app can run: charts, daily picks, radio and free
 * stations, playlist categories and their albums, singers, search, liked playlists, playback
 * authorisation and saving a song as a favourite. Every method returns void and hands its result
 * to an OnRequestListener, so callers see data only in that callback. For all but
 * addOrDeleteMusic, the listener is typed as AllDataModel of one payload bean. Most song-level
 * calls yield SongListModel.PayloadBean.SongInfosBean, the same element type getMusicListByIds
 * accepts, so any such song list can be passed straight into it.
 */
package com.jaldevex.phone.client.release.business.ibusiness;

import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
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

import java.util.List;

/**
 * Identifier types differ by method and must be passed as declared. topId, typeId, singerId, uin,
 * the radioId of getRadioMusicList and the albumId of getListCategoryAlbumById are int.
 * getListCategoryMusic and searchAlbumMusic take a long albumId, and getFreeStationMusic takes a
 * long radioId. getAuthInfo and addOrDeleteMusic take a String songId. Paging parameters are all
 * int but are named page, pageNo or pageId depending on the method. getAuthInfo reports through a
 * listener typed for ListCategoryAlbumModel song-list beans. addOrDeleteMusic takes a raw listener
 * plus a boolean named type.
 */
public interface IQQBusiness {
    /**
     * 获取音乐排行榜列表
     *
     * @param onRequestListener
     */
    void getRankList(OnRequestListener<AllDataModel<RankListModel.PayloadBean.GroupListBean>> onRequestListener);

    /**
     * 获取排行榜分类歌曲
     *
     * @param topId
     * @param page
     * @param onRequestListener
     */
    void getRankMusicList(int topId, int page, OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener);

    /**
     * 获取每日推荐歌曲
     */
    void getEveryDayMusic(OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener);

    /**
     * 获取电台节目
     *
     * @param onRequestListener
     */
    void getRadioList(OnRequestListener<AllDataModel<RadioListModel.PayloadBean.RadioGroupInfosBean>> onRequestListener);

    /**
     * 获取分类电台的列表
     *
     * @param radioId
     * @param onRequestListener
     */
    void getRadioMusicList(int radioId, OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener);

    /**
     * 获取类目电台
     *
     * @param onRequestListener
     */
    void getListCategoryAll(OnRequestListener<AllDataModel<ListCategoryModel.PayloadBean.GroupInfosBean>> onRequestListener);

    /**
     * 获取歌单分类
     *
     * @param typeId
     * @param pageNo
     * @param onRequestListener
     */
    void getListCategory(int typeId, int pageNo, OnRequestListener<AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean>> onRequestListener);

    /**
     * 获取具体歌单的歌曲列表
     *
     * @param albumId
     * @param pageId
     * @param onRequestListener
     */
    void getListCategoryAlbumById(int albumId, int pageId, OnRequestListener<AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean>> onRequestListener);

    /**
     * 获取歌单分类歌曲
     *
     * @param albumId
     * @param pageId
     * @param onRequestListener
     */
    void getListCategoryMusic(long albumId, int pageId, OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener);


    /**
     * 如果要播放歌单要先获取正确的歌曲ID才能播放
     *
     * @param songInfos
     * @param onRequestListener
     */
    void getMusicListByIds(List<SongListModel.PayloadBean.SongInfosBean> songInfos, OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener);

    /**
     * 根据专辑ID获取歌单
     *
     * @param albumId
     * @param onRequestListener
     */
    void searchAlbumMusic(long albumId, OnRequestListener<AllDataModel<AlbumModel.PayloadBean>> onRequestListener);

    /**
     * 获取设备ID和timestamp、sign
     *
     * @param songId
     * @param onRequestListener
     */
    void getAuthInfo(String songId, OnRequestListener<AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean>> onRequestListener);

    /**
     * 获取搜索歌曲的列表
     *
     * @param song
     * @param onRequestListener
     */
    void searchMusic(String song, int pageId, OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener);


    /**
     * 获取喜欢的歌单
     *
     * @param onRequestListener
     */
    void getLikeSheetList(int uin, OnRequestListener<AllDataModel<LikeListModel.PayloadBean.SongListInfosBean>> onRequestListener);

    /**
     * 获取所有歌手
     *
     * @param onRequestListener
     */
    void getSingerList(int region, int sex, int page, OnRequestListener<AllDataModel<SingerListModel.PayloadBean.SingerListBean>> onRequestListener);

    /**
     * 获取所有歌手歌曲
     *
     * @param onRequestListener
     */
    void getSingerMusicList(int singerId, OnRequestListener<AllDataModel<SingerMusicModel.PayloadBean>> onRequestListener);

    /**
     * 获取免费电台列表
     *
     * @param onRequestListener
     */
    void getFreeStation(OnRequestListener<AllDataModel<FreeStationModel.PayloadBean.RadioInfosBean>> onRequestListener);

    /**
     * 获取免费电台歌曲
     *
     * @param radioId
     * @param onRequestListener
     */
    void getFreeStationMusic(long radioId, OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener);

    /**
     * 收藏歌曲
     *
     * @param songId
     * @param type
     * @param onRequestListener
     */
    void addOrDeleteMusic(String songId, boolean type, OnRequestListener onRequestListener);
}
