/*
 * Shows a paged list of traffic-fine payment orders, filtered by a status tab and a start/end date
 * range, with totals for count, fine amount and deducted points above the list. A tab choice or a
 * date chip pick changes statu or mDataList and then calls autoRefresh on the list. The list's
 * refresh and load-more callbacks set page and call fromNet, which sends statu, page and mDataList
 * to the presenter. fromNet's callbacks fill or clear the adapter and the totals, and switch
 * load-more on or off. Row taps open the order detail, and a row's delete button removes it after
 * a confirmed server delete.
 */
package cn.miritra.user.activity.car;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.bean.CommBean;
import cn.miritra.user.activity.car.bean.DeductPoint;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.cy.AppFragment;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.TrafficData;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.dialog.DialogUtil;
import cn.miritra.user.presenter.TrafficPresenter;
import cn.miritra.user.presenter.base.CommNetListener;
import cn.miritra.user.presenter.base.DialogNetListener;
import cn.miritra.user.utils.SelectorFactory;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.dialog.AlertDialog;
import cn.miritra.user.view.limit.BottomLineAdapter;
import cn.miritra.user.view.limit.TabLayoutView;
import cn.miritra.user.view.wheel.util.CompatUtils;

import com.ct.pickerview.TimePopupWindow;
import com.view.magicindicator.MagicIndicator;
import com.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.view.xlistview.XListViewNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TrafficRecordFmt extends AppFragment {

    public static final String STATUS = "status";

    //顶部Tab
    public CommonNavigator commonNavigator;

    public TabLayoutView mTabLayout;
    //列表
    public XListViewNew mListView;
    //头部总览数据
    public TextView tvTimes;
    public TextView tvMoney;
    public TextView tvScore;
    //*******************【业务】**********************
    //Tab数据
    public String[] mTitles = {"全部", "待付款", "处理中", "已完成"};
    /**
     * Maps tab position to the status code sent as statu; it must stay as long as mTitles, because
     * getCount uses mTitles.length and onTabSelected indexes this array by the same position.
     */
    public int[] status = {0, 1, 2, 3};

    public MagicIndicator mTabIndicator;
    public AlertDialog deleteDialog;

    /**
     * Kept as a decimal string; fromNet compares it with "1" to decide whether a response replaces
     * the rows or is appended to them.
     */
    public String page = "1";
    public boolean hasNextPage = false;

    public QuickAdapter mAdapter;

    public TrafficPresenter mPresenter;
    public TimePopupWindow timePopupWindow;

    public TrafficRecordFmt() {
        mPresenter = new TrafficPresenter();
    }

    @Override
    public Object getLayout() {
        return R.layout.traffic_list_record;
    }

    @Override
    public void initData() {
        // mDataList holds exactly two yyyy-MM-dd entries, index 0 the start date (one year back)
        // and index 1 the end date (today); they become the two date chips and are sent with every
        // list request.
        mDataList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // Only the year changes, so month and day stay; on a leap day the lenient Calendar rolls
        // the result to March 1.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
        //获取一年前的时间
        String lastYear = StringUtils.getTime(calendar.getTimeInMillis(),
                "yyyy-MM-dd");
        //获取当前时间
        mTime = StringUtils.getTime(System.currentTimeMillis(),
                "yyyy-MM-dd");

        mDataList.add(lastYear);
        mDataList.add(mTime);
    }

    public List<String> mDataList;
    /**
     * Today's date string, fixed when initData runs; any chip whose value equals it shows 至今
     * instead of the date.
     */
    public String mTime;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mTabLayout = (TabLayoutView) findViewById(R.id.m_tab_layout_view);
        mTabIndicator = (MagicIndicator) findViewById(R.id.m_tab_layout);

        mListView = (XListViewNew) findViewById(R.id.x_list_view);
        tvTimes = (TextView) findViewById(R.id.tv_times);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvScore = (TextView) findViewById(R.id.tv_score);

        initMagicIndicator();

        mTabLayout.setAdapter(new BottomLineAdapter<TextView>(getAppActivity()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public View getView(int position, ViewGroup container) {
                TextView textView = new TextView(getAppActivity());
                textView.setText(mTitles[position]);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return textView;
            }

            @Override
            public void onTabSelected(TextView view, int position) {
                view.setTextColor(Color.parseColor("#dd2828"));
                // statu is set before autoRefresh so that any fetch the refresh triggers sends the
                // new tab's status, e.g. position 2 sends status 2.
                statu = status[position];
                mListView.autoRefresh(REFRESH_SIZE);
            }

            @Override
            public void onTabReset(TextView view, int position) {
                view.setTextColor(Color.parseColor("#4d4d4d"));
            }

            @Override
            public View getTabBottomLineView() {
                return super.getTabBottomLineView();
            }
        });

        mListView.setXListViewListener(new XListViewNew.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Resetting to "1" makes fromNet treat the reply as a first page and clear the old
                // rows.
                page = "1";
                fromNet();
            }


            @Override
            public void onLoadMore() {
                // E.g. "2" becomes "3"; if that request fails, fromNet's onError turns it back to
                // "2".
                page = String.valueOf(Integer.parseInt(page) + 1);
                fromNet();
            }
        });
        // Starts with no data; rows arrive only through mAdapter.addAll in fromNet.
        mAdapter = new QuickAdapter<TrafficItem>(getAppActivity(), R.layout.activity_traffic_handle, null) {
            @Override
            public void convert(BaseAdapterHelper helper, TrafficItem item) {
                // Any exception while binding is printed, and the remaining steps for that row are
                // skipped.
                try {
                    helper.setText(R.id.tv_car, item.licensePlate);
                    helper.setText(R.id.tv_time, item.illegalTime);
                    helper.setText(R.id.tv_addr, item.illegalAddress);
                    helper.setText(R.id.tv_state, item.status);
                    helper.setText(R.id.tv_total_fee, "¥" + StringUtils.format(item.getTotalFee()));
                    helper.setText(R.id.tv_score, item.deductPoint + "分");

                    TextView stateName = (TextView) helper.getView(R.id.tv_state_name);
                    // Cleared first so a row with no statusName does not keep text set on this
                    // view for an earlier item.
                    stateName.setText("");
                    if (!StringUtils.isEmpty(item.statusName)) {
                        stateName.setText(item.statusName);
                    }

                    TextView tvState = (TextView) helper.getView(R.id.tv_user_type);
                    // Reset to VISIBLE on every bind because the last branch hides it; without
                    // this, a view hidden once would stay hidden for later items.
                    tvState.setVisibility(View.VISIBLE);
                    if ("1".equals(item.userType)) {
                        tvState.setText("门");
                        tvState.setBackgroundDrawable(SelectorFactory.newShapeSelector()
                                .setCornerRadius(UIUtils.dip2px(3))
                                .setDefaultBgColor(Color.parseColor("#dd2828"))
                                .create());
                    } else if ("2".equals(item.userType)) {
                        tvState.setText("运");
                        tvState.setBackgroundDrawable(SelectorFactory.newShapeSelector()
                                .setCornerRadius(UIUtils.dip2px(3))
                                .setDefaultBgColor(Color.parseColor("#DD2828"))
                                .create());
                    } else {
                        tvState.setVisibility(View.GONE);
                    }

                    int fontColor;
                    int bgColor;
                    // Badge colours by statusType: "1", "20", "70", "75" and "85" grey; "10" red;
                    // "95" and "100" green; any other value, null included, orange.
                    if ("1".equals(item.statusType) || "20".equals(item.statusType)
                            || "70".equals(item.statusType) || "75".equals(item.statusType)
                            || "85".equals(item.statusType)) {
                        fontColor = Color.parseColor("#777777");
                        bgColor = Color.parseColor("#EEEEEE");
                    } else if ("10".equals(item.statusType)) {
                        fontColor = Color.parseColor("#DD2828");
                        bgColor = Color.parseColor("#FFEDEC");
                    } else if ("100".equals(item.statusType) || "95".equals(item.statusType)) {
                        fontColor = Color.parseColor("#22B71C");
                        bgColor = Color.parseColor("#E2FEE6");
                    } else {
                        fontColor = Color.parseColor("#FF7D20");
                        bgColor = Color.parseColor("#FEEBE2");
                    }
                    StateListDrawable bg = SelectorFactory.newShapeSelector()
                            .setCornerRadius(UIUtils.dip2px(15))
                            .setDefaultBgColor(bgColor)
                            .create();

                    helper.setTextColor(R.id.tv_state, fontColor);

                    CompatUtils.setBackground((TextView) helper.getView(R.id.tv_state), bg);
                    // The delete button shows only when isDeleteAllowed is "1"; its listener is
                    // set again on each bind so it acts on the current item.
                    if ("1".equals(item.isDeleteAllowed)) {
                        helper.setVisible(R.id.tv_delete, true);
                        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delete(item);
                            }
                        });
                    } else {
                        helper.setVisible(R.id.tv_delete, false);
                    }
                    helper.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(item);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mListView.setAdapter(mAdapter);

        // Load-more stays off until a response's hasNextPage turns it on.
        mListView.setPullLoadEnable(false);
        mListView.autoRefresh(REFRESH_SIZE);
    }

    @Override
    public Object getTargetView() {
        // Looks the list up itself and stores it, so the result does not depend on initView having
        // run.
        mListView = (XListViewNew) findViewById(R.id.x_list_view);
        return mListView;
    }

    public int statu;

    @Override
    public void onRetryClick() {
        mListView.autoRefresh(REFRESH_SIZE);
    }

    @Override
    public void setEmptyEventClick(View emptyView) {
        TextView tv = (TextView) emptyView.findViewById(R.id.id_tv_content);
        tv.setText("您还没有代缴记录哦");
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.act_order_empty;
    }

    /**
     * Any non-null finish event reloads the list through autoRefresh with the current tab and
     * dates.
     */
    public void onEvent(DeductPoint.TrafficFinish event) {
        if (event != null) {
            // 刷新列表
            mListView.autoRefresh(REFRESH_SIZE);
        }
    }

    private void onItemClick(TrafficItem item) {
        TrafficPresenter.jumpToDetail(mActivity, item.orderId, item.statusType);
    }

    private void delete(final TrafficItem item) {
        // On confirm the delete request is sent and the dialog is dismissed at once without
        // waiting; the row is removed only if the reply's result is "true", otherwise the list is
        // left unchanged.
        deleteDialog = DialogUtil.two(getAppActivity(), "确认删除？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteOrder(item.orderId, new DialogNetListener<CommBean>(getAppActivity(), "正在删除...") {
                    @Override
                    public void onResponse(CommBean commBean) {
                        if (commBean != null
                                && "true".equals(commBean.result)) {
                            mAdapter.remove(item);
                        }
                    }
                });
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(getAppActivity());
        // One title per mDataList entry, so two date chips, with no indicator since getIndicator
        // returns null.
        commonNavigator.setAdjustMode(true);

        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(getAppActivity());
                simplePagerTitleView.setContentView(R.layout.traffic_list_record_top);

                final TextView mTvTime = (TextView) simplePagerTitleView.findViewById(R.id.m_tv_time);
                mTvTime.setText(mDataList.get(index));
                if (mTime.equals(mDataList.get(index))) {
                    mTvTime.setText("至今");
                }
                // index is captured so the picker writes its date back into the same mDataList
                // slot this chip shows.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick(mTvTime, index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };

        commonNavigator.setAdapter(navigatorAdapter);
        mTabIndicator.setNavigator(commonNavigator);
    }

    /**
     * Builds a new year-month-day picker on each click, shown at the bottom and starting at the
     * current date. A pick replaces mDataList[index], relabels the chip and refreshes the list;
     * picking today's date for the start chip makes it read 至今 as well.
     */
    private void itemClick(final TextView tv, final int index) {
        timePopupWindow = new TimePopupWindow(getAppActivity(),
                TimePopupWindow.Type.YEAR_MONTH_DAY);
        // 时间选择后回调
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String clickText) {
                String time = StringUtils.getTime(date, "yyyy-MM-dd");
                mDataList.set(index, time);

                tv.setText("" + time);
                if (mTime.equals(mDataList.get(index))) {
                    tv.setText("至今");
                }
                mListView.autoRefresh(REFRESH_SIZE);
            }
        });
        timePopupWindow.showAtLocation(mListView, Gravity.BOTTOM, 0, 0, new Date());
    }

    private void fromNet() {
        // The content view is shown before the request, so an empty state left by an earlier load
        // is hidden.
        mLoadingLayout.showContent();
        // 调接口
        mPresenter.orderList(statu, page, mDataList, new CommNetListener<TrafficData>() {
            @Override
            public void onError(RHead head, String result) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // A first-page error with a non-null head counts as "no records": rows cleared,
                // totals zeroed, empty view shown, and super.onError is not called.
                if (head != null && "1".equals(page)) {
                    mAdapter.clear();
                    tvTimes.setText("0");
                    tvMoney.setText("" + StringUtils.format(0.0));
                    tvScore.setText("0");
                    mLoadingLayout.showEmpty();
                    return;
                }
                // A failed later page rolls page back, e.g. "3" to "2", so the next load-more asks
                // for page 3 again.
                if (!"1".equals(page)) {
                    page = String.valueOf(Integer.parseInt(page) - 1);
                }
                super.onError(head, result);
            }

            @Override
            public void onResponse(TrafficData data) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (data != null) {
                    // Only the first page clears; later pages append, while the totals are
                    // overwritten with each reply's values.
                    if ("1".equals(page)) {
                        mAdapter.clear();
                    }

                    tvTimes.setText("" + data.illegalCount);
                    tvMoney.setText("" + StringUtils.format(data.totalFineAmount));
                    tvScore.setText("" + data.totalDeductPoint);

                    mAdapter.addAll(data.items);

                    // Load-more follows the server's hasNextPage for the page just received.
                    mListView.setPullLoadEnable(data.hasNextPage);
                } else {
                    // A null reply on a later page leaves rows, totals and page as they are.
                    if ("1".equals(page)) {
                        mAdapter.clear();
                        tvTimes.setText("0");
                        tvMoney.setText("" + StringUtils.format(0.0));
                        tvScore.setText("0");
                        mLoadingLayout.showEmpty();
                    }
                }
            }
        });
    }
}
