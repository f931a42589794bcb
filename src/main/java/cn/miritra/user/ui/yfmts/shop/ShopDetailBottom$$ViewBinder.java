/*
 * Binds the two list views and the empty-state container of ShopDetailBottom from an inflated
 * view, and clears those same fields on unbind.
 */
package cn.miritra.user.ui.yfmts.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class ShopDetailBottom$$ViewBinder<T extends ShopDetailBottom> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is found by id with findRequiredView and then cast with castView; the string
        // argument only labels the field in the error ButterKnife raises when the view is missing
        // or of the wrong type.
        view = (View) finder.findRequiredView(source, R.id.lv_left, "field 'lv_left'");
        target.lv_left = (ListView) finder.castView(view, R.id.lv_left, "field 'lv_left'");
        view = (View) finder.findRequiredView(source, R.id.lv_right, "field 'lv_right'");
        target.lv_right = (ListView) finder.castView(view, R.id.lv_right, "field 'lv_right'");
        view = (View) finder.findRequiredView(source, R.id.sc_empty, "field 'sc_mpty'");
        target.sc_mpty = (LinearLayout) finder.castView(view, R.id.sc_empty, "field 'sc_mpty'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the fragment holds no reference to the unbound layout.
        target.lv_left = null;
        target.lv_right = null;
        target.sc_mpty = null;
    }
}
