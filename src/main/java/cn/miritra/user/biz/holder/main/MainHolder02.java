/*
 * Lists MainBean02 entries in a four-column grid, each cell showing the bean's name and
 * description. initView only inflates; binding happens in initViews. mRcyView is therefore set
 * only once initViews has run, which refreshUI depends on.
 */
package cn.miritra.user.biz.holder.main;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.MainBean02;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.RcyAdapterHelper;
import com.view.xrecycleview.RcyBaseHolder;

import java.util.List;

public class MainHolder02 extends BaseHolder<List<MainBean02>> {

    @Bind(R.id.id_rcyview)
    public RecyclerView mRcyView;

    public MainHolder02(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        return UIUtils.inflate(R.layout.item_main_02);
    }

    @Override
    public void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void refreshUI(List<MainBean02> beans) {
        // Each call replaces the layout manager and adapter. With span count 4, ten beans fill
        // rows of 4, 4 and 2.
        mRcyView.setLayoutManager(new GridLayoutManager(mContext,4));
        RcyAdapterHelper<MainBean02> adapter = new RcyAdapterHelper<MainBean02>(R.layout.item_main02, beans) {
            @Override
            public void convert(RcyBaseHolder holder, MainBean02 item, int position) {
                holder.setText(R.id.tv_name, item.name);
                holder.setText(R.id.tv_des, item.desc);
            }
        };
        mRcyView.setAdapter(adapter);
    }
}
