/*
 * Shows a goods article in a WebView. onCreate reads the "goodsId" argument, doOnLoadData reports
 * success without fetching anything, and initSucceedView inflates the layout, binds wv and loads
 * the page for that id.
 */
package cn.miritra.user.ui.yfmts;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;

/**
 * 积分详情页面
 */
public class ScoreDetailFragment extends NoTitleFragment {

	@Bind(R.id.wv)
	protected WebView wv;
	String goodsId;

	@Override
	public PagerState doOnLoadData() {

		return PagerState.SUCCEED;
	}

	@Override
	protected View initSucceedView() {
		View view = AppUtils.inflate(R.layout.good_detail_intro);
		// Binding must run before handleViews, because wv stays null until ButterKnife fills it.
		ButterKnife.bind(this, view);
		handleViews();
		return view;
	}

	private void handleViews() {
		wv.loadUrl("http://app.autoshop.example/app.php/App/article/id/" + goodsId);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		goodsId = getArguments().getString("goodsId");
	}
}
