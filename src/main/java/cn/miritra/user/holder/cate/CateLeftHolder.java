/*
 * Shows the brand shop's left-hand category list and keeps one row marked as selected through the
 * type field of each Main02LeftItem, where 1 means selected and 2 means not. refreshUI marks the
 * first item, builds or refills the QuickAdapter, and hands that item's catId to the
 * CarShopActivity so it can load the right side. A row click resets every item to 2, sets the
 * clicked one to 1, redraws the list and passes its catId to the same activity method.
 */
package cn.miritra.user.holder.cate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.Main02LeftItem;
import cn.miritra.user.ui.activity.CarShopActivity;
import cn.miritra.user.utils.LG;

import java.util.Iterator;
import java.util.List;

/**
 * 品牌商店左侧的数据
 *
 */
public class CateLeftHolder extends BaseHolder<List<Main02LeftItem>> {
    @Bind(R.id.lv_left)
    public ListView lv;
    CarShopActivity mFrag;
    QuickAdapter<Main02LeftItem> mAdapter;

    public CateLeftHolder(Context context, CarShopActivity fmt02) {
        super(context);
        mFrag = fmt02;
    }

    @Override
    protected View initView(final Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_cate_left, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    // 刷新页面
    @Override
    protected void refreshUI(List<Main02LeftItem> datas) {
        if (datas != null && datas.size() > 0) {
            // On each refresh the first item is forced to look selected; the other items keep
            // whatever type they already carry.
            datas.get(0).type = 1;
            // The adapter is created once and then reused, so later refreshes only swap its
            // contents instead of attaching a new adapter to lv.
            if (mAdapter == null) {
                mAdapter = new QuickAdapter<Main02LeftItem>(mContext,
                        R.layout.item_cate_left_item, datas) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, final Main02LeftItem item) {
                        handleItem(helper, item);
                    }
                };
                lv.setAdapter(mAdapter);
            } else {
                mAdapter.clear();
                mAdapter.addAll(datas);
            }
            // 默认显示第一个
            changeRightData(datas.get(0).catId);
        }
    }

    private void handleItem(BaseAdapterHelper helper, final Main02LeftItem item) {
        helper.setText(R.id.tv, item.catName);

        // Rows are recycled, so each one is first reset to the unselected background and divider;
        // without this, a reused row would keep the white selected look.
        helper.setBackgroundRes(R.id.id_ll_cgy_content, R.drawable.cgy_left_normal);

        helper.setVisible(R.id.id_tv_cgy_line, true);
        if (item.type == 1) {
            helper.setBackgroundRes(R.id.id_ll_cgy_content, R.drawable.white);
            helper.setVisible(R.id.id_tv_cgy_line, false);
        }
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 全部设置为第2个去

                List<Main02LeftItem> leftDatas = mAdapter.getData();
                // Clears the mark on every item in the adapter's list so that only the clicked
                // item ends up with type 1.
                Iterator<Main02LeftItem> iterator = leftDatas.iterator();
                while (iterator.hasNext()) {
                    iterator.next().type = 2;
                }
                // 设置选中的
                item.type = 1;
                mAdapter.notifyDataSetChanged();
                changeRightData(item.catId);
            }
        });
    }

    /**
     * Logs the id and forwards it to the activity, which owns the right-hand data.
     */
    private void changeRightData(String catId) {
        LG.e("changeRightData===" + catId);
        mFrag.setRightDatas(catId);
    }
}
