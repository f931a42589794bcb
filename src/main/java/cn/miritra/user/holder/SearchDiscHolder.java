/*
 * Shows a list of keyword strings as tappable labels inside a flow layout. initView inflates the
 * layout and binds mFlLayout through ButterKnife, and each refreshUI call rebuilds the labels from
 * the list it is given.
 */
package cn.miritra.user.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.FlowLayout;

import java.util.List;

public class SearchDiscHolder extends BaseHolder<List<String>> {

    @Bind(R.id.m_fl_layout)
    FlowLayout mFlLayout;

    public SearchDiscHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View mView = AppUtils.inflate(R.layout.act_search_content);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void refreshUI(List<String> data) {
        // Clearing first keeps repeated refreshes from stacking old labels next to new ones.
        mFlLayout.removeAllViews();
        // A null list throws here, while an empty list leaves the layout blank.
        for (final String keyword : data) {
            View view = AppUtils.inflate(R.layout.item_tv_search);
            TextView mTv = (TextView) (view.findViewById(R.id.id_tv));
            mTv.setText(keyword);
            mTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only passes the keyword to TSUtil.show and starts no search.
                    TSUtil.show(keyword);
                }
            });
            mFlLayout.addView(view);
        }
    }
}
