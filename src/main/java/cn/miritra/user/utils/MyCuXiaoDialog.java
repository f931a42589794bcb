/*
 * Bottom-anchored dialog that lists promotion gifts or promotion options for the shopping cart.
 * setCuxiaoDialogView renders mDatas as mixed rows: type-1 gift goods with a checkbox, and type-2
 * rows showing a condition text. Checked goods ids are collected in preferIds, capped by each
 * gift's maxSelectedNum. Closing the dialog calls onTouchOutside, which reports preferIds to the
 * listener with code 10000. setUpdataCuxiaoDialog instead lists an ActivityBean's preferentials,
 * and a pick reports code 0. Both builders finish in setInit, which sizes and shows the dialog.
 * preferIds lives on the instance and is never cleared, so ids carry across calls on the same
 * dialog.
 */
package cn.miritra.user.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.car.utils.OnExListAdaptCallBackListener;
import cn.miritra.user.bean.car.ActivityBean;
import cn.miritra.user.bean.car.OtherBean;
import cn.miritra.user.bean.car.RSGiftGoodsListBean;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyMultiItemTypeSupport;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.HashSet;
import java.util.List;

public class MyCuXiaoDialog extends MyBaseDialog {
    public Context context;
    /**
     * Mode from the caller. 3 titles the list as a gift choice. 4 is view-only: checkboxes are
     * hidden and onTouchOutside reports nothing.
     */
    public int shopCartactivityButton;
    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null.
     */
    public List<BaseBean> mDatas;
    /**
     * Ids of checked gift goods. Row binding and checkbox clicks keep it in step with each bean's
     * selected flag.
     */
    public HashSet<Integer> preferIds = new HashSet<>();
    public OnExListAdaptCallBackListener onExListAdaptCallBackListener;

    public MyCuXiaoDialog(Context mContext) {
        super(mContext, R.style.dialogct_buttom);
        context = mContext;

    }

    public MyCuXiaoDialog(Context mContext, List<BaseBean> list) {
        this(mContext);
        mDatas = list;
    }


    public void setCuxiaoDialog(final int buttonType, boolean canceledOnTouchOutside, OnExListAdaptCallBackListener onExListAdaptCallBackListener) {
        setCuxiaoDialogView(buttonType, canceledOnTouchOutside, onExListAdaptCallBackListener);
    }

    public void setCuxiaoDialog(final int buttonType, boolean canceledOnTouchOutside) {
        setCuxiaoDialogView(buttonType, canceledOnTouchOutside, null);
    }

    public void setCuxiaoDialogView(final int buttonType, boolean canceledOnTouchOutside, OnExListAdaptCallBackListener onExListAdaptCallBack) {
        this.onExListAdaptCallBackListener = onExListAdaptCallBack;
        shopCartactivityButton = buttonType;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_cuxiao, null);
        // Dismissing here does not trigger onTouchOutside by itself, so it is called explicitly to
        // report the current selection.
        view.findViewById(R.id.img_canle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                onTouchOutside();
            }
        });

        TextView cux_tv_name = view.findViewById(R.id.cux_tv_name);
        if (shopCartactivityButton == 3) {
            cux_tv_name.setText("选择赠品");
        } else if (shopCartactivityButton == 4) {
            cux_tv_name.setText("查看所有赠品");
        }
        RecyclerView x_recyclerView = view.findViewById(R.id.x_recyclerView);
        // The row type comes from each bean's type field. Type 1 uses the gift layout; every other
        // type uses the second layout.
        RcyMultiItemTypeSupport rcyMultilSupport = new RcyMultiItemTypeSupport<BaseBean>() {

            @Override
            public int getItemViewType(int position, BaseBean data) {
                return data.type;
            }

            @Override
            public int getLayoutId(int type) {
                if (type == 1) {
                    return R.layout.item_goods_cuxiao;
                } else {
                    return R.layout.item_goods_cuxiao1;
                }
            }
        };
        RcyQuickAdapter quickAdapter = new RcyQuickAdapter<BaseBean>(mDatas, rcyMultilSupport) {
            @Override
            public void convert(RcyBaseHolder holder, BaseBean data, int position) {
                try {
                    // Both the type number and the class must match. A mismatched row is left
                    // unbound rather than failing, and any binding error is only logged.
                    if (data.type == 1 && data instanceof RSGiftGoodsListBean.DataBean.GiftGoodsListBean) {

                        setOneView(holder);
                    } else if (data.type == 2 && data instanceof OtherBean) {
                        OtherBean otherBean = (OtherBean) data;
                        holder.setText(R.id.tv_cuxiaotwo, "" + otherBean.preferCondition);
                    }
                } catch (Exception e) {
                    LG.e("MyCuXiaoDialog=========convert");
                }
            }

            private void setOneView(RcyBaseHolder holder) {
                // The bean is re-read from mDatas at the holder's adapter position, which is the
                // same list the adapter was given.
                final RSGiftGoodsListBean.DataBean.GiftGoodsListBean giftGoodsListBean = (RSGiftGoodsListBean.DataBean.GiftGoodsListBean) MyCuXiaoDialog.this.mDatas.get(holder.getAdapterPosition());
                final int maxSelectedNum = giftGoodsListBean.maxSelectedNum;
                final CheckBox ckb_one = (CheckBox) holder.getView(R.id.ckb_one);
                // Unavailable gifts (status 0) and view-only mode show no checkbox, and such rows
                // never change preferIds.
                if (giftGoodsListBean.status == 0 || shopCartactivityButton == 4) {
                    ckb_one.setVisibility(View.GONE);
                } else {
                    ckb_one.setVisibility(View.VISIBLE);
                    ckb_one.setChecked(isRutrun(giftGoodsListBean.selected));
                    // Binding re-syncs preferIds with the selected flag, so after
                    // notifyDataSetChanged the set matches the flags of the bound rows.
                    if (isRutrun(giftGoodsListBean.selected)) {
                        preferIds.add(giftGoodsListBean.goodsId);
                    } else {
                        preferIds.remove(giftGoodsListBean.goodsId);
                    }

                    ckb_one.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (ckb_one.isChecked()) {
                                // The cap counts ids from all rows. With maxSelectedNum 2 and two
                                // ids already held, a third check shows the toast and resets
                                // selected to 0. The rebind below then draws that checkbox
                                // unchecked again.
                                if (preferIds.size() >= maxSelectedNum) {
                                    TSUtil.show("最多选中" + maxSelectedNum + "件赠品");
                                    giftGoodsListBean.selected = 0;
                                } else {
                                    giftGoodsListBean.selected = 1;
                                    preferIds.add(giftGoodsListBean.goodsId);
                                }
                            } else {
                                giftGoodsListBean.selected = 0;
                                preferIds.remove(giftGoodsListBean.goodsId);
                            }
                            notifyDataSetChanged();

                        }
                    });
                }
                final TextView tv_name_one = (TextView) holder.getView(R.id.tv_name_one);
                String desText = "";
                // Names of 16 or more characters are cut to their first 16 plus "... ". For
                // example, a 20-character name with giftNum 1 and stock "有货" shows 16 characters,
                // then "... 1(有货)". Shorter names use ", " instead. A null name prints as "null".
                if (!TextUtils.isEmpty(giftGoodsListBean.goodsName) && giftGoodsListBean.goodsName.length() >= 16) {
                    desText = giftGoodsListBean.goodsName.substring(0, 16) + "... " + giftGoodsListBean.giftNum + "(" + giftGoodsListBean.stockCondition + ")";
                } else {
                    desText = giftGoodsListBean.goodsName + ", " + giftGoodsListBean.giftNum + "(" + giftGoodsListBean.stockCondition + ")";
                }
                tv_name_one.setText(desText);
                // Unavailable gifts show the img_one marker and grey text; available ones hide it
                // and use dark text.
                if (giftGoodsListBean.status == 0) {
                    holder.setVisible(R.id.img_one, true);
                    tv_name_one.setTextColor(Color.parseColor("#BFBFBF"));
                } else {
                    holder.setVisible(R.id.img_one, false);
                    tv_name_one.setTextColor(Color.parseColor("#4D4D4D"));
                }
                //去商品详情
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onExListAdaptCallBackListener != null) {
                            onExListAdaptCallBackListener.onStartGoodsDes(giftGoodsListBean.goodsId);
                        }

                    }
                });
            }
        };
        x_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        x_recyclerView.setAdapter(quickAdapter);
        setInit(view, canceledOnTouchOutside);
    }


    /**
     * Does not touch the listener or mode fields. It uses its own parameters, so onTouchOutside is
     * unaffected by this builder. The option whose preferId equals defaultPreferId starts checked.
     */
    public void setUpdataCuxiaoDialog(boolean canceledOnTouchOutside, final int groupPosition, final int childPosition, final ActivityBean activityBean, final OnExListAdaptCallBackListener onExListAdaptCallBackListener) {
        final List<ActivityBean.PreferentialsBean> preferentials = activityBean.preferentials;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_cuxiao_1, null);
        view.findViewById(R.id.img_canle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView x_recyclerView = view.findViewById(R.id.x_recyclerView);
        RcyQuickAdapter quickAdapter = new RcyQuickAdapter<ActivityBean.PreferentialsBean>(preferentials, R.layout.item_shop_car_ct_dia) {
            @Override
            public void convert(RcyBaseHolder holder, final ActivityBean.PreferentialsBean item, int position) {
                holder.setText(R.id.tv_name_parent, "" + item.preferCondition);
                CheckBox ckb = (CheckBox) holder.getView(R.id.ckb_parent);
                ckb.setChecked(item.preferId == activityBean.defaultPreferId);
                ckb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        // Any tap closes the dialog, but only a list with more than one option
                        // reports the pick. With a single option there is nothing to switch to.
                        if (preferentials.size() > 1) {
                            preferIds.add(item.preferId);
                            // The method parameter is called here, not the field. Ids added by
                            // earlier picks on this instance are still in the set.
                            onExListAdaptCallBackListener.onUpdataDate(0, groupPosition, childPosition, preferIds);
                        }
                    }
                });
            }
        };
        x_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        x_recyclerView.setAdapter(quickAdapter);
        setInit(view, canceledOnTouchOutside);
    }

    /**
     * Content is set before the window attributes are read. Width fills the screen, height wraps
     * the content, and the window sits at the bottom. Both builders therefore show the dialog as
     * soon as it is built.
     */
    private void setInit(View view, boolean canceledOnTouchOutside) {
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
    }

    @Override
    public void onTouchOutside() {
        // Reports only when not view-only, a listener exists, the list is non-empty and its first
        // item is an OtherBean. The group and child positions come from that first item. Code
        // 10000 distinguishes this close-time report from the 0 sent by setUpdataCuxiaoDialog.
        if (shopCartactivityButton != 4 && onExListAdaptCallBackListener != null && mDatas != null && mDatas.size() > 0) {
            BaseBean baseBean =  mDatas.get(0);
            if (baseBean instanceof OtherBean) {
                OtherBean otherBean = (OtherBean) mDatas.get(0);
                onExListAdaptCallBackListener.onUpdataDate(10000, otherBean.groupPosition, otherBean.childPosition, preferIds);
            }
        }
    }
}
