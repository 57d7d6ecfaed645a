package com.jaldevex.phone.client.release.model.enums;

/**
 * Kinds of music-service data request; MAIN_CHILD answers with a haschild flag, 1 meaning the
 * sub-tag has children and 0 none.
 */
public enum MiguTypeEnum {
    SHEET,//拿到今日推荐，1个歌单
    SHEET_ID,//根据id拿到的今日推荐歌单
    SHEET_REC,//拿到推荐歌单，列表
    NEW_SONG,//新歌速递
    NEW_SONG_LIST,//拿到最新的几首歌传给电台
    NEW_ALBUM,//新专辑
    NEWCARD_ALL,//最新的咪咕播报全部
    SQUARE,//歌单广场
    SQUARE_SONGIDS,//歌单信息
    MAIN_CLASS,//歌单分类
    CHILD,
    MAIN_CHILD,//歌单分类子标签 返回的是子标签的haschild 1有 0 无
    MAIN_SLEEP,//咪咕睡眠
    RANK,//咪咕排行榜
    RANK_NEW,//咪咕榜，新歌榜
    RANK_HOT,//咪咕榜，热歌榜
    RANK_ORI,//咪咕榜，原创榜
    RADIO,//咪咕电台
    RADIO_LIST,//歌手电台，设备列表
    RADIO_MUSIC_LIST,//电台里已经存在歌曲
    FREE_MUSIC_LIST,//自由推荐电台
    MUSIC_LIST,//播放列表
    SEARCH_LIST,//专辑列表
    LOCAL_LIST,//本地列表
    LIKE_SHEET,//歌单收藏情况
    LIKE_MUSIC,//喜爱跟歌曲收藏情况
    SEARCH,//搜索
    SEARCH_MORE,//搜索更多
    MUSIC_INFO,//歌曲信息
    COL_MUSIC,//我的喜爱歌曲
    DEL_MUSIC,//删除喜爱歌曲
    COL_UPDATE,//增加喜爱歌曲
    TIME,//获得时间
    SINGER,//歌手

}
