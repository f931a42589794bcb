// Stand-in for the ShareSDK, which no registry serves: a sign-in/share service. Authorizing signs in a test user derived from the platform name; sharing completes. Results arrive on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;
    /** Authorizations outlive Platform objects, as the real SDK stores them. */
    private static final Map<String, PlatformDb> dbs = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean sso = true;

    public abstract String getName();

    public PlatformDb getDb() {
        synchronized (dbs) {
            PlatformDb db = dbs.get(getName());
            if (db == null) dbs.put(getName(), db = new PlatformDb());
            return db;
        }
    }

    public boolean isAuthValid() {
        return getDb().isValid();
    }

    public boolean isValid() {
        return isAuthValid();
    }

    public void removeAccount() {
        removeAccount(true);
    }

    public void removeAccount(boolean removeCookie) {
        synchronized (dbs) {
            dbs.remove(getName());
        }
    }

    /**
     * Here the flag is only stored; the real SDK uses it to choose web authorization over the
     * installed client app.
     */
    public void SSOSetting(boolean disable) {
        sso = !disable;
    }

    public boolean isSSOEnabled() {
        return sso;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Authorizes (if needed) and answers with the user; account null means the authorized user. */
    public void showUser(String account) {
        // The account argument is not read here: each call answers with this platform's test user,
        // where the real SDK asks the platform's servers.
        PlatformDb db = getDb();
        if (!db.isValid()) {
            String id = getName().toLowerCase();
            db.userId = "openid_" + id + "_test";
            db.token = "token_" + id + "_test";
            db.userName = getName() + " test user";
            db.userIcon = "";
        }
        HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", db.userName);
        res.put("openid", db.userId);
        res.put("figureurl", db.userIcon);
        complete(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<String, Object>(params.map));
    }

    /**
     * Only onComplete is ever called in this stub; the real SDK also reports failures through
     * onError and cancellations through onCancel.
     */
    private void complete(final int action, final HashMap<String, Object> res) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onComplete(Platform.this, action, res);
            }
        });
    }

    public static class ShareParams {
        final Map<String, Object> map = new HashMap<>();

        public void setShareType(int type) { map.put("shareType", type); }

        public void setTitle(String title) { map.put("title", title); }

        public void setTitleUrl(String titleUrl) { map.put("titleUrl", titleUrl); }

        public void setText(String text) { map.put("text", text); }

        public void setImageUrl(String imageUrl) { map.put("imageUrl", imageUrl); }

        public void setUrl(String url) { map.put("url", url); }
    }
}
