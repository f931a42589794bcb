/*
 * Shows a bottom-anchored card for one CarServiceItem, with its image, name, distance, sales
 * count, score, rating stars and address. The constructor runs a fixed order: inflate the layout,
 * wrap it in a PopupWindow, look up the child views, then fill them from data. The view lookups in
 * initViews must therefore come before showDatas. Tapping the card opens ShopDetailActivity with
 * the item's businessId and closes the popup, and show and dismiss each check the current showing
 * state first.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.shop.ShopDetailActivity;
import cn.miritra.user.bean.store.CarServiceItem;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import com.utils.CTRatingBar;
import com.view.xrecycleview.BitmapManager;

public class ShopDetailPop implements OnDismissListener {
    public Activity mContext;
    public PopupWindow mPopupWindow;
    public View mView;
    public ImageView iv;
    public TextView tvName;
    public TextView tvDistance;
    public TextView tvSaleCount;
    public TextView tvScore;
    public TextView tvAddr;
    public CTRatingBar ratingBar;

    /**
     * Final and set once in the constructor, so the card always shows the item it was built with.
     */
    public final CarServiceItem data;

    public ShopDetailPop(Activity context, CarServiceItem data) {
        this.mContext = context;
        this.data = data;
        mView = initContentView();
        init();
        initViews();
        showDatas();
    }


    private void init() {
        // Full width with content height. Because it is focusable, outside-touchable and has a
        // background drawable, taps outside the card close it.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(this);
    }

    public View initContentView() {
        return View.inflate(mContext, R.layout.item_marker_click, null);
    }

    public void initViews() {
        iv = (ImageView) mView.findViewById(R.id.iv);
        tvName = (TextView) mView.findViewById(R.id.tv_name);
        tvDistance = (TextView) mView.findViewById(R.id.tv_distance);
        tvSaleCount = (TextView) mView.findViewById(R.id.tv_sale_count);
        tvScore = (TextView) mView.findViewById(R.id.tv_score);
        tvAddr = (TextView) mView.findViewById(R.id.tv_addr);
        ratingBar = (CTRatingBar) mView.findViewById(R.id.ratingbar);
    }

    private void showDatas() {
        // 图片
        try {
            // An image path ending in "/none.png" is treated like no image, so the shop_none
            // placeholder is shown. The placeholder is also used if loading throws.
            if (data.businessInfo != null && !StringUtils.isEmpty(data.businessInfo.facadeImage) && !data.businessInfo.facadeImage.endsWith("/none.png")) {
                BitmapManager.displayImage(iv, data.businessInfo.facadeImage, R.mipmap.shop_none);
            } else {
                BitmapManager.displayImage(iv, R.mipmap.shop_none);
            }
        } catch (Exception e) {
            BitmapManager.displayImage(iv, R.mipmap.shop_none);
            e.printStackTrace();
        }

        // 标题
        try {
            // The business name takes priority over nickName. When both are empty, the name view
            // keeps the text from its layout.
            if (data.businessInfo != null && !StringUtils.isEmpty(data.businessInfo.businessName)) {
                tvName.setText(data.businessInfo.businessName);
            } else if (!StringUtils.isEmpty(data.nickName)) {
                tvName.setText(data.nickName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // distance is divided by 1000.0 for the km label, so 1500 becomes 1.5 before formatting.
        // Any exception in this block skips the remaining fields and also leaves the click listener
        // unset.
        try {
            // 距离
            tvDistance.setText(StringUtils.format(data.distance / 1000.0) + "km");
            // An empty saleCount shows as zero buyers rather than a blank count.
            if (StringUtils.isEmpty(data.saleCount)) {
                tvSaleCount.setText("0人购买");
            } else {
                tvSaleCount.setText(data.saleCount + "人购买");
            }
            // 评分
            tvScore.setText(data.commentScore + "分");
            // The int cast drops any fraction of the score, so the stars show only the whole part
            // while the text shows the full value.
            ratingBar.setCountSelected((int) data.commentScore);
            // 地址
            if (data.businessInfo != null && data.businessInfo.area != null) {
                // The area path and the street address are joined with no separator between them.
                tvAddr.setText(data.businessInfo.area._area_full_path_ + data.businessInfo.address);
            }

            // 点击事件
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext != null) {
                        mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("businessId", data.businessId));
                    }
                    dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dismiss
     */
    public void dismiss() {
        if (mContext != null) {
            // Closes the soft keyboard before the window, and only dismisses when showing, so a
            // second call does nothing.
            KeyBoardUtils.closeInputMethod(mContext);
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams p = mContext.getWindow().getAttributes();
        // Clears dim-behind and sets alpha back to 1.0 on the activity window each time the popup
        // closes, then runs the onDismessToDo hook, which is empty here.
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        p.alpha = 1.0f;
        mContext.getWindow().setAttributes(p);
        onDismessToDo();
    }

    public void onDismessToDo() {

    }

    /**
     * 外部控制推出来
     */
    public void show() {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // The animation style is set before showing so the slide animation applies. The card
            // sits at the bottom of the decor view, raised by 25dp converted to pixels.
            mPopupWindow.setAnimationStyle(R.style.anim_pop_slide);
            // 在窗体底部弹出
            mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, UIUtils.dip2px(25));
        }
    }

}
