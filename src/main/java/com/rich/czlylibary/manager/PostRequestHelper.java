/*
 * Builds and sends POST requests whose body and Authorization header are encrypted with the
 * configured chCode as the key. buildHeaders joins CzlyInit settings and device info into one
 * key="value" list, encrypts it, and adds a Sign header over chCode and the current time.
 * buildPostRequest encrypts the params JSON as the body; buildUploadRequest does the same after
 * adding userId. Every request is tagged with its URL so cancelByTag can cancel it. post,
 * postWithoutCallback and postForString differ in body builder and callback.
 */
package com.rich.czlylibary.manager;

import android.text.TextUtils;
import android.util.Log;

import com.rich.czlylibary.util.AppContext;
import com.rich.czlylibary.util.AppInfo;
import com.rich.czlylibary.util.Crypto;
import com.rich.czlylibary.util.DeviceInfo;
import com.rich.czlylibary.util.JsonUtils2;
import com.rich.czlylibary.util.Logger;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.http.HttpClient;
import com.rich.czlylibary.http.model.HttpHeaders;
import com.rich.czlylibary.http.request.PostRequest;
import com.rich.czlylibary.sdk.MiguResultCallback;
import com.rich.czlylibary.sdk.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRequestHelper {

    /**
     * userId is written after the caller's entries, so it replaces any userId key in params;
     * org.json drops the key when the value is null.
     */
    private static JSONObject buildParams(HashMap<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            jsonObject.put("userId", CzlyInit.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Cancels every pending request tagged with that URL, and both helpers tag requests with their
     * URL.
     */
    public static void cancelByTag(String url) {
        HttpClient.getInstance().cancelTag(url);
    }

    /**
     * ResultCallbackWrapper parses the decrypted reply into clazz; the params go in unchanged,
     * without the added userId.
     */
    public static <T extends Result> void post(final String url, Class clazz, HashMap<String, String> params, ResultCallback<T> callback) {
        Logger.log("url=" + url + "--- params=" + params.toString());
        PostRequest<String> postRequest = PostRequestHelper.<String>buildPostRequest(url, params).tag(url);
        postRequest.execute(new ResultCallbackWrapper<T>(callback, clazz));
    }

    /**
     * Fire-and-forget upload: the body includes userId, and outcomes are written to the log only
     * when log mode is "2".
     */
    public static void postWithoutCallback(final String url, HashMap<String, String> params) {
        PostRequest<String> postRequest = PostRequestHelper.<String>buildUploadRequest(url, params).tag(url);
        postRequest.execute(new CzlyUploadCallback(new MiguResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String response) {
                logSuccess(response);
            }

            private void logSuccess(String response) {
                if ("2".equals(CzlyInit.getInstance().getLogMode())) {
                    Log.e("czlyuplod", response);
                }
            }

            @Override
            public void onFailed(String code, String message) {
                if ("2".equals(CzlyInit.getInstance().getLogMode())) {
                    Log.e("czlyuplod", code + message);
                }
            }
        }));
    }

    /**
     * Builds the same encrypted request as post, but the reply is handled by MiguStringCallback
     * instead of ResultCallbackWrapper.
     */
    public static void postForString(final String url, HashMap<String, String> params, MiguResultCallback<String> callback) {
        PostRequest<String> postRequest = PostRequestHelper.<String>buildPostRequest(url, params).tag(url);
        postRequest.execute(new MiguStringCallback(callback));
    }

    /**
     * Fields are appended in a fixed order, each as key="value" followed by a comma; settings that
     * are empty are skipped.
     */
    private static HttpHeaders buildHeaders(String url) {
        HttpHeaders headers = new HttpHeaders();
        StringBuilder authorization = new StringBuilder("OEPAUTH ");

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getChCode())) {
            authorization.append("chCode=\"" + CzlyInit.getInstance().getChCode() + "\"" + ",");
        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getSmartDeviceId())) {
            authorization.append("smartDeviceId=\"" + CzlyInit.getInstance().getSmartDeviceId() + "\"" + ",");
        }

        // The uid entry is filled from userId, not from CzlyInit's uid field.
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getUserId())) {
            authorization.append("uid=\"" + CzlyInit.getInstance().getUserId() + "\"" + ",");
        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getAppId())) {
            authorization.append("appID=\"" + CzlyInit.getInstance().getAppId()+ "\"" + ",");


        }

        // msisdn is added only when both it and the url are non-empty.
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getMsisdn())) {
            if (!TextUtils.isEmpty(url)) {
                authorization.append("msisdn=\"" + CzlyInit.getInstance().getMsisdn() + "\"" + ",");
            }

        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getPubKey())) {
            authorization.append("pubKey=\"" + CzlyInit.getInstance().getPubKey() + "\"" + ",");
        }

        if (!TextUtils.isEmpty(DeviceInfo.getNetMode())) {
            authorization.append("netMode=\"" + DeviceInfo.getNetMode() + "\"" + ",");
        }

        if (!TextUtils.isEmpty(AppContext.getApplication().getPackageName())) {
            authorization.append("packageName=\"" + AppContext.getApplication().getPackageName() + "\"" + ",");
        }

        // version is added unconditionally, which guarantees a trailing comma for the trim below.
        authorization.append("version=\"" + AppInfo.getVersion() + "\"" + ",");

        if (!TextUtils.isEmpty(DeviceInfo.getImei())) {
            authorization.append("imei=\"" + DeviceInfo.getImei() + "\"" + ",");
        }

        if (!TextUtils.isEmpty(DeviceInfo.getImsi())) {
            authorization.append("sim=\"" + DeviceInfo.getImsi() + "\"" + ",");
        }

        if (!TextUtils.isEmpty(android.os.Build.VERSION.RELEASE)) {
            authorization.append("os=\"" + android.os.Build.VERSION.RELEASE + "\"" + ",");
        }

        if (!TextUtils.isEmpty(android.os.Build.BRAND)) {
            authorization.append("brand=\"" + android.os.Build.BRAND + "\"" + ",");
        }

        if (!TextUtils.isEmpty(android.os.Build.MODEL)) {
            authorization.append("model=\"" + android.os.Build.MODEL + "\"" + ",");
        }

        if (!TextUtils.isEmpty(AppInfo.getMac())) {
            authorization.append("mac=\"" + AppInfo.getMac() + "\"" + ",");
        }

        // Drops the last comma: ...version="2.0", becomes ...version="2.0".
        String authorizationValue = authorization.substring(0, authorization.length() - 1);

        // Sign encrypts the text chCode|android_v1.0|time, where time is local time as
        // yyyyMMddHHmmss; with chCode unset, the text starts with "null". If encryption throws,
        // the exception is printed and the request goes out without a Sign header.
        try {
            Crypto crypto = new Crypto("YOUR_SIGN_KEY");//出库秘钥
            String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String signText = CzlyInit.getInstance().getChCode() + "|android_v1.0|" + time;
            String sign = crypto.encrypt(signText);
            headers.put("Sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        headers.put("Version", "android_v1.0");

        // If Crypto creation or encryption throws, the unencrypted list built above is what goes
        // into Authorization.
        try {
            authorizationValue = new Crypto(CzlyInit.getInstance().getChCode()).encrypt(authorizationValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        headers.put("Authorization", authorizationValue);
        return headers;
    }

    /**
     * The params JSON is encrypted with chCode and sent as the body; if encryption throws, body
     * stays the empty string it was set to.
     */
    private static <T> PostRequest<T> buildPostRequest(String url, HashMap<String, String> params) {
        HttpHeaders headers = buildHeaders(url);

        JSONObject jsonObject = JsonUtils2.toJsonObject(params);

        String body = "";
        try {
            Crypto crypto = new Crypto(CzlyInit.getInstance().getChCode());
            body = crypto.encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostRequest request = HttpClient.<T>post(url)
                .headers(headers)
                .upJson(body);
        return request;
    }

    /**
     * Differs from buildPostRequest only in using buildParams, so the body carries userId.
     */
    private static <T> PostRequest<T> buildUploadRequest(String url, HashMap<String, String> params) {
        HttpHeaders headers = buildHeaders(url);
        JSONObject jsonObject = buildParams(params);
        String body = "";
        try {
            Crypto crypto = new Crypto(CzlyInit.getInstance().getChCode());
            body = crypto.encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostRequest request = HttpClient.<T>post(url)
                .headers(headers)
                .upJson(body);
        return request;
    }

}
