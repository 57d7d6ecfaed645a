/*
 * Static builders that turn a URL and either a RequestParams or a JSON string into an OkHttp
 * Request. The same urlParams map serves three roles depending on the builder: query parameters
 * for GET, HTTP headers for the JSON POST, and text form fields for the multipart POSTs. The two
 * file builders share createMultipartRequest and differ only in the media type given to every file
 * part, either octet-stream or audio/mpeg. Nothing is sent here; the caller gets back a finished
 * Request.
 */
package com.jaldevex.phone.client.release.net.request;

import java.io.File;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the OkHttp requests that CommonOkHttpClient sends.
 */
public class CommonRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");
    private static final MediaType VOICE = MediaType.parse("audio/mpeg");

    public static Request createGetRequest(String url, RequestParams params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // With null params the URL is used unchanged and the request has no query added.
        return new Request.Builder().url(builder.build()).get().build();
    }

    public static Request createPostRequest(String url, String json) {
        return createPostRequest(url, json, null);
    }

    /**
     * JSON POST; headers, when given, are sent as HTTP headers.
     */
    public static Request createPostRequest(String url, String json, RequestParams headers) {
        // The JSON media type carries charset utf-8, so the string is encoded as UTF-8 for the
        // body.
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(json, JSON));
        // A null headers object gives a plain JSON POST, which is exactly what the two-argument
        // overload passes.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.urlParams.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    public static Request createPostFileRequest(String url, RequestParams params) {
        return createMultipartRequest(url, params, FILE);
    }

    // the voice file goes up as audio
    public static Request createPostVoiceFileRequest(String url, RequestParams params) {
        return createMultipartRequest(url, params, VOICE);
    }

    private static Request createMultipartRequest(String url, RequestParams params, MediaType fileType) {
        // FORM makes the body multipart/form-data, the type servers expect for browser-style
        // uploads.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Text fields go in first and files after them, each group in the insertion order of the
        // LinkedHashMap.
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Object> entry : params.fileParams.entrySet()) {
            // RequestParams.put stores either a single File or a File[], and this line handles
            // both. An array becomes one part per file under the same key, so key "img" holding
            // two files sends two parts both named "img".
            File[] files = entry.getValue() instanceof File ? new File[]{(File) entry.getValue()} : (File[]) entry.getValue();
            for (File file : files) {
                // The part's file name comes from the file on disk, and its content type is the
                // fileType chosen by the caller.
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, fileType));
            }
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
