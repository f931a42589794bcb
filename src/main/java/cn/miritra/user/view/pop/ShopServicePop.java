/*
 * Shows a two-level picker in a popup: a left list of categories and a right list of sub-items
 * fetched from the server for the chosen category. setDatas fills the left list. Tapping a left
 * row marks it selected by setting its type to 1 and every other row to 2. It then either reports
 * the first row straight to the listener or requests that row's children by serviceId and shows
 * them in the right list. Tapping a right row marks it, reports both positions through
 * OnItemClickLinstener and dismisses; setSelectedItem restores an earlier choice and needs
 * setDatas to have run.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.store.ShopLeftData;
import cn.miritra.user.bean.store.ShopSecRespons;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import com.view.xrecycleview.BaseBean;

import java.lang.reflect.Field;
import java.util.List;

public class ShopServicePop extends BasePop {
    public ListView lv_left, lv_right;
    public LinearLayout ll_bg;
    public List<ShopLeftData> lDatas, rDatas;
    public QuickAdapter<ShopLeftData> mLAdapter;
    /**
     * Last selection restored by setSelectedItem, with -1 meaning none; only setSelectedItem
     * writes them, so taps in either list leave them unchanged.
     */
    public int lPos = -1, rPos = -1;// 位置
    public OnItemClickLinstener mLinstener;
    public View bgV;
    public QuickAdapter<ShopLeftData> rAdapter;
    /**
     * Bumped on each child request so that only the newest response fills the right list.
     */
    private int mSecRequest;

    public interface OnItemClickLinstener {
        /**
         * @param item
         * @param lPos   左边列表位置
         * @param rPos   右边列表位置
         */
        void itemClicked(ShopLeftData item, int lPos, int rPos);
    }

    public ShopServicePop(Activity activity) {
        super(activity);
    }

    @Override
    public View initContentView() {
        return UIUtils.inflate(R.layout.shop_tab_city_pop);

    }

    @Override
    public void initViews() {
        lv_left = (ListView) mView.findViewById(R.id.lv_left);
        lv_right = (ListView) mView.findViewById(R.id.lv_right);
        ll_bg = (LinearLayout) mView.findViewById(R.id.ll_bg);
        bgV = mView.findViewById(R.id.vbg);
        // The overlay behind the lists is drawn at 30% opacity, and tapping it dismisses the popup
        // (see initEvents).
        bgV.setAlpha(0.3f);

    }

    /**
     * Needs initViews to have run, since lv_left is used here; the list is kept by reference, and
     * its items' type fields are rewritten by taps and by setSelectedItem.
     */
    public void setDatas(final List<ShopLeftData> lDatas) {
        this.lDatas = lDatas;
        // 初始化第一个列表
        mLAdapter = new QuickAdapter<ShopLeftData>(mContext,
                R.layout.item_tab_shop_text_item, this.lDatas) {
            @Override
            public void convert(BaseAdapterHelper helper, ShopLeftData item) {
                try {
                    HandleOneView(helper, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        lv_left.setAdapter(mLAdapter);
    }

    /**
     * Resets the row to the unselected look first because list rows are recycled, then applies the
     * highlighted look only when type is 1.
     */
    private void HandleOneView(final BaseAdapterHelper helper, final ShopLeftData item) {
        // 内容
        helper.setText(R.id.tv, item.serviceName);
        // 默认不展示line
        helper.setVisible(R.id.line, false);
        helper.setBackgroundRes(R.id.id_ll_cgy_content,
                R.color.f8);
        helper.setTextColor(R.id.tv,
                UIUtils.getColor(R.color.c66));
        if (item.type == 1) {
            // 背景
            helper.setBackgroundRes(R.id.id_ll_cgy_content,
                    R.drawable.white);
            // 竖线
            helper.setVisible(R.id.line, true);
            // 文字颜色
            helper.setTextColor(R.id.tv, UIUtils.getColor(R.color.colorPrimary));
        }
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // 都改成默认
                    for (BaseBean bean : mLAdapter.getData()) {
                        // type 2 is the unselected state and 1 the selected one; clearing every
                        // row first leaves exactly one highlighted row.
                        bean.type = 2;
                    }
                    item.type = 1;
                    mLAdapter.notifyDataSetChanged();
                    // 判断是否还有子分类

                    if (helper.getPosition() == 0) {
                        // The first row never loads children: it is reported with rPos -1 and the
                        // popup closes, but only when a listener is set; otherwise the tap just
                        // moves the highlight.
                        if (mLinstener != null) {
                            mLinstener.itemClicked(item, 0, -1);
                            dismiss();
                        }
                    } else {
                        // 都走列表
                        showSecPop(item, helper.getPosition(), rPos);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Posts to the child-list endpoint for item.serviceId. Example: tapping row 2 and then row 3
     * quickly gives requests 1 and 2; if the reply to request 1 arrives after the counter reached
     * 2, it is dropped, so the right list shows row 3's children.
     */
    private void showSecPop(ShopLeftData item, final int lPos, final int rPos) {
        String url = Keys.BASE_URL + "/capi/services/list/child/v2/" + item.serviceId + ".json";
        final int request = ++mSecRequest;
        OkUtils.post(url, JsonUtils.getBase(), new BeanCallback<ShopSecRespons>() {
            @Override
            public void onResponse(ShopSecRespons respons) {
                if (request != mSecRequest) {
                    return;
                }
                try {
                    // A bcode other than 1, null data or an empty list shows a toast and leaves
                    // the right list as it was.
                    if (respons.head.bcode != 1 || respons.data == null || respons.data.size() == 0) {
                        TSUtil.show("暂无下级列表");
                        return;
                    }
                    rDatas = respons.data;
                    setRightDatas(rDatas, lPos, rPos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    /**
     * 右边数据
     *
     * @param rDatas
     * @param lPos   点击左边时的pos
     * @param rPos   右边列表的pos
     */
    private void setRightDatas(final List<ShopLeftData> rDatas, final int lPos, int rPos) {
        // Resets every item to unselected, then re-highlights the stored rPos only when the
        // requested left position equals the stored lPos. Example: after setSelectedItem(3, 1),
        // loading row 3 highlights right item 1, while tapping row 4 leaves every item unselected;
        // rPos -1 highlights nothing.
        for (int i = 0; i < rDatas.size(); i++) {

            rDatas.get(i).type = 2;
            if (this.lPos == lPos && i == rPos) {
                rDatas.get(this.rPos).type = 1;
            }
        }
        lv_right.setVisibility(View.VISIBLE);
        // A new adapter is built on each load, capturing the left position these children belong
        // to.
        rAdapter = new QuickAdapter<ShopLeftData>(mContext,
                R.layout.item_tab_shop_text_item_right, rDatas) {
            @Override
            public void convert(final BaseAdapterHelper helper, final ShopLeftData item) {
                try {
                    handleSecItem(helper, item, rDatas, lPos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        lv_right.setAdapter(rAdapter);

    }


    /**
     * 处理第二类型
     *
     * @param helper
     * @param item
     * @param rDatas
     * @param lPos
     */
    private void handleSecItem(final BaseAdapterHelper helper, final ShopLeftData item, final List<ShopLeftData> rDatas, final int lPos) {
        // Same reset-then-highlight pattern as the left rows, with the check icon iv_select shown
        // only for type 1.
        helper.setText(R.id.tv, item.serviceName);

        helper.setBackgroundRes(R.id.id_ll_cgy_content,
                R.drawable.white);
        // 竖线
        helper.setVisible(R.id.id_tv_cgy_line, false);
        // 文字颜色
        helper.setTextColor(R.id.tv,
                UIUtils.getColor(R.color.c66));
        helper.setVisible(R.id.iv_select, false);

        if (item.type == 1) {
            // 文字颜色
            helper.setTextColor(R.id.tv,
                    UIUtils.getColor(R.color.colorPrimary));
            helper.setVisible(R.id.iv_select, true);
        }
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap does nothing: the highlight does not move and the popup
                // stays open.
                if (mLinstener != null) {
                    // 都改成默认
                    List<ShopLeftData> data = rAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).type = 2;
                    }
                    item.type = 1;
                    rAdapter.notifyDataSetChanged();
                    // Reports the left position this list was loaded for together with the tapped
                    // right position.
                    mLinstener.itemClicked(item, lPos, helper.getPosition());
                    dismiss();
                }
            }
        });
    }

    public void setOnItemClickLinstener(OnItemClickLinstener lisenter) {
        this.mLinstener = lisenter;
    }

    @Override
    public void initEvents() {
        bgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int setParentHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 设置 选中的到
     *
     * @param lPos
     * @param rPos
     */
    public void setSelectedItem(int lPos, int rPos) {
        // Both -1 means there is nothing to restore. Otherwise lPos must be a valid index into
        // lDatas, because lDatas.get(lPos) follows.
        LG.print("Lp=" + lPos + ",rP=" + rPos);
        if (lPos == -1 && rPos == -1) {
            return;
        }
        this.lPos = lPos;
        this.rPos = rPos;
        // The right list becomes visible before the children arrive and keeps showing its last
        // adapter until the response replaces it.
        lv_right.setVisibility(View.VISIBLE);
        // 左边显示
        for (int i = 0; i < lDatas.size(); i++) {
            lDatas.get(i).type = 2;
            if (lPos == i) {
                lDatas.get(lPos).type = 1;
            }
        }
        mLAdapter.notifyDataSetChanged();
        showSecPop(lDatas.get(lPos), lPos, rPos);
    }

    @Override
    public void show(View parent) {
        // Does nothing when there is no window or it is already showing.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // 下拉是从content开始，而不是vs
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, the popup is placed at window coordinates just below parent.
                // Example: a parent whose top is at y=200 with a height of 96 puts the popup's top
                // at y=296, x=0.
                int[] location = new int[2];
                parent.getLocationInWindow(location);
                mPopupWindow.showAtLocation(parent, 0, 0, location[1] + parent.getHeight());
            } else {
                mPopupWindow.showAsDropDown(parent);
            }
            // 隐藏背景
            WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
            params.alpha = 1f;
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(params);
        }

    }

    /**
     * 获取状态栏的高度
     *
     * @return
     */
    public int getStatusBarHeight() {

        try {
            // Reads the status_bar_height resource id by reflection from the platform's internal
            // dimen class and converts it to pixels; any failure along the way returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return mContext.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
