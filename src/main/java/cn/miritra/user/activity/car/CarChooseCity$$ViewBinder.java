/*
 * Fills CarChooseCity's four view fields from a source view: each id is looked up, cast to the
 * field's type and assigned, and unbind sets the same four fields back to null so the target stops
 * holding those views.
 */
package cn.miritra.user.activity.car;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.ClearEditText;

import contactpicker.SideBar;

public class CarChooseCity$$ViewBinder<T extends CarChooseCity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description is passed so that a failed lookup or cast reports which field it
        // was for, and the required lookup makes a missing id fail here rather than leave a null
        // field behind.
        view = finder.findRequiredView(source, R.id.school_friend_member, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.school_friend_member, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.school_friend_sidrbar, "field 'mSideBar'");
        target.mSideBar = (SideBar) finder.castView(view, R.id.school_friend_sidrbar, "field 'mSideBar'");
        view = finder.findRequiredView(source, R.id.school_friend_dialog, "field 'mDialog'");
        target.mDialog = (TextView) finder.castView(view, R.id.school_friend_dialog, "field 'mDialog'");
        view = finder.findRequiredView(source, R.id.school_friend_member_search_input, "field 'mSearchInput'");
        target.mSearchInput = (ClearEditText) finder.castView(view, R.id.school_friend_member_search_input, "field 'mSearchInput'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mSideBar = null;
        target.mDialog = null;
        target.mSearchInput = null;
    }
}
