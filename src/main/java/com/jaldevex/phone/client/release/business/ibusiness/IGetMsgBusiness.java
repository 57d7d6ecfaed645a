package com.jaldevex.phone.client.release.business.ibusiness;

import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.model.alarm.AlarmBean;
import com.jaldevex.phone.client.release.model.device.FindRelationBean;
import com.jaldevex.phone.client.release.model.device.GroupRelationsBean;
import com.jaldevex.phone.client.release.model.device.PlayListBean;
import com.jaldevex.phone.client.release.model.home.HomeIdBean;
import com.jaldevex.phone.client.release.model.login.FastLoginBean;
import com.jaldevex.phone.client.release.model.pay.PayCodeBean;

/**
 * des:获取信息的相关接口
 */

public interface IGetMsgBusiness {
    /**
     * 获取当前播放的列表数据
     *
     * @param playListBean
     * @param onRequestListener
     */
    void getPlayingList(PlayListBean playListBean, OnRequestListener onRequestListener);

    /**
     * 获取历史播放列表数据
     *
     * @param playListBean
     * @param onRequestListener
     */
    void getHistoryList(PlayListBean playListBean, OnRequestListener onRequestListener);

    /**
     * 获取告警列表数据
     *
     * @param alarmBean
     * @param onRequestListener
     */
    void getAlarmList(AlarmBean alarmBean, OnRequestListener onRequestListener);

    /**
     * 根据控制设备id查找对方关联的设备
     *
     * @param findRelationBean
     * @param onRequestListener
     */
    void findRelationByMasterId(FindRelationBean findRelationBean, OnRequestListener onRequestListener);

    /**
     * 根据控制设备的deviceuid 获取的推送消息
     *
     * @param playListBean
     * @param onRequestListener
     */
    void getMsgByDeviceuid(PlayListBean playListBean, OnRequestListener onRequestListener);

    /**
     * 获取设备分组关系列表信息
     *
     * @param groupRelationsBean
     * @param onRequestListener
     */
    void getGroupRelation(GroupRelationsBean groupRelationsBean, OnRequestListener onRequestListener);

    /**
     * 查找房间设备关联信息
     *
     * @param homeIdBean
     * @param onRequestListener
     */
    void findRelationByHomeId(HomeIdBean homeIdBean, OnRequestListener onRequestListener);

    /**
     * 获取支付列表
     *
     * @param onRequestListener
     */
    void getPayList(OnRequestListener onRequestListener);

    /**
     * 获取支付码
     *
     * @param payCodeBean
     * @param onRequestListener
     */
    void getPayCode(PayCodeBean payCodeBean, OnRequestListener onRequestListener);

    /**
     * 获取支付码购买状态
     *
     * @param onRequestListener
     */
    void getCallPayState(String pay, OnRequestListener onRequestListener);

    /**
     * 检查app是否有新版本
     *
     * @param onRequestListener
     */
    void getNewVersion(OnRequestListener onRequestListener);

    /**
     * 获取是否已经登录的信息
     *
     * @param fastLoginBean
     * @param onRequestListener
     */
    void getLoginState(FastLoginBean fastLoginBean, OnRequestListener onRequestListener);

    /**
     * 移动云音乐获取咪咕支付订单
     *
     * @param onRequestListener
     */
    void getCallPayCode(OnRequestListener onRequestListener);

    /**
     * 查询用户购买状态订单
     *
     * @param onRequestListener
     */
    void getCallUserState(OnRequestListener onRequestListener);

}
