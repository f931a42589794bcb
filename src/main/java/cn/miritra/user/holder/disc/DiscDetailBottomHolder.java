/*
 * Builds the bottom bar of a disc detail screen from the item_disc_bottom layout. ButterKnife.bind
 * in initView fills the two text fields and wires the share and next clicks through the matching
 * ViewBinder. refreshUI does not read its String data, so the bar shows only what the layout
 * defines.
 */
package cn.miritra.user.holder.disc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.TSUtil;

public class DiscDetailBottomHolder extends BaseHolder<String> {
    @Bind(R.id.m_tv_ping)
    TextView mTvPing;
    @Bind(R.id.m_tv_collect)
    TextView mTvCollect;

    public DiscDetailBottomHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View mView = AppUtils.inflate(R.layout.item_disc_bottom);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void refreshUI(String data) {

    }


    /**
     * 分享
     *
     * @param view
     */
    @OnClick(R.id.m_iv_share)
    public void share(View view) {
        TSUtil.show("暂无分享内容");
    }

    @OnClick(R.id.m_tv_next)
    public void next(View view) {

    }

}
