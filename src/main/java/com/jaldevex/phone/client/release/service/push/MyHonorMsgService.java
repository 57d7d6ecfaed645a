/*
 * Push service callback that handles new push tokens and incoming data messages. It runs the SDK
 * base handler first, then logs the value through LogUtil.e, turning each message into JSON with a
 * new Gson.
 */
package com.jaldevex.phone.client.release.service.push;

import com.google.gson.Gson;
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.jaldevex.phone.client.release.utils.LogUtil;

public class MyHonorMsgService extends HonorMessageService {

    @Override
    public void onNewToken(String pushToken) {
        super.onNewToken(pushToken);
        LogUtil.e("onNewToken => " + pushToken);
    }

    @Override
    public void onMessageReceived(HonorPushDataMsg data) {
        super.onMessageReceived(data);
        LogUtil.e("onMessageReceived => " + new Gson().toJson(data));
    }
}
