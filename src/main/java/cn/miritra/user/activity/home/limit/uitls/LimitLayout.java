/*
 * Horizontal tab strip that holds one LimitTabView filled with adapter-made tabs and snaps to a
 * whole item after scrolling settles. setAdapter adds the tabs and their click handlers; user
 * scrolls pass through onScrollChanged, which picks the item nearest the left edge and debounces a
 * message to mHandler. The handler snaps to that item and either moves the attached ViewPager or
 * tells the adapter which tab to reset and select. When a ViewPager is attached, its page
 * callbacks drive the strip instead, and isScroll keeps those programmatic scrolls from
 * rescheduling a snap.
 */
package cn.miritra.user.activity.home.limit.uitls;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;
import cn.miritra.user.view.limit.TabAdapter;

public class LimitLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * 显示几个item
     */
    public int mItemCount = 5;
    /**
     * 容器
     */
    public LimitTabView mContainer;
    /**
     * tabAdapter
     */
    public TabAdapter mAdapter;
    /**
     * 选中位置
     */
    public int mPosition;
    /**
     * 是否滚动
     */
    public boolean isScroll;
    /**
     * viewPager
     */
    public ViewPager mViewPager;

    public LimitLayout(Context context) {
        this(context, null);
    }

    public LimitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The item count comes from the ll_item_count attribute, falling back to 5, and must be passed
     * to the container before tabs are added. The container is the view's only child.
     */
    public LimitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // style中读出来的
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LimitLayout);
        // 第一个属性是item个数
        mItemCount = ta.getInt(R.styleable.LimitLayout_ll_item_count, mItemCount);
        // The TypedArray is recycled right after the single read so it can be reused by the
        // framework.
        ta.recycle();
        mContainer = new LimitTabView(getContext());
        mContainer.setItemCount(mItemCount);
        addView(mContainer);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are taken straight from the specs whatever their mode, so this view
        // fills the size it is offered, while the container is measured separately and may be
        // wider.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 必须要measure子View
        measureChild(mContainer, widthMeasureSpec, heightMeasureSpec);
        // 这里要设置自己的宽高(一定要设置)
        setMeasuredDimension(width, height);
    }

    /**
     * 设置Adapter
     */
    public void setAdapter(TabAdapter adapter) {
        if (adapter == null) {
            throw new NullPointerException("TabAdapter is null");
        }
        mAdapter = adapter;
        // 添加Tab
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = mAdapter.getView(i, mContainer);
            view.setFocusable(true);
            mContainer.addView(view);
            itemClick(view, i);
        }
        // mPosition is 0 unless already changed, so the first tab is reported selected; with no
        // tabs getChildAt returns null and the adapter receives null.
        mAdapter.onTabSelected(mContainer.getChildAt(mPosition), mPosition);
    }

    /**
     * 设置Adapter
     */
    public void setAdapter(TabAdapter adapter, ViewPager vp) {
        setAdapter(adapter);
        // 初始化ViewPager
        mViewPager = vp;
        // The listener is registered only after the tabs exist, because the page callbacks look
        // children up by position.
        mViewPager.addOnPageChangeListener(this);
    }

    private void itemClick(final View view, final int position) {
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 是否开始滚动
                isScroll = true;
                // Scrolls so the clicked tab's left edge sits at the strip's left edge;
                // onScrollChanged then schedules the snap that makes it the selection.
                smoothScrollTo(position * mContainer.getItemWidth(), 0);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        isScroll = true;
        return super.onTouchEvent(ev);
    }

    /**
     * 滚动停止后的位置
     */
    public int mScrollPosition;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolls made while isScroll is false, such as those from onPageScrolled, never schedule
        // a snap.
        if (this.isScroll == false) return;
        // 中间位置
        int itemWidth = mContainer.getItemWidth();
        // Adding half an item rounds to the nearest item: with itemWidth 200, l = 290 gives 390 /
        // 200 = 1, and l = 310 gives 410 / 200 = 2.
        int centerX = itemWidth / 2 + l;
        // 滚动停止后的位置
        mScrollPosition = centerX / itemWidth;
        // 滚动停止
        int scrollW = l - oldl;
        // Leftward moves give a negative delta and also pass. Each pass removes the pending
        // message first, so only the last one within DELAYED_TIME ms fires.
        if (scrollW <= 1) {
            mHandler.removeMessages(SCROLL_MSG);
            mHandler.sendEmptyMessageDelayed(SCROLL_MSG, DELAYED_TIME);
        }
    }

    // --------------------------------------------------------------------------------------------
    // 控制滚动
    // ----------

    // for scroll handler
    public static final int SCROLL_MSG = 0x0011;
    // for scroll handler
    public static final int DELAYED_TIME = 100;

    // 滚动动画
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 自滚动
            LimitLayout.this.smoothScrollTo(mScrollPosition * mContainer.getItemWidth(), 0);
            if (mViewPager != null) {
                // With a ViewPager, tab reset and select are left to onPageSelected, which the
                // pager calls when the page actually changes.
                mViewPager.setCurrentItem(mScrollPosition, false);
            } else if (mPosition != mScrollPosition) {
                mAdapter.onTabReset(mContainer.getChildAt(mPosition), mPosition);
                mAdapter.onTabSelected(mContainer.getChildAt(mScrollPosition), mScrollPosition);
            }
            // 滚动完重置
            mPosition = mScrollPosition;
        }
    };
    // --------------------------------------------------------------------------------------------
    // 当ViewPager改变时
    // ----------

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        isScroll = false;

        // Follows the pager continuously: position 2 with offset 0.5 and itemWidth 200 scrolls to
        // x = 500.
        this.scrollTo((int) ((position + positionOffset) * mContainer.getItemWidth()), 0);

        isScroll = true;
    }

    @Override
    public void onPageSelected(int position) {
        isScroll = true;
        // reset
        mAdapter.onTabReset(mContainer.getChildAt(mPosition), mPosition);
        // select
        this.mPosition = position;
        mAdapter.onTabSelected(mContainer.getChildAt(mPosition), mPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
