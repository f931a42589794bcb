/*
 * Shows the conversation list screen. Loading reports success at once because nothing is fetched,
 * the succeed view is the chat layout, and afterwards a ConversationListFragment is placed in that
 * layout's container.
 */
package cn.miritra.user.ui.activity;

import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.ui.fragment.ConversationListFragment;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;

/**
 * ConversationListAct - 会话列表
 */
public class ConversationListAct extends TilteActivity {

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.activity_chat);
        return mView;
    }

    @Override
    protected void afterSucceedView() {
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        // add rather than replace means each call stacks another fragment in the container on top
        // of any already there.
        getSupportFragmentManager().beginTransaction().add(R.id.container, conversationListFragment).commit();
    }

    @Override
    protected String setActTitle() {
        return "会话";
    }
}
