/*
 * Shows a full-screen sort menu as a PopupWindow listing the given strings, with one row
 * optionally highlighted. The constructor builds the content view and adapter right away, so
 * setCurrentItem and show can be called as soon as the object exists. A row tap reports its
 * position to the registered OnItemClickLinstener and closes the popup. The highlight only moves
 * when the caller passes a new position to setCurrentItem. Showing adds the activity window's
 * dim-behind flag and dismissing clears it, with onDismessTodo as an empty hook for subclasses.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.carservice.OnItemClickLinstener;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.utils.UIUtils;

import java.util.Arrays;

public class ServiceSortPop implements OnDismissListener {
    /**
     * context
     */
    public Activity mContext;
    /**
     * 条目的数据
     */
    public String[] datas;
    /**
     * Pop的内容view
     */
    public View rootView;

    public QuickAdapter<String> mAdapter;
    /**
     * 点击了那个位置
     */
    public int mPos = -1;
    /**
     * 回调
     */
    public OnItemClickLinstener mLinstener;
    /**
     * pop
     */
    public PopupWindow mPopupWindow;

    public ServiceSortPop(Activity context, String[] data) {
        mContext = context;
        this.datas = data;

        // initPop must run after datas is assigned, because getContentView builds the adapter list
        // from datas.
        initPop();
    }

    private void initPop() {
        rootView = getContentView();

        // 创建
        mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置
        mPopupWindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.trans));
        // 禁止之外点击事件
        mPopupWindow.setOutsideTouchable(false);
        // 允许获取焦点
        mPopupWindow.setFocusable(true);
        // 自适应界面，不遮住键盘
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置dissmiss监听
        mPopupWindow.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams p = mContext.getWindow().getAttributes();
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        p.alpha = 1.0f;
        mContext.getWindow().setAttributes(p);

        onDismessTodo();
    }

    public void onDismessTodo() {

    }

    /**
     * 外部调用
     */
    public void show(View view) {
        // Returns without effect when the popup is already showing, so repeated calls neither
        // stack windows nor add the dim flag again.
        if (mPopupWindow == null || mPopupWindow.isShowing()) {
            return;
        }
        // 留出状态栏那里不用弹出Pop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later the popup is placed at an absolute window position just under
            // the anchor. For example, with loc[1] 200 and a 48px-tall anchor it shows at y 248.
            // Older versions use showAsDropDown relative to the anchor.
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, loc[1] + view.getHeight());
        } else {
            mPopupWindow.showAsDropDown(view);
        }

        WindowManager.LayoutParams p = mContext.getWindow().getAttributes();
        // Alpha stays 1.0, so only the FLAG_DIM_BEHIND flag dims the activity, and onDismiss
        // clears that flag again.
        p.alpha = 1.0f;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(p);
    }

    /**
     * 外部调用
     */
    public void dismiss() {

        // Skips when the popup is not showing, so a background tap and a row tap can both call
        // this without harm.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.dismiss();
    }

    private View getContentView() {
        View m = UIUtils.inflate(R.layout.pop_service_sort);
        View vbg = m.findViewById(R.id.vbg);
        vbg.setAlpha(0.3f);
        vbg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView listView = (ListView) m.findViewById(R.id.id_list_view);
        // 设置adapter
        mAdapter = new QuickAdapter<String>(mContext, R.layout.item_text, Arrays.asList(datas)) {
            public void convert(final BaseAdapterHelper helper, String item) {
                // 设置text
                helper.setTextColor(R.id.tv, UIUtils.getColor(R.color.c33));
                // Each bind first resets the text colour and hides the check icon. It then applies
                // the selected look only when the row position equals mPos, so a reused row view
                // never keeps an earlier highlight.
                helper.setVisible(R.id.iv, false);
                // 设置默认位置
                if (mPos == helper.getPosition()) {
                    // 外显选择图标
                    helper.setVisible(R.id.iv, true);
                    // 设置选择的字体颜色
                    helper.setTextColor(R.id.tv, UIUtils.getColor(R.color.colorPrimary));
                }
                // 设置正常显示效果
                helper.setText(R.id.tv, item);

                // 添加点击事件
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLinstener != null) {
                            // The position is read from the helper when the tap happens and passed
                            // to the callback before the popup closes.
                            mLinstener.itemClicked(helper.getPosition());
                        }
                        dismiss();
                    }
                });
            }
        };
        listView.setAdapter(mAdapter);

        return m;
    }

    /**
     * 设置条目点击后的回调
     * <p/>
     * itemClickListener
     */
    public void setOnItemClickLinstener(OnItemClickLinstener itemClickListener) {
        mLinstener = itemClickListener;
    }

    public void setCurrentItem(int pos) {
        mPos = pos;
        // Rebinds every row so the old and new highlighted rows both redraw. mAdapter is non-null
        // here because the constructor creates it.
        mAdapter.notifyDataSetChanged();
    }

    public int getStatusBarHeight() {
        int result = 0;
        try {
            Class localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            // Looks up the internal dimen resource id by reflection. On any failure the exception
            // is printed and result stays 0.
            int resId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
            result = mContext.getResources().getDimensionPixelSize(resId);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return result;
    }

}
