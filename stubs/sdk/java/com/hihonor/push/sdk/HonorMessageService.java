// Stand-in for Honor push's HonorMessageService (com.hihonor.push.sdk, a push service not served by
// any registry): the app's subclass hears about new push tokens and messages; the push system starts it
// with a data message in the "data" extra.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {

    public void onNewToken(String pushToken) {
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("data")) {
            HonorPushDataMsg msg = new HonorPushDataMsg();
            msg.data = intent.getStringExtra("data");
            onMessageReceived(msg);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //used by HonorPushClient, which makes the service itself
    void attach(Context base) {
        attachBaseContext(base);
    }
}
