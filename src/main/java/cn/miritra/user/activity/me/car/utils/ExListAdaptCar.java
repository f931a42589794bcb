/*
 * Binds cart data to an expandable list: each group is one DealCarGoodsBean, drawn as a supplier
 * header row, and each child is one of its items, drawn as a goods row. Rows can carry an activity
 * banner, gift previews, a countdown, per-attribute quantity rows and a supplier subtotal on the
 * last row. Entries in carCT.data.disabled are drawn separately, into a footer container added
 * once to the list view. The adapter never edits selection or quantities itself: each tap is
 * passed to the OnExListAdaptCallBackListener with group, child and attribute indexes. The caller
 * then passes a fresh RSCarBean to notifyDataSetChanged(RSCarBean), which swaps the data, expands
 * the groups and rebuilds the footer.
 */
package cn.miritra.user.activity.me.car.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.bean.car.ActivityBean;
import cn.miritra.user.bean.car.CarGoodsBean;
import cn.miritra.user.bean.car.CarSupplierBean;
import cn.miritra.user.bean.car.DealCarGoodsActivityBean;
import cn.miritra.user.bean.car.DealCarGoodsBean;
import cn.miritra.user.bean.car.RSCarBean;
import cn.miritra.user.bean.good.GiftGoodsBean;
import cn.miritra.user.bean.good.GoodsListItemBean;
import cn.miritra.user.utils.MyCuXiaoDialog;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.countdown.CountdownView;

import com.view.xlistview.XExpandableListViewNew;
import com.view.xrecycleview.BitmapManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Group and child rows recycle their views through the ParentVH and ChildVH tags, so every bind
 * must set each widget's visibility and text again, or a recycled row would show the previous
 * item's state.
 */
public class ExListAdaptCar extends BaseExpandableListAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Holds the same list object as carCT.data.enabledCT; it is replaced whenever
     * notifyDataSetChanged(RSCarBean) is called.
     */
    public List<DealCarGoodsBean> data;
    public RSCarBean carCT;
    public OnExListAdaptCallBackListener onExListAdaptCallBackListener;
    /**
     * Used both to expand every group after a refresh and to host the footer of disabled entries.
     */
    public XExpandableListViewNew e_listview;
    /**
     * Footer container, created lazily on the first setFooterView call; later calls only clear and
     * refill it, so it is added to the list view exactly once.
     */
    public LinearLayout linearLayout;

    //得到修改购物车的数据
    public List<DealCarGoodsBean> getData() {
        // Returns the live list reference, so any change a caller makes is what the next redraw
        // shows.
        return data;
    }

    /**
     * carCT and carCT.data must be non-null, otherwise the assignment to data throws before any
     * field that follows it is set; the footer is built last because it needs e_listview, carCT
     * and the listener already in place.
     */
    public ExListAdaptCar(Context context, XExpandableListViewNew e_listview, RSCarBean carCT, OnExListAdaptCallBackListener onExListAdaptCallBackListener) throws Exception {
        this.context = context;
        this.e_listview = e_listview;
        this.inflater = LayoutInflater.from(context);
        this.data = carCT.data.enabledCT;
        this.carCT = carCT;
        this.onExListAdaptCallBackListener = onExListAdaptCallBackListener;
        setFooterView();
    }

    /**
     * Call this instead of the no-argument notifyDataSetChanged whenever a new cart arrives; the
     * inherited version neither re-expands the groups nor refreshes the footer.
     */
    public void notifyDataSetChanged(RSCarBean carCT) {
        this.data = carCT.data.enabledCT;
        this.carCT = carCT;
        super.notifyDataSetChanged();

        // The loop bound comes from the list view's own count, not from data.size(), so it can go
        // past the last group; the catch ends the loop at the first expandGroup call that throws.
        int count = e_listview.getCount();
        // 打开所有的group
        for (int i = 0; i < count; i++) {
            try {
                e_listview.expandGroup(i);
            } catch (Exception e) {
                break;
            }
        }
        // The footer is rebuilt from the new carCT.data.disabled, so entries that became invalid
        // show up without a separate call.
        setFooterView();
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's items list must be non-null, because only the data list itself is
        // null-checked.
        return data == null ? 0 : data.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data == null ? null : data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data == null ? null : data.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The ids are simply the positions, so a child id repeats across groups.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentVH holder;
        if (convertView == null) {
            // Inflated with the parent but not attached, so the XML layout params apply while the
            // list view stays in charge of adding the row.
            convertView = inflater.inflate(R.layout.item_shop_car_ct, parent, false);
            holder = new ParentVH(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentVH) convertView.getTag();
        }

        // The supplier must be non-null; every listener below captures this bean, so a tap reports
        // the supplier that was bound when the row was drawn.
        final CarSupplierBean carSupplierBean = data.get(groupPosition).supplier;
        holder.tv_name_parent.setText(carSupplierBean.supplierName + "");
        holder.tv_name_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports code -7 with the supplier id; the freight link on the last child row
                // reports 7 for the same supplier.
                onExListAdaptCallBackListener.onGoToTheList(-7, carSupplierBean.supplierId);
            }
        });

        // An empty click handler makes the header row consume its own taps, so a tap there does
        // not reach the list's own group click handling.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.tv_youhui_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExListAdaptCallBackListener.onPreferentialDesc(carSupplierBean.preferentialDesc + "");
            }
        });

        final CheckBox ckb_parent = holder.ckb_parent;
        // isRutrun maps selected 0 to unchecked and any other value to checked.
        ckb_parent.setChecked(isRutrun(carSupplierBean.selected));
        // A click listener rather than a change listener is used, so setChecked during binding
        // never fires a callback; by the time onClick runs, the box has already toggled, so
        // isChecked() reports the new state.
        ckb_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 0 marks a supplier tap; the child and attribute indexes are passed as 0
                // because only the group position is relevant.
                onExListAdaptCallBackListener.onCheckBoxClick(v, ckb_parent.isChecked(),
                        0, "getGroupView", groupPosition, 0, 0);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildVH holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_car_ct_child, parent, false);
            holder = new ChildVH(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildVH) convertView.getTag();
        }
        // Each item row may belong to an activity, and consecutive rows with the same activityId
        // share a single banner.
        final DealCarGoodsActivityBean dealGoods = data.get(groupPosition).items.get(childPosition);
        // Banner rule: show it when the item has an activity and it is the first row, or when the
        // previous row's activity is null or has a different id. Example with activities A, A,
        // null, B: row 0 has a banner and no line, row 1 has neither, row 2 has a line only, and
        // row 3 has both.
        if (childPosition == 0) {
            holder.child_ll_view_line.setVisibility(View.GONE);
            if (dealGoods.activity == null) {
                holder.child_ll_top.setVisibility(View.GONE);
            } else {
                holder.child_ll_top.setVisibility(View.VISIBLE);
            }
        } else {
            if (dealGoods.activity == null)//那么底部的隐藏
            {
                holder.child_ll_view_line.setVisibility(View.VISIBLE);
                holder.child_ll_top.setVisibility(View.GONE);
            } else {
                ActivityBean activity = data.get(groupPosition).items.get(childPosition - 1).activity;
                if (activity != null) {
                    // Rows in the same activity are drawn with no divider line between them, so
                    // the group reads as one block.
                    if (dealGoods.activity.activityId == activity.activityId) {
                        holder.child_ll_top.setVisibility(View.GONE);
                        holder.child_ll_view_line.setVisibility(View.GONE);
                    } else {
                        holder.child_ll_top.setVisibility(View.VISIBLE);
                        holder.child_ll_view_line.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.child_ll_top.setVisibility(View.VISIBLE);
                    holder.child_ll_view_line.setVisibility(View.VISIBLE);
                }
            }
        }

        // The banner widgets are filled only when the banner is visible; a hidden banner keeps
        // stale content from a recycled row, but it is not shown.
        if (dealGoods.activity != null && holder.child_ll_top.getVisibility() == View.VISIBLE) {
            holder.child_tv_updata_title.setText(dealGoods.activity.defaultPreferCondition + "");
            final int shopCartactivityButton = dealGoods.activity.shopCartactivityButton;
            final ActivityBean activity = dealGoods.activity;
            final List<ActivityBean.PreferentialsBean> preferentials = activity.preferentials;

            // The edit button is hidden when the activity has no preferentials, unless the button
            // code is 4, which always shows "查看赠品". Example: code 2 with an empty list hides it,
            // while code 2 with two preferentials shows "修改".
            if ((preferentials == null || preferentials.size() <= 0) && shopCartactivityButton != 4) {
                holder.child_tv_updata.setVisibility(View.GONE);
            } else {
                holder.child_tv_updata.setVisibility(View.VISIBLE);
                holder.child_tv_updata.setText(shopCartactivityButton == 4 ? "查看赠品" : "修改");
                holder.child_tv_updata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code 4 asks the listener for an update of type 1. Any other code opens
                        // the promotion dialog, which gets the activity and the listener so it can
                        // report the choice itself.
                        if (shopCartactivityButton == 4) {
                            onExListAdaptCallBackListener.onUpdataDate(1, groupPosition, childPosition, null);
                            return;
                        } else {
                            //弹出其他的满赠或者满减
                            new MyCuXiaoDialog(context).setUpdataCuxiaoDialog(true, groupPosition, childPosition, dealGoods.activity, onExListAdaptCallBackListener);
                            return;
                        }
                    }
                });
            }
            //1 和 4 时隐藏选择按钮
            if (shopCartactivityButton != 1 && shopCartactivityButton != 4) {
                holder.child_tv_select.setVisibility(View.VISIBLE);
                if (shopCartactivityButton == 2) {
                    holder.child_tv_select.setText("去凑单");
                } else if (shopCartactivityButton == 3) {
                    holder.child_tv_select.setText("选择赠品");
                }
                holder.child_tv_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the same type-1 update as the code-4 edit button, with this
                        // row's positions.
                        onExListAdaptCallBackListener.onUpdataDate(1, groupPosition, childPosition, null);
                    }
                });
                holder.child_tv_select_title.setVisibility(View.VISIBLE);
                GiftGoodsBean giftGoodsBean = dealGoods.activity.giftGoods;
                if (giftGoodsBean != null) {
                    String giftNumString = giftGoodsBean.giftNumString;
                    holder.child_tv_select_title.setText(giftNumString + "");
                } else {
                    // Cleared explicitly so a recycled row does not show a gift count from another
                    // activity.
                    holder.child_tv_select_title.setText("");
                }
            } else {
                holder.child_tv_select.setVisibility(View.GONE);
                holder.child_tv_select_title.setVisibility(View.GONE);
            }

            // Rebuilds the gift preview strip, or hides it when the activity has no giftGoods.
            setChildViewTopLL(context, holder.child_ll_top_ll, dealGoods.activity.giftGoods);
        }

        BitmapManager.displayImageView(holder.child_img_icon, dealGoods.goods.goodsImage);
        StringUtils.setHtmlBText(holder.child_tv_title_name, 2, dealGoods.goods.preGoodsName + "", dealGoods.goods.goodsName + "");
        // A quotaNum of 0 hides the purchase limit line; any other value is shown as it is.
        if (dealGoods.goods.quotaNum == 0) {
            holder.child_tv_title_qipinum.setVisibility(View.GONE);
        } else {
            holder.child_tv_title_qipinum.setVisibility(View.VISIBLE);
            holder.child_tv_title_qipinum.setText("限购量: " + dealGoods.goods.quotaNum);
        }

        // The activity time line is only for activityType 2 with a non-empty description.
        if (dealGoods.goods.activityType == 2 && !TextUtils.isEmpty(dealGoods.goods.activityTimeDesc)) {
            holder.child_tv_title_time.setVisibility(View.VISIBLE);
            StringUtils.setHtmlBText(holder.child_tv_title_time, 1, dealGoods.goods.activityTimeDesc + "", dealGoods.goods.preActivityTimeDesc + "");
        } else {
            holder.child_tv_title_time.setVisibility(View.GONE);
        }

        // The countdown is only for activityType 2 items of type 5 that have an end time.
        if (dealGoods.goods.activityType == 5 && !TextUtils.isEmpty(dealGoods.goods.endActivityTime)) {
            try {
                // Only NumberFormatException is caught here, so any other failure thrown while
                // parsing the time reaches the list view's drawing code.
                String time = StringUtils.getTime(dealGoods.goods.endActivityTime);
                holder.child_ll_root_view_time.setVisibility(View.VISIBLE);

                // Remaining time is the parsed end time minus now, in milliseconds. If parsing
                // fails, the countdown block is hidden.
                holder.child_cv_root_view_time.updateShow(StringUtils.getTimeLong(time) - System.currentTimeMillis());
            } catch (NumberFormatException e) {
                holder.child_ll_root_view_time.setVisibility(View.GONE);
            }
        } else {
            holder.child_ll_root_view_time.setVisibility(View.GONE);
        }

        // Only the last row of a group carries the supplier summary (shipping message, item count,
        // total price), so it appears once under each supplier block.
        if (childPosition == data.get(groupPosition).items.size() - 1) {
            holder.child_ll_bt.setVisibility(View.VISIBLE);
            //包邮 第一个包邮 第二个运费
            final CarSupplierBean carSupplierBean = data.get(groupPosition).supplier;

            // Three cases: with no whetherMailed, the block is hidden. When mailed is true, the
            // fee link is hidden, and the whole block is too if the message is empty. When mailed
            // is false, the message is shown and the fee link reports code 7 with the supplier id.
            if (carSupplierBean.whetherMailed != null) {
                holder.child_fl_baoyou.setVisibility(View.VISIBLE);
                holder.child_tv_baoyou.setText(carSupplierBean.whetherMailed.mailedMsg + "");
                if (carSupplierBean.whetherMailed.mailed) {
                    holder.child_tv_baoyou1.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(carSupplierBean.whetherMailed.mailedMsg)) {
                        holder.child_fl_baoyou.setVisibility(View.GONE);
                    }
                } else {
                    holder.child_tv_baoyou1.setVisibility(View.VISIBLE);
                    holder.child_tv_baoyou1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onExListAdaptCallBackListener.onGoToTheList(7, carSupplierBean.supplierId);
                        }
                    });
                }
            } else {
                holder.child_fl_baoyou.setVisibility(View.GONE);
            }

            holder.child_tv_num0.setText(carSupplierBean.totalString + "");
            // The total is built from totalPrice as a string, prefixed with "¥", and passed to
            // priceFormat with 12 and 18 to get styled text.
            SpannableString price2 = StringUtils.priceFormat("¥" + StringUtils.format(carSupplierBean.totalPrice + ""), 12, 18);
            holder.child_tv_price.setText(price2);
        } else {
            holder.child_ll_bt.setVisibility(View.GONE);
        }

        final CheckBox ckb_child = holder.child_ckb;//子checkbox
        // When the item cannot be selected, a placeholder image stands in for the checkbox, and
        // the checkbox is made INVISIBLE rather than GONE so the row keeps the same width.
        if (dealGoods.goods.whetherCanSelect) {
            holder.child_ckb_img.setVisibility(View.GONE);
            ckb_child.setVisibility(View.VISIBLE);
            ckb_child.setChecked(isRutrun(dealGoods.goods.selected));
            ckb_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Level 1 marks an item tap; the attribute index is 0 because the whole item
                    // is meant.
                    onExListAdaptCallBackListener.onCheckBoxClick(v, ckb_child.isChecked(),
                            1, "getChildView", groupPosition, childPosition, 0);
                }
            });
        } else {
            holder.child_ckb_img.setVisibility(View.VISIBLE);
            ckb_child.setVisibility(View.INVISIBLE);
        }

        holder.child_ll_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row body opens the goods detail for this goodsId.
                onExListAdaptCallBackListener.onStartGoodsDes(dealGoods.goods.goodsId);
            }
        });

        //设置显示下面的子
        getChildChildViewIsShow(groupPosition, childPosition, dealGoods, holder.child_ll_goods_list);
        return convertView;
    }

    //设置显示下面的属性
    private void getChildChildViewIsShow(final int groupPosition, final int childPosition, final DealCarGoodsActivityBean dealBean, LinearLayout child_ll_goods_list) {
        if (dealBean.isExpanded) {
            child_ll_goods_list.setVisibility(View.VISIBLE);
            child_ll_goods_list.removeAllViews();
            int size = dealBean.goods.goodsAttributes.size();
            for (int i = 0; i < size; i++) {
                View viewItem = inflater.inflate(R.layout.item_shop_car_ct_child_child, null);
                final ImageView childchild_ckb_img = (ImageView) viewItem.findViewById(R.id.childchild_ckb_img);

                final CheckBox childchild_ckb = (CheckBox) viewItem.findViewById(R.id.childchild_ckb);
                final CustomView customView = (CustomView) viewItem.findViewById(R.id.id_ct_customview);

                // Only selectable goods get a working checkbox and quantity stepper. Otherwise
                // both are made INVISIBLE and a placeholder image is shown, with the row's spacing
                // kept.
                if (dealBean.goods.whetherCanSelect) {
                    childchild_ckb_img.setVisibility(View.GONE);
                    childchild_ckb.setVisibility(View.VISIBLE);
                    childchild_ckb.setChecked(isRutrun(dealBean.goods.goodsAttributes.get(i).selected));

                    // Copied into a final local so each anonymous listener keeps the index of its
                    // own attribute row.
                    final int finalI = i;
                    childchild_ckb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Level 2 marks an attribute tap and carries all three indexes so the
                            // caller can find the exact goodsAttributes entry.
                            onExListAdaptCallBackListener.onCheckBoxClick(v, childchild_ckb.isChecked(),
                                    2, "getIsShowChildChild", groupPosition, childPosition, finalI);
                        }
                    });
                    long quantity = dealBean.goods.goodsAttributes.get(i).quantity;

                    // The stepper gets the attribute's stock, the goods' quotaNum and the current
                    // quantity; every change is forwarded unchanged through onCustomViewClick with
                    // the three indexes.
                    customView.setStock(dealBean.goods.goodsAttributes.get(i).stock)//设置库存
                            .setGoodsMaxNum(dealBean.goods.quotaNum)
                            .setNumberAndIsListenerCallBack(quantity, true)
                            .setListener(new CustomView.ClickListener() {
                                @Override
                                public void click(int type, long num) {
                                    onExListAdaptCallBackListener.onCustomViewClick(type, num, groupPosition, childPosition, finalI);
                                }
                            });
                } else {
                    childchild_ckb_img.setVisibility(View.VISIBLE);
                    childchild_ckb.setVisibility(View.INVISIBLE);
                    customView.setVisibility(View.INVISIBLE);
                }

                TextView childchild_tv_shop_attr = (TextView) viewItem.findViewById(R.id.childchild_tv_shop_attr);
                StringBuffer stringBuffer = new StringBuffer();
                List<CarGoodsBean.GoodsAttributesBeanX.AttributeItemBeanX> attributeItem = dealBean.goods.goodsAttributes.get(i).attributeItem;

                if (attributeItem != null && attributeItem.size() > 0) {
                    for (int j = 0; j < attributeItem.size(); j++) {
                        String attributeName = attributeItem.get(j).attributeName;
                        String attributeItemName = attributeItem.get(j).attributeItemName;
                        // Pairs go two per line, each followed by two spaces, with a line break
                        // after every second pair except the last. Example with pairs a, b, c: "a
                        // b\nc  ". With no pairs, the text is left as the layout provides it.
                        stringBuffer.append(attributeName + ":" + attributeItemName + ((j + 1) % 2 == 0 && j != attributeItem.size() - 1 ? "\n" : "  "));
                    }
                    childchild_tv_shop_attr.setText(stringBuffer + "");
                }
                TextView childchild_tv_shop_price = (TextView) viewItem.findViewById(R.id.childchild_tv_shop_price);
                // The price is joined as a raw value, with no formatting applied.
                childchild_tv_shop_price.setText("¥ " + dealBean.goods.goodsAttributes.get(i).price);

                TextView childchild_tv_shop_stock = (TextView) viewItem.findViewById(R.id.childchild_tv_shop_stock);
                childchild_tv_shop_stock.setText(" (库存:" + dealBean.goods.goodsAttributes.get(i).stock + ")");

                TextView childchild_tv_dingj = (TextView) viewItem.findViewById(R.id.childchild_tv_dingj);
                String childchild_tv_dingj1 = dealBean.goods.goodsAttributes.get(i).depositPrice;
                // A null or empty depositPrice hides the deposit line; otherwise it reads "定金: ¥ "
                // followed by the value.
                childchild_tv_dingj.setVisibility(TextUtils.isEmpty(childchild_tv_dingj1) ? View.GONE : View.VISIBLE);
                childchild_tv_dingj.setText(TextUtils.isEmpty(childchild_tv_dingj1) ? "" : "定金: ¥ " + childchild_tv_dingj1);

                child_ll_goods_list.addView(viewItem);
            }
        } else {
            // A collapsed item only hides the container; its old rows stay inside until the next
            // expanded bind clears them.
            child_ll_goods_list.setVisibility(View.GONE);
        }
    }

    /**
     * Public and static, so it needs only a context, the target container and the gift data. Any
     * exception is caught and printed, so a bad entry stops the loop but keeps the rows already
     * added.
     */
    public static void setChildViewTopLL(Context context, LinearLayout child_ll_top_ll, GiftGoodsBean giftGoods) {
        try {
            if (giftGoods == null) {
                child_ll_top_ll.setVisibility(View.GONE);
                return;
            } else {
                child_ll_top_ll.setVisibility(View.VISIBLE);
            }

            List<GoodsListItemBean> goodsList = giftGoods.goodsList;
            child_ll_top_ll.removeAllViews();
            if (goodsList != null) {
                for (int i = 0; i < goodsList.size(); i++) {
                    View v = View.inflate(context, R.layout.item_shop_car_ct_childtop, null);
                    ImageView child_top_img = (ImageView) v.findViewById(R.id.child_top_img);
                    BitmapManager.displayImageView(child_top_img, goodsList.get(i).goodsImage + "");

                    TextView textViewName0 = (TextView) v.findViewById(R.id.child_top_tv_name0);
                    // Names of 16 or more characters are cut to their first 16 followed by "... ".
                    // Example: a 20-character name with giftGoodsNum 2 shows its first 16
                    // characters, then "... 2件"; a name of exactly 16 characters also gets the
                    // ellipsis.
                    if (!TextUtils.isEmpty(goodsList.get(i).goodsName) && goodsList.get(i).goodsName.length() >= 16) {
                        textViewName0.setText(goodsList.get(i).goodsName.substring(0, 16) + "... " + goodsList.get(i).giftGoodsNum + "件");
                    } else {
                        textViewName0.setText(goodsList.get(i).goodsName + " " + goodsList.get(i).giftGoodsNum + "件");
                    }

                    TextView textViewName1_1 = (TextView) v.findViewById(R.id.child_top_tv_name1_1);
                    // goodsNum is shown separately from the giftGoodsNum count in the name line.
                    textViewName1_1.setText("x" + goodsList.get(i).goodsNum);

                    TextView textViewName1 = (TextView) v.findViewById(R.id.child_top_tv_name1);
                    textViewName1.setText(" ¥" + goodsList.get(i).price);
                    child_ll_top_ll.addView(v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加失效的footerView
     */
    private void setFooterView() {
        try {
            if (linearLayout == null) {
                linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(layoutParams);
                e_listview.addFooterView(linearLayout);
            }
            linearLayout.removeAllViews();
            // Holds the first cart id of each disabled entry. The clear button's listener is
            // created on the first pass but runs only when tapped, so by then it sees the whole
            // array; each entry's shoppingCartIds must have at least one element.
            Integer[] shoppingCartIds = new Integer[carCT.data.disabled.size()];
            for (int i = 0; i < carCT.data.disabled.size(); i++) {
                View footerView = View.inflate(context, R.layout.item_shop_car_ct_footer, null);
                LinearLayout footer_ll = (LinearLayout) footerView.findViewById(R.id.footer_ll);

                final RSCarBean.DataBean.DisabledBean disabledBean = carCT.data.disabled.get(i);
                footer_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onExListAdaptCallBackListener.onStartGoodsDes(disabledBean.goodsId);
                    }
                });
                shoppingCartIds[i] = disabledBean.shoppingCartIds[0];
                View footer_ll_top_view = footerView.findViewById(R.id.footer_ll_top_view);
                // Only the first footer row shows the section header, with the entry count and the
                // delete-all button that reports onDisDel with type 1 and every collected id.
                if (i == 0) {
                    footer_ll_top_view.setVisibility(View.VISIBLE);
                    TextView footer_tv_sx = (TextView) footerView.findViewById(R.id.footer_tv_sx);
                    footer_tv_sx.setText("失效货品(" + carCT.data.disabled.size() + ")");
                    TextView footer_tv_updata = (TextView) footerView.findViewById(R.id.footer_tv_updata);
                    footer_tv_updata.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onExListAdaptCallBackListener.onDisDel(1, shoppingCartIds);
                        }
                    });
                } else {
                    footer_ll_top_view.setVisibility(View.GONE);
                }

                ImageView footer_img_icon = (ImageView) footerView.findViewById(R.id.footer_img_icon);
                BitmapManager.displayImageView(footer_img_icon, disabledBean.goodsImage);
                TextView footer_tv_title_name = (TextView) footerView.findViewById(R.id.footer_tv_title_name);
                footer_tv_title_name.setText(disabledBean.goodsName + "");

                // Fills this row's attribute or message lines.
                setFooterViewLLF(disabledBean, footerView);

                linearLayout.addView(footerView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When goodsAttributes is null, a single entry of type 1 is substituted, carrying disableMsg,
     * so the row still shows why the goods are disabled.
     */
    private void setFooterViewLLF(RSCarBean.DataBean.DisabledBean disabled, View footerView) {
        try {
            List<RSCarBean.DataBean.DisabledBean.GoodsAttributesBean> goodsAttributes = disabled.goodsAttributes;
            if (goodsAttributes == null)//如果为空的话，新建一个默认的
            {
                goodsAttributes = new ArrayList<>();
                RSCarBean.DataBean.DisabledBean.GoodsAttributesBean goodsAttributesBean = new RSCarBean.DataBean.DisabledBean.GoodsAttributesBean(1, disabled.disableMsg + "");
                goodsAttributes.add(goodsAttributesBean);
            }
            LinearLayout footer_ll_top_view_ll = (LinearLayout) footerView.findViewById(R.id.footer_ll_top_view_ll);
            footer_ll_top_view_ll.removeAllViews();
            for (int i = 0; i < goodsAttributes.size(); i++) {
                View viewItem = View.inflate(context, R.layout.item_shop_car_ct_footer_ll, null);

                TextView footer_tv_attr_goods = (TextView) viewItem.findViewById(R.id.footer_tv_attr_goods);
                TextView footer_tv_attr = (TextView) viewItem.findViewById(R.id.footer_tv_attr);
                TextView footer_tv_kc = (TextView) viewItem.findViewById(R.id.footer_tv_kc);

                // Type 1 shows only the message. Any other type shows the attribute pairs plus
                // disableMsg in the stock slot, so attributeItem must be non-null for those
                // entries.
                if (1 == goodsAttributes.get(i).type) {
                    footer_tv_attr_goods.setVisibility(View.VISIBLE);
                    footer_tv_attr.setVisibility(View.GONE);
                    footer_tv_kc.setVisibility(View.GONE);
                    footer_tv_attr_goods.setText(goodsAttributes.get(i).disableMsg + "");
                } else {
                    footer_tv_attr_goods.setVisibility(View.GONE);
                    footer_tv_attr.setVisibility(View.VISIBLE);
                    footer_tv_kc.setVisibility(View.VISIBLE);

                    List<RSCarBean.DataBean.DisabledBean.GoodsAttributesBean.AttributeItemBean> attributeItems = goodsAttributes.get(i).attributeItem;
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int j = 0; j < attributeItems.size(); j++) {
                        String attributeName = attributeItems.get(j).attributeName;
                        String attributeItemName = attributeItems.get(j).attributeItemName;
                        // Like the item rows, but three pairs per line. Example with pairs a, b,
                        // c, d: "a  b  c\nd  ".
                        stringBuffer.append(attributeName + ":" + attributeItemName + ((j + 1) % 3 == 0 && j != attributeItems.size() - 1 ? "\n" : "  "));
                    }
                    footer_tv_attr.setText(stringBuffer + "");
                    footer_tv_kc.setText(goodsAttributes.get(i).disableMsg + "");
                }
                footer_ll_top_view_ll.addView(viewItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Converts the integer flags from the beans: 0 is false and any other value, negative ones
     * included, is true.
     */
    public static boolean isRutrun(int isRutrun) {
        return isRutrun == 0 ? false : true;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself selectable; the row's own click handlers decide what a
        // tap does.
        return true;
    }

    /**
     * Caches the header row's widgets in the view tag so a recycled row needs no repeated lookups;
     * the private constructor is reachable only from the enclosing adapter.
     */
    public static class ParentVH {
        public CheckBox ckb_parent;// 父checkbox
        public TextView tv_name_parent;// 商家名称
        public TextView tv_youhui_parent;

        private ParentVH(View convertView) {
            this.ckb_parent = (CheckBox) convertView.findViewById(R.id.ckb_parent);
            this.tv_name_parent = (TextView) convertView.findViewById(R.id.tv_name_parent);
            this.tv_youhui_parent = (TextView) convertView.findViewById(R.id.tv_youhui_parent);
        }
    }


    /**
     * Caches every widget of a child row once per inflated view. getChildView then only rebinds
     * values and visibility, and it has to reset each one, since the same holder serves different
     * items.
     */
    public static class ChildVH {
        public LinearLayout child_ll_top;
        public TextView child_tv_updata_title;
        public TextView child_tv_updata;
        public TextView child_tv_select_title;
        public TextView child_tv_select;
        public LinearLayout child_ll_top_ll;
        public LinearLayout child_ll_root_view;
        public CheckBox child_ckb;// 子checkbox
        public ImageView child_ckb_img;// 不可选时的占位图
        public ImageView child_img_icon;// 商品图片
        public ImageView child_img_icon_1;// 失效
        public TextView child_tv_icon_num;// 失效货品
        public TextView child_tv_title_name;// 商品名称 title
        public TextView child_tv_title_qipinum;
        public LinearLayout child_ll_root_view_time;
        public CountdownView child_cv_root_view_time;//倒计时
        public TextView child_tv_title_time;//活动时间
        public LinearLayout child_ll_goods_list;// 其他的子商品
        public View child_ll_view_line;//底线

        public LinearLayout child_ll_bt;
        public FrameLayout child_fl_baoyou;
        public TextView child_tv_baoyou;// 自定义 包邮
        public TextView child_tv_baoyou1;// 运费
        public TextView child_tv_num0;// 件
        public TextView child_tv_price;// 价格

        private ChildVH(View convertView) {
            this.child_ll_top = (LinearLayout) convertView.findViewById(R.id.child_ll_top);
            this.child_tv_updata_title = (TextView) convertView.findViewById(R.id.child_tv_updata_title);
            this.child_tv_updata = (TextView) convertView.findViewById(R.id.child_tv_updata);
            this.child_tv_select_title = (TextView) convertView.findViewById(R.id.child_tv_select_title);
            this.child_tv_select = (TextView) convertView.findViewById(R.id.child_tv_select);
            this.child_ll_top_ll = (LinearLayout) convertView.findViewById(R.id.child_ll_top_ll);
            this.child_ll_root_view = (LinearLayout) convertView.findViewById(R.id.child_ll_root_view);
            this.child_ckb = (CheckBox) convertView.findViewById(R.id.child_ckb);
            this.child_ckb_img = (ImageView) convertView.findViewById(R.id.child_ckb_img);
            this.child_img_icon = (ImageView) convertView.findViewById(R.id.child_img_icon);
            this.child_img_icon_1 = (ImageView) convertView.findViewById(R.id.child_img_icon_1);
            this.child_tv_icon_num = (TextView) convertView.findViewById(R.id.child_tv_icon_num);
            this.child_tv_title_name = (TextView) convertView.findViewById(R.id.child_tv_title_name);
            this.child_tv_title_qipinum = (TextView) convertView.findViewById(R.id.child_tv_title_qipinum);
            this.child_ll_root_view_time = (LinearLayout) convertView.findViewById(R.id.child_ll_root_view_time);
            this.child_cv_root_view_time = (CountdownView) convertView.findViewById(R.id.child_cv_root_view_time);
            this.child_tv_title_time = (TextView) convertView.findViewById(R.id.child_tv_title_time);
            this.child_ll_goods_list = (LinearLayout) convertView.findViewById(R.id.child_ll_goods_list);
            this.child_ll_view_line = convertView.findViewById(R.id.child_ll_view_line);
            this.child_ll_bt = (LinearLayout) convertView.findViewById(R.id.child_ll_bt);
            this.child_fl_baoyou = (FrameLayout) convertView.findViewById(R.id.child_fl_baoyou);
            this.child_tv_baoyou = (TextView) convertView.findViewById(R.id.child_tv_baoyou);
            this.child_tv_baoyou1 = (TextView) convertView.findViewById(R.id.child_tv_baoyou1);
            this.child_tv_num0 = (TextView) convertView.findViewById(R.id.child_tv_num0);
            this.child_tv_price = (TextView) convertView.findViewById(R.id.child_tv_price);
        }
    }
}
