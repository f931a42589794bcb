/*
 * Shows the flash-sale goods of one bucket in a RecyclerView. getFmt puts bucketId and state into
 * the arguments, and onCreate reads bucketId back. getBaseData asks a FlashSaleModel, which
 * reports to this fragment, for that bucket's page. onSucceed builds the adapter from the returned
 * items when the response comes from the head-bucket list endpoint.
 */
package cn.miritra.user.ui.yfmts.base;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.bean.BaseData;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.ui.yacts.base.FlashSaleModel;
import cn.miritra.user.utils.AppUtils;

public class FlashLimitFrag extends BaseLoadFragment {

    @Bind(R.id.id_rcyview)
    RecyclerView mRcyview;
    private String bucketId;
    private RcyQuickAdapter<GoodsBean> mAdapter;
    private FlashSaleModel model;
    private String page = "1";

    /**
     * state must be non-null, because toString is called on it.
     */
    public static FlashLimitFrag getFmt(String bucketId, CharSequence state){
        FlashLimitFrag fmt  = new FlashLimitFrag();
        Bundle bundle = new Bundle();
        bundle.putString("bucketId",bucketId);
        bundle.putString("state",state.toString());
        fmt.setArguments(bundle);
        return fmt;
    }

    @Override
    protected void getBaseData() {
        if (model == null){
            // The model is created once and reused, including for retries from the error frame.
            model = new FlashSaleModel(this);
        }
        model.getFlashListData(bucketId,page);
    }

    @Override
    protected View getLayoutView() {
        View mView  = AppUtils.inflate(R.layout.rfs_rv_layout);
        // Binding happens here because BaseCyFragment calls getLayoutView from onCreateView, so
        // mRcyview is set before any response arrives.
        ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化数据
        bucketId = getArguments().getString("bucketId");
    }

    @Override
    public void onSucceed(String url, BaseData response) {
        // super switches to the succeed frame before the list is filled.
        super.onSucceed(url, response);
        // Only this endpoint's response fills the list; other successes only change the visible
        // frame.
        if (url.endsWith("/capi/marketing/flashsale/getHeadBucketList.json")){
            // The cast assumes that this endpoint always answers with a GoodListResponse.
            GoodListResponse bean = (GoodListResponse) response;
            // A new adapter replaces the old one on each matching response.
            mAdapter = new RcyQuickAdapter<GoodsBean>(bean.data.items,R.layout.item_new_car) {
                @Override
                public void convert(RcyBaseHolder holder, GoodsBean item, int position) {

                }
            };
            mRcyview.setBackgroundColor(AppUtils.getColor(R.color.bg_app));
            mRcyview.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
            mRcyview.setAdapter(mAdapter);
        }
    }
}
