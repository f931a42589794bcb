/*
 * Shows a gift order's state screen without loading anything; doOnLoadData reports success at
 * once. handleView reads the "order_type" extra and uses it as one shared index into pics, states
 * and orderHandles to set the state image, the label and the gray button text. The same index
 * decides whether the cancel text shows and, through setBtnRed, whether the red button shows a
 * label or is hidden.
 */
package cn.miritra.user.ui.yacts.me;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.view.loading.PagerState;

/**
 * 立即兑换的订单
 */
public class MyGiftOrderDetailActivity extends TitleActivity {
    // 状态
    @Bind(R.id.tv_state)
    public TextView tv_state;

    // 图片
    @Bind(R.id.iv_state)
    public ImageView iv_state;

    // 左边的按钮
    @Bind(R.id.btn_gray)
    public Button btn_gray;

    // 右边的按钮
    @Bind(R.id.btn_red)
    public Button btn_red;

    // 取消
    @Bind(R.id.tv_cancle)
    public TextView tv_cancle;

    boolean isGift;

    /**
     * pics, states and orderHandles are parallel six-entry arrays indexed by order_type from 0 to
     * 5.
     */
    private int[] pics = new int[]{R.mipmap.orderdetails_daifukuan2x, R.mipmap.orderdetails_daisongchu2x,
            R.mipmap.orderdetails_daifahuo2x, R.mipmap.orderdetails_daiqueren2x, R.mipmap.orderdetails_jiaoyiguangbi2x,
            R.mipmap.orderdetails_jiaoyichenggong2x};

    private String[] states = new String[]{"待付款", "待送出", "待发货", "待确认", "交易关闭", "交易成功"};

    private String[] orderHandles = new String[]{"取消订单", "催单", "催单", "确认收货", "删除订单", "删除订单"};

    // 订单的类型
    int order_type;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View rootv = LayoutInflater.from(this).inflate(R.layout.activity_my_gift_order_detail, null);
        ButterKnife.bind(this, rootv);
        handleView();
        return rootv;
    }

    private void handleView() {
        // Defaults to 0 when the extra is missing. A value outside 0 to 5 makes the array lookups
        // below throw.
        order_type = getIntent().getIntExtra("order_type", 0);

        // 设置订单状态
        tv_state.setText(states[order_type]);
        // 设置图片
        iv_state.setImageResource(pics[order_type]);
        // 是否显示
        tv_cancle.setVisibility(order_type == 0 ? View.VISIBLE : View.GONE);

        // 是否显示左边按钮
        btn_gray.setVisibility(order_type != 3 ? View.VISIBLE : View.GONE);
        // 设置按钮的显示文字
        btn_gray.setText(orderHandles[order_type]);

        // Example: order_type 3 shows 待确认, hides the gray button and shows the red one as 确认收货.
        // Type 0 shows 立即付款. Types 1, 2, 4 and 5 hide the red button.
        switch (order_type) {
            // 待付款
            case 0:
                // 是否显示
                setBtnRed("立即付款");

                break;
            // 待送出
            case 1:
                setBtnRed("");
                break;
            // 待发货
            case 2:
                setBtnRed("");
                break;
            // 待确认
            case 3:
                setBtnRed("确认收货");
                break;
            // 交易关闭
            case 4:
                setBtnRed("");
                break;
            // 交易成功
            case 5:
                setBtnRed("");
                break;

            default:
                break;
        }
    }


    @Override
    public String setActTitle() {
        // Sets a white title bar with c33 text and this screen's own back icon.
        mTitleView.sestTitleBgColor(R.color.white);
        mTitleView.setTitleColor(R.color.c33);
        mTitleView.setLeft01ImageResource(R.mipmap.liwuhezi_orderdetails_back_2x);
        return "订单详情";
    }


    /**
     * 设置红色按钮
     *
     * @param content
     */
    private void setBtnRed(String content) {
        // An empty or null label hides the button rather than showing it blank.
        if (TextUtils.isEmpty(content)) {
            btn_red.setVisibility(View.GONE);
        } else {
            btn_red.setVisibility(View.VISIBLE);
            btn_red.setText(content);
        }
    }
}
