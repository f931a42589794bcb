/*
 * Shows a bottom popup over an activity where the user picks a goods variant, sets a quantity, and
 * then adds it to the cart, buys it or confirms. Variants form two levels: each entry of datas
 * holds child items in goodsDetailAttrItemVos, and leftPosition and rightPosition index the chosen
 * parent and child. In single-level mode only the children of the first parent are shown.
 * Quantities are written straight into the child items' num fields and each change is broadcast as
 * an AttrListEvent. On dismissal the same mutated list goes to the registered listener, and mMoq
 * holds the current choice's stock for the quantity checks.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.CommitOrdersActivity;
import cn.miritra.user.activity.good.uitls.GoodDataUtil;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.car.OrderConfirmQeq;
import cn.miritra.user.bean.good.AttrListEvent;
import cn.miritra.user.bean.good.GoodAttrItemBean;
import cn.miritra.user.bean.good.GoodDetailInfo;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.SimpleTextWatcher;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.dialog.LoadingDialog;
import cn.miritra.user.view.flowlayout.FlowLayout;
import cn.miritra.user.view.flowlayout.TagAdapter;
import cn.miritra.user.view.flowlayout.TagFlowLayout;

import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GoodsAttrListPop extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    /**
     * Host activity; its window is dimmed while the popup shows and restored on dismiss.
     */
    Activity mContext;
    private View rootView;
    private GoodDetailInfo goodsInfo;
    private Button mBtnBuy;
    private Button mBtnAdd;
    private LayoutInflater mInflater;
    private List<String> goodsattrName;
    /**
     * Mode flag copied from the goods info. Any non-empty value hides the add-to-cart button, and
     * the values "1", "2" and "3" choose different actions for the main button in onClick.
     */
    private String isShowOneBtn;
    private LoadingDialog dialog;
    private Ajson ajson;

    ImageView mIvIcon;
    ImageView mIvActIcon;
    TextView mTvPrice;
    TextView mTvMoq;
    TextView mTvAttr;
    ImageView mIvDelete;
    TextView tvLimit;
    /**
     * Parent variant entries. This list is edited in place and handed back through the listener,
     * so callers see the new quantities.
     */
    List<GoodAttrItemBean> datas;


    LinearLayout mLLParentContainer;
    TextView mTvAttrParent;
    TextView mTvAttrChild;
    TagFlowLayout mAttrContainerParent;
    TagFlowLayout mAttrContainerChild;
    EditText mEtNum;

    /**
     * goodsInfo and its goodsattrName must be non-null. goodsattrName needs at least one entry, or
     * two in two-level mode, because showData reads them by index.
     */
    public GoodsAttrListPop(Activity context, List<GoodAttrItemBean> list, GoodDetailInfo goodsInfo) {
        this.datas = list;
        this.mContext = context;
        this.goodsInfo = goodsInfo;
        this.goodsattrName = goodsInfo.goodsattrName;
        this.isShowOneBtn = goodsInfo.isShowOneBtn;
        mInflater = LayoutInflater.from(context);

        // A background drawable is set so outside touches can dismiss the popup on older platform
        // versions.
        setBackgroundDrawable(UIUtils.getDrawable(R.drawable.transparent));
        setOnDismissListener(this);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setAnimationStyle(R.style.anim_pop_slide);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_gs_att_detail_v1, null);
        setContentView(rootView);
        initViews();
    }


    private void initViews() {
        findView(R.id.pop_iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBtnAdd = (Button) findView(R.id.id_btn_shop_add);
        mBtnAdd.setOnClickListener(this);
        mBtnBuy = (Button) findView(R.id.id_btn_shop_pay);
        mBtnBuy.setOnClickListener(this);
        mIvIcon = (ImageView) findView(R.id.id_iv_icon);
        mIvActIcon = (ImageView) findView(R.id.id_iv_act_icon);
        mTvPrice = (TextView) findView(R.id.pop_tv_price);
        mTvMoq = (TextView) findView(R.id.pop_tv_moq);
        mTvAttr = (TextView) findView(R.id.pop_tv_attr);
        mIvDelete = (ImageView) findView(R.id.pop_iv_delete);
        tvLimit = (TextView) findView(R.id.pop_tv_limit);

        mLLParentContainer = (LinearLayout) findView(R.id.ll_attr_parent);
        mTvAttrParent = (TextView) findView(R.id.m_tv_attr_parent);
        mTvAttrChild = (TextView) findView(R.id.m_tv_attr_child);
        mAttrContainerParent = (TagFlowLayout) findView(R.id.m_tag_attrs_parent);
        mAttrContainerChild = (TagFlowLayout) findView(R.id.m_tag_attrs_child);
        mEtNum = (EditText) findView(R.id.pop_et_num);

        findView(R.id.pop_iv_jian).setOnClickListener(this);
        findView(R.id.pop_iv_jia).setOnClickListener(this);

        // Copies typed quantities into the selected child item. Empty text is ignored, and any
        // other text must parse as an int, since Integer.valueOf throws otherwise.
        mEtNum.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String tS = s.toString();
                if(StringUtils.isEmpty(tS)){
                    return;
                }
                Integer num = Integer.valueOf(tS);
                // updateGoodsInfo writes the text back, which fires this watcher again. This
                // equality check ends that second pass so it does not loop.
                if (datas.get(leftPosition).goodsDetailAttrItemVos.get(rightPosition).num == num) {
                    return;
                }
                datas.get(leftPosition).goodsDetailAttrItemVos.get(rightPosition).num = num;

                updateGoodsInfo();
            }
        });
        // Judged by how it is used below, true means one attribute level, with the parent row
        // hidden and the label from goodsattrName.get(0). False means two levels, labelled by
        // entries 0 and 1.
        oneOrTwo = GoodDataUtil.isOneOrTwo(goodsattrName);
        // Any non-empty mode leaves one button with a confirm label. Otherwise the buy button gets
        // a checkout label and the add button stays.
        if (!StringUtils.isEmpty(isShowOneBtn)) {
            mBtnAdd.setVisibility(View.GONE);
            mBtnBuy.setText("确定");
        } else {
            mBtnBuy.setVisibility(View.VISIBLE);
            mBtnBuy.setText("去结算");
        }
        showData();

    }

    private void showData() {
        BitmapManager.displayImageView(mIvIcon, goodsInfo.goodsThumb);
        if (!StringUtils.isEmpty(goodsInfo.activityIcon)) {
            BitmapManager.displayImageView(mIvActIcon, goodsInfo.activityIcon);
        }
        // With two attribute names the prompt asks for the second one, the child level; with one
        // name it asks for the first.
        mTvAttr.setText("请选择 " + (goodsattrName.size() > 1 ? goodsattrName.get(1) : goodsattrName.get(0)));
        mTvMoq.setText("库存 " + goodsInfo.moq);
        // This is the starting cap from the goods-wide stock. showLeftAadpter, called below in
        // both modes, then replaces both this value and the stock text with the selected child's
        // stock.
        mMoq = goodsInfo.moq;
        if (goodsInfo.moq == 0) {
            mTvMoq.setText("库存不足");
        }
        mTvPrice.setText(goodsInfo.minAndMaxPriceDesc);
        {
            tvLimit.setVisibility(View.GONE);
            // The purchase limit line appears only for a positive quota; zero or a negative value
            // keeps it hidden.
            if (goodsInfo.quotaGoodsNumber > 0) {
                tvLimit.setVisibility(View.VISIBLE);
                tvLimit.setText("限购：" + goodsInfo.quotaGoodsNumber + " 件");
            }
        }

        if (oneOrTwo) {
            mLLParentContainer.setVisibility(View.GONE);
            mTvAttrChild.setText(goodsattrName.get(0));
            // leftAdapter is null on the first call, so the child tags are built from the datas
            // entry at leftPosition, which is 0 at that point.
            if (leftAdapter == null) {
                showLeftAadpter(datas.get(leftPosition).goodsDetailAttrItemVos);
            }
        } else {
            mLLParentContainer.setVisibility(View.VISIBLE);
            mTvAttrParent.setText(goodsattrName.get(0));
            mTvAttrChild.setText(goodsattrName.get(1));

            // The parent adapter is built once and reused, while the child adapter is rebuilt each
            // time a parent is chosen.
            if (parentAdapter == null) {
                parentAdapter = new TagAdapter<GoodAttrItemBean>(datas) {
                    @Override
                    public View getView(FlowLayout parent, int position, GoodAttrItemBean item) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv_shop, mAttrContainerParent, false);
                        tv.setText(item.attributeItemName);
                        return tv;
                    }
                };
            }
            mAttrContainerParent.setAdapter(parentAdapter);
            parentAdapter.setSelectedList(leftPosition);

            GoodAttrItemBean item = datas.get(leftPosition);
            showLeftAadpter(item.goodsDetailAttrItemVos);

            // Choosing a parent resets the child choice to its first item, because the old child
            // index may not exist in the new parent's list. showLeftAadpter then refreshes the
            // tags, label, quantity and stock.
            mAttrContainerParent.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    leftPosition = position;
                    rightPosition = 0;

                    GoodAttrItemBean item = datas.get(position);
                    showLeftAadpter(item.goodsDetailAttrItemVos);
                    return false;

                }
            });
        }
    }

    /**
     * Rebuilds the child tags for the given list and preselects rightPosition, then syncs the
     * label, quantity box and stock cap to that child. The list must be non-empty and
     * rightPosition must lie within it, since both are read by index.
     */
    private void showLeftAadpter(List<GoodAttrItemBean> goodsDetailAttrItemVos) {
        leftAdapter = new TagAdapter<GoodAttrItemBean>(goodsDetailAttrItemVos) {
            @Override
            public View getView(FlowLayout parent, int position, GoodAttrItemBean item) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_shop, mAttrContainerChild, false);
                tv.setText(item.attributeItemName);
                return tv;
            }
        };

        mAttrContainerChild.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tracks the tapped child and adopts its stock as the new cap. For example, a
                // stock of 0 shows the out-of-stock text and puts the label back to the selection
                // prompt. mMoq then becomes 0, so minus does nothing and plus only shows the
                // out-of-stock message.
                rightPosition = position;
                GoodAttrItemBean parentBean = datas.get(leftPosition);
                GoodAttrItemBean itemBean = parentBean.goodsDetailAttrItemVos.get(position);
                mMoq = itemBean.stock;
                if (oneOrTwo) {
                    mTvAttr.setText("已选 " + itemBean.attributeItemName);
                } else {
                    mTvAttr.setText("已选 " + parentBean.attributeItemName + itemBean.attributeItemName);
                }
                mTvMoq.setText("库存 " + itemBean.stock);
                if (itemBean.stock <= 0) {
                    mTvMoq.setText("库存不足");
                    mTvAttr.setText("请选择 " + (goodsattrName.size() > 1 ? goodsattrName.get(1) : goodsattrName.get(0)));
                }
                mTvPrice.setText("¥ " + itemBean.currentPrice);

                // Shows the quantity already stored for this child, so switching back and forth
                // keeps each variant's count. The watcher sees an unchanged value and stops.
                String num = datas.get(leftPosition).goodsDetailAttrItemVos.get(rightPosition).num + "";
                mEtNum.setText(num);
                mEtNum.setSelection(num.length());

                return false;
            }
        });

        mAttrContainerChild.setAdapter(leftAdapter);
        leftAdapter.setSelectedList(rightPosition);

        String num = datas.get(leftPosition).goodsDetailAttrItemVos.get(rightPosition).num + "";
        if (oneOrTwo) {
            mTvAttr.setText("已选 " + datas.get(leftPosition).goodsDetailAttrItemVos.get(rightPosition).attributeItemName);
        } else {
            mTvAttr.setText("已选 " + datas.get(leftPosition).attributeItemName + datas.get(leftPosition).goodsDetailAttrItemVos.get(rightPosition).attributeItemName);
        }
        mEtNum.setText(num);
        mEtNum.setSelection(num.length());

        mMoq = datas.get(leftPosition).goodsDetailAttrItemVos.get(rightPosition).stock;
        mTvMoq.setText("库存 " + mMoq);
    }

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    private TagAdapter<GoodAttrItemBean> parentAdapter;
    private TagAdapter<GoodAttrItemBean> leftAdapter;
    /**
     * Index of the chosen parent in datas. It starts at 0 and changes only through the parent tag
     * click, so it stays 0 in single-level mode.
     */
    private int leftPosition;
    /**
     * Index of the chosen child within that parent's goodsDetailAttrItemVos; it is reset to 0
     * whenever the parent changes.
     */
    private int rightPosition;
    /**
     * Stock of the current choice. The plus button and the submit buttons check the quantity
     * against it.
     */
    private int mMoq;

    /**
     * Runs after each dismissal and passes back the list with any changed quantities.
     */
    @Override
    public void onDismiss() {
        if (lisenter != null) {
            lisenter.afterDataChange(datas);
        }
    }

    /**
     * Anchors the popup to the bottom of the activity's decor view. It dims the activity by
     * lowering the window alpha to 0.7 and adding the dim flag; calling it while the popup is
     * showing does nothing.
     */
    public void show() {
        if (!isShowing()) {
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 0.7f;
            mContext.getWindow().setAttributes(lp);
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Undoes the dimming from show and closes the soft keyboard before the window goes.
     * super.dismiss then fires onDismiss, which reports the data.
     */
    @Override
    public void dismiss() {
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp2 = mContext.getWindow().getAttributes();
        lp2.alpha = 1.0f;
        mContext.getWindow().setAttributes(lp2);
        KeyBoardUtils.closeKeybord(mEtNum, mContext);
        super.dismiss();
    }

    private boolean oneOrTwo;

    @Override
    public void onClick(View view) {
        // The quantity is read from the edit box, not from the data; empty text counts as 0.
        String tNum = mEtNum.getText().toString().trim();
        int num = 0;
        if (!StringUtils.isEmpty(tNum)) {
            num = Integer.valueOf(tNum);
        }
        switch (view.getId()) {
            case R.id.id_btn_shop_pay:
            case R.id.id_btn_shop_add:

                // When the stored IS_LOGIN flag is false, opens the login screen and closes the
                // popup without acting.
                boolean isLogin = SPUtils.getBoolean(Keys.IS_LOGIN, false);
                if (!isLogin) {
                    OPUtil.startActivity(LoginActivity.class);
                    dismiss();
                    return;
                }
                // Two-level mode needs a parent tag selected, and both modes need a child tag.
                if (!oneOrTwo) {
                    if (mAttrContainerParent.getSelectedList().size() == 0) {
                        TSUtil.show("请您先选择商品属性哦");
                        return;
                    }
                }

                if (mAttrContainerChild.getSelectedList().size() == 0) {
                    TSUtil.show("请您先选择商品属性哦");
                } else {
                    // Judged by its use here, the first element is the summed quantity across
                    // datas. A zero total blocks every action below.
                    List<Integer> totalText = GoodDataUtil.getTotalText(datas);
                    // For example, typing 3 with a stock of 2 shows the out-of-stock message and
                    // stops before any cart or order call.
                    if (num > mMoq) {
                        TSUtil.show("库存不足");
                        return;
                    }
                    // The add button always calls the cart helper with an empty mode string.
                    if (view.getId() == R.id.id_btn_shop_add) {
                        if (totalText.get(0) > 0) {
                            GoodDataUtil.addShopCar(datas, mContext, "");
                            dismiss();
                        } else {
                            TSUtil.show("数量不能为0");
                        }
                    } else {
                        if (totalText.get(0) <= 0) {
                            TSUtil.show("数量不能为0");
                            return;
                        }
                        // Mode "3" only shows a confirmation and closes; no cart or order call is
                        // made.
                        if ("3".equals(isShowOneBtn)) {
                            TSUtil.show("加购成功");
                            dismiss();
                            return;
                        }
                        // Modes "1" and "2" refuse goods with a positive earnest price, then add
                        // to the cart with the mode passed through.
                        if ("1".equals(isShowOneBtn) || "2".equals(isShowOneBtn)) {
                            if (goodsInfo.earnestPrice != null && goodsInfo.earnestPrice > 0) {
                                TSUtil.show("预售商品不可加入购物车");
                                return;
                            }
                        }
                        if ("1".equals(isShowOneBtn) || "2".equals(isShowOneBtn)) {
                            if (totalText.get(0) > 0) {
                                GoodDataUtil.addShopCar(datas, mContext, isShowOneBtn);
                                dismiss();
                            } else {
                                TSUtil.show("数量不能为0");
                            }
                            return;
                        }
                        // With no mode, a zero result from isPayOk builds the order request from
                        // datas and opens the order confirmation screen. Any other result just
                        // closes the popup.
                        if (totalText.get(0) > 0) {
                            int payOk = GoodDataUtil.isPayOk(datas);
                            if (payOk == 0) {
                                OrderConfirmQeq data = GoodDataUtil.toCommitOrder(datas, goodsInfo.goodsId, goodsInfo.supplier.supplierId + "");
                                mContext.startActivity(new Intent(mContext, CommitOrdersActivity.class).putExtra("request_data", data));
                            }
                            dismiss();
                        }
                    }
                }
                break;
            // Minus only works with stock above 0 and a quantity above 0, so the count stops at 0.
            // For example, 1 becomes 0, which is stored and broadcast.
            case R.id.pop_iv_jian:
                if (mMoq > 0) {
                    if (num > 0) {
                        num--;
                        datas.get(leftPosition).goodsDetailAttrItemVos.get(rightPosition).num = num;
                        updateGoodsInfo();
                    }
                }
                break;
            // Plus stops at the stock cap. For example, with a stock of 5, a quantity of 4 becomes
            // 5, while 5 stays put and shows the out-of-stock message.
            case R.id.pop_iv_jia:
                if (mMoq > 0 && num < mMoq) {
                    num++;
                    datas.get(leftPosition).goodsDetailAttrItemVos.get(rightPosition).num = num;
                    updateGoodsInfo();
                } else {
                    TSUtil.show("库存不足");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Broadcasts the whole list, tagged with the host activity's simple class name. datas must be
     * an ArrayList, or the cast throws. The edit box is then rewritten from the stored value.
     */
    private void updateGoodsInfo() {
        AttrListEvent attrListEvent = new AttrListEvent();
        attrListEvent.list = (ArrayList<GoodAttrItemBean>) datas;
        attrListEvent.fromWhere = mContext.getClass().getSimpleName();
        EventBus.getDefault().post(attrListEvent);
        String num = datas.get(leftPosition).goodsDetailAttrItemVos.get(rightPosition).num + "";
        mEtNum.setText(num);
        mEtNum.setSelection(num.length());
    }

    /**
     * Receives the final list on dismissal; while it is null, nothing is reported.
     */
    AfterChangeGoodsNumLisenter lisenter;

    public void setAfterChangeGoodsNumLisenter(AfterChangeGoodsNumLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public interface AfterChangeGoodsNumLisenter {
        void afterDataChange(List<GoodAttrItemBean> datas);
    }
}
