/*
 * Drops a full-width single-choice list of BaseBean options below an anchor view, with a
 * translucent backdrop that closes it when tapped. The option whose type is 1 is drawn as
 * selected. Tapping a row marks it as the only selected one, redraws, reports the row position to
 * the listener if one is set, and dismisses. Dismissal restores the host window and then calls the
 * onDessmissHandle hook.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.carservice.OnItemClickLinstener;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class GoodListTab implements PopupWindow.OnDismissListener {
    public Activity mContext;
    public PopupWindow mPopupWindow;
    /**
     * Options handed to the adapter; type 1 marks the selected entry.
     */
    public List<BaseBean> datas;

    public QuickAdapter<BaseBean> mLAdapter;
    public ListView lv_left;

    public OnItemClickLinstener mLinstener;

    public GoodListTab(Activity context, List<BaseBean> d) {
        mContext = context;
        datas = d;
        init();
    }

    private void findViews(View rootView) {
        View vbg = rootView.findViewById(R.id.vbg);
        // Backdrop view shown at 30% opacity; tapping it closes the popup.
        vbg.setAlpha(0.3f);
        vbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        lv_left = (ListView) rootView.findViewById(R.id.lv_left);
        mLAdapter = new QuickAdapter<BaseBean>(mContext, R.layout.item_tab_good_list_01, datas) {
            @Override
            public void convert(BaseAdapterHelper helper, BaseBean item) {
                HandleOneView(helper, item);
            }
        };
        lv_left.setAdapter(mLAdapter);
    }

    private void HandleOneView(final BaseAdapterHelper helper, final BaseBean item) {
        helper.setText(R.id.tv_title, item.des);
        // Each row is first set to the unselected look, so its appearance depends only on
        // item.type.
        helper.setVisible(R.id.iv_default, false);
        helper.setTextColor(R.id.tv_title, UIUtils.getColor(R.color.c66));
        if (item.type == 1) {
            helper.setTextColor(R.id.tv_title, UIUtils.getColor(R.color.colorPrimary));
            helper.setVisible(R.id.iv_default, true);
        }
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BaseBean> data = mLAdapter.getData();
                // Every option is reset to type 2, so exactly the tapped one ends up with type 1.
                for (BaseBean bean : data) {
                    bean.type = 2;
                }
                item.type = 1;
                mLAdapter.notifyDataSetChanged();

                if (mLinstener != null) {
                    // Reports the adapter position of the tapped row; the list is still reselected
                    // and closed when no listener is set.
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

    // 关闭弹窗时调用，供子类重写
    public void onDessmissHandle() {
    }

    private View initContentView() {
        View inflate = UIUtils.inflate(R.layout.good_list_tab_all);
        findViews(inflate);
        return inflate;
    }

    private void init() {
        // Full width and as tall as its content.
        mPopupWindow = new PopupWindow(initContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.trans));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        // With no host activity there is no window to restore, and the hook is skipped as well.
        if (mContext == null) {
            return;
        }
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 1f;
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);

        onDessmissHandle();
    }

    public void show(View anchor) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // From API 24, the y position is the anchor's top in its window plus its height, e.g.
            // top 200 and height 48 place the popup at 248. Older versions use showAsDropDown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
            } else {
                mPopupWindow.showAsDropDown(anchor);
            }
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            // Alpha stays 1 here; only FLAG_DIM_BEHIND is added, and onDismiss clears it.
            lp.alpha = 1f;
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(lp);
        }
    }

    public void setOnItemClickLinstener(OnItemClickLinstener linstener) {
        mLinstener = linstener;
    }
}
