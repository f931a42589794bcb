/*
 * Shows a list of coupons inside a refresh layout. initView inflates rfs_lv_layout, binds the list
 * and refresh views, and sets up the refresh header with pull-down refresh turned off. refreshUI
 * then builds a new adapter over the given list and attaches it, and setLoadData appends more
 * items to that adapter. The filterType passed to the constructor decides whether every row gets
 * the gray background. setBGALinstener only hooks up the refresh delegate, so the caller drives
 * any loading.
 */
package cn.miritra.user.holder.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.coup.CouponBean;
import cn.miritra.user.holder.RsViewHolder;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;

import java.util.List;

public class MyDiscountHolder extends BaseHolder<List<CouponBean>> {
    @Bind(R.id.id_list_view)
    public ListView mListView;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    private QuickAdapter<CouponBean> mAdapter;
    // 已使用
    private static final String HAS_USE = "20";
    // 已过期
    private static final String HAS_TIME_OUT = "30";
    /**
     * A status code compared against HAS_USE and HAS_TIME_OUT for each row. Any other value keeps
     * the row's layout background.
     */
    private String filterType;

    public MyDiscountHolder(Context context, String filterType) {
        super(context);
        this.filterType = filterType;
    }

    @Override
    protected View initView(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.rfs_lv_layout, null);
        ButterKnife.bind(this, mView);
        initRefresh();
        return mView;
    }

    private void initRefresh() {
        BGAMeiTuanRefreshViewHolder mHolder = new RsViewHolder(AppUtils.getContext(), true);
        // Pull-down refresh is off, so the delegate set in setBGALinstener receives only the
        // layout's other refresh callbacks.
        mRefresh.setPullDownRefreshEnable(false);
        mRefresh.setRefreshViewHolder(mHolder);
    }

    @Override
    protected void refreshUI(List<CouponBean> datas) {
        // Each call replaces the adapter. Items appended earlier by setLoadData are dropped, and
        // the list starts over from datas.
        mAdapter = new QuickAdapter<CouponBean>(mContext, R.layout.item_cou, datas) {
            @Override
            protected void convert(BaseAdapterHelper helper, CouponBean item) {
                // Both timestamps are formatted as yyyy-MM-dd and filled into the cou_time string
                // resource as the start and end dates.
                String value = AppUtils.getString(R.string.cou_time, StringUtils.getTime
                        (item.couponStartTime, "yyyy-MM-dd"), StringUtils.getTime(item
                        .couponEndTime, "yyyy-MM-dd"));
                helper.setText(R.id.id_cou_tv_time, value);
                helper.setText(R.id.id_tv_money, StringUtils.format(item.bankNote));
                helper.setText(R.id.id_tv_couponSubjectName, item.couponSubjectName);
                helper.setText(R.id.id_tv_targetDescription, "(" + item.targetDescription + ")");
                helper.setText(R.id.id_tv_readMe, item.readMe);
                if (HAS_USE.equals(filterType) || HAS_TIME_OUT.equals(filterType)) {
                    // 已经使用或者已过期
                    helper.setBackgroundRes(R.id.id_rl_bg, R.mipmap.bg_cou_gray);
                }
            }
        };
        mListView.setAdapter(mAdapter);
    }

    /**
     * A null delegate is ignored, which leaves any earlier delegate in place.
     */
    public void setBGALinstener(BGARefreshLayout.BGARefreshLayoutDelegate mLinstener) {
        if (mLinstener != null) {
            mRefresh.setDelegate(mLinstener);
        }
    }

    /**
     * Appends only when datas is non-null and an adapter exists. Before refreshUI has run there is
     * no adapter, and the data is discarded.
     */
    public void setLoadData(List<CouponBean> datas) {
        if (datas != null) {
            if (mAdapter != null) {
                mAdapter.addAll(datas);
            }
        }
    }
}
