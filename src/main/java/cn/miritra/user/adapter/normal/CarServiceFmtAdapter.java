/*
 * Binds car service offers into list rows showing shop name, icon, price, service name, sales
 * count, address, distance and a five-star score. Tapping a row posts a BaseBean of type 1
 * carrying the businessId over EventBus and does not navigate itself. Binding runs inside a try
 * block, so a bad item stops partway through its row instead of crashing the list.
 */
package cn.miritra.user.adapter.normal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.miritra.user.R;
import cn.miritra.user.bean.store.CarServiceItem;
import cn.miritra.user.utils.StringUtils;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CarServiceFmtAdapter extends RcyQuickAdapter<CarServiceItem> {
    public CarServiceFmtAdapter(List<CarServiceItem> datas, int layoutResId) {
        super(datas, layoutResId);
    }


    @Override
    public void convert(RcyBaseHolder helper, final CarServiceItem item,
                        int posstion) {
        // Only the first row shows this top view.
        helper.setVisible(R.id.view_lien, posstion == 0);

        // Any exception while binding is printed and the remaining fields of that row are left as
        // they were.
        try {
            handleItem(helper, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleItem(RcyBaseHolder helper, final CarServiceItem item) {
        // The listener is set first, so it is in place even if a later field throws.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseBean baseBean = new BaseBean(1);
                baseBean.des = item.businessId;
                EventBus.getDefault().post(baseBean);
            }
        });

        // The business name wins when present; otherwise nickName is used, and when both are empty
        // the view keeps whatever text it already had.
        if (item.businessInfo != null && !StringUtils.isEmpty(item.businessInfo.businessName)) {
            helper.setText(R.id.tv_shopName, item.businessInfo.businessName);
        } else {
            if (!StringUtils.isEmpty(item.nickName)) {
                helper.setText(R.id.tv_shopName, item.nickName);
            }
        }

        // Dereferences businessInfo without a null check; the local catch lets a missing
        // businessInfo skip only the icon.
        try {
            BitmapManager.displayImage(helper.getView(R.id.iv_icon), item.businessInfo.facadeImage, R.mipmap.shop_none);
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.setText(R.id.tv_price, StringUtils.format(item.serveFee));
        helper.setText(R.id.tv_seat, item.serviceName);
        // An empty saleCount shows "0人购买" rather than a blank count.
        if (StringUtils.isEmpty(item.saleCount)) {
            helper.setText(R.id.tv_num, "0人购买");
        } else {
            helper.setText(R.id.tv_num, item.saleCount + "人购买");
        }
        helper.setText(R.id.tv_addr, item.businessInfo != null ? item.businessInfo.address : "");
        // Divides by 1000 before appending km, so a distance of 2500 is passed to
        // StringUtils.format as 2.5.
        helper.setText(R.id.tv_distance, StringUtils.format(Double.valueOf(item.distance) / 1000) + "km");
        helper.setText(R.id.tv_score, item.commentScore + "分");
        LinearLayout stars = helper.getView(R.id.id_ll_stars);

        // The layout must hold at least five star children. Star j stays full unless j + 1 exceeds the
        // score, so a score of 3 leaves stars 0 to 2 full and grays stars 3 and 4.
        for (int j = 0; j < 5; j++) {
            ImageView star = (ImageView) stars.getChildAt(j);
            BitmapManager.displayImage(star,
                    R.mipmap.xingxing);
            // commentScore is parsed again for each star; a non-numeric score throws here and
            // convert's catch ends the bind.
            if (j + 1 > Double.valueOf(item.commentScore)) {
                BitmapManager.displayImage(star,
                        R.mipmap.star_gray);
            }
        }

    }
}
