package cn.miritra.user.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.miritra.user.R;

/**
 * One-to-one chat screen: hosts ChatFragment and hands it the intent's extras ("userId",
 * "showUserNick", "chatType" and the optional "mMessage", "targetId", "msgtype").
 */
public class ChatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        String nick = getIntent().getStringExtra("showUserNick");
        if (nick != null) {
            setTitle(nick);
        }
        if (savedInstanceState == null) {
            ChatFragment chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }
    }
}
