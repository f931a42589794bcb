/*
 * Builds a two-row category grid at runtime from MainCategoryBean entries. For each bean,
 * refreshUI creates a RippleView that holds a centred TextView with the bean's name and its icon
 * drawn above. The first four cells go into the first row and the rest into the second. Clicking a
 * cell shows the bean's name as a toast.
 */
package cn.miritra.user.biz.holder.main;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.MainCategoryBean;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.RippleView;

import java.util.List;

public class MainCategoryHolder extends BaseHolder<List<MainCategoryBean>> {
    public MainCategoryHolder(Context context) {
        super(context);
    }

    @Bind(R.id.id_ll_line1)
    public LinearLayout mLLLine1;
    @Bind(R.id.id_ll_line2)
    public LinearLayout mLLLine2;

    @Override
    public View initView(Context context) {
        View view = UIUtils.inflate(R.layout.main_category);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshUI(List<MainCategoryBean> beans) {

        // A null or empty list adds nothing. refreshUI only ever adds views, so the rows keep any
        // cells added by earlier calls.
        if (beans != null && beans.size() > 0) {
            // p is 8 dp converted to pixels. It serves as the text's top and bottom margin and as
            // the gap between icon and name.
            int p = UIUtils.dip2px( 8);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
            params.bottomMargin = p;
            params.topMargin = p;
            // Width 0 with weight 1 gives each cell an equal share of its row; with four cells,
            // each gets a quarter.
            LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
            weightParams.weight = 1;
            for (int i = 0; i < beans.size(); i++) {
                final MainCategoryBean bean = beans.get(i);

               RippleView rippleView =new RippleView(UIUtils.getContext());

                TextView tvName = new TextView(UIUtils.getContext());
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tvName.setTextColor(UIUtils.getColorStateList(R.color.c76));
                tvName.setText(bean.name);
                tvName.setGravity(Gravity.CENTER);
                UIUtils.setDrawableTop(tvName, bean.icon);
                tvName.setCompoundDrawablePadding(p);
                rippleView.addView(tvName, params);

                // Indexes 0 to 3 go to the first row. With six beans, indexes 4 and 5 fill the
                // second row and each takes half its width.
                if (i <= 3) {
                    mLLLine1.addView(rippleView, weightParams);
                } else {
                    mLLLine2.addView(rippleView, weightParams);
                }

                rippleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick(bean);

                    }
                });
            }

        }
    }

    private void itemClick(MainCategoryBean bean) {
        TSUtil.show(bean.name);
    }
}
