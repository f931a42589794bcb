/*
 * Base holder for banner pages. Subclasses supply a layout id and a typed onBind. This class
 * inflates the layout, caches child lookups by id, and offers chainable helpers that fill in text,
 * images and click listeners.
 */
package cn.miritra.user.view.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.view.xrecycleview.BitmapManager;

public abstract class QuickViewPagerHolder<T> implements ViewPagerHolder<T> {
    public View mView;
    public SparseArray<View> mViews;

    public QuickViewPagerHolder() {
        mViews = new SparseArray<>();
    }

    @Override
    public View onCreateView(Context context) {
        // With a null parent and attachToRoot false, the root comes back unattached for the
        // adapter to add. Layout attributes on the root that need a parent are not applied here.
        View root = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        mView = root;
        return root;
    }

    @Override
    public void onBind(Context context, int posInList, T info) {
        // Passes itself in, so subclasses call the helpers on pagerHolder.
        onBind(this, context, posInList, info);
    }

    public abstract void onBind(QuickViewPagerHolder<T> pagerHolder, Context context, int posInList, T info);

    public abstract int getLayoutId();

    public QuickViewPagerHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        if (view != null) {
            // Null or empty text is skipped, so the view keeps whatever it showed before.
            if (!TextUtils.isEmpty(text)) {
                view.setText(text);
            }
        }
        return this;
    }

    public QuickViewPagerHolder setImageUrl(int id, String url, int placeResId) {
        ImageView view = getView(id);
        if (view != null) {
            BitmapManager.displayImage(view, url, placeResId);
        }
        return this;
    }

    public QuickViewPagerHolder displayRoundImageView(int id, String url, int placeResId, int radius) {
        ImageView view = getView(id);
        if (view != null) {
            BitmapManager.displayRoundImageView(view, url, placeResId, radius);
        }
        return this;
    }

    /**
     * onCreateView must have run first, since lookups search mView. A found view is cached by id,
     * but an id that is not found is searched again on each call. The unchecked cast throws at the
     * caller if the view is not of type V.
     */
    public <V extends View> V getView(int id) {
        View v = mViews.get(id);
        if (v == null) {
            v = mView.findViewById(id);
            if (v != null) {
                mViews.put(id, v);
            }
        }
        return (V) v;
    }

    public View getView() {
        return mView;
    }

    public QuickViewPagerHolder setOnClickListener(int id, View.OnClickListener click) {
        View view = getView(id);
        // A null listener is ignored, so this cannot clear a listener already set.
        if (view != null && click != null) {
            view.setOnClickListener(click);
        }
        return this;
    }

    public QuickViewPagerHolder setOnClickListener(View.OnClickListener click) {
        // Targets the page's root view, so the whole page becomes clickable.
        View view = getView();
        if (view != null && click != null) {
            view.setOnClickListener(click);
        }
        return this;
    }
}
