/*
 * Shows the outcome of a service payment. The PayData that ServerPayAct passes under the
 * "mPayData" key supplies a coupon code, shown both as text and as a QR image, and an order id
 * that the button uses to open ServerOrderDetailActMdf.
 */
package cn.miritra.user.activity.server_order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.PayResData;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.utils.CreateBitMap;

public class ServerPayResultAct extends TitleActivity {
    public PayResData.PayData mPayData;

    public TextView mTvName;
    public TextView mTvCode;

    public ImageView mIvCode;

    public Button mBtnSeeOrder;

    @Override
    public PagerState doOnLoadData() {
        mPayData = (PayResData.PayData) getIntent().getSerializableExtra("mPayData");
        // A missing extra yields EMPTY, so afterSucceedView always has mPayData.
        if (mPayData == null)
            return PagerState.EMPTY;
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return UIUtils.inflate(R.layout.act_server_pay_result);
    }

    @Override
    public void afterSucceedView() {
        mTvName = (TextView) findViewById(R.id.m_tv_name);
        mTvCode = (TextView) findViewById(R.id.m_tv_code);
        mIvCode = (ImageView) findViewById(R.id.m_iv_code);
        mBtnSeeOrder = (Button) findViewById(R.id.m_btn_see_order);

        // The QR bitmap is square: 200dp converted to pixels for this screen's density.
        int WidthAndHeight = UIUtils.dip2px(200);

        // With an empty coupon code, the text and image keep their layout defaults.
        if (!StringUtils.isEmpty(mPayData.couponCode)) {
            setText(mTvCode, mPayData.couponCode);
            Bitmap code = CreateBitMap.createQRImage(mPayData.couponCode, WidthAndHeight, WidthAndHeight);
            mIvCode.setImageBitmap(code);
        }
        mBtnSeeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServerPayDetail();
            }
        });
    }

    private void openServerPayDetail() {
        Intent intent = new Intent(this, ServerOrderDetailActMdf.class);
        intent.putExtra("orderId", mPayData.orderId);
        startActivity(intent);
        // Finishes itself so that Back from the detail screen does not return to this result.
        finish();
    }

    @Override
    public String setActTitle() {
        return "支付结果";
    }
}
