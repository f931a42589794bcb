/*
 * Fills the two view fields of a MyGiftSendHolder from an inflated view and clears them again.
 * Each lookup is required, so a layout missing either id fails with the quoted field name in the
 * message.
 */
package cn.miritra.user.holder.me;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class MyGiftSendHolder$$ViewBinder<T extends MyGiftSendHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.id_list_view, "field 'lv'");
		target.lv = finder.castView(view, R.id.id_list_view, "field 'lv'");
		view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
		target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
	}

	@Override
	public void unbind(T target) {
		// Nulling both fields lets the holder drop its references to the inflated views. After
		// this, any use of lv or mRefresh must wait for the next bind.
		target.lv = null;
		target.mRefresh = null;
	}
}
