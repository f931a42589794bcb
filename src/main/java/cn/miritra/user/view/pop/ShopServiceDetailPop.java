/*
 * Shows details of one service (name, spec, price) in a popup that slides up from the bottom of
 * the activity. Views are found and filled while the PopupWindow is being built, so data must be
 * non-null when the constructor runs. The button posts the ShopLeftData through the default
 * EventBus and closes the popup; the back row and back icon only close it. show dims the activity
 * window, and onDismiss undoes that.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.bean.store.ShopLeftData;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import de.greenrobot.event.EventBus;

public class ShopServiceDetailPop implements PopupWindow.OnDismissListener {

    public PopupWindow mPopupWindow;
    public Activity mContext;
    public ShopLeftData data;
    public TextView tvName;
    public TextView tvDes;
    public TextView tvPrice;
    public Button mBtn;
    public RelativeLayout mRlBack;
    public ImageView mIvBack;

    public ShopServiceDetailPop(Activity context, ShopLeftData data) {
        this.mContext = context;
        this.data = data;
        initPop();
    }

    private void initPop() {
        // getLayoutView runs before the window exists, so the text and listeners are already in
        // place when show first opens it.
        mPopupWindow = new PopupWindow(getLayoutView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景透明
        mPopupWindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.trans));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(this);
    }

    private View getLayoutView() {
        View layoutView = UIUtils.inflate(R.layout.pop_shop_service_detail);
        findViews(layoutView);

        handleData();
        return layoutView;
    }

    private void findViews(View layoutView) {
        tvName = (TextView) layoutView.findViewById(R.id.tv_name);
        tvDes = (TextView) layoutView.findViewById(R.id.tv_des);
        tvPrice = (TextView) layoutView.findViewById(R.id.tv_price);
        mBtn = (Button) layoutView.findViewById(R.id.btn);
        mRlBack = (RelativeLayout) layoutView.findViewById(R.id.rl_back);
        mIvBack = (ImageView) layoutView.findViewById(R.id.iv_back);
    }

    private void handleData() {
        // Name and spec are set only when non-empty, so an empty value leaves whatever text the
        // layout holds.
        if (!StringUtils.isEmpty(data.serviceName)) {
            tvName.setText(data.serviceName);
        }
        if (!StringUtils.isEmpty(data.serviceSpec)) {
            tvDes.setText(data.serviceSpec);
        }
        // An empty price is written back into data as "0", changing the bean the caller passed in;
        // any other value must parse as a double, e.g. "12.5", or Double.valueOf throws while the
        // popup is built.
        if (TextUtils.isEmpty(data.price)) {
            data.price = "0";
        }
        tvPrice.setText("¥ " + StringUtils.format(Double.valueOf(data.price)));
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before posting, type is set to 6 so that subscribers can tell this event apart
                // from other ShopLeftData posts; data gets its own type back afterwards.
                int oldType = data.type;
                data.type = 6;
                EventBus.getDefault().post(data);
                data.type = oldType;
                dismiss();
            }
        });
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        // 弹框消失时，设置背景颜色返回原色
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * 显示pop
     */
    public void show() {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.setAnimationStyle(R.style.anim_pop_slide);
            // Anchoring to the decor view with Gravity.BOTTOM and offset 0,0 places the popup at
            // the bottom edge of the activity window; the animation style is set before showing so
            // it applies to this opening.
            mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            // The activity window alpha drops to 0.7 with FLAG_DIM_BEHIND here; onDismiss clears
            // the flag and puts alpha back to 1.
            lp.alpha = 0.7f;
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(lp);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
