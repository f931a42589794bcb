/*
 * Lists the user's coupons for one filter type, fetched page by page into a pull-to-refresh list.
 * getInstance puts the filter type in the fragment arguments, and onCreateView reads it, builds
 * the list, adapter and loading/empty/retry overlay, then starts the first load. Requests go out
 * through ajson, and their answers come back to netRequestSuccessed or netRequestFialed, which
 * fill the adapter, track nextPage and hasNextPage, and switch the overlay. Type "10" also gets a
 * header with a code field; once a redemption is answered, the list reloads from page 1. Type "10"
 * rows are also colored by face value.
 */
package cn.miritra.user.activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.BaseResult;
import cn.miritra.user.bean.coup.CoupRData;
import cn.miritra.user.bean.coup.CouponBean;
import cn.miritra.user.bean.coup.CouponData;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xlistview.XListViewNew;

import java.util.List;

public class CouponActivityFragement extends BaseFragment {
    public View mView;
    public XListViewNew mListView;
    public QuickAdapter<CouponBean> mAdapter;
    public List<CouponBean> mDatas;
    /**
     * Status label chosen in initDatas from filterType; it keeps its default unless the type is
     * "20" or "30".
     */
    public String msg = "可使用";
    /**
     * Page to request next, kept as the string the server returns; "1" both starts a fresh load
     * and tells netRequestSuccessed to clear the adapter before adding items.
     */
    public String nextPage = "1";
    /**
     * Copied from each page response and passed to setPullLoadEnable, so load-more is offered only
     * while the server reports more pages.
     */
    public boolean hasNextPage = true;
    public String filterType;
    public LoadingAndRetryManager mManager;

    /**
     * This is the creation path that supplies the "filterType" argument; initDatas reads the
     * bundle without a null check, so an instance made without arguments fails there.
     */
    public static CouponActivityFragement getInstance(String filterType) {
        CouponActivityFragement fmt = new CouponActivityFragement();
        Bundle bundle = new Bundle();
        bundle.putString("filterType", filterType);
        fmt.setArguments(bundle);
        return fmt;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initViews branches on the filterType set by initDatas, and initNet needs
        // the mListView set up by initViews.
        mView = View.inflate(getContext(), R.layout.main_toptab1_listview, null);
        // 参数
        initDatas();
        // View
        initViews();
        // 加载网络数据
        initNet();
        return mView;
    }

    @Override
    public void initDatas() {
        Bundle data = getArguments();
        filterType = data.getString("filterType");

        // Type "10" and any unknown value keep the default label; only "20" and "30" replace it.
        if ("20".equals(filterType)) {
            msg = "已使用";
        } else if ("30".equals(filterType)) {
            msg = "已过期";
        }
    }

    public void initViews() {
        // 不需要
        mView.findViewById(R.id.tab_layout).setVisibility(View.GONE);
        mListView = (XListViewNew) mView.findViewById(R.id.id_listview);
        // Only type "10" gets the redemption header, which is added into ll_kuozhang rather than
        // into the list itself.
        if ("10".equals(filterType)) {
            LinearLayout ll_kuozhang = (LinearLayout) mView.findViewById(R.id.ll_kuozhang);
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.e_youhuijuan_head, null);
            View tv_add = inflate.findViewById(R.id.tv_add);
            EditText ed_juan = (EditText) inflate.findViewById(R.id.ed_juan);
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = ed_juan.getText().toString();
                    // An empty code sends nothing; otherwise the progress indicator is shown and
                    // the code is submitted, and the BaseResult branch of netRequestSuccessed
                    // hides the indicator again.
                    if (!TextUtils.isEmpty(code)) {
                        isDismissOrIsShow(true);
                        ajson.redeemexchangeCuponRedeemCode(code, CouponActivityFragement.this);
                    }
                }
            });
            ll_kuozhang.addView(inflate);
        }
        mAdapter = new QuickAdapter<CouponBean>(mContext, R.layout.e_youhuijuan, mDatas) {
            @Override
            public void convert(BaseAdapterHelper helper, CouponBean item) {
                // bankNote is truncated toward zero, so 49.9 becomes 49 and falls in the 20 to 49
                // tier, and 19.99 still counts as under 20.
                int money = (int) item.bankNote;
                String time = UIUtils.getString(R.string.cou_time, StringUtils.getTime(item.couponStartTime, "yyyy-MM-dd"), StringUtils.getTime(item.couponEndTime, "yyyy-MM-dd"));
                // Type "10" rows take their text colors and background from four face-value tiers:
                // under 20, 20 to 49, 50 to 99, and 100 or more. For example, 50 gets the third
                // pair of colors; together the tiers cover every int, so each row matches exactly
                // one branch.
                if ("10".equals(filterType)) {
                    if (money < 20) {
                        setTextAndColor_1(helper, item, money, "#86485A", "#C68DA0");
                        helper.setBackgroundRes(R.id.id_ll_bg, R.drawable.ct_car_zise2x);
                    } else if (money >= 20 && money < 50) {
                        setTextAndColor_1(helper, item, money, "#866848", "#C6AA8D");
                        helper.setBackgroundRes(R.id.id_ll_bg, R.drawable.ct_car_huier2x);
                    } else if (money >= 50 && money < 100) {
                        setTextAndColor_1(helper, item, money, "#48866C", "#8ECC9B");
                        helper.setBackgroundRes(R.id.id_ll_bg, R.drawable.ct_car_lanse2x);
                    } else if (money >= 100) {
                        setTextAndColor_1(helper, item, money, "#DD3838", "#FA8B8B");
                        helper.setBackgroundRes(R.id.id_ll_bg, R.drawable.ct_car_hong2x);
                    }

                    // 时间
                    setTextAndColor(helper, R.id.id_cou_tv_time, time, "#333333");
                } else {
                    // Other types use fixed grey text, and only the background tells "20" apart;
                    // "30" and any unknown type share the second background.
                    if ("20".equals(filterType)) {
                        helper.setBackgroundRes(R.id.id_ll_bg, R.drawable.ct_car_yhq_sy_bg2x);
                    } else {
                        helper.setBackgroundRes(R.id.id_ll_bg, R.drawable.ct_car_yhq_gq_bg2x);
                    }

                    // 标题
                    setTextAndColor(helper, R.id.id_tv_couponSubjectName, item.couponSubjectName, "#A4A4A4");
                    // 面值
                    setTextAndColor(helper, R.id.id_tv_money_1, money + "", null);
                    setTextAndColor(helper, R.id.id_tv_money_2, money + "", "#A2A2A2");
                    // 订单描述
                    setTextAndColor(helper, R.id.id_tv_targetDescription, item.targetDescription, "#A4A4A4");
                    // 订单描述和备注
                    setTextAndColor(helper, R.id.tv_zhiname_ty, item.resume, "#666666");
                    setTextAndColor(helper, R.id.id_tv_readMe, item.readMe, "#666666");

                    // 时间
                    setTextAndColor(helper, R.id.id_cou_tv_time, time, "#8A8A8A");
                }
                // The description is filled for every type, and each click on cbk_name_xq flips
                // its view between visible and gone.
                helper.setText(R.id.tv_zhiname_shuom, item.description);
                helper.getView(R.id.cbk_name_xq).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.getView(R.id.tv_zhiname_shuom).setVisibility(helper.getView(R.id.tv_zhiname_shuom).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });
            }
        };
        mListView.setXListViewListener(new XListViewNew.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh restarts at page 1, which also makes the next successful
                // response clear the old rows; load-more reuses the nextPage stored from the last
                // response.
                nextPage = "1";
                fromNet();
            }

            @Override
            public void onLoadMore() {
                fromNet();
            }
        });

        // Load-more stays off until the first response reports hasNextPage.
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);

        // 加载中
        mManager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {

            //空数据
            @Override
            public void setEmptyEvent(View emptyView) {
                ImageView mIvLoading = (ImageView) emptyView.findViewById(R.id.id_iv_loading);
                mIvLoading.setImageResource(R.drawable.null_coupon_pic2x);
                TextView mIdTvContent = (TextView) emptyView.findViewById(R.id.id_tv_content);
                mIdTvContent.setText("暂无优惠券");
            }

            // 设置重试
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mManager.showLoading();
                        initNet();
                    }
                });
            }
        });
        // Content is shown first; netRequestSuccessed and netRequestFialed switch the overlay
        // afterwards.
        mManager.showContent();
    }

    private void setTextAndColor_1(BaseAdapterHelper helper, CouponBean item, int money, String color3, String color4) {
        // 标题
        setTextAndColor(helper, R.id.id_tv_couponSubjectName, item.couponSubjectName, color4);
        // 面值
        setTextAndColor(helper, R.id.id_tv_money_1, money + "", null);
        setTextAndColor(helper, R.id.id_tv_money_2, money + "", color3);
        // 订单描述
        setTextAndColor(helper, R.id.id_tv_targetDescription, item.targetDescription, color3);
        // 订单描述和备注
        setTextAndColor(helper, R.id.tv_zhiname_ty, item.resume, color3);
        setTextAndColor(helper, R.id.id_tv_readMe, item.readMe, color3);
    }

    // 如果颜色为null就不改变颜色
    private void setTextAndColor(BaseAdapterHelper helper, int id, String text, String colorStr) {
        helper.setText(id, text);
        if (colorStr != null) {
            helper.setTextColor(id, Color.parseColor(colorStr));
        }
    }

    // 设置数据
    @Override
    public void initNet() {
        // 自动刷新
        if ("10".equals(filterType)) {
            mListView.autoRefresh(UIUtils.dip2px(50));
        } else {
            fromNet();
        }
    }

    private void fromNet() {
        // Both the paging position and the filter type go with the request; the answer arrives
        // later in netRequestSuccessed or netRequestFialed.
        ajson.listByUserUserType(nextPage, filterType);
    }

    @Override
    public void netRequestFialed() {
        // Both the refresh and load-more indicators are stopped so neither stays running after a
        // failure.
        mManager.showRetry();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void netRequestSuccessed(String tag, Object jo) {
        mManager.showContent();
        if (jo instanceof CoupRData) {
            CoupRData bean = (CoupRData) jo;
            // This check must run before nextPage is overwritten below. With nextPage "1", for
            // example after a refresh, the old rows are cleared; any later page is appended.
            if ("1".equals(nextPage)) {
                mAdapter.clear();
            }

            CouponData data = bean.data;
            nextPage = data.nextPage;
            hasNextPage = data.hasNextPage;
            List<CouponBean> couponBeanList = data.items;
            // Items are appended in the order the server sent them, and an empty later page leaves
            // the rows already shown in place.
            if (couponBeanList != null && couponBeanList.size() > 0) {
                for (CouponBean item : couponBeanList) {
                    mAdapter.add(item);
                }
            } else if (mAdapter.getCount() == 0) {
                // A null or empty item list shows the empty view when nothing is loaded yet.
                mManager.showEmpty();
            }
            mListView.stopRefresh();
            mListView.stopLoadMore();
            // Load-more is turned on or off from the page just received.
            mListView.setPullLoadEnable(hasNextPage);
        } else if (jo instanceof BaseResult) {
            // A BaseResult response hides the progress indicator shown when a code was submitted,
            // then reloads from page 1.
            isDismissOrIsShow(false);
            nextPage = "1";
            initNet();
        }
    }

    @Override
    public void initEasyTracker() {

    }
}
