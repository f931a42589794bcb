package cn.miritra.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of one layout per item for the XGridLayout, XFlowLayout, XTagLayout and XTabLayout
 * views. As tabs, items are also restyled when selected (convertTabSelected) or left
 * (convertTabReset), and getTabBottomLineView may give the line drawn under the selected tab.
 */
public abstract class XCommAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private List<T> mData;

    public XCommAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public abstract void convert(XViewHolder holder, T item, int position);

    /** The tab at position is no longer the selected one. */
    public void convertTabReset(XViewHolder holder, T item, int position) {
    }

    /** The tab at position has become the selected one. */
    public void convertTabSelected(XViewHolder holder, T item, int position) {
    }

    /** The line under the selected tab; null for none. */
    public View getTabBottomLineView(ViewGroup parent) {
        return null;
    }

    public List<T> getData() {
        return mData;
    }

    public void replaceAll(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The holder of a view made by getView, kept in its tag.
     */
    public XViewHolder getHolder(View view) {
        return (XViewHolder) view.getTag();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            convertView.setTag(new XViewHolder(convertView));
        }
        convert(getHolder(convertView), getItem(position), position);
        return convertView;
    }
}
