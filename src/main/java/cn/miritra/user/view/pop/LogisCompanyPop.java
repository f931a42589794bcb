/*
 * Shows a fixed-size dropdown list of express companies below an anchor view and passes the tapped
 * company to a single listener. Both constructors build the PopupWindow first and then fill its
 * ListView, because initViews looks up the list inside rootView. show() dims the activity window
 * behind the popup. The popup's dismiss callback removes that dimming and then runs the
 * onDismessToDo hook, whether the popup closed from an item tap, from dismiss() or from the
 * system.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.aftersale.ExpressCompany;
import cn.miritra.user.utils.UIUtils;

import java.util.List;

/**
 * 物流公司选择
 *
 */
public class LogisCompanyPop implements PopupWindow.OnDismissListener {

    public ListView mLv;
    public PopupWindow mPopupWindow;
    public Activity mContext;
    public View rootView;
    public List<ExpressCompany> mDatas;
    public OnItemClickLisenter mItemLisenter;

    public LogisCompanyPop(Activity context, List<ExpressCompany> datas) {
        mContext = context;
        mDatas = datas;
        initPopWindow();
        initViews();
    }

    /**
     * Leaves mDatas null, so only the other constructor supplies a list, unless mDatas is set and
     * initViews is called again.
     */
    public LogisCompanyPop(Activity context) {
        mContext = context;
        initPopWindow();
        initViews();
    }

    private void initPopWindow() {
        rootView = UIUtils.inflate(R.layout.pop_logis_company);
        // Size is fixed at 195 x 175 dp, converted to pixels, whatever the number of companies.
        mPopupWindow = new PopupWindow(rootView, UIUtils.dip2px(195), UIUtils.dip2px(175));
        mPopupWindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.trans));
        mPopupWindow.setOutsideTouchable(false);
        // Focusable so the popup takes input while open; registering this object as dismiss
        // listener lets onDismiss undo what show() did to the activity window.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(this);
    }

    // 初始化View
    public void initViews() {
        mLv = (ListView) rootView.findViewById(R.id.lv);
        QuickAdapter<ExpressCompany> adapter = new QuickAdapter<ExpressCompany>(mContext,
                R.layout.item_company, mDatas) {
            @Override
            public void convert(BaseAdapterHelper helper, final ExpressCompany item) {
                // Rows alternate colours: even positions (0, 2, 4) get colour dc and odd ones
                // white. The divider is hidden only on the last row, so with 5 companies position
                // 4 has no line.
                int position = helper.getPosition();
                helper.setText(R.id.tv_content, item.expressName);
                helper.setBackgroundColor(R.id.tv_content, UIUtils.getColor(position % 2 == 0 ? R.color.dc : R.color.white));
                helper.setVisible(R.id.line, position != LogisCompanyPop.this.mDatas.size() - 1);
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a tap does nothing and the popup stays open;
                        // otherwise the listener receives the company before the popup closes.
                        if (mItemLisenter != null) {
                            mItemLisenter.onItemClick(item);
                            LogisCompanyPop.this.dismiss();
                        }
                    }
                });
            }
        };
        mLv.setAdapter(adapter);
    }


    @Override
    public void onDismiss() {
        // Clears the dim flag that show() added and restores full opacity, then hands off to the
        // hook.
        WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        attributes.alpha = 1.0f;
        mContext.getWindow().setAttributes(attributes);
        onDismessToDo();
    }

    /**
     * Hook for subclasses, empty here. It is called from onDismiss().
     */
    public void onDismessToDo() {

    }

    /**
     * 关闭popWindows
     */
    public void dismiss() {
        // Guarded by isShowing, so calling it while hidden does nothing; the window cleanup itself
        // happens in onDismiss.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * view 依附的view
     *
     * @param view
     */
    public void show(View view) {
        // Does nothing if already showing, so a second call does not re-anchor the popup. After
        // dropping the popup below the anchor, it sets FLAG_DIM_BEHIND on the activity window and
        // keeps that window's alpha at 1.0.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(view);
            WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
            attributes.alpha = 1.0f;
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(attributes);
        }
    }

    public void setOnItemClickLisenter(OnItemClickLisenter l) {
        this.mItemLisenter = l;
    }

    /**
     * Single callback that receives the ExpressCompany of the tapped row.
     */
    public interface OnItemClickLisenter {
        void onItemClick(ExpressCompany company);
    }
}
