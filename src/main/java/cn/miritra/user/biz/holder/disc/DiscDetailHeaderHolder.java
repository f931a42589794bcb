/*
 * A header holder whose only behaviour is opening CommentAct when its m_rl_ping area is clicked.
 * It inflates its layout, lets ButterKnife attach the click handler and ignores the string passed
 * to refreshUI.
 */
package cn.miritra.user.biz.holder.disc;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.CommentAct;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.UIUtils;

public class DiscDetailHeaderHolder extends BaseHolder<String> {
    public DiscDetailHeaderHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View view = UIUtils.inflate(R.layout.item_disc_header);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshUI(String o) {

    }

    @OnClick(R.id.m_rl_ping)
    public void ping(View view) {
        // Goes through OPUtil with just the class, so no Intent or extras are built here.
        OPUtil.startActivity(CommentAct.class);
    }
}
