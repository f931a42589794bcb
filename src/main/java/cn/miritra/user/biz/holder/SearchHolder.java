/*
 * Builds a search bar with three controls. The text field's search key hands the typed text to an
 * onSearchLisenter, the back icon finishes the host Activity, and the right icon opens the
 * shopping cart, or the login screen when signed out. A BadgeView over that icon shows the cart
 * count: refreshUI creates it, sets it to 0 and, when signed in, asks CommPresenter for the real
 * count, while ScarNum events from EventBus update it later. The constructor registers with
 * EventBus, so owners must call onDestroy to unregister.
 */
package cn.miritra.user.biz.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.me.car.MyShopCar;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.shopcar.ScarNum;
import cn.miritra.user.presenter.CommPresenter;
import cn.miritra.user.presenter.base.CommNetListener;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.BadgeView;
import cn.miritra.user.view.BadgeViewFactory;

import de.greenrobot.event.EventBus;

public class SearchHolder extends BaseHolder<String> {

    public static final Object SCANNIN_GREQUEST_CODE = 1;
    @Bind(R.id.ll_search)
    public LinearLayout ll_search;
    @Bind(R.id.tv_right)
    public TextView tv_right;
    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.iv_scan)
    public ImageView iv_scan;
    @Bind(R.id.et_search)
    public EditText et_search;
    /**
     * Created anew on each refreshUI; until then it is null and setBadgeView does nothing.
     */
    public BadgeView mBadgeView;
    public CommPresenter commPresenter = new CommPresenter();

    public SearchHolder(Context context) {
        super(context);
        // From here on, every ScarNum posted to the default bus reaches onEventMainThread until
        // onDestroy unregisters the holder.
        EventBus.getDefault().register(this);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新购物车数量
     */
    public void onEventMainThread(ScarNum shoppar) {
        if (shoppar == null) return;
        // A ScarNum with an empty count leaves the badge as it was.
        if (!StringUtils.isEmpty(shoppar.count)) {
            setBadgeView(mBadgeView, iv_scan, shoppar.count);
        }
    }

    @Override
    public View initView(Context context) {
        View inflate = UIUtils.inflate(R.layout.item_search);
        // Binding has to come before handleView, which puts listeners on et_search and iv_back.
        ButterKnife.bind(this, inflate);
        handleView();
        return inflate;
    }

    private void handleView() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String etString = et_search.getText().toString();
                // Only the keyboard's search action is consumed. Any other action returns false,
                // so the field's default handling still runs. With no listener set, the keyboard
                // still closes but no search is made.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    KeyBoardUtils.closeKeybord(et_search, mContext);
                    // 搜索商品
                    if (lisenter != null) {
                        lisenter.getSearch(etString);
                    }
                    return true;
                }
                return false;
            }
        });

        // Back closes the whole host screen; mContext must be an Activity or the cast throws
        // ClassCastException.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    public void refreshUI(String data) {
        // 购物车
        mBadgeView = BadgeViewFactory.getBadgeView();
        // iv_scan stays null until initView has bound the layout, so nothing is shown or requested
        // before then.
        if (iv_scan == null) return;
        // 默认数量为0
        setBadgeView(mBadgeView, iv_scan, "0");

        // 查询购物车数量
        if (StringUtils.isLogin()) {
            // The request is asynchronous: the badge shows 0 until onResponse replaces it with
            // shoppingCartCount.
            commPresenter.statCommon(new CommNetListener<ScarNum>() {
                @Override
                public void onResponse(ScarNum result) {
                    // 设置显示
                    setBadgeView(mBadgeView, iv_scan, result.shoppingCartCount + "");
                }
            });
        }
    }

    // 设置显示
    private void setBadgeView(BadgeView mBadgeView, View iv_scan, String count) {
        try {
            if (mBadgeView == null || iv_scan == null || StringUtils.isEmpty(count))
                return;
            // Counts above 99 are capped for display: "120" shows "99+", while "7" shows as is. A
            // non-numeric count such as "abc" throws NumberFormatException, which is caught, so
            // the badge keeps its previous text.
            int intValue = Integer.parseInt(count);
            String text = intValue > 99 ? "99+" : count;

            mBadgeView.setText(text);
            mBadgeView.setTargetView(iv_scan);
            mBadgeView.setBadgeGravity(Gravity.TOP | Gravity.CENTER);
            mBadgeView.setBadgeMargin(10, 5, 0, 0);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开购物车，未登录时跳转登录
     */
    @OnClick(R.id.iv_scan)
    public void goScan(View v) {
        if (StringUtils.isLogin()) {
            Intent intent = new Intent(mContext, MyShopCar.class);
            mContext.startActivity(intent);
        } else {
            OPUtil.startActivity(LoginActivity.class);
        }
    }

    public View getBackView() {
        return iv_back;
    }

    /**
     * 是否显示返回按钮
     */
    public void setBackVisiable(boolean b) {
        iv_back.setVisibility(b ? View.VISIBLE : View.GONE);
        et_search.setLeft(b ? 0 : UIUtils.dip2px(10));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) et_search.getLayoutParams();
        // Hiding the back icon gives the search field a 10 dp left margin; showing it sets the
        // margin to 0. The cast above assumes et_search sits directly inside a LinearLayout.
        layoutParams.leftMargin = b ? 0 : UIUtils.dip2px(10);
        et_search.setLayoutParams(layoutParams);
    }

    /**
     * 设置背景色
     */
    public void setBackGround(int bgId) {
        // bgId is a color resource id resolved through the app resources, not a raw color value.
        ll_search.setBackgroundColor(UIUtils.getResources().getColor(bgId));
    }

    public void setRightText(String text) {
        // Replaces the cart icon with a text label in the right slot.
        iv_scan.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(text);
    }

    public void setRightClienter(View.OnClickListener listener) {
        tv_right.setOnClickListener(listener);
    }

    /**
     * Receives the search field's text when the keyboard's search action fires; it may stay null.
     */
    public onSearchLisenter lisenter;

    public void setonSearchLisenter(onSearchLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public interface onSearchLisenter {
        public void getSearch(String key);
    }
}
