/*
 * Binds the detail fragment's web view and progress bar into its fields by id, casting each to its
 * type, and unbind clears both fields.
 */
package cn.miritra.user.activity.score;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.miritra.user.R;

import com.tencent.smtt.sdk.WebView;

public class ScoreDetailFragment$$ViewBinder<T extends cn.miritra.user.activity.score.ScoreDetailFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when an id is absent, so both ids must exist in the inflated
		// layout.
		view = (View) finder.findRequiredView(source, R.id.wv, "field 'wv'");
		target.wv = (WebView) finder.castView(view, R.id.wv, "field 'wv'");
		view = (View) finder.findRequiredView(source, R.id.myProgressBar, "field 'mPb'");
		target.mPb = (ProgressBar) finder.castView(view, R.id.myProgressBar, "field 'mPb'");
	}

	@Override
	public void unbind(T target) {
		target.wv = null;
		target.mPb = null;
	}
}
