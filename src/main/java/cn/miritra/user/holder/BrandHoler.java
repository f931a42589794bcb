/*
 * Shows brands in a grid. initView inflates the brand layout and binds mGridView, and refreshUI
 * wraps the given list in a QuickAdapter that draws each brand's icon and name. Tapping a cell
 * opens the goods list for that brand.
 */
package cn.miritra.user.holder;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.BrandBean;
import cn.miritra.user.bean.GoodPushData;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.OPUtil;

import java.util.List;

public class BrandHoler extends BaseHolder<List<BrandBean>> {

    @Bind(R.id.id_gv)
    GridView mGridView;

    private QuickAdapter<BrandBean> mAdapter;

    public BrandHoler(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View mView = AppUtils.inflate(R.layout.act_brand);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void refreshUI(List<BrandBean> data) {
        // Each call builds a new adapter over the caller's list and replaces the grid's adapter.
        mAdapter = new QuickAdapter<BrandBean>(mContext, R.layout.item_brand, data) {
            @Override
            protected void convert(BaseAdapterHelper helper, final BrandBean item) {
                helper.setImageUrl(R.id.id_iv_icon, item.brandIco, R.color.ccc);
                helper.setText(R.id.id_tv_name, item.brandName);
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is a fresh GoodPushData with targetType 3 and the tapped
                        // brand's brandId, handed to OPUtil.startGoodsListActivity.
                        GoodPushData data = new GoodPushData();
                        data.targetType = 3;
                        data.brandId = item.brandId;
                        OPUtil.startGoodsListActivity(data);
                    }
                });
            }
        };
        mGridView.setAdapter(mAdapter);
    }
}
