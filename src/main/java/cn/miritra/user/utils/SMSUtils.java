package cn.miritra.user.utils;

import android.content.Context;

/**
 * The Java screens' handle on the SMS-code helper com.miritra.mob.SMSUtils, which does the work.
 */
public class SMSUtils {
    private final com.miritra.mob.SMSUtils sms = new com.miritra.mob.SMSUtils();

    public SMSUtils() { }

    public SMSUtils(Context ctx) { }

    public SMSUtils(androidx.fragment.app.Fragment fragment) { }

    public void getVerificationCode(String phone) { sms.getVerificationCode(phone); }

    public void unregisterEventHandler() { sms.unregisterEventHandler(); }
}
