/*
 * Holds the tag data and the set of preselected positions for a TagFlowLayout. Data changes and
 * setSelectedList call notifyDataChanged. Once a TagFlowLayout has registered through setAdapter,
 * that makes it rebuild every tag view and reapply the preselection.
 */
package cn.miritra.user.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data of a TagFlowLayout: one view per item, and the positions preselected.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    /**
     * A set, so a position listed twice is stored once.
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one. Otherwise the caller's list is used as it is, so
        // changes made through it show up here.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public List<T> getTagDatas() {
        return mTagDatas;
    }

    public void clear() {
        mTagDatas.clear();
        // The layout rebuilds all views and reapplies the preselected positions, which clears any
        // taps the user made.
        notifyDataChanged();
    }

    public void addAll(List<T> datas) {
        mTagDatas.addAll(datas);
        notifyDataChanged();
    }

    /**
     * Selects exactly these positions.
     */
    public void setSelectedList(int... poses) {
        mCheckedPosList.clear();
        // Positions are not range-checked. One beyond the item count simply matches no tag.
        for (int pos : poses) mCheckedPosList.add(pos);
        notifyDataChanged();
    }

    /**
     * Read by TagFlowLayout each time it rebuilds, so the set is reapplied on every data change.
     */
    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public void notifyDataChanged() {
        // Before an adapter is attached to a layout, changes only update the data.
        if (mOnDataChangedListener != null) mOnDataChangedListener.onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
