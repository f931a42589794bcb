/*
 * Runs a search bar with a cart badge. Pressing the keyboard search key hands the raw text to the
 * registered onSearchLisenter, and the cart icon shows the cart count and opens the cart or the
 * login screen. The count arrives through EventBus: the constructor registers the holder, ScarNum
 * events update the badge, and an attach listener re-registers on attach and unregisters on
 * detach. refreshUI creates the badge and seeds it from the saved sCarNum value, so events that
 * arrive before refreshUI has run are dropped.
 */
package cn.miritra.user.holder;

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
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.shopcar.ScarNum;
import cn.miritra.user.biz.ScarNumBiz;
import cn.miritra.user.factory.BadgeViewFactory;
import cn.miritra.user.ui.activity.login.LoginActivity;
import cn.miritra.user.ui.fragment.TitleFragment;
import cn.miritra.user.ui.yacts.me.MyShopCar;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.BadgeView;

import de.greenrobot.event.EventBus;

public class SearchHolder extends BaseHolder<String> {
    private static final Object SCANNIN_GREQUEST_CODE = 1;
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


    private BadgeView mBadgeView;

    private TitleFragment mFrag;

    public SearchHolder(Context context) {
        super(context);
        //EventBus的注册订阅者
        EventBus.getDefault().register(this);
    }

    public SearchHolder(Context context, TitleFragment frag) {
        this(context);
        mFrag = frag;
    }


    //购物车数量更新事件
    public void onEventMainThread(ScarNum data) {
        // Missing or empty counts are ignored, so the badge keeps its last value.
        if (data != null && !StringUtils.isEmpty(data.count)) {
            setBadgeView(mBadgeView, iv_scan, data.count);
        }
    }

    @Override
    protected View initView(Context context) {
        View rootView = AppUtils.inflate(R.layout.item_search);
        // 初始化注解框架
        ButterKnife.bind(this, rootView);
        handleView();
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // This check prevents a second register after the constructor's, because EventBus
                // throws on a duplicate registration.
                if (!EventBus.getDefault().isRegistered(SearchHolder.this)) {
                    EventBus.getDefault().register(SearchHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // While detached, the holder receives no count events until it is attached again.
                EventBus.getDefault().unregister(SearchHolder.this);
            }
        });
        return rootView;
    }

    private void handleView() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is passed on untrimmed and may be empty, since no emptiness check is
                // made here.
                String content = et_search.getText().toString();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeybord(et_search, mContext);
                    // 点击了键盘键
                    if (lisenter != null) {
                        lisenter.getSearch(content);
                    }
                    return true;
                }
                // 默认状态不处理
                return false;
            }
        });
    }

    @Override
    protected void refreshUI(String data) {
        // Each refresh takes a new badge from the factory and replaces the one held before.
        mBadgeView = BadgeViewFactory.getBadgeView();
        // Logged-out users get no badge set at all.
        if (StringUtils.isLogin()) {
            // 默认等于0
            setBadgeView(mBadgeView, iv_scan, "0");
            // A saved count overrides the zero when one is present: a stored "5" shows 5.
            String num = SPUtils.getString("sCarNum", "");
            if (!StringUtils.isEmpty(num)) {
                setBadgeView(mBadgeView, iv_scan, num);
            }
            // This runs after the badge exists, so any ScarNum event it leads to can reach
            // setBadgeView.
            ScarNumBiz.updateScarNum();
        }
    }

    private void setBadgeView(BadgeView bv, View targetView, String text) {
        try {
            // A null badge means refreshUI has not run yet.
            if (bv == null || targetView == null || StringUtils.isEmpty(text)) {
                return;
            }
            // Counts above 99 collapse to "99+", so "120" shows as 99+. Text that is not an
            // integer throws NumberFormatException, which is caught below and leaves the badge
            // unchanged.
            if (Integer.parseInt(text) > 99) {
                text = "99+";
            }
            LG.e("setBadgeView==" + text);
            bv.setText(text);
            // 目标view
            bv.setTargetView(targetView);
            // 顶部居中
            bv.setBadgeGravity(Gravity.CENTER_HORIZONTAL + Gravity.TOP);
            bv.setBadgeMargin(10, 5, 0, 0);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.iv_scan)
    public void goScan(View v) {
        // Logged-in users go straight to the cart, and everyone else is sent to the login screen
        // instead.
        if (StringUtils.isLogin()) {
            mContext.startActivity(new Intent(mContext, MyShopCar.class));
        } else {
            OPUtil.startActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.iv_back)
    public void goBack(View v) {
        ((Activity) mContext).finish();
    }

    /**
     * Hiding the back arrow gives the search field a 10dp left inset, applied through both setLeft
     * and the layout margin, while showing the arrow sets both to zero.
     */
    public void setBackVisiable(boolean isShow) {
        iv_back.setVisibility(isShow ? View.VISIBLE : View.GONE);
        et_search.setLeft(isShow ? 0 : AppUtils.dip2px(10));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) et_search.getLayoutParams();
        layoutParams.leftMargin = isShow ? 0 : AppUtils.dip2px(10);
        et_search.setLayoutParams(layoutParams);
    }

    public void setBackGround(int color) {
        ll_search.setBackgroundColor(AppUtils.getResources().getColor(color));
    }

    /**
     * Swaps the cart icon for a text button, but the badge stays targeted at iv_scan, which is now
     * hidden.
     */
    public void setRightText(String text) {
        iv_scan.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(text);
    }

    public void setRightClienter(View.OnClickListener lisenter) {
        tv_right.setOnClickListener(lisenter);
    }

    public interface onSearchLisenter {
        void getSearch(String content);
    }

    private onSearchLisenter lisenter;

    public void setonSearchLisenter(onSearchLisenter lisenter) {
        this.lisenter = lisenter;
    }
}
