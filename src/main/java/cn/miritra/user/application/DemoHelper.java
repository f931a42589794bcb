/*
 * Keeps one process-wide helper that connects the Hyphenate chat client to the EaseUI layer. init
 * must run first: it sets the context, model and EaseUI fields, registers the profile and
 * notification providers, and adds a connection listener. The profile provider and the
 * notification callbacks both resolve names and avatars through getUserInfo. getUserInfo reads the
 * current user's stored data, the lazily loaded contact and robot maps, and a stored admin record.
 * Disconnect codes become MainActivity launches carrying a flag extra, while logout and the
 * current user name are passed through to the chat client and the model.
 */
package cn.miritra.user.application;

import android.content.Context;
import android.content.Intent;

import cn.miritra.user.activity.ChatActivity;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.bean.AdminIMInfo;
import cn.miritra.user.bean.UserIMRelation;
import cn.miritra.user.ease.Constant;
import cn.miritra.user.ease.DemoModel;
import cn.miritra.user.ease.PreferenceManager;
import cn.miritra.user.ease.RobotUser;
import cn.miritra.user.ease.UserProfileManager;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import easeui.controller.EaseUI;
import easeui.domain.EaseUser;
import easeui.model.EaseNotifier;
import easeui.utils.EaseCommonUtils;

import java.util.Hashtable;
import java.util.Map;

/**
 * Demo class containing the main function of SDK
 *
 */
public class DemoHelper {

    /**
     * application context
     */
    private Context appContext;

    /**
     * Created only in init, so it stays null until init succeeds, and getModel and the lazy
     * loaders depend on init having run.
     */
    private DemoModel demoModel = null;

    private static DemoHelper instance = null;

    /**
     * Both maps are loaded from the model on the first request after login, then cached for the
     * life of the process.
     */
    private Map<String, EaseUser> contactList;
    private Map<String, RobotUser> robotList;

    /**
     * EaseUI instance
     */
    private EaseUI easeUI;

    /**
     * connection status listener
     */
    private EMConnectionListener connectionListener;

    public boolean isVoiceCalling;
    public boolean isVideoCalling;

    private UserProfileManager userProManager;

    private DemoHelper() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; every later call
     * returns that same object.
     */
    public static synchronized DemoHelper getInstance() {

        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * init helper,初始化环信
     */
    public void init(Context context) {

        // Everything in this block runs only when EaseUI.init returns true; otherwise every field
        // stays null and no providers or listeners are set.
        if (EaseUI.getInstance().init(context, null)) {
            appContext = context;

            // The model and the easeUI reference must be assigned before setEaseUIProviders, which
            // dereferences easeUI and whose callbacks reach the model through the contact and
            // robot lookups.
            demoModel = new DemoModel(context);

            //initialize EaseUI
            easeUI = EaseUI.getInstance();

            // 设置用户资料提供者
            setEaseUIProviders();

            // init global listeners
            PreferenceManager.init(context);

            // Registered last, once appContext is set, because both disconnect handlers start
            // activities from appContext.
            setGlobalListeners();

        }
    }

    /**
     * Installs two callbacks: profile lookups go to getUserInfo, and the notification title, text
     * and tap intent are built from each message.
     */
    protected void setEaseUIProviders() {
        LG.e("setEaseUIProviders=================================");
        // set user profile/avatar provider ，设置用户头像
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(final String username) {
                return getUserInfo(username);
            }
        });

        // 设置推送的样式
        easeUI.getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {

            @Override
            public String getTitle(EMMessage message) {
                // The empty default plus the isEmpty check falls back to the sender id, e.g. a
                // message from u1 with no nickname attribute gets the title u1.
                String username = message.getStringAttribute(Keys.nickName, "");

                if (StringUtils.isEmpty(username)) {
                    username = message.getFrom();
                }

                return username;
            }

            @Override
            public int getSmallIcon(EMMessage message) {

                return 0;


            }

            @Override
            public String getDisplayedText(EMMessage message) {
                // 设置状态栏的消息提示，可以根据message的类型做相应提示
                String ticker = EaseCommonUtils.getMessageDigest(message, appContext);
                if (message.getType() == EMMessage.Type.TXT) {
                    // Only for text messages, bracketed tokens of two or three characters collapse
                    // into one label, e.g. "hi[ab]ok" becomes "hi[表情]ok", while a four-character
                    // token such as [abcd] is kept.
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
                }
                // Prefixes the digest with the resolved user's nick, or with the raw sender id
                // when the lookup returns null.
                EaseUser user = getUserInfo(message.getFrom());
                if (user != null) {
                    return getUserInfo(message.getFrom()).getNick() + ": " + ticker;
                } else {
                    return message.getFrom() + ": " + ticker;
                }
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // Tapping opens ChatActivity for the sender, and NEW_TASK lets it start from a
                // non-Activity context. The nick extra uses the same attribute-or-sender fallback
                // as getTitle, and chatType is fixed at 1.
                Intent intent = new Intent(UIUtils.getContext(), ChatActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userId", message.getFrom());

                String username = message.getStringAttribute(Keys.nickName, "");

                if (StringUtils.isEmpty(username)) {
                    username = message.getFrom();
                }
                intent.putExtra("showUserNick", username);
                intent.putExtra("chatType", 1);
                return intent;
            }
        });

    }

    /**
     * 得到当前用户的 info
     */
    private EaseUser getUserInfo(String username) {
        EaseUser user;
        // For the current user, the profile manager's object is overwritten with the stored avatar
        // and IM nickname whenever those records exist, so saved data takes precedence over the
        // profile.
        if (username.equals(EMClient.getInstance().getCurrentUser())) {
            user = getUserProfileManager().getCurrentUserInfo();
            Users userInfo = SPUtils.getUserInfo();
            if (userInfo != null) {
                user.setAvatar(userInfo.avatar);
            }

            UserIMRelation userIMRelation = SPUtils.getUserIMRelation();

            if (userIMRelation != null) {
                user.setNick(userIMRelation.IMNickName);
            }

        } else {
            // For others the lookup order is contacts, then robots, then a new placeholder with
            // only its initial letter set. getContactList never returns null, so this get cannot
            // hit a null map.
            user = getContactList().get(username);

            // getRobotList returns null before login, hence the extra null check.
            if (user == null && getRobotList() != null) {
                user = getRobotList().get(username);
            }

            if (user == null) {
                user = new EaseUser(username);
                EaseCommonUtils.setUserInitialLetter(user);
            }

            // A matching admin name overrides avatar and nick even for a contact or robot found
            // above. Because that object may be the cached map entry, the change also stays in the
            // cache.
            AdminIMInfo adminIMInfo = SPUtils.getAdminIMInfo();

            if (adminIMInfo != null) {

                if (username.equals(adminIMInfo.adminUserName)) {
                    user.setAvatar(adminIMInfo.adminUserAvatar);
                    user.setNick(adminIMInfo.adminNickName);
                }
            }

        }
        return user;
    }

    /**
     * Loads once after login; before login, and until loaded, it returns null.
     */
    public Map<String, RobotUser> getRobotList() {
        if (isLoggedIn() && robotList == null) {
            robotList = demoModel.getRobotList();
        }
        return robotList;
    }

    /**
     * Before login the fallback is a new empty Hashtable on each call and is never stored, so
     * anything put into it is discarded.
     */
    public Map<String, EaseUser> getContactList() {

        if (isLoggedIn() && contactList == null) {
            contactList = demoModel.getContactList();
        }

        // return a empty non-null object to avoid app crash
        if (contactList == null) {
            return new Hashtable<String, EaseUser>();
        }

        return contactList;
    }

    /**
     * Created lazily on first use; unlike getInstance, this is not synchronized.
     */
    public UserProfileManager getUserProfileManager() {
        if (userProManager == null) {
            userProManager = new UserProfileManager();
        }
        return userProManager;
    }

    protected void setGlobalListeners() {
        // Only the two disconnect codes below get a reaction; all other errors and onConnected do
        // nothing. The listener is kept in a field as well as registered with the client.
        connectionListener = new EMConnectionListener() {
            @Override
            public void onDisconnected(int error) {
                // 207: account removed, 803: logged in elsewhere
                if (error == 207) {
                    onCurrentAccountRemoved();
                } else if (error == 803) {
                    onConnectionConflict();
                }
            }

            @Override
            public void onConnected() {
            }
        };

        EMClient.getInstance().addConnectionListener(connectionListener);

    }

    protected void onConnectionConflict() {

        // Both handlers relaunch MainActivity with a boolean extra keyed by a Constant value.
        // NEW_TASK is added because appContext is whatever context init received and need not be
        // an Activity.
        Intent intent = new Intent(appContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Constant.ACCOUNT_CONFLICT, true);
        appContext.startActivity(intent);
    }

    protected void onCurrentAccountRemoved() {

        Intent intent = new Intent(appContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Constant.ACCOUNT_REMOVED, true);
        appContext.startActivity(intent);

    }

    /**
     * Delegates to the client's record of a previous login, and this result gates the lazy loading
     * of contacts and robots.
     */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Wraps the client logout so that the caller's callback, which may be null, receives each
     * success, progress and error event unchanged.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {

            @Override
            public void onSuccess() {


                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {


                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * Works only after a successful init, since easeUI is assigned nowhere else.
     */
    public EaseNotifier getNotifier() {
        return easeUI.getNotifier();
    }

    public DemoModel getModel() {
        return demoModel;
    }

    private String username;

    /**
     * Keeps the in-memory copy and the model's copy of the name in step.
     */
    public void setCurrentUserName(String username) {
        this.username = username;
        demoModel.setCurrentUserName(username);
    }

    /**
     * Reads the model only while the cached name is null, then keeps the result; if the model also
     * returns null, the next call reads it again.
     */
    public String getCurrentUsernName() {
        if (username == null) {
            username = demoModel.getCurrentUsernName();
        }
        return username;
    }

    protected static final String TAG = DemoHelper.class.getSimpleName();
    private boolean alreadyNotified = false;


}
