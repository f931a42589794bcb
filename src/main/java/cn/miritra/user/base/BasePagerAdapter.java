package cn.miritra.user.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager adapter with one page per item of list; subclasses build the page in instantiateItem.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    public List<T> list;

    public BasePagerAdapter(List<T> list) { this.list = list == null ? new ArrayList<T>() : list; }

    @Override
    public int getCount() { return list.size(); }

    @Override
    public boolean isViewFromObject(View view, Object object) { return view == object; }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }

    @Override
    public abstract Object instantiateItem(ViewGroup container, int position);
}
