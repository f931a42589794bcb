/*
 * Connects the four views CarChooseCity needs from its inflated layout. bind looks each one up by
 * id in the given source, fails if any is missing, and casts it into the matching public field on
 * the target. unbind sets those same four fields back to null.
 */
package cn.miritra.user.ui.yacts.car;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class CarChooseCity$$ViewBinder<T extends CarChooseCity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView puts the quoted field name in its error when this id is absent from
		// source.
		view = finder.findRequiredView(source, R.id.school_friend_member, "field 'mListView'");
		target.mListView = finder.castView(view, R.id.school_friend_member, "field 'mListView'");
		view = finder.findRequiredView(source, R.id.school_friend_sidrbar, "field 'mSideBar'");
		target.mSideBar = finder.castView(view, R.id.school_friend_sidrbar, "field 'mSideBar'");
		view = finder.findRequiredView(source, R.id.school_friend_dialog, "field 'mDialog'");
		target.mDialog = finder.castView(view, R.id.school_friend_dialog, "field 'mDialog'");
		view = finder.findRequiredView(source, R.id.school_friend_member_search_input, "field 'mSearchInput'");
		target.mSearchInput = finder.castView(view, R.id.school_friend_member_search_input, "field 'mSearchInput'");
	}

	@Override
	public void unbind(T target) {
		target.mListView = null;
		target.mSideBar = null;
		target.mDialog = null;
		target.mSearchInput = null;
	}
}
