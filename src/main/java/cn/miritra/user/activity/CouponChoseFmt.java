/*
 * Lists coupons handed in by the caller and, for the usable list, lets the user pick one and send
 * it back. The coupons and a filter string arrive through getInstance and are read back from the
 * arguments Bundle when the fragment is rebuilt. Filter "10" selects the row layout with a
 * checkbox and shows the commit button; any other value shows rows without selection. On commit,
 * the checked coupon, or a blank CouponBean if none is checked, is posted on the default EventBus
 * and the hosting activity is finished.
 */
package cn.miritra.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.coup.CouponBean;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

//优惠券选择页面
@SuppressLint("ValidFragment")
public class CouponChoseFmt extends NoTitleFragment {

    @Bind(R.id.id_list_view)
    public ListView mListView;
    @Bind(R.id.btn_commit)
    public Button mBtnCommit;

    /**
     * The isChecked flag on each CouponBean holds the selection: row clicks set it and choseCoup
     * reads it back through mAdapter.getData().
     */
    public List<CouponBean> mDatas;
    public QuickAdapter<CouponBean> mAdapter;
    public String filterType;//使用优惠券/未使用优惠券

    /**
     * The list and the filter go into fields and into the arguments Bundle, which a fragment
     * recreated through the empty constructor reads them back from in onCreate.
     */
    public static CouponChoseFmt getInstance(List<CouponBean> couponBeanList, String filter) {
        CouponChoseFmt fmt = new CouponChoseFmt(couponBeanList, filter);
        Bundle args = new Bundle();
        // Copied into an ArrayList so the Bundle can store it as a Serializable; its elements must
        // also be serializable when the Bundle is saved.
        args.putSerializable("datas", new ArrayList<>(couponBeanList));
        args.putString("filterType", filter);
        fmt.setArguments(args);
        return fmt;
    }

    public CouponChoseFmt() {
    }

    public CouponChoseFmt(List<CouponBean> couponBeanList, String typ) {
        this.mDatas = couponBeanList;
        this.filterType = typ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (mDatas == null) {// 旋转或进程恢复后由空构造重建
            mDatas = (List<CouponBean>) getArguments().getSerializable("datas");
            filterType = getArguments().getString("filterType");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public PagerState doOnLoadData() {

        // mDatas must be set by now, either by the constructor or from the arguments in onCreate.
        if (mDatas.size() <= 0) {
            return PagerState.EMPTY;
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.fmt_chose);
        // Binding has to happen before setViewDatas, which uses mListView and mBtnCommit.
        ButterKnife.bind(this, view);
        setViewDatas();
        return view;
    }

    private void setViewDatas() {
        int layoutId;
        //可使用的时候为多选框,不可使用的时候选择框隐藏
        if ("10".equals(filterType)) {
            layoutId = R.layout.item_coup_chose;
            mBtnCommit.setVisibility(View.VISIBLE);
            mBtnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choseCoup();
                }
            });
        } else {
            layoutId = R.layout.item_coup_unchose;
        }
        mAdapter = new QuickAdapter<CouponBean>(mContext, layoutId, mDatas) {
            @Override
            public void convert(BaseAdapterHelper helper, final CouponBean item) {
                helper.setText(R.id.id_tv_readMe, item.readMe);
                helper.setText(R.id.id_tv_targetDescription, "使用范围:" + item.targetDescription);
                helper.setText(R.id.id_tv_couponEndTime, "有效日期至:" + StringUtils.getTime(item.couponEndTime, "yyyy/MM/dd"));
                helper.setText(R.id.id_tv_reason, item.reason);
                //可使用时隐藏原因
                helper.setVisible(R.id.id_tv_reason, !item.useable);
                //监听器
                if ("10".equals(filterType)) {
                    CheckBox checkBox = (CheckBox) helper.getView(R.id.id_iv_addr_msg);
                    // The checkbox is redrawn from item.isChecked on every bind, so a reused row
                    // shows this bean's state and not the state of the row it last held.
                    checkBox.setChecked(item.isChecked);
                    helper.setOnClickListener(R.id.id_iv_addr_msg, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //如果当前项被选中则设置为false，如果没有被选中则设置为true
                            boolean isChecked = item.isChecked;
                            //设置全部为false;
                            List<CouponBean> couponBeans = mAdapter.getData();
                            for (CouponBean bean : couponBeans) {
                                bean.isChecked = false;
                            }
                            item.isChecked = !isChecked;
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        mListView.setAdapter(mAdapter);

    }

    public void choseCoup() {
        //没有选中时发送一个空的优惠券
        CouponBean couponBean = null;
        List<CouponBean> couponBeans = mAdapter.getData();
        // The first checked coupon wins; the click handler keeps at most one checked.
        for (CouponBean bean : couponBeans) {
            if (bean.isChecked) {
                couponBean = bean;
                break;
            }
        }
        if (couponBean == null) {
            couponBean = new CouponBean();
        }
        // Receivers always get a CouponBean, never null, and the activity closes whether or not a
        // coupon was chosen.
        EventBus.getDefault().post(couponBean);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in initSucceedView.
        ButterKnife.unbind(this);
    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "优惠券");
    }


}
