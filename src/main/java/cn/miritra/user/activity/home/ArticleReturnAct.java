/*
 * Posts a reply to a forum article. The Intent supplies articleId, the user being replied to and a
 * serialized StuListItem, and the title bar's right text becomes a send button. Sending trims the
 * typed text and stops if it or articleId is empty. Otherwise it posts JSON built by
 * JsonUtils.getReplyData to the reply-create endpoint through OkUtils. The response is parsed into
 * a ZYArticleReplyBean, and a head code of "1" is the only case that broadcasts it on EventBus,
 * shows a success message and closes the activity.
 */
package cn.miritra.user.activity.home;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.StuListItem;
import cn.miritra.user.bean.ZYArticleReplyBean;
import cn.miritra.user.utils.GsonUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.utils.okhttp.StrCallback;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Request;

public class ArticleReturnAct extends TitleActivity {

    /**
     * Intent extra key under which callers pass the user being replied to.
     */
    public static final String USER_ID = "userId";
    public TextView mTvRight;
    public EditText mEtPing;
    public StuListItem mListItem;

    public String replayCreateUrl;
    public String articleId;
    public String toUserId;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return View.inflate(this, R.layout.activity_article_return, null);
    }

    @Override
    public String setActTitle() {
        return "评论";
    }

    @Override
    public void afterSucceedView() {
        // Order matters: initEvents attaches the send listener to mTvRight, which initViews has to
        // assign first.
        initDatas();
        initViews();
        initEvents();
    }

    public void initDatas() {
        articleId = getIntent().getStringExtra("articleId");
        toUserId = getIntent().getStringExtra(USER_ID);
        // Supplies parentId when the reply is sent, so callers need to pass a listItem extra.
        mListItem = (StuListItem) getIntent().getSerializableExtra("listItem");
        replayCreateUrl = Keys.BASE_URL + "/capi/bbsArticle/reply/create.json";
    }

    public void initViews() {
        mTvRight = mTitleView.getTvRight();
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("发送");
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mEtPing = (EditText) findViewById(R.id.m_et_ping);
    }

    public void initEvents() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ping();
            }
        });
    }

    private void ping() {
        String ping = mEtPing.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected with a message.
        if (TextUtils.isEmpty(ping)) {
            TSUtil.show("评论内容为空");
            return;
        }

        // A missing articleId stops the send without any message.
        if (StringUtils.isEmpty(articleId)) {
            return;
        }
        articleReply(ping);
    }

    public void articleReply(String content) {
        OkUtils.post(replayCreateUrl, JsonUtils.getReplyData(mListItem.parentId, content, toUserId, articleId), new StrCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                TSUtil.show();
            }

            @Override
            public void onSucceed(String result) {
                parseReplyJson(result);
            }

            @Override
            public void onBefore(Request request) {
                // The shared dialog acts as a progress indicator from before the request until
                // onAfter dismisses it.
                if (dialog != null) {
                    dialog.setText("正在发表评论...");
                    dialog.show();
                }
            }

            @Override
            public void onAfter() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void parseReplyJson(String result) {
        // An empty body, an unparsable result or a missing head ends silently, and a code other
        // than "1" also leaves the screen open with no message.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        ZYArticleReplyBean bean = GsonUtils.json2Bean(result, ZYArticleReplyBean.class);
        if (bean == null) {
            return;
        }
        if (bean.head == null) {
            return;
        }
        if ("1".equals(bean.head.code)) {
            // Any subscriber to ZYArticleReplyBean on the default EventBus receives the reply
            // before this screen finishes.
            EventBus.getDefault().post(bean);
            TSUtil.show("评论成功");
            finish();
        }
    }

}
