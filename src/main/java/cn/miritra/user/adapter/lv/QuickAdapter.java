/*
 * Ties BaseQuickAdapter to the plain BaseAdapterHelper, so a subclass writes only convert.
 */
package cn.miritra.user.adapter.lv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * BaseQuickAdapter with the plain BaseAdapterHelper; subclasses write convert(helper, item).
 */
public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseAdapterHelper> {
    public QuickAdapter(Context context, int layoutResId) { super(context, layoutResId); }

    public QuickAdapter(Context context, int layoutResId, List<T> data) { super(context, layoutResId, data); }

    public QuickAdapter(Context context, List<T> data, MultiItemTypeSupport<T> support) { super(context, data, support); }

    @Override
    protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
        // The layout is looked up per position, so with a MultiItemTypeSupport a recycled row is
        // reused only when it has the same layout.
        return BaseAdapterHelper.get(context, convertView, parent, getLayoutId(position), position);
    }
}
