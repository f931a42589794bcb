/*
 * Full-screen pager for the image URLs passed in the intent, opening at the chosen position. A
 * one-based "n/total" counter is shown and then hidden 1.5 s after opening and after each page
 * change, using a handler from UIUtils. Tapping the photo or the space around it closes the screen
 * with a fade, as does going back.
 */
package cn.miritra.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.base.BasePagerAdapter;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.HackyViewPager;
import cn.miritra.user.view.ProgressWheel;
import cn.miritra.user.view.photoview.PhotoView;
import cn.miritra.user.view.photoview.PhotoViewAttacher;

import com.view.xrecycleview.BitmapManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 双击放大图片的
 *
 */
public class ShowImagesActivity extends BaseActivity {
    public HackyViewPager mViewPager;
    public TextView mTvSize;

    /**
     * Read from the "imgsUrl" extra; it must be present, since its size is read when the counter
     * is first filled.
     */
    public ArrayList<String> imgsUrl;
    /**
     * Zero-based start page, 0 when the extra is missing.
     */
    public int selPostion;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除Activity title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_show_imgs);
        // Must run before fillUI, which reads the handler, the URL list and the start position.
        initDatas();
        mViewPager = (HackyViewPager) findViewById(R.id.show_img_pager);
        mTvSize = (TextView) findViewById(R.id.show_img_size);
        fillUI();
    }

    private void fillUI() {
        ShowImgsAdapter adapter = new ShowImgsAdapter(imgsUrl);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(selPostion);
        // The counter is one-based: start position 2 with 5 URLs shows "3/5".
        mTvSize.setText((selPostion + 1) + "/" + imgsUrl.size());

        dismissTextVeiw();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Removes the pending hide so that each page change starts a new 1.5 s window.
                handler.removeCallbacksAndMessages(null);
                mTvSize.setText((arg0 + 1) + "/" + imgsUrl.size());
                mTvSize.setVisibility(View.VISIBLE);
                dismissTextVeiw();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    private void dismissTextVeiw() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvSize.setVisibility(View.GONE);
            }
        }, 1500);
    }

    /**
     * 返回时使用淡入淡出效果
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void initDatas() {
        handler = UIUtils.getHandler();
        imgsUrl = getIntent().getStringArrayListExtra("imgsUrl");
        selPostion = getIntent().getIntExtra("selPostion", 0);
    }

    public class ShowImgsAdapter extends BasePagerAdapter<String> {

        public ShowImgsAdapter(List<String> list) {
            super(list);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh, and its URL comes from the list held by
            // BasePagerAdapter.
            View inflate = View.inflate(ShowImagesActivity.this, R.layout.item_viewpager, null);
            PhotoView largePic = (PhotoView) inflate.findViewById(R.id.iv);
            final ProgressWheel pw_load = (ProgressWheel) inflate.findViewById(R.id.pw);

            // Photo taps and taps on the view around the image both close the screen, so a tap
            // anywhere on the page exits.
            largePic.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
            largePic.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });

            BitmapManager.displayImage(largePic, list.get(position));
            container.addView(inflate, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return inflate;
        }

    }

}
