/*
 * Category shopping page: a search bar replaces the title, with a category list on the left and a
 * goods panel on the right. onCreate swaps the title content for a SearchHolder whose search
 * starts a goods list for the typed keyword. doOnLoadData fetches the left category data into
 * leftData. initSucceedView binds the layout's views, adds the left holder and right view, and
 * fills the left side from leftData. setRightDatas lets callers send a category id to the right
 * panel, and it does nothing until that panel exists.
 */
package cn.miritra.user.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.bean.GoodPushData;
import cn.miritra.user.bean.Main02Left;
import cn.miritra.user.holder.SearchHolder;
import cn.miritra.user.holder.cate.CateLeftHolder;
import cn.miritra.user.protocol.MptcLeft02;
import cn.miritra.user.ui.fragment.FragmentFactory;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.view.MainRightView;
import cn.miritra.user.view.loading.PagerState;

public class CarShopActivity extends TilteActivity {
    private static final int SCANNIN_GREQUEST_CODE = 1;
    @Bind(R.id.ll_container)
    public LinearLayout ll_container;
    private SearchHolder searchHolder;

    /**
     * Filled by doOnLoadData and read by setLeftDatas.
     */
    private Main02Left leftData;
    @Bind(R.id.fl_left)
    public FrameLayout fl_left;
    @Bind(R.id.fl_right)
    public FrameLayout fl_right;
    private CateLeftHolder leftHolder;
    private MainRightView mRightView;

    @Override
    public PagerState doOnLoadData() {
        try {
            MptcLeft02 mLeftPtc = new MptcLeft02();
            leftData = mLeftPtc.loadData();
            if (HUtils.isSucceed(leftData)) {
                return PagerState.SUCCEED;
            } else {
                // Any non-success reply is mapped to a page state by HUtils.isOk.
                return HUtils.isOk(leftData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default title content is removed and the search bar takes its place.
        mTitleView.removeAllViews();
        searchHolder = new SearchHolder(this, FragmentFactory.getFragment(0));
        searchHolder.setBackVisiable(true);
        searchHolder.setonSearchLisenter(new SearchHolder.onSearchLisenter() {
            @Override
            public void getSearch(String content) {
                // A search opens the goods list with targetType 10 and the typed text as keyWord.
                GoodPushData data = new GoodPushData();
                data.targetType = 10;
                data.keyWord = content;
                OPUtil.startGoodsListActivity(data);
            }
        });
        mTitleView.addView(searchHolder.getRootView());
    }

    @Override
    protected View initSucceedView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.fmt_cate, null);
        // Fills the @Bind fields from rootView; initViews uses fl_left and fl_right, so it must
        // run after this call.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    protected String setActTitle() {
        // Empty because the title area shows the search bar instead.
        return "";
    }

    private void initViews() {
        // Clears the search text.
        searchHolder.setData("");
        leftHolder = new CateLeftHolder(this, this);
        mRightView = new MainRightView(AppUtils.getContext());
        fl_left.addView(leftHolder.getRootView());
        fl_right.addView(mRightView);
        setLeftDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (searchHolder != null) {
            // Clears the search text on every resume, so the bar is empty on return; the null
            // check covers a call before onCreate set it up.
            searchHolder.setData("");
        }
    }

    public void setLeftDatas() {
        // Items are set only when the holder exists and rootGoodsCat is present; otherwise the
        // left list stays empty.
        if (leftHolder != null && leftData != null && leftData.data.rootGoodsCat != null) {
            leftHolder.setData(leftData.data.rootGoodsCat.items);
        }
    }

    public void setRightDatas(String catId) {
        // A null catId, or a call before initViews built the right view, is ignored.
        if (catId != null && mRightView != null) {
            LG.e("catId==================" + catId);
            mRightView.setCatId(catId);
        }
    }
}
