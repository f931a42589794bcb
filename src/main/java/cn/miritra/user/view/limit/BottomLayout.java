/*
 * Builds a horizontal row with one equally weighted tab view per adapter position and keeps one
 * tab marked as selected through the adapter's reset and select callbacks. Selection changes when
 * a tab is tapped and, if a ViewPager is given, when its page changes. The first tab is selected
 * once all tabs are added. The bl_center_height attribute can give the middle tab a fixed,
 * bottom-aligned height.
 */
package cn.miritra.user.view.limit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;

public class BottomLayout extends LinearLayout {

    /**
     * Starts at -1 so that the first itemSelected(0) counts as a change.
     */
    public int mPosition = -1; // 记住上一次选中的位置

    public TabAdapter mAdapter;
    public int mCenterHeight = 0;

    public BottomLayout(Context context) {
        this(context, null);
    }

    public BottomLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BottomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 设置横向排列
        setOrientation(HORIZONTAL);
        //自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomLayout);
        // A value of 0 keeps the centre tab at full height.
        mCenterHeight = (int) typedArray.getDimension(R.styleable.BottomLayout_bl_center_height, 0);
        typedArray.recycle();
    }


    /**
     * 设置适配器
     */
    public void setAdapter(final TabAdapter adapter, ViewPager viewPager) {
        // The adapter is stored before the null check, so passing null clears it and adds no
        // views.
        this.mAdapter = adapter;
        if (mAdapter == null) {
            return;
        }
        final int childCount = mAdapter.getCount();
        // 加载布局
        for (int position = 0; position < childCount; position++) {
            // 获取itemView
            View itemView = adapter.getView(position, this);
            // 设置每一个itemvie的布局参数
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Bottom gravity lines up the middle tab with the others when it has a fixed height.
            params.gravity = Gravity.BOTTOM;
            // 中间的选项卡使用自定义高度
            if (mCenterHeight > 0 && position == childCount / 2) {
                // The middle index is childCount / 2. For example, it is index 2 for 5 tabs and
                // also for 4 tabs.
                params.height = mCenterHeight;
            }
            // 添加到线性布局中
            addView(itemView, params);
            // 设置点击事件
            final int finalPosition = position;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemSelected(finalPosition);
                }
            });
        }

        // Runs after every child is added, so getChildAt(0) finds the first tab.
        itemSelected(0);
        // 设置viewpager
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    itemSelected(position);
                }
            });
        }
    }

    /**
     * 设置适配器
     */
    public void setAdapter(final TabAdapter adapter) {
        setAdapter(adapter, null);
    }

    /**
     * Does nothing when the position is unchanged. Otherwise it resets the previous tab, records
     * the new position, then selects the new tab. Going from 0 to 2 calls onTabReset(child 0, 0)
     * and then onTabSelected(child 2, 2). On the very first call the reset gets position -1.
     */
    private void itemSelected(int position) {
        if (mPosition != position) {
            mAdapter.onTabReset(getChildAt(mPosition), mPosition);
            mPosition = position;
            mAdapter.onTabSelected(getChildAt(mPosition), mPosition);
        }
    }

}
