/*
 * A holder that inflates a bar layout with two text views, a share control and a next control.
 * refreshUI ignores its string argument, so what the bar shows comes only from the layout.
 */
package cn.miritra.user.biz.holder.disc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;

public class DiscDetailBottomHolder extends BaseHolder<String> {
    public DiscDetailBottomHolder(Context context) {
        super(context);
    }

    @Bind(R.id.m_tv_ping)
    public TextView mTvPing;
    @Bind(R.id.m_tv_collect)
    public TextView mTvCollect;

    @Override
    public View initView(Context context) {
        View view = UIUtils.inflate(R.layout.item_disc_bottom);
        // ButterKnife.bind fills mTvPing and mTvCollect and installs both click handlers; until it
        // runs, the fields are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshUI(String o) {

    }

    @OnClick(R.id.m_iv_share)
    public void share(View view) {
        // Only shows a fixed toast message; no content is shared.
        TSUtil.show("暂无分享内容");
    }

    @OnClick(R.id.m_tv_next)
    public void next(View view) {
    }
}
