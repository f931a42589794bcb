/*
 * Gives each item view chainable setters that all return the same holder, so a convert call can
 * set text, colour, weight, visibility and images in one expression. Every setter finds its child
 * through getView, so a recycled item view reuses the child references it already found. Images
 * from a URL go through the shared ImageLoaderFactory instance.
 */
package cn.miritra.views.adapter;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.imageloader.ImageLoaderFactory;

/**
 * Holder of one XCommAdapter item view; child views are looked up once and cached.
 */
public class XViewHolder {

    private final View itemView;
    /**
     * Maps a view id to the child found under itemView; a null result is stored too, but get
     * returns null for it, so that id is searched again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public XViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned, not inside this method.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public XViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public XViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public XViewHolder setBold(int viewId, boolean bold) {
        TextView view = getView(viewId);
        // Switches between the default and the default bold typeface, so any other font the layout
        // gave the view is replaced.
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    public XViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they also give up their layout space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public XViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public XViewHolder displayImage(int viewId, String url, int width, int height) {
        // The width and height are passed to the image loader unchanged.
        ImageLoaderFactory.getInstance().displayImage(getView(viewId), url, width, height);
        return this;
    }

    /**
     * Click on the whole item.
     */
    public XViewHolder setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }
}
