/*
 * Shows the booking code of one appointment as text and as a QR image, with the shop name linking
 * to that shop. Nothing is loaded from the network: the appointment arrives as the serializable
 * "item" extra, and the views are filled from it when the page is built.
 */
package cn.miritra.user.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.bean.BespeakListItems;
import cn.miritra.user.ui.yacts.shop.ShopDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import com.app.zxing.CreateBitMap;

/**
 * 预约码
 */
public class BespeakCodeAct extends TilteActivity {

    private TextView mTvUserName;
    private TextView mTvCode;
    private ImageView mIvCode;
    private BespeakListItems item;

    @Override
    public PagerState doOnLoadData() {
        // All data comes with the intent, so the page is built at once.
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {

        View mView = AppUtils.inflate(R.layout.act_bespeak_code);
        initViewDatas(mView);
        return mView;
    }

    private void initViewDatas(View mView) {
        // Without the "item" extra nothing is bound and the shop row gets no click listener.
        item = (BespeakListItems) getIntent().getSerializableExtra("item");
        if (item != null) {
            mTvUserName = (TextView) getView(mView, R.id.m_tv_serveUserName);
            mTvCode = (TextView) getView(mView, R.id.m_tv_code);
            mIvCode = (ImageView) getView(mView, R.id.m_iv_qcode);
            setText(mTvUserName, item.serveUserName);
            // Converts 260 dp to pixels, and the QR bitmap is made square at that size.
            int size = AppUtils.dip2px(260);
            // The code text and QR image are set only for a non-empty couponCode, so the layout
            // defaults stay in place otherwise.
            if (!StringUtils.isEmpty(item.couponCode)) {
                setText(mTvCode, item.couponCode);
                Bitmap bitmap = CreateBitMap.createQRImage(item.couponCode, size, size);
                mIvCode.setImageBitmap(bitmap);
            }
            getView(mView, R.id.m_rl_shop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openShop(item);
                }
            });
        }
    }

    /**
     * The shop page is keyed by serveUserId, passed under the "businessId" extra.
     */
    private void openShop(BespeakListItems item) {
        Intent intent = new Intent(this, ShopDetailActivity.class);
        intent.putExtra("businessId", item.serveUserId);
        startActivity(intent);
    }

    @Override
    protected String setActTitle() {
        return "门店预约订单";
    }
}
