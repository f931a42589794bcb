/*
 * Shows the user's referral QR code. It appends the stored user's referralCode to Keys.QR_URL,
 * then builds a square QR bitmap with the app icon passed in as the logo. It also shows the code
 * as text, and its button opens InvoFrePop.
 */
package cn.miritra.user.activity.me.fenli;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.InvoFrePop;

import com.aldelia.comm.utils.CreateBitMap;

public class CFenLiZQrCodeActivity extends TitleActivity {

    /**
     * Holds the generated QR bitmap after afterSucceedView has run.
     */
    public Bitmap qrImage;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return UIUtils.inflate(R.layout.c_fenlizqcode);
    }

    @Override
    public void afterSucceedView() {
        mTitleView.setLineVisiable(false);
        ImageView imageView = (ImageView) findViewById(R.id.id_iv_qrcode);
        TextView tv_rcode = (TextView) findViewById(R.id.id_tv_rcode);
        String QR_CODE = Keys.QR_URL + SPUtils.getUserInfo().referralCode;
        //二维码图标图片
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_app);
        // The QR code is 145 dp on each side, converted to pixels so its physical size stays the
        // same across screen densities.
        int dip = UIUtils.dip2px(145);
        qrImage = CreateBitMap.createQRCode(QR_CODE, mBitmap,
                dip, dip);
        imageView.setImageBitmap(qrImage);
        tv_rcode.setText("推荐码:" + SPUtils.getUserInfo().referralCode);
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvoFrePop.show(CFenLiZQrCodeActivity.this);
            }
        });
    }

    @Override
    public String setActTitle() {
        return "邀请得分利";
    }
}
