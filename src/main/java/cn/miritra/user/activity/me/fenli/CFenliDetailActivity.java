/*
 * Shows the detail of one bill entry and, in a nested activity, a wallet menu. The outer activity
 * reads a bill id and a detail type from its intent when its title is requested. It then builds a
 * list, with an amount header for every type except 3, shows a loading state and requests the bill
 * detail. The success callback turns the returned key/value details, and for type 3 also the
 * progress steps, into MineBalanceBean rows appended to one adapter that picks a layout from each
 * row's type. The nested MineShareBenefits builds a fixed menu under a header and sends taps
 * through itemClick, which checks login first.
 */
package cn.miritra.user.activity.me.fenli;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.BeneData;
import cn.miritra.user.bean.BillDetail;
import cn.miritra.user.bean.ItemBean;
import cn.miritra.user.bean.MineBalanceBean;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;

import com.view.xlistview.XListViewNew;
import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分利详情
 */
public class CFenliDetailActivity extends TitleActivity {
    /** 分利详情独一无二ID 分利 服务 提现 */
    public static final String C_FenliDetailActivityID = "C_FenliDetailActivityID";
    /**
     * Intent extra keys: C_FenliDetailActivityID carries the bill id and this one the detail type;
     * both read as 0 when absent.
     */
    public static final String C_FenliDetailActivitytype = "C_FenliDetailActivitytype";

    public XListViewNew mListView;

    public TextView mTvTotal;
    public TextView mTvBalanceTotalStu;

    /**
     * Handed to the adapter when it is built; rows are later added only through mAdapter.add in
     * netRequestSuccessed.
     */
    public List<BaseBean> mDatas;
    /**
     * Switches the list between loading, retry and content states; its retry button shows loading
     * again and re-runs initNet.
     */
    public LoadingAndRetryManager mManager;
    public QuickAdapter<BaseBean> mAdapter;
    public BeneData mData;
    /** 详情类型: 1分利 2服务 3提现 4打赏 其他悬赏 **/
    public int type = 0;
    /**
     * Bill id from the intent, sent together with type in the detail request.
     */
    public int id = 0;

    public String[] title = {"商品订单", "商品名称", "实付金额", "创建时间", "计算方式", ""};
    public String[] content = {"96374223324234",
            "商品名称信息商品名称信息商品名称信息商品名称商商品名称信息商品名称信息商品名称信息商品商品名称信息商品名称信息商品名称信息商品名称商商品名称信息商品名称信息商品名称信息商品...",
            "280.00", "2016-12-12  10:12", "(28-15)*10=130", "(批发价-出厂价)*数量＝分利"};

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return UIUtils.inflate(R.layout.main_toptab1_listview);
    }

    @Override
    public String setActTitle() {
        // Both extras are read here, so id and type are set before initViews and fromNet, which
        // depend on them. Example: type 7 falls to default and gives 悬赏详情, while a missing extra
        // gives 0 and a blank title.
        id = getIntent().getIntExtra(C_FenliDetailActivityID, 0);
        type = getIntent().getIntExtra(C_FenliDetailActivitytype, 0);
        switch (type) {
            case 0:
                return " ";
            case 1:
                return "分利详情";
            case 2:
                return "服务详情";
            case 3:
                return "提现详情";
            case 4:
                return "打赏详情";
            default:
                return "悬赏详情";
        }
    }

    @Override
    public void afterSucceedView() {
        // Views and adapter are built before the request because the success callback writes into
        // mAdapter and the header fields.
        initViews();
        initNet();
    }

    public void initViews() {
        findViewById(R.id.tab_layout).setVisibility(View.GONE);
        mListView = (XListViewNew) findViewById(R.id.id_listview);
        mListView.setDividerHeight(0);

        // Only here are mTvTotal and mTvBalanceTotalStu assigned, so for type 3 they stay null.
        if (type != 3) {// 提现没有头布局
            View contentView = LayoutInflater.from(this).inflate(R.layout.c_fenlidetailac, null);
            mTvTotal = (TextView) contentView.findViewById(R.id.id_tv_balance_total);
            mTvBalanceTotalStu = (TextView) contentView.findViewById(R.id.id_tv_balance_total_stu);
            mListView.addHeaderView(contentView);
        }

        MultiItemTypeSupport<BaseBean> multiItemTypeSupport = new MultiItemTypeSupport<BaseBean>() {

            @Override
            public int getLayoutId(int position, BaseBean baseBean) {
                // Row type 1 is a key/value line; every other type, here 2 for progress steps,
                // uses the progress layout.
                if (baseBean.type != 1) {
                    return R.layout.item_process_cash;
                }

                return R.layout.item_cfenlidatail;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, BaseBean o) {
                // The view type is the bean's own type field, 1 or 2 for every row this class
                // creates.
                return o.type;
            }
        };
        mAdapter = new QuickAdapter<BaseBean>(this, mDatas, multiItemTypeSupport) {
            @Override
            public void convert(BaseAdapterHelper helper, BaseBean item) {
                // Every row added in this class is a MineBalanceBean, so the cast holds for them.
                MineBalanceBean data = (MineBalanceBean) item;
                try {
                    if (data.type == 1) {
                        // The divider shows only on rows marked First: the first detail row, in
                        // the default branch also the last one, and the remark row.
                        helper.setVisible(R.id.item_view_lien,
                            data.des == "First" ? true : false);
                        TextView mTvTitle = helper.getView(R.id.item_tv_title);
                        // A remark row, whose name1 contains 備注: and whose name3 is empty, is
                        // styled through StringUtils.textFormat with two size and colour pairs.
                        // Other rows show name1 plainly, and + "" turns a null into the text
                        // "null".
                        if (data.name1.contains("备注:") && TextUtils.isEmpty(data.name3)) {
                            mTvTitle.setText(StringUtils.textFormat(data.name1, 14, "#333333",
                                14, "#999999"));
                        } else {
                            mTvTitle.setText(data.name1 + "");
                        }
                        helper.setText(R.id.item_tv_content, data.name3 + "");
                    } else if ((data.type == 2)) {
                        // Only the first progress step shows the top divider and the 提现进度:
                        // heading; later steps hide the heading.
                        helper.setVisible(R.id.item_view_lien, data.isFirstSize);
                        helper.setInVisible(R.id.tv_head, data.isFirstSize);
                        helper.setText(R.id.tv_head, "提现进度:");
                        helper.setText(R.id.tv_state, data.name1 + "");
                        helper.setText(R.id.tv_time,
                            StringUtils.getTime(data.name2, "MM/dd HH:mm") + "");
                        helper.setText(R.id.tv_state, data.name1 + "");
                        // Status 1 shows the passed icon; any other status shows the not-passed
                        // one.
                        helper.setImageResource(R.id.iv_state, data.nameINT == 1
                            ? R.drawable.tongguo : R.drawable.meitongguo);
                        // The last step shows item_view_lien1 and hides the connecting line, while
                        // earlier steps show the line.
                        helper.setVisible(R.id.item_view_lien1, data.islastSize);
                        helper.setVisible(R.id.line, !data.islastSize);
                    }

                } catch (Exception e) {
                    // A binding error is only printed, so one bad row does not stop the rest of
                    // the list from drawing.
                    e.printStackTrace();
                }

            }
        };

        // Pull-to-refresh and load-more are off because the detail is fetched through initNet
        // only, from afterSucceedView or the retry button.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setAdapter(mAdapter);

        mManager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mManager.showLoading();
                            initNet();
                        }
                    });
            }
        });
        // Loading stays visible until a network callback calls showContent or showRetry.
        mManager.showLoading();
    }

    @Override
    public void initNet() {
        fromNet();
    }

    /**
     * 网络请求
     */
    private void fromNet() {
        // Sends id and type; netRequestSuccessed acts only on a BillDetail result.
        ajson.billDetail(id, type);
    }

    @Override
    public void netRequestFialed() {
        // Shows the retry view, whose button calls initNet again.
        mManager.showRetry();
    }

    @Override
    public void netRequestSuccessed(String tag, Object obj) {
        // Content is shown before parsing, so the list becomes visible even when the response adds
        // no rows.
        mManager.showContent();
        if (obj instanceof BillDetail) {
            BillDetail result = (BillDetail) obj;
            try {
                // For type 3 the header fields are null, and title may be missing; the try keeps
                // either case from skipping the rows below. A title containing 成功 gets the success
                // icon, any other title the second icon.
                mTvTotal.setText(result.data.amount + "");
                mTvBalanceTotalStu.setText(result.data.title + "");
                UIUtils.setDrawableLeft(
                    mTvBalanceTotalStu,
                    result.data.title.contains("成功") ? R.drawable.ct_flxq_chenggong
                        : R.drawable.ct_flxq_chenggong1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            BillDetail.Data data = result.data;
            List<BillDetail.BillDetailDetails> detailList = data.detail;
            // Type 2 lists details with only the first row marked. Type 3 adds rows only when both
            // details and progress are non-empty. All other types mark both the first and the last
            // detail.
            switch (type) {
                case 2:
                    if (detailList != null && detailList.size() > 0)
                        setOneTypeData(detailList);
                    break;
                case 3:
                    List<BillDetail.BillDetailProgress> progress = data.progress;
                    if (detailList != null && detailList.size() > 0 && progress != null
                        && progress.size() > 0) {
                        setOneTypeData(detailList);
                        // 进度
                        for (int j = 0; j < progress.size(); j++) {
                            BillDetail.BillDetailProgress bill = progress.get(j);
                            MineBalanceBean de = new MineBalanceBean();
                            de.name1 = bill.name + "";
                            de.name2 = bill.time + "";
                            de.nameINT = bill.status;
                            // Example with three steps: step 0 gets isFirstSize true, step 2 gets
                            // islastSize true, and step 1 gets neither.
                            de.isFirstSize = j > 0 ? false : true;
                            de.type = 2;
                            if (j == progress.size() - 1) {
                                de.islastSize = true;
                            }

                            mAdapter.add(de);

                            // 只取第一个未通过进度的说明
                            if (bill.status != 1) {
                                if (isFrist) {
                                    isFrist = false;
                                    isFristStr = bill.desc;
                                }

                            }
                        }
                        // The remark row goes after all the steps and is marked First so its
                        // divider shows; its empty name3 makes convert use the two-style remark
                        // format.
                        if (!TextUtils.isEmpty(isFristStr)) {
                            MineBalanceBean des = new MineBalanceBean();
                            des.name1 = "备注:" + isFristStr;
                            des.name3 = "";
                            des.des = "First";
                            des.type = 1;
                            mAdapter.add(des);
                        }

                    }
                    break;
                default:
                    if (detailList != null && detailList.size() > 0) {
                        for (int i = 0; i < detailList.size(); i++) {
                            MineBalanceBean de = new MineBalanceBean();
                            // Example: four details mark indexes 0 and 3 as First, while a single
                            // detail marks only index 0.
                            if (i == 0 || i == detailList.size() - 1) {
                                de.des = "First";
                            }
                            de.name1 = detailList.get(i).key + "";
                            de.name3 = detailList.get(i).value + "";
                            de.type = 1;
                            mAdapter.add(de);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Hold the remark picked in the type 3 branch; once a remark is taken, isFrist is false and
     * later non-passed steps are skipped.
     */
    public String isFristStr;
    public boolean isFrist = true;

    /**
     * Adds one key/value row per detail and marks only the first row, so only that row shows a
     * divider.
     */
    private void setOneTypeData(List<BillDetail.BillDetailDetails> detailList) {
        for (int j = 0; j < detailList.size(); j++) {
            MineBalanceBean de = new MineBalanceBean();
            if (j == 0) {
                de.des = "First";
            }
            de.name1 = detailList.get(j).key + "";
            de.name3 = detailList.get(j).value + "";
            de.type = 1;
            mAdapter.add(de);

        }
    }

    /**
     * Wallet menu screen: a header with a total money view, four menu entries and one spacer row.
     */
    public static class MineShareBenefits extends TitleActivity {
        public ListView mListView;
        public List<ItemBean> mDatas;
        /**
         * desList and resList are paired by index, since the build loop reads resList at each
         * desList position, so both need the same length.
         */
        public List<String> desList = Arrays.asList(new String[] {"余额提现", "绑定提现方式", "我的团队",
            "邀请得分利" });
        public List<Integer> resList = Arrays.asList(new Integer[] {
            R.mipmap.ic_fenl_left01 , R.mipmap.ic_fenl_left02 ,
            R.mipmap.ic_fenl_left03 , R.mipmap.ic_fenl_left04 });
        public TextView mTvTotalMoney;

        @Override
        public PagerState doOnLoadData() {
            return PagerState.SUCCEED;
        }

        @Override
        public View initSucceedView() {
            // The root of lv_item is the ListView itself, so the inflated view is cast straight to
            // it.
            View mainView = UIUtils.inflate(R.layout.lv_item);
            mListView = (ListView) mainView;
            return mainView;
        }

        @Override
        public String setActTitle() {
            return "我的钱包";
        }

        @Override
        public void afterSucceedView() {
            // 右边
            mTitleView.setLineVisiable(false);
            mTitleView.setRightText("提现记录");
            mTitleView.setRightTextColor(R.color.white);
            mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // 得到数据
            mDatas = new ArrayList<ItemBean>();
            // With the spacer inserted after index 2, mDatas reads 余额提现, 绑定提现方式, 我的团队, spacer,
            // 邀请得分利, which puts 邀请得分利 at index 4.
            for (int i = 0; i < desList.size(); i++) {
                mDatas.add(new ItemBean(1, resList.get(i).intValue(), desList.get(i),
                    R.mipmap.arrow_right));
                if (i == 2) {
                    ItemBean base = new ItemBean();
                    base.type = 2;
                    mDatas.add(base);
                }

            }

            // Head
            View headerView = UIUtils.inflate(R.layout.item_mine_share_benefits_header);
            mTvTotalMoney = (TextView) headerView.findViewById(R.id.m_tv_total_money);
            headerView.findViewById(R.id.m_iv_helper).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            MultiItemTypeSupport<ItemBean> multiItemTypeSupport = new MultiItemTypeSupport<ItemBean>() {

                @Override
                public int getLayoutId(int position, ItemBean baseBean) {
                    // Type 1 is a menu row, type 2 a wide divider, and anything else an empty
                    // view.
                    switch (baseBean.type) {
                        case 1:
                            return R.layout.item_mine_share_benefits;
                        case 2:
                            return R.layout.item_line_big;
                        default:
                            return R.layout.item_empty;
                    }
                }

                @Override
                public int getViewTypeCount() {
                    // ListView needs every value from getItemViewType to be below this count; the
                    // menu only uses 1 and 2.
                    return 10;
                }

                @Override
                public int getItemViewType(int position, ItemBean o) {
                    return o.type;
                }
            };
            QuickAdapter mAdapter = new QuickAdapter<ItemBean>(this, mDatas, multiItemTypeSupport) {
                @Override
                public void convert(BaseAdapterHelper helper, ItemBean item) {
                    // Only menu rows bind text, icon and click; spacer rows stay inert.
                    if (item.type == 1) {
                        TextView mTvItem = helper.getView(R.id.m_tv_item);
                        UIUtils.setDrawableLeftR(mTvItem, item.LeftRes);
                        mTvItem.setText(item.des);
                        helper.getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The helper's position is what itemClick switches on.
                                itemClick(helper.getPosition());
                            }
                        });
                    }
                }
            };
            // The header is added before setAdapter, which ListView on older platform versions
            // requires.
            mListView.addHeaderView(headerView);
            mListView.setAdapter(mAdapter);
        }

        private void itemClick(int position) {
            // 4.邀请得分利
            // 需要登录
            if (!StringUtils.isLogin()) {
                OPUtil.startActivity(LoginActivity.class);
                return;
            }
            switch (position) {
                // Case 4 matches the index of 邀请得分利 in mDatas; every other position does nothing.
                case 4:
                    OPUtil.startActivity(CFenLiZQrCodeActivity.class);
                    break;

                default:
                    break;
            }

        }
    }
}
