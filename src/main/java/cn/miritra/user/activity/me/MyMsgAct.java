/*
 * Hosts a MyMsgFmt for the MessageItem in the "data" intent extra, with an empty period type,
 * inside the container of activity_chat; doOnLoadData fetches nothing because the fragment loads
 * the list itself.
 */
package cn.miritra.user.activity.me;

import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.MessageItem;
import cn.miritra.user.view.loading.PagerState;

/**
 * 活动消息
 */
public class MyMsgAct extends TitleActivity {

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public String setActTitle() {
        return "活动消息";
    }

    @Override
    public View initSucceedView() {
        return View.inflate(mContext, R.layout.activity_chat, null);
    }

    @Override
    public void afterSucceedView() {
        // The extra is passed on unchanged; the fragment reads its msgCatId.
        MessageItem messageItem = (MessageItem) getIntent().getSerializableExtra("data");
        MyMsgFmt myMsgFmt = MyMsgFmt.newInstance(messageItem, "");
        getSupportFragmentManager().beginTransaction().add(R.id.container, myMsgFmt)
                .commit();
    }
}
