package com.jaldevex.phone.client.release.business.ibusiness;

import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.model.alarm.DeleteAlarmBean;
import com.jaldevex.phone.client.release.model.alarm.UpdateAlarmBean;
import com.jaldevex.phone.client.release.model.control.DeviceNameBean;
import com.jaldevex.phone.client.release.model.control.DevicePositionBean;
import com.jaldevex.phone.client.release.model.control.PushBean;
import com.jaldevex.phone.client.release.model.device.AddHomeRelationBean;
import com.jaldevex.phone.client.release.model.device.AddRelationBean;
import com.jaldevex.phone.client.release.model.device.BuildGroupRelationBean;
import com.jaldevex.phone.client.release.model.device.DeleteHomeRelationBean;
import com.jaldevex.phone.client.release.model.device.GroupNameBean;
import com.jaldevex.phone.client.release.model.login.FastLoginBean;
import com.jaldevex.phone.client.release.model.login.LoginBean;
import com.jaldevex.phone.client.release.model.login.RegisterBean;
import com.jaldevex.phone.client.release.model.login.UpdateUserBean;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * des:user和devices相关接口
 */
public interface IPostServiceBusiness {
    /**
     * 添加设备与设备之间的关联
     *
     * @param addRelationBean
     * @param onRequestListener
     */
    void addRelation(AddRelationBean addRelationBean, OnRequestListener onRequestListener);

    /**
     * 注册
     *
     * @param registerBean
     * @param onRequestListener
     */
    void registerUser(RegisterBean registerBean, OnRequestListener onRequestListener);

    /**
     * 登录
     *
     * @param loginBean
     * @param onRequestListener
     */
    void login(LoginBean loginBean, OnRequestListener onRequestListener);

    /**
     * 快速登录
     *
     * @param fastLoginBean
     * @param onRequestListener
     */
    void fastLogin(FastLoginBean fastLoginBean, OnRequestListener onRequestListener);

    /**
     * 修改头像
     *
     * @param onRequestListener
     */
    void updateUserData(UpdateUserBean updateUserBean, OnRequestListener onRequestListener) throws FileNotFoundException;

    /**
     * 推送图文信息
     *
     * @param pushBean
     * @param onRequestListener
     */
    void pushImageAndMsg(PushBean pushBean, OnRequestListener onRequestListener) throws FileNotFoundException;

    /**
     * 发送语音消息
     *
     * @param onRequestListener
     */
    void pushVoiceMedia(String media, OnRequestListener onRequestListener) throws FileNotFoundException;

    /**
     * 更新设备名称
     *
     * @param deviceNameBean
     * @param onRequestListener
     */
    void updateDeviceName(DeviceNameBean deviceNameBean, OnRequestListener onRequestListener);

    /**
     * 更新设备位置
     *
     * @param devicePositionBean
     * @param onRequestListener
     */
    void updateDevicePosition(DevicePositionBean devicePositionBean, OnRequestListener onRequestListener);

    /**
     * 更新分组名称
     *
     * @param groupNameBean
     * @param onRequestListener
     */
    void updateGroupName(GroupNameBean groupNameBean, OnRequestListener onRequestListener);

    /**
     * 绑定设备组关系
     *
     * @param buildGroupRelationBean
     * @param onRequestListener
     */
    void buildGroupRelation(BuildGroupRelationBean buildGroupRelationBean, OnRequestListener onRequestListener);

    /**
     * 安装设备到房间
     *
     * @param addHomeRelationBean
     * @param onRequestListener
     */
    void addRelationByHome(AddHomeRelationBean addHomeRelationBean, OnRequestListener onRequestListener);

    /**
     * 从房间删除设备
     *
     * @param deleteHomeRelationBean
     * @param onRequestListener
     */
    void deleteDeviceByHome(DeleteHomeRelationBean deleteHomeRelationBean, OnRequestListener onRequestListener);

    /**
     * 用户退出
     *
     * @param fastLoginBean
     * @param onRequestListener
     */
    void loginOut(FastLoginBean fastLoginBean, OnRequestListener onRequestListener);

    /**
     * 用户意见反馈
     *
     * @param content
     * @param onRequestListener
     */
    void phoneFeedBack(String title, String content, File file, OnRequestListener onRequestListener) throws FileNotFoundException;

    /**
     * 用户忘记密码
     *
     * @param onRequestListener
     */
    void forgetPassword(RegisterBean registerBean, OnRequestListener onRequestListener);

    /**
     * 注销用户
     *
     * @param onRequestListener
     */
    void unRegisterUser(String userId, OnRequestListener onRequestListener);

    /**
     * 更新图标数据
     *
     * @param file
     * @param onRequestListener
     */
    void updateDeviceIcon(File file, String deviceId, OnRequestListener onRequestListener) throws FileNotFoundException;

    /**
     * 删除某个告警
     *
     * @param deleteAlarmBean
     * @param onRequestListener
     */
    void deleteAlarm(DeleteAlarmBean deleteAlarmBean, OnRequestListener onRequestListener);

    /**
     * 更新某个告警
     *
     * @param updateAlarmBean
     * @param onRequestListener
     */
    void updateAlarm(UpdateAlarmBean updateAlarmBean, OnRequestListener onRequestListener);



}
