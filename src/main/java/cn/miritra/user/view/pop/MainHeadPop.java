/*
 * Shows a full-width card under an anchor view with the car's brand icon, series name and
 * displacement, and opens MyCarActivity when the card is tapped. Construction inflates the card,
 * binds its views, fills them from the CarInfoBean if one was given, and wraps the card in a 120
 * dp PopupWindow. show() and dismiss() post their work through runOnUiThread, so they can be
 * called from any thread. onDismiss restores the window alpha.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.MyCarActivity;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.BitmapManager;

public class MainHeadPop implements PopupWindow.OnDismissListener {
    @Bind(R.id.iv_sanjiao)
    public ImageView iv_sanjiao;
    @Bind(R.id.iv_icon)
    public ImageView ivIcon;
    @Bind(R.id.tv_name)
    public TextView tvName;
    @Bind(R.id.tv_year)
    public TextView tvYear;
    @Bind(R.id.ll_head_left)
    public LinearLayout llHeadLeft;
    @Bind(R.id.ll_head_right)
    public LinearLayout llHeadRight;
    @Bind(R.id.ll_main)
    public LinearLayout llMain;

    public Activity context;
    public CarInfoBean bean;
    public PopupWindow mPopupWindow;

    /**
     * Without a bean the card keeps the texts and image defined in its layout.
     */
    public MainHeadPop(Activity activity) {
        this.context = activity;
        initView();
    }

    public MainHeadPop(Activity activity, CarInfoBean bean) {
        this.bean = bean;
        this.context = activity;
        initView();
    }

    private void initView() {
        // With a null activity nothing is built and mPopupWindow stays null, which the checks in
        // show() and dismiss() allow for.
        if (context != null) {
            View view = View.inflate(context, R.layout.main_head_card, null);
            // The whole card acts as one button: a tap anywhere starts MyCarActivity and then
            // closes the popup.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, MyCarActivity.class));
                    dismiss();
                }
            });
            // Must run before handleView, which writes into the bound fields.
            ButterKnife.bind(this, view);
            handleView();
            initPop(view);
        }
    }

    private void handleView() {
        if (bean != null) {
            // An empty or null brandIcon skips image loading, leaving the icon from the layout.
            if (!TextUtils.isEmpty(bean.brandIcon)) {
                BitmapManager.displayImage(ivIcon, bean.brandIcon, R.drawable.trans);
            }
            StringUtils.setText(tvName, bean.seriesName);
            StringUtils.setText(tvYear, bean.displacement);
        }
    }


    /**
     * 初始化提示PopupWindow
     */
    private void initPop(View view) {
        // Width matches the parent; height is fixed at 120 dp.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(120));
        mPopupWindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.trans));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(this);
    }


    public void show(final View v) {
        if (v != null && context != null) {
            // runOnUiThread runs the block at once on the UI thread and queues it otherwise. The
            // isShowing check inside the block stops a second show when two calls were queued.
            context.runOnUiThread(() -> {
                if (mPopupWindow != null && !mPopupWindow.isShowing()) {
                    mPopupWindow.showAsDropDown(v, 0, 0);
                    WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
                    attributes.alpha = 1.0f;
                    context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    context.getWindow().setAttributes(attributes);
                }
            });
        }
    }


    public void dismiss() {
        if (context == null) return;
        context.runOnUiThread(() -> {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        });

    }

    @Override
    public void onDismiss() {
        // Resets the window alpha to fully opaque, however the popup was closed.
        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        context.getWindow().setAttributes(attributes);
    }
}
