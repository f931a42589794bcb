/*
 * Renders a fuel-card recharge screen. refreshUI fills in the card owner's details and a grid of
 * recharge amounts. The user picks an amount and a payment method and ticks the agreement box, and
 * then commit sends a FuelCarPayData through the FuelCarPayBiz supplied by the caller. The
 * selected amount lives in the isDefault flag of the grid items, which updateSelected rewrites and
 * getSelectedBean reads back, while payTypeId holds the payment method.
 */
package cn.miritra.user.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.ChargeGoodsBean;
import cn.miritra.user.bean.FuelCarData;
import cn.miritra.user.bean.FuelCarPayData;
import cn.miritra.user.biz.FuelCarPayBiz;
import cn.miritra.user.ui.activity.fuelcar.EditorFuelCarAct;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.MyGridView;

import java.util.List;

public class RecFuelCarHolder extends BaseHolder<FuelCarData> {
    @Bind(R.id.m_iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.m_tv_carnum)
    TextView mTvCarnum;
    @Bind(R.id.m_tv_name)
    TextView mTvName;
    @Bind(R.id.m_tv_phone)
    TextView mTvPhone;
    @Bind(R.id.m_rl_car)
    RelativeLayout mRlCar;
    @Bind(R.id.m_gv_price)
    MyGridView mGvPrice;
    @Bind(R.id.m_iv_alipay)
    ImageView mIvAlipay;
    @Bind(R.id.m_iv_wxpay)
    ImageView mIvWxpay;
    @Bind(R.id.m_cb_read)
    CheckBox mCbRead;
    @Bind(R.id.m_tv_use_know)
    TextView mTvUseKnow;
    @Bind(R.id.m_btn_commit)
    Button mBtnCommit;
    private QuickAdapter<ChargeGoodsBean> mAdapter;
    private final FuelCarPayBiz biz;
    /**
     * Starts as "1", the same value alipay sets, so that method is sent if the user never taps
     * either payment row.
     */
    private String payTypeId = "1";
    /**
     * Set only when refreshUI gets a non-null argument; commit and choseCar read the card id from
     * it.
     */
    private FuelCarData data;

    public RecFuelCarHolder(Context context, FuelCarPayBiz biz) {
        super(context);
        this.biz = biz;
    }

    @Override
    protected View initView(Context context) {
        View mView = AppUtils.inflate(R.layout.act_recharge_fuel_car);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void refreshUI(FuelCarData data) {
        if (data != null) {
            this.data = data;

            setText(mTvName, data.cardUserName);
            setText(mTvCarnum, data.cardNo);
            setText(mTvPhone, data.cardUserPhone);
            BmUtils.displayImage(mIvIcon, data.typeIcon);

            List<ChargeGoodsBean> chargeGoods = data.chargeGoods;
            // The grid adapter is created once; later calls keep it and replace its contents with
            // clear and addAll.
            if (mAdapter == null) {
                mAdapter = new QuickAdapter<ChargeGoodsBean>(AppUtils.getContext(), R.layout.item_recharge_price, chargeGoods) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, final ChargeGoodsBean item) {
                        helper.setText(R.id.m_tv_price, StringUtils.format(item.goodsFee) + "元");
                        helper.setText(R.id.m_tv_actual_price, "售" + StringUtils.format(item.goodsActualFee) + "元");
                        helper.setTextColorRes(R.id.m_tv_price, R.color.c33);
                        helper.setTextColorRes(R.id.m_tv_actual_price, R.color.c33);
                        View view = helper.getView(R.id.m_rl_content);
                        // Each row is first reset to the plain look, so a row looks selected only
                        // while its item's isDefault is "1".
                        view.setBackgroundResource(R.drawable.circle_white_dc_02bg);
                        if ("1".equals(item.isDefault)) {
                            view.setBackgroundResource(R.drawable.circle_f5_dd38_02bg);
                            helper.setTextColorRes(R.id.m_tv_price, R.color.color_red_dd38);
                            helper.setTextColorRes(R.id.m_tv_actual_price, R.color.color_red_dd38);
                            // The commit button shows the price of whichever selected item was
                            // drawn last, so picking another amount relabels the button on the
                            // next redraw.
                            mBtnCommit.setText("立即充值  ¥ " + StringUtils.format(item.goodsActualFee));
                        }
                        helper.getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateSelected(item);
                            }
                        });
                    }
                };
                mGvPrice.setAdapter(mAdapter);
            } else {
                mAdapter.clear();
                mAdapter.addAll(chargeGoods);
            }
        }
    }

    private void updateSelected(ChargeGoodsBean item) {
        List<ChargeGoodsBean> list = mAdapter.getData();
        // Clearing every flag before setting the tapped item's keeps at most one item marked "1".
        // notifyDataSetChanged then redraws all rows and the button label.
        for (ChargeGoodsBean bean : list) {
            bean.isDefault = "0";
            LG.e("bean.goodsActualFee===============================" + bean.goodsActualFee);
        }
        item.isDefault = "1";
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first item flagged "1", or null when there is none, for example when no option
     * arrived marked as default and the user has not tapped one.
     */
    private ChargeGoodsBean getSelectedBean() {
        List<ChargeGoodsBean> list = mAdapter.getData();
        ChargeGoodsBean goodsBean = null;
        for (ChargeGoodsBean bean : list) {
            if ("1".equals(bean.isDefault)) {
                goodsBean = bean;
                break;
            }
        }
        return goodsBean;
    }

    @OnClick(R.id.m_rl_alipay)
    public void alipay(View view) {
        payTypeId = "1";
        mIvAlipay.setImageResource(R.mipmap.ic_yellow_seleted);
        mIvWxpay.setImageResource(R.mipmap.ic_gray_unselete);
    }

    @OnClick(R.id.m_rl_wxpay)
    public void wxpay(View view) {
        payTypeId = "2";
        mIvWxpay.setImageResource(R.mipmap.ic_yellow_seleted);
        mIvAlipay.setImageResource(R.mipmap.ic_gray_unselete);
    }

    @OnClick(R.id.m_btn_commit)
    public void commit(View view) {
        // The agreement checkbox is checked first. If it is unchecked, a centered toast is shown
        // and no request is made.
        if (!mCbRead.isChecked()) {
            TSUtil.showCenter("请认真阅读《用户充值协议》");
        } else {
            ChargeGoodsBean selectedBean = getSelectedBean();
            // If no amount is selected, commit does nothing.
            if (selectedBean != null) {
                FuelCarPayData mData = new FuelCarPayData();
                mData.payTypeId = payTypeId;
                mData.userFuelCardId = data.userFuelCardId;
                // The fee is turned into text by string concatenation, while the other fields are
                // copied as they are.
                mData.amount = selectedBean.goodsActualFee + "";
                mData.chargeGoodsId = selectedBean.chargeGoodsId;
                LG.e(" mData.amount==============" + mData.amount);
                biz.reqPay(mData);
            }
        }
    }

    @OnClick(R.id.m_rl_car)
    public void choseCar(View view) {
        // Taps are ignored until refreshUI has supplied data, since the card id comes from it.
        if (data != null) {
            Intent intent = new Intent(mContext, EditorFuelCarAct.class);
            intent.putExtra("userFuelCardId", data.userFuelCardId);
            mContext.startActivity(intent);
        }
    }
}
