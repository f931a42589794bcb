/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the launching Intent, opening
 * at a chosen index. onCreate calls initDatas before fillUI because the adapter, the "n/total"
 * counter and the page listener all use imgsUrl, selPostion and handler. The counter TextView
 * appears on each page change and is hidden 1500 ms later by a Runnable posted to the handler.
 * Pending hides are cancelled first, so quick swipes restart the timer. A single tap on the photo,
 * or anywhere else in the page view, finishes the activity with a fade.
 */
package cn.miritra.user.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.base.BasePagerAdapter;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.view.HackyViewPager;
import cn.miritra.user.view.ProgressWheel;
import cn.miritra.user.view.photoview.PhotoView;
import cn.miritra.user.view.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示图片
 */
public class ShowImagesActivity extends BaseActivity
{
    /**
     * Image addresses from the "imgsUrl" extra; the adapter pages over this list and its size is
     * the counter's total.
     */
    private ArrayList<String> imgsUrl;
    /**
     * Zero-based index of the page to open first, read from "selPostion" with a default of 0.
     */
    private int selPostion;

    private HackyViewPager mViewPager;
    private TextView mTvSize;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_show_imgs);

        // Must run before fillUI, which dereferences handler and imgsUrl.
        initDatas();

        mViewPager = (HackyViewPager) findViewById(R.id.show_img_pager);
        mTvSize = (TextView) findViewById(R.id.show_img_size);

        fillUI();
    }

    private void fillUI()
    {
        ShowImgsAdapter adapter = new ShowImgsAdapter(imgsUrl);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(selPostion);

        // The counter is one-based: opening at index 2 of 5 URLs shows "3/5".
        mTvSize.setText((selPostion + 1) + "/" + imgsUrl.size());
        // Schedules the first hide, so on opening the counter stays visible for only 1.5 seconds.
        dismissTextVeiw();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state)
            {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            // Clearing queued callbacks before posting a new hide means a swipe made 1 s after the
            // previous one gets a full 1.5 s of visibility, instead of being hidden early by the
            // older timer.
            @Override
            public void onPageSelected(int position)
            {
                // 取消已经发送的消息
                handler.removeCallbacksAndMessages(null);

                // 添加显示文字
                mTvSize.setText((position + 1) + "/" + imgsUrl.size());
                // 显示文字
                mTvSize.setVisibility(View.VISIBLE);
                // 隐藏操作
                dismissTextVeiw();
            }

        });
    }

    /**
     * 隐藏文字操作
     */
    private void dismissTextVeiw()
    {
        // Posts to the same handler that onPageSelected clears, which is what lets a page change
        // cancel this pending hide.
        handler.postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                mTvSize.setVisibility(View.GONE);
            }
        }, 1500);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Replaces the default exit animation with a fade, matching the tap-to-close path.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Builds one page per URL by inflating item_viewpager and loading the URL into its zoomable
     * PhotoView.
     */
    private class ShowImgsAdapter extends BasePagerAdapter<String>
    {

        public ShowImgsAdapter(List<String> list)
        {
            super(list);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // 1，把数据转换为viewPager 对应的类型
            View view = View.inflate(ShowImagesActivity.this, R.layout.item_viewpager, null);
            // 2，数据填充值要展示的控件上
            // 查找控件
            PhotoView iv = (PhotoView) view.findViewById(R.id.iv);
            ProgressWheel wheel = (ProgressWheel) view.findViewById(R.id.pw);
            // Both listeners close the viewer, one for taps on the photo and one for taps on the
            // rest of the view, so any single tap dismisses it.
            iv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener()
            {
                @Override
                public void onPhotoTap(View view, float x, float y)
                {
                    ShowImagesActivity.this.finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });

            iv.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener()
            {
                @Override
                public void onViewTap(View view, float x, float y)
                {
                    ShowImagesActivity.this.finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });

            // list is inherited from BasePagerAdapter and was given imgsUrl through the
            // constructor.
            BmUtils.displayImage(iv, list.get(position));

            // 3，添加到container
            container.addView(view, -1, -1);
            // 4，把view返回
            return view;
        }

    }

    protected void initDatas()
    {
        // Kept in a field so that fillUI and the page listener can post the counter's hide and
        // cancel it.
        handler = AppUtils.getHandler();
        imgsUrl = getIntent().getStringArrayListExtra("imgsUrl");
        selPostion = getIntent().getIntExtra("selPostion", 0);
    }

}
