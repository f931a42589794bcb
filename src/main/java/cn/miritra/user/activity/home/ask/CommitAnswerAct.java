/*
 * Lets the user write an answer and posts it with an AskAnswerReq received from the caller. The
 * title shows "回答" with the given name on a second line. The text watcher drives couldCommit, the
 * character counter and the title-bar icon. Tapping the icon while text is present fills the
 * request's content, shows the dialog and calls ajson.reply_article_detail. A true result closes
 * the keyboard, returns result code 110 and finishes; a false result shows the server message.
 */
package cn.miritra.user.activity.home.ask;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.ask.AskAnswerReq;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.SimpleTextWatcher;

public class CommitAnswerAct extends TitleActivity {

    public EditText etDes;
    /**
     * True only while etDes holds text; the title-bar click ignores taps while it is false.
     */
    public boolean couldCommit;
    public TextView mTvTotal;
    public String userName;
    /**
     * Deserialized from the "askAnswerReq" extra; the caller supplies every field except content,
     * which is set at submit time.
     */
    public AskAnswerReq askAnswerReq;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return mInflater.inflate(R.layout.act_aaa_commit_answer, null);
    }

    @Override
    public String setActTitle() {
        mTitleView.setRight02ImageResource(R.mipmap.aaa_answer_nor);
        mTitleView.setRight02ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!couldCommit)
                    return;
                // The content is trimmed before sending, while couldCommit was set from the
                // untrimmed text.
                askAnswerReq.content = etDes.getText().toString().trim();
                dialog.show();
                ajson.reply_article_detail(askAnswerReq);
            }
        });
        return "";
    }

    @Override
    public void afterSucceedView() {
        userName = getIntent().getStringExtra("name");
        askAnswerReq = ((AskAnswerReq) getIntent().getSerializableExtra("askAnswerReq"));

        SpannableStringBuilder ssb = new SpannableStringBuilder("回答\n");
        // Concatenating with "" turns a missing "name" extra into the text "null" rather than a
        // null span source.
        SpannableString ss = new SpannableString(userName + "");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb5b5")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss);
        // The title must allow multiple lines, or the "\n" would not put the name on its own line.
        mTitleView.getTvTitle().setSingleLine(false);
        mTitleView.getTvTitle().setText(ssb);
        mTvTotal = (TextView) findViewById(R.id.tv_totalCounmt);
        etDes = ((EditText) findViewById(R.id.et_des));
        etDes.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(s)) {
                    couldCommit = false;
                    mTitleView.setRight02ImageResource(R.mipmap.aaa_answer_nor);
                    mTvTotal.setText("(0/400字)");
                } else {
                    // The counter shows the current length, for example "(12/400字)" for 12
                    // characters. The 400 appears only in the label and is not checked in this
                    // method.
                    mTvTotal.setText("(" + s.length() + "/400字)");
                    couldCommit = true;
                    mTitleView.setRight02ImageResource(R.mipmap.aaa_answer_sel);
                }
            }
        });

    }

    @Override
    public void netRequestFialed() {
        // Lets the base class handle the failure first, then closes the dialog opened by the
        // submit click.
        super.netRequestFialed();
        dialog.dismiss();
    }

    @Override
    public void netRequestSuccessed(String msg, Object object) {
        dialog.dismiss();
        if (object instanceof Boolean) {
            boolean isSucceed = (Boolean) object;
            if (isSucceed) {
                KeyBoardUtils.closeInputMethod(mContext);
                // Result code 110 signals the calling screen that the answer was posted.
                setResult(110);
                finish();
            } else {
                TSUtil.show(msg);
            }
        }

    }
}
