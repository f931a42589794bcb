/*
 * A titled "会话" screen that hosts the conversation list. Loading reports success at once, the
 * success view inflates the chat layout, and a ConversationListFragment is then placed into that
 * layout's container.
 */
package cn.miritra.user.activity;

import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

public class ConversationListAct extends TitleActivity
{
    @Override
    public PagerState doOnLoadData()
    {
        // Nothing is fetched here, so this result is fixed.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView()
    {
        return UIUtils.inflate(R.layout.activity_chat);
    }

    @Override
    public void afterSucceedView()
    {
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        // Each call replaces whatever fragment the container holds. R.id.container must exist in activity_chat.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,conversationListFragment).commit();
    }
    @Override
    public String setActTitle()
    {
        return "会话";
    }
}
