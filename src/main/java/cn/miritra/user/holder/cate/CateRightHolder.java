/*
 * Shows the right-hand content of a category as one ListView whose rows are chosen by each
 * BaseBean's type: 1 is a banner carousel, 2 is a row that opens BrandActivity, 3 is a grid of
 * sub-categories and 4 is a grid of brand logos. initView inflates the layout, binds lv, measures
 * the width left for the list and then builds the single multi-type adapter in setViewData.
 * refreshUI only replaces that adapter's contents, so initView has to run first. Taps on banners
 * and grid cells fill a GoodPushData and pass it to OPUtil.startGoodsListActivity.
 */
package cn.miritra.user.holder.cate;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.BannerList;
import cn.miritra.user.bean.BrandList;
import cn.miritra.user.bean.GoodPushData;
import cn.miritra.user.bean.GoodsCatList;
import cn.miritra.user.bean.RightBean01;
import cn.miritra.user.bean.RightBean03;
import cn.miritra.user.bean.RightBean04;
import cn.miritra.user.ui.activity.BrandActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.view.BannerView;
import cn.miritra.user.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class CateRightHolder extends BaseHolder<List<BaseBean>> {
    @Bind(R.id.id_listview_right)
    public ListView lv;

    public CateRightHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.item_cate_right, null);
        ButterKnife.bind(this, rootView);
        // The screen width minus 110dp is the width left for this list; getImgWH divides it into
        // the image sizes of the category grid.
        mRightListWidth = PhoneUtils.getMobileWidth(context)
                - AppUtils.dip2px(110);
        setViewData();
        return rootView;
    }

    private void setViewData() {
        MultiItemTypeSupport<BaseBean> support = new MultiItemTypeSupport<BaseBean>() {

            @Override
            public int getLayoutId(int position, BaseBean item) {

                int layoutId = R.layout.item_cate_right_item4;

                // Types 3 and 4 share the item4 layout, which holds the grid with id mgv; any
                // other type gets an empty layout, and convert leaves it blank.
                switch (item.type) {
                    case 1:
                        layoutId = R.layout.item_cate_right_item1;
                        break;
                    case 2:
                        layoutId = R.layout.item_cate_right_item2;
                        break;
                    case 3:
                        layoutId = R.layout.item_cate_right_item4;
                        break;
                    case 4:
                        layoutId = R.layout.item_cate_right_item4;
                        break;

                    default:
                        layoutId = R.layout.ll_empty;
                        break;

                }
                return layoutId;
            }

            @Override
            public int getViewTypeCount() {
                return 4;
            }

            @Override
            public int getItemViewType(int postion, BaseBean item) {
                // The bean's type is used directly as the view type, so a recycled row is only
                // reused for a bean of the same type.
                return item.type;
            }
        };

        // Built with a null initial list, with each row's layout picked by support; refreshUI
        // supplies the rows.
        mAdapter = new QuickAdapter<BaseBean>(mContext, null, support) {
            @Override
            protected void convert(BaseAdapterHelper helper, BaseBean item) {
                switch (item.type) {
                    case 1:
                        handleIdsPics(helper, item);
                        break;
                    case 2:
                        handleMoreClick(helper);
                        break;
                    case 3:
                        handlePicOnly(helper, item);
                        break;
                    case 4:
                        showCompanyLogo(helper, item);
                        break;
                    default:
                        break;
                }
            }
        };
        lv.setAdapter(mAdapter);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void refreshUI(List<BaseBean> datas) {
        // A null or empty list leaves the rows already on screen instead of clearing them.
        if (datas != null && datas.size() > 0) {
            mAdapter.clear();
            mAdapter.addAll(datas);
        }
    }

    private void handleMoreClick(BaseAdapterHelper helper) {
        helper.getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BrandActivity.class);
                // mContext is a plain Context, and Android requires this flag to start an activity
                // from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

    }

    private void showCompanyLogo(BaseAdapterHelper helper, BaseBean item) {
        // A type-4 bean that is not a RightBean04 leaves its grid without an adapter.
        if (item instanceof RightBean04) {
            RightBean04 bean = (RightBean04) item;
            final List<BrandList> brandList = bean.brandList;

            MyGridView gridView = helper.getView(R.id.mgv);
            // A new grid adapter is built every time the row is bound, so a recycled row shows the
            // current bean's brands rather than the old ones.
            QuickAdapter<BrandList> mGridAdapter = new QuickAdapter<BrandList>(
                    mContext, R.layout.cate_right_item_gd_item, brandList) {

                @Override
                protected void convert(BaseAdapterHelper helper,
                                       final BrandList item) {

                    helper.setText(R.id.id_tv_brand_name, item.brandName);
                    helper.setImageUrl(R.id.id_iv_brand_icon, item.brandIco,
                            R.drawable.trans);
                    helper.getView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            GoodPushData data = new GoodPushData();
                            // Target type 3 opens the goods list filtered by the tapped brand's
                            // id.
                            data.targetType = 3;
                            data.brandId = item.brandId;
                            OPUtil.startGoodsListActivity(data);
                        }
                    });
                }
            };
            gridView.setAdapter(mGridAdapter);

        }
    }

    private void handlePicOnly(BaseAdapterHelper helper, BaseBean item) {
        if (item instanceof RightBean03) {
            RightBean03 bean = (RightBean03) item;
            final List<GoodsCatList> goodsCatList = bean.goodsCatList;

            MyGridView gridView = helper.getView(R.id.mgv);
            QuickAdapter<GoodsCatList> mGridAdapter = new QuickAdapter<GoodsCatList>(
                    mContext, R.layout.cate_right_item_gd_item, goodsCatList) {

                @Override
                protected void convert(BaseAdapterHelper helper,
                                       final GoodsCatList item) {

                    helper.setText(R.id.id_tv_brand_name, item.catName);

                    // Every cell image gets the same square size from getImgWH, so the grid does
                    // not depend on the downloaded image sizes.
                    LinearLayout.LayoutParams imgWH = getImgWH();
                    ImageView img = helper.getView(R.id.id_iv_brand_icon);
                    img.setLayoutParams(imgWH);
                    BmUtils.displayImage(img, item.thumbPath, R.drawable.trans);

                    helper.getView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            GoodPushData data = new GoodPushData();
                            // 1:大类，,2:二级类别,3:品牌
                            data.targetType = 2;
                            data.catId = item.catId;
                            OPUtil.startGoodsListActivity(data);
                        }
                    });
                }
            };
            gridView.setAdapter(mGridAdapter);

        }

    }

    /**
     * Pixel width available to the right list, set once in initView and read by getImgWH for each
     * grid cell.
     */
    private int mRightListWidth;

    private void handleIdsPics(BaseAdapterHelper helper, BaseBean item) {
        if (item instanceof RightBean01) {
            RightBean01 bean = (RightBean01) item;
            BannerView mBanner = helper.getView(R.id.id_banner);
            final List<BannerList> bannerList = bean.bannerList;

            // Holds the image addresses in the same order as bannerList, so the position a banner
            // click reports also indexes bannerList.
            List<String> banner = new ArrayList<String>();
            for (BannerList bl : bean.bannerList) {
                banner.add(bl.adFile);
            }

            mBanner.refreshUI(banner);
            mBanner.setIsShowPoint(false);
            mBanner.setFLBannerVisible(false);

            mBanner.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {

                @Override
                public void onItemClick(int position) {
                    // targetType arrives as text; a non-numeric value throws
                    // NumberFormatException, which is printed, and then no screen is opened.
                    try {
                        BannerList bl = bannerList.get(position);
                        GoodPushData data = new GoodPushData();
                        data.url = bl.adURL;
                        data.targetId = bl.targetId;
                        // The same targetId also fills brandId, the field that the brand grid sets
                        // for target type 3.
                        data.brandId = bl.targetId;
                        data.adId = bl.adId;
                        data.targetType = Integer.parseInt(bl.targetType);
                        OPUtil.startGoodsListActivity(data);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            });
            // The carousel is started only after its images, point and layer settings and click
            // listener are in place.
            mBanner.start();
        }
    }

    private LinearLayout.LayoutParams getImgWH() {
        // A square side of one third of the list width after removing 20dp: for example, a 970px
        // list on a 3x screen gives (970 − 60) / 3 = 303px.
        int width = (mRightListWidth - AppUtils.dip2px(20)) / 3;
        int height = (mRightListWidth - AppUtils.dip2px(20)) / 3;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        return lp;
    }

    /**
     * The single adapter for every row type; setViewData creates it and attaches it to lv, and
     * refreshUI refills it.
     */
    private QuickAdapter<BaseBean> mAdapter;
}
