/*
 * Builds and sends GET requests. Each call assembles fresh headers from CzlyInit settings and
 * device info, serializes the params map into one JSON query parameter, and tags the request with
 * its URL. It then executes the request with a callback that parses the reply into a Result
 * subclass. Unlike PostRequestHelper, neither params nor headers are encrypted here.
 */
package com.rich.czlylibary.manager;

import android.text.TextUtils;

import com.rich.czlylibary.util.AppInfo;
import com.rich.czlylibary.util.DeviceInfo;
import com.rich.czlylibary.util.JsonUtils2;
import com.rich.czlylibary.util.Logger;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.http.HttpClient;
import com.rich.czlylibary.http.model.HttpHeaders;
import com.rich.czlylibary.http.request.GetRequest;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class GetRequestHelper {

    /**
     * Headers are rebuilt per request, so timestamp and network type reflect the moment of the
     * call; empty settings are left out rather than sent blank.
     */
    private static HttpHeaders buildHeaders() {
        HttpHeaders headers = new HttpHeaders();

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getChannel())) {
            headers.put("channel", CzlyInit.getInstance().getChannel());
        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getSubChannel())) {
            headers.put("subchannel", CzlyInit.getInstance().getSubChannel());
        }

        // With no user agent set, AppInfo's value is written back into CzlyInit, so later calls
        // take the else branch.
        if (TextUtils.isEmpty(CzlyInit.getInstance().getUserAgent())) {
            CzlyInit.getInstance().setUserAgent(AppInfo.getUserAgent());
            headers.put("mgm_user_agent", AppInfo.getUserAgent());
        } else {
            headers.put("mgm_user_agent", CzlyInit.getInstance().getUserAgent());
        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getSmartDeviceId())) {
            headers.put("smartDeviceId", CzlyInit.getInstance().getSmartDeviceId());
        }


        if (!TextUtils.isEmpty(CzlyInit.getInstance().getUid())) {
            headers.put("uid", CzlyInit.getInstance().getUid());
        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getMsisdn())) {
            headers.put("msisdn", CzlyInit.getInstance().getMsisdn());
        }

        String networkType = DeviceInfo.getNetMode();
        if (!TextUtils.isEmpty(networkType)) {
            String headerNetworkType;
            // The network mode maps to a two-digit code: "WIFI" gives "04", "CMNET" "03", "CMWAP"
            // "02", and any other non-empty mode "01".
            switch (networkType) {
                case "CMNET":
                    headerNetworkType = "03";
                    break;
                case "CMWAP":
                    headerNetworkType = "02";
                    break;
                case "WIFI":
                    headerNetworkType = "04";
                    break;
                default:
                    headerNetworkType = "01";
                    break;
            }
            headers.put("mgm_Network_type", headerNetworkType);

            // Sent only alongside the network type, so both are missing when the mode is empty.
            headers.put("mgm_Network_standard", "04");
        }

        headers.put("version", AppInfo.getVersion());

        if (!TextUtils.isEmpty(DeviceInfo.getImei())) {
            headers.put("IMEI", DeviceInfo.getImei());
        }

        if (!TextUtils.isEmpty(DeviceInfo.getImsi())) {
            headers.put("IMSI", DeviceInfo.getImsi());
        }

        if (!TextUtils.isEmpty(android.os.Build.VERSION.RELEASE)) {
            headers.put("os", android.os.Build.VERSION.RELEASE);
        }

        if (!TextUtils.isEmpty(android.os.Build.BRAND)) {
            headers.put("brand", android.os.Build.BRAND);
        }

        if (!TextUtils.isEmpty(AppInfo.getMac())) {
            headers.put("mac", AppInfo.getMac());
        }

        // The timestamp is epoch milliseconds written as a decimal string.
        long time = System.currentTimeMillis();
        headers.put("timeStamp", time + "");
        headers.put("verify", "111111");
        headers.put("ua", "Cz_migu");
        headers.put("version=\"", "5.0.0\"" + ",");

        return headers;
    }

    /**
     * The whole params map goes into a single query parameter named data; a map holding id=5
     * becomes data={"id":"5"}.
     */
    private static <T> GetRequest<T> buildGetRequest(String url, HashMap<String, String> params) {
        HttpHeaders headers = buildHeaders();
        JSONObject jsonObject = JsonUtils2.toJsonObject(params);
        GetRequest request = HttpClient.<T>get(url)
                .headers(headers)
                .params("data", jsonObject.toString());
        return request;
    }

    /**
     * Tagging with the URL lets PostRequestHelper.cancelByTag cancel the request; get and getRaw
     * differ only in parsing the reply with GetResultCallback or GetListCallback.
     */
    public static <T extends Result> void get(final String url, final Class clazz, HashMap<String, String> params,
                                                    final ResultCallback<T> callback) {
        // params must be non-null, since toString is called here before any request is built.
        Logger.log("url=" + url + "--- params=" + params.toString());
        GetRequest<String> request = GetRequestHelper.<String>buildGetRequest(url, params).tag(url);
        request.execute(new GetResultCallback<T>(callback, clazz));
    }

    public static <T extends Result> void getRaw(final String url, final Class clazz, HashMap<String, String> params,
                                                  final ResultCallback<T> callback) {
        Logger.log("url=" + url + "--- params=" + params.toString());
        GetRequest<String> request = GetRequestHelper.<String>buildGetRequest(url, params).tag(url);
        request.execute(new GetListCallback<T>(callback, clazz));
    }

}
