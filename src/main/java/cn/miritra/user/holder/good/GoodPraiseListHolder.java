/*
 * Shows a goods item's positive-review rate and comment count in a header row. When its next
 * button is tapped, it asks the hosting GoodDetailActivity to switch to the praise view. initView
 * inflates and binds the row before refreshUI writes into it.
 */
package cn.miritra.user.holder.good;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.GoodResponse;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.utils.AppUtils;

public class GoodPraiseListHolder extends BaseHolder<GoodResponse> {
	@Bind(R.id.id_tv_comm_hao)
	public TextView tv_good;
	@Bind(R.id.id_tv_comm_count)
	public TextView tv_comm_count;//评论人数

	public GoodPraiseListHolder(Context context) {
		super(context);
	}

	@Override protected View initView(Context context) {
		View inflate = AppUtils.inflate(R.layout.good_praise_list);
		ButterKnife.bind(this, inflate);
		return inflate;
	}

	@Override protected void refreshUI(GoodResponse data) {
		// A null response or payload returns early and leaves the previously shown text as it was.
		if (null == data || null == data.data) {
			return;
		}

		setText(tv_good, data.data.positiveCommentRate + "%");

		// commentCount is a string, so only an exact "0" gives the no-comments text, while "12"
		// becomes "12人评论".
		setText(tv_comm_count, data.data.commentCount.equals("0") ? "暂无评论" : data.data.commentCount + "人评论");
	}

	/**
	 * mContext must be a GoodDetailActivity, or the cast below throws ClassCastException.
	 */
	@OnClick(R.id.btn_next) public void choosePraise(View view) {
		// 好评界面
		((GoodDetailActivity) mContext).turnPraise();
	}

}
