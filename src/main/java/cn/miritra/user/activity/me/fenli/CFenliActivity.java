/*
 * Shows a paged, month-grouped list of bill records, with one floating header that follows the top
 * month while scrolling. Intent extras set the bill type, month, date range and user, and the type
 * picks the title. A pull-to-refresh or load-more calls ajson.billList with the current page. Each
 * successful page is merged into the map of month number to items, and the whole adapter is
 * rebuilt from it, newest month first, with the first item of each month marked to draw a group
 * header. The unfiltered type 0 also offers a filter popup, which opens a new instance of this
 * screen for one bill type.
 */
package cn.miritra.user.activity.me.fenli;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.BillList;
import cn.miritra.user.bean.MineBalanceBean;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.flowlayout.FlowLayout;
import cn.miritra.user.view.flowlayout.TagAdapter;
import cn.miritra.user.view.flowlayout.TagFlowLayout;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;

import com.utils.SelectPicPopupWindow;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;
import com.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消费分利账单
 */
public class CFenliActivity extends TitleActivity {


    /**
     * Reports success at once, so the success view is shown straight away. The real data arrives
     * later through the list's refresh and netRequestSuccessed.
     */
    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    /**
     * The inflated layout must contain every id that initViews looks up, including the list and
     * the floating header views.
     */
    @Override
    public View initSucceedView() {
        return View.inflate(this, R.layout.main_recycleview, null);
    }


    /**
     * Intent extra keys. Callers pass the type as an int, the month and the two day parts as
     * strings, and the user id and user type as ints.
     */
    public static final String C_FenliActivitytype = "C_FenliActivitytype";
    public static final String C_FenliActivityMonth = "C_FenliActivityMonth";
    public static final String C_FenliActivityBeginData = "C_FenliActivityBeginData";
    public static final String C_FenliActivityEndData = "C_FenliActivityEndData";
    public static final String C_FenliActivityUserID = "C_FenliActivityUserID";
    public static final String C_FenliActivityUserType = "C_FenliActivityUserType";


    /**
     * This is the only place where type, courSelectMonth, beginDate, endDate, userId and userType
     * are assigned from the intent; the adapter, the filter button and fromNet all read them
     * afterwards. Types 1 to 4 have their own titles, and any other value other than 0 falls to
     * the last title, so the popup's type 5 gets it.
     */
    @Override
    public String setActTitle() {
        type = getIntent().getIntExtra(C_FenliActivitytype, 0);
        courSelectMonth = stringExtra(C_FenliActivityMonth);
        beginDate = stringExtra(C_FenliActivityBeginData);
        endDate = stringExtra(C_FenliActivityEndData);
        userId = getIntent().getIntExtra(C_FenliActivityUserID, -1);
        userType = getIntent().getIntExtra(C_FenliActivityUserType, -1);
        if (type == 0) {
            return "全部账单";
        } else if (type == 1) {
            return "分利账单";
        } else if (type == 2) {
            return "服务账单";
        } else if (type == 3) {
            return "提现账单";
        } else if (type == 4) {
            return "打赏账单";
        } else {
            return "悬赏账单";
        }

    }

    /**
     * Missing string extras become "" rather than null, so the concatenations in fromNet never
     * insert the text "null".
     */
    private String stringExtra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    /**
     * Floating copy of the month header above the list. Scrolling down shows it, and a visible
     * refresh header hides it so the two do not overlap.
     */
    public LinearLayout ll_itme_top;
    // 列表
    public XRecyclerView mListView;
    // 列表Adapter
    public RcyQuickAdapter<BillList.BillListItems> mAdapter;
    public LoadingAndRetryManager mManager;
    public RelativeLayout tvStickyHeaderView;
    public TextView tvStickyHeaderViewle;
    public String tvStickyHeaderViewleName;
    public TextView tvStickyHeaderViewre;
    /**
     * Cleared by initNet before its automatic refresh. onRefresh hides the floating header only
     * while this flag is true.
     */
    public boolean isNoAutoRefresh = true;
    // 列表数据源
    public List<BillList.BillListItems> mDatas;
    /**
     * Page token sent with each request. "1" means the first page, and netRequestSuccessed treats
     * it as the signal to drop all earlier data.
     */
    public String nextPage = "1";
    public boolean hasNextPage = true;
    public int type = 0;
    public int userId = -1;
    public int userType = -1;
    public String courSelectMonth = "";
    public String beginDate;
    public String endDate;
    /**
     * Text colours for bill status 1 to 4, by index; any other status falls back to white in
     * convert.
     */
    public String[] statutsCol = new String[]{"#333333", "#333333", "#00A72E", "#dd2828"};
    /**
     * title, fillColor and strokeColor are parallel arrays indexed by filter position, and popYear
     * reads all three with the same index. Position i opens type i + 1, so title[0] matches
     * setActTitle's type 1.
     */
    public String[] title = new String[]{"分利账单", "服务账单", "提现账单", "打赏账单", "悬赏账单"};
    public String[] fillColor = new String[]{"#FFEBD9", "#FFEFEF", "#DEF3FF", "#F6E4FF", "#E5FFF5"};
    public String[] strokeColor = new String[]{"#FFCC9C", "#FFC9C9", "#9BDBFF", "#DD95FF", "#76EDC2"};

    /**
     * The order matters. initViews creates mListView and mAdapter, which initEvents and initNet
     * use, and initNet starts the first load.
     */
    @Override
    public void afterSucceedView() {
        initDatas();
        initViews();
        initEvents();
        initNet();
    }

    /**
     * Only the unfiltered list (type 0) gets the filter button in the title bar.
     */
    public void initDatas() {
        if (type == 0) {
            mTitleView.setRightText("筛选  ");
            mTitleView.setRightTextColor(R.color.white);
            mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popYear();
                }
            });
        }
    }

    /**
     * Values stored as each row's view tag. The scroll listener reads them to tell month-opening
     * rows from ordinary rows.
     */
    public final int HAS_STICKY_VIEW = 2;
    public final int NONE_STICKY_VIEW = 3;

    public void initViews() {
        ll_itme_top = (LinearLayout) findViewById(R.id.ll_itme_top);
        tvStickyHeaderView = (RelativeLayout) findViewById(R.id.rl_top);
        tvStickyHeaderViewle = (TextView) findViewById(R.id.tv_top_le);
        tvStickyHeaderViewre = (TextView) findViewById(R.id.tv_top_re);


        mListView = (XRecyclerView) findViewById(R.id.xrecyce_view);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts from mDatas and is refilled by netRequestSuccessed through clear and
        // add.
        mAdapter = new RcyQuickAdapter<BillList.BillListItems>(mDatas,
                R.layout.item_mine_balance1) {


            @Override
            public void convert(RcyBaseHolder holder, final BillList.BillListItems bean, int position) {
                // des is set to "First" only on the first item of each month group during the
                // rebuild. Only those rows show the inline month header and carry the
                // HAS_STICKY_VIEW tag.
                if (TextUtils.equals(bean.des, "First")) {
                    holder.setVisible(R.id.rl_top, true);
                    holder.setText(R.id.tv_top_le, "" + bean.month);
                    holder.setText(R.id.tv_top_re, "查看月账单");
                    // itemView 设置Tag属性，吸悬停顶部的属性值；
                    holder.itemView.setTag(HAS_STICKY_VIEW);
                } else {
                    holder.setVisible(R.id.rl_top, false);
                    holder.itemView.setTag(NONE_STICKY_VIEW);
                }
                // The month text is kept as the content description so the scroll listener can
                // read the month of whatever row sits at the top.
                holder.itemView.setContentDescription(bean.month + "");
                holder.setText(R.id.tv_time, bean.week + "\n" + bean.date);
                holder.setCircleImageView(R.id.itme_img, bean.icon, R.drawable.account_avatar_no);
                holder.setText(R.id.tv_price, bean.amount + "");

                // Example: status 3 takes statutsCol[2], the green "#00A72E"; status 0 or 5 stays
                // "#FFFFFF".
                int status = bean.status;
                String statusColor = "#FFFFFF";
                if (status == 1) {
                    statusColor = statutsCol[0];
                } else if (status == 2) {
                    statusColor = statutsCol[1];
                } else if (status == 3) {
                    statusColor = statutsCol[2];
                } else if (status == 4) {
                    statusColor = statutsCol[3];
                }
                holder.setText(R.id.tv_stuats, bean.result + "");
                holder.setTextColor(R.id.tv_stuats, Color.parseColor(statusColor));
                holder.setText(R.id.tv_content, bean.desc + "");
                // The "view monthly bill" link and its click action are active only in the
                // unfiltered list.
                holder.setVisible(R.id.tv_top_re, type == 0 ? true : false);
                holder.getView(R.id.rl_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type == 0) {
                            startActivity(new Intent(CFenliActivity.this, CFenLiZhangDanActivity.class).putExtra(CFenLiZhangDanActivity.C_FenLiZhangDanActivityMonth, bean.month));
                        }
                    }
                });
                holder.getView(R.id.itme_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A bill goes to CFenliDetailActivity only when neither the item's own
                        // type nor the screen's type is 1. Otherwise it goes to
                        // BeneDetailListActivity2 with marker 1 and the item's id and type.
                        if (bean.type != 1 && type != 1) {
                            startActivity(new Intent(CFenliActivity.this, CFenliDetailActivity.class).putExtra("C_FenliDetailActivitytype", bean.type).putExtra("C_FenliDetailActivityID", bean.id));
                        } else {
                            startActivity(new Intent(CFenliActivity.this, BeneDetailListActivity2.class)
                                    .putExtra("BeneDetailListActivity2Marke", 1)
                                    .putExtra("BeneDetailListActivity2ID", bean.id)
                                    .putExtra("BeneDetailListActivity2Type", bean.type));
                        }
                    }
                });
            }
        };
        mListView.setPullRefreshEnabled(true);
        mListView.setAdapter(mAdapter);
        // Wraps the list in loading, empty, retry and content states. The empty view gets its own
        // image and "暂无收入" text, and the retry button starts a fresh load.
        mManager = LoadingAndRetryManager.generate(mListView,
                new OnLoadingAndRetryListener() {

                    @Override
                    public void setEmptyEvent(View emptyView) {
                        ImageView iv_icon = (ImageView) emptyView
                                .findViewById(R.id.id_iv_loading);
                        iv_icon.setImageResource(R.drawable.null_data_pic2x);

                        TextView tv_content = (TextView) emptyView
                                .findViewById(R.id.id_tv_content);
                        tv_content.setText("暂无收入");
                    }

                    @Override
                    public void setRetryEvent(View retryView) {
                        retryView.findViewById(R.id.id_btn_retry)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Shows the loading state before initNet, which restarts
                                        // the automatic refresh from page "1" through the refresh
                                        // listener.
                                        mManager.showLoading();
                                        initNet();
                                    }
                                });
                    }
                });

        // The list starts in the content state; later calls switch to retry or empty only after a
        // request finishes.
        mManager.showContent();


    }

    public void initEvents() {


        // When the pull-to-refresh header appears, the floating month header is hidden; scrolling
        // down by more than 10 px brings it back.
        mListView.setOnRefreshHeaderLisenterHeight(new XRecyclerView.OnRefreshHeaderLisenterHeight() {
            @Override
            public void isRefreshHeaderShow(boolean isShow) {
                if (isShow) {
                    if (ll_itme_top.getVisibility() == View.VISIBLE) {
                        ll_itme_top.setVisibility(View.GONE);
                    }
                }
            }
        });

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The right-hand "view monthly bill" text on the floating header follows the same
                // type 0 rule as the inline headers.
                tvStickyHeaderViewre.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
                if (dy > 10) {
                    LG.e("onScrolled=========" + dy);
                    if (ll_itme_top.getVisibility() == View.GONE) {
                        ll_itme_top.setVisibility(View.VISIBLE);
                    }
                }
                // DecorLeftTopPosition 最上面View中心点位置
                View DecorLeftTopPosition = recyclerView.findChildViewUnder(tvStickyHeaderView.getMeasuredWidth() / 2, 0);
                // Takes the row under the horizontal middle of the header at y = 0. Its content
                // description is the month of the top row, which becomes the floating header's
                // label and the month opened on click.
                if (null != DecorLeftTopPosition) {
                    if (null != DecorLeftTopPosition.getContentDescription()) {
                        tvStickyHeaderViewleName = DecorLeftTopPosition.getContentDescription() + "";
                        tvStickyHeaderViewle.setText(tvStickyHeaderViewleName);
                    }
                }

                // DecorHeightTopPosition 顶部View高度加1像素位置
                View DecorHeightTopPosition = recyclerView.findChildViewUnder(tvStickyHeaderView.getMeasuredWidth() / 2, tvStickyHeaderView.getMeasuredHeight() + 1);
                if (null != DecorHeightTopPosition) {
                    if (null != DecorHeightTopPosition.getTag()) {
                        int tag = (int) DecorHeightTopPosition.getTag();
                        // Checks the row just below the header's height. If that row opens a new
                        // month and its top is still below 0, the floating header is shifted up by
                        // top minus header height. Example: header height 40 px and row top 25 px
                        // give -15, so the new month's header pushes the old one up by 15 px.
                        // Ordinary rows reset the shift to 0.
                        int dealtY = DecorHeightTopPosition.getTop() - tvStickyHeaderView.getMeasuredHeight();
                        if (tag == HAS_STICKY_VIEW) {
                            if (DecorHeightTopPosition.getTop() > 0) {
                                tvStickyHeaderView.setTranslationY(dealtY);
                            } else {
                                tvStickyHeaderView.setTranslationY(0);
                            }
                        } else if (tag == NONE_STICKY_VIEW) {

                            tvStickyHeaderView.setTranslationY(0);
                        }
                    }
                }
                // The listener is set again on each scroll. It reads tvStickyHeaderViewleName when
                // clicked, so it opens the monthly bill for the month most recently shown on the
                // floating header.
                ll_itme_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type == 0) {
                            startActivity(new Intent(CFenliActivity.this, CFenLiZhangDanActivity.class).putExtra(CFenLiZhangDanActivity.C_FenLiZhangDanActivityMonth, tvStickyHeaderViewleName + ""));
                        }
                    }
                });
            }
        });

        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Only while the flag is set does a refresh hide the floating header. The flag is
                // never cleared on this path, so the flag stays as it was.
                if (isNoAutoRefresh) {
                    isNoAutoRefresh = true;
                    if (ll_itme_top.getVisibility() == View.VISIBLE) {
                        ll_itme_top.setVisibility(View.GONE);
                    }
                }
                // Resetting to page "1" makes netRequestSuccessed clear the map, the months and
                // the adapter before adding the new data.
                nextPage = "1";
                fromNet();
            }

            @Override
            public void onLoadMore() {
                // Loads the page whose token the last successful response stored in nextPage.
                fromNet();
            }
        });
    }

    /**
     * Filter tag data, built once from the parallel arrays on the first call to popYear and reused
     * by the adapter afterwards.
     */
    public List<MineBalanceBean> tags = new ArrayList<MineBalanceBean>();

    /**
     * @Description: 筛选
     */
    public View popWindowSelectPaiXu_view = null;
    public LinearLayout llWhListView = null;
    public SelectPicPopupWindow menuWindow_paixu = null;

    private void popYear() {
        // Fills tags only while it is empty, so repeated taps on "筛选" do not add duplicate tags.
        if (tags.size() == 0) {
            for (int i = 0; i < title.length; i++) {
                MineBalanceBean beans = new MineBalanceBean();
                beans.name1 = title[i];
                beans.name3 = strokeColor[i];
                beans.name4 = fillColor[i];
                tags.add(beans);
            }
        }

        // The popup view, its flow layout adapter and its click handler are built on the first
        // call only and kept in fields for later calls.
        if (null == popWindowSelectPaiXu_view) {
            LayoutInflater toIn = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popWindowSelectPaiXu_view = toIn.inflate(R.layout.pop_bene_count, null);
            llWhListView = (LinearLayout) popWindowSelectPaiXu_view
                    .findViewById(R.id.ll_wh_listview);

            TagFlowLayout mFlowLayout = (TagFlowLayout) popWindowSelectPaiXu_view.findViewById(R.id.id_tab_flowlayout);
            mFlowLayout.setChenTaoPopupAdapter(true);
            mFlowLayout.setAdapter(new TagAdapter<MineBalanceBean>
                    (tags) {
                @Override
                public View getView(FlowLayout parent, int position, MineBalanceBean beans) {
                    TextView tv = new TextView(CFenliActivity.this);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.parseColor("#333333"));
                    // If a colour string fails to parse, the exception is printed and the TextView
                    // is returned without a background or text.
                    try {
                        int strokeColor = Color.parseColor(beans.name3);
                        int fillColor = Color.parseColor(beans.name4);
                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(fillColor);
                        gd.setCornerRadius(5);
                        gd.setStroke(2, strokeColor);
                        tv.setBackgroundDrawable(gd);
                        tv.setText("" + beans.name1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return tv;
                }
            });


            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (menuWindow_paixu != null) {
                        menuWindow_paixu.dismiss();
                    }
                    // Opens a new screen with only the type extra. The new screen reads its month
                    // and dates as "" and its user id and user type as -1.
                    startActivity(new Intent(CFenliActivity.this, CFenliActivity.class).putExtra(C_FenliActivitytype, position + 1));
                    return true;
                }
            });

        }

        // The popup window is created once around the cached view and dropped below the title bar
        // on each call.
        if (null == menuWindow_paixu) {
            menuWindow_paixu = new SelectPicPopupWindow(this,
                    popWindowSelectPaiXu_view, llWhListView, 0, null);
        }
        menuWindow_paixu.showAsDropDown(mTitleView);
    }

    @Override
    public void initNet() {
        // Clears the flag and starts the list's own refresh with a 50 dp header; that refresh then
        // goes through onRefresh.
        isNoAutoRefresh = false;
        mListView.autoRefresh(UIUtils.dip2px(50));
    }

    private void fromNet() {
        // The start and end labels are the month text followed by the begin or end day and "日".
        // Empty extras just leave their part out.
        ajson.billList(nextPage, type, courSelectMonth, courSelectMonth + beginDate + "日", courSelectMonth + endDate + "日", userId, userType);
    }

    @Override
    public void netRequestFialed() {
        // Shows the retry view and stops both indicators, so neither pull-to-refresh nor load-more
        // stays spinning after a failure.
        mManager.showRetry();

        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    // Map用来存放数据
    public Map<Integer, List<BillList.BillListItems>> map = new HashMap<Integer, List<BillList.BillListItems>>();
    /**
     * Month numbers in the order first seen. After each page they are sorted in descending order
     * and used as the order of groups in the rebuild.
     */
    public List<Integer> months = new ArrayList<Integer>();

    @Override
    public void netRequestSuccessed(String act, Object successObj) {
        mManager.showContent();
        if (successObj instanceof BillList) {
            BillList model = (BillList) successObj;
            List<BillList.BillListItems> result = model.data.items;
            if ("1".equals(model.head.code) && result != null) {
                // The first page starts over. On later pages only the adapter is cleared, because
                // the map still holds all earlier items and the whole list is added again from it.
                if ("1".equals(nextPage)) {
                    map.clear();
                    months.clear();
                    mAdapter.clear();
                } else if (result.size() > 0) {
                    mAdapter.clear();
                }
                // The next page token and whether more pages exist come from the server.
                // hasNextPage is applied to load-more at the end of this method.
                nextPage = model.data.nextPage;
                hasNextPage = model.data.hasNextPage;

                if (result != null && result.size() > 0) {
                    // 给map进行赋值
                    int month;
                    for (BillList.BillListItems mo : result) {
                        // month 是去掉“年”“月”后的年月数字
                        month = Integer.parseInt(mo.month.replaceAll("年", "").replaceAll("月", ""));
                        List<BillList.BillListItems> billLists = map.get(month);
                        if (null == billLists) {
                            billLists = new ArrayList<BillList.BillListItems>();
                        }
                        billLists.add(mo);
                        map.put(month, billLists);
                        if (!months.contains(month)) {
                            months.add(month);
                        }
                    }
                    // Sorting and then reversing puts the larger month numbers first; items within
                    // a month keep the order in which they arrived.
                    Collections.sort(months);
                    Collections.reverse(months);
                    // 给RecyclerView放入数据
                    if (map != null && map.size() > 0 && months != null && months.size() > 0) {
                        List<BillList.BillListItems> monthItems = null;
                        for (int k = 0; k < months.size(); k++) {
                            monthItems = map.get(months.get(k));
                            if (monthItems != null && monthItems.size() > 0) {
                                BillList.BillListItems billListItems = null;
                                boolean isTrue = true;
                                for (int l = 0; l < monthItems.size(); l++) {
                                    billListItems = monthItems.get(l);
                                    // des is reset on every item because items from earlier pages
                                    // are added again. Only the first item of each month, in the
                                    // current order, may keep "First".
                                    billListItems.des = null;
                                    if (isTrue) {
                                        billListItems.des = "First";
                                        isTrue = false;
                                    }
                                    mAdapter.add(billListItems);
                                }
                            }
                        }
                    }
                } else if (months.size() == 0) {
                    // A successful response with no items shows the empty view when nothing is
                    // listed yet; a non-"1" head code also shows the server message.
                    mManager.showEmpty();
                }
            } else {
                TSUtil.show(model.head.message);
                mManager.showEmpty();
            }
        }
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // Stops both indicators on every successful reply, whatever its code. Load-more stays
        // enabled only while the server reports another page.
        mListView.setPullLoadEnable(hasNextPage);
    }
}
