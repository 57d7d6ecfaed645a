/*
 * Sends account, device, group, alarm, feedback and voice operations to the backend as POST
 * requests and reduces each reply to one success or failure callback on an OnRequestListener. A
 * method either serializes a bean to JSON for RequestCenter.postRequest or fills a RequestParams
 * form for postFileRequest or postVoiceRequest, and names the class the reply is parsed into. Its
 * DisposeDataListener casts the reply back, treats only RequestCenter.HTTP_OK as success, and
 * forwards other messages or transport errors to onFailure. Login, fast login, registration,
 * password reset and profile update cache the returned PersonModel in FunctionUtils, which the
 * icon and voice uploads later read for the account.
 */
package com.jaldevex.phone.client.release.business.impl;

import com.google.gson.Gson;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.api.RequestCenter;
import com.jaldevex.phone.client.release.business.ibusiness.IPostServiceBusiness;
import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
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
import com.jaldevex.phone.client.release.model.login.FastLoginBean;
import com.jaldevex.phone.client.release.model.login.LoginBean;
import com.jaldevex.phone.client.release.model.login.RegisterBean;
import com.jaldevex.phone.client.release.model.login.UnRegisterBean;
import com.jaldevex.phone.client.release.model.login.UpdateUserBean;
import com.jaldevex.phone.client.release.net.ComBaseResponse;
import com.jaldevex.phone.client.release.net.listener.DisposeDataListener;
import com.jaldevex.phone.client.release.net.request.RequestParams;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.JsonUtils;
import com.jaldevex.phone.client.release.utils.LogUtil;
import com.jaldevex.phone.client.release.utils.SharedPreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Has no fields, so one instance can serve any number of calls. All state shared between calls
 * lives in the FunctionUtils singleton and in shared preferences.
 */
public class PostServiceBusiness implements IPostServiceBusiness {

    /**
     * 登陆接口
     *
     * @param loginBean
     * @param onRequestListener
     */
    @Override
    public void login(final LoginBean loginBean, final OnRequestListener onRequestListener) {
        // The LoginBean is sent as a JSON body. forgetPassword and registerUser instead post the
        // same kind of user fields as a form.
        String params = JsonUtils.toJson(loginBean);
        // The last argument tells RequestCenter to parse the reply into PersonModel, which is why
        // onSuccess can cast responseObj to it. Changing this class without changing the cast
        // would throw ClassCastException inside the callback.
        RequestCenter.postRequest("https://api.vendor.example/app/mobile/user/mobileUserLogin", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                PersonModel personModel = (PersonModel) responseObj;
                // A parsed reply is not yet a success. Only a code equal to RequestCenter.HTTP_OK
                // takes this branch, so a well-formed reply carrying any other code reaches the
                // caller through onFailure with its msg text.
                if (personModel.getCode() == RequestCenter.HTTP_OK) {
                    // The phone entered at login is stored under a fixed preference key. It
                    // overwrites any number stored by an earlier login, fast login, registration
                    // or reset.
                    SharedPreferenceUtil.getInstance(MyApplication.getContext()).putString("com.jaldevex.client.sp.telephone", loginBean.getPhone());
                    // The reply's nested user record gets the password the user entered, so the
                    // model cached on the next line carries it. This expects getData() and its
                    // inner getData() to be non-null whenever the code is HTTP_OK; otherwise a
                    // NullPointerException is thrown inside the callback.
                    personModel.getData().getData().setPassWord(loginBean.getPassWord());
                    // Caching happens before the listener is notified, so code in the caller's
                    // onSuccess can already read the signed-in user from FunctionUtils.
                    FunctionUtils.getInstance().setPersonModel(personModel);
                    // The listener receives responseObj, which is the same reference as
                    // personModel.
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(personModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Only this failure path logs before forwarding. reasonObj must be non-null here
                // and in every other onFailure, since toString() is called on it.
                LogUtil.e("fail ===> " + reasonObj.toString());
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, PersonModel.class);
    }

    /**
     * 快捷登陆接口
     *
     * @param loginBean
     * @param onRequestListener
     */
    @Override
    public void fastLogin(final FastLoginBean loginBean, final OnRequestListener onRequestListener) {
        // Uses the same JSON-body approach as login, but with a FastLoginBean.
        String params = JsonUtils.toJson(loginBean);
        RequestCenter.postRequest("https://api.vendor.example/app/mobile/user/mobileFastLogin", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                PersonModel personModel = (PersonModel) responseObj;
                // On HTTP_OK the phone is stored and the model cached as in login. No password is
                // copied into the nested user record, so the cached model keeps whatever the
                // server returned there.
                if (personModel.getCode() == RequestCenter.HTTP_OK) {
                    SharedPreferenceUtil.getInstance(MyApplication.getContext()).putString("com.jaldevex.client.sp.telephone", loginBean.getPhone());
                    FunctionUtils.getInstance().setPersonModel(personModel);
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(personModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Unlike login, a transport failure is forwarded without being logged.
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, PersonModel.class);
    }

    /**
     * 忘记密码
     *
     * @param registerBean
     * @param onRequestListener
     */
    @Override
    public void forgetPassword(final RegisterBean registerBean, final OnRequestListener onRequestListener) {
        // Built as a form rather than JSON because postFileRequest takes RequestParams, even
        // though no file is attached here.
        RequestParams requestParams = new RequestParams();
        // Each form request here sends this fixed appKey value alongside the user fields.
        requestParams.put("appKey", "APP_KEY_PLACEHOLDER");
        requestParams.put("phone", registerBean.getPhone());
        requestParams.put("passWord", registerBean.getPassWord());
        requestParams.put("userName", registerBean.getUserName());
        // Posts to the same user-update endpoint that updateUserData uses. It sends phone,
        // passWord and userName rather than sex or a picture.
        RequestCenter.postFileRequest("https://api.vendor.example/app/mobile/user/updateMobileUser", requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                PersonModel personModel = (PersonModel) responseObj;
                // Success handling mirrors login: the phone is stored, the submitted password is
                // copied into the reply's user record, and the model is cached before the caller
                // is told.
                if (personModel.getCode() == RequestCenter.HTTP_OK) {
                    SharedPreferenceUtil.getInstance(MyApplication.getContext()).putString("com.jaldevex.client.sp.telephone", registerBean.getPhone());
                    personModel.getData().getData().setPassWord(registerBean.getPassWord());
                    FunctionUtils.getInstance().setPersonModel(personModel);
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(personModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, PersonModel.class);
    }

    /**
     * 注册账号
     *
     * @param registerBean
     * @param onRequestListener
     */
    @Override
    public void registerUser(final RegisterBean registerBean, final OnRequestListener onRequestListener) {
        // The form is field-for-field the same as in forgetPassword; only the endpoint differs.
        RequestParams requestParams = new RequestParams();
        requestParams.put("appKey", "APP_KEY_PLACEHOLDER");
        requestParams.put("phone", registerBean.getPhone());
        requestParams.put("passWord", registerBean.getPassWord());
        requestParams.put("userName", registerBean.getUserName());
        RequestCenter.postFileRequest("https://api.vendor.example/app/mobile/user/addMobileUser", requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                PersonModel personModel = (PersonModel) responseObj;
                // A successful registration leaves the same local state as a login: the phone is
                // saved, the password is copied into the reply and the PersonModel is cached.
                if (personModel.getCode() == RequestCenter.HTTP_OK) {
                    SharedPreferenceUtil.getInstance(MyApplication.getContext()).putString("com.jaldevex.client.sp.telephone", registerBean.getPhone());
                    personModel.getData().getData().setPassWord(registerBean.getPassWord());
                    FunctionUtils.getInstance().setPersonModel(personModel);
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(personModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, PersonModel.class);
    }

    /**
     * 根据场景添加设备
     *
     * @param addHomeRelationBean
     * @param onRequestListener
     */
    @Override
    public void addRelationByHome(final AddHomeRelationBean addHomeRelationBean, final OnRequestListener onRequestListener) {
        // The scene and relation calls send their bean as JSON and expect the generic
        // ComBaseResponse. Its code and msg alone decide the outcome, and no local state is
        // touched.
        String params = JsonUtils.toJson(addHomeRelationBean);
        RequestCenter.postRequest("https://api.vendor.example/app/mobile/homeControl/addHomeRelation", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    // The listener is given the ComBaseResponse itself, so a caller can cast the
                    // object only to that type.
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }

    /**
     * 根据场景删除设备
     *
     * @param deleteHomeRelationBean
     * @param onRequestListener
     */
    @Override
    public void deleteDeviceByHome(final DeleteHomeRelationBean deleteHomeRelationBean, final OnRequestListener onRequestListener) {
        // Counterpart of addRelationByHome, using a DeleteHomeRelationBean and the delete
        // endpoint. The response handling is identical.
        String params = JsonUtils.toJson(deleteHomeRelationBean);
        RequestCenter.postRequest("https://api.vendor.example/app/mobile/homeControl/deleteHomeRelation", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }

    /**
     * 添加关联关系
     *
     * @param addRelationBean
     * @param onRequestListener
     */
    @Override
    public void addRelation(final AddRelationBean addRelationBean, final OnRequestListener onRequestListener) {
        // Goes to the common relation endpoint rather than the mobile homeControl endpoint used by
        // the two scene methods above.
        String params = JsonUtils.toJson(addRelationBean);
        RequestCenter.postRequest("https://api.vendor.example/app/common/relation/addRelation", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }

    /**
     * 修改设备名称
     *
     * @param deviceNameBean
     * @param onRequestListener
     */
    @Override
    public void updateDeviceName(final DeviceNameBean deviceNameBean, final OnRequestListener onRequestListener) {
        // Sends the name change as a plain JSON update. Nothing cached in FunctionUtils is changed
        // here, whatever the result.
        String params = JsonUtils.toJson(deviceNameBean);
        RequestCenter.postRequest("https://api.vendor.example/app/mobile/control/updateDevicName", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }

    /**
     * 修改设备位置信息
     *
     * @param devicePositionBean
     * @param onRequestListener
     */
    @Override
    public void updateDevicePosition(final DevicePositionBean devicePositionBean, final OnRequestListener onRequestListener) {
        // Same flow as updateDeviceName, with a DevicePositionBean as the body.
        String params = JsonUtils.toJson(devicePositionBean);
        RequestCenter.postRequest("https://api.vendor.example/app/mobile/control/updateDevicPosistion", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }

    /**
     * 组成多控关系
     * @param buildGroupRelationBean
     * @param onRequestListener
     */
    @Override
    public void buildGroupRelation(final BuildGroupRelationBean buildGroupRelationBean, final OnRequestListener onRequestListener) {
        // Sends the whole BuildGroupRelationBean as JSON. Its contents are not checked here before
        // sending.
        String params = JsonUtils.toJson(buildGroupRelationBean);
        RequestCenter.postRequest("https://api.vendor.example/app/common/relation/buildGroupRelation", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }

    /**
     * 更改设备图标
     *
     * @param file
     * @param deviceUid
     * @param onRequestListener
     * @throws FileNotFoundException
     */
    @Override
    public void updateDeviceIcon(final File file, final String deviceUid, final OnRequestListener onRequestListener) throws FileNotFoundException {
        // The form mixes text fields with the picture file, so it is sent through postFileRequest.
        final RequestParams requestParams = new RequestParams();
        requestParams.put("appKey", "APP_KEY_PLACEHOLDER");
        requestParams.put("deviceuid", deviceUid);
        // The phone comes from the cached user account in FunctionUtils, not from an argument. The
        // value sent therefore depends on what one of the login paths cached earlier.
        requestParams.put("phone", FunctionUtils.getInstance().getUserAccount());
        // The file is handed to RequestParams as is. The declared FileNotFoundException is not
        // caught here and passes to the caller.
        requestParams.put("pic", file);
        // The reply is parsed as DeviceModel rather than ComBaseResponse, so the cast at the top
        // of onSuccess must keep matching this class and the listener receives a DeviceModel.
        RequestCenter.postFileRequest("https://api.vendor.example/app/mobile/control/updateDevicPic", requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                DeviceModel deviceModel = (DeviceModel) responseObj;
                if (deviceModel.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(deviceModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, DeviceModel.class);
    }

    /**
     * 推送照片和文字
     *
     * @param pushBean
     * @param onRequestListener
     * @throws FileNotFoundException
     */
    @Override
    public void pushImageAndMsg(final PushBean pushBean, final OnRequestListener onRequestListener) throws FileNotFoundException {
        // Logs the full bean as JSON with a fresh Gson instance before the form is built.
        LogUtil.e("pushBean ===> " + new Gson().toJson(pushBean));
        RequestParams requestParams = new RequestParams();
        // Unlike the fixed-key form methods, the appKey here is read from the bean, so the caller
        // has to fill it in.
        requestParams.put("appKey", pushBean.getAppKey());
        requestParams.put("deviceuid", pushBean.getDeviceuid());
        // The images are added in a single put with whatever getPushimgs holds. How that value is
        // written into the request is left to RequestParams.
        requestParams.put("pushimgs", pushBean.getPushimgs());
        requestParams.put("pushmsg", pushBean.getPushmsg());
        requestParams.put("userAccount", pushBean.getUserAccount());
        // userAccount and homeId are both read from the bean, not from FunctionUtils.
        requestParams.put("homeId", pushBean.getHomeId());
        RequestCenter.postFileRequest("https://api.vendor.example/app/mobile/softpaper/pushSoftPaper", requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }

    /**
     * 设置闹钟
     *
     * @param updateAlarmBean
     * @param onRequestListener
     */
    @Override
    public void updateAlarm(UpdateAlarmBean updateAlarmBean, final OnRequestListener onRequestListener) {
        // The bean is not declared final because the anonymous listener never reads it; only
        // onRequestListener is captured.
        String params = JsonUtils.toJson(updateAlarmBean);
        // The UpdateAlarmBean goes as a JSON body to the loop-alarm endpoint, and a
        // ComBaseResponse code decides the outcome.
        RequestCenter.postRequest("https://api.vendor.example/app/mobile/alarm/setLoopAlarmMsg", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }

    /**
     * 删除闹钟
     *
     * @param deleteAlarmBean
     * @param onRequestListener
     */
    @Override
    public void deleteAlarm(DeleteAlarmBean deleteAlarmBean, final OnRequestListener onRequestListener) {
        // Same pattern as updateAlarm, with a DeleteAlarmBean and the delete endpoint.
        String params = JsonUtils.toJson(deleteAlarmBean);
        RequestCenter.postRequest("https://api.vendor.example/app/mobile/alarm/delLoopAlarmMusic", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }

    /**
     * 意见反馈
     *
     * @param msg
     * @param phone
     * @param file
     * @param onRequestListener
     * @throws FileNotFoundException
     */
    @Override
    public void phoneFeedBack(final String msg, final String phone, File file, final OnRequestListener onRequestListener) throws FileNotFoundException {
        RequestParams requestParams = new RequestParams();
        // The fixed key is sent under the field name key here, whereas the other form methods use
        // appKey.
        requestParams.put("key", "APP_KEY_PLACEHOLDER");
        requestParams.put("feedcontent", msg);
        // The picture is optional. With a null file the feedpic field is absent, and only the
        // content text and phone are sent.
        if (file != null) {
            requestParams.put("feedpic", file);
        }
        // The phone comes from the argument, not from the cached user, so whatever number the
        // caller passes is sent.
        requestParams.put("phone", phone);
        RequestCenter.postFileRequest("https://api.vendor.example/app/common/feedBack/uploadFeedBackMsg", requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }

    /**
     * 修改用户资料
     *
     * @param userBean
     * @param onRequestListener
     * @throws FileNotFoundException
     */
    @Override
    public void updateUserData(final UpdateUserBean userBean, final OnRequestListener onRequestListener) throws FileNotFoundException {
        RequestParams requestParams = new RequestParams();
        // appKey and phone are taken from the bean rather than from fixed values or FunctionUtils,
        // so the caller supplies them.
        requestParams.put("appKey", userBean.getAppKey());
        requestParams.put("phone", userBean.getPhone());
        requestParams.put("sex", userBean.getSex());
        requestParams.put("userName", userBean.getUserName());
        // With no picture set, the pic field is omitted and only the text fields are sent.
        File file = userBean.getPic();
        if (file != null)
            requestParams.put("pic", file);
        // Shares the update endpoint with forgetPassword, but sends sex and an optional picture
        // instead of a password.
        RequestCenter.postFileRequest("https://api.vendor.example/app/mobile/user/updateMobileUser", requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                PersonModel personModel = (PersonModel) responseObj;
                if (personModel.getCode() == RequestCenter.HTTP_OK) {
                    // Here the listener runs before the new PersonModel is cached, so code inside
                    // the caller's onSuccess that reads FunctionUtils still sees the previous user
                    // data. If the listener throws, the cache is not updated.
                    onRequestListener.onSuccess(responseObj);
                    // Unlike the login paths, no password is copied into the reply before it is
                    // cached, and the stored phone preference is left unchanged.
                    FunctionUtils.getInstance().setPersonModel(personModel);
                } else {
                    onRequestListener.onFailure(personModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, PersonModel.class);
    }

    /**
     * 退出账号
     *
     * @param fastLoginBean
     * @param onRequestListener
     */
    @Override
    public void loginOut(FastLoginBean fastLoginBean, final OnRequestListener onRequestListener) {
        // Logout reuses FastLoginBean as its JSON body.
        String params = JsonUtils.toJson(fastLoginBean);
        RequestCenter.postRequest("https://api.vendor.example/app/mobile/user/mobileLogout", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                // Only the server reply is checked. Neither the cached PersonModel nor the stored
                // phone preference is cleared here.
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }

    /**
     * 推送语音给设备
     *
     * @param filePath
     * @param onRequestListener
     * @throws FileNotFoundException
     */
    @Override
    public void pushVoiceMedia(String filePath, OnRequestListener onRequestListener) throws FileNotFoundException {
        // The path is wrapped without checking that the file exists, and new File throws
        // NullPointerException for a null path.
        File file = new File(filePath);
        RequestParams requestParams = new RequestParams();
        requestParams.put("appKey", "APP_KEY_PLACEHOLDER");
        // from is fixed to master. masterid is the cached user account and slaveid is the device
        // uid chosen for control, so the values sent come from whatever login and the current
        // control selection last stored in FunctionUtils.
        requestParams.put("from", "master");
        requestParams.put("masterid", FunctionUtils.getInstance().getUserAccount());
        requestParams.put("slaveid", FunctionUtils.getInstance().getDeviceUidByControl());
        requestParams.put("mediaSource", file);
        // homeId is also read from FunctionUtils rather than passed in, so all three identifiers
        // in this request come from shared state.
        requestParams.put("homeId", FunctionUtils.getInstance().getHomeId());
        // Logs the whole RequestParams, file entry included, after serializing it with JsonUtils.
        LogUtil.e("data => " + JsonUtils.toJson(requestParams));
        // Voice goes through postVoiceRequest, a separate RequestCenter entry point from the
        // postFileRequest used by the other uploads. Its reply is parsed as ComBaseResponse.
        RequestCenter.postVoiceRequest("https://api.vendor.example/app/common/upload/pushVoiceMedia", requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }

    /**
     * 修改群组名称
     *
     * @param groupNameBean
     * @param onRequestListener
     */
    @Override
    public void updateGroupName(GroupNameBean groupNameBean, OnRequestListener onRequestListener) {
        // Neither parameter is declared final. The listener can still be used inside the anonymous
        // class because it is never reassigned, which makes it effectively final.
        String params = JsonUtils.toJson(groupNameBean);
        RequestCenter.postRequest("https://api.vendor.example/app/common/relation/updateGroupRelationName", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }

    /**
     * 注销账号
     * @param phone
     * @param onRequestListener
     */
    @Override
    public void unRegisterUser(final String phone, final OnRequestListener onRequestListener) {
        // Only the phone is set on a fresh UnRegisterBean before it is serialized as the JSON
        // body.
        UnRegisterBean unRegisterBean = new UnRegisterBean();
        unRegisterBean.setPhone(phone);
        RequestCenter.postRequest("https://api.vendor.example/app/mobile/user/deleteAccount", JsonUtils.toJson(unRegisterBean), new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ComBaseResponse comBaseResponse = (ComBaseResponse) responseObj;
                // As with logout, success is only passed on. No cached user data or stored phone
                // is cleared here.
                if (comBaseResponse.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(comBaseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, ComBaseResponse.class);
    }
}
