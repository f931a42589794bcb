/*
 * Shows a list of coupons handed in by the caller and, when filterType is "10", lets the user tick
 * one and confirm it. The list comes from the constructor or, after recreation, from the arguments
 * Bundle. doOnLoadData only checks the list for emptiness, and initSucceedView binds the views and
 * builds a QuickAdapter over it. Confirming posts the ticked coupon, or an empty CouponBean when
 * none is ticked, on the default EventBus and closes the host activity.
 */
package cn.miritra.user.ui.fragment;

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
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券
 */
@SuppressLint("ValidFragment")
public class CouponChoseFmt extends NoTitleFragment {

    @Bind(R.id.id_list_view)
    ListView mListView;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    private List<CouponBean> mDatas;
    private QuickAdapter<CouponBean> mAdapter;
    private String filterType;

    /**
     * Only this factory sets mDatas, in the field and in the arguments Bundle, which a fragment
     * recreated through the empty constructor reads it back from in onCreate.
     */
    public static CouponChoseFmt getInstance(List<CouponBean> datas, String filterType) {
        CouponChoseFmt fmt = new CouponChoseFmt(datas, filterType);
        Bundle args = new Bundle();
        // Copied into an ArrayList so the Bundle holds a Serializable list whatever List type the
        // caller passed.
        args.putSerializable("datas", new ArrayList<>(datas));
        args.putString("filterType", filterType);
        fmt.setArguments(args);
        return fmt;
    }

    public CouponChoseFmt() {
    }

    public CouponChoseFmt(
            List<CouponBean> datas, String filterType) {
        this.mDatas = datas;
        this.filterType = filterType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Checked before super.onCreate so mDatas and filterType are back in place before the base
        // fragment's onCreate runs.
        if (mDatas == null) {// 旋转或进程恢复后由空构造重建
            mDatas = (List<CouponBean>) getArguments().getSerializable("datas");
            filterType = getArguments().getString("filterType");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public PagerState doOnLoadData() {
        return mDatas == null || mDatas.size() <= 0 ? PagerState.EMPTY : PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.fmt_chose);
        // Binding must come before setViewDatas, which uses mListView and mBtnCommit.
        ButterKnife.bind(this, mView);
        setViewDatas();
        return mView;
    }

    private void setViewDatas() {
        // 根据类型，判断，展示哪个布局
        int layoutId = R.layout.item_coup_unchose;
        if ("10".equals(filterType)) {
            layoutId = R.layout.item_coup_chose;
            // 可选择优惠券
            mBtnCommit.setVisibility(View.VISIBLE);
            mBtnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseCoup();
                }
            });
        }
        mAdapter = new QuickAdapter<CouponBean>(mContext, layoutId, mDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CouponBean item) {
                // 描述
                helper.setText(R.id.id_tv_readMe, item.readMe);
                // 使用范围
                helper.setText(R.id.id_tv_targetDescription, "使用范围:" + item.targetDescription);
                // 有效日期
                helper.setText(R.id.id_tv_couponEndTime, "有效日期至:" + StringUtils.getTime(item.couponEndTime, "yyyy/MM/dd"));
                // 过期原因
                helper.setText(R.id.id_tv_reason, item.reason);
                // Usable coupons hide the reason text; unusable ones show it.
                if (item.useable) {// 可用
                    helper.setVisible(R.id.id_tv_reason, false);
                } else {
                    helper.setVisible(R.id.id_tv_reason, true);
                }

                // 可选择优惠券
                if ("10".equals(filterType)) {
                    CheckBox mCb = helper.getView(R.id.id_iv_addr_msg);
                    mCb.setChecked(item.isChecked);
                    helper.setOnClickListener(R.id.id_iv_addr_msg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single choice: every box is cleared, then the tapped one gets the
                            // opposite of its old state. With A ticked, tapping B leaves only B
                            // ticked, and tapping A again leaves none ticked.
                            boolean flag = item.isChecked;
                            List<CouponBean> data = mAdapter.getData();
                            for (CouponBean coupon : data) {
                                coupon.isChecked = false;
                            }
                            item.isChecked = flag ? false : true;
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        mListView.setAdapter(mAdapter);
    }

    /**
     * Takes the first ticked coupon in list order. When none is ticked, an empty CouponBean is
     * posted, so subscribers receive an event either way before the activity finishes.
     */
    protected void choseCoup() {
        CouponBean newItem = null;
        List<CouponBean> data = mAdapter.getData();
        for (CouponBean item : data) {
            if (item.isChecked) {
                newItem = item;
                break;
            }
        }
        if (newItem == null) {
            newItem = new CouponBean();
        }
        EventBus.getDefault().post(newItem);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Runs after the base teardown and clears the bound view fields through the generated
        // binder.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
