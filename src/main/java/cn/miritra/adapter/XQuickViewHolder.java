/*
 * Wraps a row or page view and caches its child views by id, so repeated binds skip findViewById.
 * Every setter returns this for chaining, and the image setters pass the looked-up view to
 * ImageLoaderFactory.
 */
package cn.miritra.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.imageloader.ImageLoaderFactory;

/**
 * Holder for XQuickAdapter rows and banner pages; child views are looked up once and cached.
 */
public class XQuickViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache from view id to child view. It lives as long as the holder, which RecyclerView reuses
     * across items of the same type.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public XQuickViewHolder(View itemView) {
        super(itemView);
    }

    public View getView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id is stored as null, which reads as a miss, so the next call searches the
            // tree again.
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view class fails with ClassCastException at
        // the caller's assignment, not here.
        return (V) view;
    }

    public XQuickViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public XQuickViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public XQuickViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE as given, not a boolean.
     */
    public XQuickViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public XQuickViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Click on the whole row.
     */
    public XQuickViewHolder setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

    public XQuickViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public XQuickViewHolder displayImage(int viewId, String url) {
        ImageLoaderFactory.getInstance().displayImage(getView(viewId), url);
        return this;
    }

    public XQuickViewHolder displayImage(int viewId, String url, int placeholder) {
        // A width and height of 0 make ImageLoaderFactory skip the size override and load at the
        // view's own size.
        ImageLoaderFactory.getInstance().displayImage(getView(viewId), url, placeholder, 0, 0);
        return this;
    }

    public XQuickViewHolder displayImage(int viewId, String url, int width, int height) {
        ImageLoaderFactory.getInstance().displayImage(getView(viewId), url, width, height);
        return this;
    }

    public XQuickViewHolder displayImage(int viewId, String url, int placeholder, int width, int height) {
        ImageLoaderFactory.getInstance().displayImage(getView(viewId), url, placeholder, width, height);
        return this;
    }
}
