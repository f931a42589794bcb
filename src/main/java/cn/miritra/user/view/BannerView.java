/*
 * Shows a paging picture banner built from a list of image URLs. It marks the current picture with
 * a row of dot indicators and a bar-style bottom line or, in goods mode, with an "n/total"
 * counter. refreshUI or refreshUIGoodsDetail inflate the layout into this view and attach
 * PicAdapter, which fakes an endless list by mapping each page to its position modulo the URL
 * count, then start auto-switching. start schedules SwitchTask on one background thread every TIME
 * seconds; the task posts to handler, which moves the pager on the thread that built the view.
 * Touches, detaching and each refresh call stop, and releasing a touch or attaching calls start
 * again.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;
import cn.miritra.user.utils.UIUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.utils.CTZoomViewPager;
import com.view.xrecycleview.BitmapManager;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerView extends RelativeLayout implements ViewPager.OnPageChangeListener,
        View.OnTouchListener {

    /**
     * Seconds before the first automatic page switch and also between later switches.
     */
    public static final int TIME = 5;

    public CTZoomViewPager mViewPager;
    public LinearLayout llBottomPoint;
    public List<String> mDatas;
    public SwitchTask mTask;
    public ScheduledExecutorService mPool;
    public LinearLayout mIndicatorContainer;
    /**
     * Next page index computed by SwitchTask on the scheduler thread and read by handler, both
     * under the pager's lock.
     */
    public int mCurrentItem;
    /**
     * Read only by refreshUI, so setIsCornor must be called before it to take effect.
     */
    public boolean isCornor = false;
    /**
     * Color resource ids rather than color values, resolved in showPoints; the two lengths below
     * are in dp.
     */
    public int selectedColor;
    public int normalColor;
    public int selectedLength;
    public int normalLength;

    /**
     * Forced to false by refreshUI for a single picture, and it stays false for later refreshes
     * unless set again.
     */
    public boolean isShowPoint = true;
    public boolean isShowBottomPoint;
    /**
     * Chooses what onPageSelected updates: the text counter when true, the dot row when false.
     */
    public boolean isGoods = false;
    public TextView id_tv_size;
    public TextView id_tv_size2;
    public LinearLayout mIndicatorContainerV3;
    public View flCornor;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Created once and handed to every new scheduler that start() makes.
        mTask = new SwitchTask();

        selectedColor = R.color.c_77;
        normalColor = R.color.c_e2;
        selectedLength = 12;
        normalLength = 6;

        // Touches on the banner itself pause auto-switching; see onTouch.
        setOnTouchListener(this);
    }

    /**
     * Rebuilds the banner for the given URLs in dot-indicator mode. A null or empty list leaves
     * the view emptied with auto-switching stopped, because the old children are removed and
     * nothing new is inflated.
     */
    public void refreshUI(List<String> urls) {
        this.mDatas = urls;
        isGoods = false;
        stop();
        removeAllViews();
        if (mDatas != null && mDatas.size() > 0) {
            if (mDatas.size() <= 1) {
                setIsShowPoint(false);
            }

            stop();

            // Inflates with this banner as parent, so the returned view is the banner itself and
            // the lookups below search the new children.
            View view = View.inflate(getContext(), R.layout.item_home_picture,
                    this);
            mViewPager = (CTZoomViewPager) view.findViewById(R.id.item_home_picture_pager);
            flCornor = view.findViewById(R.id.fl_cornor);

            // Shows the corner frame and insets the pager 2 dp on every side so the frame stays
            // visible around the pictures.
            if (isCornor) {
                flCornor.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
                layoutParams.leftMargin = UIUtils.dip2px(2);
                layoutParams.rightMargin = UIUtils.dip2px(2);
                layoutParams.topMargin = UIUtils.dip2px(2);
                layoutParams.bottomMargin = UIUtils.dip2px(2);
                mViewPager.setLayoutParams(layoutParams);
            }

            mIndicatorContainer = (LinearLayout) view
                    .findViewById(R.id.item_home_picture_container_indicator);

            llBottomPoint = (LinearLayout) view.findViewById(R.id.ll_bottome_point_for_line);

            mViewPager.setAdapter(new PicAdapter());

            // One dot per picture: the first starts selected and the rest are spaced 5 dp apart;
            // onPageSelected later swaps the drawables by index.
            for (int i = 0; i < mDatas.size(); i++) {
                View point = new View(getContext());
                point.setBackgroundResource(R.drawable.point_reg_nor);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) (UIUtils.dip2px(12) + 0.5f),
                        (int) (UIUtils.dip2px(3) + 0.5f));
                params.bottomMargin = UIUtils.dip2px(6);
                if (i != 0) {
                    params.leftMargin = UIUtils.dip2px(5);
                } else {
                    point.setBackgroundResource(R.drawable.point_reg_sel);
                }
                mIndicatorContainer.addView(point, params);
            }

            mIndicatorContainer.setVisibility(isShowPoint ? View.VISIBLE
                    : View.GONE);
            // Hidden here; start() shows it again when isShowBottomPoint is set and there is more
            // than one picture.
            llBottomPoint.setVisibility(View.GONE);
            showPoints(0);
            mViewPager.addOnPageChangeListener(this);
            // Start in the middle of the virtual range, aligned to the first picture
            int item = 1073741823 - 1073741823 % mDatas.size();

            // Example with 4 pictures: 1073741823 % 4 is 3, so the pager opens on page 1073741820.
            // PicAdapter maps that page to index 0, and it leaves about a billion pages to swipe
            // in either direction.
            mViewPager.setCurrentItem(item);
            mViewPager.requestDisallowInterceptTouchEvent(true);

            start();
        }
    }

    /**
     * Goods-detail variant: hides the first dot row, shows an "n/total" counter and starts at page
     * 0 rather than mid-range. A null or empty list changes nothing, not even the running
     * scheduler.
     */
    public void refreshUIGoodsDetail(List<String> urls) {
        if (urls != null && urls.size() > 0) {
            isGoods = true;
            this.mDatas = urls;
            stop();
            removeAllViews();
            View view = View.inflate(getContext(), R.layout.item_home_picture, this);
            mViewPager = (CTZoomViewPager) view.findViewById(R.id.item_home_picture_pager);
            view.findViewById(R.id.item_home_picture_container_indicator).setVisibility(GONE);
            mIndicatorContainer = (LinearLayout) view.findViewById(R.id.item_home_picture_container_indicator2);
            llBottomPoint = (LinearLayout) view.findViewById(R.id.ll_bottome_point_for_line);
            id_tv_size = (TextView) view.findViewById(R.id.id_tv_size);
            id_tv_size2 = (TextView) view.findViewById(R.id.id_tv_size2);
            // The counter starts at 1 because page 0 maps to the first picture.
            settext(1, mDatas.size());
            mViewPager.setAdapter(new PicAdapter());
            mViewPager.addOnPageChangeListener(this);
            mViewPager.requestDisallowInterceptTouchEvent(true);
            start();
        }
    }

    /**
     * Splits the counter over two text views; for example, current 2 and max 5 show "2/" and "5".
     */
    private void settext(int current, int max) {
        id_tv_size.setText(current + "/");
        id_tv_size2.setText(max + "");
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Folds the virtual page into a picture index, e.g. page 1073741821 with 4 pictures
        // becomes 1; listeners receive this index, not the page.
        position = position % mDatas.size();
        if (isGoods) {
            settext(position + 1, mDatas.size());
        } else {
            int count = mIndicatorContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View point = mIndicatorContainer.getChildAt(i);

                int drawableId = position == i ? R.drawable.point_reg_sel
                        : R.drawable.point_reg_nor;
                point.setBackgroundResource(drawableId);
            }
        }

        if (selLisenter != null) {
            selLisenter.itemSelected(position);
        }

        // Also rebuilds the bar-style line so its longer segment follows the current picture.
        showPoints(position);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops before detaching so the background thread no longer posts switches for a view that
        // has left the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        // start() returns at once when no data has been set yet, so attaching before a refresh
        // does nothing.
        start();
        super.onAttachedToWindow();
    }

    /**
     * Built with no looper argument, so it runs on the looper of the thread that created the view.
     * Each message jumps the pager to mCurrentItem, which SwitchTask has just set.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            synchronized (mViewPager) {
                mViewPager.setCurrentItem(mCurrentItem);
            }
        }
    };

    /**
     * Runs on the scheduler thread: reads the current page, adds one and posts a message, so the
     * page change itself happens in handler. It is only scheduled when there is more than one
     * picture, because start() checks for that.
     */
    public class SwitchTask implements Runnable {
        private SwitchTask() {
        }

        @Override
        public void run() {
            synchronized (mViewPager) {
                mCurrentItem = mViewPager.getCurrentItem();
                mCurrentItem++;
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    public class PicAdapter extends PagerAdapter {

        private PicAdapter() {
        }

        /**
         * One picture gives one page with no looping; otherwise the count is Integer.MAX_VALUE so
         * the pager can keep moving forward and refreshUI can start mid-range.
         */
        @Override
        public int getCount() {
            if (mDatas != null) {
                if (mDatas.size() == 1) {
                    return mDatas.size();
                } else {
                    return Integer.MAX_VALUE;
                }
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // pos is captured as final so the click listener reports the picture index, not the
            // virtual page.
            final int pos = position % mDatas.size();
            RoundedImageView icon = new RoundedImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.FIT_XY);
            String picUrl = mDatas.get(pos);

            icon.setCornerRadius(0.0f);
            icon.setBorderWidth(0.0f);
            BitmapManager.displayImage(icon, picUrl, R.drawable.transparent);
            // Touches on a picture pause and resume auto-switching the same way as touches on the
            // banner.
            icon.setOnTouchListener(BannerView.this);

            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLinstener != null) {
                        mLinstener.onItemClick(pos);
                    }
                }
            });
            container.addView(icon);
            return icon;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page view is created fresh per position and dropped here; nothing is reused.
            container.removeView((View) object);
        }
    }


    /**
     * ACTION_DOWN stops auto-switching, and ACTION_UP or ACTION_CANCEL restarts it with a fresh
     * TIME-second delay. Returning false leaves the event unconsumed, so paging and picture clicks
     * still work.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                break;

            case MotionEvent.ACTION_UP:
                start();
                break;
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
            default:
                break;
        }
        return false;
    }

    public void setIsShowPoint(boolean isShowPoint) {
        this.isShowPoint = isShowPoint;
    }

    public void setIsShowBottomPoint(boolean isShowBottomPoint) {
        this.isShowBottomPoint = isShowBottomPoint;
    }

    /**
     * Does nothing without data or with only one picture. Otherwise it re-applies indicator
     * visibility and replaces any running scheduler, so repeated calls never leave two timers
     * switching pages.
     */
    public void start() {
        if (mDatas == null) {
            return;
        }
        if (mDatas.size() > 1) {
            mIndicatorContainer.setVisibility(isShowPoint ? View.VISIBLE
                    : View.GONE);
            if (llBottomPoint != null) {
                llBottomPoint.setVisibility(isShowBottomPoint ? View.VISIBLE
                        : View.GONE);
            }
            if (mPool != null) {
                if (!mPool.isShutdown()) {
                    mPool.shutdownNow();
                }
            }
            mPool = Executors.newSingleThreadScheduledExecutor();
            mPool.scheduleAtFixedRate(mTask, TIME, TIME, TimeUnit.SECONDS);
        }

    }

    /**
     * Rebuilds the bar-style line from scratch: each picture gets a 3 dp tall segment,
     * selectedLength dp wide when selected and normalLength dp otherwise, with 5 dp gaps. With the
     * defaults and 3 pictures, selecting index 1 gives widths of 6, 12 and 6 dp.
     */
    private void showPoints(int selectedPage) {
        if (llBottomPoint == null) {
            return;
        }
        llBottomPoint.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            View view = UIUtils.inflate(R.layout.item_act_point);
            view.setBackgroundColor(UIUtils
                    .getColor(selectedPage == i ? selectedColor : normalColor));
            LinearLayout.LayoutParams layoutParams = null;
            if (selectedPage == i) {
                layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(selectedLength),
                        UIUtils.dip2px(3));
            } else {
                layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(normalLength),
                        UIUtils.dip2px(3));
            }
            if (i != 0) {
                layoutParams.leftMargin = UIUtils.dip2px(5);
            }
            llBottomPoint.addView(view, layoutParams);
        }
    }

    /**
     * Takes color resource ids and dp lengths, then redraws with the first picture selected.
     * Before a refresh there is no line yet, so only the stored values change.
     */
    public void setBottomLineColorAndLength(int selectedColor, int normalColor,
                                            int selectedLen, int normalLen) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        this.selectedLength = selectedLen;
        this.normalLength = normalLen;
        showPoints(0);
    }

    /**
     * Colors the whole banner background from a color resource id.
     */
    public void setBottomPointBg(int resId) {
        setBackgroundColor(getResources().getColor(resId));
    }

    /**
     * Also clears handler messages, so a switch already queued by SwitchTask does not land after
     * stopping.
     */
    public void stop() {
        if (mPool != null && !mPool.isShutdown()) {
            mPool.shutdownNow();
            mPool = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Receives the picture index of a tapped picture.
     */
    public OnBannerClickLinstener mLinstener;

    public void setOnBannerClickLinstener(OnBannerClickLinstener linstener) {
        mLinstener = linstener;
    }

    public interface OnBannerClickLinstener {
        void onItemClick(int position);
    }

    /**
     * Receives the picture index each time a page is selected.
     */
    public OnPicItemSelected selLisenter;

    public void setOnPicItemSelected(OnPicItemSelected l) {
        selLisenter = l;
    }

    public interface OnPicItemSelected {
        void itemSelected(int position);
    }

    public void setIsCornor(boolean isCornor) {
        this.isCornor = isCornor;
    }
}
