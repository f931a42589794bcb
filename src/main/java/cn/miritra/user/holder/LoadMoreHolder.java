/*
 * Inflates rfs_rv_layout and binds it with ButterKnife, with no fields to fill.
 */
package cn.miritra.user.holder;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.AppUtils;

import java.util.List;

public class LoadMoreHolder extends BaseHolder<List<BaseBean>> {

	public LoadMoreHolder(Context context) {
		super(context);
	}

	@Override
	protected View initView(Context context) {
		View mView = AppUtils.inflate(R.layout.rfs_rv_layout);
		ButterKnife.bind(this,mView);
		return mView;
	}

	@Override
	protected void refreshUI(List<BaseBean> data) {
	}
}
