/*
 * Turns user actions such as login, registration, device relations, device edits, alarms, feedback
 * and uploads into request beans and hands each one to PostServiceBusiness together with an
 * anonymous OnRequestListener. Each listener forwards the result to the single
 * DeLingServiceInterface: onFail gets the error text, and onSuccess gets a GetTypeEnum tag so the
 * view can tell which kind of request finished. The account, the stored person model and the
 * shared device list are read from the FunctionUtils singleton. Some success callbacks write the
 * accepted value back into that device list before the view is told.
 */
package com.jaldevex.phone.client.release.controler.impl;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jaldevex.phone.client.release.business.impl.PostServiceBusiness;
import com.jaldevex.phone.client.release.controler.listener.DeLingServiceInterface;
import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.model.AlarmModel;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.model.DeviceModel;
import com.jaldevex.phone.client.release.model.PersonModel;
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
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.login.FastLoginBean;
import com.jaldevex.phone.client.release.model.login.LoginBean;
import com.jaldevex.phone.client.release.model.login.RegisterBean;
import com.jaldevex.phone.client.release.model.login.UpdateUserBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PostServicePresenter {

    /**
     * View callback that receives every success or failure from this presenter; it is set once in
     * the constructor.
     */
    private DeLingServiceInterface mDelingServiceInterface;
    /**
     * Created by this presenter and used for every request it sends.
     */
    private PostServiceBusiness mPostServiceBusiness;

    public PostServicePresenter(DeLingServiceInterface delingServiceInterface) {
        mDelingServiceInterface = delingServiceInterface;
        mPostServiceBusiness = new PostServiceBusiness();
    }

    /**
     * Empty or null input is rejected at once through onFail with a fixed message, and no request
     * is sent.
     */
    public void login(String account,String password){
        if(TextUtils.isEmpty(account)||TextUtils.isEmpty(password)){
            mDelingServiceInterface.onFail("账号或者密码不能为空");
            return;
        }
        LoginBean loginBean = new LoginBean();
        loginBean.setPhone(account);
        loginBean.setPassWord(password);
        mPostServiceBusiness.login(loginBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                // Any response object is discarded; the view only gets the POST tag.
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.POST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * Unlike login, the phone number is not checked here, so an empty value still goes to the
     * server.
     */
    public void fastLogin(String phoneNumber){
        FastLoginBean fastLoginBean = new FastLoginBean();
        fastLoginBean.setPhone(phoneNumber);
        mPostServiceBusiness.fastLogin(fastLoginBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.POST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 注册
     * @param phone
     * @param userName
     * @param passWord
     */
    public void registerUser(String phone,String userName,String passWord){
        RegisterBean registerBean = new RegisterBean();
        registerBean.setPassWord(passWord);
        registerBean.setPhone(phone);
        registerBean.setUserName(userName);
        mPostServiceBusiness.registerUser(registerBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.POST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 修改密码
     * @param phone
     * @param passWord
     */
    public void forgetPassword(String phone,String passWord){
        RegisterBean registerBean = new RegisterBean();
        registerBean.setPassWord(passWord);
        registerBean.setPhone(phone);
        // The user name comes from the stored person model when one exists; otherwise the phone
        // number is sent as the user name.
        PersonModel model = FunctionUtils.getInstance().getPersonModel();
        String userName = model==null?phone:model.getData().getData().getUserName();
        registerBean.setUserName(userName);
        mPostServiceBusiness.forgetPassword(registerBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.POST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 登出
     */
    public void loginOut(){
        FastLoginBean fastLoginBean = new FastLoginBean();
        // The phone comes from the stored account rather than from a parameter, so this works on
        // the currently stored user.
        String phone = FunctionUtils.getInstance().getUserAccount();
        fastLoginBean.setPhone(phone);
        mPostServiceBusiness.loginOut(fastLoginBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                // Tagged LOGIN_OUT so the view can tell logout apart from the many requests that
                // report POST.
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.LOGIN_OUT);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * The server call takes a list of device uids, so the single uid is wrapped in a one-element
     * list.
     */
    public void addHomeRelation(String uid){
        AddHomeRelationBean addHomeRelationBean = new AddHomeRelationBean();
        List<String> stringList = new ArrayList<>();
        stringList.add(uid);
        addHomeRelationBean.setDeviceUid(stringList);
        mPostServiceBusiness.addRelationByHome(addHomeRelationBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.RELATION);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 添加设备关联
     * @param deviceUId
     * @param type
     */
    public void addRelation(String deviceUId,int type){
        AddRelationBean addRelationBean = new AddRelationBean();
        // The current user's account is sent as master and the device uid as slave, with the
        // source fixed to "master".
        addRelationBean.setFrom("master");
        addRelationBean.setSlaveid(deviceUId);
        addRelationBean.setType(type);
        String phone = FunctionUtils.getInstance().getUserAccount();
        addRelationBean.setMasterid(phone);
        mPostServiceBusiness.addRelation(addRelationBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.RELATION);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * Same one-element list wrapping as addHomeRelation; success also reports the RELATION tag.
     */
    public void deleteHomeRelation(String uid){
        DeleteHomeRelationBean deleteHomeRelationBean = new DeleteHomeRelationBean();
        List<String> stringList = new ArrayList<>();
        stringList.add(uid);
        deleteHomeRelationBean.setDeviceUid(stringList);
        mPostServiceBusiness.deleteDeviceByHome(deleteHomeRelationBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.RELATION);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 创建设备组群
     * @param deviceUIdList
     * @param groupName
     * @param type
     */
    public void buildGroupRelation(List<String> deviceUIdList,String groupName,int type){
        // The uids are joined in list order with no separator, so order matters: ["a","b"] gives
        // "ab", and the group id becomes account + md5("ab"), while ["b","a"] hashes "ba" and
        // gives a different id.
        String uId = "";
        for (int index = 0;index<deviceUIdList.size();index++){
            String s = deviceUIdList.get(index);
            uId += s;
        }
        //md5加密
        uId = FunctionUtils.getInstance().getUserAccount() + Utils.md5(uId);
        BuildGroupRelationBean buildGroupRelationBean = new BuildGroupRelationBean();
        buildGroupRelationBean.setGroupname(groupName);
        buildGroupRelationBean.setRelationgroupid(uId);
        buildGroupRelationBean.setSlaveid(deviceUIdList);
        buildGroupRelationBean.setType(type);
        mPostServiceBusiness.buildGroupRelation(buildGroupRelationBean, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                mDelingServiceInterface.onSuccess(null, GetTypeEnum.POST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });

    }

    /**
     * 发送一条修改设备名称的请求,如果请求成功那么修改
     * @param value
     * @param index
     */
    public void updateDeviceName(final String value,final int index){
        DeviceNameBean deviceNameBean = new DeviceNameBean();
        deviceNameBean.setDevicename(value);
        // index must be a valid position in the shared device list, or get throws before any
        // request is sent.
        String uId = FunctionUtils.getInstance().getDeviceList().get(index).getDeviceuid();
        deviceNameBean.setDeviceuid(uId);
        mPostServiceBusiness.updateDeviceName(deviceNameBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                // The local name changes only after the server accepts it, at the same index. This
                // assumes the list still holds the same device at that position when the response
                // arrives.
                FunctionUtils.getInstance().getDeviceList().get(index).setDeviceName(value);
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.POST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 发送修改设备备注的请求,如果请求成功那么修改
     * @param value
     * @param index
     */
    public void updateDevicePosition(final String value,final int index){
        DevicePositionBean devicePositionBean = new DevicePositionBean();
        devicePositionBean.setPosistion(value);
        // Same index rule as updateDeviceName: the uid is read now and the entry is written again
        // only on success.
        String uId = FunctionUtils.getInstance().getDeviceList().get(index).getDeviceuid();
        devicePositionBean.setDeviceuid(uId);
        mPostServiceBusiness.updateDevicePosition(devicePositionBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                FunctionUtils.getInstance().getDeviceList().get(index).setPosistion(value);
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.POST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * Resolves the picked image Uri to a file path through MediaStore, compresses the file,
     * uploads it for the device at index, and on success stores the returned picture value in the
     * shared device list.
     */
    public void updateDeviceIcon(Intent data, Activity activity, final int index) throws IOException {
        Uri selectedImage = data.getData();

        //正式上传图片
        String[] filePathColumns = {MediaStore.Images.Media.DATA};

        // Reads only the DATA column; moveToFirst selects the first row before the path is read.
        Cursor c = activity.getContentResolver().query(selectedImage,filePathColumns,null,null,null);
        c.moveToFirst();

        int columnIndex = c.getColumnIndex(filePathColumns[0]);

        String picPaht = c.getString(columnIndex);

        // Compression is skipped when the path is empty or missing; such a path returns below.
        File file = TextUtils.isEmpty(picPaht) ? null : Utils.compressImageFromFile(picPaht);


        // The cursor is closed before the empty-path check, so it is released on both the upload
        // path and the early return.
        c.close();

        if(TextUtils.isEmpty(picPaht)){
            return;
        }

        mPostServiceBusiness.updateDeviceIcon(file, FunctionUtils.getInstance().getDeviceList().get(index).getDeviceuid(), new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                // The upload response is expected to be a DeviceModel; its data supplies the new
                // picture value that is stored locally.
                DeviceModel deviceModel = (DeviceModel) o;
                FunctionUtils.getInstance().getDeviceList().get(index).setDevicePic(deviceModel.getData().getDevicepic());
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.UPDATE_DEVICE_ICON);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });

    }

    /**
     * 发送图片和消息
     * @param fileList
     * @param msg
     * @throws FileNotFoundException
     */
    public void pushImageAndMsg(List<File> fileList,String msg) throws FileNotFoundException {
        PushBean pushBean = new PushBean();
        // Copies the list into an array of the same size, keeping the order of the images.
        File[] file = new File[fileList.size()];
        fileList.toArray(file);
        pushBean.setPushimgs(file);
        pushBean.setPushmsg(msg);
        mPostServiceBusiness.pushImageAndMsg(pushBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.POST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 修改闹铃提醒
     * @param alarmModel
     */
    public void updateAlarm(AlarmModel alarmModel){
        // Only the first entry of alarmModel's data list is sent, so the list must hold at least
        // one entry; any further entries are ignored.
        AlarmModel.DataBean dataBean = alarmModel.getData().get(0);
        UpdateAlarmBean updateAlarmBean = new UpdateAlarmBean();
        updateAlarmBean.setAlarmId(dataBean.getAlarmmusicid());
        updateAlarmBean.setAlarmMusicInfos(dataBean.getAlarmMusic());
        updateAlarmBean.setAlarmopen(dataBean.isAlarmopen());
        updateAlarmBean.setAlarmplaytime(dataBean.getAlarmplaytime());
        updateAlarmBean.setAlarmstoptime(dataBean.getAlarmstoptime());
        updateAlarmBean.setAlarmtimedata(dataBean.getAlarmtimedata());
        updateAlarmBean.setAlarmType(dataBean.getAlarmType());
        updateAlarmBean.setType(dataBean.getType());
        updateAlarmBean.setZoneNum(dataBean.getZoneNum());
        mPostServiceBusiness.updateAlarm(updateAlarmBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.POST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 删除闹铃提醒
     * @param alarmMusicId
     */
    public void deleteAlarm(String alarmMusicId){
        DeleteAlarmBean deleteAlarmBean = new DeleteAlarmBean();
        deleteAlarmBean.setAlarmmusicid(alarmMusicId);
        mPostServiceBusiness.deleteAlarm(deleteAlarmBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.POST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**发送反馈意见到服务器
     */
    public void phoneFeedBack(String msg, String phone, File file) throws FileNotFoundException {
        // An empty phone is replaced with the stored account; a non-empty phone is sent as given.
        if(phone.isEmpty()){
            phone = FunctionUtils.getInstance().getUserAccount();
        }
        mPostServiceBusiness.phoneFeedBack(msg, phone, file, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.POST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 发送修改编辑个人信息的请求到服务器
     * @param sex
     * @param userName
     * @param file
     */
    public void updateUserData(String sex, String userName, File file) {
        UpdateUserBean updateUserBean = new UpdateUserBean();
        updateUserBean.setPic(file);
        updateUserBean.setSex(sex);
        updateUserBean.setUserName(userName);
        // A FileNotFoundException from building the upload is only printed, so in that case
        // neither onSuccess nor onFail reaches the view.
        try {
            mPostServiceBusiness.updateUserData(updateUserBean, new OnRequestListener() {
                @Override
                public void onSuccess(Object o) {
                    // The only method here that passes the server response to the view instead of
                    // null.
                    mDelingServiceInterface.onSuccess(o,GetTypeEnum.POST);
                }

                @Override
                public void onFailure(String errorInfo) {
                    mDelingServiceInterface.onFail(errorInfo);
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送语音的请求到服务器
     * @param path
     */
    public void pushVoiceMedia(String path) {
        // As in updateUserData, a missing file at path is only printed and no callback reaches the
        // view.
        try {
            mPostServiceBusiness.pushVoiceMedia(path, new OnRequestListener() {
                @Override
                public void onSuccess(Object o) {
                    // Tagged VOICE so the view can tell a voice upload apart from other POST
                    // requests.
                    mDelingServiceInterface.onSuccess(null,GetTypeEnum.VOICE);
                }

                @Override
                public void onFailure(String errorInfo) {
                    mDelingServiceInterface.onFail(errorInfo);
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改组群的名称
     * @param groupId
     * @param groupName
     */
    public void updateGroupName(String groupId,String groupName){
        GroupNameBean groupNameBean = new GroupNameBean();
        groupNameBean.setGroupname(groupName);
        groupNameBean.setRelationgroupid(groupId);
        mPostServiceBusiness.updateGroupName(groupNameBean,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.POST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 删除用户账号的方法
     * @param phone
     */
    public void userUnRegister(String phone){
        // The phone is sent without any emptiness check, unlike getCode and login.
        mPostServiceBusiness.unRegisterUser(phone,new OnRequestListener(){
            @Override
            public void onSuccess(Object o) {
                mDelingServiceInterface.onSuccess(null,GetTypeEnum.POST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

}
