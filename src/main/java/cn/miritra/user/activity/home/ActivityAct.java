/*
 * Shows a full-screen pager of images from a JSON list passed in the "info" intent extra. A row of
 * small bars under the pager marks the current page. onCreate sets up the window, registers with
 * EventBus, finds the views, then calls showDatas to parse the list and attach the adapter. The
 * shared data list feeds both the adapter and showPoints. Tapping an image passes its target type
 * and id to HeadLisenter; the close icon, the background, or a "clickFinish" event closes the
 * activity.
 */
package cn.miritra.user.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;
import cn.miritra.user.bean.ActBean;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.biz.holder.main.HeadLisenter;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.HackyViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ActivityAct extends Activity implements ViewPager.OnPageChangeListener {
    public HackyViewPager mVp;
    public LinearLayout llPoint;
    public ImageView ivMore;
    public ArrayList<ActBean> data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_act);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives posted
        // strings only while the activity is alive.
        EventBus.getDefault().register(this);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        findViews();
        showDatas();
    }

    private void findViews() {
        mVp = (HackyViewPager) findViewById(R.id.vp);
        llPoint = (LinearLayout) findViewById(R.id.ll_line);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        // The close icon and the background view both simply finish the activity.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showDatas() {
        String info = getIntent().getStringExtra("info");
        try {
            // Malformed JSON is caught and leaves data null. A missing extra also yields null from
            // Gson. Either way the adapter reports zero pages and showPoints draws no bars.
            data = new Gson().fromJson(info, new TypeToken<ArrayList<ActBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        mVp.setAdapter(new ActAdapter());
        mVp.addOnPageChangeListener(this);
        mVp.setCurrentItem(0, true);
        // Draws the indicator for page 0 directly instead of waiting for a page-selected callback.
        showPoints(0);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showPoints(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void showPoints(int position) {
        // Rebuilds every bar on each call. For example, 3 items at position 1 give grey, white,
        // grey bars, each 12x3 dp, with 5 dp before the second and third.
        llPoint.removeAllViews();
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            View view = UIUtils.inflate(R.layout.item_act_point);
            if (i == position) {
                view.setBackgroundColor(UIUtils.getColor(R.color.white));
            } else {
                view.setBackgroundColor(UIUtils.getColor(R.color.c_b8));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dip2px(12), UIUtils.dip2px(3));

            if (i != 0) {
                lp.leftMargin = UIUtils.dip2px(5);
            }
            llPoint.addView(view, lp);
        }
    }

    /**
     * Pages are built from the activity's data list; each page view also serves as its own key
     * object.
     */
    public class ActAdapter extends PagerAdapter {

        private ActAdapter() {
        }

        @Override
        public int getCount() {
            // Guards against a null list so an unparsed extra shows an empty pager.
            return data == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = UIUtils.inflate(R.layout.item_act_item);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            // The transparent drawable is shown until the image loads.
            BitmapManager.displayImage(iv, data.get(position).msgImage, R.drawable.trans);
            // Copies the item's target type and id into an IndexTopicItems so the click listener
            // can open that target.
            IndexTopicItems indextopicitems = new IndexTopicItems();
            indextopicitems.target_type = data.get(position).targetType;
            indextopicitems.target_global_id = data.get(position).targetId;
            iv.setOnClickListener(new HeadLisenter(ActivityAct.this, indextopicitems));
            // The page must be attached to the container before it is returned, and destroyItem
            // removes that same view.
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every posted String; any value other than
     * "clickFinish" is ignored.
     */
    public void onEventMainThread(String str) {
        if ("clickFinish".equals(str)) {
            finish();
        }
    }
}
