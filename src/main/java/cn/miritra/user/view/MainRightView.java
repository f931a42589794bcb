/*
 * Loads the right-hand category panel for one category id and hands it to CateRightHolder as a
 * list of section beans. setCatId stores the id, sets the requesting state and calls loadData;
 * onLoadData sets the id on the reused MptcRight02, fetches, rebuilds mRightDatas and posts it to
 * the holder through AppUtils.post. Sections whose lists are empty or missing are left out, but
 * the brand heading is always added.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.bean.BannerList;
import cn.miritra.user.bean.BrandList;
import cn.miritra.user.bean.GoodsCatList;
import cn.miritra.user.bean.Main02RightData;
import cn.miritra.user.bean.RightBean01;
import cn.miritra.user.bean.RightBean03;
import cn.miritra.user.bean.RightBean04;
import cn.miritra.user.holder.cate.CateRightHolder;
import cn.miritra.user.protocol.MptcRight02;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

public class MainRightView extends LoadingView {
    // 网络数据操作封装
    private MptcRight02 mRightPtc = new MptcRight02();
    // 右边的数据
    private List<BaseBean> mRightDatas = new ArrayList<>();
    // 右边的view
    private CateRightHolder mRightHolder;

    public MainRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRightHolder = new CateRightHolder(context);
    }

    public MainRightView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MainRightView(Context context) {
        this(context, null);
    }

    @Override
    protected View getSucceedView() {
        return mRightHolder.getRootView();
    }

    @Override
    protected void afterSucceed() {

    }

    @Override
    public PagerState onLoadData() {

        try {
            // 网络请求
            mRightPtc.setCatId(catId);
            final Main02RightData rightData = mRightPtc.loadData();
            if (HUtils.isSucceed(rightData)) {
                // Example: 3 banners, an empty category list and 2 brands give [RightBean01,
                // BaseBean(2), RightBean04], three entries.
                mRightDatas.clear();
                // 右边banner
                List<BannerList> bannerList = rightData.data.bannerList;
                if (bannerList != null && bannerList.size() > 0) {
                    mRightDatas.add(new RightBean01(bannerList));
                }
                // 商品分类
                List<GoodsCatList> goodsCatList = rightData.data.goodsCatList;
                if (goodsCatList != null && goodsCatList.size() > 0) {
                    mRightDatas.add(new RightBean03(goodsCatList));
                }
                // 推荐品牌文字
                mRightDatas.add(new BaseBean(2));
                // 品牌
                List<BrandList> brandList = rightData.data.brandList;
                // The heading is added even when no brands follow it, so an empty brand list
                // leaves BaseBean(2) as the last entry.
                if (brandList != null && brandList.size() > 0) {
                    mRightDatas.add(new RightBean04(brandList));
                }

                updateDatas();
            } else {
                // The posted update is skipped and the state comes from HUtils.isOk.
                return HUtils.isOk(rightData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the fetch or from building the list ends as ERROR.
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    private void updateDatas() {
        AppUtils.post(new Runnable() {
            @Override
            public void run() {
                mRightHolder.setData(mRightDatas);
            }
        });
    }

    /**
     * Set only through setCatId, which starts a fresh load each time.
     */
    private String catId;

    public void setCatId(String catId) {
        this.catId = catId;
        setPagerState(PagerState.REQEUSTING);
        loadData();
    }
}
