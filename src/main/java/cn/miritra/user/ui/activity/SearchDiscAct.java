/*
 * Search screen whose header replaces the title bar. state, GOOD or DISC from the intent (0 when
 * the extra is absent), is passed to the header, and the body is a SearchDiscHolder.
 */
package cn.miritra.user.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.miritra.user.R;
import cn.miritra.user.holder.SearchDiscHolder;
import cn.miritra.user.holder.SearchHeader;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;

public class SearchDiscAct extends TilteActivity {

	// 商品
	public static final int GOOD = 1;
	// 拆解件
	public static final int DISC = 2;
	private int state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SearchHeader sh = new SearchHeader(this);
		sh.setState(state);
		// Clears the base title views so the search header can fill the bar at full width.
		mTitleView.removeAllViews();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mTitleView.addView(sh.getRootView(), lp);
		mTitleView.setBackgroundColor(AppUtils.getColor(R.color.color_red_dd38));
	}

	@Override
	protected String setActTitle() {
		return "";
	}

	@Override
	protected void onCreateBefore() {
		state = getIntent().getIntExtra("state", 0);
	}

	@Override
	public PagerState doOnLoadData() {
		// Nothing is fetched, so the loading view goes straight to the SearchDiscHolder content.
		return PagerState.SUCCEED;
	}

	@Override
	protected View initSucceedView() {

		SearchDiscHolder holder = new SearchDiscHolder(this);
		return holder.getRootView();
	}
}
