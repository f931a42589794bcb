/*
 * Title-bar screen showing a fixed layout whose content depends on the title and fen extras read
 * before the view is built.
 */
package cn.miritra.user.activity;

import android.view.View;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

public class WorkingAct extends TitleActivity {
    public String title;
    public String fen;
    public View mLLTop;
    public TextView mTvMsg;

    @Override
    public void onCreateBefore() {
        title = getIntent().getStringExtra("title");
        fen = getIntent().getStringExtra("fen");

    }

    @Override
    public PagerState doOnLoadData() {

        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_working);
        mLLTop = getView(view, R.id.m_ll_top);
        // With no fen, the top area is made INVISIBLE, which keeps its space in the layout.
        if(StringUtils.isEmpty(fen)) {
            mLLTop.setVisibility(View.INVISIBLE);
        }
        mTvMsg = (TextView) getView(view, R.id.m_tv_msg);
        // These four titles get a fixed placeholder message instead of the layout's own text.
        if("门店预约".equals(title) || "附近洗车".equals(title) || "美容保养".equals(title)
                || "贴膜镀晶".equals(title)){
            mTvMsg.setText("正在改版中...敬请期待");
        }

        return view;
    }


    @Override
    public String setActTitle() {
        // Falls back to a default title and stores it back into the field.
        if(StringUtils.isEmpty(title)) {
            title = "爱车小屋";
        }
        return title;
    }
}
