/*
 * Shows a report screen with hard-coded content. It builds a comment line with two clickable
 * names, a tag row of four identical tags, a highlighted name in the heading and a description
 * field. The text watcher on the description sets couldCommit and swaps the title-bar icon. The
 * icon's click handler, installed in setActTitle, only finishes the screen, and only once
 * couldCommit is true.
 */
package cn.miritra.user.activity.home.ask;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.base.SpannableClickable;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UrlUtils;
import cn.miritra.user.view.flowlayout.FlowLayout;
import cn.miritra.user.view.flowlayout.TagAdapter;
import cn.miritra.user.view.flowlayout.TagFlowLayout;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.SimpleTextWatcher;
import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class AskPraiseAct extends TitleActivity {

    public TextView commentTv;
    public EditText etDes;
    public TagFlowLayout mTabLayout;
    public TagAdapter<BaseBean> mTagAdapter;
    /**
     * True only while etDes holds at least one character; it gates the title-bar icon click.
     */
    public boolean couldCommit;
    public TextView tvName;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return mInflater.inflate(R.layout.act_ask_praise, null);
    }

    /**
     * Besides returning the "举报" title, this installs the right-hand icon in its inactive state
     * together with its click handler. The handler sends nothing; it only closes the screen once
     * text has been entered.
     */
    @Override
    public String setActTitle() {
        mTitleView.setRight02ImageResource(R.mipmap.aaa_praise_nor);
        mTitleView.setRight02ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!couldCommit)
                    return;
                finish();
            }
        });
        return "举报";
    }

    @Override
    public void afterSucceedView() {

        commentTv = ((TextView) findViewById(R.id.commentTv));
        etDes = ((EditText) findViewById(R.id.et_des));
        mTabLayout = ((TagFlowLayout) findViewById(R.id.m_tab_layout));
        tvName = ((TextView) findViewById(R.id.tv_name));


        List<BaseBean> tabInfos = new ArrayList<>();
        tabInfos.add(new BaseBean());
        tabInfos.add(new BaseBean());
        tabInfos.add(new BaseBean());
        tabInfos.add(new BaseBean());
        // The adapter ignores each BaseBean and inflates the same fixed label for all four
        // entries. It inflates with attachToRoot false so that the flow layout can add the view
        // itself.
        mTagAdapter = new TagAdapter<BaseBean>(tabInfos) {
            @Override
            public View getView(FlowLayout parent, int position, BaseBean m) {
                TextView mTextView = (TextView) getLayoutInflater().inflate(R.layout.tv_server_retrun, mTabLayout, false);
                mTextView.setText("测试按键啊");
                return mTextView;
            }


        };
        mTabLayout.setAdapter(mTagAdapter);
        // Builds "小明 回复 小红: " followed by the formatted text. The reply part is appended only when
        // the second name is non-empty, which always holds for this literal.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(setClickableSpan("小明"));
        if (!TextUtils.isEmpty("小红")) {
            builder.append(" 回复 ");
            builder.append(setClickableSpan("小红"));
        }
        builder.append(": ");

        builder.append(UrlUtils.formatUrlString("今天是个好日子"));
        commentTv.setText(builder);

        // Only the name is coloured, giving the heading "举报小刚的回答" with "小刚" in color_5574dd.
        SpannableString sp = new SpannableString("小刚");
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_5574dd)), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvName.setText(new SpannableStringBuilder("举报").append(sp).append("的回答"));

        etDes.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Clearing the field switches the icon back to inactive, so the click handler
                // becomes a no-op again.
                if (TextUtils.isEmpty(s)) {
                    couldCommit = false;
                    mTitleView.setRight02ImageResource(R.mipmap.aaa_praise_nor);
                } else {
                    couldCommit = true;
                    mTitleView.setRight02ImageResource(R.mipmap.aaa_praise_sel);
                }
            }
        });

    }

    @NonNull
    private SpannableString setClickableSpan(String textStr) {
        final SpannableString mSpannableWord = new SpannableString(textStr);
        mSpannableWord.setSpan(new SpannableClickable(R.color.color_5574dd) {
            @Override
            public void onClick(View widget) {
                TSUtil.show(textStr + " &id = ", Toast.LENGTH_SHORT);
            }
        }, 0, mSpannableWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableWord;
    }

}
