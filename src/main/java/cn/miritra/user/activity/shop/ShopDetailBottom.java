/*
 * Fragment that lists a shop's service categories on the left and the selected category's services
 * on the right, and lets the user order one. doOnLoadData fetches the categories for the
 * businessId argument and marks the one whose serviceId equals the position argument as selected.
 * initSucceedView then binds the views and builds both adapters over the shared lDatas list.
 * Tapping a left row moves the selection and refills the right list. Tapping a row's pay button
 * posts an order confirmation and, on success, opens the payment screen.
 */
package cn.miritra.user.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.NoTitleFragment;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.server_order.ServerPayAct;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.ShopCommitBean;
import cn.miritra.user.bean.store.CommitData;
import cn.miritra.user.bean.store.ShopDeatailData;
import cn.miritra.user.bean.store.ShopDeatailLeftResponse;
import cn.miritra.user.bean.store.ShopDetailRequest;
import cn.miritra.user.bean.store.ShopLeftData;
import cn.miritra.user.bean.store.SorderServiceVOs;
import cn.miritra.user.protocol.ShopDetailLeftPro;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.MyListView;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 门店服务
 */
public class ShopDetailBottom extends NoTitleFragment {


    /**
     * The generated ViewBinder assigns these directly when initSucceedView binds, so they stay
     * public and are null before that.
     */
    @Bind(R.id.lv_left)
    public MyListView lv_left;
    @Bind(R.id.lv_right)
    public MyListView lv_right;
    @Bind(R.id.sc_empty)
    public LinearLayout sc_mpty;

    public String businessId;
    /**
     * Categories from the last load, where type 1 marks a normal row and 2 the selected one; both
     * list views and the click handlers read this same list.
     */
    public List<ShopDeatailData> lDatas;
    /**
     * 用户类型
     */
    public String userType;
    /**
     * 接受到的初始化定位
     */
    public String initPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null, as it is when the fragment comes from getFragInstacne
        // with a bundle; a missing key just leaves its field null.
        businessId = getArguments().getString("businessId");
        userType = getArguments().getString("userType");
        initPosition = getArguments().getString("position");
    }

    public static ShopDetailBottom getFragInstacne(Bundle bundle) {
        ShopDetailBottom fragment = new ShopDetailBottom();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ShopDetailBottom() {
    }

    /**
     * Returns ERROR when the server code is not 1 or when any exception occurs, including a null
     * response or a null category serviceId. Returns EMPTY when no categories come back and
     * SUCCEED otherwise, so later code may assume lDatas has at least one entry.
     */
    @Override
    public PagerState doOnLoadData() {

        try {

            ShopDetailRequest reuqest = new ShopDetailRequest();
            reuqest.businessId = businessId;
            ShopDeatailLeftResponse response = new ShopDetailLeftPro(reuqest).loadData();
            if (response.head.bcode != 1)
                return PagerState.ERROR;
            lDatas = response.data;
            if (lDatas == null || lDatas.size() == 0)
                return PagerState.EMPTY;

            //设置默认选中状态
            for (int i = 0; i < lDatas.size(); i++) {
                lDatas.get(i).type = 1;
                // For example, with serviceIds "3" and "7" and initPosition "7", the types become
                // 1 and 2; a null initPosition matches nothing and leaves every row at 1.
                if (lDatas.get(i).serviceId.equals(initPosition)) {
                    lDatas.get(i).type = 2;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }

        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflager.inflate(R.layout.item_shop_detail_right, null);
        // Binding must come before handleData, which uses lv_left, lv_right and sc_mpty.
        ButterKnife.bind(this, view);

        handleData();

        return view;
    }

    private void handleData() {

        mLAdapter = new QuickAdapter<ShopDeatailData>(mContext, R.layout.item_cate_left_item, lDatas) {
            @Override
            public void convert(final BaseAdapterHelper helper, final ShopDeatailData item) {
                handleLeftItem(helper, item);
            }

        };

        lv_left.setAdapter(mLAdapter);

        // The right list starts with the selected category's items (the first one if none is
        // selected), and the empty view is set to match them.
        int selected = 0;
        // The last row with type 2 wins; with no match, selected stays 0, and index 0 exists
        // because loading returns EMPTY for an empty list.
        for (int i = 0; i < lDatas.size(); i++)
            if (lDatas.get(i).type == 2)
                selected = i;
        mRAdapter = new QuickAdapter<ShopLeftData>(mContext, R.layout.shop_detail_right_item, lDatas.get(selected).items) {

            @Override
            public void convert(BaseAdapterHelper helper, final ShopLeftData item) {
                handleRightItem(helper, item);
            }

        };
        lv_right.setAdapter(mRAdapter);

        if (lDatas.get(selected).items == null || lDatas.get(selected).items.size() == 0)
            sc_mpty.setVisibility(View.VISIBLE);
        else
            sc_mpty.setVisibility(View.GONE);
    }

    /**
     * 处理右侧条目
     *
     * @param helper
     * @param item
     */
    private void handleRightItem(BaseAdapterHelper helper, final ShopLeftData item) {


        try {
            helper.setText(R.id.tv_seat_nums, item.serviceName);
            helper.setText(R.id.tv_des, item.serviceSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // price must be numeric text, because it is parsed as a double before formatting; an empty
        // price leaves the field blank.
        if (!TextUtils.isEmpty(item.price))
            helper.setText(R.id.tv_seat, "¥ " + StringUtils.format(Double.valueOf(item.price)));
        else
            helper.setText(R.id.tv_seat, "");

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        helper.setOnClickListener(R.id.btn_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确认订单
                confirmOrder(item);

            }


        });

    }

    /**
     * 处理左侧条目
     *
     * @param helper
     * @param item
     */
    private void handleLeftItem(final BaseAdapterHelper helper, final ShopDeatailData item) {

        // Background and divider are reset before the selected check because convert runs again on
        // each notifyDataSetChanged, and a row that lost the selection would otherwise keep the
        // white look.
        helper.setText(R.id.tv, item.serviceName);

        helper.setBackgroundRes(R.id.id_ll_cgy_content, R.drawable.cgy_left_normal);
        helper.setVisible(R.id.id_tv_cgy_line, true);

        if (item.type == 2) {
            helper.setBackgroundRes(R.id.id_ll_cgy_content, R.drawable.white);
            helper.setVisible(R.id.id_tv_cgy_line, false);
        }

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears every row's selection, marks the tapped one, redraws the left list, and
                // then refills the right list for the tapped position.
                for (ShopDeatailData data : mLAdapter.getData()) {
                    data.type = 1;
                }
                item.type = 2;
                mLAdapter.notifyDataSetChanged();
                changeRightDatas(helper.getPosition());

            }
        });

    }

    public QuickAdapter<ShopDeatailData> mLAdapter;
    public QuickAdapter<ShopLeftData> mRAdapter;

    /**
     * position indexes lDatas, the list the left adapter was built on; the right list is cleared,
     * refilled with that category's services, and the empty view is toggled to match.
     */
    private void changeRightDatas(final int position) {
        mRAdapter.clear();

        List<ShopLeftData> items = lDatas.get(position).items;
        mRAdapter.addAll(items);
        if (items == null || items.size() == 0)
            sc_mpty.setVisibility(View.VISIBLE);
        else
            sc_mpty.setVisibility(View.GONE);

    }

    /**
     * 确认订单
     *
     * @param item
     */
    private void confirmOrder(final ShopLeftData item) {

        // Without a login the user is sent to the login screen and no request is made.
        if (!StringUtils.isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        // The progress dialog opened here is closed in onAfter below.
        dialog.show();

        String url = Keys.BASE_URL + "/capi/sorder/confirm.json";

        // The confirmation body names the serving shop by userType and businessId and carries only
        // the tapped service.
        CommitData data = new CommitData();

        data.serveUserType = userType;
        data.serveUserId = businessId;
        List<SorderServiceVOs> serviceVOs = new ArrayList<>();
        SorderServiceVOs sorderServie = new SorderServiceVOs();
        sorderServie.serviceId = item.serviceId;
        serviceVOs.add(sorderServie);
        data.sorderServiceVOs = serviceVOs;
        // 得到json数据
        String json = JsonUtils.getCommitData(data);
        // 提交参数
        OkUtils.post(url, json, new BeanCallback<ShopCommitBean>() {
            @Override
            public void onResponse(ShopCommitBean bean) {

                RHead head = bean.head;
                // A code other than 1 shows the server's message and stays on this screen.
                if (head.bcode != 1) {
                    TSUtil.show(bean.head.bmessage);
                    return;
                }
                // Builds a fresh CommitData for ServerPayAct from the server's fee and
                // serving-user fields, with the service name as order remarks and the same single
                // service id.
                CommitData commitData = new CommitData();
                commitData.serveFee = bean.data.serveFee;
                commitData.serveUserType = bean.data.serveUserType;
                commitData.serveUserId = bean.data.serveUserId;
                commitData.userName = bean.data.serveUserName;
                commitData.orderRemarks = item.serviceName;
                List<SorderServiceVOs> serviceVOs = new ArrayList<>();
                SorderServiceVOs sorderServie = new SorderServiceVOs();
                sorderServie.serviceId = item.serviceId;
                serviceVOs.add(sorderServie);
                commitData.sorderServiceVOs = serviceVOs;
                LG.print("FEE==" + commitData.serveFee);
                startActivity(new Intent(getContext(), ServerPayAct.class).putExtra("data", commitData));

            }

            @Override
            public void onAfter() {
                super.onAfter();
                dialog.dismiss();
            }

        });

    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "门店服务列表");
    }
}
