/*
 * Shows a list of BrandBean as a grid. initView inflates layout_grid_view and binds mGridView.
 * refreshUI wraps the list in a QuickAdapter whose cells show each brand's icon and name, and a
 * tap on a cell passes an IndexTopicItems for that brand to HeadLisenter, which handles the click.
 */
package cn.miritra.user.biz.holder;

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
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.biz.holder.main.HeadLisenter;
import cn.miritra.user.utils.UIUtils;

import java.util.List;

public class BrandHoler extends BaseHolder<List<BrandBean>> {
    @Bind(R.id.id_gv)
    public GridView mGridView;
    public QuickAdapter<BrandBean> mAdapter;

    public BrandHoler(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View view = UIUtils.inflate(R.layout.layout_grid_view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshUI(List<BrandBean> data) {
        // A new adapter is built and set on the grid on every refreshUI call.
        mAdapter = new QuickAdapter<BrandBean>(mContext, R.layout.item_brand, data) {
            @Override
            public void convert(BaseAdapterHelper helper, BrandBean item) {
                helper.setImageUrl(R.id.id_iv_icon, item.brandIco, R.color.ccc);
                helper.setText(R.id.id_tv_name, item.brandName);

                // The listener is rebuilt in every convert, so a recycled cell always refers to
                // the brand it currently shows; HeadLisenter receives target_type "3" with
                // targetId set to brandId.
                IndexTopicItems bean = new IndexTopicItems();
                bean.target_type = "3";// 品牌
                bean.targetId = item.brandId;
                HeadLisenter lisenter = new HeadLisenter(BrandHoler.this.mContext, bean);
                helper.getView().setOnClickListener(lisenter);
            }
        };

        mGridView.setAdapter(mAdapter);
    }
}
