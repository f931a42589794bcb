/*
 * Binds the shop detail screen's eight views from the layout into the activity's public fields,
 * and clears them again. bind looks up each id with findRequiredView, which fails with the given
 * field description when the view is absent. It casts only the three fields that have a specific
 * widget type; unbind nulls every field so the activity no longer holds the views.
 */
package cn.miritra.user.activity.shop;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

import com.view.tab.CommonTabLayout;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		// One local is reused for each lookup; each lookup is assigned to its field before the
		// next one starts.
		View view;
		view = finder.findRequiredView(source, R.id.fv_top_filter, "field 'fvTopFilter'");
		target.fvTopFilter = (CommonTabLayout) finder.castView(view, R.id.fv_top_filter, "field 'fvTopFilter'");
		view = finder.findRequiredView(source, R.id.listView, "field 'smoothListView'");
		target.smoothListView = (ListView) finder.castView(view, R.id.listView, "field 'smoothListView'");
		view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
		target.rlBar = (RelativeLayout) finder.castView(view, R.id.rl_bar, "field 'rlBar'");
		view = finder.findRequiredView(source, R.id.view_title_bg, "field 'viewTitleBg'");
		target.viewTitleBg = view;
		view = finder.findRequiredView(source, R.id.view_action_more_bg, "field 'viewActionMoreBg'");
		target.viewActionMoreBg = view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.fl_action_back, "field 'mBack'");
		target.mBack = view;
		view = finder.findRequiredView(source, R.id.fl_action_more, "field 'mMore'");
		target.mMore = view;
	}

	@Override
	public void unbind(T target)
	{
		// These fields must match the ones set in bind, or the activity keeps a view after
		// unbinding.
		target.fvTopFilter = null;
		target.smoothListView = null;
		target.rlBar = null;
		target.viewTitleBg = null;
		target.viewActionMoreBg = null;
		target.tvTitle = null;
		target.mBack = null;
		target.mMore = null;
	}
}
