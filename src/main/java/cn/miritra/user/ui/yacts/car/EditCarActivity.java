/*
 * Screen for editing a user's car: brand and model, mileage, last service month and a default-car
 * flag. With a userCarInfoId extra, doOnLoadData fetches the stored record into oldData and
 * handleView prefills the form with brand choice disabled. Without that id the form starts empty
 * and brand data arrives in carBean through onActivityResult. save checks the form and posts it to
 * the add or update endpoint, chosen by that id; on success it posts "success", sets result 1 and
 * closes.
 */
package cn.miritra.user.ui.yacts.car;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.mycar.AddCarRequest;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.DeleteCarRequest;
import cn.miritra.user.bean.mycar.MyCarDetailResp;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.MyCarDetailPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SimpleTextWatcher;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.CircleImageView;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.wheel.DatePicker;
import cn.miritra.user.view.wheel.OptionPicker;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import okhttp3.Call;

public class EditCarActivity extends TilteActivity {

    @Bind(R.id.tv_km)
    public TextView tv_km;
    @Bind(R.id.tv_time)
    public TextView tv_time;

    @Bind(R.id.tv_carName)
    public TextView tv_carName;
    @Bind(R.id.tv_carNum)
    public EditText et_carNum;
    @Bind(R.id.iv_logo)
    public CircleImageView iv_logo;
    @Bind(R.id.tv_carType)
    public TextView tv_carType;
    @Bind(R.id.rl_brand)
    public LinearLayout rl_brand;

    @Bind(R.id.tv_default)
    public TextView tv_default;

    private OptionPicker pvTime;
    /**
     * Filled only in edit mode; save reads its ids whenever carUserInfoId is set.
     */
    private CarInfoBean oldData;
    private String carUserInfoId;
    /**
     * A value of 1 lets chooseCarBrand open the brand picker; any other value, including the
     * default 0 when the extra is missing, leaves the row inert.
     */
    int fromMyCar;

    /**
     * Set only by a brand-pick result; save reads its ids when carUserInfoId is empty.
     */
    private CarInfoBean carBean;

    @Override
    public PagerState doOnLoadData() {

        PagerState state;

        // An empty id means a new car, so there is nothing to fetch and the page succeeds at once.
        if (TextUtils.isEmpty(carUserInfoId)) {
            state = PagerState.SUCCEED;
        } else {
            try {
                // The detail request reuses DeleteCarRequest to carry the record id.
                DeleteCarRequest request = new DeleteCarRequest();
                request.userCarInfoId = carUserInfoId;

                MyCarDetailPro pro = new MyCarDetailPro(request);
                MyCarDetailResp resp = pro.loadData();

                // Any bcode other than 1 shows the error page, and a thrown exception, including
                // one from a null resp or head, also ends in ERROR.
                if (resp.head.bcode != 1) {
                    TSUtil.show();
                    state = PagerState.ERROR;
                } else {
                    this.oldData = resp.data;
                    state = PagerState.SUCCEED;
                }

            } catch (Exception e) {
                e.printStackTrace();
                state = PagerState.ERROR;
            }
        }
        return state;
    }

    @Override
    protected View initSucceedView() {

        View mView = mInflater.inflate(R.layout.activity_edit_car, null);
        ButterKnife.bind(this, mView);
        handleView();
        return mView;
    }

    @Override
    protected String setActTitle() {
        // carUserInfoId and fromMyCar are read only here, so this must run before doOnLoadData and
        // chooseCarBrand use them.
        fromMyCar = getIntent().getIntExtra("fromMyCar", 0);
        carUserInfoId = getIntent().getStringExtra("userCarInfoId");

        return "编辑爱车";
    }

    private void handleView() {

        // In edit mode the form is prefilled; otherwise only the mileage watcher below is
        // installed.
        if (oldData != null) {

            BmUtils.displayImage(iv_logo, oldData.brandIcon, R.drawable.trans);

            tv_carName.setText(oldData.brandName);
            tv_time.setText(oldData.lastServiceTime);
            tv_carType.setText(oldData.specName);
            et_carNum.setText(oldData.travelMileage);

            if (!TextUtils.isEmpty(oldData.travelMileage)) {
                tv_km.setVisibility(View.VISIBLE);
            }

            // The flag is preset to the opposite of the stored value because setDeafult toggles
            // it. For example, isDefault "1" gives false here and true after the toggle, which
            // selects the view and shows the icon; "0" gives true here and false after it.
            defaultFlag = oldData.isDefault.equals("0");
            setDeafult(tv_default);

            // In edit mode save sends the brand, series and spec ids from oldData, so the brand
            // row is disabled to keep the labels matching them.
            rl_brand.setEnabled(false);

            if (TextUtils.isEmpty(oldData.specName)) {
                tv_carType.setText("暂无相应车型");
            }
        }

        // The km label shows only while the mileage field holds text: typing "1" shows it, and
        // deleting back to empty hides it.
        et_carNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s != null && s.length() > 0) {
                    tv_km.setVisibility(View.VISIBLE);
                } else {
                    tv_km.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.rl_time)
    public void showTime(View v) {

        KeyBoardUtils.closeKeybord(EditCarActivity.this);

        DatePicker picker = new DatePicker(this, 1);
        picker.setOffset(2);
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setLabel("", "", "");
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
        picker.setRange(2000, Calendar.getInstance().get(Calendar.YEAR));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Saved as "year-month" text, which save sends unchanged as lastServiceTime.
                tv_time.setText(year + "-" + month);
            }
        });
        picker.show();
    }

    @OnClick(R.id.btn_save)
    public void save(View v) {
        String carName = tv_carName.getText().toString().trim();
        String carType = tv_carType.getText().toString().trim();
        String carTime = tv_time.getText().toString().trim();
        String carNum = et_carNum.getText().toString().trim();

        // Brand and type are read back from the labels, so a prefill or a brand pick must have
        // filled both before anything is sent.
        if (TextUtils.isEmpty(carName) || TextUtils.isEmpty(carType)) {
            TSUtil.show("请选择汽车品牌和车型");
            return;
        }

        // Only the exact text "0" is rejected; empty mileage passes and is sent as an empty
        // string.
        if (!TextUtils.isEmpty(carNum) && "0".equals(carNum)) {
            et_carNum.requestFocus();
            TSUtil.show("请输入正确的行驶里程");
            return;
        }

        // The dialog is dismissed in both response branches and in onError, so every outcome
        // closes it.
        dialog.show();

        AddCarRequest request = new AddCarRequest();

        String url;
        LG.print("carUserInfoId==" + carUserInfoId);
        // The presence of carUserInfoId chooses the endpoint. Add takes its ids from carBean,
        // while update takes them from oldData plus the record id.
        if (TextUtils.isEmpty(carUserInfoId)) {
            url = "https://capi.vehicle-app.example/capi/user/carinfo/add.json";
            request.carInfoBrandId = carBean.carInfoBrandId;
            request.carInfoEngineId = carBean.carInfoEngineId;
            request.carInfoSeriesId = carBean.carInfoSeriesId;
            request.carInfoSpecId = carBean.carInfoSpectId;
            request.carInfoYearId = carBean.carInfoYearId;
        } else {
            url = "https://capi.vehicle-app.example/capi/user/carinfo/update.json";
            request.carInfoBrandId = oldData.carInfoBrandId;
            request.carInfoEngineId = oldData.carInfoEngineId;
            request.carInfoSeriesId = oldData.carInfoSeriesId;
            request.carInfoSpecId = oldData.carInfoSpecId;
            request.carInfoYearId = oldData.carInfoYearId;
            request.userCarInfoId = carUserInfoId;
        }
        request.travelMileage = carNum;
        request.lastServiceTime = carTime;
        // Converts the flag back to the server's "1"/"0" form, the same mapping handleView reads
        // from isDefault.
        request.isDefault = defaultFlag ? "1" : "0";

        String json = JsonCyUtils.addCar(request);

        OkUtils.post(url, json, new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response) {

                // On a bcode other than 1 the screen stays open and shows the server message, so
                // the user can try again.
                if (response.head.bcode != 1) {
                    dialog.dismiss();
                    TSUtil.show(response.head.bmessage);
                } else {
                    // The "success" event and result code 1 let other screens refresh before this
                    // one finishes.
                    EventBus.getDefault().post("success");
                    setResult(1);
                    dialog.dismiss();
                    finish();
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                super.onError(request, e);
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.rl_brand)
    public void chooseCarBrand(View v) {
        if (fromMyCar == 1) {
            Intent intent = new Intent(this, ChooseCarBrand.class);
            startActivityForResult(intent, 5);
        }
    }

    /**
     * True means the car is marked as default; setDeafult toggles it and save writes it into
     * isDefault.
     */
    boolean defaultFlag = false;

    @OnClick(R.id.tv_default)
    public void setDeafult(View v) {
        // Each call flips the flag, so two calls leave it unchanged; handleView relies on exactly
        // one call.
        defaultFlag = !defaultFlag;
        tv_default.setSelected(defaultFlag);

        Drawable drawable = getResources().getDrawable(R.mipmap.general_chooes_2x);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The check icon sits on the right only while the flag is true.
        tv_default.setCompoundDrawables(null, null, defaultFlag ? drawable : null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 5 with result 5 is handled, and its intent must carry a CarInfoBean under
        // "finalBean".
        if (requestCode == 5 && resultCode == 5) {
            carBean = (CarInfoBean) data.getSerializableExtra("finalBean");

            tv_carName.setText(carBean.brandName);
            if (TextUtils.isEmpty(carBean.specName)) {
                tv_carType.setText("暂无相应车型");
            } else {
                tv_carType.setText(carBean.specName);
            }
            BmUtils.displayImage(iv_logo, carBean.brandIcon, R.drawable.trans);
        }
    }
}
