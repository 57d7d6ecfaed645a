/*
 * Static entry points that turn a URL and parameters into a request through CommonRequest and hand
 * it to CommonOkHttpClient.get, together with a DisposeDataHandle that wraps the caller's listener
 * and Class. The methods differ only in how the request is built: query parameters, a raw string
 * body, a JSON envelope with auth values, file or voice uploads, or a string body plus extra
 * parameters. None returns a value, so results reach callers only through the listener.
 */
package com.jaldevex.phone.client.release.api;

import com.jaldevex.phone.client.release.model.qq.AuthInfoModel;
import com.jaldevex.phone.client.release.net.CommonOkHttpClient;
import com.jaldevex.phone.client.release.net.listener.DisposeDataHandle;
import com.jaldevex.phone.client.release.net.listener.DisposeDataListener;
import com.jaldevex.phone.client.release.net.request.CommonRequest;
import com.jaldevex.phone.client.release.net.request.RequestParams;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.JsonUtils;
import com.jaldevex.phone.client.release.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestCenter {
    public static final int HTTP_OK = 200;

    public static void getRequest(String url, RequestParams params, DisposeDataListener listener, Class<?> clazz) {
        CommonOkHttpClient.get(CommonRequest.createGetRequest(url, params), new DisposeDataHandle(listener,clazz));
    }

    public static void postRequest(String url, String params, DisposeDataListener listener, Class<?> clazz) {
        LogUtil.e("url ===> " + url);
        LogUtil.e("params ===> " + params);
        // The URL and body are logged before the request is built.
        CommonOkHttpClient.get(CommonRequest.createPostRequest(url, params), new DisposeDataHandle(listener, clazz));
    }

    /**
     * Wraps the caller's JSON as {"header": {}, "payload": params}, so the service receives an
     * empty header object next to the payload.
     */
    public static void postRequestPayloadQQ(String url, JSONObject params, DisposeDataListener listener, Class<?> clazz) {
        JSONObject object=new JSONObject();
        JSONObject header=new JSONObject();
        try {
            object.put("header",header);
            object.put("payload",params);
            RequestParams headerParams=new RequestParams();
            // The Appkey, Authorization and DSN values come from the FunctionUtils singleton and
            // are read fresh on every call.
            AuthInfoModel.DataBean bean= FunctionUtils.getInstance().getQQAuthInfo();
            headerParams.put("Appkey",bean.getAppkey());
            headerParams.put("Authorization",bean.getAuthorization());
            headerParams.put("DSN",bean.getDsn());
            LogUtil.e("url => "+url);
            LogUtil.e("object => "+ JsonUtils.toJson(object));
            // The envelope is sent as its string form, and the auth values go as the third
            // argument to createPostRequest.
            CommonOkHttpClient.get(CommonRequest.createPostRequest(url, object.toString(),headerParams), new
                    DisposeDataHandle(listener, clazz));
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed, no request is sent and the listener
            // is not called.
            e.printStackTrace();
        }

    }

    /**
     * 发送文件
     *
     * @param url
     * @param params
     * @param listener
     * @param clazz
     */
    public static void postFileRequest(String url, RequestParams params, DisposeDataListener listener, Class<?> clazz) {
        LogUtil.e("url==" + url);
        CommonOkHttpClient.get(CommonRequest.createPostFileRequest(url, params), new DisposeDataHandle(listener, clazz));
    }

    public static void postVoiceRequest(String url, RequestParams params, DisposeDataListener listener, Class<?> clazz) {
        LogUtil.e("url==" + url);
        CommonOkHttpClient.get(CommonRequest.createPostVoiceFileRequest(url, params), new DisposeDataHandle(listener, clazz));
    }

    public static void postParamsRequest(String url, RequestParams requestParams, String params, DisposeDataListener listener, Class<?> clazz) {
        // Uses the same three-argument createPostRequest overload as the auth-header call above,
        // with the caller's RequestParams in place of the auth values.
        CommonOkHttpClient.get(CommonRequest.createPostRequest(url, params,requestParams), new DisposeDataHandle(listener, clazz));
    }

}
