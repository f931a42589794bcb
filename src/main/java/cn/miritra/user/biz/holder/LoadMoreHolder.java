/*
 * Inflates the refresh-list layout and binds it through ButterKnife, but shows no data: refreshUI
 * ignores the list it receives, so the view stays exactly as the layout defines it.
 */
package cn.miritra.user.biz.holder;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.BaseBean;

import java.util.List;

/**
 * 加载更多
 */
public class LoadMoreHolder extends BaseHolder<List<BaseBean>> {

    public LoadMoreHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View view = UIUtils.inflate(R.layout.rfs_rv_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshUI(List<BaseBean> goodsBeen) {

    }
}
