/*
 * Shows the follow-up page for a return or exchange of one goods entry. setActTitle reads isReturn
 * and the id from the intent, doOnLoadData loads details for that id, and initSucceedView builds
 * the page from them. The page shows the time left, the merchant address and, when the entry is
 * not a return, the user's address, which can be changed through MyAddress. The button passes the
 * id and the chosen address id to LogisticsDetailActivity and closes this page.
 */
package cn.miritra.user.ui.yacts.aftersale;

import android.content.Intent;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.bean.AfterTwoSaleRespon;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.protocol.AfterSaleTwoPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.me.MyAddress;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.TextViewUtils;
import cn.miritra.user.view.loading.PagerState;

/**
 * 填写退货信息
 */
public class AfterSaleTwo extends TilteActivity implements View.OnClickListener {
    private ImageView btn_back;
    private RelativeLayout rl_address;
    private TextView tv_address, tv_time;

    AfterTwoSaleRespon bean;

    private boolean isReturn;//true:退货；false:换货
    private String orderId;
    /**
     * Address passed to LogisticsDetailActivity. It is taken from the bean's user address when the
     * entry is not a return, or from the one picked in MyAddress, and stays null if neither sets
     * it.
     */
    private String addressId;
    private TextView tv_userAddr;
    private View line;

    @Override
    public PagerState doOnLoadData() {
        try {
            AfterSaleTwoPro pro = new AfterSaleTwoPro(orderId);
            bean = pro.loadData();
            // Any bcode other than 1 shows the server message and fails the page. An exception is
            // logged and also fails the page.
            if (bean.head.bcode != 1) {
                TSUtil.show(bean.head.bmessage);
                return PagerState.ERROR;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    View rootView;

    @Override
    protected View initSucceedView() {
        rootView = mInflater.inflate(R.layout.activity_after_sale_two, null);
        handleView();
        return rootView;
    }

    /**
     * Besides giving the title, this stores isReturn and orderId from the intent extras.
     * doOnLoadData and handleView depend on both, so this has to run before them; a missing
     * isReturn extra means exchange.
     */
    @Override
    protected String setActTitle() {
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        orderId = getIntent().getStringExtra("id");
        return isReturn ? "退货" : "换货";
    }

    private void handleView() {
        btn_back = (ImageView) rootView.findViewById(R.id.id_btn_evaluate);
        rl_address = (RelativeLayout) rootView.findViewById(R.id.rl_address);
        tv_address = (TextView) rootView.findViewById(R.id.tv_address);
        // The user address row and its divider show only when the entry is not a return.
        rl_address.setVisibility(isReturn ? View.GONE : View.VISIBLE);
        rl_address.setVisibility(isReturn ? View.GONE : View.VISIBLE);
        line = rootView.findViewById(R.id.line);
        line.setVisibility(!isReturn ? View.VISIBLE : View.GONE);
        tv_time = (TextView) rootView.findViewById(R.id.tv_time);

        tv_userAddr = (TextView) rootView.findViewById(R.id.id_tv_address_name);

        btn_back.setOnClickListener(this);
        rl_address.setOnClickListener(this);

        // Any exception in this block is only logged, so the texts after the failing step keep
        // their values from the layout.
        try {
            // Time left is seven days (604,800,000 ms) minus the time since creation, measured
            // against the server's clock. For example, an entry created 2 days 5 hours before the
            // server time leaves 4 days 19 hours in ms, from which formatDate and formatHour give
            // the day and hour figures.
            long time = bean.data._response_server_time_ - bean.data.createTime;
            time = 7 * 24 * 60 * 60 * 1000 - time;
            int day = (int) StringUtils.formatDate(time);
            int hour = (int) StringUtils.formatHour(time);
            Spannable changeColor = TextViewUtils
                    .changeColor("剩余", day + "", "d7001d", "天", hour + "", "d7001d", "时逾期未退货申请将自动关闭");
            tv_time.setText(changeColor);
            TextViewUtils
                    .changeColor("剩余", day + "", "d7001d", "天", hour + "", "d7001d", "自动退货");

            if (bean.data.merchantAddress != null) {
                tv_address.setText(TextViewUtils
                        .changeColor("退货地址：", bean.data.merchantAddress.fullPath + bean.data.merchantAddress.address
                                        + "," + bean.data.merchantAddress.userName
                                        + "," + bean.data.merchantAddress.userPhone, "",
                                "a5a5a5"));
            }

            // When the entry is not a return, the server's user address fills the row and supplies
            // the initial addressId.
            if (bean.data.userAddress != null && !isReturn) {
                tv_userAddr.setText(bean.data.userAddress._area_full_path_ + bean.data.userAddress.address);
                addressId = bean.data.userAddress.addressId;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hands orderId and the current addressId to LogisticsDetailActivity and then closes
            // this page.
            case R.id.id_btn_evaluate:
                startActivity(new Intent(this, LogisticsDetailActivity.class)
                        .putExtra("id", orderId)
                        .putExtra("addressId", addressId));
                finish();
                break;
            case R.id.rl_address:
                openAddr();
                break;
        }
    }

    protected void openAddr() {
        startActivityForResult(new Intent(this, MyAddress.class)
                .putExtra("chose", "chose"), 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries data and has result code 99 is used: it replaces addressId
        // and shows the picked address's area path and street.
        if (data != null && resultCode == 99) {
            addressId = data.getStringExtra("addressId");
            UserAddressBean item = (UserAddressBean) data.getSerializableExtra("addressDetail");
            tv_userAddr.setText(item.area_full_path + item.address);
        }
    }

}
