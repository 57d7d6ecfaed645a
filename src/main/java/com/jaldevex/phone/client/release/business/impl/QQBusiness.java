/*
 * Wraps a set of HTTP music endpoints behind IQQBusiness. Each method builds a JSON payload, posts
 * it through RequestCenter with a DisposeDataListener and the model class the response is parsed
 * into, and then calls the caller's OnRequestListener. Most gateway replies are judged by their
 * payload's ret field: 0 yields onSuccess with an AllDataModel wrapping a list, and any other
 * value forwards the payload message to onFailure. Several song requests send their entries
 * through getMusicListByIds for a second, batch detail request, so the caller sees that second
 * response. getAuthInfo stores the auth result and then starts getListCategory, which may call
 * itself once more to turn a label name into its songlists.
 */
package com.jaldevex.phone.client.release.business.impl;

import com.jaldevex.phone.client.release.api.RequestCenter;
import com.jaldevex.phone.client.release.business.ibusiness.IQQBusiness;
import com.jaldevex.phone.client.release.controler.listener.OnRequestListener;
import com.jaldevex.phone.client.release.model.migu.AllDataModel;
import com.jaldevex.phone.client.release.model.qq.AlbumModel;
import com.jaldevex.phone.client.release.model.qq.AuthInfoBean;
import com.jaldevex.phone.client.release.model.qq.AuthInfoModel;
import com.jaldevex.phone.client.release.model.qq.FreeStationModel;
import com.jaldevex.phone.client.release.model.qq.LikeListModel;
import com.jaldevex.phone.client.release.model.qq.ListCategoryAlbumModel;
import com.jaldevex.phone.client.release.model.qq.ListCategoryModel;
import com.jaldevex.phone.client.release.model.qq.RadioListModel;
import com.jaldevex.phone.client.release.model.qq.RankListModel;
import com.jaldevex.phone.client.release.model.qq.SearchListModel;
import com.jaldevex.phone.client.release.model.qq.SingerListModel;
import com.jaldevex.phone.client.release.model.qq.SingerMusicModel;
import com.jaldevex.phone.client.release.model.qq.SongListModel;
import com.jaldevex.phone.client.release.net.listener.DisposeDataListener;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ音乐相关接口
 */
public class QQBusiness implements IQQBusiness {
    /**
     * 获取QQ鉴权信息，成功后加载“官方歌单”分类下的歌单
     *
     * @param deviceUid         设备唯一标识
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getAuthInfo(String deviceUid, final OnRequestListener<AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean>> onRequestListener) {
        // The auth request carries only the device id, serialized from an AuthInfoBean by
        // JsonUtils, and goes through RequestCenter.postRequest; every other method here uses
        // postRequestPayloadQQ with a JSONObject instead.
        AuthInfoBean authInfoBean = new AuthInfoBean();
        authInfoBean.setDeviceUid(deviceUid);
        String requestParams = JsonUtils.toJson(authInfoBean);
        // AuthInfoModel.class, passed last, is what RequestCenter parses the reply into, which is
        // why onSuccess can cast responseObj to that type.
        RequestCenter.postRequest("https://intel.smarthome.example/service/vas/order/getYunXiaoWeiAuthInfo", requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                AuthInfoModel authInfoModel = (AuthInfoModel) responseObj;
                // Success here is judged by the top-level code against RequestCenter.HTTP_OK, not
                // by a payload ret of 0 as in the gateway calls below.
                if (authInfoModel.getCode() == RequestCenter.HTTP_OK) {
                    // The auth model is handed to FunctionUtils before the category request is
                    // sent. The listener's result therefore comes from the 官方歌单 label lookup
                    // started by mode 1, not from this auth response.
                    FunctionUtils.getInstance().setQQAuthInfo(authInfoModel);
                    getListCategory(1, 0, onRequestListener);
                } else {
                    // A code other than HTTP_OK reports the response message, and the category
                    // chain is not started.
                    onRequestListener.onFailure(authInfoModel.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Transport failures arrive as a plain Object and are passed on as its toString
                // text. Every onFailure in this class that forwards an error does it the same way.
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, AuthInfoModel.class);
    }

    /**
     * 获取热门分类
     *
     * @param cmd               1 查找“官方歌单”分类后加载其歌单；
     *                          2、3 直接获取该分类下的歌单（2 每页3个，3 每页30个）；
     *                          5~8 分别查找说唱、经典、流行、综艺分类后加载其歌单
     * @param categoryId        分类ID，仅在 cmd 为 2 或 3 时使用
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getListCategory(final int cmd, final int categoryId, final OnRequestListener<AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean>> onRequestListener) {
        // cmd is a local mode that is mapped onto the gateway's own cmd field. Modes 1 and 5 to 8
        // send cmd 1, whose reply is parsed as category groups. Mode 2 sends cmd 2, and mode 3 is
        // also sent as cmd 2. For example, mode 3 with categoryId 42 posts cmd 2, categoryId 42,
        // pageSize 30, page 0.
        final JSONObject payload = new JSONObject();
        try {
            // The check cmd >= 5 must come first, because the ternary below only rewrites 3 and
            // would pass 5 to 8 through unchanged.
            if (cmd >= 5)
                payload.put("cmd", 1);
            else
                payload.put("cmd", cmd == 3 ? 2 : cmd);
            // Only the direct songlist modes send a real category id and paging. page is always 0,
            // so these modes fetch just the first page: 3 songlists for mode 2 and 30 for mode 3.
            if (cmd == 2 || cmd == 3) {
                payload.put("categoryId", categoryId);
                payload.put("pageSize", cmd == 2 ? 3 : 30);
                payload.put("page", 0);
            } else
                payload.put("categoryId", 0);
            // The model class chosen in the last argument must match the branch taken in
            // onSuccess. Lookup modes (1 and 5 and above) parse ListCategoryModel, and the rest
            // parse ListCategoryAlbumModel; changing one without the other breaks the casts.
            RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-songlist-category", payload, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    // Mode 1 scans every group's labels for the name 官方歌单 and re-enters this
                    // method in mode 2 with that label's id. It passes the same listener on, so
                    // the caller receives the final songlists rather than the groups.
                    if (cmd == 1) {
                        ListCategoryModel listCategoryModel = (ListCategoryModel) responseObj;
                        if (listCategoryModel.getPayload().getRet() == 0) {
                            // Groups and their labels are walked in response order, so the first
                            // label carrying the name is the one used.
                            for (int i = 0, count = listCategoryModel.getPayload().getGroupInfos().size(); i < count; i++) {
                                ListCategoryModel.PayloadBean.GroupInfosBean groupInfos = listCategoryModel.getPayload().getGroupInfos().get(i);
                                for (int j = 0, group_count = groupInfos.getLabelInfo().size(); j < group_count; j++) {
                                    final ListCategoryModel.PayloadBean.GroupInfosBean.LabelInfoBean labelInfo = groupInfos.getLabelInfo().get(j);
                                    // equals requires an exact text match; a label with extra
                                    // spaces or a different name is not picked.
                                    if (labelInfo.getName().equals("官方歌单")) {
                                        // The return leaves both loops right after the follow-up
                                        // call, so at most one second request is sent even if the
                                        // name appears in several groups.
                                        getListCategory(2, labelInfo.getId(), onRequestListener);
                                        return;
                                    }
                                }
                            }
                        } else {
                            onRequestListener.onFailure(listCategoryModel.getPayload().getMsg());
                        }
                    } else if (cmd >= 5) {
                        // Modes 5, 6 and 7 map to 说唱, 经典 and 流行. Every other value reaching this
                        // branch, which means 8 and above, maps to 综艺.
                        final String name;
                        if (cmd == 5)
                            name = "说唱";
                        else if (cmd == 6)
                            name = "经典";
                        else if (cmd == 7)
                            name = "流行";
                        else
                            name = "综艺";
                        // The lookup mirrors mode 1 but re-enters in mode 3. These named labels
                        // therefore load 30 songlists, while 官方歌单 loads 3.
                        ListCategoryModel listCategoryModel = (ListCategoryModel) responseObj;
                        if (listCategoryModel.getPayload().getRet() == 0) {
                            for (int i = 0, count = listCategoryModel.getPayload().getGroupInfos().size(); i < count; i++) {
                                ListCategoryModel.PayloadBean.GroupInfosBean groupInfos = listCategoryModel.getPayload().getGroupInfos().get(i);
                                for (int j = 0, group_count = groupInfos.getLabelInfo().size(); j < group_count; j++) {
                                    final ListCategoryModel.PayloadBean.GroupInfosBean.LabelInfoBean labelInfo = groupInfos.getLabelInfo().get(j);
                                    // name is compared the same way as in mode 1, so only an exact
                                    // label text starts the follow-up request.
                                    if (labelInfo.getName().equals(name)) {
                                        getListCategory(3, labelInfo.getId(), onRequestListener);
                                        return;
                                    }
                                }
                            }
                        } else {
                            onRequestListener.onFailure(listCategoryModel.getPayload().getMsg());
                        }
                    } else {
                        // Modes 2 and 3 end here, as does any other value below 5 except 1. The
                        // songlist infos are passed on as returned, with no detail request.
                        ListCategoryAlbumModel listCategoryAlbumModel = (ListCategoryAlbumModel) responseObj;
                        if (listCategoryAlbumModel.getPayload().getRet() == 0) {
                            AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean> allDataModel = new AllDataModel<>();
                            allDataModel.setData(listCategoryAlbumModel.getPayload().getSongListInfos());
                            // This is the only path in getListCategory that calls onSuccess. The
                            // lookup modes reach the caller only through the recursive call they
                            // make.
                            onRequestListener.onSuccess(allDataModel);
                        } else {
                            onRequestListener.onFailure(listCategoryAlbumModel.getPayload().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    onRequestListener.onFailure(reasonObj.toString());
                }
            }, cmd == 1 || cmd >= 5 ? ListCategoryModel.class : ListCategoryAlbumModel.class);
        } catch (JSONException e) {
            // The keys are non-null literals and the values are ints, so put is not expected to
            // throw. The try also wraps the post, so if it did throw, the trace would be printed
            // and no request would go out.
            e.printStackTrace();
        }
    }

    /**
     * 获取推荐歌曲 （每日推荐）
     *
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getEveryDayMusic(final OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener) {
        // The daily recommendation request sends an empty payload, as do the free-station,
        // radio-list and top-list requests below.
        final JSONObject payload = new JSONObject();
        // The recommended entries are not handed out directly. A ret of 0 sends them to
        // getMusicListByIds, so the listener receives the batch detail response instead.
        RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/rec-songs", payload, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                SongListModel songListModel = (SongListModel) responseObj;
                if (songListModel.getPayload().getRet() == 0) {
                    // The same listener travels into getMusicListByIds. A failure in the second
                    // request therefore reaches the caller just like a failure in the first.
                    getMusicListByIds(songListModel.getPayload().getSongInfos(), onRequestListener);
                } else {
                    onRequestListener.onFailure(songListModel.getPayload().getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, SongListModel.class);
    }


    /**
     * 获取免费电台
     *
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getFreeStation(final OnRequestListener<AllDataModel<FreeStationModel.PayloadBean.RadioInfosBean>> onRequestListener) {
        // Free stations are returned from the list response as they are, with no detail request.
        final JSONObject payload = new JSONObject();
        RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-radio-list-free", payload, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                FreeStationModel freeStationModel = (FreeStationModel) responseObj;
                // This is the same ret check as elsewhere: 0 wraps getRadioInfos in an
                // AllDataModel, and any other value forwards getMsg to onFailure.
                if (freeStationModel.getPayload().getRet() == 0) {
                    AllDataModel<FreeStationModel.PayloadBean.RadioInfosBean> allDataModel = new AllDataModel<>();
                    allDataModel.setData(freeStationModel.getPayload().getRadioInfos());
                    onRequestListener.onSuccess(allDataModel);
                } else {
                    onRequestListener.onFailure(freeStationModel.getPayload().getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, FreeStationModel.class);
    }

    /**
     * 获取电台列表
     *
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getRadioList(final OnRequestListener<AllDataModel<RadioListModel.PayloadBean.RadioGroupInfosBean>> onRequestListener) {
        // Radio groups are handed to the listener as returned. The songs of one radio are loaded
        // separately by getRadioMusicList using a radio id.
        final JSONObject payload = new JSONObject();
        RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-radio-list", payload, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                RadioListModel radioListModel = (RadioListModel) responseObj;
                if (radioListModel.getPayload().getRet() == 0) {
                    AllDataModel<RadioListModel.PayloadBean.RadioGroupInfosBean> allDataModel = new AllDataModel<>();
                    allDataModel.setData(radioListModel.getPayload().getRadioGroupInfos());
                    onRequestListener.onSuccess(allDataModel);
                } else {
                    onRequestListener.onFailure(radioListModel.getPayload().getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, RadioListModel.class);
    }

    /**
     * 获取电台中的歌曲
     *
     * @param radioId           电台ID
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getRadioMusicList(final int radioId, final OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener) {
        // pageSize is fixed at 20 and no page field is sent, so repeated calls for one radio send
        // identical payloads.
        final JSONObject payload = new JSONObject();
        try {
            payload.put("pageSize", 20);
            payload.put("radioId", radioId);
        } catch (JSONException e) {
            // In this method the try ends before the request. A failed put would still let the
            // request go out, carrying whatever fields were set before it.
            e.printStackTrace();
        }
        // Radio detail entries are resolved by the batch detail call, the same way
        // getEveryDayMusic resolves its entries.
        RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-radio-detail", payload, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                SongListModel songListModel = (SongListModel) responseObj;
                if (songListModel.getPayload().getRet() == 0) {
                    getMusicListByIds(songListModel.getPayload().getSongInfos(), onRequestListener);
                } else {
                    onRequestListener.onFailure(songListModel.getPayload().getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, SongListModel.class);
    }

    /**
     * 获取排行列表
     *
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getRankList(final OnRequestListener<AllDataModel<RankListModel.PayloadBean.GroupListBean>> onRequestListener) {
        // Top-list groups come back as returned. The tracks of one list are fetched by
        // getRankMusicList with its topId.
        final JSONObject payload = new JSONObject();
        RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-toplist", payload, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                RankListModel rankListModel = (RankListModel) responseObj;
                if (rankListModel.getPayload().getRet() == 0) {
                    AllDataModel<RankListModel.PayloadBean.GroupListBean> allDataModel = new AllDataModel<>();
                    allDataModel.setData(rankListModel.getPayload().getGroupList());
                    onRequestListener.onSuccess(allDataModel);
                } else {
                    onRequestListener.onFailure(rankListModel.getPayload().getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, RankListModel.class);
    }

    /**
     * 获取歌手列表
     *
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getSingerList(int area, int type, int genre, final OnRequestListener<AllDataModel<SingerListModel.PayloadBean.SingerListBean>> onRequestListener) {
        // area, type and genre are passed through as given; no range or default is applied here.
        final JSONObject payload = new JSONObject();
        try {
            payload.put("type", type);
            payload.put("area", area);
            payload.put("genre", genre);
        } catch (JSONException e) {
            // As in getRadioMusicList, the request below still runs after this catch, so a put
            // failure does not stop the post.
            e.printStackTrace();
        }
        RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-singer-list", payload, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                SingerListModel singerListModel = (SingerListModel) responseObj;
                if (singerListModel.getPayload().getRet() == 0) {
                    AllDataModel<SingerListModel.PayloadBean.SingerListBean> allDataModel = new AllDataModel<>();
                    allDataModel.setData(singerListModel.getPayload().getSingerList());
                    onRequestListener.onSuccess(allDataModel);
                } else {
                    onRequestListener.onFailure(singerListModel.getPayload().getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                onRequestListener.onFailure(reasonObj.toString());
            }
        }, SingerListModel.class);
    }

    /**
     * 获取全部分类列表
     *
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getListCategoryAll(final OnRequestListener<AllDataModel<ListCategoryModel.PayloadBean.GroupInfosBean>> onRequestListener) {
        // This sends the same cmd 1, categoryId 0 request as the lookup modes of getListCategory,
        // but returns every group instead of searching for one label.
        final JSONObject payload = new JSONObject();
        try {
            payload.put("cmd", 1);
            payload.put("categoryId", 0);
            RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-songlist-category", payload, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    ListCategoryModel listCategoryModel = (ListCategoryModel) responseObj;
                    if (listCategoryModel.getPayload().getRet() == 0) {
                        AllDataModel<ListCategoryModel.PayloadBean.GroupInfosBean> allDataModel = new AllDataModel<>();
                        allDataModel.setData(listCategoryModel.getPayload().getGroupInfos());
                        onRequestListener.onSuccess(allDataModel);
                    } else {
                        onRequestListener.onFailure(listCategoryModel.getPayload().getMsg());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    onRequestListener.onFailure(reasonObj.toString());
                }
            }, ListCategoryModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取具体分类中的歌单列表
     *
     * @param listId            分类ID
     * @param page              加载的页码
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getListCategoryAlbumById(int listId, int page, final OnRequestListener<AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean>> onRequestListener) {
        // This is the request that getListCategory mode 3 sends, but with a caller-chosen page.
        // Callers can page through a category 30 songlists at a time, and page 0 is the page
        // getListCategory fetches.
        final JSONObject payload = new JSONObject();
        try {
            payload.put("cmd", 2);
            payload.put("categoryId", listId);
            payload.put("pageSize", 30);
            payload.put("page", page);
            RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-songlist-category", payload, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    ListCategoryAlbumModel listCategoryAlbumModel = (ListCategoryAlbumModel) responseObj;
                    // The songlist infos are returned without a detail request. Only the songs
                    // inside a songlist go through getMusicListByIds, via getListCategoryMusic.
                    if (listCategoryAlbumModel.getPayload().getRet() == 0) {
                        AllDataModel<ListCategoryAlbumModel.PayloadBean.SongListInfosBean> allDataModel = new AllDataModel<>();
                        allDataModel.setData(listCategoryAlbumModel.getPayload().getSongListInfos());
                        onRequestListener.onSuccess(allDataModel);
                    } else {
                        onRequestListener.onFailure(listCategoryAlbumModel.getPayload().getMsg());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    onRequestListener.onFailure(reasonObj.toString());
                }
            }, ListCategoryAlbumModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取歌单中的歌曲
     *
     * @param listId            歌单ID
     * @param page              加载的页码
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getListCategoryMusic(long listId, int page, final OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener) {
        // listId is a long here, while category ids elsewhere are ints. Pages hold 30 entries, and
        // page is sent as given.
        final JSONObject payload = new JSONObject();
        try {
            payload.put("songListId", listId);
            payload.put("pageSize", 30);
            payload.put("page", page);
            // The detail endpoint's entries are parsed as SongListModel, the same model the batch
            // detail call returns, so the two share SongInfosBean.
            RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-songlist-detail", payload, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    SongListModel songListModel = (SongListModel) responseObj;
                    if (songListModel.getPayload().getRet() == 0) {
                        // Songlist entries are resolved to full details in a second request. An
                        // empty page answers an empty list, as getMusicListByIds returns early.
                        getMusicListByIds(songListModel.getPayload().getSongInfos(), onRequestListener);
                    } else {
                        onRequestListener.onFailure(songListModel.getPayload().getMsg());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    onRequestListener.onFailure(reasonObj.toString());
                }
            }, SongListModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过歌曲ID列表获取歌曲详情
     *
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getMusicListByIds(final List<SongListModel.PayloadBean.SongInfosBean> songInfosBeans, final OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener) {
        // The method joins the songMId of each entry into one comma-separated string and posts it
        // in a single batch request. It is the shared second step for the daily, radio,
        // free-station, songlist, search and rank song lookups.
        final JSONObject payload = new JSONObject();
        // Each loop pass appends at least a comma. songIds therefore stays empty only when the
        // list has no entries, which is what the early-return check relies on.
        String songIds = "";
        for (int i = 0, count = songInfosBeans.size(); i < count; i++) {
            final SongListModel.PayloadBean.SongInfosBean songInfosBean = songInfosBeans.get(i);
            songIds += "," + songInfosBean.getSongMId();
        }
        // An empty input list makes no request, and the listener gets an empty list at once.
        if (songIds.isEmpty()) {
            AllDataModel<SongListModel.PayloadBean.SongInfosBean> none = new AllDataModel<>();
            none.setData(songInfosBeans);
            onRequestListener.onSuccess(none);
            return;
        }
        // The loop puts a comma before every id, and substring(1) drops the first one. For
        // example, mids a and b give ",a,b", which becomes "a,b".
        songIds = songIds.substring(1);
        try {
            // The joined mids go in songMids, and songIds is sent as an empty string alongside
            // them.
            payload.put("songMids", songIds);
            payload.put("songIds", "");
            RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-song-detail-batch", payload, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    // The batch reply passes through the same ret check: 0 yields the detail list,
                    // and any other value yields the payload message.
                    SongListModel songListModel = (SongListModel) responseObj;
                    if (songListModel.getPayload().getRet() == 0) {
                        AllDataModel<SongListModel.PayloadBean.SongInfosBean> allDataModel = new AllDataModel<>();
                        // The caller receives the detail response's own list, so its order and
                        // length come from the reply, not from the input list.
                        allDataModel.setData(songListModel.getPayload().getSongInfos());
                        onRequestListener.onSuccess(allDataModel);
                    } else {
                        onRequestListener.onFailure(songListModel.getPayload().getMsg());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    onRequestListener.onFailure(reasonObj.toString());
                }
            }, SongListModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取免费电台中的歌曲
     *
     * @param radioId           电台ID
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getFreeStationMusic(long radioId, final OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener) {
        // radioId is a long here, unlike the int radio id in getRadioMusicList, and no paging
        // fields are sent.
        final JSONObject payload = new JSONObject();
        try {
            payload.put("radioId", radioId);
            RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-radio-songs-free", payload, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    SongListModel songListModel = (SongListModel) responseObj;
                    if (songListModel.getPayload().getRet() == 0) {
                        // Free radio songs are resolved through the batch detail request, so an
                        // empty radio answers an empty list.
                        getMusicListByIds(songListModel.getPayload().getSongInfos(), onRequestListener);
                    } else {
                        onRequestListener.onFailure(songListModel.getPayload().getMsg());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    onRequestListener.onFailure(reasonObj.toString());
                }
            }, SongListModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索歌曲
     *
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void searchMusic(String text, int page, final OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener) {
        // type 0 and pageSize 30 are fixed; only keyword and page come from the caller. The
        // keyword is sent exactly as given, with no trimming.
        final JSONObject payload = new JSONObject();
        try {
            payload.put("page", page);
            payload.put("type", 0);
            payload.put("pageSize", 30);
            payload.put("keyword", text);
            RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/search-custom", payload, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    SearchListModel searchListModel = (SearchListModel) responseObj;
                    if (searchListModel.getPayload().getRet() == 0) {
                        // Only the songMId of each hit is copied into a new, otherwise empty
                        // SongInfosBean. That is the only field getMusicListByIds reads, and the
                        // detail reply supplies the rest.
                        List<SongListModel.PayloadBean.SongInfosBean> songInfosBeans = new ArrayList<>();
                        for (int i = 0, count = searchListModel.getPayload().getList().size(); i < count; i++) {
                            SearchListModel.PayloadBean.ListBean listBean = searchListModel.getPayload().getList().get(i);
                            SongListModel.PayloadBean.SongInfosBean songInfosBean = new SongListModel.PayloadBean.SongInfosBean();
                            songInfosBean.setSongMId(listBean.getSongMId());
                            songInfosBeans.add(songInfosBean);
                        }
                        // A search with no hits (or the page after the last) leaves the list
                        // empty, so getMusicListByIds answers an empty list.
                        getMusicListByIds(songInfosBeans, onRequestListener);
                    } else {
                        onRequestListener.onFailure(searchListModel.getPayload().getMsg());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    onRequestListener.onFailure(reasonObj.toString());
                }
            }, SearchListModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取专辑中的歌曲
     *
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void searchAlbumMusic(long albumId, final OnRequestListener<AllDataModel<AlbumModel.PayloadBean>> onRequestListener) {
        // albumMid is sent empty alongside albumId. page 0 and pageSize 30 are fixed, so every
        // call for one album sends the same payload.
        final JSONObject payload = new JSONObject();
        try {
            payload.put("albumId", albumId);
            payload.put("albumMid", "");
            payload.put("page", 0);
            payload.put("pageSize", 30);
            RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-album-detail", payload, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    AlbumModel albumModel = (AlbumModel) responseObj;
                    if (albumModel.getPayload().getRet() == 0) {
                        // The whole album payload, not a list of songs, becomes the single element
                        // of the data list, so callers read element 0 for the album and its
                        // tracks.
                        AllDataModel<AlbumModel.PayloadBean> allDataModel = new AllDataModel<>();
                        List<AlbumModel.PayloadBean> payloadBeanList = new ArrayList<>();
                        payloadBeanList.add(albumModel.getPayload());
                        allDataModel.setData(payloadBeanList);
                        onRequestListener.onSuccess(allDataModel);
                    } else {
                        onRequestListener.onFailure(albumModel.getPayload().getMsg());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    onRequestListener.onFailure(reasonObj.toString());
                }
            }, AlbumModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取排行榜中的歌曲
     *
     * @param topId             排行榜ID
     * @param pageIndex         加载的页码
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getRankMusicList(int topId, int pageIndex, final OnRequestListener<AllDataModel<SongListModel.PayloadBean.SongInfosBean>> onRequestListener) {
        // Rank entries are requested 20 per page at pageIndex. Their mids are then resolved
        // through getMusicListByIds like the other song lists.
        final JSONObject payload = new JSONObject();
        try {
            payload.put("topId", topId);
            payload.put("page", pageIndex);
            payload.put("pageSize", 20);
            RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-toplist-detail", payload, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    SongListModel songListModel = (SongListModel) responseObj;
                    if (songListModel.getPayload().getRet() == 0) {
                        getMusicListByIds(songListModel.getPayload().getSongInfos(), onRequestListener);
                    } else {
                        onRequestListener.onFailure(songListModel.getPayload().getMsg());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    onRequestListener.onFailure(reasonObj.toString());
                }
            }, SongListModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加或取消收藏歌曲
     *
     * @param musicId           歌曲ID
     * @param state             歌曲状态 添加或者取消收藏
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void addOrDeleteMusic(String musicId, boolean state, final OnRequestListener onRequestListener) {
        // The method builds a semantic dialog request with domain music and one songid slot whose
        // value holds musicId as both text and originalText.
        try {
            JSONObject params = new JSONObject();
            JSONObject header = new JSONObject();
            JSONObject qua = new JSONObject();
            header.put("qua", qua);
            params.put("header", header);
            JSONObject payload = new JSONObject();
            JSONObject semanticMeta = new JSONObject();
            JSONObject semantic = new JSONObject();
            semantic.put("domain", "music");
            // state chooses the intent: true sends add_favorite, and false sends delete_favorite.
            semantic.put("intent", state ? "add_favorite" : "delete_favorite");
            JSONArray slots = new JSONArray();
            JSONObject slot = new JSONObject();
            slot.put("name", "songid");
            slot.put("type", "sys.music.songid");
            slot.put("slotStruct", 1);
            JSONArray values = new JSONArray();
            JSONObject value = new JSONObject();
            value.put("text", musicId);
            value.put("originalText", musicId);
            values.put(value);
            slot.put("values", values);
            slots.put(slot);
            semantic.put("slots", slots);
            semanticMeta.put("semantic", semantic);
            payload.put("semanticMeta", semanticMeta);
            params.put("payload", payload);
            RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/ai/dialog2", payload, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {

                }

                @Override
                public void onFailure(Object reasonObj) {
                    onRequestListener.onFailure(reasonObj.toString());
                }
            }, SongListModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取歌手的歌曲列表
     *
     * @param singerId          歌手ID
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getSingerMusicList(final int singerId, final OnRequestListener<AllDataModel<SingerMusicModel.PayloadBean>> onRequestListener) {
        // The request always asks for pageIndex 0, 20 entries and order 1. Its key is pageIndex,
        // while most other paged requests here use page.
        final JSONObject payload = new JSONObject();
        try {
            payload.put("pageIndex", 0);
            payload.put("singerId", singerId);
            payload.put("pageSize", 20);
            payload.put("order", 1);
            RequestCenter.postRequestPayloadQQ("https://gw.tvs.qq.com/music/api/v1/get-singer-detail", payload, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    SingerMusicModel singerMusicModel = (SingerMusicModel) responseObj;
                    if (singerMusicModel.getPayload().getRet() == 0) {
                        // As in searchAlbumMusic, the whole singer payload is wrapped as the only
                        // element of the data list, with no detail request.
                        AllDataModel<SingerMusicModel.PayloadBean> allDataModel = new AllDataModel<>();
                        List<SingerMusicModel.PayloadBean> payloadBeanList = new ArrayList<>();
                        payloadBeanList.add(singerMusicModel.getPayload());
                        allDataModel.setData(payloadBeanList);
                        onRequestListener.onSuccess(allDataModel);
                    } else {
                        onRequestListener.onFailure(singerMusicModel.getPayload().getMsg());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    onRequestListener.onFailure(reasonObj.toString());
                }
            }, SingerMusicModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取歌单列表
     *
     * @param index             0为创建的列表，其他为收藏的列表
     * @param onRequestListener 接口回调统一处理类
     */
    @Override
    public void getLikeSheetList(final int index, final OnRequestListener<AllDataModel<LikeListModel.PayloadBean.SongListInfosBean>> onRequestListener) {
        // index 0 selects the first endpoint with an empty payload. Any other value selects the
        // second endpoint and adds cmd 3.
        final JSONObject payload = new JSONObject();
        try {
            // Only a non-zero index puts a field, so for index 0 nothing inside the try can throw
            // before the post.
            if (index != 0)
                payload.put("cmd", 3);
            RequestCenter.postRequestPayloadQQ(index == 0 ? "https://gw.tvs.qq.com/music/api/v1/get-songlist-self" : "https://gw.tvs.qq.com/music/api/v1/get-songlist-fav", payload, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    // Besides the ret check, this reply is guarded against a missing list, so
                    // callers never receive a null data list on success.
                    LikeListModel likeListModel = (LikeListModel) responseObj;
                    if (likeListModel.getPayload().getRet() == 0) {
                        // A success response without a list answers an empty list.
                        if (likeListModel.getPayload().getSongListInfos() == null) {
                            AllDataModel<LikeListModel.PayloadBean.SongListInfosBean> none = new AllDataModel<>();
                            none.setData(new ArrayList<LikeListModel.PayloadBean.SongListInfosBean>());
                            onRequestListener.onSuccess(none);
                            return;
                        }
                        // When the list is present, it is passed through as returned.
                        AllDataModel<LikeListModel.PayloadBean.SongListInfosBean> allDataModel = new AllDataModel<>();
                        allDataModel.setData(likeListModel.getPayload().getSongListInfos());
                        onRequestListener.onSuccess(allDataModel);
                    } else {
                        onRequestListener.onFailure(likeListModel.getPayload().getMsg());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    onRequestListener.onFailure(reasonObj.toString());
                }
            }, LikeListModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
