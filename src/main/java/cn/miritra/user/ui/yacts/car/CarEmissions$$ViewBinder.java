/*
 * Binds the required lv list view from the source into CarEmissions, failing if the id is absent,
 * and clears that field on unbind.
 */
package cn.miritra.user.ui.yacts.car;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class CarEmissions$$ViewBinder<T extends CarEmissions> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
		target.lv = finder.castView(view, R.id.lv, "field 'lv'");
	}

	@Override
	public void unbind(T target) {
		target.lv = null;
	}
}
