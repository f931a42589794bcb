// Stand-in for the easeui chat UI kit (Easemob), which no registry serves: holds what new-message notifications show.
package easeui.model;

import android.content.Intent;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {
    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    private EaseNotificationInfoProvider provider;

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    public EaseNotificationInfoProvider getNotificationInfoProvider() {
        return provider;
    }
}
