/*
 * Shows a list of MainBean02 items as a four-column grid inside a RecyclerView. The root view
 * comes from the item_main_02 layout, and initViews binds mRcyView through ButterKnife. Each
 * refreshUI call installs a new grid layout manager and a fresh adapter, so the grid shows only
 * the latest list.
 */
package cn.miritra.user.holder.main;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyAdapterHelper;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.MainBean02;
import cn.miritra.user.utils.AppUtils;

import java.util.List;

/**
 * holder持有者
 */
public class MainHolder02 extends BaseHolder<List<MainBean02>> {

    @Bind(R.id.id_rcyview)
    protected RecyclerView mRcyView;

    public MainHolder02(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View root = AppUtils.inflate(R.layout.item_main_02);

        return root;
    }

    @Override
    protected void initViews(View root) {
        // Until this runs mRcyView is null, and refreshUI dereferences it.
        ButterKnife.bind(this, root);
    }

    @Override
    protected void refreshUI(final List<MainBean02> data) {
        //四列网格布局
        mRcyView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Each item uses the item_main02 layout; convert copies name into tv_name and desc into
        // tv_des.
        RcyAdapterHelper<MainBean02> mAdapter = new RcyAdapterHelper<MainBean02>(R.layout.item_main02, data) {
            @Override
            public void convert(RcyBaseHolder holder, MainBean02 item, int position) {
                holder.setText(R.id.tv_name, item.name);
                holder.setText(R.id.tv_des, item.desc);
            }
        };
        mRcyView.setAdapter(mAdapter);
    }
}
