/*
 * Turns home-management actions (listing, creating, renaming, deleting, joining and leaving homes,
 * and listing or adding members) into request beans and hands them to HomeBusiness with an
 * anonymous OnRequestListener. Each success is either forwarded to the DeLingServiceInterface
 * tagged with a GetTypeEnum, so one callback can tell the replies apart, or announced as an
 * UpdateEvent on the default EventBus. Every failure goes to onFail with the error string
 * unchanged. All methods share the single interface and business object set up at construction.
 */
package com.jaldevex.phone.client.release.controler.impl;

import com.jaldevex.phone.client.release.business.impl.HomeBusiness;
import com.jaldevex.phone.client.release.controler.listener.DeLingServiceInterface;
import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.enums.UpdateTypeEnum;
import com.jaldevex.phone.client.release.model.home.AddUserBean;
import com.jaldevex.phone.client.release.model.home.CreateHomeBean;
import com.jaldevex.phone.client.release.model.home.JoinHomeBean;
import com.jaldevex.phone.client.release.model.home.QueryHomeListBean;
import com.jaldevex.phone.client.release.model.home.QueryUserBean;
import com.jaldevex.phone.client.release.model.home.UpdateHomeBean;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter {
    /**
     * Single receiver for every result; the tag passed with each success is the only way it can
     * tell which request answered.
     */
    private DeLingServiceInterface mDelingServiceInterface;
    private HomeBusiness mHomeBusiness = new HomeBusiness();

    public HomePresenter(DeLingServiceInterface deLingServiceInterface) {
        mDelingServiceInterface = deLingServiceInterface;

    }

    /**
     * The request bean is sent with no fields set, so the query scope is left to HomeBusiness;
     * replies are tagged HOME_LIST.
     */
    public void queryHomesByUserId() {
        QueryHomeListBean queryHomeListBean = new QueryHomeListBean();
        mHomeBusiness.queryHomeList(queryHomeListBean, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                mDelingServiceInterface.onSuccess(responseObj, GetTypeEnum.HOME_LIST);
            }

            @Override
            public void onFailure(String error) {
                mDelingServiceInterface.onFail(error);
            }
        });
    }

    /**
     * On success this does two things: it posts a HOME_NAME update event first, then delivers the
     * response tagged HOME_LIST.
     */
    public void createHome(String homeName) {
        CreateHomeBean createHomeBean = new CreateHomeBean();
        createHomeBean.setHomeName(homeName);
        mHomeBusiness.createHome(createHomeBean, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.HOME_NAME));
                mDelingServiceInterface.onSuccess(responseObj, GetTypeEnum.HOME_LIST);
            }

            @Override
            public void onFailure(String error) {
                mDelingServiceInterface.onFail(error);
            }
        });
    }

    /**
     * Reuses QueryUserBean with only the home id set; members come back tagged USER_LIST.
     */
    public void queryHomesByHomeId(String homeId) {
        QueryUserBean queryUserBean = new QueryUserBean();
        queryUserBean.setHomeId(homeId);
        mHomeBusiness.queryHomeUser(queryUserBean, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                mDelingServiceInterface.onSuccess(responseObj, GetTypeEnum.USER_LIST);
            }

            @Override
            public void onFailure(String error) {
                mDelingServiceInterface.onFail(error);
            }
        });
    }

    /**
     * A successful rename reaches listeners only through the HOME_NAME event; the interface's
     * onSuccess is not called, though failures still reach onFail.
     */
    public void updateHomeName(String name, final String homeId) {
        final UpdateHomeBean updateHomeBean = new UpdateHomeBean();
        updateHomeBean.setHomeId(homeId);
        updateHomeBean.setHomeName(name);
        mHomeBusiness.updateHomeName(updateHomeBean, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.HOME_NAME));
            }

            @Override
            public void onFailure(String error) {
                mDelingServiceInterface.onFail(error);
            }
        });
    }

    /**
     * homeId is final because the callback reads it. After a successful add, the member list is
     * fetched again through queryHomesByHomeId, so the caller gets the refreshed USER_LIST rather
     * than the add response.
     */
    public void addUser(final String homeId, String userId) {
        final AddUserBean addUserBean = new AddUserBean();
        addUserBean.setHomeId(homeId);
        addUserBean.setUserId(userId);
        mHomeBusiness.addUser(addUserBean, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                queryHomesByHomeId(homeId);
            }

            @Override
            public void onFailure(String error) {
                mDelingServiceInterface.onFail(error);
            }
        });
    }

    /**
     * The caller picks the success tag, so one quit call can be routed to whichever screen logic
     * asked for it.
     */
    public void quitHome(String homeId, String userId, final GetTypeEnum typeEnum) {
        QueryUserBean queryUserBean = new QueryUserBean();
        queryUserBean.setHomeId(homeId);
        queryUserBean.setUserId(userId);
        mHomeBusiness.quitHome(queryUserBean, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                mDelingServiceInterface.onSuccess(responseObj, typeEnum);
            }

            @Override
            public void onFailure(String error) {
                mDelingServiceInterface.onFail(error);
            }
        });
    }

    /**
     * A successful delete is reported with the QUIT_HOME tag, the same one a caller may pass to
     * quitHome.
     */
    public void deleteHome(String homeId) {
        QueryUserBean queryUserBean = new QueryUserBean();
        queryUserBean.setHomeId(homeId);
        mHomeBusiness.deleteHome(queryUserBean, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                mDelingServiceInterface.onSuccess(responseObj, GetTypeEnum.QUIT_HOME);
            }

            @Override
            public void onFailure(String error) {
                mDelingServiceInterface.onFail(error);
            }
        });
    }

    /**
     * Only homeData[0] is read; an empty array throws ArrayIndexOutOfBoundsException before any
     * request is sent.
     */
    public void joinHome(String[] homeData) {
        JoinHomeBean joinHomeBean = new JoinHomeBean();
        joinHomeBean.setHomeId(homeData[0]);
        mHomeBusiness.joinHome(joinHomeBean, new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // A successful join is announced only as a HOME update event; onSuccess is not
                // called.
                EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.HOME));

            }

            @Override
            public void onFailure(String error) {
                mDelingServiceInterface.onFail(error);
            }
        });
    }
}
