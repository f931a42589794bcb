/*
 * Shows a list of image URLs as a banner with a position counter, and opens an image viewer when a
 * picture is tapped. refreshUI hands the list to BannerView and writes the total into tv_size. On
 * each selection it writes the current index into tv_pos. On a tap it passes the same list and the
 * tapped position to openShowImages.
 */
package cn.miritra.user.biz.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.ShowImagesActivity;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.BannerView;

import java.util.ArrayList;

public class ShopBannaerHolder extends BaseHolder<ArrayList<String>> {
    @Bind(R.id.id_banner)
    public BannerView mBanner;
    @Bind(R.id.id_tv_pos)
    public TextView tv_pos;
    @Bind(R.id.id_tv_size)
    public TextView tv_size;

    public ShopBannaerHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View inflate = UIUtils.inflate(R.layout.cood_banner_item);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void refreshUI(final ArrayList<String> data) {
        // A null or empty list leaves the banner and counters untouched.
        if (data == null || data.size() <= 0) return;
        mBanner.refreshUI(data);
        tv_size.setText(data.size() + "");
        mBanner.setIsShowPoint(false);

        mBanner.setOnPicItemSelected(new BannerView.OnPicItemSelected() {
            @Override
            public void itemSelected(int position) {
                // Positions are zero-based, so position 0 shows "1/" and position 4 shows "5/".
                int current = position + 1;
                tv_pos.setText(current + "/");
                mBanner.stop();
            }
        });

        // 点击事件
        mBanner.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {
            @Override
            public void onItemClick(int position) {
                openShowImages(data, position);
            }
        });
    }

    public void openShowImages(ArrayList<String> datas, int position) {
        if (datas == null || datas.size() <= 0) return;

        Intent intent = new Intent(mContext, ShowImagesActivity.class);
        // The viewer receives the list under "imgsUrl" and the start index under "selPostion";
        // renaming either key means changing it where it is read.
        intent.putStringArrayListExtra("imgsUrl", datas);
        intent.putExtra("selPostion", position);
        // mContext must be an Activity for the fade transition cast that follows.
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    public void setBgVisiable(boolean b) {

    }
}
