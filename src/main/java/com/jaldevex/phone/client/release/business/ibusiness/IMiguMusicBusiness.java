package com.jaldevex.phone.client.release.business.ibusiness;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.QueryForSDKResult;
import com.rich.czlylibary.bean.QuerySheetMusicInfo;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.bean.SheetList;
import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.model.migu.AlbumInfoModel;
import com.jaldevex.phone.client.release.model.migu.AllDataModel;
import com.jaldevex.phone.client.release.model.migu.NewAlbumInfoModel;
import com.jaldevex.phone.client.release.model.migu.NewSongModel;
import com.jaldevex.phone.client.release.model.migu.RadioModel;

import java.util.List;

/**
 * des:咪咕音乐相关数据站接口
 */

public interface IMiguMusicBusiness {
    /**
     * 根据咪咕音乐id激活请求有效期
     *
     * @param listener
     */
    void queryLateTime(OnRequestListener<QueryForSDKResult> listener);

    /**
     * 咪咕音乐首页新歌
     *
     * @param listener
     */
    void getMiguNewSongInfo(OnRequestListener<AllDataModel<NewSongModel>> listener);

    /**
     * 咪咕音乐首页电台
     *
     * @param listener
     */
    void getMiguRadioInfo(OnRequestListener<AllDataModel<RadioModel>> listener);

    /**
     * 咪咕音乐首页专辑
     *
     * @param listener
     */
    void getMiguAlbumInfo(OnRequestListener<AllDataModel<AlbumInfoModel>> listener);

    /**
     * 根据专辑id获取当前专辑歌曲列表
     *
     * @param listener
     */
    void getAlbumMusicByAlbumId(String albumId, OnRequestListener<AlbumMusicResult> listener);

    /**
     * 咪咕音乐搜索
     *
     * @param listener
     */
    void getMusicBySearch(int page, String key, OnRequestListener<AllDataModel<SongNewVoiceBox>> listener);

    /**
     * 咪咕音乐排行榜
     *
     * @param listener
     */
    void getMiguRankInfo(OnRequestListener<AllDataModel<NewSongModel>> listener);

    /**
     * 查询歌单我的收藏
     *
     * @param listener
     */
    void getCustomSongListCollection(OnRequestListener<SheetList> listener);

    /**
     * 更新歌单
     *
     * @param listener
     */
    void updateCustomSongListCollection(String songId, String sheetName, OnRequestListener<Result> listener);

    /**
     * 收藏歌曲或取消收藏歌曲
     *
     * @param listener
     */
    void ctrlAddOrCancelMusic(boolean isAdd, String sheetName, String songId, OnRequestListener<Result> listener);

    /**
     * 根据歌单id查询音乐信息
     *
     * @param listener
     */
    void getMusicCollectionPage(int page, int pageSize, String listId, OnRequestListener<QuerySheetMusicInfo> listener);

    /**
     * 批量获取歌曲信息
     *
     * @param listener
     */
    void getMiguMusicInfoByBatch(List<String> songIdList, OnRequestListener<AllDataModel<MusicInfo>> listener);

    /**
     * 根据歌曲id获取歌曲信息
     *
     * @param listener
     */
    void getMusicInfoById(String songId, OnRequestListener<MusicInfo> listener);

    /**
     * 获取单个歌单的信息
     *
     * @param listener
     */
    void getMiguSheetMusicInfo(String id, OnRequestListener<MiguSheetMusicInfo> listener);

    /**
     * 请求咪咕最新的专辑数据
     *
     * @param listener
     */
    void getMiguNewAlbumInfo(OnRequestListener<AllDataModel<NewAlbumInfoModel>> listener);
}
