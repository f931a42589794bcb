/*
 * Renders the category page's right-hand list from BaseBean items, choosing both a layout and a
 * binder from each bean's type field: 1 is a banner carousel, 2 a category or brand tile, and 3 a
 * row that opens BrandActivity. The layout choice in the item-type support and the binding in
 * convert switch on the same type values, so a new type has to be added in both places. Banner and
 * tile clicks are turned into an IndexTopicItems and passed to a HeadLisenter's onClick.
 */
package cn.miritra.user.adapter.normal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.activity.home.BrandActivity;
import cn.miritra.user.bean.Main02Right;
import cn.miritra.user.bean.main01.BannerItemData;
import cn.miritra.user.bean.main01.BrandCateBean;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.biz.holder.main.HeadLisenter;
import cn.miritra.user.view.BannerView;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyMultiItemTypeSupport;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CateRightAdapter extends RcyQuickAdapter<BaseBean> {
    public CateRightAdapter(Context mContext, List<BaseBean> datas) {
        super(datas, new RcyMultiItemTypeSupport<BaseBean>() {
            @Override
            public int getItemViewType(int position, BaseBean bean) {
                // The view type is the bean's own type field, so getLayoutId receives the same 1,
                // 2 or 3 values that convert switches on.
                return bean.type;
            }

            @Override
            public int getLayoutId(int itemType) {
                switch (itemType) {
                    case 1:
                        return R.layout.item_cate_right_item1;
                    case 2:
                        return R.layout.cate_right_item_gd_item;
                    case 3:
                        return R.layout.item_cate_right_item2;
                }
                // Any type other than 1, 2 or 3 gets a layout id of 0.
                return 0;
            }
        }, mContext);
    }

    @Override
    public void convert(RcyBaseHolder holder, final BaseBean bean, int position) {
        // A type outside 1 to 3 binds nothing here.
        switch (bean.type) {
            case 1:
                showTopBannars(holder, bean);
                break;
            case 2:
                showNormalGoods(holder, bean);
                break;
            case 3:
                showBannarsMore(holder, bean);
                break;
        }

    }

    private void showTopBannars(RcyBaseHolder holder, BaseBean bean) {
        // Only a Main02Right carries bannerList; a type-1 bean of any other class leaves the
        // banner view unbound.
        if (bean instanceof Main02Right) {
            final List<BannerItemData> bannerList = ((Main02Right) bean).bannerList;
            BannerView mBannerView = (BannerView) holder.getView(R.id.iv_img_looper);
            mBannerView.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {
                @Override
                public void onItemClick(int position) {
                    // bannerList is captured, so the listener reads the list of the row it was
                    // bound for. The clicked position is looked up in that list, which is in the
                    // same order as the URL list built below.
                    BannerItemData data = bannerList.get(position);
                    IndexTopicItems item = new IndexTopicItems();
                    // Concatenating with "" turns targetType into the string form that target_type
                    // holds.
                    item.target_type = data.targetType + "";
                    item.targetId = data.targetId;
                    // onClick is called directly with a null View to reuse HeadLisenter's handling
                    // of the built item.
                    new HeadLisenter(mTContext, item).onClick(null);
                }
            });
            // One adFile per banner, in the same order as bannerList, so carousel index and list
            // index match.
            List<String> urls = new ArrayList<String>();
            for (BannerItemData data : bannerList) {
                urls.add(data.adFile);
            }
            mBannerView.refreshUI(urls);
        }
    }

    private void showNormalGoods(RcyBaseHolder holder, BaseBean baseBean) {
        // The cast requires every type-2 bean to be a BrandCateBean; any other class throws
        // ClassCastException here.
        final BrandCateBean bean = (BrandCateBean) baseBean;
        // A non-empty catName marks the tile as a category. Otherwise it is shown as a brand using
        // brandName, brandIco and a different fallback drawable.
        if (!TextUtils.isEmpty(bean.catName)) {
            holder.setText(R.id.id_tv_brand_name, bean.catName);
            holder.setImageUrl(R.id.id_iv_brand_icon, bean.thumbPath, R.drawable.df01);
        } else {
            holder.setText(R.id.id_tv_brand_name, bean.brandName);
            holder.setImageUrl(R.id.id_iv_brand_icon, bean.brandIco, R.drawable.cgy_left_normal);
        }
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexTopicItems item = new IndexTopicItems();
                // This is the same test as the display branch, so the click target matches the
                // tile: a category sends "2" with catId and a brand sends "3" with brandId.
                if (!TextUtils.isEmpty(bean.catName)) {
                    item.target_type = "2";//2、分类 3、品牌
                    item.targetId = bean.catId;
                } else {
                    item.targetId = bean.brandId;
                    item.target_type = "3";
                }
                new HeadLisenter(mTContext, item).onClick(null);
            }
        });
    }

    private void showBannarsMore(RcyBaseHolder holder, BaseBean baseBean) {
        // The type-3 row binds no data from its bean; tapping the whole row opens BrandActivity.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mTContext, BrandActivity.class);
                mTContext.startActivity(intent);
            }
        });
    }
}
