/*
 * Shows one product as a three-page ViewPager of goods, detail and review fragments, with a tab
 * row, a sliding underline and a bottom bar from GoodBottomHolder. The product comes from the good
 * extra, and its id can be replaced by a goodsId extra; initSucceedView settles the id, builds the
 * three fragments with it, then wires the pager, tabs and underline. GoodFragment reports loaded
 * data through getGoodData, and bottom-bar and popup data arrive through setBottomData and
 * setPopData. Leaving from the first page or destroying the screen posts a refresh Message on the
 * EventBus, while back from another page returns to the first.
 */
package cn.miritra.user.ui.yacts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.GoodCollectRequest;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.GoodResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.holder.good.GoodBottomHolder;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.ui.activity.NoTilteActivity;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.ui.yacts.me.MyShopCar;
import cn.miritra.user.ui.yfmts.good.GoodDetailFragment;
import cn.miritra.user.ui.yfmts.good.GoodFragment;
import cn.miritra.user.ui.yfmts.good.GoodPraiseFragment;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.HomePop;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class GoodDetailActivity extends NoTilteActivity implements GoodFragment.OnSaveLisenter {

    @Bind(R.id.vp)
    public ViewPager vp;
    @Bind(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @Bind(R.id.iv_home)
    public ImageView iv_home;

    @Bind(R.id.line)
    public View line;
    @Bind(R.id.tv_goods)
    public TextView tv_goods;
    @Bind(R.id.tv_detail)
    public TextView tv_detail;
    @Bind(R.id.tv_praise)
    public TextView tv_praise;


    GoodBottomHolder holder;
    private ArrayList<NoTitleFragment> mDatas;

    /**
     * mScreen, lineWidth and temp are pixel measures set in initLineDatas: screen width, width of
     * one tab slot, and an even gap that keeps the underline shorter than its slot.
     */
    private int mScreen;
    private int lineWidth;
    private float normalSize = 15;
    private float bigSize = 17;
    private int temp;
    /**
     * Index of the selected page, updated in onPageSelected; the back actions use it to decide
     * between returning to page 0 and leaving.
     */
    private int mPos;

    GoodsBean bean;
    public String goodId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bean is filled before super.onCreate and replaced by an empty GoodsBean when no extra is
        // given, so later code can write into it without a null check.
        bean = (GoodsBean) getIntent().getSerializableExtra("good");
        if (bean == null) {
            bean = new GoodsBean();
        }
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    public void goBack(View v) {

        // From page 1 or 2 this only returns to the first page; from page 0 it posts the refresh
        // message and closes.
        if (mPos != 0) {
            vp.setCurrentItem(0, true);
        } else {
            // 通知刷新数据
            Message message = Message.obtain();
            message.what = 1;
            message.obj = "refresh";
            EventBus.getDefault().post(message);

            finish();
        }
    }

    @OnClick(R.id.iv_home)
    public void showPop(View v) {
        HomePop homePop = new HomePop(this);
        homePop.show(iv_home, R.style.anim_pop_right_in);
    }

    /**
     * 商品
     */
    @OnClick(R.id.tv_goods)
    public void chooseGoods(View v) {
        vp.setCurrentItem(0, true);
    }

    /**
     * 详情
     */
    @OnClick(R.id.tv_detail)
    public void chooseDetail(View v) {
        vp.setCurrentItem(1, true);
    }

    /**
     * 评论
     */
    @OnClick(R.id.tv_praise)
    public void choosepraise(View v) {
        vp.setCurrentItem(2, true);
    }

    /**
     * 购物车
     */
    @OnClick(R.id.iv_good_car)
    public void showCar(View v) {
        startActivity(new Intent(this, MyShopCar.class));
    }

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {

        // The id from the good extra is the default; a non-empty goodsId extra overrides it.
        if (bean != null) {
            goodId = bean.goodsId;
        }
        String gId = getIntent().getStringExtra("goodsId");
        if (!StringUtils.isEmpty(gId)) {
            goodId = gId;
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_good_detail, null);
        ButterKnife.bind(this, inflate);
        // initLineDatas must run before handleView: it sets lineWidth and temp and builds mDatas,
        // which the underline and the adapter need.
        initLineDatas();
        handleView();
        return inflate;
    }

    private void settoBeHistory() {
        // 把浏览历史记录提交到服务器
        String hisUrl = "http://capi.eggshop.example/capi/goods/browsingHistory/record.json";
        // Records goodId as browsed; the response is ignored, so a failed request has no visible
        // effect.
        OkUtils.post(hisUrl, JsonCyUtils.collect(new GoodCollectRequest(goodId)),
                new BeanCallback<BaseResponse>() {

                    @Override
                    public void onResponse(BaseResponse response) {

                    }

                });
    }

    /**
     * 处理View
     */
    private void handleView() {

        holder = new GoodBottomHolder(this);
        ll_bottom.addView(holder.getRootView());

        // A limit of 3 exceeds the two neighbours any page can have, so all three fragments stay
        // created while switching tabs.
        vp.setOffscreenPageLimit(3);
        tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigSize);
        tv_goods.setSelected(true);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

                // The underline follows the drag: with lineWidth 275 and temp 120, position 0 at
                // offset 0.5 gives (int)(275 * 0.5) + 60 = 197 pixels.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
                // 左边距+坐标
                layoutParams.leftMargin = (int) (lineWidth * (position + positionOffset))
                        + temp / 2;
                line.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                mPos = position;
                // All tabs return to normal size and unselected before the new one is enlarged; an
                // index outside 0 to 2 leaves every tab normal.
                reSetTabSize();
                switch (position) {
                    case 0:
                        tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigSize);
                        tv_goods.setSelected(true);
                        break;
                    case 1:
                        tv_detail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigSize);
                        tv_detail.setSelected(true);
                        break;
                    case 2:
                        tv_praise.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigSize);
                        tv_praise.setSelected(true);
                        break;

                }
            }
        });

        // Initial underline: the slot width minus the gap, rounded up to even, starting half a gap
        // in. With lineWidth 275 and temp 120, w is 155, which is odd, so the width becomes 156
        // and leftMargin 60.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        int w = lineWidth - temp;
        lp.width = w % 2 != 0 ? w + 1 : w;
        lp.leftMargin = temp / 2;
        line.setLayoutParams(lp);

        MainAdapter mAdapter = new MainAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);

        vp.setCurrentItem(0);

    }

    /**
     * 初始化数据
     */
    protected void initLineDatas() {

        // The gap is 40 dp in pixels bumped to the next even number, so temp / 2 splits it evenly
        // on both sides of the underline; 105 would become 106.
        temp = AppUtils.dip2px(40);
        temp = temp % 2 != 0 ? temp + 1 : temp;

        Display d = getWindowManager().getDefaultDisplay();// Activity#getWindowManager()
        DisplayMetrics outMetrics = new DisplayMetrics();
        d.getMetrics(outMetrics);
        mScreen = outMetrics.widthPixels;
        // 原来的线的宽度
        lineWidth = (mScreen - AppUtils.dip2px(85)) / 3;
        mDatas = new ArrayList<>();

        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction();

        // One Bundle holding goodId is shared as arguments by all three fragments, so goodId must
        // be settled before this runs.
        Bundle b = new Bundle();
        b.putString("goodsId", goodId);
        GoodFragment good = new GoodFragment();
        GoodDetailFragment detail = new GoodDetailFragment();
        GoodPraiseFragment praise = new GoodPraiseFragment();

        good.setArguments(b);
        detail.setArguments(b);
        praise.setArguments(b);

        // List order fixes the page indexes: 0 goods, 1 detail, 2 reviews, matching the tab click
        // handlers.
        mDatas.add(good);
        mDatas.add(detail);
        mDatas.add(praise);
    }

    private class MainAdapter extends FragmentPagerAdapter {

        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instead of creating a new one.
            return mDatas.get(position);
        }

        @Override
        public int getCount() {
            int size = 0;
            if (mDatas != null) {
                size = mDatas.size();
            } else {
                LG.print("==" + mDatas.size());
            }
            return size;
        }

    }

    @Override
    public void getGoodData(GoodResponse response) {
        // Copies only the favourite, deleted and on-sale flags into bean and redraws the bottom
        // bar; holder is created in handleView, so this expects the view to be built.
        bean.myFavorite = response.data.myFavorite;
        bean.isDelete = response.data.isDelete;
        bean.isSale = response.data.isSale;
        holder.setData(bean);
    }

    protected void reSetTabSize() {
        tv_praise.setSelected(false);
        tv_detail.setSelected(false);
        tv_goods.setSelected(false);

        tv_praise.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalSize);
        tv_detail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalSize);
        tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalSize);

    }

    @Override
    public void onBackPressed() {
        if (mPos != 0) {
            vp.setCurrentItem(0, true);
        } else {
            // 通知刷新数据
            Message message = Message.obtain();
            message.what = 1;
            message.obj = "refresh";
            EventBus.getDefault().post(message);
            super.onBackPressed();
        }
    }

    /**
     * 跳转到评论
     */
    public void turnPraise() {
        // Page 2 is the reviews fragment.
        vp.setCurrentItem(2, true);
    }

    /**
     * 收藏，加入购物车的数据
     */
    public void setPopData(GoodResponse.GoodDescro data) {
        // Drops the data if holder does not exist yet.
        if (holder != null) {
            holder.setPopData(data);
        }
    }

    public void setBottomData(GoodsBean data) {
        // Ignores null data and calls made before handleView creates holder; otherwise the bar is
        // updated and the visit is recorded on the server.
        if (data == null || holder == null) {
            return;
        }
        holder.setData(data);
        settoBeHistory();
    }

    /**
     * 通知刷新数据
     */
    @Override
    protected void onDestroy() {
        // Posts the same what 1, refresh message used by the back actions, then calls
        // holder.onDestroy before the base class cleanup.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = "refresh";
        EventBus.getDefault().post(message);
        if (holder != null) {
            holder.onDestroy();
        }
        super.onDestroy();
    }

    public void setSelected(int position) {
        vp.setCurrentItem(position, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen resumes.
        KeyBoardUtils.closeKeybord(this);
    }
}
