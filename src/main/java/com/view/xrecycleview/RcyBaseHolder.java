/*
 * Wraps a row view for RecyclerView and binds its children by id. getView(id) finds a child once
 * and keeps it in mViews. Each setter goes through getView and returns the holder, so calls chain.
 * The image setters hand the loading to BitmapManager.
 */
package com.view.xrecycleview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that caches the views it looks up and binds text, images and listeners by id.
 */
public class RcyBaseHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id and filled on first lookup.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public RcyBaseHolder(View itemView) {
        super(itemView);
    }

    public View getView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id that is not in the row caches null and is searched again on each call; the setters
        // then fail with NullPointerException.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked: a wrong target type fails with ClassCastException where the caller assigns
        // the result.
        return (T) view;
    }

    public RcyBaseHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RcyBaseHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /** true shows the view, false removes it from the layout (GONE). */
    public RcyBaseHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Sets the visibility itself: View.VISIBLE, View.INVISIBLE or View.GONE. */
    public RcyBaseHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /** true shows the view, false hides it but keeps its space (INVISIBLE). */
    public RcyBaseHolder setInVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public RcyBaseHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RcyBaseHolder setImageUrl(int viewId, String url, int placeResId) {
        // The cast picks the ImageView overload; placeResId shows while loading and on failure.
        BitmapManager.displayImage((ImageView) getView(viewId), url, placeResId);
        return this;
    }

    public RcyBaseHolder setCircleImageView(int viewId, String url, int placeResId) {
        // Clips the image to a circle.
        BitmapManager.displayCircleImage((ImageView) getView(viewId), url, placeResId);
        return this;
    }

    public RcyBaseHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public RcyBaseHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
