/*
 * Static request facade over remote HTTP endpoints. Each public method gathers its arguments into
 * a string-to-string map, picks a fixed endpoint URL, and hands both to PostRequestHelper or
 * GetRequestHelper, usually with a bean class so the helper can parse the response for the typed
 * ResultCallback. List arguments become one form field, either a Gson JSON array or a comma-joined
 * string, and optional fields are left out of the map. No method returns a value, so results reach
 * the caller only through the callback. The only shared state written directly here is the
 * MiguCzlySDK instance in getQnxLoginQrCodeUserinfo, while queryForSDK adds a time-based
 * signature.
 */
package com.rich.czlylibary.sdk;

import android.text.TextUtils;

import com.rich.czlylibary.util.JsonUtils2;
import com.rich.czlylibary.util.Preconditions;
import com.rich.czlylibary.util.SignUtils;
import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.BatchMusicinfoResult;
import com.rich.czlylibary.bean.CommonUILoginVerifyInfo;
import com.rich.czlylibary.bean.CommonUILogoutVerifyInfo;
import com.rich.czlylibary.bean.CustomSheet;
import com.rich.czlylibary.bean.DownloadAuthInfo;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.MusicSheetCollectOrCancelInfoResult;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.QnxCheckQrCodeLoginStatus;
import com.rich.czlylibary.bean.QnxCustomSheetMusicResult;
import com.rich.czlylibary.bean.QnxCutstomSheetResult;
import com.rich.czlylibary.bean.QnxLoginQrCode;
import com.rich.czlylibary.bean.QnxQrCodeUserInfo;
import com.rich.czlylibary.bean.QueryForSDKResult;
import com.rich.czlylibary.bean.QueryMusicSheetInfo;
import com.rich.czlylibary.bean.QuerySheetMusicInfo;
import com.rich.czlylibary.bean.RecommendAlikeMusicInfo;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.bean.SDMGatewayRspInfo;
import com.rich.czlylibary.bean.SearchAlbumsNewResult;
import com.rich.czlylibary.bean.SearchRangeNewReq;
import com.rich.czlylibary.bean.SearchSingerNewResult;
import com.rich.czlylibary.bean.SearchSongsForVoiceBox;
import com.rich.czlylibary.bean.SheetList;
import com.rich.czlylibary.manager.PostRequestHelper;
import com.rich.czlylibary.manager.GetRequestHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class HttpClientManager {
    /**
     * Private so the class is used only through its static methods and never instantiated.
     */
    private HttpClientManager() {
    }

    /**
     * Adds songs to a collection; resultCallback is checked for null, but musicIds is passed
     * straight to Gson here.
     */
    public static void addMusicCollection(List<String> musicIds, String sheetId, ResultCallback<Result> resultCallback) {
        Preconditions.checkNotNull(resultCallback, "resultCallback");

        String url = "https://open.migu.cn:98/sportMusic/2.0/rest/collection/add";

        HashMap<String, String> params = new HashMap<>(2);
        // Gson turns the whole list into JSON array text in one form field, so the ids "1" and "2"
        // are sent as ["1","2"] rather than as repeated keys.
        params.put("musicIds", JsonUtils2.getGson().toJson(musicIds));
        // A null or empty sheetId leaves the key out of the map altogether instead of sending an
        // empty value.
        if (!Preconditions.isEmpty(sheetId)) {
            params.put("sheetId", sheetId);
        }

        PostRequestHelper.post(url, Result.class, params, resultCallback);
    }

    /**
     * Same JSON-array encoding as addMusicCollection, but on the 1.0 sheet-collection path, with
     * no optional field and both arguments null-checked.
     */
    public static void addMusicSongListCollection(List<String> musicSheetIds, ResultCallback<MusicSheetCollectOrCancelInfoResult> resultCallback) {
        Preconditions.checkNotNull(musicSheetIds, "musicSheetIds");
        Preconditions.checkNotNull(resultCallback, "resultCallback");

        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/music/sheet/collection/add";

        HashMap<String, String> params = new HashMap<>(1);
        params.put("musicSheetIds", JsonUtils2.getGson().toJson(musicSheetIds));

        PostRequestHelper.post(url, MusicSheetCollectOrCancelInfoResult.class, params, resultCallback);
    }

    /**
     * Fetches several songs in one call; unlike the collection methods, the ids travel as a plain
     * comma-separated string, not JSON.
     */
    public static void batchFindMusicInfoByid(List<String> musicIdList, String picSize, ResultCallback<BatchMusicinfoResult> resultCallback) {
        Preconditions.checkNotNull(musicIdList, "musicIds");
        Preconditions.checkNotNull(resultCallback, "resultCallback");

        String url = "https://open.migu.cn:98/sportMusic/2.0/rest/music/get/batch";

        HashMap<String, String> params = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        // Each id is appended with a comma after it, so a trailing comma always remains until the
        // substring step below removes it.
        for (String musicId : musicIdList) {
            builder.append(musicId);
            builder.append(",");
        }
        // Drops the trailing comma, e.g. ["a","b"] gives "a,b". An empty list leaves the builder
        // empty and gives an empty string.
        String musicIds = builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
        // TextUtils.isEmpty covers both null and "", so picSize is sent only when it has content.
        if (!TextUtils.isEmpty(picSize)) {
            params.put("picSize", picSize);
        }
        params.put("musicIds", musicIds);

        PostRequestHelper.post(url, BatchMusicinfoResult.class, params, resultCallback);
    }

    /**
     * Mirrors addMusicCollection on the del path, with the same JSON encoding of musicIds and the
     * same optional sheetId rule.
     */
    public static void cancelMusicCollection(List<String> musicIds, String sheetId, ResultCallback<Result> resultCallback) {
        Preconditions.checkNotNull(musicIds, "musicIds");
        Preconditions.checkNotNull(resultCallback, "resultCallback");

        String url = "https://open.migu.cn:98/sportMusic/2.0/rest/collection/del";

        HashMap<String, String> params = new HashMap<>(2);
        params.put("musicIds", JsonUtils2.getGson().toJson(musicIds));
        if (!Preconditions.isEmpty(sheetId)) {
            params.put("sheetId", sheetId);
        }

        PostRequestHelper.post(url, Result.class, params, resultCallback);
    }

    /**
     * Mirrors addMusicSongListCollection on the del path, sending the sheet ids as one JSON array
     * field.
     */
    public static void cancelMusicSongListCollection(List<String> musicSheetIds, ResultCallback<MusicSheetCollectOrCancelInfoResult> resultCallback) {
        Preconditions.checkNotNull(musicSheetIds, "musicSheetIds");
        Preconditions.checkNotNull(resultCallback, "resultCallback");

        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/music/sheet/collection/del";

        HashMap<String, String> params = new HashMap<>(1);
        params.put("musicSheetIds", JsonUtils2.getGson().toJson(musicSheetIds));

        PostRequestHelper.post(url, MusicSheetCollectOrCancelInfoResult.class, params, resultCallback);
    }

    /**
     * Checks the tag for null and then only forwards it to PostRequestHelper.cancelByTag; no
     * request state is held in this class.
     */
    public static void cancelTag(String tag) {
        Preconditions.checkNotNull(tag, "tag");
        PostRequestHelper.cancelByTag(tag);
    }

    /**
     * No argument checks here: callBackUrl goes into the map as given, even when null.
     */
    public static void commonUILoginVerify(String callBackUrl, ResultCallback<CommonUILoginVerifyInfo> resultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/rest/common/login.do";

        HashMap<String, String> params = new HashMap<>(1);
        params.put("callBackUrl", callBackUrl);
        PostRequestHelper.post(url, CommonUILoginVerifyInfo.class, params, resultCallback);
    }

    /**
     * Same shape as commonUILoginVerify, on the logout endpoint.
     */
    public static void commonUILogoutVerify(String callBackUrl, ResultCallback<CommonUILogoutVerifyInfo> resultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/rest/common/logout.do";

        HashMap<String, String> params = new HashMap<>(1);
        params.put("callBackUrl", callBackUrl);
        PostRequestHelper.post(url, CommonUILogoutVerifyInfo.class, params, resultCallback);
    }

    public static void createCustomMusicSheet(List<String> musicIds, String sheetName, ResultCallback<CustomSheet> resultCallback) {
        Preconditions.checkNotNull(resultCallback, "resultCallback");
        Preconditions.checkNotNull(sheetName, "sheetName");

        String url = "https://open.migu.cn:98/sportMusic/2.0/rest/collection/sheet/create";
        HashMap<String, String> params = new HashMap<>(12);
        // musicIds is sent only when non-null and non-empty, so passing null or an empty list
        // creates the sheet with just sheetName.
        if (musicIds != null && musicIds.size() > 0) {
            params.put("musicIds", JsonUtils2.getGson().toJson(musicIds));
        }
        params.put("sheetName", sheetName);

        PostRequestHelper.post(url, CustomSheet.class, params, resultCallback);
    }

    /**
     * Deletes one custom sheet identified only by sheetId.
     */
    public static void deleteCustomSongListCollection(String sheetId, ResultCallback<Result> resultCallback) {
        Preconditions.checkNotNull(sheetId, "sheetId");
        Preconditions.checkNotNull(resultCallback, "resultCallback");

        String url = "https://open.migu.cn:98/sportMusic/2.0/rest/collection/sheet/del";

        HashMap<String, String> params = new HashMap<>(1);
        params.put("sheetId", sheetId);

        PostRequestHelper.post(url, Result.class, params, resultCallback);
    }

    /**
     * Polls login status for a session: the session key is carried in the URL query, not in the
     * parameter map.
     */
    public static void doQnxCheckQrCodeLoginStatus(String sessionKey, ResultCallback<QnxCheckQrCodeLoginStatus> resultCallback) {
        String url = "https://m.12530.com/order/rest/qnx/qrCodeLogin.do";

        HashMap<String, String> params = new HashMap<>();
        String encode = "";
        // Builds the text {sessionKey:"abc"} for a key abc; the key is inserted verbatim, and the
        // property name has no quotes.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('{');
        stringBuilder.append("sessionKey:");
        stringBuilder.append('"');
        stringBuilder.append(sessionKey);
        stringBuilder.append('"');
        stringBuilder.append('}');
        // URL-encoding keeps braces and quotes intact in the query string, e.g. {sessionKey:"abc"}
        // becomes %7BsessionKey%3A%22abc%22%7D.
        try {
            encode = URLEncoder.encode(stringBuilder.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        url = url + "?data=" + encode;

        // params is still empty at this point; everything the endpoint receives is in the data
        // query value built above.
        GetRequestHelper.get(url, QnxCheckQrCodeLoginStatus.class, params, resultCallback);
    }

    /**
     * Both bounds pass Preconditions.checkPageRange before the map is built and are then sent as
     * decimal strings, e.g. 0 and 19 become "0" and "19".
     */
    public static void findCustomSongListCollection(int startNum, int endNum, ResultCallback<SheetList> resultCallback) {
        Preconditions.checkPageRange(startNum, endNum);
        Preconditions.checkNotNull(resultCallback, "resultCallback");

        String url = "https://open.migu.cn:98/sportMusic/2.0/rest/collection/sheet/query";

        HashMap<String, String> params = new HashMap<>(2);
        params.put("startNum", String.valueOf(startNum));
        params.put("endNum", String.valueOf(endNum));

        PostRequestHelper.post(url, SheetList.class, params, resultCallback);
    }

    /**
     * Pages through songs in a collection, optionally narrowed to one sheet.
     */
    public static void findMusicCollectionPage(int startNum, int endNum, String sheetId, String picSize, ResultCallback<QuerySheetMusicInfo> resultCallback) {
        Preconditions.checkPageRange(startNum, endNum);
        Preconditions.checkNotNull(resultCallback, "resultCallback");

        String url = "https://open.migu.cn:98/sportMusic/2.0/rest/collection/query";

        HashMap<String, String> params = new HashMap<>();
        params.put("startNum", String.valueOf(startNum));
        params.put("endNum", String.valueOf(endNum));
        // Unlike findMusicInfoByid, picSize goes into the map even when null or empty; what a null
        // value does is left to PostRequestHelper.
        params.put("picSize", picSize);
        if (!Preconditions.isEmpty(sheetId)) {
            params.put("sheetId", sheetId);
        }

        PostRequestHelper.post(url, QuerySheetMusicInfo.class, params, resultCallback);
    }

    /**
     * Single-song variant of batchFindMusicInfoByid: one musicId field, with picSize again sent
     * only when non-empty.
     */
    public static void findMusicInfoByid(String musicId, String picSize, ResultCallback<MusicinfoResult> resultCallback) {
        Preconditions.checkNotNull(musicId, "musicId");
        Preconditions.checkNotNull(resultCallback, "resultCallback");

        String url = "https://open.migu.cn:98/sportMusic/2.0/rest/music/get";

        HashMap<String, String> params = new HashMap<>();
        params.put("musicId", musicId);
        if (!TextUtils.isEmpty(picSize)) {
            params.put("picSize", picSize);
        }

        PostRequestHelper.post(url, MusicinfoResult.class, params, resultCallback);
    }

    /**
     * typeId is the only field and is sent as its decimal string.
     */
    public static void findMusicSheet(int typeId, ResultCallback<QueryMusicSheetInfo> resultCallback) {
        Preconditions.checkNotNull(resultCallback, "resultCallback");

        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/musicSheet/query";

        HashMap<String, String> params = new HashMap<>(1);
        params.put("typeId", String.valueOf(typeId));

        PostRequestHelper.post(url, QueryMusicSheetInfo.class, params, resultCallback);
    }

    /**
     * Same range check and field layout as findCustomSongListCollection, but on the 1.0
     * sheet-collection endpoint with a different result class.
     */
    public static void findMusicSongListCollectionPage(int startNum, int endNum, ResultCallback<QueryMusicSheetInfo> resultCallback) {
        Preconditions.checkPageRange(startNum, endNum);
        Preconditions.checkNotNull(resultCallback, "resultCallback");

        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/music/sheet/collection/query";

        HashMap<String, String> params = new HashMap<>(2);
        params.put("startNum", String.valueOf(startNum));
        params.put("endNum", String.valueOf(endNum));

        PostRequestHelper.post(url, QueryMusicSheetInfo.class, params, resultCallback);
    }

    /**
     * startNum and endNum arrive as strings and go into the map verbatim, with no range check and
     * no null filtering, unlike the int-based paging methods.
     */
    public static void findSongByMusicSheetId(String musicSheetId, String startNum, String endNum, String picSize, ResultCallback<QuerySheetMusicInfo> resultCallback) {
        Preconditions.checkNotNull(musicSheetId, "musicSheetId");
        Preconditions.checkNotNull(resultCallback, "resultCallback");

        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/musicSheet/music/query";

        HashMap<String, String> params = new HashMap<>();
        params.put("musicSheetId", musicSheetId);
        params.put("startNum", startNum);
        params.put("endNum", endNum);
        params.put("picSize", picSize);

        PostRequestHelper.post(url, QuerySheetMusicInfo.class, params, resultCallback);
    }

    /**
     * Runs findSongByMusicSheetId with a wrapping callback, so the request itself is identical and
     * only the success result is altered.
     */
    public static void findSongByMusicSheetIdTakeOutNullMusic(String musicSheetId, String startNum, String endNum,
                                                              String picSize, final ResultCallback<QuerySheetMusicInfo> resultCallback) {
        findSongByMusicSheetId(musicSheetId, startNum, endNum, picSize, new ResultCallback<QuerySheetMusicInfo>() {
            @Override
            public void onFailed(String errCode, String errDescription) {
                // Failure, start and finish events are forwarded unchanged to the caller's
                // callback.
                resultCallback.onFailed(errCode, errDescription);
            }

            @Override
            public void onFinish() {
                resultCallback.onFinish();
            }

            @Override
            public void onStart() {
                resultCallback.onStart();
            }

            @Override
            public void onSuccess(QuerySheetMusicInfo results) {
                // Keeps only non-null entries whose musicName and singerName are both non-empty,
                // e.g. [A(name, singer), null, B(name, "")] leaves [A].
                ArrayList<MusicInfo> musicInfos = results.getMusicInfos();
                ArrayList<MusicInfo> takeoutMuiscInfos = new ArrayList<>();
                if (musicInfos != null && musicInfos.size() > 0) {
                    for (MusicInfo info : musicInfos) {
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.getMusicName()) && !TextUtils.isEmpty(info.getSingerName())) {
                                takeoutMuiscInfos.add(info);
                            }
                        }
                    }
                }
                // The list is always replaced, so a null list in the response reaches the caller
                // as an empty list.
                results.setMusicInfos(takeoutMuiscInfos);

                resultCallback.onSuccess(results);
            }
        });
    }

    /**
     * albumId is null-checked and both paging values go through Preconditions.checkPageValue;
     * resultCallback is not checked here.
     */
    public static void getAlbumMusicByAlbumId(String albumId, int pageNumber, int numberPerPage, ResultCallback<AlbumMusicResult> resultCallback) {
        Preconditions.checkNotNull(albumId, "albumId");
        Preconditions.checkPageValue(pageNumber);
        Preconditions.checkPageValue(numberPerPage);

        String url = "https://open.migu.cn:98/sportMusic/rest/search/music/listbyalbum.do";

        HashMap<String, String> params = new HashMap<>(3);
        params.put("albumId", albumId);
        // Concatenation with "" turns the ints into decimal strings, e.g. 2 becomes "2".
        params.put("pageNumber", pageNumber + "");
        params.put("numberPerPage", numberPerPage + "");

        PostRequestHelper.post(url, AlbumMusicResult.class, params, resultCallback);
    }

    /**
     * Sends no fields of its own; the map stays empty.
     */
    public static void getAuthDownload(ResultCallback<DownloadAuthInfo> resultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/download/bjhy/auth";

        HashMap<String, String> params = new HashMap<>();
        PostRequestHelper.post(url, DownloadAuthInfo.class, params, resultCallback);
    }

    /**
     * postForString hands the raw response text to a MiguResultCallback<String> with no bean
     * class; the next four methods follow the same pattern with only the endpoint changing.
     */
    public static void getMiguAlbumInfo(MiguResultCallback<String> miguResultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/migu/app/playlist/get";

        PostRequestHelper.postForString(url, new HashMap<String, String>(1), miguResultCallback);
    }

    public static void getMiguNewAlbumInfo(MiguResultCallback<String> miguResultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/migu/app/newalbum/get";

        PostRequestHelper.postForString(url, new HashMap<String, String>(1), miguResultCallback);
    }

    public static void getMiguNewSongInfo(MiguResultCallback<String> miguResultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/migu/app/newsong/get";

        PostRequestHelper.postForString(url, new HashMap<String, String>(1), miguResultCallback);
    }

    public static void getMiguRadioInfo(MiguResultCallback<String> miguResultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/migu/app/radio/get";

        PostRequestHelper.postForString(url, new HashMap<String, String>(1), miguResultCallback);
    }

    public static void getMiguRankInfo(MiguResultCallback<String> miguResultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/migu/app/rank/get";

        PostRequestHelper.postForString(url, new HashMap<String, String>(1), miguResultCallback);
    }

    /**
     * Both arguments go into the map unchecked, so null values reach PostRequestHelper as they
     * are.
     */
    public static void getMiguSheetMusicInfo(String playListId, String playListType, ResultCallback<MiguSheetMusicInfo> resultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/migu/app/playlist/queryById";

        HashMap<String, String> params = new HashMap<>(2);
        params.put("playListId", playListId);
        params.put("playListType", playListType);

        PostRequestHelper.post(url, MiguSheetMusicInfo.class, params, resultCallback);
    }

    /**
     * Paging values are strings passed verbatim and sent with a GET through GetRequestHelper
     * rather than a POST.
     */
    public static void getQnxCustomSheet(String pageNo, String pageSize, ResultCallback<QnxCutstomSheetResult> resultCallback) {
        String url = "https://m.12530.com/order/rest/qnx/myMusicLists.do";

        HashMap<String, String> params = new HashMap<>(2);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        GetRequestHelper.get(url, QnxCutstomSheetResult.class, params, resultCallback);
    }

    /**
     * Same paging fields as getQnxCustomSheet, plus the list id.
     */
    public static void getQnxCustomSheetMusic(String musicListId, String pageNo, String pageSize, ResultCallback<QnxCustomSheetMusicResult> resultCallback) {
        String url = "https://m.12530.com/order/rest/qnx/queryMusicListSongs.do";

        HashMap<String, String> params = new HashMap<>(3);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("musicListId", musicListId);

        GetRequestHelper.get(url, QnxCustomSheetMusicResult.class, params, resultCallback);
    }

    /**
     * Requests a login QR code: the fixed payload {type:"01"} is URL-encoded into the data query
     * value, and the map stays empty.
     */
    public static void getQnxLoginQrCode(ResultCallback<QnxLoginQrCode> resultCallback) {
        String url = "https://m.12530.com/order/rest/qnx/getQrCode.do";

        HashMap<String, String> params = new HashMap<>();
        String encode = "";
        try {
            encode = URLEncoder.encode("{type:\"01\"}", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        url = url + "?data=" + encode;
        // Uses GetRequestHelper.getRaw instead of get, unlike the other GET methods in this class.
        GetRequestHelper.getRaw(url, QnxLoginQrCode.class, params, resultCallback);
    }

    public static void getQnxLoginQrCodeUserinfo(String appUid, ResultCallback<QnxQrCodeUserInfo> resultCallback) {
        String url = "https://m.12530.com/order/rest/qnx/queryUserInfo.do";

        HashMap<String, String> params = new HashMap<>();
        // appUid is stored on the shared MiguCzlySDK instance rather than in the request map, and
        // this store happens before the GET is issued.
        MiguCzlySDK.getInstance().setAppUid(appUid);

        GetRequestHelper.get(url, QnxQrCodeUserInfo.class, params, resultCallback);
    }

    /**
     * spallId is sent as given, with no null check.
     */
    public static void getSDMgatewayRecommend(String spallId, ResultCallback<SDMGatewayRspInfo> resultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/sdm/gateway/recommend";

        HashMap<String, String> params = new HashMap<>(1);
        params.put("spallId", spallId);

        PostRequestHelper.post(url, SDMGatewayRspInfo.class, params, resultCallback);
    }

    /**
     * The three nonHome methods send empty maps and differ only in endpoint.
     */
    public static void nonHomeBindMsisdn(ResultCallback<Result> resultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/sdm/nonhome/bindMsisdn";

        HashMap<String, String> params = new HashMap<>();
        PostRequestHelper.post(url, Result.class, params, resultCallback);
    }

    public static void nonHomeRechargeNotify(ResultCallback<Result> resultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/sdm/nonhome/rechargeNotify";

        HashMap<String, String> params = new HashMap<>();
        PostRequestHelper.post(url, Result.class, params, resultCallback);
    }

    public static void nonHomeUnbindMsisdn(ResultCallback<Result> resultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/sdm/nonhome/unbindMsisdn";

        HashMap<String, String> params = new HashMap<>();
        PostRequestHelper.post(url, Result.class, params, resultCallback);
    }

    /**
     * 查询接口，请求以 key 签名(路径 + 时间 + key)
     */
    public static void queryForSDK(String key, ResultCallback<QueryForSDKResult> resultCallback) {
        Preconditions.checkNotNull(resultCallback, "resultCallback");
        Preconditions.checkNotNull(key, "key");

        String url = "https://open.migu.cn:98/sportMusic/2.0/rest/sdm/queryForSDK";

        HashMap<String, String> params = new HashMap<>(2);

        // Local clock time to the second, as 14 digits with no separators; the same string is both
        // signed and sent, so the two always match.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = dateFormat.format(new Date());
        // The path literal must stay equal to the path part of url above, because the signature
        // covers path, time and key concatenated in that order.
        String signStr = SignUtils.sign("/sportMusic/2.0/rest/sdm/queryForSDK" + time + key);
        // The signature is lower-cased before sending.
        signStr = signStr.toLowerCase();

        // Only sign and time are sent; the key itself is never put in the map.
        params.put("sign", signStr);
        params.put("time", time);

        PostRequestHelper.post(url, QueryForSDKResult.class, params, resultCallback);
    }

    /**
     * musicId is sent as the only field, with no null check.
     */
    public static void recommendALikeMusic(String musicId, ResultCallback<RecommendAlikeMusicInfo> resultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/1.0/rest/recommend/alike/music";

        HashMap<String, String> params = new HashMap<>();
        params.put("musicId", musicId);

        PostRequestHelper.post(url, RecommendAlikeMusicInfo.class, params, resultCallback);
    }

    /**
     * Shares the listbykey endpoint with searchSingerByKey; only the type value ("2" here, "3"
     * there) and the result class differ.
     */
    public static void searchAlbumByKey(String keyword, int pageIndex, int pageSize, int issemantic, int isCorrect,
                                        ResultCallback<SearchAlbumsNewResult> resultCallback) {
        Preconditions.checkNotNull(keyword, "keyword");
        Preconditions.checkNotNull(resultCallback, "resultCallback");
        Preconditions.checkPageValue(pageIndex);
        Preconditions.checkPageValue(pageSize);

        String url = "https://open.migu.cn:98/sportMusic/1.0/search/music/new/listbykey";

        HashMap<String, String> params = new HashMap<>(7);
        params.put("text", keyword);
        params.put("type", "2");
        // Paging ints are first checked by checkPageValue, while issemantic and isCorrect are sent
        // unchecked as decimal strings.
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("issemantic", issemantic + "");
        params.put("isCorrect", isCorrect + "");

        PostRequestHelper.post(url, SearchAlbumsNewResult.class, params, resultCallback);
    }

    /**
     * Same field set as searchAlbumByKey, with type "3" and a singer result class.
     */
    public static void searchSingerByKey(String keyword, int pageIndex, int pageSize, int issemantic, int isCorrect,
                                         ResultCallback<SearchSingerNewResult> resultCallback) {
        Preconditions.checkNotNull(keyword, "keyword");
        Preconditions.checkNotNull(resultCallback, "resultCallback");
        Preconditions.checkPageValue(pageIndex);
        Preconditions.checkPageValue(pageSize);

        String url = "https://open.migu.cn:98/sportMusic/1.0/search/music/new/listbykey";

        HashMap<String, String> params = new HashMap<>(7);
        params.put("text", keyword);
        params.put("type", "3");
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("issemantic", issemantic + "");
        params.put("isCorrect", isCorrect + "");

        PostRequestHelper.post(url, SearchSingerNewResult.class, params, resultCallback);
    }

    /**
     * No argument checks here: the ints become decimal strings, and the string fields go in as
     * given, even when null.
     */
    public static void searchSongsForVoiceBox(String text, int pageIndex, int pageSize, int seachType, int sort,
                                              int issemantic, int isCorrect, int isCopyright, String expire, int sortType, String contentFilter,
                                              int matchType, SearchRangeNewReq searchRangeNewReq,
                                              ResultCallback<SearchSongsForVoiceBox> resultCallback) {
        String url = "https://open.migu.cn:98/sportMusic/rest/search/voiceBoxSearchSong";

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("text", text);
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        // The parameter named seachType is sent under the key searchType.
        params.put("searchType", seachType + "");
        params.put("sort", sort + "");
        params.put("issemantic", issemantic + "");
        params.put("isCorrect", isCorrect + "");
        params.put("isCopyright", isCopyright + "");
        params.put("expire", expire);
        params.put("sortType", sortType + "");
        params.put("contentFilter", contentFilter);
        params.put("matchType", matchType + "");
        // The range request object is serialized to JSON and sent as the single field searchRange.
        params.put("searchRange", JsonUtils2.toJson(searchRangeNewReq, null));

        PostRequestHelper.post(url, SearchSongsForVoiceBox.class, params, resultCallback);
    }

    /**
     * Renames a custom sheet; all three arguments are null-checked before the map is built.
     */
    public static void updateCustomSongListCollection(String sheetId, String sheetName, ResultCallback<Result> resultCallback) {
        Preconditions.checkNotNull(sheetId, "sheetId");
        Preconditions.checkNotNull(sheetName, "sheetName");
        Preconditions.checkNotNull(resultCallback, "resultCallback");

        String url = "https://open.migu.cn:98/sportMusic/2.0/rest/collection/sheet/modify";

        HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("sheetId", sheetId);
        params.put("sheetName", sheetName);

        PostRequestHelper.post(url, Result.class, params, resultCallback);
    }

    public static void uploadMusicPlayInfo(String contentId, String behavior, String runningTime, long startTime, long stopTime) {
        // Returns without any request when contentId is empty or the interval is zero or reversed,
        // so only positive durations are reported.
        if (TextUtils.isEmpty(contentId) || stopTime <= startTime) {
            return;
        }

        String url = "http://203.0.113.10:9920/sportUpload/upload/audition/behavior";
        SimpleDateFormat formatter = new SimpleDateFormat("yyy-MM-dd HH:mm:ss.mmmmmm");
        HashMap<String, String> params = new HashMap<String, String>(12);
        params.put("contentId", contentId);
        params.put("toneQuality", "0");
        params.put("startTime", "" + formatter.format(new Date(startTime)));
        // Duration in milliseconds computed from the two timestamps, e.g. start 1000 and stop 4500
        // give "3500".
        params.put("runningTime", "" + (stopTime - startTime));
        params.put("stopTime", "" + formatter.format(new Date(stopTime)));
        params.put("deviceType", "Android");

        // Sent with no callback, so the caller gets no success or failure signal from this upload.
        PostRequestHelper.postWithoutCallback(url, params);
    }
}
