package cn.miritra.user.ease;

import com.hyphenate.chat.EMClient;

import easeui.domain.EaseUser;

/**
 * Holds the profile of the user signed in to the chat service.
 */
public class UserProfileManager {
    private EaseUser currentUser;

    /**
     * The signed-in user; a new entry when another user has signed in since the last call.
     */
    public synchronized EaseUser getCurrentUserInfo() {
        String username = EMClient.getInstance().getCurrentUser();
        if (currentUser == null || !currentUser.getUsername().equals(username)) {
            currentUser = new EaseUser(username);
        }
        return currentUser;
    }
}
