/*
 * Central table of request addresses: each constant is a full URL string made by appending a
 * slash-led path to one of two bases, SERVER_URL or QQ_ROOT_TVS_URL. GET_CALL_USER_LIST is the one
 * exception, written out whole with its own query string. Interface fields are implicitly public
 * static final, and each value here is a compile-time constant, so callers get the strings inlined
 * and must be recompiled after a base changes. Neither base ends in a slash, so plain
 * concatenation yields exactly one separator.
 */
package com.jaldevex.phone.client.release.net;

/**
 * Name prefixes don't show the host. Most KUGOU_ constants append to QQ_ROOT_TVS_URL, but
 * KUGOU_GET_INDIVIDUAL_QQ_AUTHINFO appends to SERVER_URL, so check the base in each expression
 * before moving an endpoint. HTTP_OK is not a URL; it is the HTTP success status 200, kept beside
 * the addresses. Nothing here ties a URL to a request method or a body format; that is left to
 * whoever sends the request.
 */
public interface HttpApi {

    // 服务器地址
    String SERVER_URL = "https://smarthome-server.example";
    //http请求成功状态码
    int HTTP_OK = 200;

    /**
     * 手机用户相关接口
     *
     */
    // 手机用户注册接口
    String ADD_MOBILE_USER = SERVER_URL + "/app/mobile/user/addMobileUser";

    //移动用户修改
    String UPDATE_MOBILE_USER = SERVER_URL + "/app/mobile/user/updateMobileUser";

    // 手机密码登录接口
    String MOBILE_LOGIN = SERVER_URL + "/app/mobile/user/mobileUserLogin";

    // 手机快速登录接口
    String MOBILE_FAST_LOGIN = SERVER_URL + "/app/mobile/user/mobileFastLogin";

    // 验证是否登录接口
    String CHECK_LOGIN_STATUS = SERVER_URL + "/app/mobile/user/checkLoginStatus";

    // 登出接口
    String LOGIN_OUT = SERVER_URL + "/app/mobile/user/mobileLogout";

    // 用户注销接口
    String USER_UNREGISTER = SERVER_URL + "/app/mobile/user/deleteAccount";


    // 一账多机---为用户添加新的关系设备
    String ADD_RELATION = SERVER_URL + "/app/common/relation/addRelation";

    // 一账多机---修改分组关系名称
    String UPDATE_GROUP_NAME = SERVER_URL + "/app/common/relation/updateGroupRelationName";

    // 一账多机---通过用户id,查询当前账户下所有关系设备
    String FIND_DEVICE_MSG = SERVER_URL + "/app/common/relation/findRelationByMasterId";

    // 一账多机---手机主分组下拉分组列表
    String GET_GROUP_RELATIONS = SERVER_URL + "/app/common/relation/getGroupRelations";

    // 一账多机---为主分区添加新的子服务
    String BUID_GROUP_RELATION = SERVER_URL + "/app/common/relation/buildGroupRelation";

    // 获取历史歌曲信息
    String GET_HISTORY_MUSIC = SERVER_URL + "/app/common/history/getHistoryMusic";

    // 控制中心相关
    // 通过设备唯一值，获取设备对应的播放列表
    String GET_MUSIC_PLAY_LIST = SERVER_URL + "/app/mobile/upload/getMusicPlayList";

    // 通过设备唯一值，获取设备对应的播放进度
    String GET_MUSIC_PLAY_PROGRESS = SERVER_URL + "/app/mobile/upload/getMusicPlayProcess";

    // 获取设备的运行属性（包括音量大小和静音状态等）
    String GET_DEVICE_MSG = SERVER_URL + "/app/mobile/upload/getMsgBydeviceuid";

    // 执行播放列表里的歌曲
    String PLAY_MIGU_LIST_MUSIC = SERVER_URL + "/app/mobile/control/clicentPlayDeviceMiGuMusic";

    // 直接播放某首歌曲
    String PLAY_MIGU_MUSIC = SERVER_URL + "/app/mobile/control/clicentPlayDeviceMusic";

    // 删除播放列表中的某首歌曲
    String DELETE_MIGU_PLAY_MUSIC = SERVER_URL + "/app/mobile/control/delMiguPlayingMusic";

    // 清空整个播放列表
    String CLEAR_MIGU_MUSIC = SERVER_URL + "/app/mobile/control/clearMiguPlayingMusic";

    // 播放/暂停
    String CONTROL_MUSIC_PLAY_PAUSE = SERVER_URL + "/app/mobile/control/controlDeviceMusicPlay";

    // 控制播放进度条
    String CONTROL_DEVICE_PROGRESS = SERVER_URL + "/app/mobile/control/controlDeviceMusicProcess";

    // 下一首或上一首歌曲
    String CONTROL_DEVICE_PREV_NEXT = SERVER_URL + "/app/mobile/control/controlDeviceMusicPreOrNext";

    // 控制声音大小
    String CONTROL_DEVICE_VOLUME = SERVER_URL + "/app/mobile/control/controlDeviceMusicVomeSize";

    // 控制设备静音状态
    String CONTROL_DEVICE_MUTE = SERVER_URL + "/app/mobile/control/controlDeviceMusicMute";

    // 控制设备声音
    String CONTROL_DEVICE_SOUND = SERVER_URL + "/app/mobile/control/controlDeviceSound";

    // 控制音乐来源
    String CONTROL_DEVICE_SOURCE = SERVER_URL + "/app/mobile/control/controlDeviceMusicSorce";

    // 控制设备重启
    String CONTROL_DEVICE_REBOOT = SERVER_URL + "/app/mobile/control/controlDeviceReboot";

    // 修改模式
    String CONTROL_DEVICE_MODE = SERVER_URL + "/app/mobile/control/controlDevicelMusicModel";

    // 修改设备名称
    String UPDATE_DEVICE_NAME = SERVER_URL + "/app/mobile/control/updateDevicName";

    // 修改设备图片
    String UPDATE_DEVICE_PIC = SERVER_URL + "/app/mobile/control/updateDevicPic";

    // 修改设备位置信息
    String UPDATE_DEVICE_POSITION = SERVER_URL + "/app/mobile/control/updateDevicPosistion";

    // 修改收藏状态
    String UPDATE_CON_STATE = SERVER_URL + "/app/mobile/control/updateCollectState";

    // 修改联动状态
    String UPDATE_LINK_STATE = SERVER_URL + "/app/mobile/control/updateLinkage";

    /**
     * 家庭管理相关接口
     *
     */
    // 创建家
    String CREATE_HOME = SERVER_URL + "/app/mobile/homeControl/createHome";

    // 修改家信息
    String UPDATE_HOME = SERVER_URL + "/app/mobile/homeControl/modifyHomeInfo";

    // 分享家
    String SHARE_HOME = SERVER_URL + "/app/mobile/homeControl/addHomeMember";

    // 加入家
    String JOIN_HOME = SERVER_URL + "/app/mobile/homeControl/joinHome";

    // 家中添加设备
    String ADD_HOME_RELATION = SERVER_URL + "/app/mobile/homeControl/addHomeRelation";

    // 家中删除设备
    String DELETE_HOME_RELATION = SERVER_URL + "/app/mobile/homeControl/deleteHomeRelation";

    // 退出家
    String QUIT_HOME = SERVER_URL + "/app/mobile/homeControl/exitHome";

    // 解散家
    String DISSOLUTION_HOME = SERVER_URL + "/app/mobile/homeControl/deleteHome";

    // 查询用户拥有家的ID
    String QUERY_HOMES_ID = SERVER_URL + "/app/mobile/homeControl/queryHomeListByAccount";

    // 查询家中的用户列表
    String QUERY_HOMES_USERS = SERVER_URL + "/app/mobile/homeControl/queryMembersByHomeId";

    // 根据家ID查询家信息
    String QUERY_HOMES_USER = SERVER_URL + "/app/mobile/homeControl/queryHomesByHomeId";

    // 查询家中的设备列表
    String QUERY_DEVICE_BY_HOME = SERVER_URL + "/app/mobile/homeControl/queryDeviceListByHomeId";

    /**
     * 增值服务相关接口
     *
     */
    // 查询通话套餐订单状态
    String GET_CALLPAYSTATE = SERVER_URL + "/app/vas/order/getCallPackageOrderStatus";

    // 通过账户查询通话套餐信息
    String GET_CALLPACKAGEINFO = SERVER_URL + "/app/vas/order/getCallPackageInfoByAccount";

    // 购买通话套餐
    String GET_CALLPAYCODE = SERVER_URL + "/app/vas/order/buyCallPackage";

    // 获取云小微授权信息
    String KUGOU_GET_INDIVIDUAL_QQ_AUTHINFO = SERVER_URL + "/app/vas/order/getYunXiaoWeiAuthInfo";

    /**
     * 语音数据上报
     *
     */
    // 上报语音数据
    String PUSH_VOICE_MEDIA = SERVER_URL + "/app/common/upload/pushVoiceMedia";

    /**
     * 微信支付相关接口
     *
     */
    // 订单列表
    String GET_ORDER_LIST = SERVER_URL + "/app/common/pay/wx/getOrderList";

    // 微信创建订单
    String PAY_ORDER = SERVER_URL + "/app/common/pay/wx/order";

    /**
     * 软件版本检查
     *
     */
    // 获取Apk版本信息
    String GET_APK_VERSION = SERVER_URL + "/app/common/apkVersion/getApkVersion";

    /**
     * 意见反馈
     *
     */
    // 上传反馈信息
    String UPLOAD_FEED_BACK_MSG = SERVER_URL + "/app/common/feedBack/uploadFeedBackMsg";

    /**
     * 获取闹钟歌曲
     *
     */
    // 拉取设备闹钟歌曲
    String GET_LOOP_ALARM_MUSIC = SERVER_URL + "/app/mobile/alarm/getLoopAlarmMusic";

    // 删除闹钟歌曲
    String DEL_LOOP_ALARM_MUSIC = SERVER_URL + "/app/mobile/alarm/delLoopAlarmMusic";

    // 设置闹钟歌曲
    String SET_LOOP_ALARM_MUSIC = SERVER_URL + "/app/mobile/alarm/setLoopAlarmMsg";

    /**
     * 推送软件页面
     *
     */
    String PUSH_SOFT_PAGER_URL = SERVER_URL + "/app/mobile/softpaper/pushSoftPaper";

    /**
     * 获取通话用户
     *
     */
    String GET_CALL_USER_LIST="https://rtc-api.zego.im/?Action=DescribeUserList";

    /**
     * QQ音乐相关接口
     *
     */
    String QQ_ROOT_TVS_URL = "https://gw.tvs.qq.com";

    // QQ音乐获取登录二维码图片接口
    String KUGOU_GET_LOGIN_CODE_QQ = QQ_ROOT_TVS_URL + "/account/openapi/v1/get-qr-code";

    // QQ音乐获取登录二维码状态接口
    String KUGOU_GET_LOGIN_CODE_QQ_QUERY = QQ_ROOT_TVS_URL + "/account/openapi/v1/query-qr-code-status";

    // 获取授权令牌接口
    String KUGOU_USER_API_QQ = QQ_ROOT_TVS_URL + "/auth/v2/o2/token";

    // QQ音乐登录用户获取信息接口
    String KUGOU_GET_USER_QQ = QQ_ROOT_TVS_URL + "/music/api/v1/get-user-info";

    // QQ音乐获取免费电台列表
    String KUGOUT_GET_INDIVIDUAL_QQ_FREE_STATION = QQ_ROOT_TVS_URL + "/music/api/v1/get-radio-list-free";

    // 对话接口
    String KUGOU_GET_INDIVIDUAL_QQ_FAV = QQ_ROOT_TVS_URL + "/ai/dialog2";

    // QQ音乐获取登录用户收藏的歌单列表
    String KUGOU_GET_INDIVIDUAL_QQ_SONGLIST_FAV = QQ_ROOT_TVS_URL + "/music/api/v1/get-songlist-fav";

    // QQ音乐获取推荐歌曲
    String KUGOU_GET_INDIVIDUAL_QQ_THRITY = QQ_ROOT_TVS_URL + "/music/api/v1/rec-songs";

    // QQ音乐获取个性化推荐歌曲
    String KUGOU_GET_INDIVIDUAL_QQ = QQ_ROOT_TVS_URL + "/music/api/v1/rec-individual-songs";

    // QQ音乐获取Top榜列表
    String KUGOU_GET_INDIVIDUAL_QQ_TOP = QQ_ROOT_TVS_URL + "/music/api/v1/get-toplist";

    // QQ音乐根据Top榜id获取TOP榜歌曲
    String KUGOU_GET_INDIVIDUAL_QQ_Top_DETAIL = QQ_ROOT_TVS_URL + "/music/api/v1/get-toplist-detail";

    // QQ音乐获取歌手列表
    String KUGOU_GET_INDIVIDUAL_QQ_SINGER = QQ_ROOT_TVS_URL + "/music/api/v1/get-singer-list";

    // QQ音乐根据歌手id获取歌手歌曲列表
    String KUGOU_GET_INDIVIDUAL_QQ_SINGER_DETAIL = QQ_ROOT_TVS_URL + "/music/api/v1/get-singer-detail";

    // QQ音乐获取歌单分类列表
    String KUGOU_GET_INDIVIDUAL_QQ_CATEGORY = QQ_ROOT_TVS_URL + "/music/api/v1/get-songlist-category";

    // QQ音乐获取歌单详情
    String KUGOU_GET_INDIVIDUAL_QQ_SONGLIST = QQ_ROOT_TVS_URL + "/music/api/v1/get-songlist-detail";

    // QQ音乐批量获取歌曲详情
    String KUGOU_GET_INDIVIDUAL_QQ_DETAIL = QQ_ROOT_TVS_URL + "/music/api/v1/get-song-detail-batch";

    // QQ音乐获取某一个免费电台下的歌曲列表
    String KUGOU_GET_INDIVIDUAL_QQ_FREESTATION_MUSIC = QQ_ROOT_TVS_URL + "/music/api/v1/get-radio-songs-free";

    // QQ音乐获取电台列表
    String KUGOU_GET_INDIVIDUAL_QQ_RADIO_LIST = QQ_ROOT_TVS_URL + "/music/api/v1/get-radio-list";

    // QQ音乐根据搜索的歌曲名称，获取歌曲列表信息
    String KUGOU_GET_INDIVIDUAL_QQ_SEARCH = QQ_ROOT_TVS_URL + "/music/api/v1/search-custom";

    // QQ音乐根据歌曲songid获取歌词信息
    String KUGOU_GET_INDIVIDUAL_QQ_LYR = QQ_ROOT_TVS_URL + "/music/api/v1/get-lyric";

    // QQ音乐获取电台详情
    String KUGOU_GET_INDIVIDUAL_QQ_RADIO_DETAIL = QQ_ROOT_TVS_URL + "/music/api/v1/get-radio-detail";

    // QQ音乐获取用户自建歌单
    String KUGOU_GET_INDIVIDUAL_QQ_SELF = QQ_ROOT_TVS_URL + "/music/api/v1/get-songlist-self";

    // QQ音乐获取专辑详情
    String KUGOU_GET_INDIVIDUAL_QQ_ALBUM_DETAIL = QQ_ROOT_TVS_URL + "/music/api/v1/get-album-detail";

}
