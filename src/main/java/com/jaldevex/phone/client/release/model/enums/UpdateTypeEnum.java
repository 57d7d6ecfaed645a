package com.jaldevex.phone.client.release.model.enums;

/**
 * Kinds of update pushed to views; ALL carries no narrower scope.
 */
public enum UpdateTypeEnum {
    ALL,
    GROUP,//分页数据
    DEVICE,//设备数据
    MUSIC,//音乐数据
    LOGIN_OUT,//账号登出
    MUSIC_STATE,//音乐状态，开始暂停
    PLAYING_MUSIC,//正在播放
    MUSIC_LIST,//正在播放列表，下一页加载数据
    LINK,//闪连
    HOME,//智能屏切换
    HOME_NAME,//智能屏名称更新
    PAR_INDEX,//切换到子垫
}
