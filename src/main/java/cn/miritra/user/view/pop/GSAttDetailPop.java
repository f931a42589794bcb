/*
 * Bottom pop where a user picks a product attribute and a quantity, then either adds the choice to
 * the cart or opens order confirmation. The attribute pick is a single level, or a first level
 * plus a sub-level. The constructor stores the GSPopBean and calls setViewDatas, which fills the
 * header and builds one or two rows of tag chips in mLlContent. Tapping a chip rewrites the
 * header's attribute, stock and price text. The minus and plus icons and the keyboard listener
 * keep the quantity field tidy. addToShopcar and shopPay read the selection from mOneTagLayout
 * when type is 1 and from mTwoTagLayout1 otherwise, check the quantity against zero, stock and the
 * purchase limit, and dismiss on success.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.ConfirmOrder;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.AttrBean;
import cn.miritra.user.bean.AttrsBean;
import cn.miritra.user.bean.GSPopBean;
import cn.miritra.user.bean.GoodBean;
import cn.miritra.user.bean.shopcar.ConfirnData;
import cn.miritra.user.bean.shopcar.GoodsItemsData;
import cn.miritra.user.bean.shopcar.SupplierItemsData;
import cn.miritra.user.modelJsonRequest.AddToShopcarManager;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KBoardUtil;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.flowlayout.FlowLayout;
import cn.miritra.user.view.flowlayout.TagAdapter;
import cn.miritra.user.view.flowlayout.TagFlowLayout;

import com.view.xrecycleview.BitmapManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GSAttDetailPop extends BasePop {
    /**
     * Product data for the pop. Type 1 uses a single attribute list, and only mAttrBeans.get(0) is
     * read. Any other type shows two levels: mAttrBeans is the first level and each entry's own
     * mAttrBeans is its second level.
     */
    public GSPopBean mPopBean;
    @Bind(R.id.id_iv_icon)
    public ImageView mIvIcon;
    @Bind(R.id.id_iv_act_icon)
    public ImageView mIvActIcon;
    @Bind(R.id.pop_tv_price)
    public TextView mTvPrice;
    @Bind(R.id.pop_tv_moq)
    public TextView mTvMoq;
    @Bind(R.id.pop_tv_attr)
    public TextView mTvAttr;
    @Bind(R.id.pop_iv_delete)
    public ImageView mIvDelete;
    @Bind(R.id.m_ll_content)
    public LinearLayout mLlContent;
    @Bind(R.id.pop_iv_jian)
    public ImageView mJian;
    @Bind(R.id.pop_et_num)
    public EditText mEtNum;
    @Bind(R.id.pop_iv_jia)
    public ImageView mIvJia;
    @Bind(R.id.id_btn_shop_add)
    public Button mBtnShopAdd;
    @Bind(R.id.id_btn_shop_pay)
    public Button mBtnShopPay;
    @Bind(R.id.pop_tv_limit)
    public TextView tvLimit;


    /**
     * Root of the content layout. initContentView casts the inflated view to it, and the keyboard
     * listener scrolls it to the bottom.
     */
    public ScrollView mSv;
    /**
     * Chip row for type 1 products; addToShopcar and shopPay read their selection from it for that
     * type.
     */
    public TagFlowLayout mOneTagLayout;
    public TagAdapter<AttrBean> mTagAdapter;
    public final LayoutInflater mInflater;
    /**
     * First-level chip row for two-level products; its selection only decides which sub-list
     * mTwoTagLayout1 shows.
     */
    public TagFlowLayout mTwoTagLayout;
    /**
     * Second-level chip row. It gets a new adapter each time the first level changes, and checkout
     * reads its selection for every type other than 1.
     */
    public TagFlowLayout mTwoTagLayout1;

    /**
     * context must be an Activity, because it is cast for BasePop. mInflater is assigned before
     * setViewDatas because the tag adapters built there inflate their chips with it.
     */
    public GSAttDetailPop(Context context, GSPopBean bean) {
        super((Activity) context);
        this.mPopBean = bean;

        mInflater = LayoutInflater.from(context);
        setViewDatas();
    }

    @Override
    public View initContentView() {
        View view = UIUtils.inflate(R.layout.pop_gs_att_detail);
        mSv = (ScrollView) view;
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding sets every bound view field to null, so no code may touch those views after the
     * pop is dismissed.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        ButterKnife.unbind(this);
    }

    /**
     * Fills the pop from mPopBean. Without at least one attribute group it shows a toast and
     * returns, leaving the header and rows unfilled; show then dismisses the pop under the same
     * condition.
     */
    private void setViewDatas() {
        if (mPopBean != null && mPopBean.mAttrBeans != null && mPopBean.mAttrBeans.size() > 0) {

        } else {
            TSUtil.show("\u8be5\u5546\u54c1\u5728\u5904\u7406...");
            return;
        }
        // Every attribute's num is reset to 0 before the pop is filled. shopPay later writes num
        // from the quantity field on the beans it sends.
        if (mPopBean != null) {
            // 之前输入的值
            for (AttrsBean mAttrBean : mPopBean.mAttrBeans) {
                for (AttrBean bean : mAttrBean.mAttrBeans) {
                    bean.num = 0;
                }
            }
        }
        if (mPopBean == null) return;
        BitmapManager.displayImage(mIvIcon, mPopBean.goodsImg, R.color.bg_app);
        BitmapManager.displayImage(mIvActIcon, mPopBean.activityIcon, R.drawable.trans);
        // The limit label starts hidden and is shown only for a positive quotaGoodsNumber; for
        // example, 3 puts 3 into the label text.
        tvLimit.setVisibility(View.GONE);
        if (mPopBean.quotaGoodsNumber > 0) {
            tvLimit.setVisibility(View.VISIBLE);
            tvLimit.setText("\u9650\u8d2d\uff1a" + mPopBean.quotaGoodsNumber + " \u4ef6");
        }
        // The header starts in its nothing-chosen state before any chip is picked.
        setDefAttr();
        // The container is emptied before the one or two attribute rows are added to it.
        mLlContent.removeAllViews();
        if (mPopBean.type == 1) {
            setOneType();
        } else {
            setTwoData();
        }
        // Puts the cursor after any text already in the quantity field.
        mEtNum.setSelection(mEtNum.length());
    }

    /**
     * Name of the selected first-level entry; updateDefAttr puts it into the header text when a
     * second-level chip is chosen.
     */
    public String mNane;

    /**
     * Builds the first-level row, then the second-level row under it through setTwoAttrs, and
     * preselects entry 0 so a sub-list is always showing. The row is added to mLlContent before
     * setTwoAttrs runs, so it sits above the row that setTwoAttrs appends. Reading get(0) needs a
     * non-empty list, which setViewDatas checks.
     */
    private void setTwoData() {
        final List<AttrsBean> mAttrsBeans = mPopBean.mAttrBeans;
        View itemView = UIUtils.inflate(R.layout.item_pop_attr);
        ((TextView) itemView.findViewById(R.id.m_tv_attr)).setText(mPopBean.attName);
        mTwoTagLayout = (TagFlowLayout) itemView.findViewById(R.id.m_tag_attrs);
        mTwoTagLayout.setAdapter(new TagAdapter<AttrsBean>(mAttrsBeans) {
            @Override
            public View getView(FlowLayout parent, int position, AttrsBean bean) {
                TextView tvAtt = (TextView) mInflater.inflate(R.layout.tv_shop, mTwoTagLayout, false);
                tvAtt.setText(bean.name);
                return tvAtt;
            }
        });
        mTwoTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // An empty selection means the user tapped the chosen chip again, so that same
                // chip is selected again and the first level never becomes empty. Otherwise the
                // second row is rebuilt for the tapped entry and the header goes back to its
                // defaults, because any sub-choice it showed belonged to the previous entry.
                Set<Integer> selectedList = mTwoTagLayout.getSelectedList();
                if (selectedList.size() == 0) {
                    mTwoTagLayout.getTagAdapter().setSelectedList(position);
                } else {
                    mNane = mAttrsBeans.get(position).name;
                    setTwoAttrs(position, mAttrsBeans);
                    setDefAttr();
                }
                return false;
            }
        });
        mLlContent.addView(itemView);
        setTwoAttrs(0, mAttrsBeans);
        mNane = mAttrsBeans.get(0).name;
        mTwoTagLayout.getTagAdapter().setSelectedList(0);
    }

    /**
     * Shows the chosen sub-attribute's name, stock and price in the header. If the second row's
     * selection is empty after the click because a chip was deselected, it falls back to the
     * defaults. A stock of 0 shows the out-of-stock text instead of the count.
     */
    private void updateDefAttr(AttrBean mAbean) {

        Set<Integer> selectedList = mTwoTagLayout1.getSelectedList();
        if (selectedList.size() == 0) {
            setDefAttr();
            return;
        }
        mTvAttr.setText("\u5df2\u62e9 " + mNane + " " + mAbean.name);

        mTvMoq.setText("\u5e93\u5b58 " + mAbean.stock);
        if (mAbean.stock == 0) {
            mTvMoq.setText("\u5e93\u5b58\u4e0d\u8db3");
        }
        mTvPrice.setText("\uffe5 " + mAbean.supplyPrice);
    }

    /**
     * Single-level products use only the first attribute group and show its chips in one row.
     * Tapping a chip shows that chip's details, and deselecting the last chip brings back the
     * defaults.
     */
    private void setOneType() {
        final List<AttrBean> beans = mPopBean.mAttrBeans.get(0).mAttrBeans;
        View itemView = UIUtils.inflate(R.layout.item_pop_attr);
        ((TextView) itemView.findViewById(R.id.m_tv_attr)).setText(mPopBean.attName);
        mOneTagLayout = (TagFlowLayout) itemView.findViewById(R.id.m_tag_attrs);

        mOneTagLayout.setAdapter(mTagAdapter = new TagAdapter<AttrBean>(beans) {
            @Override
            public View getView(FlowLayout parent, int position, AttrBean bean) {
                TextView tvAtt = (TextView) mInflater.inflate(R.layout.tv_shop, mOneTagLayout, false);
                tvAtt.setText(bean.name);
                return tvAtt;
            }
        });
        mOneTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Set<Integer> selectedList = mOneTagLayout.getSelectedList();
                if (selectedList.size() <= 0) {
                    setDefAttr();
                } else {
                    AttrBean bean = beans.get(position);
                    setOneHeaderDatas(bean);
                }
                return false;
            }
        });
        mLlContent.addView(itemView);
    }

    /**
     * Header state with nothing chosen. The prompt names attName, or attName1 for type 2. Stock
     * comes from getStock(), with separate text when it is 0, and the price shows
     * minAndMaxPriceDesc.
     */
    private void setDefAttr() {
        mTvAttr.setText("\u8bf7\u9009\u62e9 " + mPopBean.attName);
        if (mPopBean.type == 2) {
            mTvAttr.setText("\u8bf7\u9009\u62e9 " + mPopBean.attName1);
        }
        mTvMoq.setText("\u5e93\u5b58 " + mPopBean.getStock());
        if (mPopBean.getStock() == 0) {
            mTvMoq.setText("\u5e93\u5b58\u4e0d\u8db3");
        }
        mTvPrice.setText(mPopBean.minAndMaxPriceDesc);
    }

    /**
     * Header state for a chosen single-level attribute: its name, its stock (or the out-of-stock
     * text when 0) and its supplyPrice.
     */
    private void setOneHeaderDatas(AttrBean bean) {
        mTvAttr.setText("\u5df2\u62e9 " + bean.name);
        mTvMoq.setText("\u5e93\u5b58 " + bean.stock);
        if (bean.stock == 0) {
            mTvMoq.setText("\u5e93\u5b58\u4e0d\u8db3");
        }
        mTvPrice.setText("\uffe5 " + bean.supplyPrice);
    }

    /**
     * Second-level row; it is inflated on the first setTwoAttrs call and reused after that.
     */
    public View mAttViews;

    /**
     * Points the second row at the sub-attributes of first-level entry posi. The row view is
     * created and added only once. Each call gives mTwoTagLayout1 a new adapter over
     * mAttrBeans.get(posi).mAttrBeans, plus a listener that captures that same list, so a click at
     * position p reads the list currently shown.
     */
    private void setTwoAttrs(final int posi, final List<AttrsBean> mAttrBeans) {
        if (mAttViews == null) {
            mAttViews = UIUtils.inflate(R.layout.item_pop_attr);
            ((TextView) mAttViews.findViewById(R.id.m_tv_attr)).setText(mPopBean.attName1);
            mLlContent.addView(mAttViews);
        }
        final List<AttrBean> mAttrBeans1 = mAttrBeans.get(posi).mAttrBeans;
        mTwoTagLayout1 = (TagFlowLayout) mAttViews.findViewById(R.id.m_tag_attrs);

        mTwoTagLayout1.setAdapter(new TagAdapter<AttrBean>(mAttrBeans1) {
            @Override
            public View getView(FlowLayout parent, int position, AttrBean bean) {
                TextView tvAtt = (TextView) mInflater.inflate(R.layout.tv_shop, mTwoTagLayout1, false);
                tvAtt.setText(bean.name);
                return tvAtt;
            }
        });
        mTwoTagLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                AttrBean bean = mAttrBeans1.get(position);
                updateDefAttr(bean);
                return false;
            }
        });
    }

    /**
     * Registers a keyboard listener on the host activity. When the keyboard opens, the scroll view
     * is scrolled to its bottom 200 ms later, bringing the end of the content into view.
     */
    @Override
    public void initViews() {
        // 优化键盘
        KBoardUtil.attach(mContext, new KBoardUtil.KeyBoardListener() {
            @Override
            public void keyboardShowingChanged(boolean isShowing) {
                if (isShowing && mSv != null) {
                    UIUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSv.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 200);
                }
            }

            @Override
            public void keyboardHeight(int height) {
                // 将光标设置到最后
                try {
                    // Rewrites the quantity as a plain int and moves the cursor to the end, so
                    // "007" becomes "7". Empty text is left alone. Text that does not parse as an
                    // int, such as a number beyond Integer.MAX_VALUE, stays unchanged because the
                    // exception is caught.
                    String number = mEtNum.getText().toString();
                    if (StringUtils.isEmpty(number)) return;
                    int parseInt = Integer.parseInt(number);
                    mEtNum.setText(parseInt + "");
                    mEtNum.setSelection(mEtNum.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the chosen attribute and quantity to the cart, after sending a logged-out user to
     * LoginActivity with nothing added. Checks run in this order: a selection exists, the quantity
     * is non-empty, then for each selected chip the quantity must be non-zero, at most that chip's
     * stock and, when isQuotaGoodsNumber is non-zero, at most quotaGoodsNumber. The first failure
     * shows a toast and returns with nothing sent and the pop still open. For example, with stock
     * 5 and limit 3, a quantity of 4 passes the stock check but stops at the limit.
     */
    @OnClick(R.id.id_btn_shop_add)
    public void addToShopcar(View view) {
        KeyBoardUtils.closeKeybord(mEtNum, mContext);
        if (!SPUtils.getBoolean(Keys.IS_LOGIN, false)) {
            OPUtil.startActivity(LoginActivity.class);
            return;
        }

        if (mPopBean == null) {
            dismiss();
            return;
        }

        // Holds one GoodBean per selected chip, with the attribute id and the quantity text both
        // passed as strings.
        List<GoodBean> list = new ArrayList<>();
        if (mPopBean.type == 1) {
            Set<Integer> selectedList = mOneTagLayout.getSelectedList();
            if (selectedList == null || selectedList.size() <= 0) {
                TSUtil.show("\u8bf7\u60a8\u5148\u9009\u62e9\u5546\u54c1\u5c5e\u6027\u54e6");
                return;
            }
            String number = mEtNum.getText().toString();
            if (StringUtils.isEmpty(number)) {
                TSUtil.show("\u8bf7\u6dfb\u52a0\u5546\u54c1\u6570\u91cf");
                return;
            }

            List<AttrBean> tagDatas = mOneTagLayout.getTagAdapter().getTagDatas();
            for (Integer integer : selectedList) {// 遍历选择的值
                // A NumberFormatException here stops the add and shows no message.
                try {
                    AttrBean bean = tagDatas.get(integer);
                    if (Integer.parseInt(number) == 0) {
                        TSUtil.show("\u6570\u91cf\u4e0d\u80fd\u4e3a0");
                        return;
                    }
                    if (Integer.parseInt(number) > bean.stock) {
                        TSUtil.show("\u6b64\u5546\u54c1\u6682\u65e0\u5e93\u5b58\u54e6");
                        return;
                    }

                    if (mPopBean.isQuotaGoodsNumber != 0 && Integer.parseInt(number) > mPopBean.quotaGoodsNumber) {
                        TSUtil.show("\u8be5\u5546\u54c1\u9650\u8d2d\u6570\u91cf\uff1a" + mPopBean.quotaGoodsNumber);
                        return;
                    }

                    list.add(new GoodBean(bean.goodsAttrId + "", number));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The request goes out only after every selected chip has passed, and the pop closes
            // after that.
            String json = JsonUtils.addToShopCar(list);
            // 发送网络请求
            new AddToShopcarManager(json).addToShopcar();
            dismiss();
        } else {// 两类属性值

            // For two-level products only the second row's selection counts; the first row just
            // decides which sub-list is offered.
            Set<Integer> selectedList = mTwoTagLayout1.getSelectedList();
            if (selectedList == null || selectedList.size() <= 0) {
                TSUtil.show("\u8bf7\u60a8\u5148\u9009\u62e9\u5546\u54c1\u5c5e\u6027\u54e6");
                return;
            }
            List<AttrBean> tagDatas = mTwoTagLayout1.getTagAdapter().getTagDatas();
            String num = mEtNum.getText().toString();
            if (StringUtils.isEmpty(num)) {
                TSUtil.show("\u8bf7\u6dfb\u52a0\u5546\u54c1\u6570\u91cf");
                return;
            }
            // Parsing once up front means the parseInt calls in the loop below cannot throw; a
            // non-numeric quantity ends the add without a message.
            try {
                Integer.parseInt(num);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            for (Integer i : selectedList) {// 遍历选择的值
                AttrBean bean = tagDatas.get(i);
                if (Integer.parseInt(num) == 0) {
                    TSUtil.show("\u6570\u91cf\u4e0d\u80fd\u4e3a0");
                    return;
                }
                if (Integer.parseInt(num) > bean.stock) {
                    TSUtil.show("\u6b64\u5546\u54c1\u6682\u65e0\u5e93\u5b58\u54e6");
                    return;
                }

                if (mPopBean.isQuotaGoodsNumber != 0 && Integer.parseInt(num) > mPopBean.quotaGoodsNumber) {
                    TSUtil.show("\u8be5\u5546\u54c1\u9650\u8d2d\u6570\u91cf\uff1a" + mPopBean.quotaGoodsNumber);
                    return;
                }
                list.add(new GoodBean(bean.goodsAttrId + "", num));
            }
            String json = JsonUtils.addToShopCar(list);
            // 发送网络请求
            new AddToShopcarManager(json).addToShopcar();
            dismiss();
        }
    }

    /**
     * Runs the same login and quantity checks as addToShopcar, then opens ConfirmOrder instead of
     * calling the cart. When mPopBean is null or has no attribute groups, it shows a toast and
     * dismisses the pop.
     */
    @OnClick(R.id.id_btn_shop_pay)
    public void shopPay(View view) {
        KeyBoardUtils.closeKeybord(mEtNum, mContext);
        if (!SPUtils.getBoolean(Keys.IS_LOGIN, false)) {
            OPUtil.startActivity(LoginActivity.class);
            return;
        }

        // 之前已校验过了，这边不会出现
        if (mPopBean == null) {
            TSUtil.show("\u8be5\u5546\u54c1\u5728\u5904\u7406...");
            dismiss();
            return;
        }
        if (mPopBean.mAttrBeans == null || mPopBean.mAttrBeans.size() <= 0) {
            TSUtil.show("\u8be5\u5546\u54c1\u5728\u5904\u7406...");
            dismiss();
            return;
        }
        List<AttrBean> list = new ArrayList<>();
        if (mPopBean.type == 1) {
            Set<Integer> selectedList = mOneTagLayout.getSelectedList();
            if (selectedList == null || selectedList.size() <= 0) {
                TSUtil.show("\u8bf7\u60a8\u5148\u9009\u62e9\u5546\u54c1\u5c5e\u6027\u54e6");
                return;
            }
            String num = mEtNum.getText().toString();
            if (StringUtils.isEmpty(num)) {
                TSUtil.show("\u8bf7\u6dfb\u52a0\u5546\u54c1\u6570\u91cf");
                return;
            }
            List<AttrBean> tagDatas = mOneTagLayout.getTagAdapter().getTagDatas();
            for (Integer integer : selectedList) {// 遍历选择的值
                AttrBean bean = tagDatas.get(integer);
                try {
                    if (Integer.parseInt(num) == 0) {
                        TSUtil.show("\u6570\u91cf\u4e0d\u80fd\u4e3a0");
                        return;
                    }
                    if (Integer.parseInt(num) > bean.stock) {
                        TSUtil.show("\u6b64\u5546\u54c1\u6682\u65e0\u5e93\u5b58\u54e6");
                        return;
                    }

                    if (mPopBean.isQuotaGoodsNumber != 0 && Integer.parseInt(num) > mPopBean.quotaGoodsNumber) {
                        TSUtil.show("\u8be5\u5546\u54c1\u9650\u8d2d\u6570\u91cf\uff1a" + mPopBean.quotaGoodsNumber);
                        return;
                    }

                    // num is stored on the bean itself because the order payload below reads
                    // mBean.num.
                    bean.num = Integer.parseInt(num);

                    list.add(bean);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
            }
        } else {// 类型为2的
            Set<Integer> selectedList = mTwoTagLayout1.getSelectedList();
            if (selectedList == null || selectedList.size() <= 0) {
                TSUtil.show("\u8bf7\u60a8\u5148\u9009\u62e9\u5546\u54c1\u5c5e\u6027\u54e6");
                return;
            }
            List<AttrBean> tagDatas = mTwoTagLayout1.getTagAdapter().getTagDatas();
            String num = mEtNum.getText().toString();
            if (StringUtils.isEmpty(num)) {
                TSUtil.show("\u8bf7\u6dfb\u52a0\u5546\u54c1\u6570\u91cf");
                return;
            }

            for (Integer i : selectedList) {// 遍历选择的值
                AttrBean bean = tagDatas.get(i);
                try {
                    bean.num = Integer.parseInt(num);

                    if (Integer.parseInt(num) == 0) {
                        TSUtil.show("\u6570\u91cf\u4e0d\u80fd\u4e3a0");
                        return;
                    }
                    if (Integer.parseInt(num) > bean.stock) {
                        TSUtil.show("\u6b64\u5546\u54c1\u6682\u65e0\u5e93\u5b58\u54e6");
                        return;
                    }

                    if (mPopBean.isQuotaGoodsNumber != 0 && Integer.parseInt(num) > mPopBean.quotaGoodsNumber) {
                        TSUtil.show("\u8be5\u5546\u54c1\u9650\u8d2d\u6570\u91cf\uff1a" + mPopBean.quotaGoodsNumber);
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                list.add(bean);
            }
        }
        // The order payload has one supplier entry for mPopBean.supplierId and one goods entry per
        // selected bean. All goods entries share goodsId and carry the quantity as a string.
        // ConfirmOrder receives the payload under the extra key "data".
        List<SupplierItemsData> suppliers = new ArrayList<>();
        List<GoodsItemsData> goodseItems = new ArrayList<>();
        suppliers.add(new SupplierItemsData(mPopBean.supplierId));
        for (AttrBean mBean : list) {
            goodseItems.add(new GoodsItemsData(mBean.goodsAttrId, mPopBean.goodsId,
                    mBean.num + ""));
        }
        ConfirnData data = new ConfirnData(suppliers, goodseItems);
        // 去支付
        Intent intent = new Intent(mContext, ConfirmOrder.class);
        intent.putExtra("data", data);
        mContext.startActivity(intent);
        // A tracking event is sent after the order screen starts, and then the pop closes.
        StringUtils.trackerSend("\u53bb\u7ed3\u7b97");
        dismiss();
    }

    /**
     * The pop is shown first and then dismissed with a toast when there are no attribute groups,
     * so a product without attributes never stays open.
     */
    @Override
    public void show() {
        super.show();
        // 之前已校验过了，这边不会出现
        if (mPopBean == null || mPopBean.mAttrBeans == null || mPopBean.mAttrBeans.size() <= 0) {
            TSUtil.show("\u8be5\u5546\u54c1\u5728\u5904\u7406...");
            dismiss();
        }
    }

    @Override
    public void initEvents() {
        // Minus: empty text becomes 1, a value of 1 or less stays as it is, and anything else
        // drops by one, so 3 becomes 2. Non-numeric text is left unchanged.
        mJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String number = mEtNum.getText().toString();
                    if (StringUtils.isEmpty(number)) {
                        mEtNum.setText("1");
                        return;
                    }
                    int parseInt = Integer.parseInt(number);
                    if (parseInt <= 1) return;
                    parseInt--;
                    mEtNum.setText(parseInt + "");
                    mEtNum.setSelection(mEtNum.length());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        // Plus: empty text becomes 1. Otherwise the value rises by one unless that would pass the
        // purchase limit while isQuotaGoodsNumber is non-zero. With a limit of 3 and a current
        // value of 3, it shows a toast and keeps 3. Stock is not checked here; the submit handlers
        // check it.
        mIvJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String number = mEtNum.getText().toString();
                    if (StringUtils.isEmpty(number)) {
                        mEtNum.setText("1");
                        return;
                    }
                    int parseInt = Integer.parseInt(number);
                    parseInt++;

                    if (mPopBean.isQuotaGoodsNumber != 0 && parseInt > mPopBean.quotaGoodsNumber) {
                        TSUtil.show("\u8be5\u5546\u54c1\u9650\u8d2d\u6570\u91cf\uff1a" + mPopBean.quotaGoodsNumber);
                        return;
                    }

                    mEtNum.setText(parseInt + "");
                    mEtNum.setSelection(mEtNum.length());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        // The keyboard attached to mEtNum is closed before the pop is dismissed.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(mEtNum, mContext);
                dismiss();
            }
        });
    }

    /**
     * The pop's height wraps its content instead of using a fixed value.
     */
    @Override
    public int setParentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
