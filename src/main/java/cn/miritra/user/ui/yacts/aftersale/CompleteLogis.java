/*
 * Shows one ordered item and collects a shipping company, tracking number and phone for it.
 * setActTitle reads the "order" extra into bean. initSucceedView then binds the views and calls
 * handleDatas, which fills them from bean, so bean has to be set first. Tapping the company row
 * starts LogisCompanyActivity with request code 2. onActivityResult shows the chosen company's
 * name only when both the request code and the result code are 2.
 */
package cn.miritra.user.ui.yacts.aftersale;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.RippleView;
import cn.miritra.user.view.loading.PagerState;

import contactpicker.Contact;

import java.util.List;

public class CompleteLogis extends TilteActivity {


    /**
     * handleDatas dereferences this without a null check, so it must hold the item before the
     * layout is built.
     */
    private MyOrderListResponse.OrderGood bean;
    @Bind(R.id.rl_company)
    RippleView rlCompany;
    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.et_logis_num)
    EditText etLogisNum;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_brand)
    ImageView ivBrand;
    @Bind(R.id.tv_brand)
    TextView tvBrand;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;


    /**
     * No data is fetched, so the page always reports success and goes straight to initSucceedView.
     */
    @Override
    public PagerState doOnLoadData() {

        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View rootView = mInflater.inflate(R.layout.activity_complete_logis, null);
        // Views must be bound before handleDatas runs, because handleDatas writes into the bound
        // fields.
        ButterKnife.bind(this, rootView);
        handleDatas();
        return rootView;
    }

    @Override
    protected String setActTitle() {
        // The cast throws ClassCastException if the "order" extra holds a different Serializable
        // type.
        bean = (MyOrderListResponse.OrderGood) getIntent().getSerializableExtra("order");
        return "填写物流";
    }

    @OnClick(R.id.rl_company)
    public void chooseCompany(View view) {
        Intent intent = new Intent(this, LogisCompanyActivity.class);
        // Request code 2 is the value onActivityResult matches against.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //用户返回的
        if (requestCode == 2 && resultCode == 2) {
            // Reached only when both codes are 2, and data must carry a Contact under "company";
            // otherwise contact is null and the next line throws.
            Contact contact = (Contact) data.getSerializableExtra("company");

            tv_company.setText(contact.getName());
        }
    }

    private void handleDatas() {
        //属性
        String text = "";
        // Builds one "name:value" line per attribute value. For example, colour Red and size L
        // give "Color:Red\nSize:L".
        MyOrderListResponse.GoodsAttribute attributes = bean.goodsAttribute;
        if (attributes != null) {
            List<MyOrderListResponse.GoodsAttributeValue> values = attributes.goodsAttributeValues;
            if (values != null && values.size() > 0) {
                for (MyOrderListResponse.GoodsAttributeValue item : values) {
                    // The first entry is written without a separator and each later one is
                    // appended after a newline, so the text never starts with a blank line.
                    if (StringUtils.isEmpty(text)) {
                        text = item.attributeItem.attribute.attrName + (":") + item.attributeItem.name;
                    } else {
                        text = text + "\n" + (item.attributeItem.attribute.attrName + (":") + item.attributeItem.name);
                    }
                }
            }
        }
        // With no attributes, or an empty list, the type label is set to an empty string.
        tvType.setText(text);
        tvState.setVisibility(View.GONE);
        BmUtils.displayImage(ivBrand, bean.brandIco, R.drawable.trans);
        tvBrand.setText(bean.brandName);
        BmUtils.displayImage(ivIcon, bean.goodsImg, R.drawable.trans);
        tvName.setText(bean.goodsName);
        // The quantity is shown with an "x" prefix; a goodsNum of 2 displays as "x2".
        tvNum.setText("x" + bean.goodsNum);
        // The price is wrapped in a currency sign and unit, so a retailPrice of 99.0 shows as
        // "¥99.0元".
        tvPrice.setText("¥" + bean.retailPrice + "元");
    }
}
