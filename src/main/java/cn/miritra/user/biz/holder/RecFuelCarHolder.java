/*
 * Drives the recharge screen for one FuelCarData. refreshUI fills in the card user's name, card
 * number, phone and type icon, and lists the card's charge goods in a grid; the item whose
 * isDefault is "1" is highlighted and its actual fee is copied onto the commit button. Tapping a
 * grid item moves the "1" flag to it and redraws the grid, while the alipay and wxpay rows set
 * payTypeId to "1" or "2". commit checks the agreement box, takes the flagged item and hands a
 * FuelCarPayData to the FuelCarPayBiz given to the constructor. The card row opens
 * EditorFuelCarAct for the same userFuelCardId.
 */
package cn.miritra.user.biz.holder;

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
import cn.miritra.user.activity.car.fuelcar.EditorFuelCarAct;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.ChargeGoodsBean;
import cn.miritra.user.bean.FuelCarData;
import cn.miritra.user.bean.FuelCarPayData;
import cn.miritra.user.biz.FuelCarPayBiz;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.MyGridView;

import com.view.xrecycleview.BitmapManager;

import java.util.List;

public class RecFuelCarHolder extends BaseHolder<FuelCarData> {

    @Bind(R.id.m_iv_icon)
    public ImageView mIvIcon;
    @Bind(R.id.m_tv_carnum)
    public TextView mTvCarnum;
    @Bind(R.id.m_tv_name)
    public TextView mTvName;
    @Bind(R.id.m_tv_phone)
    public TextView mTvPhone;
    @Bind(R.id.m_rl_car)
    public RelativeLayout mRlCar;
    @Bind(R.id.m_gv_price)
    public MyGridView mGvPrice;
    @Bind(R.id.m_iv_alipay)
    public ImageView mIvAlipay;
    @Bind(R.id.m_iv_wxpay)
    public ImageView mIvWxpay;
    @Bind(R.id.m_cb_read)
    public CheckBox mCbRead;
    @Bind(R.id.m_tv_use_know)
    public TextView mTvUseKnow;
    @Bind(R.id.m_btn_commit)
    public Button mBtnCommit;
    /**
     * Created by the first refreshUI that gets a non-null card and reused afterwards; until then
     * it is null, which getSelectedBean checks for.
     */
    public QuickAdapter<ChargeGoodsBean> mAdapter;
    /**
     * The card last shown; commit and choseCar read its userFuelCardId.
     */
    public FuelCarData data;
    /**
     * Starts as "1", the same value alipay sets; wxpay changes it to "2", and commit copies
     * whatever it holds at that moment.
     */
    public String payTypeId = "1";
    public final FuelCarPayBiz biz;

    public RecFuelCarHolder(Context context, FuelCarPayBiz biz) {
        super(context);
        this.biz = biz;
    }

    @Override
    public View initView(Context context) {
        View v = UIUtils.inflate(R.layout.act_recharge_fuel_car);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void refreshUI(FuelCarData data) {

        // A null card leaves the previous card's views and data in place.
        if (data == null)
            return;

        this.data = data;
        setText(mTvName, data.cardUserName);
        setText(mTvCarnum, data.cardNo);
        setText(mTvPhone, data.cardUserPhone);
        BitmapManager.displayImage(mIvIcon, data.typeIcon);

        List<ChargeGoodsBean> chargeGoods = data.chargeGoods;

        // The adapter is built once with the first card's list. Later calls replace the list
        // contents through clear and addAll, so the grid keeps the same adapter.
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<ChargeGoodsBean>(UIUtils
                    .getContext(), R.layout.item_recharge_price, chargeGoods) {
                @Override
                public void convert(BaseAdapterHelper helper, final ChargeGoodsBean item) {
                    helper.setText(R.id.m_tv_price, StringUtils.format(item.goodsFee) + "元");
                    helper.setText(R.id.m_tv_actual_price, "售" + StringUtils.format(item.goodsActualFee) + "元");

                    helper.setTextColorRes(R.id.m_tv_price, R.color.c33);
                    helper.setTextColorRes(R.id.m_tv_actual_price, R.color.c33);

                    View content = helper.getView(R.id.m_rl_content);
                    // Each row is first drawn unselected and only restyled if flagged, so a row
                    // that lost the flag in updateSelected returns to the plain background and
                    // text colour.
                    content.setBackgroundResource(R.drawable.bg_white_dc_2r);
                    if ("1".equals(item.isDefault)) {
                        content.setBackgroundResource(R.drawable.bg_fff5f5_red_2r);
                        helper.setTextColorRes(R.id.m_tv_price, R.color.colorPrimary);
                        helper.setTextColorRes(R.id.m_tv_actual_price, R.color.colorPrimary);

                        // The button text follows whichever row is drawn with the flag. For
                        // example, an item with goodsActualFee 95 gives the button prefix plus
                        // StringUtils.format of 95. If no item is flagged, the button keeps its
                        // previous text.
                        mBtnCommit.setText("立即充值  ¥ " + StringUtils.format(item.goodsActualFee));
                    }

                    // The listener closes over this row's item, so a tap marks exactly that bean.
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

    /**
     * Clears the flag on every bean in the adapter and then sets it on the tapped one, leaving
     * exactly one listed item at "1". notifyDataSetChanged then reruns convert for the rows, which
     * restyles them and updates the button text.
     */
    private void updateSelected(ChargeGoodsBean bean) {
        for (ChargeGoodsBean data : mAdapter.getData()) {
            data.isDefault = "0";
            LG.e("bean.goodsActualFee===============================" + data.goodsActualFee);
        }
        bean.isDefault = "1";
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first bean flagged "1", or null when no adapter exists yet or nothing is
     * flagged; commit treats null as nothing to pay for.
     */
    private ChargeGoodsBean getSelectedBean() {
        if (mAdapter == null)
            return null;
        for (ChargeGoodsBean data : mAdapter.getData()) {
            if ("1".equals(data.isDefault)) {
                return data;
            }
        }
        return null;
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
        // Nothing is sent until the agreement checkbox is ticked; otherwise the user gets a
        // centred toast asking them to read the agreement.
        if (!mCbRead.isChecked()) {
            TSUtil.showCenter("请认真阅读《用户充值协议》");
            return;
        }

        ChargeGoodsBean selectedBean = getSelectedBean();
        // With no flagged item, the tap is ignored without any message.
        if (selectedBean == null)
            return;


        FuelCarPayData mData = new FuelCarPayData();
        mData.payTypeId = payTypeId;
        mData.userFuelCardId = data.userFuelCardId;
        // The amount sent is goodsActualFee, not goodsFee, turned into a string by concatenation,
        // so it takes the field's default Java string form.
        mData.amount = selectedBean.goodsActualFee + "";
        mData.chargeGoodsId = selectedBean.chargeGoodsId;

        LG.e(" mData.amount==============" + mData.amount);

        biz.reqPay(mData);
    }

    @OnClick(R.id.m_rl_car)
    public void choseCar(View view) {
        // Does nothing until refreshUI has stored a card.
        if (data == null)
            return;
        Intent intent = new Intent(mContext, EditorFuelCarAct.class);
        intent.putExtra("userFuelCardId", data.userFuelCardId);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.m_tv_use_know)
    public void help(View view) {
        // Opens the page at Keys.RECHARGE_MSG through OPUtil.openWeb with the given title.
        OPUtil.openWeb(Keys.RECHARGE_MSG, "充值说明");
    }

}
