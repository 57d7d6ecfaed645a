package com.jaldevex.phone.client.release.model.enums;

/**
 * Request and response kinds, one per call; the trailing comments give each constant's meaning.
 */
public enum GetTypeEnum {
    POST,//添加设备
    RELATION,//获得分组
    NOT_FOUND,//设备不存在
    GROUP_RELATION,//获取分组
    DEVICE_MSG,//获取设备信息
    PLAYING_LIST,//获取播放列表
    HISTORY_LIST,//获取播放历史
    UPDATE_DEVICE_ICON,//更新头像
    ALARM,//闹钟列表
    //支付别单
    PAY_LIST,//套餐列表
    PAY_CODE,//微信支付二维码
    LOGIN_OUT,//退出登录
    VOICE,//测试语音
    HOME_LIST,//智能家居列表
    USER_LIST,//智能家居用户列表
    QUIT_HOME,//退出智能家居别墅
    REMOVE_ITEM,//删除智能家居用户
    CALL_USER,//按条推送
    CALL_PAY_CODE,//模拟支付二维码
    CALL_PAY_STATE,//模拟支付状态
    CHECK_VERSION,//检查版本状态
}
