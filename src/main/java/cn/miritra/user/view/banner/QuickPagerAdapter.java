/*
 * Makes a list page endlessly. With more than one item it reports Integer.MAX_VALUE pages and maps
 * each position back to an item by modulo. Each page view comes from a holder the creator makes,
 * carries that holder as its tag, and is kept after removal so later pages can reuse it.
 */
package cn.miritra.user.view.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class QuickPagerAdapter<T> extends PagerAdapter {
    public ViewPagerHolderCreator mCreator;
    public List<T> mData;
    public List<View> mConvertViews;

    public QuickPagerAdapter(List<T> datas, ViewPagerHolderCreator creator) {
        // Copies the list, so later changes to the caller's list do not reach the adapter. A null
        // list becomes an empty one.
        mData = datas != null ? new ArrayList<>(datas) : new ArrayList<T>();
        mCreator = creator;
        mConvertViews = new ArrayList<>();
    }

    //控制实际的无限轮播是在此
    @Override
    public int getCount() {
        // With 3 items this reports Integer.MAX_VALUE pages. With 1 item it reports 1 page and no
        // looping, and with 0 items there are no pages.
        return mData.size() > 1 ? Integer.MAX_VALUE : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // With 3 items, position 7 gives 7 % 3 = 1, the second item. A count of 0 means this is
        // never called with empty data.
        int realPosition = position % mData.size();
        ViewPagerHolder holder;
        View convertView = getConvertView();
        if (convertView == null) {
            holder = mCreator.createViewPagerHolder();
            convertView = holder.onCreateView(container.getContext());
            if (convertView != null) {
                // The holder rides on the view's tag so a reused view gets its holder back below.
                convertView.setTag(holder);
            }
        } else {
            holder = (ViewPagerHolder) convertView.getTag();
        }
        container.addView(convertView);
        if (holder != null && convertView != null) {
            holder.onBind(container.getContext(), realPosition, mData.get(realPosition));
        }
        return convertView;
    }

    private View getConvertView() {
        for (View v : mConvertViews) {
            if (v.getParent() == null) {
                return v;
            }
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The removed view is kept for getConvertView to hand out again.
        mConvertViews.add(view);
    }

    public int getDataSize() {
        return mData.size();
    }

    public T getData(int realPosition) {
        return mData.get(realPosition);
    }

    /**
     * get the bannerDescription(override me)
     */
    public String getBannerDesc(int realPosition) {
        // Returns null unless a subclass overrides it.
        return null;
    }
}
