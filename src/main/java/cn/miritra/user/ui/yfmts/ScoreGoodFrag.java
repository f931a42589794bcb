/*
 * Shows one goods item that can be exchanged for points, lets the user choose a quantity, and
 * starts an exchange order. getScoreInstance stores the goods id and an optional redeem code as
 * arguments, and onCreate reads them back. doOnLoadData fetches the item through ScoreGoodPro into
 * data, and initSucceedView binds the views and fills them from data. addToCar posts the chosen
 * quantity and code to the confirm endpoint and opens CommitScoreOrder with the result, while
 * changeNum and a text watcher keep the quantity field from showing zero.
 */
package cn.miritra.user.ui.yfmts;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.AdminIMInfo;
import cn.miritra.user.bean.GoodResponse;
import cn.miritra.user.bean.ScoreCommitRequet;
import cn.miritra.user.bean.ScoreNumData;
import cn.miritra.user.bean.store.ImageBean;
import cn.miritra.user.holder.good.GoodBannaerHolder;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.ScoreGoodConfirmBean;
import cn.miritra.user.protocol.ScoreGoodPro;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.ui.yacts.score.CommitScoreOrder;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.SimpleTextWatcher;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

public class ScoreGoodFrag extends NoTitleFragment {
    @Bind(R.id.fl_banner)
    FrameLayout flBanner;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_last)
    TextView tv_last;
    @Bind(R.id.tv_extra)
    TextView tv_extra;
    @Bind(R.id.tv_addr)
    TextView tv_addr;
    @Bind(R.id.et_num)
    EditText et_num;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ll_num)
    LinearLayout llNum;
    @Bind(R.id.tv_way)
    TextView tv_way;

    /**
     * The keys "goodId" and "code" must match the ones onCreate reads.
     */
    public static ScoreGoodFrag getScoreInstance(String goodId, String code) {
        ScoreGoodFrag frag = new ScoreGoodFrag();
        Bundle bundle = new Bundle();
        bundle.putString("goodId", goodId);
        bundle.putString("code", code);
        frag.setArguments(bundle);
        return frag;
    }

    private String goodsId;

    private String code = "";
    /**
     * Set only by a successful doOnLoadData; handleView and addToCar read it directly, so they
     * rely on that load having succeeded.
     */
    GoodResponse.GoodDescro data;

    @Override
    public PagerState doOnLoadData() {
        try {
            ScoreGoodPro pro = new ScoreGoodPro(goodsId, code);
            GoodResponse response = pro.loadData();
            // Any bcode other than 1 counts as failure: the server message is toasted and the page
            // is shown as empty.
            if (response.head.bcode != 1) {
                TSUtil.show(response.head.bmessage);
                return PagerState.EMPTY;
            }
            if (response.data == null || response.data == null) {
                return PagerState.EMPTY;
            }
            data = response.data;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.EMPTY;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = AppUtils.inflate(R.layout.score_good_frag);
        ButterKnife.bind(this, view);
        // Errors while filling the views are only logged. The inflated view is still returned, and
        // the views after the failing step keep their layout defaults.
        try {
            handleView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getArguments().getString("goodId");
        code = getArguments().getString("code");
    }

    private void handleView() {
        // 有兑换码的情况
        if (!StringUtils.isEmpty(code)) {
            tv_extra.setVisibility(View.VISIBLE);
            llNum.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            tv_way.setVisibility(View.GONE);
        } else {
            tv_extra.setVisibility(View.GONE);
            llNum.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);
            tv_way.setVisibility(View.VISIBLE);
        }
        // Empty prices are written back into data as "0" so that Double.valueOf has a number to
        // parse.
        if (StringUtils.isEmpty(data.cashPrice)) {
            data.cashPrice = "0";
        }
        tvMoney.setText(StringUtils.format(Double.valueOf(data.cashPrice)));
        if (StringUtils.isEmpty(data.freightPrice)) {
            data.freightPrice = "0";
        }
        tv_extra.setText("运费：¥ " + StringUtils.format(Double.valueOf(data.freightPrice)));
        tv_name.setText(data.goodsName);
        tv_price.setText(data.integralPrice);
        tv_last.setText("库存" + data.stock + "件");
        if (!StringUtils.isEmpty(data.userDefaultAddress))
            tv_addr.setText(data.userDefaultAddress);
        et_num.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // 数量不能为0
                if (s == null || s.toString().equals("0")) {
                    et_num.setText("1");
                    et_num.setSelection(1);
                }
            }
        });

        // Without images, the banner frame stays empty. The watcher above is attached first, so it
        // works either way.
        if (data.cssGoodsImages == null || data.cssGoodsImages.items == null || data.cssGoodsImages.items.size() == 0)
            return;
        // 轮播图片
        GoodBannaerHolder bannerHolder = new GoodBannaerHolder(mContext);
        List<String> imgs = new ArrayList<>();
        for (ImageBean ibean : data.cssGoodsImages.items) {
            imgs.add(ibean.sourcePath);
        }
        bannerHolder.setData(imgs);
        flBanner.addView(bannerHolder.getRootView());
    }

    ScoreCommitRequet requet;

    public void addToCar() {
        // The exchange goes ahead only when isExChangeAllowed is exactly 1; any other value toasts
        // a message and sends nothing.
        if (data.isExChangeAllowed != 1) {
            TSUtil.show("您当前积分不够兑换该商品");
            return;
        }
        String confirmUrl = "http://capi.autoshop.example/capi/cps/order/confirm.json";
        String nums = et_num.getText().toString().trim();
        // With a redeem code, the quantity sent is always one, whatever the field shows.
        if (!StringUtils.isEmpty(code)) nums = "1";
        // Kept in a field so the response callback can pass the same request on to
        // CommitScoreOrder.
        requet = new ScoreCommitRequet();
        requet.redeemCode = code;
        ScoreNumData numData = new ScoreNumData();
        numData.goodsId = goodsId;
        numData.goodsQuantity = nums;
        List<ScoreNumData> orders = new ArrayList<>();
        orders.add(numData);
        requet.goodsItems = orders;
        requet.userAddressId = data.userAddressId;
        dialog.show();
        // The dialog opened above is closed in onAfter, not in onResponse, so it also closes when
        // bcode is not 1.
        OkUtils.post(confirmUrl, JsonCyUtils.commitScore(requet), new BeanCallback<ScoreGoodConfirmBean>() {
            @Override
            public void onResponse(ScoreGoodConfirmBean response) {
                if (response.head.bcode != 1) {
                    TSUtil.show(response.head.bmessage);
                    return;
                }
                startActivity(new Intent(mContext, CommitScoreOrder.class).putExtra("data",
                        response.data).putExtra("request", requet));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.tv_remove, R.id.tv_add})
    public void changeNum(View v) {
        String nums = et_num.getText().toString().trim();
        // Empty text counts as 0. Remove turns 3 into 2 and 0 into 1. It turns 1 into 0, which the
        // watcher then resets to 1. Add on empty text gives 1.
        int num = StringUtils.isEmpty(nums) ? 0 : Integer.valueOf(nums);
        switch (v.getId()) {
            case R.id.tv_remove:
                if (num <= 0) num = 1;
                else num -= 1;
                break;
            case R.id.tv_add:
                num += 1;
                break;
        }
        et_num.setText(num + "");
        // Puts the cursor after the last digit, for example at index 2 for "12".
        et_num.setSelection((num + "").length());
    }


    public void chat() {
        // Nothing happens when no admin chat info has been stored.
        AdminIMInfo adminIMInfo = SPUtils.getAdminIMInfo();
        if (adminIMInfo != null) {
            OPUtil.openChatActivity(adminIMInfo.adminUserName, adminIMInfo.adminNickName);
        }
    }


}
