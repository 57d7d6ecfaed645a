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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRequestHelper {

    private static JSONObject buildParams(HashMap<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        Set<Map.Entry<String, String>> title = params.entrySet();
        try {
            for (Iterator it = title.iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                jsonObject.put((String) entry.getKey(), (String) entry.getValue());
            }
            jsonObject.put("userId", CzlyInit.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static void cancelByTag(String url) {
        HttpClient.getInstance().cancelTag(url);
    }

    public static <T extends Result> void post(final String url, Class clazz, HashMap<String, String> params, ResultCallback<T> callback) {
        Logger.log("url=" + url + "--- params=" + params.toString());
        PostRequest<String> postRequest = PostRequestHelper.<String>buildPostRequest(url, params).tag(url);
        postRequest.execute(new ResultCallbackWrapper<T>(callback, clazz));
    }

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

    public static void postForString(final String url, HashMap<String, String> params, MiguResultCallback<String> callback) {
        PostRequest<String> postRequest = PostRequestHelper.<String>buildPostRequest(url, params).tag(url);
        postRequest.execute(new MiguStringCallback(callback));
    }

    private static HttpHeaders buildHeaders(String url) {
        HttpHeaders headers = new HttpHeaders();
        StringBuilder mens = new StringBuilder("OEPAUTH ");

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getChCode())) {
            mens.append("chCode=\"" + CzlyInit.getInstance().getChCode() + "\"" + ",");
        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getSmartDeviceId())) {
            mens.append("smartDeviceId=\"" + CzlyInit.getInstance().getSmartDeviceId() + "\"" + ",");
        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getUserId())) {
            mens.append("uid=\"" + CzlyInit.getInstance().getUserId() + "\"" + ",");
        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getAppId())) {
            mens.append("appID=\"" + CzlyInit.getInstance().getAppId()+ "\"" + ",");


        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getMsisdn())) {
            if (!TextUtils.isEmpty(url)) {
                mens.append("msisdn=\"" + CzlyInit.getInstance().getMsisdn() + "\"" + ",");
            }

        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getPubKey())) {
            mens.append("pubKey=\"" + CzlyInit.getInstance().getPubKey() + "\"" + ",");
        }

        if (!TextUtils.isEmpty(DeviceInfo.getNetMode())) {
            mens.append("netMode=\"" + DeviceInfo.getNetMode() + "\"" + ",");
        }

        if (!TextUtils.isEmpty(AppContext.getApplication().getPackageName())) {
            mens.append("packageName=\"" + AppContext.getApplication().getPackageName() + "\"" + ",");
        }

        mens.append("version=\"" + AppInfo.getVersion() + "\"" + ",");

        if (!TextUtils.isEmpty(DeviceInfo.getImei())) {
            mens.append("imei=\"" + DeviceInfo.getImei() + "\"" + ",");
        }

        if (!TextUtils.isEmpty(DeviceInfo.getImsi())) {
            mens.append("sim=\"" + DeviceInfo.getImsi() + "\"" + ",");
        }

        if (!TextUtils.isEmpty(android.os.Build.VERSION.RELEASE)) {
            mens.append("os=\"" + android.os.Build.VERSION.RELEASE + "\"" + ",");
        }

        if (!TextUtils.isEmpty(android.os.Build.BRAND)) {
            mens.append("brand=\"" + android.os.Build.BRAND + "\"" + ",");
        }

        if (!TextUtils.isEmpty(android.os.Build.MODEL)) {
            mens.append("model=\"" + android.os.Build.MODEL + "\"" + ",");
        }

        if (!TextUtils.isEmpty(AppInfo.getMac())) {
            mens.append("mac=\"" + AppInfo.getMac() + "\"" + ",");
        }

        String mes = mens.substring(0, mens.length() - 1);

        try {
            Crypto crypto = new Crypto("YOUR_SIGN_KEY");//出库秘钥
            String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String sigin = CzlyInit.getInstance().getChCode() + "|android_v1.0|" + time;
            String sign = crypto.encrypt(sigin);
            headers.put("Sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        headers.put("Version", "android_v1.0");

        try {
            mes = new Crypto(CzlyInit.getInstance().getChCode()).encrypt(mes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        headers.put("Authorization", mes);
        return headers;
    }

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
