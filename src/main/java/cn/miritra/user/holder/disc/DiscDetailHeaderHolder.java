/*
 * Supplies the header view for the disc detail list. initView inflates item_disc_header and binds
 * it, so a tap on the m_rl_ping area calls ping, which opens CommentAct through OPUtil. refreshUI
 * ignores its data, so the header content comes only from the layout.
 */
package cn.miritra.user.holder.disc;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.ui.activity.CommentAct;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.OPUtil;

public class DiscDetailHeaderHolder extends BaseHolder<String> {
    public DiscDetailHeaderHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View mView = AppUtils.inflate(R.layout.item_disc_header);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void refreshUI(String data) {

    }


    @OnClick(R.id.m_rl_ping)
    public void ping(View view) {
        OPUtil.startActivity(CommentAct.class);
    }
}
