/*
 * Shows a full-screen popup listing areas with their store counts below an anchor view. The
 * constructor builds the PopupWindow around a content view whose list adapter draws each CityItem,
 * highlighting type 1 and tagging the stored location district. A row tap only reports its
 * position to mLinstener and closes the popup; selection flags change only through setCurrentItem.
 * Opening adds FLAG_DIM_BEHIND to the activity window, and closing clears it again before calling
 * the onDismessTodo hook.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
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
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.BaseBean;

import java.util.List;

/**
 * Pop
 */
public class ShopMainPopV2 implements PopupWindow.OnDismissListener {
    public PopupWindow mPopupWindow;
    public Activity mContext;
    public View rootView;
    public List<CityItem> datas;
    public OnItemClickLinstener mLinstener;
    public QuickAdapter<CityItem> mAdapter;

    /**
     * datas must be assigned before initPop, since getContentView hands it to the adapter.
     */
    public ShopMainPopV2(Activity context, List<CityItem> datas) {
        this.mContext = context;
        this.datas = datas;
        initPop();
    }

    private void initPop() {
        rootView = getContentView();
        // Both dimensions match the parent, so the vbg backdrop can cover the space around the
        // list and close the popup on tap, as outside touches are turned off below.
        mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置背景透明
        mPopupWindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.trans));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(this);
    }

    private View getContentView() {
        View view = UIUtils.inflate(R.layout.pop_shop_citys);
        View vbg = view.findViewById(R.id.vbg);
        vbg.setAlpha(0.3f);
        vbg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.id_list_view);
        mAdapter = new QuickAdapter<CityItem>(mContext, R.layout.item_shop_city_item, datas) {
            @Override
            public void convert(final BaseAdapterHelper helper, CityItem item) {
                // Colors are reset to c33 on every bind before the type check, so a row view
                // highlighted earlier does not keep colorPrimary.
                helper.setTextColor(R.id.tv, UIUtils.getColor(R.color.c33));
                helper.setTextColor(R.id.tvNum, UIUtils.getColor(R.color.c33));
                helper.setVisible(R.id.iv_select, false);
                if (item.type == 1) {
                    helper.setTextColor(R.id.tv, UIUtils.getColor(R.color.colorPrimary));
                    helper.setTextColor(R.id.tvNum, UIUtils.getColor(R.color.colorPrimary));
                }
                helper.setText(R.id.tv, item.areaName);
                // An empty store count shows as "0" rather than blank.
                if (StringUtils.isEmpty(item.areaStoreCount)) {
                    helper.setText(R.id.tvNum, "0");
                } else {
                    helper.setText(R.id.tvNum, item.areaStoreCount);
                }
                helper.setInVisible(R.id.tv_location, false);
                // 设置定位
                String district = SPUtils.getLocationInfo().district;
                // The tag shows only when a district is stored and equals the area name exactly; a
                // missing district leaves every tag hidden.
                if (!StringUtils.isEmpty(district))
                    if (district.equals(item.areaName)) {
                        helper.setVisible(R.id.tv_location, true);
                    }
                helper.getView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The tap does not change any item's type; a caller that wants the
                        // highlight to follow must call setCurrentItem with the reported position.
                        if (mLinstener != null) {
                            mLinstener.itemClicked(helper.getPosition());
                        }
                        dismiss();
                    }
                });
            }
        };
        listView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onDismiss() {
        // 弹框消失时，设置背景颜色返回原色
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // Clearing the flag undoes the one added in show, so the activity window is not left
        // dimmed after close.
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
        onDismessTodo();
    }

    /**
     * 显示pop
     */
    public void show(View v) {

        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(v);
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 1f;
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(lp);
        }
    }

    public void onDismessTodo() {

    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnItemClickLinstener(OnItemClickLinstener linstener) {
        this.mLinstener = linstener;
    }

    /**
     * Sets type 1 at position and 2 everywhere else in one pass; a position outside the list
     * leaves nothing highlighted.
     */
    public void setCurrentItem(int position) {
        for (int i = 0; i < datas.size(); i++) {
            BaseBean base = datas.get(i);
            base.type = position == i ? 1 : 2;
        }
        mAdapter.notifyDataSetChanged();
    }
}
