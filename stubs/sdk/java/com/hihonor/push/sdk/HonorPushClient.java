// Stand-in for Honor push's HonorPushClient (com.hihonor.push.sdk, a push service not served by any
// registry): push is supported when the app declares a service for the messaging action, and init
// gives that service a new token.
package com.hihonor.push.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.UUID;

public class HonorPushClient {
    private static final String TAG = "HonorPushClient";
    private static final String ACTION = "com.hihonor.push.action.MESSAGING_EVENT";
    private static final HonorPushClient sInstance = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return sInstance;
    }

    public boolean checkSupportHonorPush(Context context) {
        return findService(context) != null;
    }

    /**
     * With autoInit, makes the app's push service and hands it a new token on the main thread.
     */
    public void init(Context context, boolean autoInit) {
        final String name = findService(context);
        if (!autoInit || name == null) {
            return;
        }
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    HonorMessageService service = (HonorMessageService)
                            Class.forName(name, true, app.getClassLoader()).getDeclaredConstructor().newInstance();
                    service.attach(app);
                    // The token is a local random string, while the real Honor client gets one
                    // from Honor's push server.
                    service.onNewToken(UUID.randomUUID().toString().replace("-", ""));
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "cannot make " + name, e);
                }
            }
        });
    }

    private static String findService(Context context) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        return services == null || services.isEmpty() ? null : services.get(0).serviceInfo.name;
    }
}
