/*
 * Shows one booking's store name and coupon code, taken from the Serializable "item" extra, and
 * draws that code as a square QR bitmap. doOnLoadData reports success at once, so initSucceedView
 * inflates the layout and fills it straight away. Tapping the store row opens the store detail
 * screen for that booking's serveUserId.
 */
package cn.miritra.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.shop.ShopDetailActivity;
import cn.miritra.user.bean.BespeakListItems;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.utils.CreateBitMap;

/**
 * 显示预约码
 */
public class BespeakCodeAct extends TitleActivity {
    public TextView mTvUserName;
    public TextView mTvCode;
    public ImageView mIvCode;
    public BespeakListItems item;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_bespeak_code);
        initViewDatas(view);
        return view;
    }

    private void initViewDatas(View view) {
        // When the extra is missing, the method returns before any view is looked up, so the
        // layout stays unfilled and the store row gets no click listener.
        item = (BespeakListItems) getIntent().getSerializableExtra("item");
        if (item == null) {
            return;
        }

        mTvUserName = (TextView) getView(view, R.id.m_tv_serveUserName);
        mTvCode = (TextView) getView(view, R.id.m_tv_code);
        mIvCode = (ImageView) getView(view, R.id.m_iv_qcode);

        setText(mTvUserName, item.serveUserName);
        // 260 dp converted to pixels is used as both the width and the height of the QR image.
        int dip2px = UIUtils.dip2px(260);
        // With an empty coupon code, neither the code text nor the QR image is set.
        if (!StringUtils.isEmpty(item.couponCode)) {
            setText(mTvCode, item.couponCode);
            Bitmap qrImage = CreateBitMap.createQRImage(item.couponCode
                    , dip2px, dip2px);
            mIvCode.setImageBitmap(qrImage);
        }

        getView(view, R.id.m_rl_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop(item);
            }
        });

    }

    private void openShop(BespeakListItems item) {
        Intent intent = new Intent(BespeakCodeAct.this,
                ShopDetailActivity.class);
        // "businessId" is the key the store detail screen is started with; this booking's
        // serveUserId is sent as its value.
        intent.putExtra("businessId", item.serveUserId);
        startActivity(intent);
    }

    @Override
    public String setActTitle() {
        return "门店预约订单";
    }
}
