// Stand-in for the Hyphenate (Easemob) chat SDK, a chat service that tests must not reach: an in-memory client. Any non-empty user name and password sign in; the session lasts until logout, and callbacks run on the caller's thread.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final List<EMConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private EMOptions options;
    private volatile String currentUser;
    private volatile EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.options = options == null ? new EMOptions() : options;
    }

    public EMOptions getOptions() {
        return options;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.trim().isEmpty()) {
            callback.onError(EMError.INVALID_USER_NAME, "invalid user name");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(EMError.INVALID_PASSWORD, "invalid password");
            return;
        }
        synchronized (this) {
            if (currentUser != null) {
                callback.onError(EMError.USER_ALREADY_LOGIN, "The user is already logged in");
                return;
            }
            currentUser = username.toLowerCase();
            // Each sign-in starts with no conversations, where the Hyphenate SDK keeps them per
            // user in a local database.
            chatManager = new EMChatManager();
        }
        for (EMConnectionListener l : listeners) l.onConnected();
        callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        synchronized (this) {
            currentUser = null;
            chatManager = new EMChatManager();
        }
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) callback.onSuccess();
    }

    /**
     * Only this process's session counts, while the Hyphenate SDK also reports a login kept from
     * an earlier run when auto-login is on.
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The signed-in user, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        listeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
