/*
 * Shows one product's page as three swipeable tabs and handles the header and bottom-bar actions.
 * onCreate reads the goods id from the launching intent, puts three fragments into a pager linked
 * to the tab strip, and binds the buttons. The first fragment reports back through getGoodData and
 * setAttrText, which fill goosInfo, attrList, supplier and attrString. goBack reads those fields,
 * so the share, service and buy actions return early until the data has arrived. Leaving the
 * screen, by back navigation or by destruction, posts a Message with what=1 and obj "refresh" on
 * the default EventBus.
 */
package cn.miritra.user.activity.good;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.attrs.GoodsAttrPresenter;
import cn.miritra.user.activity.good.uitls.GoodDataUtil;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.me.car.MyShopCar;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.SupplierBean;
import cn.miritra.user.bean.car.OrderConfirmQeq;
import cn.miritra.user.bean.good.GoodAttrItemBean;
import cn.miritra.user.bean.good.GoodDetailInfo;
import cn.miritra.user.bean.good.GoodGoodBean;
import cn.miritra.user.bean.shopcar.ScarNum;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.ServerUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.pop.HomePop;
import cn.miritra.user.view.pop.InvoFrePop;

import com.utils.YesOrNoScrollViewPager;
import com.view.tab.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 商品详情
 */
public class GoodDetailActivity extends BaseActivity implements GoodsGoodsFragment.OnSaveLisenter {
    /**
     * Intent extra key. onCreate reads goodId under this key, and GoodsDetailFragment builds its
     * page URLs from goodId.
     */
    public static String GoodDetailAStrgoodsId = "goodsId";
    public YesOrNoScrollViewPager mPager;
    public SlidingTabLayout mSlidingTabLayout;

    public ArrayList<GoodAttrItemBean> attrList;
    public String attrString;
    public String goodId;
    public GoodDetailInfo goosInfo;
    public SupplierBean supplier;
    @Bind(R.id.btn_add_shop)
    public Button mBtnAdd;
    @Bind(R.id.btn_buy_now)
    public Button mBtnBuy;
    @Bind(R.id.m_btn_ku)
    public Button mTvOut;
    @Bind(R.id.iv_home)
    public ImageView iv_home;
    public TextView ct_tv_title;
    /**
     * The length of this array sets the page count in MainAdapter.getCount. It must match mDatas,
     * or getItem throws IndexOutOfBoundsException once a title has no fragment.
     */
    public String[] mTitles = {" 商品 ", " 详情 ", " 评价 "};
    /**
     * Only read in this class. When it is true, onBackPressed closes the first fragment's
     * sv_switch instead of navigating.
     */
    public boolean isOpenSecond = false;

    /**
     * The order of this list fixes the page indices. Index 0 is cast to GoodsGoodsFragment in
     * onBackPressed, and index 2 is the page opened by turnPraise.
     */
    public ArrayList<Fragment> mDatas = new ArrayList<>();

    @Override
    public void initStat() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null if the extra is absent. It is read before any fragment is created, because
        // GoodsDetailFragment uses it in initData.
        goodId = getIntent().getStringExtra(GoodDetailAStrgoodsId);
        setContentView(R.layout.activity_good_detail);
        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        // This call fills the four @Bind fields and attaches the goBack click handlers.
        ButterKnife.bind(this);
        ct_tv_title = (TextView) findViewById(R.id.ct_tv_title);
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        //底部Tab指示器颜色
        mSlidingTabLayout.setIndicatorColor(getResources().getColor(R.color.white));
        //底部Tab指示器高度
        mSlidingTabLayout.setIndicatorHeight(3);
        //自定义底部Tab指示器宽度
        mSlidingTabLayout.setIndicatorWidth(30);
        //自定义底部Tab指示器宽度，填充Tab标题宽度
        mSlidingTabLayout.setIndicatorWidthEqualTitle(true);
        //Tab内左右padding
        mSlidingTabLayout.setTabPadding(1);
        //Tab是否充满
        mSlidingTabLayout.setTabSpaceEqual(true);
        //Tab文字大小
        mSlidingTabLayout.setTextsize(15);
        //Tab选择文字大小
        mSlidingTabLayout.setTextSelectSize(17);
        //文字选择颜色
        mSlidingTabLayout.setTextSelectColor(Color.parseColor("#ffffff"));
        //非选择的颜色
        mSlidingTabLayout.setTextUnselectColor(Color.parseColor("#ffafaf"));
        //底部分割线
        mSlidingTabLayout.setUnderlineHeight(0);

        mPager = (YesOrNoScrollViewPager) findViewById(R.id.id_viewpager);
        // With three pages and a limit of 3, no page is torn down while swiping. The web view in
        // the second page and the state of the first page are kept.
        mPager.setOffscreenPageLimit(3);
        GoodsGoodsFragment goodsFragment = new GoodsGoodsFragment();
        mDatas.add(goodsFragment);
        // Position 1 makes that fragment enable left/right sliding on its web view and give the
        // web view a bottom margin of 150.
        GoodsDetailFragment goodsDetailFragment = GoodsDetailFragment.getInstance(1);
        mDatas.add(goodsDetailFragment);
        GoodsRetrunFragment goodsRetrunFragment = new GoodsRetrunFragment();
        mDatas.add(goodsRetrunFragment);
        mPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        mSlidingTabLayout.setViewPager(mPager);
    }

    @OnClick({R.id.btn_add_shop, R.id.btn_buy_now, R.id.iv_back,
            R.id.iv_home, R.id.tv_share, R.id.tv_server, R.id.iv_good_car
    })
    public void goBack(View v) {
        // One handler serves every bound view. The branch is chosen by the id of the clicked view.
        switch (v.getId()) {
            // 回退
            case R.id.iv_back:
                // The refresh message is posted here and posted again from onDestroy. A single tap
                // on iv_back therefore sends it twice.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = "refresh";
                EventBus.getDefault().post(message);
                finish();

                break;

            case R.id.iv_home:
                HomePop homePop = new HomePop(this);
                homePop.show(iv_home, R.style.anim_pop_right_in);
                break;
            // 分享
            case R.id.tv_share:
                // Share needs loaded goods info and a logged-in user. Without goods info it
                // returns silently; without login it opens the login screen.
                if (goosInfo == null) {
                    return;
                }

                if (!StringUtils.isLogin()) {
                    OPUtil.startActivity(LoginActivity.class);
                    return;
                }
                // For example, goodId "42" and referral code "AB" give H5_URLS +
                // "/share/targetType/1/targetId/42/code/AB". getUserInfo is only reached after the
                // login check.
                String shareUrl = Keys.H5_URLS + "/share/targetType/1"
                        + "/targetId/" + goodId
                        + "/" + "code/" + SPUtils.getUserInfo().referralCode;
                InvoFrePop.defShow(this, goosInfo.goodsName,
                        goosInfo.goodsName, goosInfo.goodsThumb, shareUrl);
                break;
            // 客服
            case R.id.tv_server:
                if (goosInfo == null) {
                    return;
                }

                if (!StringUtils.isLogin()) {
                    OPUtil.startActivity(LoginActivity.class);
                    return;
                }

                // supplier is copied from goosInfo.supplier in getGoodData, so it can still be
                // null after goosInfo is set.
                if (supplier == null) {
                    return;
                }

                ServerUtil.showMobileDia(this, supplier.customerServicePhone);
                break;
            case R.id.iv_good_car:

                // The cart only requires login. It does not depend on goods data having loaded.
                if (!StringUtils.isLogin()) {
                    OPUtil.startActivity(LoginActivity.class);
                    return;
                }

                Intent intent = new Intent(this, MyShopCar.class);
                startActivity(intent);
                break;
            case R.id.btn_buy_now:
            case R.id.btn_add_shop:
            // id_tv_chose_attr is not in the @OnClick list, so this case is taken only when goBack
            // is called directly with that view.
            case R.id.id_tv_chose_attr:
                // goosInfo comes without attributes when the response had no "5" section.
                if (goosInfo == null || attrList == null) {
                    return;
                }

                if (v.getId() == R.id.id_tv_chose_attr) {
                    // 打开选择属性
                    GoodsAttrPresenter.INSTANCE.showAttrDialog(this, attrList, goosInfo);
                    return;
                }

                // An empty attrString means no attribute has been chosen yet through setAttrText.
                // Both buttons then open the attribute dialog instead of acting.
                if (StringUtils.isEmpty(attrString)) {
                    // 展示POP
                    GoodsAttrPresenter.INSTANCE.showAttrDialog(this, attrList, goosInfo);
                    return;
                }

                if (v.getId() == R.id.btn_add_shop) {
                    // 是否一次或两次都可以
                    boolean oneOtwo = GoodDataUtil.isOneOrTwo(goosInfo.goodsattrName);

                    // 添加购物车
                    GoodDataUtil.addShopCar(this, attrList, oneOtwo);
                } else if (v.getId() == R.id.btn_buy_now) {

                    // Only a result of 0 lets the order go ahead. Any other value returns without
                    // feedback from this method.
                    int payOk = GoodDataUtil.isPayOk(attrList);
                    if (payOk != 0) {
                        return;
                    }

                    // supplier comes from goosInfo.supplier and can be null. Its id is needed
                    // for the order request below.
                    if (supplier == null) {
                        return;
                    }

                    // supplierId is turned into a string by concatenation before it is passed to
                    // the order builder.
                    OrderConfirmQeq qeq = GoodDataUtil.toCommitOrder(attrList, goodId, supplier.supplierId + "");

                    Intent intent1 = new Intent(this, CommitOrdersActivity.class);
                    intent1.putExtra("request_data", qeq);
                    startActivity(intent1);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in three steps. First an open second panel is closed, then a non-first
        // tab returns to tab 0, and only then does the screen leave. For example, on tab 2 with
        // the panel closed, the first back goes to tab 0 and the second back posts refresh and
        // finishes.
        if (isOpenSecond) {
            GoodsGoodsFragment goodsGoodsFragment = (GoodsGoodsFragment) mDatas.get(0);
            goodsGoodsFragment.sv_switch.smoothClose(true);
            return;
        }

        if (mPager.getCurrentItem() != 0) {
            mPager.setCurrentItem(0, true);
            return;
        }
        Message message = Message.obtain();
        message.what = 1;
        message.obj = "refresh";
        EventBus.getDefault().post(message);
        super.onBackPressed();
    }

    // 跳转到评论
    public void turnPraise() {
        // Index 2 is the third fragment added to mDatas in onCreate.
        mPager.setCurrentItem(2, true);
    }

    @Override
    public void onDestroy() {
        // Clears the four bound fields before the refresh message is posted.
        ButterKnife.unbind(this);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = "refresh";
        EventBus.getDefault().post(message);
        super.onDestroy();
    }

    public void setSelected(int index) {
        mPager.setCurrentItem(index, true);
    }

    @Override
    public void getGoodData(GoodDetailInfo goosInfo, ArrayList<GoodAttrItemBean> attrList) {
        // goosInfo must be non-null here, because the supplier is read from it right away.
        this.goosInfo = goosInfo;
        this.attrList = attrList;
        supplier = goosInfo.supplier;
    }

    public void onEventMainThread(ScarNum data) {

    }

    @Override
    public void setAttrText(String attrString) {
        this.attrString = attrString;
    }

    /**
     * Pages are served from the activity's mDatas list. The page count and titles come from
     * mTitles.
     */
    public class MainAdapter extends FragmentStatePagerAdapter {

        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return mTitles == null ? 0 : mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    // 定金预售
    public void showEarnest(GoodGoodBean.DataBean data, int fromType) {

        // fromType 0 is the deposit pre-sale layout. The buy button shows the deposit price on a
        // second line, and the add button shows the delivery-time text.
        if (fromType == 0) {
            mBtnBuy.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            mBtnAdd.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            mBtnBuy.setText("立即付定金" + "\n" + "¥" + data.earnestPrice);
            mBtnAdd.setText(data.deliverTimeDesc);

            return;
        }

        // fromType 1 disables both buttons and shows mTvOut. A saleStatus of "0" gets one label,
        // and any other value, null included, gets the other. Values other than 0 and 1 change
        // nothing.
        if (fromType == 1) {
            if ("0".equals(data.saleStatus)) {
                mTvOut.setVisibility(View.VISIBLE);
                mTvOut.setText("已下架");
            } else {
                mTvOut.setVisibility(View.VISIBLE);
                mTvOut.setText("库存不足");
            }

            mBtnAdd.setEnabled(false);
            mBtnBuy.setEnabled(false);

            mBtnAdd.setTextColor(Color.parseColor("#F08482"));
            mBtnBuy.setTextColor(Color.parseColor("#F08482"));

        }

    }
}
