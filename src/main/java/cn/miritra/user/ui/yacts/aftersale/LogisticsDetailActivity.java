/*
 * Collects shipment details for an after-sale order and submits them to the server. setActTitle
 * reads the "id" and "addressId" extras and registers on the default EventBus, and onDestroy
 * unregisters. Tapping the company field opens LogisCompanyActivity, which posts an ExpressCompany
 * back to onEventMainThread. commitInfo checks the company, tracking number and phone, then POSTs
 * the details as JSON. On success it posts "refresh" and closes.
 */
package cn.miritra.user.ui.yacts.aftersale;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.miritra.user.R;
import cn.miritra.user.bean.AfterSaleRequestBean;
import cn.miritra.user.bean.logis.ExpressCompany;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.okhttp.StrCallback;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONObject;

public class LogisticsDetailActivity extends TilteActivity implements View.OnClickListener {
    private EditText et_company;
    private EditText expressNum;
    private EditText et_phone;
    private EditText et_des;
    private ExpressCompany bean;
    private String orderId;
    private String addressId;
    View rootView;

    @Override
    public PagerState doOnLoadData() {
        return null;
    }

    @Override
    protected View initSucceedView() {
        // The layout is inflated before handleData, which looks up its views.
        rootView = AppUtils.inflate(R.layout.activity_logistics_detail);
        handleData();
        return rootView;
    }

    private void handleData() {
        et_company = (EditText) rootView.findViewById(R.id.et_company);
        // The company field opens the picker when tapped; its text is set from the chosen company.
        et_company.setOnClickListener(this);
        expressNum = (EditText) rootView.findViewById(R.id.expressNum);
        et_phone = (EditText) rootView.findViewById(R.id.et_phone);
        et_des = (EditText) rootView.findViewById(R.id.et_des);
    }

    @Override
    protected String setActTitle() {
        orderId = getIntent().getStringExtra("id");
        addressId = getIntent().getStringExtra("addressId");
        // Registering here must be paired with the unregister in onDestroy, or the bus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        return "物流信息";
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, LogisCompanyActivity.class);
        // The picker is started without a request code; the choice comes back as an EventBus
        // event, not a result.
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread for every posted ExpressCompany, which is why it can
     * update the field directly. A later pick replaces an earlier one.
     */
    public void onEventMainThread(ExpressCompany bean) {
        this.bean = bean;
        et_company.setText(bean.expressName);
    }

    public void commitInfo(View v) {
        String exId = expressNum.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String des = et_des.getText().toString().trim();
        // The checks run in order and only the first missing item is reported. The remark is
        // optional.
        if (bean == null) {
            TSUtil.show("请选择物流公司");
        } else if (TextUtils.isEmpty(exId)) {
            TSUtil.show("请填写物流单号");
            expressNum.requestFocus();
        } else if (TextUtils.isEmpty(phone)) {
            TSUtil.show("请填写联系电话");
            et_phone.requestFocus();
        } else {

            //请求数据
            String url = "http://api.shop.example/capi/order/afs/customer/deliver/orderGoodsId_" + orderId + ".json";
            AfterSaleRequestBean data = new AfterSaleRequestBean();
            data.expressId = bean.expressId;
            data.expressContactPhone = phone;
            data.remark = des;
            data.expressNo = exId;
            // An empty or missing address id is sent as "0".
            if (TextUtils.isEmpty(addressId)) {
                addressId = "0";
            }
            data.userAddressId = addressId;
            // The loading dialog is dismissed in both the error and success callbacks.
            dialog.show();
            LG.i("url=" + url);
            LG.i("data=" + JsonCyUtils.getAfterSaleRequest(data));
            OkUtils.post(url, JsonCyUtils.getAfterSaleRequest(data), new StrCallback() {
                @Override
                public void onError(Call request, Exception e) {
                    dialog.dismiss();
                    TSUtil.show();
                    e.printStackTrace();
                }

                @Override
                public void onSucceed(String json) {
                    dialog.dismiss();
                    try {
                        JSONObject jo = new JSONObject(json);
                        // Success requires data.result to be true; otherwise head.bmessage is
                        // shown. A missing field throws JSONException, which the catch reports
                        // with a generic message.
                        Boolean result = jo.getJSONObject("data").getBoolean("result");
                        if (result == null) {
                            TSUtil.show(jo.getJSONObject("head").getString("bmessage"));
                        } else {
                            // A true result posts the String event "refresh", which any subscriber
                            // taking a String parameter receives.
                            if (result) {

                                //刷新界面
                                EventBus.getDefault().post("refresh");
                                TSUtil.show("申请成功");
                                finish();
                            } else {
                                TSUtil.show(jo.getJSONObject("head").getString("bmessage"));
                            }
                        }
                    } catch (Exception e) {
                        TSUtil.show();
                    }
                }
            });
        }
    }
}
