/*
 * Builds the chat contact and robot maps from the conversations that the chat client has loaded.
 * isRobot divides the conversations so that each one lands in just one of the two maps. toUser
 * fills in the nickname, avatar and initial letter from the message list. The current user name is
 * stored and read through the PreferenceManager singleton, so PreferenceManager.init must run
 * first.
 */
package cn.miritra.user.ease;

import android.content.Context;

import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.StringUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import easeui.domain.EaseUser;
import easeui.utils.EaseCommonUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The chat data of the signed-in user: the people and robots that conversations are held with, and
 * the current user name (kept by PreferenceManager).
 */
public class DemoModel {
    protected Context context;

    public DemoModel(Context ctx) {
        context = ctx;
    }

    /**
     * Everyone a conversation is held with, named by the nickname and avatar their latest received
     * message carries.
     */
    public Map<String, EaseUser> getContactList() {
        // A Hashtable rejects null keys and values. Conversation ids are used as keys.
        Map<String, EaseUser> contacts = new Hashtable<String, EaseUser>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Robot conversations are skipped here, so getContactList and getRobotList never share
            // an id.
            if (isRobot(conversation)) {
                continue;
            }
            contacts.put(conversation.conversationId(), toUser(new EaseUser(conversation.conversationId()), conversation));
        }
        return contacts;
    }

    /**
     * Peers whose received messages carry the robot message type.
     */
    public Map<String, RobotUser> getRobotList() {
        Map<String, RobotUser> robots = new Hashtable<String, RobotUser>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (isRobot(conversation)) {
                RobotUser robot = new RobotUser(conversation.conversationId());
                // The cast holds because toUser returns the very object it was given, which here
                // is a RobotUser.
                robots.put(conversation.conversationId(), (RobotUser) toUser(robot, conversation));
            }
        }
        return robots;
    }

    /**
     * The return value is always true. It does not report whether the write succeeded.
     */
    public boolean setCurrentUserName(String username) {
        PreferenceManager.getInstance().setCurrentUserName(username);
        return true;
    }

    public String getCurrentUsernName() {
        return PreferenceManager.getInstance().getCurrentUsername();
    }

    /**
     * A conversation counts as a robot one if any received message has a non-empty robot
     * message-type attribute. Sent messages are ignored. A conversation with no messages is not a
     * robot.
     */
    private boolean isRobot(EMConversation conversation) {
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.direct() == EMMessage.Direct.RECEIVE
                    && !StringUtils.isEmpty(message.getStringAttribute(Constant.MESSAGE_ATTR_ROBOT_MSGTYPE, ""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the messages from the end of the list and reads only the first received message it
     * meets. If that message lacks a nickname or an avatar, the user keeps its default, and older
     * messages are not searched.
     */
    private EaseUser toUser(EaseUser user, EMConversation conversation) {
        List<EMMessage> messages = conversation.getAllMessages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            EMMessage message = messages.get(i);
            if (message.direct() != EMMessage.Direct.RECEIVE) {
                continue;
            }
            String nick = message.getStringAttribute(Keys.nickName, "");
            if (!StringUtils.isEmpty(nick)) {
                user.setNick(nick);
            }
            String avatar = message.getStringAttribute(Keys.avatar, "");
            if (!StringUtils.isEmpty(avatar)) {
                user.setAvatar(avatar);
            }
            break;
        }
        // The initial letter is set even when no received message was found, so it then comes from
        // the default user data.
        EaseCommonUtils.setUserInitialLetter(user);
        return user;
    }
}
