/*
 * Binds a list of items to RcyBaseHolder rows and leaves the per-row binding to convert in
 * subclasses. Layout choice runs through getItemViewType, then onCreateViewHolder. With a
 * RcyMultiItemTypeSupport, each item's type picks its layout; otherwise every row uses mLayoutId
 * under type 0. add, addAll and clear change mDatas and redraw all rows.
 */
package com.view.xrecycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list the caller keeps: one layout, or one per view type through a
 * RcyMultiItemTypeSupport. A null list starts an empty one.
 */
public abstract class RcyQuickAdapter<T> extends RecyclerView.Adapter<RcyBaseHolder> {
    /**
     * The caller's list itself, not a copy, so outside changes show after a notify.
     */
    protected List<T> mDatas;
    protected int mLayoutId;
    protected RcyMultiItemTypeSupport<T> mMultiItemTypeSupport;
    /**
     * Set by the constructor or, if null there, taken from the first parent.
     */
    protected Context mTContext;

    public RcyQuickAdapter(List<T> datas, int layoutId) {
        this(datas, layoutId, null);
    }

    public RcyQuickAdapter(List<T> datas, int layoutId, Context context) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mLayoutId = layoutId;
        mTContext = context;
    }

    public RcyQuickAdapter(List<T> datas, RcyMultiItemTypeSupport<T> support) {
        this(datas, support, null);
    }

    public RcyQuickAdapter(List<T> datas, RcyMultiItemTypeSupport<T> support, Context context) {
        // The layout id 0 given here is never read, since the support supplies the layouts.
        this(datas, 0, context);
        mMultiItemTypeSupport = support;
    }

    public abstract void convert(RcyBaseHolder holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        // Without a support, all rows share type 0.
        return mMultiItemTypeSupport == null ? 0 : mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public RcyBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mTContext == null) mTContext = parent.getContext();
        int layoutId = mMultiItemTypeSupport == null ? mLayoutId : mMultiItemTypeSupport.getLayoutId(viewType);
        // A type without a layout (id 0) gets an empty row.
        View view = layoutId == 0 ? new View(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RcyBaseHolder(view);
    }

    @Override
    public void onBindViewHolder(RcyBaseHolder holder, int position) {
        // position indexes mDatas directly, with no header offset.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public boolean contains(T item) {
        return mDatas.contains(item);
    }

    public void add(T item) {
        mDatas.add(item);
        // Redraws every row instead of animating the single insert.
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        if (items != null) mDatas.addAll(items);
        // Notifies even when items is null.
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
