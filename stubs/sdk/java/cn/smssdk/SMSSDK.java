// Stand-in for MobTech SMSSDK (cn.smssdk, an SMS code service not served by any registry): a code is
// made here and printed where a tester reads it (standard output and the log, tag "SMSSDK") instead
// of being texted; submitting checks it. Results reach the registered handlers on the main thread.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final String TAG = "SMSSDK";
    private static final SecureRandom sRandom = new SecureRandom();
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static final List<EventHandler> sHandlers = new ArrayList<>();
    //last code sent to each phone
    private static final Map<String, String> sCodes = new HashMap<>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        sHandlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        sHandlers.remove(handler);
    }

    /**
     * tempCode and country are ignored, and nothing is texted, unlike SMSSDK, which sends the code
     * by SMS.
     */
    public static void getVerificationCode(String tempCode, String country, String phone) {
        String code = String.valueOf(1000 + sRandom.nextInt(9000));
        synchronized (SMSSDK.class) {
            sCodes.put(phone, code);
        }
        String line = "SMSSDK code for " + phone + ": " + code;
        System.out.println(line);
        Log.i(TAG, line);
        //false: the code was sent, not a smart (code-free) verification
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        boolean ok;
        synchronized (SMSSDK.class) {
            ok = code != null && code.equals(sCodes.get(phone));
            if (ok) {
                sCodes.remove(phone);
            }
        }
        if (ok) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("wrong verification code"));
        }
    }

    private static void afterEvent(final int event, final int result, final Object data) {
        // Handlers run on the main thread here. SMSSDK itself calls afterEvent on a worker thread.
        sMain.post(new Runnable() {
            @Override
            public void run() {
                List<EventHandler> handlers;
                synchronized (SMSSDK.class) {
                    handlers = new ArrayList<>(sHandlers);
                }
                for (EventHandler handler : handlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
