package cn.miritra.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's chat conversations, one row per user with the unread count; a row opens
 * ChatActivity with that user. The list is read again each time the screen shows.
 */
public class ConversationListFragment extends ListFragment {
    private final List<EMConversation> mConversations = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        mConversations.clear();
        mConversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        List<String> rows = new ArrayList<>();
        for (EMConversation c : mConversations) {
            int unread = c.getUnreadMsgCount();
            rows.add(unread > 0 ? c.conversationId() + " (" + unread + ")" : c.conversationId());
        }
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        setEmptyText("暂无会话");
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("userId", mConversations.get(position).conversationId());
        startActivity(intent);
    }
}
