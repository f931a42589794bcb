/*
 * Result page shown after publishing a question or paying a reward; the "type" extra picks the
 * title and message, and "fabu_succeed" means publish. Back does nothing and the title's back
 * image is hidden, so the page is left through the tv_succeed button. That button either posts an
 * EventBus string or opens AskAndAnswersAct, then finishes.
 */
package cn.miritra.user.activity.home.ask;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.utils.ActivityUtils;

import de.greenrobot.event.EventBus;

/**
 * 问题提交成功
 */
public class CommitSucceedAct extends TitleActivity {
    public TextView tvSucceed;
    public TextView tvType;
    public String type;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return View.inflate(this, R.layout.act_aaa_commit_succeed, null);
    }

    @Override
    public String setActTitle() {
        // type is read here and also drives the message in afterSucceedView; any value other than
        // "fabu_succeed" counts as a reward result.
        type = getIntent().getStringExtra("type");
        mTitleView.setLeftImageVisible(false);
        return "fabu_succeed".equals(type) ? "发布结果" : "打赏结果";
    }

    /**
     * Empty on purpose: the back key does nothing on this page.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    public void afterSucceedView() {
        tvSucceed = (TextView) findViewById(R.id.tv_succeed);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvType.setText("fabu_succeed".equals(type) ? "发布成功" : "打赏成功");
        tvSucceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 问答页已打开则发通知，否则打开问答页
                if (!"fabu_succeed".equals(type)) {
                    EventBus.getDefault().post("reply_delete_succeed");
                    finish();
                    return;
                }
                // Scans the activity list from ActivityUtils: if an AskAndAnswersAct is open, it
                // is notified by event; otherwise a new one is started.
                boolean couldSend = false;
                for (Activity act : ActivityUtils.getInstance().getActivities()) {
                    if (act instanceof AskAndAnswersAct) {
                        couldSend = true;
                        break;
                    }
                }
                if (couldSend) {
                    EventBus.getDefault().post("article_delete_succeed");
                } else {
                    startActivity(new Intent(mContext, AskAndAnswersAct.class));
                }
                finish();
            }
        });
    }
}
