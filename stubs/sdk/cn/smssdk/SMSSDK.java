// Stand-in for the SMSSDK, which no registry serves: an SMS service. "Sending" a code generates it and keeps it as the phone's last code (getLastCode), where the app's server stand-in can check it; handlers hear of it on the main thread.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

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
    public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 8;
    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> lastCodes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (!handlers.contains(handler)) handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        send(EVENT_GET_VERIFICATION_CODE, country, phone);
    }

    public static void getVoiceVerifyCode(String country, String phone) {
        send(EVENT_GET_VOICE_VERIFICATION_CODE, country, phone);
    }

    /** The last code sent to the phone, or null. */
    public static synchronized String getLastCode(String phone) {
        return lastCodes.get(phone);
    }

    private static void send(int event, String country, String phone) {
        if (phone == null || !phone.matches("\\d{5,20}")) {
            post(event, RESULT_ERROR, new Throwable("手机号码格式不正确"));
            return;
        }
        synchronized (SMSSDK.class) {
            lastCodes.put(phone, String.format("%04d", random.nextInt(10000)));
        }
        post(event, RESULT_COMPLETE, Boolean.FALSE);
    }

    private static void post(final int event, final int result, final Object data) {
        main.post(new Runnable() {
            @Override
            public void run() {
                List<EventHandler> copy;
                synchronized (SMSSDK.class) {
                    copy = new ArrayList<>(handlers);
                }
                for (EventHandler h : copy) h.afterEvent(event, result, data);
            }
        });
    }
}
