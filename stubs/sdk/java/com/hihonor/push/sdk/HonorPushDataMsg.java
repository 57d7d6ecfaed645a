// Stand-in for Honor push's HonorPushDataMsg (com.hihonor.push.sdk, not served by any registry): a
// pushed data message; the app only logs it.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    String data;
}
