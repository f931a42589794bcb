/*
 * Shows the detail of one points-priced item and starts an exchange order for it. getScoreInstance
 * stores goodId and code as arguments, and onCreate reads them back. doOnLoadData fetches the item
 * with both values, maps the reply to a pager state and keeps the item in data. initSucceedView
 * inflates the layout, binds the views and fills them from data. When code is non-empty the
 * quantity row, price and tv_way are hidden, freight is shown, and addToCar always orders one
 * piece. addToCar posts a confirm request and opens CommitScoreOrder with the reply and the
 * request.
 */
package cn.miritra.user.activity.score;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.NoTitleFragment;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.GoodResponse;
import cn.miritra.user.bean.ImageBean;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.ScoreCommitRequet;
import cn.miritra.user.bean.ScoreNumData;
import cn.miritra.user.protocol.ScoreGoodConfirmBean;
import cn.miritra.user.protocol.ScoreGoodPro;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.BannerView;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商品详情
 */

public class ScoreGoodFrag extends NoTitleFragment {

    @Bind(R.id.fl_banner)
    public FrameLayout flBanner;
    @Bind(R.id.tv_name)
    public TextView tv_name;
    @Bind(R.id.tv_price)
    public TextView tv_price;
    @Bind(R.id.tv_last)
    public TextView tv_last;
    @Bind(R.id.tv_extra)
    public TextView tv_extra;
    @Bind(R.id.tv_addr)
    public TextView tv_addr;
    @Bind(R.id.et_num)
    public EditText et_num;
    @Bind(R.id.tv_money)
    public TextView tvMoney;
    @Bind(R.id.ll_num)
    public LinearLayout llNum;
    @Bind(R.id.tv_way)
    public TextView tv_way;
    /**
     * Assigned only by doOnLoadData on a successful load; handleView and addToCar dereference it
     * without a null check, so both rely on that load having succeeded.
     */
    public GoodResponse.GoodDescro data;
    public String goodsId;
    //Q码
    public String code = "";
    /**
     * Built fresh by each addToCar call and kept in a field so the response callback can pass it
     * on as the "request" extra.
     */
    public ScoreCommitRequet requet;

    /**
     * The bundle keys here must match the ones onCreate reads; a fragment created without these
     * arguments would fail in onCreate on getArguments().
     */
    public static ScoreGoodFrag getScoreInstance(String goodId, String code) {
        ScoreGoodFrag fragment = new ScoreGoodFrag();
        Bundle bundle = new Bundle();
        bundle.putString("goodId", goodId);
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A reply whose bcode is not 1 shows its message and yields EMPTY, as does a reply without
     * data. Any exception during loading yields ERROR, and only a usable item yields SUCCEED.
     */
    @Override
    public PagerState doOnLoadData() {
        try {
            GoodResponse response = new ScoreGoodPro(goodsId, code).loadData();
            if (response.head.bcode != 1) {
                LG.e("response.head.bmessage=" + response.head.bmessage);
                TSUtil.show(response.head.bmessage);
                return PagerState.EMPTY;
            }
            if (response.data == null) {
                return PagerState.EMPTY;
            }
            data = response.data;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View inflate = UIUtils.inflate(R.layout.score_good_frag);
        // Binding has to come before handleView, which writes to the bound fields.
        ButterKnife.bind(this, inflate);

        // A failure while filling the views is only printed, so the view is still returned. For
        // example, a cashPrice of "abc" makes Double.valueOf throw, and every later field keeps
        // its layout text.
        try {
            handleView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getArguments().getString("goodId");
        code = getArguments().getString("code");
    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "积分商品详情");
    }

    private void handleView() {
        //存在Q码说明是二维码，显示的和普通的商品详情不一样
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

        // An empty cash price is written back into data as "0", so that Double.valueOf gets a
        // parseable string; the same is done for freight below.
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
        // For a stock of 5 this shows "库存5件".
        tv_last.setText("库存" + data.stock + "件");
        // Without a default address the text from the layout is left unchanged.
        if (!StringUtils.isEmpty(data.userDefaultAddress)) {
            tv_addr.setText(data.userDefaultAddress);
        }

        // Typing a lone "0" replaces it with "1" and puts the cursor after it. An empty field is
        // left empty, and changeNum and addToCar read that case on their own.
        et_num.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                if (s == null || s.toString().equals("0")) {
                    et_num.setText("1");
                    et_num.setSelection(1);
                }
            }
        });

        //banner 图
        if (data.cssGoodsImages != null && data.cssGoodsImages.items != null && data.cssGoodsImages.items.size() != 0) {
            View header = View.inflate(mContext, R.layout.fmt_goods01_header01, null);
            BannerView mBanner = (BannerView) header.findViewById(R.id.home_pager);
            ArrayList<String> data_pic = new ArrayList<>();
            for (ImageBean bean : data.cssGoodsImages.items) {
                data_pic.add(bean.sourcePath);
            }
            mBanner.refreshUIGoodsDetail(data_pic);
            mBanner.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {
                @Override
                public void onItemClick(int position) {
                }
            });
            flBanner.addView(header);
        }
    }

    @OnClick({R.id.tv_remove, R.id.tv_add})
    public void changeNum(View view) {
        // Empty or non-numeric text in the field counts as 0.
        int num;
        try {
            // Text such as "" or "abc" throws NumberFormatException here.
            num = Integer.valueOf(et_num.getText().toString().trim());
        } catch (NumberFormatException e) {
            num = 0;
        }
        switch (view.getId()) {
            case R.id.tv_remove:
                // A value of one or below is set to 1. Otherwise it drops by one, so 3 becomes
                // 2. No upper bound is applied on add.
                if (num <= 1) {
                    num = 1;
                } else {
                    num--;
                }
                break;
            case R.id.tv_add:
                // An empty field counts as 0, so add turns it into 1.
                num++;
                break;
        }
        et_num.setText(num + "");
        // Puts the cursor after the last digit, for example at position 2 for "12".
        et_num.setSelection((num + "").length());
    }

    public void addToCar() {
        // Unless the server marks the exchange as allowed with the value 1, a shortage message is
        // shown and no request is sent.
        if (data.isExChangeAllowed != 1) {
            TSUtil.show("哎呀～\n您的积分暂时不足哦");
            return;
        }

        String url = Keys.BASE_URL + "/capi/cps/order/confirm.json";

        // The quantity is sent as the raw trimmed text, without a numeric check.
        String num = et_num.getText().toString().trim();
        //如果有Q码就是1件
        if (!StringUtils.isEmpty(code)) {
            num = "1";
        }

        requet = new ScoreCommitRequet();
        requet.redeemCode = code;

        ScoreNumData numData = new ScoreNumData();
        numData.goodsId = goodsId;
        numData.goodsQuantity = num;

        List<ScoreNumData> list = new ArrayList<>();
        list.add(numData);

        requet.goodsItems = list;
        requet.userAddressId = data.userAddressId;

        // The dialog stays up until onAfter dismisses it once the request ends.
        dialog.show();
        OkUtils.post(url, JsonUtils.commitScore(requet), new BeanCallback<ScoreGoodConfirmBean>() {
            @Override
            public void onResponse(ScoreGoodConfirmBean bean) {
                RHead head = bean.head;
                // On bcode 1 the order screen opens with the confirm data and the request just
                // built; otherwise the server message is shown.
                if (head.bcode == 1) {
                    startActivity(new Intent(mContext, CommitScoreOrder.class)
                            .putExtra("data", bean.data)
                            .putExtra("request", requet));
                } else {
                    TSUtil.show(head.bmessage);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                dialog.dismiss();
            }
        });
    }

    public void chat() {

    }

}
