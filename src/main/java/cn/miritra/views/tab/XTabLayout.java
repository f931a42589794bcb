package cn.miritra.views.tab;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cn.miritra.views.adapter.XCommAdapter;

/**
 * A material TabLayout whose tabs are the item views of an XCommAdapter. Selecting a tab calls
 * the adapter's convertTabSelected on it and convertTabReset on the tab it leaves; the first tab
 * starts selected. The indicator follows the adapter's getTabBottomLineView (none if null).
 */
public class XTabLayout extends TabLayout {

    private XCommAdapter<?> adapter;
    private OnItemClickListener onItemClickListener;

    private final OnTabSelectedListener styler = new OnTabSelectedListener() {
        @Override
        public void onTabSelected(Tab tab) {
            style(adapter, tab, true);
        }

        @Override
        public void onTabUnselected(Tab tab) {
            style(adapter, tab, false);
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(styler);
    }

    public XCommAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(XCommAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllTabs();
        View line = adapter.getTabBottomLineView(this);
        Drawable lineDrawable = line == null ? null : line.getBackground();
        if (lineDrawable == null) {
            setSelectedTabIndicatorHeight(0);
        } else if (lineDrawable instanceof ColorDrawable) {
            setSelectedTabIndicatorColor(((ColorDrawable) lineDrawable).getColor());
        } else {
            setSelectedTabIndicator(lineDrawable);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final Tab tab = newTab().setCustomView(adapter.getView(i, null, this));
            tab.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position, v);
                    tab.select();
                }
            });
            addTab(tab);
        }
    }

    /**
     * Tabs and pages follow each other.
     */
    public void setAdapter(XCommAdapter<?> adapter, ViewPager viewPager) {
        setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
        addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));
        setCurrent(viewPager.getCurrentItem());
    }

    /**
     * Selects the tab at position, restyling it and the one it replaces; no click is reported.
     */
    public void setCurrent(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) tab.select();
    }

    /**
     * Called on every tap of a tab, before it is selected.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private static <T> void style(XCommAdapter<T> adapter, Tab tab, boolean selected) {
        if (adapter == null || tab.getCustomView() == null) return;
        int position = tab.getPosition();
        if (selected) {
            adapter.convertTabSelected(adapter.getHolder(tab.getCustomView()), adapter.getItem(position), position);
        } else {
            adapter.convertTabReset(adapter.getHolder(tab.getCustomView()), adapter.getItem(position), position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
