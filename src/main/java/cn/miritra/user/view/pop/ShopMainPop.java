/*
 * Shows a pick-one list of areas in a popup placed under an anchor view. The constructor inflates
 * the layout, wraps it in a full-width PopupWindow and binds lv_left to lDatas, with HandleOneView
 * drawing each row. A CityItem's type carries selection, 1 for the chosen row and 2 for the rest.
 * A row tap or setSelectedItem rewrites these flags and refreshes the list, and a tap also reports
 * the position to mLinstener and closes the popup.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.carservice.OnItemClickLinstener;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.store.CityItem;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.BaseBean;

import java.lang.reflect.Field;
import java.util.List;

public class ShopMainPop implements PopupWindow.OnDismissListener {
    public Activity mContext;
    public View mView;
    public PopupWindow mPopupWindow;
    public ListView lv_left;
    public OnItemClickLinstener mLinstener;
    public QuickAdapter<CityItem> mLAdapter;
    public ListView lv_right;
    public List<CityItem> lDatas;

    /**
     * Order matters: init wraps the mView made by initContentView, and initViews looks views up in
     * it.
     */
    public ShopMainPop(Activity mContext, List<CityItem> lDatas) {
        super();
        this.mContext = mContext;
        this.lDatas = lDatas;
        mView = initContentView();
        init();
        initViews();
    }

    private void initViews() {
        View vbg = mView.findViewById(R.id.vbg);
        // A tap on the tinted vbg backdrop closes the popup; outside touches are turned off in
        // init, so this is how a tap beside the list dismisses it.
        vbg.setAlpha(0.3f);
        vbg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lv_left = (ListView) mView.findViewById(R.id.lv_left);

        mLAdapter = new QuickAdapter<CityItem>(mContext,
                R.layout.item_shop_city_item, lDatas) {
            @Override
            public void convert(BaseAdapterHelper helper, CityItem item) {
                HandleOneView(helper, item);
            }
        };
        lv_left.setAdapter(mLAdapter);
    }

    /**
     * Every view is reset to its default look before the location and type checks, so a row view
     * drawn before keeps nothing from an earlier item. areaName must be non-null, as equals is
     * called on it.
     */
    private void HandleOneView(final BaseAdapterHelper helper, final CityItem item) {
        helper.setText(R.id.tv, item.areaName);
        helper.setText(R.id.tvNum, item.areaStoreCount);
        helper.setTextColor(R.id.tv, UIUtils.getColor(R.color.c66));
        helper.setTextColor(R.id.tvNum, UIUtils.getColor(R.color.c66));
        helper.setBackgroundRes(R.id.id_ll_cgy_content, R.drawable.white);
        helper.setVisible(R.id.id_tv_cgy_line, false);
        helper.setVisible(R.id.iv_select, false);
        helper.setInVisible(R.id.tv_location, false);
        // 设置定位
        String district = SPUtils.getLocationInfo().district;
        if (item.areaName.equals(district)) {
            helper.setVisible(R.id.tv_location, true);
        }

        if (item.type == 1) {
            helper.setTextColor(R.id.tv, UIUtils.getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tvNum, UIUtils.getColor(R.color.colorPrimary));
        }
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All items drop to type 2 before the tapped one is set to 1, e.g. tapping index 2
                // of four gives 2,2,1,2.
                for (BaseBean cityItem : mLAdapter.getData()) {
                    cityItem.type = 2;
                }
                item.type = 1;
                mLAdapter.notifyDataSetChanged();

                if (mLinstener != null) {
                    mLinstener.itemClicked(helper.getPosition());
                }
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void onDismissTodo() {

    }

    /**
     * 初始化弹框内容
     */
    private View initContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.shop_tab_main, null);
    }

    private void init() {
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景透明
        mPopupWindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.trans));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(this);
    }

    /**
     * Runs on every close, whether through dismiss or a back press on the focusable popup; it sets
     * the activity window alpha to 1.0, then calls the empty onDismissTodo hook.
     */
    @Override
    public void onDismiss() {
        // 弹框消失时，设置背景颜色返回原色
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 1.0f;
        mContext.getWindow().setAttributes(lp);
        onDismissTodo();
    }

    /**
     * 弹出弹框
     */
    public void show(View view) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // 从 N 起按锚点在窗口中的位置放在其下方
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                // From N the popup goes at x 0 and at the anchor's bottom in window coordinates:
                // an anchor whose top is 200 px down with height 48 puts it at y 248.
                mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
            } else {
                mPopupWindow.showAsDropDown(view);
            }
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 1.0f;
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(lp);
        }
    }

    public void setOnItemClickLinstener(OnItemClickLinstener linstener) {
        this.mLinstener = linstener;
    }

    /**
     * Only index selectedItem becomes type 1; an index outside 0..size-1 leaves all items at 2.
     * Example: 1 on three items gives 2,1,2.
     */
    public void setSelectedItem(int selectedItem) {
        for (int i = 0; i < lDatas.size(); i++) {
            BaseBean bean = lDatas.get(i);
            bean.type = 2;
            if (selectedItem == i) {
                lDatas.get(selectedItem).type = 1;
            }
        }
        mLAdapter.notifyDataSetChanged();

    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Reads the internal status_bar_height dimension through reflection; any failure on the
        // way is printed and 0 is returned.
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(o).toString());
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
