/*
 * Shows a paged list of goods rebate records for one month, under a two-tab header. The left tab
 * opens a sort-order popup and the right tab opens a date picker. The month text arrives through
 * the intent in setActTitle and is parsed into a year, a month and a day range. Those values, plus
 * orderBy and nextPage, form each billGoods request. Tab choices rewrite mTitles, rebuild
 * mTabEntities, change the shared query fields and call initNet to reload. Results return through
 * netRequestSuccessed, which fills the adapter and turns load-more on or off, and tapping a row
 * opens CFenliActivity for that row.
 */
package cn.miritra.user.activity.me.fenli;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.car.carservice.OnItemClickLinstener;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.BillGoods;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.GoodListTab;

import com.ct.pickerview.TimePopupWindow;
import com.view.tab.CommonTabLayout;
import com.view.tab.CustomTabEntity;
import com.view.tab.OnTabSelectListener;
import com.view.tab.TabEntity;
import com.view.xlistview.XListViewNew;
import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品分利列表，可按排序方式和日期筛选
 */
public class CFenliDetailDetailActivity extends TitleActivity {

    // 上个页面传过来的
    public static String C_FenliDetailDetailActivityMonth = "C_FenliDetailDetailActivityMonth";
    /**
     * Raw month text from the intent; parsing needs both 年 and 月 in it, otherwise the default date
     * title and a zero day range stay in place.
     */
    public String month;

    public CommonTabLayout mCommonTabLayout;

    // tablayout数据
    public String[] mTitles = {"分利金额最高", "12月01日-31日"};
    /**
     * Parallel to mTitles: setmCommonTabLayoutData pairs index i of both icon arrays with title i,
     * so all three arrays need the same length.
     */
    public int[] mIconUnselectIds = {R.drawable.xiasanjiao, R.drawable.xiasanjiao};
    public int[] mIconSelectIds = {R.drawable.hongsanjiao_shang, R.drawable.hongsanjiao_shang};
    /**
     * Cleared and rebuilt by setmCommonTabLayoutData, then handed to the layout with setTabData
     * whenever a title changes.
     */
    public ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return View.inflate(this, R.layout.main_toptab2_listview, null);
    }

    @Override
    public String setActTitle() {
        // The parsing in setmCommonTabLayoutData and setTwo reads month later; if it is absent,
        // both fall back to their defaults.
        month = getIntent().getStringExtra(C_FenliDetailDetailActivityMonth);
        return "商品分利";
    }

    @Override
    public void afterSucceedView() {
        // initViews must run first, because initNet calls autoRefresh on mListView, which
        // initViews creates.
        initViews();
        initNet();
    }

    public void initViews() {
        // Tab data is built before the layout is looked up, so mCommonTabLayout is still null here
        // and the flag reset inside is skipped on this first call.
        setmCommonTabLayoutData();

        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.toptab_commontab_weight);
        mCommonTabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        mCommonTabLayout.setIndicatorHeight(0);
        mCommonTabLayout.setTabPadding(1);
        mCommonTabLayout.setTabSpaceEqual(true);
        mCommonTabLayout.setTextsize(14);
        mCommonTabLayout.setTextSelectColor(Color.parseColor("#d7001d"));
        mCommonTabLayout.setTextUnselectColor(Color.parseColor("#333333"));
        mCommonTabLayout.setDividerColor(Color.parseColor("#dcdcdc"));
        mCommonTabLayout.setDividerPadding(12);
        mCommonTabLayout.setDividerWidth(1);
        mCommonTabLayout.setIconGravity(Gravity.RIGHT);
        mCommonTabLayout.setIconMargin(2);
        mCommonTabLayout.setUnderlineColor(Color.parseColor("#e5e5e5"));
        mCommonTabLayout.setUnderlineHeight(1.0f);

        // Set true before the first setTabData; later rebuilds turn it off first in
        // setmCommonTabLayoutData.
        mCommonTabLayout.setmCurrentTabCT(true);
        mCommonTabLayout.setTabData(mTabEntities);

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    setOne();
                } else if (position == 1) {
                    setTwo();
                }
            }

            // Reselecting a tab reopens the same popup, so tapping an already chosen tab still
            // lets the user change the sort or the date.
            @Override
            public void onTabReselect(int position) {
                if (position == 0) {
                    setOne();
                } else if (position == 1) {
                    setTwo();
                }
            }
        });
        mCommonTabLayout.setCurrentTab(0);

        // 加载控件
        initListView();
        // 加载对象
        initLoading(mListView);
    }

    private void setmCommonTabLayoutData() {
        if (mCommonTabLayout != null) mCommonTabLayout.setmCurrentTabCT(false);
        mTabEntities.clear();


        // Once a date has been picked, the title uses the picked begin and end days with the month
        // parsed earlier, instead of reparsing month, which would reset the range to the whole
        // month.
        if (isTimePopupWindow) {
            mTitles[1] = mBefMonthx + "月" + beginDate + "日-" + endDate + "日";
        } else {
            if (!StringUtils.isEmpty(month) && month.contains("年") && month.contains("月")) {
                // Splitting on 年 leaves the year digits in s[0] and the month with a trailing 月 in
                // s[1]. For month 3 the title becomes 3月1日-N日, where N is the end day
                // StringUtils.getData returns for that year and month. Non-numeric parts make
                // parseInt throw here, since no catch surrounds it.
                String[] s = month.split("年");

                mBefYearx = Integer.parseInt(s[0].replace("年", ""));
                mBefMonthx = Integer.parseInt(s[1].replace("月", ""));

                // The default range covers the whole month, from day 1 to the end day for that
                // year and month.
                beginDate = 1;
                endDate = StringUtils.getData(mBefYearx, mBefMonthx);

                mTitles[1] = mBefMonthx + "月" + beginDate + "日-" + endDate + "日";
            }
        }

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
    }

    // 列表
    public QuickAdapter<BaseBean> mAdapter;
    public XListViewNew mListView;
    public List<BaseBean> mDatas;
    public LoadingAndRetryManager mManager;//各种加载框和重试机制管理类

    private void initListView() {
        mListView = (XListViewNew) findViewById(R.id.id_listview);
        mListView.setDividerHeight(0);

        // 各种适配器
        mAdapter = new QuickAdapter<BaseBean>(this, R.layout.item_c_fendede, mDatas) {

            @Override
            public void convert(BaseAdapterHelper helper, BaseBean one) {

                // Every row is cast to BillGoodsItems, so only items of that type may be added to
                // the adapter, as netRequestSuccessed does.
                final BillGoods.BillGoodsItems item = (BillGoods.BillGoodsItems) one;

                helper.setCircleImageView(R.id.itme_img, "" + item.avatar, R.drawable.icon_team);
                helper.setText(R.id.tv_title1, "" + item.name);

                // 图片背景
                TextView tv_img_bj = (TextView) helper.getView(R.id.tv_img_bj);
                // 美化
                GradientDrawable drawable = new GradientDrawable();
                // type picks the badge style. 2 gives an orange fill with a light orange border
                // and the label 个人. 1 gives the blue pair and 门店, and any other value gives the
                // red pair and 车主.
                int color = item.type == 2 ? 0XFFFDA700 : item.type == 1 ? 0xFF00a1f9 : 0xFFFF3E3E;
                drawable.setColor(color);
                drawable.setCornerRadius(26);//圆角的弧度
                int color2 = item.type == 2 ? 0xFFFFE89E : item.type == 1 ? 0xFF9EDEFF : 0XFFFFB0B0;//边框的颜色
                drawable.setStroke(1, color2);
                tv_img_bj.setBackgroundDrawable(drawable);
                // 文字
                String s = item.type == 2 ? "个人" : item.type == 1 ? "门店" : "车主";
                tv_img_bj.setText(s);

                ((TextView) helper.getView(R.id.tv_title2)).setText(StringUtils.textFormat("分利总金额: " + item.rebateAmount + " ", 12, "#999999", 12, "#656565"));
                ((TextView) helper.getView(R.id.tv_title3)).setText(StringUtils.textFormat("订单总金额: " + item.orderAmount + " ", 12, "#999999", 12, "#656565"));
                ((TextView) helper.getView(R.id.tv_title4)).setText(StringUtils.textFormat("订单总数量: " + item.orderNumber + " ", 12, "#999999", 12, "#656565"));

                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CFenliDetailDetailActivity.this, CFenliActivity.class);

                        // The next screen receives the row's id and type, a fixed type flag of 1,
                        // and the current month and day range, with each day converted to a
                        // string.
                        intent.putExtra("C_FenliActivityUserID", item.id);
                        intent.putExtra("C_FenliActivityUserType", item.type);

                        intent.putExtra("C_FenliActivitytype", 1);
                        intent.putExtra("C_FenliActivityMonth", month + "");
                        intent.putExtra("C_FenliActivityBeginData", beginDate + "");
                        intent.putExtra("C_FenliActivityEndData", endDate + "");

                        startActivity(intent);
                    }
                });
            }
        };

        mListView.setXListViewListener(new XListViewNew.IXListViewListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts paging, so the success handler clears the adapter before
                // adding the first page; load more reuses the nextPage returned by the last
                // response.
                nextPage = "1";
                fromNet();
            }

            @Override
            public void onLoadMore() {
                fromNet();
            }
        });

        // Load more stays off until a response reports hasNextPage.
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);
    }

    private void initLoading(View parentView) {
        // 加载框的管理
        mManager = LoadingAndRetryManager.generate(parentView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                View retry = retryView.findViewById(R.id.id_btn_retry);
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mManager.showLoading();
                        // Retry reruns the refresh path and keeps whatever sort and date were last
                        // set.
                        initNet();
                    }
                });
            }
        });
        mManager.showContent();
    }

    @Override
    public void initNet() {
        // Reloads by asking the list to auto-refresh, with a 50dp offset converted to pixels,
        // rather than by calling fromNet directly.
        mListView.autoRefresh(UIUtils.dip2px(50));
    }

    // 分页的参数
    public String nextPage = "1";
    public boolean hasNextPage = true;

    public int orderBy = 1;// 排序(1-分利金额降序，2-订单总金额降序，3-订单总数量降序)
    /**
     * Sent with every request; this class never reassigns it from -1.
     */
    public int type = -1;// 分利类型，-1为全部

    private void fromNet() {
        // Every filter comes from shared fields, so callers must update orderBy, beginDate,
        // endDate or nextPage before this runs.
        ajson.billGoods(nextPage, month, beginDate, endDate, orderBy, type);
    }

    @Override
    public void netRequestFialed() {
        mManager.showRetry();
    }

    @Override
    public void netRequestSuccessed(String url, Object obj) {
        mManager.showContent();

        BillGoods info = (BillGoods) obj;

        // Checked before nextPage is overwritten below: a first-page response replaces the rows,
        // while later pages append to them.
        if ("1".equals(nextPage)) mAdapter.clear();

        nextPage = info.data.nextPage;
        hasNextPage = info.data.hasNextPage;

        // A null or empty item list switches the manager to its empty view; the refresh and
        // load-more indicators are still stopped below.
        if (info.data.items != null && info.data.items.size() > 0) {
            for (BillGoods.BillGoodsItems i : info.data.items) {
                mAdapter.add(i);
            }
        } else {
            mManager.showEmpty();
        }

        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setPullLoadEnable(hasNextPage);
    }

    // Popupwindow 的列表
    public GoodListTab tab;
    public String[] mOneTitle = {"分利金额最高", "订单总额最高", "订单总数最高",};
    public int defaultFlag = 0;
    /**
     * Reused each time the popup opens: cleared and refilled so its flags follow the current
     * defaultFlag.
     */
    public ArrayList<BaseBean> mDa = new ArrayList<BaseBean>();

    // 第一个List界面
    private void setOne() {
        mDa.clear();
        for (int i = 0; i < mOneTitle.length; i++) {
            // Flag 1 marks the row at defaultFlag and 2 marks the others; with defaultFlag 1 the
            // flags are 2, 1, 2.
            BaseBean baseBean = new BaseBean(i == defaultFlag ? 1 : 2);
            baseBean.des = mOneTitle[i];
            mDa.add(baseBean);
        }
        // The popup and its click handler are created once and kept in tab.
        if (tab == null) {
            tab = new GoodListTab(this, mDa);
            tab.setOnItemClickLinstener(new OnItemClickLinstener() {
                @Override
                public void itemClicked(int pos) {
                    // 显示默认的
                    mCommonTabLayout.setCurrentTab(0);
                    // 重新设置数据
                    mTitles[0] = mOneTitle[pos];
                    // Title 0 is replaced before the rebuild, so the left tab shows the chosen
                    // sort name.
                    setmCommonTabLayoutData();
                    // 保存数据
                    defaultFlag = pos;
                    mCommonTabLayout.setTabData(mTabEntities);
                    // 请求网络
                    orderBy = 1 + pos;
                    // orderBy was just set to pos + 1, so rows 0, 1 and 2 send codes 1, 2 and 3;
                    // for example, 订单总数最高 at pos 2 sends 3.
                    initNet();
                }
            });
        }
        tab.show(mCommonTabLayout);
    }

    /**
     * Day-of-month bounds sent with each request; they stay 0 until month is parsed or a date is
     * picked.
     */
    public int beginDate;
    public int endDate;
    public TimePopupWindow pwTime;
    public int mBefMonthx;
    public int mBefYearx;
    /**
     * Becomes true after the first date pick; from then on setmCommonTabLayoutData keeps the
     * picked days instead of recomputing the full month.
     */
    public boolean isTimePopupWindow = false;

    // 第二个日期选择
    private void setTwo() {
        // The picker is built once, and only if month parses; otherwise pwTime stays null and
        // tapping the date tab does nothing.
        if (pwTime == null) {
            if (!StringUtils.isEmpty(month) && month.contains("年") && month.contains("月")) {
                // 取出月份
                String[] s = month.split("年");
                s[0].replace("年", "");
                String ss = s[1].replace("月", "");
                // Falls back to 1 when the month part is not a number, so the picker can still be
                // built.
                int m = 1;
                try {
                    m = Integer.parseInt(ss);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                pwTime = new TimePopupWindow(this, TimePopupWindow.Type.ALL, m);

                //时间选择后回调
                pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, String time) {
                        // Only the text before the first space is used, split on '-'. Its second
                        // and third fields become the begin and end days, so time needs at least
                        // three dash-separated fields.
                        String[] s = time.split(" ");
                        String fa[] = s[0].split("-");

                        // Set before the rebuild so setmCommonTabLayoutData takes the picked-date
                        // branch.
                        isTimePopupWindow = true;
                        beginDate = Integer.parseInt(fa[1]);
                        endDate = Integer.parseInt(fa[2]);

                        setmCommonTabLayoutData();
                        mCommonTabLayout.setTabData(mTabEntities);

                        // 请求网络
                        initNet();
                    }
                });
            }
        }
        if (pwTime != null) pwTime.showAtLocation(mCommonTabLayout, Gravity.BOTTOM, 0, 0, new Date());
    }
}
