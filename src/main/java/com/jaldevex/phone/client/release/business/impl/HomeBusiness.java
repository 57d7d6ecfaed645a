/*
 * Sends each home-management request as a JSON POST to one fixed base address plus an endpoint
 * name, and hands the parsed reply to the caller's OnRequestListener. Every public method chooses
 * an endpoint and a reply class, then goes through the shared post helper. That helper serialises
 * the bean with JsonUtils and maps RequestCenter's DisposeDataListener callbacks onto the
 * listener. Creating a home and querying the home list also update the FunctionUtils cache before
 * the caller hears of success. The list query also posts a sticky HomeManagerEvent.
 */
package com.jaldevex.phone.client.release.business.impl;

import com.jaldevex.phone.client.release.api.RequestCenter;
import com.jaldevex.phone.client.release.business.ibusiness.IHomeBusiness;
import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.events.HomeManagerEvent;
import com.jaldevex.phone.client.release.model.home.AddUserBean;
import com.jaldevex.phone.client.release.model.home.CreateHomeBean;
import com.jaldevex.phone.client.release.model.home.CreateHomeModel;
import com.jaldevex.phone.client.release.model.home.HomeListModel;
import com.jaldevex.phone.client.release.model.home.JoinHomeBean;
import com.jaldevex.phone.client.release.model.home.QueryHomeListBean;
import com.jaldevex.phone.client.release.model.home.QueryUserBean;
import com.jaldevex.phone.client.release.model.home.UpdateHomeBean;
import com.jaldevex.phone.client.release.model.home.UserListModel;
import com.jaldevex.phone.client.release.net.ComBaseResponse;
import com.jaldevex.phone.client.release.net.listener.DisposeDataListener;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Home (family) management on the app server's homeControl paths. A reply whose code is not 200
 * already arrives as a failure (CommonOkHttpClient).
 */
public class HomeBusiness implements IHomeBusiness {

    /**
     * Prefix of every request; each method appends its endpoint name, so joinHome goes to this
     * prefix followed by joinHome.
     */
    private static final String HOME_CONTROL = "https://home-audio.example/api/mobile/homeControl/";

    @Override
    public void joinHome(JoinHomeBean homeBean, OnRequestListener onRequestListener) {
        // Only success or failure matters here, so the reply is parsed as a plain ComBaseResponse
        // and forwarded unchanged.
        post("joinHome", homeBean, ComBaseResponse.class, onRequestListener);
    }

    @Override
    public void createHome(CreateHomeBean createRoomBean, OnRequestListener onRequestListener) {
        // The wrapper may cast the reply to CreateHomeModel because post is given that class to
        // parse it with; failures pass straight through to the caller.
        post("createHome", createRoomBean, CreateHomeModel.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object bean) {
                // the new home joins the cached list before the screens are told
                FunctionUtils.getInstance().addHomeItem((CreateHomeModel) bean);
                onRequestListener.onSuccess(bean);
            }

            @Override
            public void onFailure(String errorMsg) {
                onRequestListener.onFailure(errorMsg);
            }
        });
    }

    @Override
    public void updateHomeName(UpdateHomeBean updateHomeBean, OnRequestListener onRequestListener) {
        post("modifyHomeInfo", updateHomeBean, ComBaseResponse.class, onRequestListener);
    }

    @Override
    public void deleteHome(QueryUserBean deleteHomeBean, OnRequestListener onRequestListener) {
        post("deleteHome", deleteHomeBean, ComBaseResponse.class, onRequestListener);
    }

    @Override
    public void queryHomeList(QueryHomeListBean queryHomeListBean, OnRequestListener onRequestListener) {
        // setHomeList runs before the event is posted and before the caller's listener, so both
        // see the cache already updated from this reply.
        post("queryHomeListByAccount", queryHomeListBean, HomeListModel.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object bean) {
                FunctionUtils.getInstance().setHomeList((HomeListModel) bean);
                // sticky, so the home manager screen refreshes even when it opens later
                EventBus.getDefault().postSticky(new HomeManagerEvent());
                onRequestListener.onSuccess(bean);
            }

            @Override
            public void onFailure(String errorMsg) {
                onRequestListener.onFailure(errorMsg);
            }
        });
    }

    @Override
    public void queryHomeUser(QueryUserBean queryUserBean, OnRequestListener onRequestListener) {
        // Members are looked up with the same QueryUserBean type that deleteHome and quitHome
        // send, and the reply is parsed as a UserListModel.
        post("queryMembersByHomeId", queryUserBean, UserListModel.class, onRequestListener);
    }

    @Override
    public void addUser(AddUserBean addUserBean, OnRequestListener onRequestListener) {
        post("addHomeMember", addUserBean, ComBaseResponse.class, onRequestListener);
    }

    @Override
    public void quitHome(QueryUserBean queryUserBean, OnRequestListener onRequestListener) {
        post("exitHome", queryUserBean, ComBaseResponse.class, onRequestListener);
    }

    /**
     * Shared path for every request: the bean becomes the JSON body, clazz tells RequestCenter
     * which type to parse the reply into, and the parsed object reaches the listener as it
     * arrives.
     */
    private void post(String path, Object bean, Class<?> clazz, OnRequestListener onRequestListener) {
        RequestCenter.postRequest(HOME_CONTROL + path, JsonUtils.toJson(bean), new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                onRequestListener.onSuccess(responseObj);
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The failure reason comes as an Object, so toString turns it into the message
                // string OnRequestListener expects.
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, clazz);
    }
}
