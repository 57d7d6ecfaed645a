package com.jaldevex.phone.client.release.net;

/**
 * Reply of the server's plain commands: {code, msg}; code 200 is success.
 */
public class ComBaseResponse {

    private int code;
    private String msg;

    /**
     * A numeric code other than 200 never reaches onSuccess; CommonOkHttpClient turns it into
     * onFailure.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
