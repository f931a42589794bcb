// Stand-in for the easeui chat UI kit (Easemob), which no registry serves: starts the chat client and holds the user-profile provider and notifier.
package easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import easeui.domain.EaseUser;
import easeui.model.EaseNotifier;

public class EaseUI {
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private static final EaseUI instance = new EaseUI();
    private final EaseNotifier notifier = new EaseNotifier();
    private EaseUserProfileProvider userProvider;
    private boolean inited;

    public static EaseUI getInstance() {
        return instance;
    }

    /** True the first time, when the chat client is set up; false after that. */
    public synchronized boolean init(Context context, EMOptions options) {
        if (inited) return false;
        EMClient.getInstance().init(context, options);
        inited = true;
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }
}
