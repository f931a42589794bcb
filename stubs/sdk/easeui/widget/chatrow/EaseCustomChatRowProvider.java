// Stand-in for the easeui chat UI kit (Easemob), which no registry serves: lets the app supply its own rows.
package easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    /** Above 0 for messages with a custom row. */
    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
