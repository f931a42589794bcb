/*
 * Placeholder screen whose title and top strip come from the "title" and "fen" intent extras. It
 * reports success at once and shows a "coming soon" message for four specific titles.
 */
package cn.miritra.user.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

public class WorkingAct extends TilteActivity {

    private TextView mTvMsg;
    private View mLLTop;
    private String title;
    private String fen;

    @Override
    protected void onCreateBefore() {
        // Read here because the base class asks for the title right after this hook.
        title = getIntent().getStringExtra("title");
        fen = getIntent().getStringExtra("fen");
    }

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_working);
        mLLTop = getView(mView, R.id.m_ll_top);

        if (StringUtils.isEmpty(fen)) {
            // INVISIBLE hides the strip but keeps its space in the layout.
            mLLTop.setVisibility(View.INVISIBLE);
        }
        mTvMsg = (TextView) getView(mView, R.id.m_tv_msg);
        if ("门店预约".equals(title) || "附近洗车".equals(title) || "美容保养".equals(title)
                || "贴膜镀晶".equals(title)) {
            mTvMsg.setText("正在改版中...敬请期待");
        }
        return mView;
    }

    @Override
    protected String setActTitle() {
        if (StringUtils.isEmpty(title)) {
            // Stored back into the field, so the default is what initSucceedView compares against.
            title = "爱车小屋";
        }
        return title;
    }
}
