package cn.miritra.views.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.miritra.adapter.XQuickViewHolder;

/**
 * Pages of a BannerView, one layout per item. With loop (the default) and more than one item the
 * pages repeat endlessly in both directions and BannerView turns them automatically.
 */
public abstract class BannerPagerAdapter<T> extends PagerAdapter {

    private static final int LOOP_ROUNDS = 200;

    private final List<T> data = new ArrayList<>();
    private final int layoutId;
    private final boolean loop;

    public BannerPagerAdapter(List<T> data, int layoutId) {
        this(data, layoutId, true);
    }

    public BannerPagerAdapter(List<T> data, int layoutId, boolean loop) {
        if (data != null) this.data.addAll(data);
        this.layoutId = layoutId;
        this.loop = loop;
    }

    public abstract void convert(XQuickViewHolder holder, T item, int position);

    boolean isLooping() {
        return loop && data.size() > 1;
    }

    /** The page to start on: the middle of the loop, so both directions can be swiped. */
    int getStartItem() {
        return isLooping() ? LOOP_ROUNDS / 2 * data.size() : 0;
    }

    @Override
    public int getCount() {
        return isLooping() ? data.size() * LOOP_ROUNDS : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int index = position % data.size();
        View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        convert(new XQuickViewHolder(view), data.get(index), index);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
