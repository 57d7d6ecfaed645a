// Stands in for the Zego Express SDK's screen-capture video factory.
package com.zego.zegoavkit2.screencapture;

import android.content.Context;

public class ZegoScreenCaptureFactory {
    private final Context mContext;

    public ZegoScreenCaptureFactory(Context context) {
        mContext = context;
    }
}
