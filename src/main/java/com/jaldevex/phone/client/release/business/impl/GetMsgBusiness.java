/*
 * Sends POST requests to fixed backend endpoints and reports each outcome to a caller-supplied
 * OnRequestListener. Most methods serialize a request bean to JSON with JsonUtils and pass it to
 * RequestCenter.postRequest, together with the model class the response should be parsed into;
 * getNewVersion sends form parameters through postFileRequest instead. In every success callback
 * the parsed model's code is compared with RequestCenter.HTTP_OK: a match hands the whole model to
 * onSuccess, any other code hands the model's message to onFailure, and a transport failure hands
 * reasonObj's string form to onFailure. Four methods also write the result into shared state (the
 * FunctionUtils singleton, and shared preferences for the login check) before notifying the
 * caller, so listener code that reads that state already sees the new data.
 */
package com.jaldevex.phone.client.release.business.impl;

import android.os.Build;

import com.google.gson.Gson;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.api.RequestCenter;
import com.jaldevex.phone.client.release.business.ibusiness.IGetMsgBusiness;
import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.model.AlarmModel;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.model.DeviceMsgModel;
import com.jaldevex.phone.client.release.model.GroupModel;
import com.jaldevex.phone.client.release.model.HistoryModel;
import com.jaldevex.phone.client.release.model.MusicListModel;
import com.jaldevex.phone.client.release.model.PayCodeModel;
import com.jaldevex.phone.client.release.model.PayListModel;
import com.jaldevex.phone.client.release.model.PersonModel;
import com.jaldevex.phone.client.release.model.VersionModel;
import com.jaldevex.phone.client.release.model.alarm.AlarmBean;
import com.jaldevex.phone.client.release.model.base.PushBaseBean;
import com.jaldevex.phone.client.release.model.call.CallPayBean;
import com.jaldevex.phone.client.release.model.call.CallPayModel;
import com.jaldevex.phone.client.release.model.call.CallPayStateBean;
import com.jaldevex.phone.client.release.model.call.CallPayStateModel;
import com.jaldevex.phone.client.release.model.call.CallStateBean;
import com.jaldevex.phone.client.release.model.call.CallUserModel;
import com.jaldevex.phone.client.release.model.device.FindRelationBean;
import com.jaldevex.phone.client.release.model.device.GroupRelationsBean;
import com.jaldevex.phone.client.release.model.device.HomeDeviceListModel;
import com.jaldevex.phone.client.release.model.device.PlayListBean;
import com.jaldevex.phone.client.release.model.home.HomeIdBean;
import com.jaldevex.phone.client.release.model.login.FastLoginBean;
import com.jaldevex.phone.client.release.model.pay.PayCodeBean;
import com.jaldevex.phone.client.release.net.listener.DisposeDataListener;
import com.jaldevex.phone.client.release.net.request.RequestParams;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.JsonUtils;
import com.jaldevex.phone.client.release.utils.LogUtil;
import com.jaldevex.phone.client.release.utils.SharedPreferenceUtil;

/**
 * Declares no fields, so one instance can serve any number of calls. Every method returns void,
 * and results reach the caller only through the listener, either as the parsed model object or as
 * a failure string.
 */
public class GetMsgBusiness implements IGetMsgBusiness {

    /**
     * Sends the HomeIdBean as JSON and expects a HomeDeviceListModel back. A server reply that
     * parses but carries a non-OK code still ends in onFailure with the server's message, not in
     * onSuccess.
     */
    @Override
    public void findRelationByHomeId(HomeIdBean homeIdBean, OnRequestListener onRequestListener) {
        String url = "https://home-audio.example/api/mobile/homeControl/queryDeviceListByHomeId";
        String json = JsonUtils.toJson(homeIdBean);
        // The class passed as the last argument tells RequestCenter which model to build. The cast
        // inside onSuccess depends on this pairing, so changing one without the other would throw
        // ClassCastException at runtime.
        RequestCenter.postRequest(url, json, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                HomeDeviceListModel deviceListModel = (HomeDeviceListModel) responseObj;

                // This checks the code field inside the response body, not the transport status,
                // so a completed HTTP exchange can still be reported as a failure here.
                if (deviceListModel.getCode() == RequestCenter.HTTP_OK) {
                    // Passes the original responseObj, which is the same object as
                    // deviceListModel, so the listener must cast it back to HomeDeviceListModel
                    // itself.
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(deviceListModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The listener receives only a string, so the type of the failure object is not
                // available to the caller.
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, HomeDeviceListModel.class);

    }

    /**
     * Follows the same request and response pattern as findRelationByHomeId, but with a
     * FindRelationBean body and a DeviceListModel reply, and without touching any shared state.
     */
    @Override
    public void findRelationByMasterId(FindRelationBean findRelationBean, OnRequestListener onRequestListener) {
        String findRelationByMasterId = "https://home-audio.example/api/common/relation/findRelationByMasterId";
        String json = JsonUtils.toJson(findRelationBean);
        RequestCenter.postRequest(findRelationByMasterId, json, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                DeviceListModel deviceListModel = (DeviceListModel) responseObj;

                if (deviceListModel.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(deviceListModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, DeviceListModel.class);

    }

    /**
     * The only method that updates the cached group list. On a non-OK code or a transport failure
     * the previous group list held by FunctionUtils stays unchanged.
     */
    @Override
    public void getGroupRelation(GroupRelationsBean relationsBean, OnRequestListener onRequestListener) {
        String groupRelations = "https://home-audio.example/api/common/relation/getGroupRelations";
        String json = JsonUtils.toJson(relationsBean);
        RequestCenter.postRequest(groupRelations, json, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                GroupModel groupModel = (GroupModel) responseObj;

                if (groupModel.getCode() == RequestCenter.HTTP_OK) {
                    // Stored before onSuccess runs, so listener code that reads the group list
                    // from FunctionUtils gets this response rather than an older one.
                    FunctionUtils.getInstance().setGroupList(groupModel);
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(groupModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }

        }, GroupModel.class);
    }

    /**
     * Takes a PlayListBean as the request body. The same bean type is also accepted by
     * getMsgByDeviceuid and getHistoryList, which post it to different endpoints.
     */
    @Override
    public void getPlayingList(PlayListBean playListBean, OnRequestListener onRequestListener) {
        String musicPlayList = "https://home-audio.example/api/mobile/upload/getMusicPlayList";
        String json = JsonUtils.toJson(playListBean);
        RequestCenter.postRequest(musicPlayList, json, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                MusicListModel musicListModel = (MusicListModel) responseObj;

                if (musicListModel.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(musicListModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, MusicListModel.class);
    }

    /**
     * Like getPlayingList, but on an OK code it also caches the DeviceMsgModel before notifying
     * the caller.
     */
    @Override
    public void getMsgByDeviceuid(PlayListBean playListBean, OnRequestListener onRequestListener) {
        String msgByDeviceuid = "https://home-audio.example/api/mobile/upload/getMsgBydeviceuid";
        String json = JsonUtils.toJson(playListBean);
        RequestCenter.postRequest(msgByDeviceuid, json, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                DeviceMsgModel deviceMsgModel = (DeviceMsgModel) responseObj;

                if (deviceMsgModel.getCode() == RequestCenter.HTTP_OK) {
                    // Cached ahead of the callback for the same reason as the group list: the
                    // listener may read the device message back from FunctionUtils.
                    FunctionUtils.getInstance().setDeviceMsg(deviceMsgModel);
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(deviceMsgModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, DeviceMsgModel.class);
    }

    /**
     * Posts the PlayListBean to the history endpoint and relays the HistoryModel using the same
     * OK-code check as the other methods.
     */
    @Override
    public void getHistoryList(PlayListBean playListBean, OnRequestListener onRequestListener) {
        // Logs the bean at error level with a separate Gson instance; this is diagnostic only, and
        // the body actually sent is built on the next lines by JsonUtils.
        LogUtil.e("musicInfo playListBean ===> " + new Gson().toJson(playListBean));

        String url = "https://home-audio.example/api/common/history/getHistoryMusic";
        String json = JsonUtils.toJson(playListBean);
        RequestCenter.postRequest(url, json, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                HistoryModel historyModel = (HistoryModel) responseObj;

                if (historyModel.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(historyModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, HistoryModel.class);
    }

    /**
     * Posts an AlarmBean and relays the AlarmModel. No shared state is touched, so callers must
     * keep any alarm data they need from onSuccess.
     */
    @Override
    public void getAlarmList(AlarmBean alarmBean, OnRequestListener onRequestListener) {
        String url = "https://home-audio.example/api/mobile/alarm/getLoopAlarmMusic";
        String json = JsonUtils.toJson(alarmBean);
        RequestCenter.postRequest(url, json, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                AlarmModel alarmModel = (AlarmModel) responseObj;

                if (alarmModel.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(alarmModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, AlarmModel.class);
    }

    /**
     * Needs no input from the caller, because the request is built entirely here.
     */
    @Override
    public void getNewVersion(OnRequestListener onRequestListener) {
        // Unlike the other methods, this one sends form parameters rather than a JSON body, which
        // is why RequestParams and postFileRequest are used instead of JsonUtils and postRequest.
        RequestParams requestParams = new RequestParams();
        // appKey is the only parameter sent, so the version returned depends only on this value
        // and the endpoint.
        requestParams.put("appKey", "YOUR_APP_KEY");

        RequestCenter.postFileRequest("https://home-audio.example/api/common/apkVersion/getApkVersion", requestParams, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                VersionModel versionModel = (VersionModel) responseObj;

                if (versionModel.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(versionModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, VersionModel.class);
    }

    /**
     * Takes no input from the caller: the body is a newly constructed PushBaseBean carrying only
     * whatever its constructor fills in.
     */
    @Override
    public void getPayList(OnRequestListener onRequestListener) {

        PushBaseBean pushBaseBean = new PushBaseBean();
        String getOrderList = "https://home-audio.example/api/common/pay/wx/getOrderList";
        String json = JsonUtils.toJson(pushBaseBean);
        RequestCenter.postRequest(getOrderList, json, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                PayListModel payListModel = (PayListModel) responseObj;

                if (payListModel.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(payListModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, PayListModel.class);

    }

    /**
     * The caller fills the PayCodeBean; this method only serializes it, posts it and relays the
     * PayCodeModel without caching anything.
     */
    @Override
    public void getPayCode(PayCodeBean payCodeBean, OnRequestListener onRequestListener) {

        String wXOrder = "https://home-audio.example/api/common/pay/wx/order";
        String json = JsonUtils.toJson(payCodeBean);
        RequestCenter.postRequest(wXOrder, json, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                PayCodeModel payCodeModel = (PayCodeModel) responseObj;

                if (payCodeModel.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(payCodeModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, PayCodeModel.class);

    }

    /**
     * Besides relaying the result, this method saves the user's phone number and the full
     * PersonModel before onSuccess, so both are available to code that runs from the listener.
     */
    @Override
    public void getLoginState(FastLoginBean fastLoginBean, OnRequestListener onRequestListener) {

        String getPersonMsg = "https://home-audio.example/api/mobile/user/checkLoginStatus";
        String json = JsonUtils.toJson(fastLoginBean);
        RequestCenter.postRequest(getPersonMsg, json, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                PersonModel personModel = (PersonModel) responseObj;

                if (personModel.getCode() == RequestCenter.HTTP_OK) {
                    // Reads the phone through two nested getData calls and stores it in shared
                    // preferences under a fixed key. The key string must match wherever that value
                    // is read back.
                    SharedPreferenceUtil.getInstance(MyApplication.getContext()).putString("com.jaldevex.client.sp.telephone", personModel.getData().getData().getPhone());
                    // Set after the preference write and before the callback, so by the time
                    // onSuccess runs both the preference and FunctionUtils hold this login
                    // response.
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
     * The request body is a fresh CallStateBean with no fields set here, so only the bean's own
     * defaults are sent.
     */
    @Override
    public void getCallUserState(OnRequestListener onRequestListener) {

        String url = "https://home-audio.example/api/vas/order/getCallPackageInfoByAccount";
        CallStateBean callStateBean = new CallStateBean();
        String json = JsonUtils.toJson(callStateBean);
        RequestCenter.postRequest(url, json, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                CallUserModel callUserModel = (CallUserModel) responseObj;

                if (callUserModel.getCode() == RequestCenter.HTTP_OK) {
                    // On devices below API level 26 (Android O) the call VIP state is not cached,
                    // yet onSuccess still fires with the model. Callers on older devices must read
                    // the state from the returned model instead of FunctionUtils.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        FunctionUtils.getInstance().setCallVipState(callUserModel);
                    }
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(callUserModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, CallUserModel.class);

    }

    /**
     * Sends an unmodified CallPayBean and relays the CallPayModel reply; nothing is cached, so the
     * caller must keep whatever it needs from the response.
     */
    @Override
    public void getCallPayCode(OnRequestListener onRequestListener) {

        String url = "https://home-audio.example/api/vas/order/buyCallPackage";
        CallPayBean callPayBean = new CallPayBean();
        String json = JsonUtils.toJson(callPayBean);
        RequestCenter.postRequest(url, json, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                CallPayModel payCodeModel = (CallPayModel) responseObj;

                if (payCodeModel.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(payCodeModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, CallPayModel.class);

    }

    /**
     * orderNo is the only value the caller supplies, and the reply is relayed unchanged. Repeated
     * calls with the same orderNo send identical bodies, and each result depends only on the
     * server's current answer.
     */
    @Override
    public void getCallPayState(String orderNo, OnRequestListener onRequestListener) {

        String url = "https://home-audio.example/api/vas/order/getCallPackageOrderStatus";
        CallPayStateBean callPayStateBean = new CallPayStateBean();
        // Setting the order number is the only change made to the new bean, so every other field
        // is sent with its default value.
        callPayStateBean.setOrderNo(orderNo);
        String json = JsonUtils.toJson(callPayStateBean);
        RequestCenter.postRequest(url, json, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                CallPayStateModel callPayStateModel = (CallPayStateModel) responseObj;

                if (callPayStateModel.getCode() == RequestCenter.HTTP_OK) {
                    onRequestListener.onSuccess(responseObj);
                } else {
                    onRequestListener.onFailure(callPayStateModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, CallPayStateModel.class);

    }
}
