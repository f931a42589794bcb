/*
 * Order detail screen opened from the order list. It reads the order type from the intent,
 * inflates and binds the layout, then shows or hides two optional sections based on that type.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.view.loading.PagerState;

public class OneBuyOrdersActivity extends TitleActivity {
    @Bind(R.id.ll_logis)
    LinearLayout ll_logis;
    @Bind(R.id.ll_announce)
    LinearLayout ll_announce;
    private int orderType;

    @Override
    public PagerState doOnLoadData() {

        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        // Without an order_type extra, the type defaults to 0, which hides both sections.
        orderType = getIntent().getIntExtra("order_type", 0);
        View view = mInflater.inflate(R.layout.activity_one_buy_order, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @Override
    public String setActTitle() {
        mTitleView.sestTitleBgColor(R.color.white);
        mTitleView.setTitleColor(R.color.c33);
        mTitleView.setLeft01ImageResource(R.mipmap.liwuhezi_orderdetails_back_2x);
        return "一元购车";
    }

    private void handleView() {
        // Both sections follow one rule: visible only for type 3 or 4. For example, type 3 shows
        // both sections and type 2 hides both.
        ll_logis.setVisibility((orderType != 3 && orderType != 4) ? View.GONE : View.VISIBLE);
        ll_announce.setVisibility((orderType == 3 || orderType == 4) ? View.VISIBLE : View.GONE);
        switch (orderType) {
        }
    }
}
