/*
 * Activity that shows one shop's details from a ShopDetailData passed in the "data" extra.
 * onCreate finds the views, fills them from that object, and only then wires the clicks. The back
 * button finishes, the location views open LoactionShop with the shop address, and the call icon
 * shows a dialog with the number to dial. Missing business info is handled field by field, falling
 * back to a placeholder image, the user's nickname or the login name.
 */
package cn.miritra.user.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.store.BusinessInfo;
import cn.miritra.user.bean.store.ShopDetailData;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.dialog.NormalDialg;

import com.view.xrecycleview.BitmapManager;

/**
 * 门店信息
 */
public class ShopInformation extends BaseActivity implements View.OnClickListener {
    public TextView mTvTitle, mTvLeft;
    public ImageView ivIcon, ivLocation;
    public TextView tvName;
    public LinearLayout llStar;
    public TextView tvScore, tvSaleCount, tvTime, tvLocation, tvLocation01, tvDes;
    public ImageView ivCall;
    public LinearLayout activityShopInformation;
    /**
     * Read from the intent in onCreate; the click handlers use it without a null check, so the
     * extra must be present.
     */
    public ShopDetailData data;

    @Override
    public void initStat() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_information);

        data = (ShopDetailData) getIntent().getSerializableExtra("data");

        // initViews must run first, since showDatas and initEvents use the views it finds.
        initViews();
        showDatas();
        initEvents();
    }

    private void initViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvName = (TextView) findViewById(R.id.tv_name);
        llStar = (LinearLayout) findViewById(R.id.ll_star);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvSaleCount = (TextView) findViewById(R.id.tv_sale_count);
        ivLocation = (ImageView) findViewById(R.id.iv_location);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvLocation01 = (TextView) findViewById(R.id.tv_location01);
        ivCall = (ImageView) findViewById(R.id.iv_call);
        tvDes = (TextView) findViewById(R.id.tv_des);
        activityShopInformation = (LinearLayout) findViewById(R.id.activity_shop_information);
        tvTime = (TextView) findViewById(R.id.tv_time);
    }

    private void showDatas() {
        mTvTitle.setText("门店信息");

        try {
            // Without a facade image the placeholder drawable is shown; the try keeps an image
            // failure from stopping the text fields.
            if (data.businessInfo != null && data.businessInfo.facadeImage != null) {
                BitmapManager.displayImage(ivIcon, data.businessInfo.facadeImage, R.mipmap.shop_none);
            } else {
                BitmapManager.displayImage(ivIcon, R.mipmap.shop_none);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // The shop name wins over the nickname; if both are empty, the name view keeps its
            // layout text.
            if (data.businessInfo != null && !StringUtils.isEmpty(data.businessInfo.businessName)) {
                StringUtils.setText(tvName, data.businessInfo.businessName);
            } else if (!StringUtils.isEmpty(data.nickName)) {
                StringUtils.setText(tvName, data.nickName);
            }
            // commentScore drives both the score text, with a suffix appended, and the star row.
            StringUtils.setText(tvScore, data.commentScore + "分");

            StringUtils.setStars(llStar, data.commentScore);

            if (data.businessInfo != null && !StringUtils.isEmpty(data.businessInfo.businessHours))
                StringUtils.setText(tvTime, "营业时间：" + data.businessInfo.businessHours);

            // Address, description and sales count are filled only when business info is present.
            if (data.businessInfo != null)
                StringUtils.setText(tvLocation, data.businessInfo.address);

            if (data.businessInfo != null)
                StringUtils.setText(tvDes, data.businessInfo.sampleInfo);

            if (data.businessInfo != null)
                StringUtils.setText(tvSaleCount, "总销量：" + data.totalSaleCount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEvents() {
        ivLocation.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvLocation01.setOnClickListener(this);
        ivCall.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.iv_location:
            case R.id.tv_location:
            case R.id.tv_location01:
                // The empty BusinessInfo stays in data, so the address sent is null, and a later
                // call() sees non-null info and falls back to loginName.
                if (data.businessInfo == null)
                    data.businessInfo = new BusinessInfo();
                startActivity(new Intent(this, LoactionShop.class).putExtra("location", data.businessInfo.address));
                break;
            case R.id.iv_call:
                call();
                break;

        }
    }

    public void call() {
        // This placeholder is only dialog text; afterOkClick returns without dialing when business
        // info is absent.
        String phoneNum = "门店暂时没有更新电话";
        if (data.businessInfo != null) {
            // An empty shop phone falls back to the login name as the number.
            phoneNum = StringUtils.isEmpty(data.businessInfo.phone) ? data.loginName : data.businessInfo.phone;
        }
        new NormalDialg(this, phoneNum, "呼叫", "取消") {
            @Override
            public void afterOkClick() {
                // no shop info means there is no number to dial
                if (data.businessInfo == null)
                    return;
                String loginName = data.loginName;
                // Recomputes the same number the dialog showed, reading data at click time.
                String phone = StringUtils.isEmpty(data.businessInfo.phone) ? loginName : data.businessInfo.phone;
                PhoneUtils.callPhone(ShopInformation.this, phone);
            }
        }.show();
    }

}
