/*
 * Holds one inflated row and the views found in it, so a ListView adapter binds a row by view id
 * without repeated findViewById. get either reuses the helper stored as the recycled view's tag,
 * updating its position, or inflates a new row. The setters look the view up through the cache,
 * cast it as needed, and return this so calls chain.
 */
package cn.miritra.user.adapter.lv;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.view.xrecycleview.BitmapManager;

/**
 * The view holder of a list row: caches the views it looks up and binds text, images and listeners by id.
 */
public class BaseAdapterHelper {
    /**
     * Keyed by view id and filled lazily by getView(int); an id not found is cached as null and
     * searched again next time.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context context;
    private final View convertView;
    int position;
    /**
     * Compared in get so that a recycled view of a different layout is never reused for this one.
     */
    int layoutId;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.layoutId = layoutId;
        // Inflated against parent only for its layout params, not attached, since the adapter
        // returns it to the list; the tag links the view back to this helper for reuse.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** The helper kept in convertView, or a new one when there is none or it holds another layout. */
    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // Example: a list with two layouts recycles a row of layout A for a row of layout B; the
        // layout ids differ, so a fresh row is inflated instead.
        if (convertView == null || !(convertView.getTag() instanceof BaseAdapterHelper)
                || ((BaseAdapterHelper) convertView.getTag()).layoutId != layoutId) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }
        BaseAdapterHelper helper = (BaseAdapterHelper) convertView.getTag();
        helper.position = position;
        return helper;
    }

    public View getView() { return convertView; }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public int getPosition() { return position; }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public BaseAdapterHelper setTextColorRes(int viewId, int colorRes) {
        ((TextView) getView(viewId)).setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /** true shows the view, false removes it from the layout (GONE). */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** true shows the view, false hides it but keeps its space (INVISIBLE). */
    public BaseAdapterHelper setInVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelper setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public BaseAdapterHelper setImageUrl(int viewId, String url) {
        BitmapManager.displayImage((ImageView) getView(viewId), url);
        return this;
    }

    public BaseAdapterHelper setImageUrl(int viewId, String url, int placeResId) {
        BitmapManager.displayImage((ImageView) getView(viewId), url, placeResId);
        return this;
    }

    public BaseAdapterHelper setImageByUrl(int viewId, String url) { return setImageUrl(viewId, url); }

    public BaseAdapterHelper setCircleImageView(int viewId, String url, int placeResId) {
        BitmapManager.displayCircleImage((ImageView) getView(viewId), url, placeResId);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
