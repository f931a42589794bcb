/*
 * Binds one shop row per CarServiceItem: facade image, name, type badge, price, certification
 * badge, distance, buyer count, score, a five-star row, address and service tags. Tapping a row
 * opens ShopDetailActivity, with a shared-element transition on the shop name where the platform
 * supports it. Most sections sit in their own try/catch, so an exception, such as one from a null
 * businessInfo, stops only that section while the rest of the row still binds. Price visibility
 * follows isShowPric, which is set through setIsShowPric.
 */
package cn.miritra.user.adapter.normal;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.shop.ShopDetailActivity;
import cn.miritra.user.bean.store.CarServiceItem;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.flowlayout.FlowLayout;
import cn.miritra.user.view.flowlayout.TagAdapter;
import cn.miritra.user.view.flowlayout.TagFlowLayout;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.List;

public class Main04Adapter extends RcyQuickAdapter<CarServiceItem> {

    /**
     * Read at bind time, so after a change, rows already on screen keep their old price visibility
     * until they are bound again.
     */
    public boolean isShowPric = false;
    public Main04Adapter(List<CarServiceItem> datas, int layout, Context mContext) {
        super(datas, R.layout.item_main04_v1, mContext);
    }
    public Activity act;
    @Override
    public void convert(RcyBaseHolder holder, final CarServiceItem item, int position) {
        // The top line view is shown only on the first row.
        holder.setVisible(R.id.view_lien, position == 0);
        /**门店图片*/
        try {
            ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
            if (item.businessInfo != null &&
                    !StringUtils.isEmpty(item.businessInfo.facadeImage) &&
                    !item.businessInfo.facadeImage.endsWith("/none.png")) {
                BitmapManager.displayImage(iv_icon, item.businessInfo.facadeImage, R.drawable.trans);
            } else {
                BitmapManager.displayImage(iv_icon, R.mipmap.shop_none);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            /** 名字*/
            if (item.businessInfo != null && !StringUtils.isEmpty(item.businessInfo.businessName)) {
                holder.setText(R.id.tv_shopName, item.businessInfo.businessName);
            } else {
                if (!StringUtils.isEmpty(item.nickName)) {
                    holder.setText(R.id.tv_shopName, item.nickName);
                } else {
                    holder.setText(R.id.tv_shopName, "");
                }
            }
            /** 类型*/
            if (item.businessInfo != null && !TextUtils.isEmpty(item.businessInfo.businessTypeName) && !"未知".equals(item.businessInfo.businessTypeName)) {
                ImageView iv_shop_type = (ImageView) holder.getView(R.id.iv_shop_type);
                BitmapManager.displayImage(iv_shop_type, item.businessInfo.businessTypePic, R.drawable.trans);
                holder.setText(R.id.tv_service_type, "" + item.businessInfo.businessTypeName);
            } else {
                ImageView iv_shop_type = (ImageView) holder.getView(R.id.iv_shop_type);
                BitmapManager.displayImage(iv_shop_type, R.mipmap.mendian_zanwu);
                holder.setText(R.id.tv_service_type, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** 价格-认证-距离-人数-评分*/
        try {
            String fee = StringUtils.format(item.serveFee);
            SpannableString ss = new SpannableString("¥ " +
                    fee);
            // The two spans size the text in dp. For "¥ 25.00", index 0 (the ¥ sign) is 11dp and
            // the space plus the fee are 16dp.
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(11,true);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(16 , true);
            ss.setSpan(span,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(span2,1,ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = (TextView) holder.getView(R.id.tv_price);
            textView.setText(ss);
            holder.setVisible(R.id.tv_price,isShowPric);
            // The certification badge is hidden by default and shown only for status "100".
            holder.setVisible(R.id.tv_authenticationStatus, false);
            if ("100".equals(item.authenticationStatus)) {
                holder.setVisible(R.id.tv_authenticationStatus, true);
                BitmapManager.displayImage((ImageView) holder.getView(R.id.tv_authenticationStatus), R.mipmap.renzhen_tongguo);
            }
            /**
             * distance: 距离，单位米
             */
            holder.setText(R.id.tv_distance, StringUtils.format(item.distance / 1000.0) + "km");
            // An empty saleCount shows "0人购买" rather than a blank count.
            if (StringUtils.isEmpty(item.saleCount)) {
                holder.setText(R.id.tv_num, "0人购买");
            } else {
                holder.setText(R.id.tv_num, item.saleCount + "人购买");
            }
            holder.setText(R.id.tv_score, item.commentScore + "分");

        } catch (Exception e) {
            e.printStackTrace();
        }
        //************* 星*************
        try {
            LinearLayout ll_stars = (LinearLayout) holder.getView(R.id.id_ll_stars);
            // All five stars are first set lit, then each index at or above commentScore is
            // greyed. A score of 3 lights indexes 0 to 2 and greys 3 and 4. If there are fewer
            // than five children, getChildAt returns null and the catch ends the loop, leaving the
            // earlier stars set.
            for (int i = 0; i < 5; i++) {
                ImageView iv_img = (ImageView) ll_stars.getChildAt(i);
                BitmapManager.displayImage(iv_img, R.mipmap.xingxing);
                if (i >= item.commentScore) {
                    BitmapManager.displayImage(iv_img, R.mipmap.star_gray);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /** 地址*/
        try {
            // A null businessInfo or area throws here. It is caught, and the row shows an
            // empty address.
            holder.setText(R.id.tv_addr, "");
            // The full area path is joined directly to the street address with no separator.
            holder.setText(R.id.tv_addr,item.businessInfo.area._area_full_path_+item.businessInfo.address );
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** 服务*/
        TagFlowLayout tfl = (TagFlowLayout) holder.getView(R.id.id_tab_flowlayout);
        // Each bind installs a new TagAdapter over businessServiceNames, which inflates one
        // TextView per service name.
        tfl.setAdapter(new TagAdapter(item.businessServiceNames) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(mTContext).inflate(R.layout.item_shop_service_list_item, tfl, false);
                // The label is read from the list by position rather than from the passed object
                // o.
                tv.setText(item.businessServiceNames.get(position));
                return tv;
            }
        });

        /** 点击跳转到商家详情页面*/
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mTContext, ShopDetailActivity.class);
                intent.putExtra("businessId", item.businessId);
                // From Lollipop on, tv_shopName is shared under the share_shop_detail_name
                // transition name, which requires mTContext to be an Activity. Older versions
                // start the activity plainly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Activity activity = (Activity) mTContext;
                    String transition = mTContext.getResources().getString(R.string.share_shop_detail_name);
                    ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation(activity, holder.getView(R.id.tv_shopName), transition);
                    mTContext.startActivity(intent, optionsCompat.toBundle());
                } else {
                    mTContext.startActivity(intent);
                }

            }
        });
    }

    public void setIsShowPric(boolean isShowPric) {

        this.isShowPric = isShowPric;

    }

    public void setAct(Activity act) {
        this.act=act;
    }
}
