/*
 * Binds ChooseCarBrand's list and search box from the source by id. Each lookup is required, so a
 * missing view fails during bind with the quoted field name. unbind sets both fields back to null.
 */
package cn.miritra.user.ui.yacts.car;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class ChooseCarBrand$$ViewBinder<T extends ChooseCarBrand> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.school_friend_member, "field 'mListView'");
		target.mListView = finder.castView(view, R.id.school_friend_member, "field 'mListView'");
		view = finder.findRequiredView(source, R.id.school_friend_member_search_input, "field 'mSearchInput'");
		target.mSearchInput = finder.castView(view, R.id.school_friend_member_search_input, "field 'mSearchInput'");
	}

	@Override
	public void unbind(T target) {
		target.mListView = null;
		target.mSearchInput = null;
	}
}
