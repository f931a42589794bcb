/*
 * Builds the top header of a shop detail list from a ShopDetailData. It inflates the banner
 * layout, binds its views and fills the name, hours and service type, then adds the layout as a
 * ListView header. Image URLs gathered into datas feed both the banner and the full-screen viewer
 * that opens on a banner click. getView must run before the share getters, since the fields are
 * only set by binding.
 */
package cn.miritra.user.view.shop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.ShowImagesActivity;
import cn.miritra.user.bean.ShopDetailBean;
import cn.miritra.user.bean.store.BusinessInfo;
import cn.miritra.user.bean.store.ShopDetailData;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.BannerView;

import com.view.xrecycleview.BaseBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @作用:商户详情顶部
 */
public class HeaderAdViewView extends HeaderViewInterface<ShopDetailData> {
    @Bind(R.id.id_banner)
    public BannerView mBanner;
    @Bind(R.id.id_tv_name)
    public TextView tvShopName;
    @Bind(R.id.id_tv_time)
    public TextView tvShopTime;
    @Bind(R.id.tv_detail)
    public TextView tvDetail;
    @Bind(R.id.tv_service_type)
    public TextView tvServiceType;
    /**
     * Image URLs in banner order; rebuilt on each fill and passed by reference to the banner and
     * to the image viewer.
     */
    public ArrayList<String> datas = new ArrayList<>();

    public HeaderAdViewView(Activity context) {
        super(context);
    }

    /**
     * 分享显示
     */
    public View getShareShopNameView() {
        return tvShopName;
    }

    /**
     * 分享显示
     */
    public View getShareShopInfoView() {
        return tvDetail;
    }

    @Override
    public void getView(ShopDetailData info, ListView listView) {
        View inflate = UIUtils.inflate(R.layout.item_shop_detail_ad);
        // Binding comes before dealWithTheView because every annotated field is null until then.
        ButterKnife.bind(this, inflate);
        dealWithTheView(info);
        listView.addHeaderView(inflate);
    }

    private void dealWithTheView(final ShopDetailData info) {
        // Cleared first so a second fill does not append to the previous images; with no
        // businessInfo the list stays empty and no text, banner or detail listener is set.
        datas.clear();
        if(info.businessInfo == null){
            return;
        }
        if (!TextUtils.isEmpty(info.businessInfo.facadeImage)) {
            datas.add(info.businessInfo.facadeImage);
            LG.e("IMG============01===============" + info.businessInfo.facadeImage);
        }
        if (!TextUtils.isEmpty(info.businessInfo.backsideImage)) {
            datas.add(info.businessInfo.backsideImage);
            LG.e("IMG============02===============" + info.businessInfo.backsideImage);
        }
        // Business images follow the facade and backside images: with both set and two business
        // images, datas holds four URLs and banner position 0 is the facade image.
        if (info.businessImages != null && info.businessImages.size() > 0) {
            for (int i = 0; i < info.businessImages.size(); i++) {
                ShopDetailBean bean = info.businessImages.get(i);
                datas.add(bean.middlePath);
            }
        }

        if (info.businessInfo != null) {
            StringUtils.setText(tvServiceType, info.businessInfo.businessTypeName);
        }
        if (info.businessInfo != null && !StringUtils.isEmpty(info.businessInfo.businessName)) {
            StringUtils.setText(tvShopName, info.businessInfo.businessName);
        } else if (!StringUtils.isEmpty(info.nickName)) {
            StringUtils.setText(tvShopName, info.nickName);
        }
        if (info.businessInfo != null && !StringUtils.isEmpty(info.businessInfo.businessHours)) {
            // The label prefix reads "business hours:"; with empty hours the view is left as
            // inflated.
            StringUtils.setText(tvShopTime, "营业时间：" + info.businessInfo.businessHours);
        }

        // The banner gets data and listeners only when at least one URL was collected.
        if (datas != null && datas.size() > 0) {
            mBanner.refreshUI(datas);
            mBanner.setIsShowPoint(false);
            mBanner.setOnPicItemSelected(new BannerView.OnPicItemSelected() {
                @Override
                public void itemSelected(int position) {
                    mBanner.stop();
                }
            });
            mBanner.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {
                @Override
                public void onItemClick(int position) {
                    openShowImages(datas, position);
                }
            });
        }

        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posted on every fill, even without images, as a BaseBean with code 8 on the
                // default EventBus.
                EventBus.getDefault().post(new BaseBean(8));
            }
        });
    }


    public void openShowImages(final ArrayList<String> datas, int position) {
        if (datas == null || datas.size() <= 0) {
            return;
        }
        // 商品相册浏览
        Intent intent = new Intent(mContext, ShowImagesActivity.class);
        // 小图集合
        intent.putStringArrayListExtra("imgsUrl", datas);
        // 选中图标
        intent.putExtra("selPostion", position % datas.size());
        mContext.startActivity(intent);
        // Called right after startActivity so the fade replaces the default transition for this
        // launch.
        mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
