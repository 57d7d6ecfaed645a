package com.jaldevex.phone.client.release.business.ibusiness;

import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.model.home.AddUserBean;
import com.jaldevex.phone.client.release.model.home.CreateHomeBean;
import com.jaldevex.phone.client.release.model.home.JoinHomeBean;
import com.jaldevex.phone.client.release.model.home.QueryHomeListBean;
import com.jaldevex.phone.client.release.model.home.QueryUserBean;
import com.jaldevex.phone.client.release.model.home.UpdateHomeBean;

/**
 * des:家庭或房间相关的接口
 */

public interface IHomeBusiness {

    /**
     * 让指定用户加入房间
     *
     * @param homeBean
     * @param onRequestListener
     */
    void joinHome(JoinHomeBean homeBean, OnRequestListener onRequestListener);

    /**
     * 创建家庭或者房间
     *
     * @param createRoomBean
     * @param onRequestListener
     */
    void createHome(CreateHomeBean createRoomBean, OnRequestListener onRequestListener);

    /**
     * 更改家庭名或房间名
     *
     * @param updateHomeBean
     * @param onRequestListener
     */
    void updateHomeName(UpdateHomeBean updateHomeBean, OnRequestListener onRequestListener);

    /**
     * 删除一个家庭或房间
     *
     * @param deleteHomeBean
     * @param onRequestListener
     */
    void deleteHome(QueryUserBean deleteHomeBean, OnRequestListener onRequestListener);

    /**
     * 拉取所有角色属于userId的家庭列表信息
     *
     * @param queryHomeListBean
     * @param onRequestListener
     */
    void queryHomeList(QueryHomeListBean queryHomeListBean, OnRequestListener onRequestListener);

    /**
     * 查询家庭用户
     *
     * @param onRequestListener
     */
    void queryHomeUser(QueryUserBean queryUserBean, OnRequestListener onRequestListener);

    /**
     * 添加用户
     *
     * @param addUserBean
     * @param onRequestListener
     */
    void addUser(AddUserBean addUserBean, OnRequestListener onRequestListener);

    /**
     * 退出家庭或者房间
     *
     * @param queryUserBean
     * @param onRequestListener
     */
    void quitHome(QueryUserBean queryUserBean, OnRequestListener onRequestListener);

}
