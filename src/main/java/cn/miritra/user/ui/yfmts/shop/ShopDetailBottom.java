/*
 * Shows a shop's services as two panes, with categories on the left and the services of the
 * selected category on the right. doOnLoadData fetches the categories for the businessId read in
 * onCreate and marks the first one as selected. initSucceedView then inflates the layout, binds
 * the views and builds both adapters from lDatas. Tapping a category moves the selected mark,
 * redraws the left list and swaps the right list's contents, showing an empty panel when that
 * category has no services. Service rows and their pay button open WorkingAct.
 */
package cn.miritra.user.ui.yfmts.shop;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.store.ShopDeatailData;
import cn.miritra.user.bean.store.ShopDeatailLeftResponse;
import cn.miritra.user.bean.store.ShopDetailRequest;
import cn.miritra.user.bean.store.ShopLeftData;
import cn.miritra.user.protocol.ShopDetailLeftPro;
import cn.miritra.user.ui.activity.WorkingAct;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class ShopDetailBottom extends NoTitleFragment {

    @Bind(R.id.lv_left)
    public ListView lv_left;
    @Bind(R.id.lv_right)
    public ListView lv_right;
    @Bind(R.id.sc_empty)
    LinearLayout sc_mpty;

    /**
     * mLAdapter shows the categories in lDatas; mRAdapter shows the items of whichever category is
     * currently selected.
     */
    private QuickAdapter<ShopDeatailData> mLAdapter;
    private QuickAdapter<ShopLeftData> mRAdapter;

    private String businessId;
    private String userType;
    List<ShopDeatailData> lDatas;

    /**
     * The bundle should carry the "businessId" and "userType" strings that onCreate reads, since
     * onCreate calls getArguments without a null check.
     */
    public static ShopDetailBottom getFragInstacne(Bundle bundle) {
        ShopDetailBottom frag = new ShopDetailBottom();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public PagerState doOnLoadData() {
        PagerState mCurrentState;
        try {
            ShopDetailRequest re = new ShopDetailRequest();

            re.businessId = businessId;
            ShopDetailLeftPro pro = new ShopDetailLeftPro(re);
            ShopDeatailLeftResponse response = pro.loadData();

            if (response.head.bcode != 1) {
                mCurrentState = PagerState.ERROR;
            } else {
                lDatas = response.data;
                if (lDatas == null || lDatas.size() == 0) {
                    mCurrentState = PagerState.EMPTY;
                } else {

                    // type 2 marks the selected category and 1 the rest, so three categories
                    // become 2, 1, 1, which matches the right list that handleData fills from
                    // index 0.
                    for (int i = 0; i < lDatas.size(); i++) {
                        lDatas.get(i).type = 1;
                        if (i == 0) {
                            lDatas.get(i).type = 2;
                        }
                    }


                    mCurrentState = PagerState.SUCCEED;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCurrentState = PagerState.ERROR;
        }


        return mCurrentState;
    }

    @Override
    protected View initSucceedView() {

        View view = mInflager.inflate(R.layout.item_shop_detail_right, null);
        // Views must be bound before handleData sets adapters on lv_left and lv_right.
        ButterKnife.bind(this, view);
        handleData();

        return view;
    }

    private void handleData() {
        mLAdapter = new QuickAdapter<ShopDeatailData>(mContext, R.layout.item_cate_left_item, lDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, ShopDeatailData item) {
                handleLeftItem(helper, item);
            }
        };
        lv_left.setAdapter(mLAdapter);

        mRAdapter = new QuickAdapter<ShopLeftData>(mContext, R.layout.shop_detail_right_item, lDatas.get(0).items) {
            @Override
            protected void convert(BaseAdapterHelper helper, ShopLeftData item) {
                handleRightItem(helper, item);
            }
        };
        lv_right.setAdapter(mRAdapter);

        // At first the empty panel reflects the first category, because that is the one initially
        // selected.
        if (lDatas.get(0).items == null || lDatas.get(0).items.size() == 0) {
            sc_mpty.setVisibility(View.VISIBLE);
        } else {
            sc_mpty.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the service name and spec. It prefixes the price with "¥ " after formatting it as a
     * double, so "12.5" is passed to StringUtils.format as 12.5. The row and its btn_pay both
     * start WorkingAct with the same title extra.
     */
    private void handleRightItem(BaseAdapterHelper helper, ShopLeftData item) {
        try {

            helper.setText(R.id.tv_seat_nums, item.serviceName);
            helper.setText(R.id.tv_des, item.serviceSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty price clears tv_seat. A non-numeric price makes Double.valueOf throw
        // NumberFormatException here.
        if (!TextUtils.isEmpty(item.price)) {
            helper.setText(R.id.tv_seat, "¥ " + StringUtils.format(Double.valueOf(item.price)));
        } else {
            helper.setText(R.id.tv_seat, "");
        }

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, WorkingAct.class)
                        .putExtra("title", "门店预约"));
            }
        });
        helper.setOnClickListener(R.id.btn_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, WorkingAct.class)
                        .putExtra("title", "门店预约"));
            }
        });
    }

    private void handleLeftItem(final BaseAdapterHelper helper, final ShopDeatailData item) {
        //分类
        helper.setText(R.id.tv, item.serviceName);

        // The normal background and divider are set on every call before the selected style is
        // applied, because ListView reuses rows and a recycled row would otherwise keep a previous
        // item's look.
        helper.setBackgroundRes(R.id.id_ll_cgy_content, R.drawable.cgy_left_normal);
        helper.setVisible(R.id.id_tv_cgy_line, true);
        if (item.type == 2) {
            helper.setBackgroundRes(R.id.id_ll_cgy_content, R.drawable.white);
            helper.setVisible(R.id.id_tv_cgy_line, false);
        }

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting this item's flag keeps exactly one category
                // marked as type 2.
                List<ShopDeatailData> leftDatas = mLAdapter.getData();
                for (ShopDeatailData leftData : leftDatas) {
                    leftData.type = 1;
                }
                item.type = 2;
                mLAdapter.notifyDataSetChanged();
                // The row position in the left list is used as the index into lDatas, so both
                // lists must stay in the same order.
                changeRightDatas(helper.getPosition());
            }
        });
    }

    /**
     * Replaces the right pane with the services of category pos; pos must be a valid index in
     * lDatas. A null items list is also treated as empty for the panel.
     */
    private void changeRightDatas(int pos) {
        mRAdapter.clear();
        List<ShopLeftData> items = lDatas.get(pos).items;
        mRAdapter.addAll(items);
        if (items == null || items.size() == 0) {
            sc_mpty.setVisibility(View.VISIBLE);
        } else {
            sc_mpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These arguments come from getFragInstacne; businessId is sent with every load in
        // doOnLoadData.
        businessId = getArguments().getString("businessId");
        userType = getArguments().getString("userType");
    }
}
