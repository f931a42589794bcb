/*
 * Hosts the order list fragment for one kind of order, chosen by the int "type" extra. setActTitle
 * reads type and sets the title and right-hand button. The succeed view then adds a MyOrderFrag
 * for that type into the fl container. doOnLoadData has nothing to fetch and always returns
 * SUCCEED.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.aftersale.AfterSaleListActivity;
import cn.miritra.user.ui.yacts.score.MyScoreAct;
import cn.miritra.user.ui.yfmts.order.MyOrderFrag;
import cn.miritra.user.utils.LG;
import cn.miritra.user.view.loading.PagerState;

public class MyOrderActivity extends TilteActivity {

    @Bind(R.id.fl)
    public FrameLayout fl;
    FragmentManager manager;
    private int type;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View rootv = LayoutInflater.from(this).inflate(R.layout.activity_my_order, null);
        ButterKnife.bind(this, rootv);
        handleView();
        return rootv;
    }

    @Override
    protected String setActTitle() {
        // A missing extra defaults to 0. Type 1 gives the exchange-goods title and a button that
        // opens MyScoreAct. Any other value gives the goods-order title and a button that opens
        // AfterSaleListActivity.
        type = getIntent().getIntExtra("type", 0);
        LG.e("TYPE==" + type);
        mTitleView.setRightText(type == 0 ? "申请售后" : "我的积分");
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 1) {
                    startActivity(new Intent(mContext, AfterSaleListActivity.class));
                } else {
                    startActivity(new Intent(mContext, MyScoreAct.class));
                }
            }
        });
        return type == 1 ? "兑换商品订单" : "商品订单";
    }

    /**
     * Relies on type having been set by setActTitle. The fragment is added, not replaced, into fl.
     */
    private void handleView() {
        // 获取到FragmentManager，在V4包中通过getSupportFragmentManager，在系统中原生的api通过getFragmentManager获取
        manager = getSupportFragmentManager();
        // 获取到Fragment的事物管理者
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fl, MyOrderFrag.getOrderFmt(type));
        transaction.commit();
    }
}
