/*
 * Builds a full-width drop-down panel that lists brands in a grid, lets the user toggle each brand
 * on or off, and reports the chosen positions to a listener on save. The selection state lives in
 * each BrandBean's type field (1 selected, 2 not), so the beans handed in are changed in place.
 * The constructor first marks the beans from the earlier index list, then inflates the views and
 * builds the PopupWindow. show anchors the panel under a view and dims the activity window, and
 * onDismiss undoes the dimming.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.BrandBean;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌
 */
public class GoodsTabPop implements PopupWindow.OnDismissListener {

    public List<BrandBean> mDatas;
    public Activity mContext;
    public QuickAdapter<BrandBean> mGridAdapter;
    public GridView mGridView;
    public View mRestart;
    public View mSave;
    public OnItemClickLinstener mLinstener;
    public int height;
    /**
     * Positions marked as selected. After a save, this same list instance (including one passed in
     * by the caller) holds the new positions in ascending order.
     */
    public List<Integer> bIndexs;

    /**
     * @param textDatas 品牌数据
     * @param bIndexs   之前选中的下标
     */
    public GoodsTabPop(Activity context, List<BrandBean> textDatas, List<Integer> bIndexs) {
        this.mContext = context;
        this.mDatas = textDatas;
        this.bIndexs = bIndexs;
        changeDatas();
        init();
    }

    /**
     * Every entry in bIndexs must be a valid position in mDatas, or get() throws.
     */
    private void changeDatas() {
        // 1 = 选中, 2 = 未选中
        for (int i = 0; i < mDatas.size(); i++) {
            // Every mark is cleared first so only the passed positions end up selected; for
            // example, indices [0, 3] on five brands give types 1,2,2,1,2.
            mDatas.get(i).type = 2;
        }
        if (bIndexs != null && bIndexs.size() > 0) {// 之前选中的下标
            for (int i = 0; i < bIndexs.size(); i++) {
                mDatas.get(bIndexs.get(i)).type = 1;
            }
        }
        // A null list becomes an empty one only after marking, so the save handler always has a
        // list to clear and refill.
        if (bIndexs == null) {
            bIndexs = new ArrayList<>();
        }
    }

    public PopupWindow mPopupWindow;

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

    }

    private void initViews(View child) {
        View vBg = child.findViewById(R.id.vbg);
        vBg.setAlpha(0.3f);
        vBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mGridView = (GridView) child.findViewById(R.id.gv);
        // Items are rebound on each notifyDataSetChanged, so the text view's selected state is
        // reset and then set from type every time rather than kept from a recycled view.
        mGridAdapter = new QuickAdapter<BrandBean>(mContext, R.layout.text_pop_brand, mDatas) {

            @Override
            public void convert(BaseAdapterHelper helper, final BrandBean item) {
                helper.setText(R.id.id_tv, item.brandName);
                TextView tvItem = (TextView) helper.getView(R.id.id_tv);
                tvItem.setSelected(false);
                if (item.type == 1) {
                    tvItem.setSelected(true);
                }
                helper.setOnClickListener(R.id.id_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap changes the mark only while a listener is registered, and the
                        // change stays local until save.
                        if (mLinstener != null) {
                            if (item.type == 1) {
                                item.type = 2;
                            }else {
                                item.type = 1;
                            }
                            notifyDataSetChanged();
                        }
                    }
                });

            }
        };
        mGridView.setAdapter(mGridAdapter);

        //重置
        mRestart = child.findViewById(R.id.tv_restart);
        //保存
        mSave = child.findViewById(R.id.tv_save);

        mRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reStartData();
            }
        });

        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinstener != null) {
                    // The list is rebuilt from scratch in list order: types 1,2,1 give [0, 2].
                    bIndexs.clear();
                    for (int i = 0; i < mDatas.size(); i++) {
                        if(mDatas.get(i).type ==1){
                            bIndexs.add(i);
                        }
                    }

                    // The listener receives the field's list itself, and then the panel closes.
                    mLinstener.selectedItem(bIndexs);
                    dismiss();
                }
            }
        });

    }

    private void reStartData() {
        // Reset clears all marks on screen only; the listener hears nothing until save is pressed.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).type = 2;
        }
        mGridAdapter.notifyDataSetChanged();
    }


    /**
     * 初始化contentView
     */
    private View initContentView() {
        View inflate = UIUtils.inflate(R.layout.gift_tab_gv);
        initViews(inflate);
        return inflate;
    }

    private void init() {
        height = PhoneUtils.getMobileHeight(mContext);
        mPopupWindow = new PopupWindow(initContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.trans));
        // Outside touches do not close the window; the semi-transparent vbg view inside the
        // content handles tap-to-close instead.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(this);
    }

    /**
     * Empty hook that runs at the end of every dismissal; override it to react when the panel
     * closes.
     */
    public void onDessmissTo() {

    }


    @Override
    public void onDismiss() {
        // Restores full alpha and clears the dim flag that show added, then runs the onDessmissTo
        // hook.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        onDessmissTo();
    }

    public void show(View v) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // On API 24 and up, the y offset is the anchor's position in its window plus its
            // height, which places the panel just below it; for example, an anchor at y 200 with
            // height 48 shows the panel at y 248. Older versions use showAsDropDown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] a = new int[2];
                v.getLocationInWindow(a);
                mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, a[1] + v.getHeight());
            } else {
                mPopupWindow.showAsDropDown(v);
            }
            // Alpha stays at 1, so any dimming comes from FLAG_DIM_BEHIND alone.
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 1f;// 0.0-1.0
            if (mContext != null) {
                mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mContext.getWindow().setAttributes(lp);
            }
        }

    }

    public void setOnItemClickLinstener(OnItemClickLinstener linstener) {
        this.mLinstener = linstener;
    }

    public interface OnItemClickLinstener {
        void selectedItem(List<Integer> list);
    }
}
