/*
 * Builds the shop detail header row with address, comment count, score and stars, and turns taps
 * on it into EventBus events. getView inflates and binds the layout, fills it and adds it to the
 * ListView, keeping the inflated root in view for later lookup. Taps reach onClick through the
 * binder and are posted as BaseBean codes rather than handled here.
 */
package cn.miritra.user.view.shop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.store.ShopDetailData;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.BaseBean;

import de.greenrobot.event.EventBus;

/**
 * @作用:商户详情
 */
public class HeaderDetailViewView extends HeaderViewInterface<ShopDetailData> {
    @Bind(R.id.iv_location)
    public ImageView ivLocation;
    @Bind(R.id.tv_location)
    public TextView tvLocation;
    @Bind(R.id.tv_location01)
    public TextView tvLocation01;
    @Bind(R.id.iv_call)
    public ImageView ivCall;
    @Bind(R.id.iv03)
    public ImageView iv03;
    @Bind(R.id.tv_praise)
    public TextView tvPraise;
    @Bind(R.id.ll_star)
    public LinearLayout llStar;
    @Bind(R.id.tv_score)
    public TextView tvScore;
    @Bind(R.id.rl_praise)
    public LinearLayout rlPraise;

    public HeaderDetailViewView(Activity context) {
        super(context);
    }

    /**
     * Null until getView runs; getView() returns it unchanged.
     */
    public View view;

    @Override
    public void getView(ShopDetailData info, ListView listView) {
        view = UIUtils.inflate(R.layout.item_shop_detail_detail);
        ButterKnife.bind(this, view);
        dealWithTheView(info);
        listView.addHeaderView(view);
    }

    private void dealWithTheView(ShopDetailData info) {
        if (info.businessInfo != null) {
            StringUtils.setText(tvLocation, info.businessInfo.address);
        }
        // Count and score are shown even without businessInfo; a commentCount of 12 shows 12
        // inside the full-width brackets after the label, and the score gets the 分 suffix.
        StringUtils.setText(tvPraise, "用户评价（" + info.commentCount + "）");
        StringUtils.setText(tvScore, info.commentScore + "分");
        // StringUtils.setStars draws the star row in llStar from the same score.
        StringUtils.setStars(llStar, info.commentScore);
    }

    @OnClick({R.id.iv_location, R.id.tv_location, R.id.tv_location01, R.id.iv_call, R.id.rl_praise})
    public void onClick(View view) {
        // The three location views share code 1, the call icon posts 2 and rlPraise posts 3; any
        // other id posts nothing.
        switch (view.getId()) {
            case R.id.iv_location:
            case R.id.tv_location:
            case R.id.tv_location01:
                // 位置
                EventBus.getDefault().post(new BaseBean(1));
                break;
            case R.id.iv_call:
                // 呼叫
                EventBus.getDefault().post(new BaseBean(2));
                break;
            case R.id.rl_praise:
                // 评价
                EventBus.getDefault().post(new BaseBean(3));
                break;
        }
    }

    public View getView() {
        return view;
    }
}
