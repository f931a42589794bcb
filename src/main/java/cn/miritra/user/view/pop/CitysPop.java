/*
 * A two-column drop-down popup of BaseBean rows, shown under an anchor view with show() and closed
 * with dismiss() or by tapping the dimmed background view. When right-column data exists, a left
 * click marks that row selected and reloads the right column from the fragment's
 * getRightDatas(position). A right click reports its position to the listener and closes the
 * popup. With no right data, the right list is hidden, and a left click marks the row and reports
 * its position without closing. Each constructor must run initContentView, init, then initViews,
 * because init wraps mView in the PopupWindow and initViews looks up children of mView.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.ui.fragment.main.MainFmt04;
import cn.miritra.user.utils.AppUtils;

import java.util.List;

public class CitysPop implements PopupWindow.OnDismissListener {
    protected PopupWindow mPopupWindow;
    protected View mView;
    protected Activity mContext;
    private ListView lv_left;
    private ListView lv_right;
    private List<BaseBean> lDatas;
    private List<BaseBean> rDatas;
    private QuickAdapter<BaseBean> mLAdapter;
    private QuickAdapter<BaseBean> mRAdapter;
    private OnItemClickLinstener mLinstener;
    private MainFmt04 mFrag;

    public CitysPop(MainFmt04 context, List<BaseBean> lDatas,
                    List<BaseBean> rDatas) {
        super();
        this.mFrag = context;
        this.mContext = context.getActivity();
        this.lDatas = lDatas;
        this.rDatas = rDatas;
        initContentView();
        init();
        initViews();
    }

    public CitysPop(MainFmt04 context, List<BaseBean> lDatas) {
        super();
        this.mContext = context.getActivity();
        this.lDatas = lDatas;
        initContentView();
        init();
        initViews();
    }

    public CitysPop(Activity context, List<BaseBean> lDatas) {
        super();
        this.mContext = context;
        this.lDatas = lDatas;
        initContentView();
        init();
        initViews();
    }

    /**
     * Replaces the right list's contents in place, so the adapter and ListView are reused rather
     * than rebuilt.
     */
    public void setRightDatas(List<BaseBean> rDatas) {
        this.rDatas = rDatas;
        if (mRAdapter != null) {
            mRAdapter.clear();
            mRAdapter.addAll(rDatas);
        }
    }

    private void initViews() {
        View viewBg = mView.findViewById(R.id.vbg);
        // At 0.3 alpha this full-size view reads as a translucent backdrop below the lists, and
        // tapping it is how the popup is closed.
        viewBg.setAlpha(0.3f);
        viewBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CitysPop.this.dismiss();
            }
        });
        lv_left = (ListView) mView.findViewById(R.id.lv_left);
        lv_right = (ListView) mView.findViewById(R.id.lv_right);

        // The hide is decided once here from the data given at construction; a later setRightDatas
        // does not make the list visible again.
        if (rDatas == null || rDatas.size() == 0) {
            lv_right.setVisibility(View.GONE);
        }

        mLAdapter = new QuickAdapter<BaseBean>(mContext,
                R.layout.item_cate_left_item, lDatas) {

            @Override
            protected void convert(BaseAdapterHelper helper, final BaseBean item) {
                // The row style is chosen each time a row is bound, from the current rDatas, so
                // both columns and one column share the same left adapter.
                if (rDatas == null || rDatas.size() == 0) {
                    HandleOneView(helper, item);
                } else {
                    handleLeftItem(helper, item);
                }
            }

        };
        lv_left.setAdapter(mLAdapter);

        mRAdapter = new QuickAdapter<BaseBean>(mContext,
                R.layout.item_cate_left_item, rDatas) {

            @Override
            protected void convert(final BaseAdapterHelper helper,
                                   final BaseBean item) {
                helper.setText(R.id.tv, item.des);

                // Right rows always use the plain white background with no divider, so they never
                // show a selected state.
                helper.setBackgroundRes(R.id.id_ll_cgy_content,
                        R.drawable.white);
                helper.setVisible(R.id.id_tv_cgy_line, false);
                helper.getView().setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (mLinstener != null) {
                                    // The position is the row index in the right list, counted
                                    // from 0.
                                    mLinstener.itemClicked(helper.getPosition());
                                }
                                CitysPop.this.dismiss();
                            }
                        });

            }

        };
        lv_right.setAdapter(mRAdapter);
    }

    private void handleLeftItem(final BaseAdapterHelper helper,
                                final BaseBean item) {
        // Rows are recycled, so the normal style is reset here on every bind; otherwise a reused
        // row would keep the selected look of an earlier item.
        helper.setText(R.id.tv, item.des);

        helper.setBackgroundRes(R.id.id_ll_cgy_content,
                R.drawable.cgy_left_normal);
        helper.setVisible(R.id.id_tv_cgy_line, true);
        // Type 1 marks the selected row. A click sets every other row to 2, so only one row
        // carries 1 after a click.
        if (item.type == 1) {
            // 选中
            helper.setBackgroundRes(R.id.id_ll_cgy_content, R.drawable.white);
            helper.setVisible(R.id.id_tv_cgy_line, false);
        }
        helper.getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For example, clicking row 2 of five sets rows 0, 1, 3 and 4 to type 2 and row 2
                // to type 1. The notify call then redraws all of them with the matching
                // backgrounds.
                for (BaseBean resBean : mLAdapter.getData()) {
                    resBean.type = 2;
                }
                item.type = 1;
                mLAdapter.notifyDataSetChanged();
                // This relies on mFrag, which only the three-argument constructor sets.
                changeRightDatas(helper.getPosition());
            }
        });
    }

    private void HandleOneView(final BaseAdapterHelper helper,
                               final BaseBean item) {
        helper.setText(R.id.tv, item.des);
        helper.setBackgroundRes(R.id.id_ll_cgy_content,
                R.drawable.cgy_left_normal);
        // In one-column mode the divider stays hidden in both states, and only the background
        // marks the selection.
        helper.setVisible(R.id.id_tv_cgy_line, false);
        if (item.type == 1) {
            // 选中
            helper.setBackgroundRes(R.id.id_ll_cgy_content, R.drawable.white);
        }
        helper.getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (BaseBean resBean : mLAdapter.getData()) {
                    resBean.type = 2;
                }
                item.type = 1;
                mLAdapter.notifyDataSetChanged();
                // Unlike a right-row click, this does not close the popup, so the user sees the
                // new selection.
                if (mLinstener != null) {
                    mLinstener.itemClicked(helper.getPosition());
                }
            }
        });

    }

    public void changeRightDatas(int position) {
        mRAdapter.clear();
        mRAdapter.addAll(mFrag.getRightDatas(position));
    }

    public void dismiss() {
        // The guard makes dismiss a no-op when the popup was never shown or is already closed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private View initContentView() {
        mView = LayoutInflater.from(mContext).inflate(
                R.layout.shop_tab_city_pop, null);
        return mView;
    }

    private void init() {
        // The popup is as wide as the screen and as tall as its content, so the lists size the
        // window.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so the window draws the transparent resource behind the
        // content.
        mPopupWindow.setBackgroundDrawable(AppUtils.getDrawable(R.drawable.trans));
        mPopupWindow.setOutsideTouchable(false);
        // Focusable lets the popup take key and touch focus while it is open.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        // Each dismissal resets the host window's alpha to fully opaque.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * 锚点是挨着标题的标题在下半部分点
     *
     * @param view 按在下标题出现的view
     */
    public void show(View view) {
        // Calling show while the popup is already open does nothing, so the window is never added
        // twice.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(view);
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 1f;
            mContext.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(lp);
        }
    }

    public void setOnItemClickLinstener(OnItemClickLinstener linstener) {
        this.mLinstener = linstener;
    }

    /**
     * The position refers to the left list in one-column mode and to the right list in two-column
     * mode.
     */
    public interface OnItemClickLinstener {
        void itemClicked(int position);
    }

}
