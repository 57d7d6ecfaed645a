/*
 * Fetches account, device, playlist, alarm, version, payment, login and call-center data through
 * GetMsgBusiness, and reports each result to a DeLingServiceInterface tagged with a GetTypeEnum.
 * Each request passes its own anonymous listener, and several success handlers start the next
 * request, forming a chain: relation list, then device message, then playing list per zone, then
 * history per zone. Group relations are fetched alongside when more than one device is bound.
 * Results along the chain are written into the FunctionUtils singleton, which later steps read
 * back for the device uid, the device kind and the linked zone index. Failures mostly go straight
 * to onFail with the error text.
 */
package com.jaldevex.phone.client.release.controler.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.business.impl.GetMsgBusiness;
import com.jaldevex.phone.client.release.constant.Constant;
import com.jaldevex.phone.client.release.controler.listener.DeLingServiceInterface;
import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.model.HistoryModel;
import com.jaldevex.phone.client.release.model.MusicListModel;
import com.jaldevex.phone.client.release.model.PayListModel;
import com.jaldevex.phone.client.release.model.alarm.AlarmBean;
import com.jaldevex.phone.client.release.model.device.FindRelationBean;
import com.jaldevex.phone.client.release.model.device.GroupRelationsBean;
import com.jaldevex.phone.client.release.model.device.HomeDeviceListModel;
import com.jaldevex.phone.client.release.model.device.PlayListBean;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.home.HomeIdBean;
import com.jaldevex.phone.client.release.model.login.FastLoginBean;
import com.jaldevex.phone.client.release.model.pay.PayCodeBean;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.SharedPreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetMsgPresenter {

    /**
     * Shared by all requests; each call passes its own callback, so responses are told apart by
     * which handler runs rather than by one shared listener.
     */
    private GetMsgBusiness mGetMsgBusiness;
    private DeLingServiceInterface mDelingServiceInterface;

    public GetMsgPresenter(DeLingServiceInterface dc) {
        mGetMsgBusiness = new GetMsgBusiness();
        mDelingServiceInterface = dc;
    }


    /**
     * 通过homeid获取关联列表
     */
    public void findRelationByHomeId(){
        HomeIdBean bean = new HomeIdBean();
        mGetMsgBusiness.findRelationByHomeId(bean, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                HomeDeviceListModel model = (HomeDeviceListModel) responseObj;
                List<DeviceListModel.DataBean> beanList = model.getData().getDevices();
                // Only the device list inside data is used. An empty list is treated like a failed
                // request: the stored model is cleared and NOT_FOUND is reported.
                if(beanList.size() > 0){
                        FunctionUtils.getInstance().setDeviceListModelByHome(beanList);
                        // initMigu runs only when isQQ is false, and before RELATION is reported.
                        if(!FunctionUtils.getInstance().isQQ()){
                            FunctionUtils.getInstance().initMigu();
                        }
                     mDelingServiceInterface.onSuccess(null, GetTypeEnum.RELATION);
                     // Reads the uid back from FunctionUtils, so it depends on the list stored
                     // just above; with several devices, getDeviceUid decides which one is
                     // queried.
                     getMsgByDeviceuid(FunctionUtils.getInstance().getDeviceUid());
                     // Group relations are fetched only for two or more devices; with exactly one,
                     // GROUP_RELATION is reported at once, so that event is delivered either way.
                     if(beanList.size() > 1){
                         getGroupRelations();
                     }else{
                         mDelingServiceInterface.onSuccess(null,GetTypeEnum.GROUP_RELATION);
                     }
                }else{
                    FunctionUtils.getInstance().setDeviceListModel(null);
                    mDelingServiceInterface.onSuccess(null, GetTypeEnum.NOT_FOUND);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                // A failed lookup is not reported through onFail: it clears the stored model and
                // reports NOT_FOUND, the same as an empty list.
                FunctionUtils.getInstance().setDeviceListModel(null);
                mDelingServiceInterface.onSuccess(null, GetTypeEnum.NOT_FOUND);
            }
        });
    }

    /**
     * 通过masterid获取关联列表
     */
    public void findRelationByMasterId(){
        FindRelationBean bean = new FindRelationBean();
        // The master id sent is the user account read from FunctionUtils.
        String phone = FunctionUtils.getInstance().getUserAccount();
        bean.setMasterid(phone);
        mGetMsgBusiness.findRelationByMasterId(bean, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                DeviceListModel model = (DeviceListModel) responseObj;
                if(model.getData().size() > 0){
                    // Stores the whole DeviceListModel, whereas the home-id path stores only its
                    // device list via setDeviceListModelByHome.
                    FunctionUtils.getInstance().setDeviceListModel(model);
                    if(!FunctionUtils.getInstance().isQQ()){
                        FunctionUtils.getInstance().initMigu();
                    }
                    mDelingServiceInterface.onSuccess(null, GetTypeEnum.RELATION);
                    getMsgByDeviceuid(FunctionUtils.getInstance().getDeviceUid());
                    if(model.getData().size() > 1){
                        getGroupRelations();
                    }else{
                        mDelingServiceInterface.onSuccess(null,GetTypeEnum.GROUP_RELATION);
                    }
                }else{
                    FunctionUtils.getInstance().setDeviceListModel(null);
                    mDelingServiceInterface.onSuccess(null, GetTypeEnum.NOT_FOUND);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                // Unlike findRelationByHomeId, a failure here goes to onFail rather than to
                // NOT_FOUND.
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 获取分组关联列表
     */
    public void getGroupRelations() {
        GroupRelationsBean bean = new GroupRelationsBean();
        mGetMsgBusiness.getGroupRelation(bean, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The group response body is not passed on; only the GROUP_RELATION event is.
                mDelingServiceInterface.onSuccess(null, GetTypeEnum.GROUP_RELATION);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 获取设备状态
     */
    public void getMsgByDeviceuid(String deviceUid) {
        final PlayListBean plb = new PlayListBean();
        plb.setDeviceuid(deviceUid);
        // Zone 0 for the device message request; getPlayingList later overwrites zoneNum on this
        // same bean.
        plb.setZoneNum(0);
        mGetMsgBusiness.getMsgByDeviceuid(plb, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                mDelingServiceInterface.onSuccess(null, GetTypeEnum.DEVICE_MSG);
                // Devices for which deviceIsU4OrU5 holds get only zone 0, and others get zones 0
                // and 1. Both calls share plb, and each sets its own zone before sending.
                if(FunctionUtils.getInstance().deviceIsU4OrU5()){
                    getPlayingList(plb, 0);
                }else{
                    getPlayingList(plb, 0);
                    getPlayingList(plb, 1);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 获取播放列表
     *
     * @param plb
     * @param index
     */
    private void getPlayingList(final PlayListBean plb, final int index) {
        // Mutates the caller's bean, so after the calls for zones 0 and 1 the shared bean's
        // zoneNum is 1.
        plb.setZoneNum(index);
        mGetMsgBusiness.getPlayingList(plb, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MusicListModel model = (MusicListModel) responseObj;
                Gson gson =new Gson();
                // Round-trips data through JSON to turn the response entries into the library's
                // MusicInfo type; fields are matched by JSON name, and names MusicInfo lacks are
                // ignored by Gson.
                String jsonStr = gson.toJson(model.getData());
                Type listType = new TypeToken<List<MusicInfo>>() {
                }.getType();
                List<MusicInfo> infos = gson.fromJson(jsonStr, listType);
                // Stored in FunctionUtils under this zone index.
                FunctionUtils.getInstance().setMusicList(infos,index,true);
                // Only the zone matching getmLinkIndex is reported. For example, with zones 0 and
                // 1 and a link index of 1, only zone 1's reply reaches the listener, though both
                // lists are stored.
                if(index == FunctionUtils.getInstance().getmLinkIndex()){
                    mDelingServiceInterface.onSuccess(responseObj, GetTypeEnum.PLAYING_LIST);
                }
                // Resets zoneNum because the other zone's getPlayingList call may have changed the
                // shared bean since this request was sent; without it, zone 0's reply could query
                // history with zone 1.
                plb.setZoneNum(index);
                getHistoryMusicList(plb, index);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 获取曲目历史列表
     *
     * @param plb
     * @param index
     */
    public void getHistoryMusicList(PlayListBean plb, final int index) {
        mGetMsgBusiness.getHistoryList(plb, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                HistoryModel historyModel = (HistoryModel) responseObj;
                List<MusicInfo> musicInfos = new ArrayList<>();
                Gson gson = new Gson();
                // Each entry's historyMusic is converted to MusicInfo by a JSON round trip; an
                // empty data list gives an empty result.
                for (int i = 0; i < historyModel.getData().size(); i++) {
                    MusicInfo musicInfo = gson.fromJson(gson.toJson(historyModel.getData().get(i).getHistoryMusic()), MusicInfo.class);
                    musicInfos.add(musicInfo);
                }
                // The first history entry is stored as the zone's music info; with no history,
                // setMusicInfo is not called.
                if(musicInfos.size() > 0){
                    MusicInfo musicInfo = musicInfos.get(0);
                    FunctionUtils.getInstance().setMusicInfo(musicInfo, index, true);
                }
                // Same zone filter as the playing list: the list, even when empty, is reported
                // only for the linked zone.
                if(index == FunctionUtils.getInstance().getmLinkIndex()){
                    mDelingServiceInterface.onSuccess(musicInfos, GetTypeEnum.HISTORY_LIST);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 获取闹钟列表
     */
    public void getAlarmList() {
        AlarmBean ab = new AlarmBean();
        mGetMsgBusiness.getAlarmList(ab, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The alarm, version, pay-list and call-center requests pass the raw response
                // straight through with their own GetTypeEnum.
                mDelingServiceInterface.onSuccess(responseObj, GetTypeEnum.ALARM);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 获取最新版本
     *
     * @param doLoad
     */
    public void getNewVersion(final boolean doLoad) {
        mGetMsgBusiness.getNewVersion(new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                mDelingServiceInterface.onSuccess(responseObj, GetTypeEnum.CHECK_VERSION);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 获取支付列表
     */
    public void getPayList(){
        mGetMsgBusiness.getPayList(new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                mDelingServiceInterface.onSuccess(responseObj, GetTypeEnum.PAY_LIST);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 获取支付码
     * @param model
     */
    public void getPayCode(PayListModel model){
        PayCodeBean bean = new PayCodeBean();
        // Precondition: the model's data list is non-empty. Only its first entry supplies body,
        // orderday, ordermonth and the total fee.
        PayListModel.DataBean dataBean = model.getData().get(0);
        bean.setBody(dataBean.getBody());
        bean.setOrderday(dataBean.getOrderday());
        bean.setOrdermonth(dataBean.getOrdermonth());
        bean.setTotalFee(dataBean.getTotalfee());
        mGetMsgBusiness.getPayCode(bean, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                mDelingServiceInterface.onSuccess(responseObj, GetTypeEnum.PAY_CODE);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 快速登录
     */
    public void getLoginState(){
        // The phone number saved under WISE_CLIENT_SP_TELEPHONE is the login key; an empty value
        // fails at once with an empty error text, and no request is sent.
        String telephone = SharedPreferenceUtil.getInstance(MyApplication.getContext()).getString(Constant.WISE_CLIENT_SP_TELEPHONE);
        if(telephone.isEmpty()){
            mDelingServiceInterface.onFail("");
        }else{
            FastLoginBean bean = new FastLoginBean();
            bean.setPhone(telephone);
            mGetMsgBusiness.getLoginState(bean, new OnRequestListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    mDelingServiceInterface.onSuccess(responseObj, GetTypeEnum.PAY_CODE);
                }

                @Override
                public void onFailure(String errorInfo) {
                    mDelingServiceInterface.onFail(errorInfo);
                }
            });
        }

    }

    /**
     * 查询呼叫中心用户状态
     */
    public void getCallUserState(){
        mGetMsgBusiness.getCallUserState(new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                mDelingServiceInterface.onSuccess(responseObj, GetTypeEnum.CALL_USER);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 获取呼叫中心支付码
     */
    public void getCallPayCode(){
        mGetMsgBusiness.getCallPayCode(new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                mDelingServiceInterface.onSuccess(responseObj, GetTypeEnum.CALL_PAY_CODE);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

    /**
     * 获取呼叫中心支付状态
     */
    public void getCallPayState(String code){
        // The code argument is passed to the business call unchanged, and the result arrives as
        // CALL_PAY_STATE.
        mGetMsgBusiness.getCallPayState(code,new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                mDelingServiceInterface.onSuccess(responseObj, GetTypeEnum.CALL_PAY_STATE);
            }

            @Override
            public void onFailure(String errorInfo) {
                mDelingServiceInterface.onFail(errorInfo);
            }
        });
    }

}
