/*
 * Keeps its own copy of the items and answers count, item and view-type queries from it. getView
 * gets a row helper from the subclass's getAdapterHelper, which uses the layout from getLayoutId,
 * and hands that helper to convert with the item. Each change method edits the copy and calls
 * notifyDataSetChanged so the list redraws.
 */
package cn.miritra.user.adapter.lv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of T: one layout, or several through a MultiItemTypeSupport.
 * Subclasses fill a row in convert.
 */
public abstract class BaseQuickAdapter<T, H extends BaseAdapterHelper> extends BaseAdapter {
    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;
    protected MultiItemTypeSupport<T> mMultiItemSupport;

    public BaseQuickAdapter(Context context, int layoutResId) { this(context, layoutResId, null); }

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The list is a copy, so later changes to the caller's list never reach the adapter.
        // getData and getDatas hand out this live list, and edits made on it directly need a
        // notifyDataSetChanged.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    public BaseQuickAdapter(Context context, List<T> data, MultiItemTypeSupport<T> support) {
        // The -1 layout is never used for inflating, because getLayoutId asks the support for
        // every row's layout.
        this(context, -1, data);
        this.mMultiItemSupport = support;
    }

    @Override
    public int getCount() { return data.size(); }

    @Override
    public T getItem(int position) { return position >= data.size() ? null : data.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public int getViewTypeCount() { return mMultiItemSupport != null ? mMultiItemSupport.getViewTypeCount() + 1 : 1; }   // the callers number their types from 1

    @Override
    public int getItemViewType(int position) {
        // With no support, every row is type 0, which matches a view type count of 1.
        return mMultiItemSupport != null ? mMultiItemSupport.getItemViewType(position, data.get(position)) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H helper = getAdapterHelper(position, convertView, parent);
        convert(helper, getItem(position));
        return helper.getView();
    }

    protected int getLayoutId(int position) {
        return mMultiItemSupport != null ? mMultiItemSupport.getLayoutId(position, data.get(position)) : layoutResId;
    }

    protected abstract void convert(H helper, T item);

    protected abstract H getAdapterHelper(int position, View convertView, ViewGroup parent);

    public List<T> getData() { return data; }

    public List<T> getDatas() { return data; }

    public void add(T elem) {
        data.add(elem);
        notifyDataSetChanged();
    }

    public void addAll(List<T> elems) {
        if (elems != null) data.addAll(elems);
        notifyDataSetChanged();
    }

    /**
     * An element not in the list gives index -1, which ArrayList.set rejects with
     * IndexOutOfBoundsException.
     */
    public void set(T oldElem, T newElem) { set(data.indexOf(oldElem), newElem); }

    public void set(int index, T elem) {
        data.set(index, elem);
        notifyDataSetChanged();
    }

    public void remove(T elem) {
        data.remove(elem);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> elems) {
        data.clear();
        // addAll accepts a null list and leaves the adapter empty, and it sends the single change
        // notice.
        addAll(elems);
    }

    public void refresh(List<T> elems) { replaceAll(elems); }

    public boolean contains(T elem) { return data.contains(elem); }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
