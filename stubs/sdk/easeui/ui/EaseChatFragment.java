// Stand-in for the easeui chat UI kit (Easemob), which no registry serves: a one-to-one chat screen: the conversation with arguments' EaseConstant.EXTRA_USER_ID as a list, each row with its sender's avatar and name from EaseUI's user profile provider, and a text box that sends through EMClient.
package easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import easeui.EaseConstant;
import easeui.controller.EaseUI;
import easeui.domain.EaseUser;
import easeui.utils.EaseCommonUtils;
import easeui.widget.chatrow.EaseChatRow;
import easeui.widget.chatrow.EaseCustomChatRowProvider;

public class EaseChatFragment extends Fragment {
    /**
     * Of these callbacks this stub calls only onSetMessageAttributes, onSetCustomChatRowProvider
     * and the two bubble clicks. Easeui also calls the avatar, chat-detail and extend-menu
     * callbacks, which never fire here.
     */
    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected String toChatUsername;
    protected EMConversation conversation;
    protected EaseChatFragmentHelper chatFragmentHelper;
    protected ListView listView;
    protected EditText inputView;
    private EaseCustomChatRowProvider rowProvider;
    private final List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    public void setChatFragmentListener(EaseChatFragmentHelper helper) {
        chatFragmentHelper = helper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getActivity());
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(getActivity());
        inputView = new EditText(getActivity());
        bar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                if (text.trim().isEmpty()) return;
                inputView.setText("");
                sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
            }
        });
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the user id is read here. Easeui's fragment also reads
        // EaseConstant.EXTRA_CHAT_TYPE, but this stub always opens the conversation as a
        // one-to-one chat.
        toChatUsername = getArguments() == null ? null : getArguments().getString(EaseConstant.EXTRA_USER_ID);
        setUpView();
    }

    /** Opens the conversation and fills the list; subclasses set their helper before calling this. */
    protected void setUpView() {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        if (conversation != null) conversation.markAllMessagesAsRead();
        rowProvider = chatFragmentHelper == null ? null : chatFragmentHelper.onSetCustomChatRowProvider();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The returned flag is ignored here. In easeui, a false result lets the row run
                // its default bubble handling.
                if (chatFragmentHelper != null) chatFragmentHelper.onMessageBubbleClick(messages.get(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentHelper != null) chatFragmentHelper.onMessageBubbleLongClick(messages.get(position));
                return true;
            }
        });
        refresh();
    }

    /** Lets the helper add attributes, sends, and shows the conversation again. */
    protected void sendMessage(EMMessage message) {
        if (message == null) return;
        if (message.getTo() == null) message.setTo(toChatUsername);
        if (chatFragmentHelper != null) chatFragmentHelper.onSetMessageAttributes(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    /**
     * The list is rebuilt only at setup and after a send, because no message listener is
     * registered. Incoming messages therefore appear only then, unlike easeui, which refreshes
     * when a message arrives.
     */
    private void refresh() {
        messages.clear();
        if (conversation == null) conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1 + (rowProvider == null ? 0 : rowProvider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            return rowProvider == null ? 0 : Math.max(0, rowProvider.getCustomChatRowType(getItem(position)));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            if (getItemViewType(position) > 0) {
                EaseChatRow row = rowProvider.getCustomChatRow(message, position, this);
                if (row != null) return row;
            }
            // the sender as the app's user profile provider gives them (name and avatar), else by the chat id
            EaseUI.EaseUserProfileProvider profiles = EaseUI.getInstance().getUserProfileProvider();
            EaseUser user = profiles == null || message.getFrom() == null ? null : profiles.getUser(message.getFrom());
            LinearLayout row = new LinearLayout(parent.getContext());
            ImageView avatar = new ImageView(parent.getContext());
            int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            if (user != null && user.getAvatar() != null) Glide.with(parent.getContext()).load(user.getAvatar()).into(avatar);
            TextView tv = new TextView(parent.getContext());
            tv.setText((user == null ? message.getFrom() : user.getNick()) + ": " + EaseCommonUtils.getMessageDigest(message, parent.getContext()));
            row.addView(tv);
            return row;
        }
    }
}
