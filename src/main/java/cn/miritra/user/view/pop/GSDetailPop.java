/*
 * Shows a popup for choosing quantities of a product's variants: a left list of attribute groups
 * and a right list of the options in the selected group. Each option has a quantity field and plus
 * and minus buttons. The constructor stores the GSPopBean, resets every option's num to zero, then
 * fills the views and adapters. The adapters' convert callbacks delegate to setLeftItems and
 * setRightItems, which write quantities straight into the shared AttrBean objects. addToShopcar
 * and shopPay later walk the same bean tree and send every option with num above zero to the cart
 * request or to the ConfirmOrder screen.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.ConfirmOrder;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.AttrBean;
import cn.miritra.user.bean.AttrsBean;
import cn.miritra.user.bean.GSPopBean;
import cn.miritra.user.bean.GoodBean;
import cn.miritra.user.bean.shopcar.ConfirnData;
import cn.miritra.user.bean.shopcar.GoodsItemsData;
import cn.miritra.user.bean.shopcar.SupplierItemsData;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.modelJsonRequest.AddToShopcarManager;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KBoardUtil;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.ExtendedEditText;

import com.view.xrecycleview.BitmapManager;

import java.util.ArrayList;
import java.util.List;

public class GSDetailPop extends BasePop {

    @Bind(R.id.id_view)
    public View mHView;
    @Bind(R.id.pop_tv_title)
    public TextView mTvTitle;
    @Bind(R.id.pop_tv_price)
    public TextView mTvPrice;
    @Bind(R.id.pop_tv_moq)
    public TextView mTvMoq;
    @Bind(R.id.pop_tv_xg)
    public TextView mTvXg;
    @Bind(R.id.pop_iv_delete)
    public ImageView mIvDelete;
    @Bind(R.id.id_iv_icon)
    public ImageView mIvIcon;
    @Bind(R.id.id_iv_act_icon)
    public ImageView mIvActIcon;
    @Bind(R.id.pop_gs_tv_attrname)
    public TextView mGsTvAttrname;
    @Bind(R.id.pop_gs_tv_attrname1)
    public TextView mGsTvAttrname1;
    @Bind(R.id.pop_lv_left)
    public ListView mLvLeft;
    @Bind(R.id.pop_lv_right)
    public ListView mLvRight;
    /**
     * The left adapter holds the AttrsBean groups and the right adapter holds the AttrBean options
     * of the group at leftPos; both are created in initViews.
     */
    public QuickAdapter<AttrsBean> mLeftAdapter;
    public QuickAdapter<AttrBean> mRightAdapter;
    public GSPopBean mPopBean;
    /**
     * Index of the selected left group. It starts at 0, so the first group is selected on opening,
     * and left clicks update it.
     */
    public int leftPos;

    public GSDetailPop(Context context, GSPopBean popBean) {
        // The cast means the context passed in must be an Activity. setViewDatas uses the bound
        // views and both adapters, so they must already exist when the superclass constructor
        // returns.
        super((Activity) context);
        this.mPopBean = popBean;
        setViewDatas();
    }

    /**
     * With no bean or an empty group list, only a message is shown and nothing is filled; show
     * then dismisses the popup for the same condition.
     */
    private void setViewDatas() {
        //吧数量赋值为零
        if (mPopBean == null || mPopBean.mAttrBeans == null || mPopBean.mAttrBeans.size() <= 0) {
            TSUtil.show("\u8be5\u5546\u54c1\u5728\u5904\u7406...");
            return;
        }
        if (mPopBean != null) {
            List<AttrsBean> leftAttrBeans = mPopBean.mAttrBeans;
            for (AttrsBean leftbean : leftAttrBeans) {
                // 右边的数组
                List<AttrBean> rightAttrBeans = leftbean.mAttrBeans;
                for (AttrBean rightbean : rightAttrBeans) {
                    // Quantities are reset on each construction, so counts left in a reused bean
                    // do not carry over into this popup.
                    rightbean.num = 0;
                }
            }
        }
        if (mPopBean == null) {
            return;
        }
        BitmapManager.displayImage(mIvIcon, mPopBean.goodsImg, R.color.bg_app);
        LG.e("goodsImg==" + mPopBean.goodsImg);
        BitmapManager.displayImage(mIvActIcon, mPopBean.activityIcon, R.drawable.trans);
        mTvTitle.setText(mPopBean.goodsName);
        mTvPrice.setText(mPopBean.minAndMaxPriceDesc);

        // Both TextViews are hidden but keep their space, since INVISIBLE views are still laid
        // out.
        mTvXg.setVisibility(View.INVISIBLE);
        mTvMoq.setVisibility(View.INVISIBLE);

        // 有些商品只有右边
        if (mPopBean.type == 1) {
            // Type 1 hides the left list and its label and shows only the options of the first
            // group, under attName. Every other type shows both lists, with attName and attName1
            // as labels.
            mLvLeft.setVisibility(View.GONE);
            mGsTvAttrname.setVisibility(View.GONE);
            mGsTvAttrname1.setText(mPopBean.attName);
            List<AttrsBean> leftAttrBeans = mPopBean.mAttrBeans;
            List<AttrBean> rightAttrBeans = leftAttrBeans.get(0).mAttrBeans;
            setRightDatas(rightAttrBeans);
        } else {
            mGsTvAttrname.setText(mPopBean.attName);
            mGsTvAttrname1.setText(mPopBean.attName1);
            List<AttrsBean> leftAttrBeans = mPopBean.mAttrBeans;
            // 设置左边的数据
            mLeftAdapter.clear();
            // After loading the groups, each group's statu is computed from its options. Example:
            // groups A with nums 0,0 and B with nums 0,3 give A statu 0 and B statu 2. The group
            // at leftPos is then forced to statu 1, so the selected look wins over the
            // has-quantity look.
            mLeftAdapter.addAll(leftAttrBeans);
            // 计算左边当前哪一颗数量不等于零 (statu: 0 默认, 1 选中, 2 有数量)
            for (AttrsBean leftAttrbean : leftAttrBeans) {
                leftAttrbean.statu = 0;
                for (AttrBean rightbean : leftAttrbean.mAttrBeans) {
                    if (rightbean.num > 0) {
                        leftAttrbean.statu = 2;
                        break;
                    }
                }
            }
            // 当前位置选中
            leftAttrBeans.get(leftPos).statu = 1;
            // 右边的数组
            List<AttrBean> rightAttrBeans = leftAttrBeans.get(leftPos).mAttrBeans;
            // 设置右边的数据
            setRightDatas(rightAttrBeans);
        }
    }

    /**
     * Binds one left row. The background follows statu: 0 gray, 1 red, 2 the quantity style. Only
     * the selected row gets white text and a visible marker.
     */
    public void setLeftItems(final BaseAdapterHelper helper, final AttrsBean item) {
        Button btnLeft = (Button) helper.getView(R.id.pop_btn_left);
        if (item.statu == 0) {
            helper.setBackgroundRes(R.id.pop_btn_left, R.drawable.btn_gsd_gray);
        } else if (item.statu == 1) {
            helper.setBackgroundRes(R.id.pop_btn_left, R.drawable.btn_gsd_red);
        } else if (item.statu == 2) {
            helper.setBackgroundRes(R.id.pop_btn_left, R.drawable.btn_gsd_sl);
        }
        View leftView = helper.getView(R.id.pop_iv_left);

        // Colors and visibility are reset before the selected case, because ListView rows are
        // reused and would otherwise keep the previous row's look.
        btnLeft.setTextColor(UIUtils.getColorStateList(R.color.c33));
        leftView.setVisibility(View.INVISIBLE);
        if (item.statu == 1) {
            btnLeft.setTextColor(UIUtils.getColorStateList(R.color.white));
            leftView.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.pop_btn_left, item.name);

        helper.setOnClickListener(R.id.pop_btn_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 把以前所有肯点击的状态改为默认
                List<AttrsBean> list = mLeftAdapter.getData();
                // A click recomputes every group's statu from its options' current nums, then
                // marks the clicked group 1 and records its position. It then loads that group's
                // options on the right and redraws the left list.
                for (AttrsBean leftbean : list) {
                    // 默认是隐藏的
                    leftbean.statu = 0;
                    for (AttrBean rightbean : leftbean.mAttrBeans) {
                        if (rightbean.num > 0) {
                            leftbean.statu = 2;
                            break;
                        }
                    }
                }
                item.statu = 1;
                leftPos = helper.getPosition();
                setRightDatas(item.mAttrBeans);
                mLeftAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Binds one right row. The quantity lives only in item.num, and the buttons and the text
     * watcher change it directly, so addToShopcar and shopPay see edits without any extra step.
     */
    public void setRightItems(final BaseAdapterHelper helper, final AttrBean item) {
        helper.setText(R.id.pop_tv_name, item.name);
        helper.setText(R.id.pop_tv_sn, "(" + item.goodSn + ")");

        // An empty goodSn clears the bracketed text set just above instead of showing empty
        // brackets.
        if (StringUtils.isEmpty(item.goodSn)) {
            helper.setText(R.id.pop_tv_sn, "");
        }
        helper.setText(R.id.pop_et_num, item.num + "");
        helper.setText(R.id.pop_tv_stock, "\u5e93\u5b58:" + item.stock);
        helper.setText(R.id.pop_tv_price, "\uffe5" + StringUtils.format(item.supplyPrice));

        final ExtendedEditText mEtNum = (ExtendedEditText) helper.getView(R.id.pop_et_num);

        helper.setOnClickListener(R.id.pop_iv_jian, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = item.num;
                // Minus stops at zero, so this button never makes num negative.
                if (num <= 0) {
                    return;
                }
                item.num = --num;
                helper.setText(R.id.pop_et_num, item.num + "");
            }
        });

        helper.setOnClickListener(R.id.pop_iv_jia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus checks stock first, then the purchase quota when isQuotaGoodsNumber is
                // non-zero and quotaGoodsNumber is positive. Example: stock 5, quota 3 and num 3
                // give the quota message and num stays 3; with no quota, num would rise to 4.
                int num = item.num;

                // 库存的限制
                if (num >= item.stock) {
                    TSUtil.show("\u4eb2\uff0c\u6211\u4eec\u7684\u5e93\u5b58\u53ea\u6709\uff1a" + item.stock);
                    return;
                }
                // 限购
                if (mPopBean != null && mPopBean.isQuotaGoodsNumber != 0) {
                    if (mPopBean.quotaGoodsNumber > 0 && item.num >= mPopBean.quotaGoodsNumber) {
                        TSUtil.show("\u4eb2\uff0c\u5b9d\u8d1d\u9650\u8d2d\uff1a" + mPopBean.quotaGoodsNumber);
                        return;
                    }
                }

                item.num = ++num;
                helper.setText(R.id.pop_et_num, item.num + "");
            }
        });

        // Every focus change removes the field's watchers, and a new one is added only on gaining
        // focus. Only this item is then flagged isFucuse, so typing updates just the row that has
        // focus.
        mEtNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean fucus) {
                mEtNum.clearTextChangedListeners();
                List<AttrBean> data = mRightAdapter.getData();
                if (fucus) {
                    for (AttrBean rbean : data) {
                        rbean.isFucuse = false;
                    }
                    item.isFucuse = fucus;

                    mEtNum.addTextChangedListener(new TextWatcherAdapter() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text leaves num unchanged here. afterTextChanged then appends
                            // '0', which calls this method again and sets num to 0.
                            String str = s.toString();
                            if (StringUtils.isEmpty(str)) {
                                return;
                            }
                            int num = Integer.parseInt(str);
                            item.num = num;
                            // 限制输入的当前数值大于库存
                            if (num > item.stock) {
                                // Typed values above stock are clamped. Example: with stock 8,
                                // typing 12 sets num to 8, shows a message, rewrites the field to
                                // 8 and moves the cursor to its end.
                                item.num = item.stock;
                                TSUtil.show("\u4eb2\uff0c\u6211\u4eec\u7684\u5e93\u5b58\u53ea\u6709\uff1a" + item.stock);
                                helper.setText(R.id.pop_et_num, item.stock + "");
                                mEtNum.setSelection(mEtNum.getText().toString().length());
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // 如果输入的是0，那么删除0
                            String newStr = s.toString();
                            int length = s.toString().length();
                            // Drops one leading zero when more text follows, e.g. 05 becomes 5, so
                            // after a reset to 0 the next typed digit replaces it.
                            if (length > 1 && newStr.startsWith("0")) {
                                s.delete(0, 1);
                            }
                            if (length == 0) {
                                s.append('0');
                            }
                        }
                    });
                }
            }
        });

        // 获取焦点
        if (item.isFucuse) {
            // Rows are rebuilt on every adapter refresh, such as when the keyboard appears, so the
            // focused option's field takes focus again with the cursor at the end.
            mEtNum.requestFocus();
            mEtNum.setSelection(mEtNum.getText().toString().length());
        }

    }

    /**
     * Clears before adding, so only one group's options are shown at a time.
     */
    private void setRightDatas(List<AttrBean> rightAttrBeans) {
        mRightAdapter.clear();
        mRightAdapter.addAll(rightAttrBeans);

    }

    @Override
    public View initContentView() {
        // Inflates pop_gs_detail and binds its views and click methods to this object's annotated
        // fields and methods.
        View contentView = UIUtils.inflate(R.layout.pop_gs_detail);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void initViews() {

        // Both adapters start with no data and are filled by setViewDatas and setRightDatas;
        // convert delegates each row to setLeftItems or setRightItems.
        mRightAdapter = new QuickAdapter<AttrBean>(mContext, R.layout.pop_item_gsd_right, null) {
            @Override
            public void convert(final BaseAdapterHelper helper, final AttrBean item) {
                setRightItems(helper, item);
            }
        };
        mLeftAdapter = new QuickAdapter<AttrsBean>(mContext, R.layout.pop_item_gsd_left, null) {
            @Override
            public void convert(final BaseAdapterHelper helper, final AttrsBean item) {
                setLeftItems(helper, item);
            }
        };

        mLvRight.setAdapter(mRightAdapter);
        mLvLeft.setAdapter(mLeftAdapter);

        // While the soft keyboard shows, mHView is hidden to leave room, and the right list is
        // refreshed so the focused row is rebound and refocused. When the keyboard hides, mHView
        // comes back.
        KBoardUtil.attach(mContext, new KBoardUtil.KeyBoardListener() {
            @Override
            public void keyboardShowingChanged(boolean showing) {
                if (showing) {
                    if (mHView != null) {
                        mHView.setVisibility(View.GONE);
                    }
                    mRightAdapter.notifyDataSetChanged();
                } else {
                    if (mHView != null) {
                        mHView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void keyboardHeight(int pKeyboardHeight) {
            }
        });
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int setParentHeight() {
        // The popup asks for the full height of its parent.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @OnClick(R.id.id_btn_shop_add)
    public void addToShopcar(View view) {
        // Without a stored login flag, which defaults to false, the login screen opens and nothing
        // is sent.
        if (!SPUtils.getBoolean(Keys.IS_LOGIN, false)) {
            OPUtil.startActivity(LoginActivity.class);
            return;
        }
        if (mPopBean == null || mPopBean == null) {
            dismiss();
            return;
        }
        KeyBoardUtils.closeKeybord(mContext);

        List<GoodBean> goodsList = new ArrayList<GoodBean>();
        List<AttrsBean> aBeans = mPopBean.mAttrBeans;
        // Collects every option with num above zero from all groups, not only the shown one, as
        // goodsAttrId and num strings. With none, only a message is shown and the popup stays
        // open.
        for (AttrsBean attrsBean : aBeans) {
            List<AttrBean> mAttrBeans = attrsBean.mAttrBeans;
            for (AttrBean attrBean : mAttrBeans) {
                if (attrBean.num > 0)
                    goodsList.add(new GoodBean(attrBean.goodsAttrId + "", attrBean.num + ""));
            }
        }

        if (goodsList.size() > 0) {
            String json = JsonUtils.addToShopCar(goodsList);
            // 请求接口
            AddToShopcarManager addtoShopcarManager = new AddToShopcarManager(json);
            // The popup is dismissed right after starting the cart request.
            addtoShopcarManager.addToShopcar();
            dismiss();
        } else {
            TSUtil.show("\u8bf7\u9009\u62e9\u5546\u54c1\u6570\u91cf");
        }
    }

    @OnClick(R.id.id_btn_shop_pay)
    public void shopPay(View view) {
        // Same login check as addToShopcar; an empty bean also dismisses the popup after a
        // message.
        if (!SPUtils.getBoolean(Keys.IS_LOGIN, false)) {
            OPUtil.startActivity(LoginActivity.class);
            return;
        }
        if (mPopBean == null || mPopBean.mAttrBeans == null || mPopBean.mAttrBeans.size() <= 0) {
            TSUtil.show("\u8be5\u5546\u54c1\u5728\u5904\u7406...");
            dismiss();

            return;
        }

        List<AttrBean> selectedBeans = new ArrayList<AttrBean>();
        for (AttrsBean attrsBean : mPopBean.mAttrBeans) {
            for (AttrBean bean : attrsBean.mAttrBeans) {
                if (bean.num > 0) {
                    selectedBeans.add(bean);
                }
            }
        }

        if (selectedBeans.size() > 0) {
            // 把数据整理成 SupplierItemsData GoodsItemsData
            List<SupplierItemsData> supplierItemsList = new ArrayList<SupplierItemsData>();
            // All selected options belong to one product, so one supplier entry from
            // mPopBean.supplierId is paired with one goods entry per option. Each goods entry
            // carries goodsAttrId, goodsId and num.
            List<GoodsItemsData> goodsItemsList = new ArrayList<GoodsItemsData>();
            // 供应商只有一个
            supplierItemsList.add(new SupplierItemsData(mPopBean.supplierId));
            // 计算购买的商品
            for (AttrBean attrbean : selectedBeans) {
                goodsItemsList.add(new GoodsItemsData(attrbean.goodsAttrId, mPopBean.goodsId, attrbean.num + ""));
            }

            // 构建结算的数据
            ConfirnData confirnData = new ConfirnData(supplierItemsList, goodsItemsList);
            // ConfirnData is passed to ConfirmOrder under the key data, then the popup is
            // dismissed.
            Intent intent = new Intent(mContext, ConfirmOrder.class);
            intent.putExtra("data", confirnData);
            mContext.startActivity(intent);
            dismiss();
        } else {
            TSUtil.show("\uff5e\uff5e\u8fd8\u6ca1\u9009\u62e9\u8981\u7ed3\u7b97\u7684\u5546\u54c1\uff5e\uff5e");
        }
    }

    @Override
    public void show() {
        // The popup is shown first and then closed again with a message when there is no group
        // data to choose from.
        super.show();
        if (mPopBean == null || mPopBean.mAttrBeans == null || mPopBean.mAttrBeans.size() <= 0) {
            TSUtil.show("\u8be5\u5546\u54c1\u5728\u5904\u7406...");
            dismiss();
            return;
        }
    }

}
