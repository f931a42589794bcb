/*
 * Lists BaseBean entries from which one can be picked. type is fixed at construction: type 0 shows
 * a check icon on each row, and any other value shows the tv_noUse view instead. Tapping a row
 * marks it with item type 1 and all other rows with type 2, then redraws. After any tap, exactly
 * one row carries the checked image.
 */
package cn.miritra.user.biz.holder.good;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableRecyclerview;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.List;

public class UseDiscountHolder extends BaseHolder<List<BaseBean>> {
    @Bind(R.id.id_pr)
    public PullableRecyclerview lv;
    @Bind(R.id.id_refresh)
    public PullToRefreshLayout mRefresh;

    /**
     * Stays 0 with the one-argument constructor, so the check icons are shown.
     */
    public int type;

    public UseDiscountHolder(Context context) {
        super(context);
    }

    public UseDiscountHolder(Context context,int type) {
        super(context);
        this.type=type;
    }

    @Override
    public View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order, null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void refreshUI(final List<BaseBean> datas) {
        RcyQuickAdapter<BaseBean> adapter=new RcyQuickAdapter<BaseBean>(datas,R.layout.item_my_discount_item) {
            @Override
            public void convert(RcyBaseHolder holder, final BaseBean item,int position) {
                holder.setVisible(R.id.iv_check,UseDiscountHolder.this.type==0);
                holder.setVisible(R.id.tv_noUse,UseDiscountHolder.this.type!=0);
                // Resets to the unchecked image first because rows are recycled; without this, a
                // reused row would keep an earlier item's checked image.
                holder.setImageResource(R.id.iv_check,R.mipmap.general_chooes_default_2x);
                if (item.type==1){
                    holder.setImageResource(R.id.iv_check,R.mipmap.general_chooes_2x);
                }
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row that is already chosen does nothing. Otherwise every
                        // entry, including the tapped one, is set to 2 before the tapped one
                        // becomes 1. For example, tapping the second of three rows leaves types 2,
                        // 1, 2.
                        if (item.type==1)return;
                        for (BaseBean bean:datas){
                            bean.type=2;
                        }
                        item.type=1;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        lv.setLayoutManager(new LinearLayoutManager(mContext));
        lv.setAdapter(adapter);
    }

}
