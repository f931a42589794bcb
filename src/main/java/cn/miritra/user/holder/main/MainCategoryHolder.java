/*
 * Builds the home-screen category grid at runtime. Each category becomes a ripple cell holding a
 * centered label with its icon above it, placed in one of two row layouts. refreshUI fills the
 * rows after initView has bound them, and tapping a cell shows a toast with the category name.
 */
package cn.miritra.user.holder.main;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.MainCategoryBean;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.RippleView;

import java.util.List;

public class MainCategoryHolder extends BaseHolder<List<MainCategoryBean>> {
    @Bind(R.id.id_ll_line1)
    protected LinearLayout mLLLine1;

    @Bind(R.id.id_ll_line2)
    protected LinearLayout mLLLine2;

    public MainCategoryHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {

        View mView = AppUtils.inflate(R.layout.main_category);

        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void refreshUI(List<MainCategoryBean> data) {
        // A null or empty list adds no cells and leaves both rows as inflated.
        if (data != null && data.size() > 0) {
            // 8 dp converted to pixels serves as the label's top and bottom margin and as the gap
            // between icon and text.
            int mag = AppUtils.dip2px(8);
            RelativeLayout.LayoutParams mRlParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRlParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            mRlParams.bottomMargin = mag;
            mRlParams.topMargin = mag;
            // Zero width with weight 1 gives every cell an equal share of its row's width. These
            // two params objects are shared by all cells, since neither is changed after setup.
            LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLLParams.weight = 1.0f;

            for (int i = 0; i < data.size(); i++) {
                final MainCategoryBean bean = data.get(i);

                // 添加控件
                RippleView mRv = new RippleView(AppUtils.getContext());
                TextView mTv = new TextView(AppUtils.getContext());
                mTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTv.setTextColor(AppUtils.getColorStateList(R.color.c76));
                mTv.setText(bean.name);
                mTv.setGravity(Gravity.CENTER);
                AppUtils.setDrawableTop(mTv, bean.icon);
                mTv.setCompoundDrawablePadding(mag);

                mRv.addView(mTv, mRlParams);

                // Indices 0 to 3 go to the first row and the rest to the second. For example, six
                // categories give four cells on top and two below, each of the lower two taking
                // half the row.
                if (i <= 3) {
                    mLLLine1.addView(mRv, mLLParams);
                } else {
                    mLLLine2.addView(mRv, mLLParams);
                }

                mRv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // bean is final and captured once per iteration, so each cell reports its
                        // own category.
                        itemClick(bean);
                    }
                });
            }
        }
    }

    /**
     * item 被点击了
     */
    private void itemClick(MainCategoryBean bean){
        TSUtil.show(bean.name);
    }
}
