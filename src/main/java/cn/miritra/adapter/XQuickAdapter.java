/*
 * Adapts a list of items to a RecyclerView. Rows inflate either one fixed layout or, when an
 * XQuickMultiSupport is given, the layout the support reports for each row's view type.
 * getItemViewType records each type's layout, so it must run for a type before onCreateViewHolder
 * needs it; RecyclerView calls them in that order. The subclass binds rows in convert, and the
 * support also sets span sizes in grid and staggered layouts. Every mutator changes the internal
 * list and then refreshes the whole list.
 */
package cn.miritra.adapter;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: one layout for every row, or per-row layouts, view types and
 * spans from an XQuickMultiSupport. Subclasses bind each row in convert.
 */
public abstract class XQuickAdapter<T> extends RecyclerView.Adapter<XQuickViewHolder> {

    protected Activity appActivity;
    private final List<T> mData = new ArrayList<>();
    private final int layoutId;
    /**
     * Null means single-layout mode: every row reports view type 0 and inflates layoutId.
     */
    private final XQuickMultiSupport<T> support;
    /** Layout of each view type, as last reported by the support. */
    private final SparseIntArray typeLayouts = new SparseIntArray();

    public XQuickAdapter(Activity activity, int layoutId) {
        this(activity, null, layoutId);
    }

    public XQuickAdapter(Activity activity, List<T> data, int layoutId) {
        this(activity, data, layoutId, null);
    }

    public XQuickAdapter(Activity activity, XQuickMultiSupport<T> support) {
        this(activity, null, support);
    }

    public XQuickAdapter(Activity activity, List<T> data, XQuickMultiSupport<T> support) {
        // A support-driven adapter stores layoutId 0, which onCreateViewHolder does not read while
        // support is non-null.
        this(activity, data, 0, support);
    }

    private XQuickAdapter(Activity activity, List<T> data, int layoutId, XQuickMultiSupport<T> support) {
        this.appActivity = activity;
        this.layoutId = layoutId;
        this.support = support;
        // Only the elements are copied, so the caller's list can change later without affecting
        // the adapter; null starts it empty.
        if (data != null) mData.addAll(data);
    }

    public abstract void convert(XQuickViewHolder holder, T item, int position);

    public List<T> getData() {
        // Returns the live internal list; changing it directly does not notify the RecyclerView.
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a support every row shares type 0, so one holder pool serves the whole list.
        if (support == null) return 0;
        T item = mData.get(position);
        int type = support.getItemViewType(item, position);
        // The layout is recorded every time a row is asked, so a later onCreateViewHolder for this
        // type finds it. If two items of one type report different layouts, the last one asked
        // wins.
        typeLayouts.put(type, support.getLayoutId(item, position));
        return type;
    }

    @NonNull
    @Override
    public XQuickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A type never passed through getItemViewType reads as SparseIntArray's default of 0 here.
        int layout = support == null ? layoutId : typeLayouts.get(viewType);
        return new XQuickViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull XQuickViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    /**
     * In a grid, each row takes the span size its support gives.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only if the RecyclerView already has a GridLayoutManager when
        // this adapter attaches.
        if (support != null && manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return support.getSpanSize(mData.get(position), position);
                }
            });
        }
    }

    /**
     * In a staggered grid, rows the support marks as span fill the whole line.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull XQuickViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // The layout position can be -1 or out of range after data changes, hence the bounds check
        // before reading mData.
        int position = holder.getLayoutPosition();
        if (support != null && params instanceof StaggeredGridLayoutManager.LayoutParams
                && position >= 0 && position < mData.size()) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(support.isSpan(mData.get(position)));
        }
    }

    public void add(T item) {
        mData.add(item);
        // notifyDataSetChanged rebinds every visible row and skips item animations, even for one
        // appended item.
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        if (items != null) mData.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The list is cleared first and then delegated to addAll, so a null list leaves the adapter
     * empty and still triggers one refresh.
     */
    public void replaceAll(List<T> items) {
        mData.clear();
        addAll(items);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
