/*
 * Screen where the user edits a car's plate, engine, frame, brand, type and city for a violation
 * query, then hands them on to TrafficRecord. doOnLoadData fetches the user's car detail with an
 * empty car id and keeps it in carInfo. initSucceedView binds the layout and calls handleView to
 * fill the fields from carInfo. Brand changes arrive through onActivityResult, the city through an
 * EventBus event, and the type and province through a picker and a popup. save checks the fields
 * in a fixed order and, if they all pass, starts TrafficRecord with a MdfCarInfoData and the car.
 */
package cn.miritra.user.ui.yacts.car;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.CarTypeData;
import cn.miritra.user.bean.MdfCarInfoData;
import cn.miritra.user.bean.mycar.AddCarRequest;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.DeleteCarRequest;
import cn.miritra.user.bean.mycar.MyCarDetailResp;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.MyCarDetailPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.me.MyCarListActivity;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.CircleImageView;
import cn.miritra.user.view.dialog.TrafficDialog;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.TrafficProPop;
import cn.miritra.user.view.wheel.OptionPicker;

import contactpicker.Contact;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * 车辆违章 搜索
 */
public class TrafficSearch extends TilteActivity {

    @Bind(R.id.tv_carName)
    public TextView tvCarName;
    @Bind(R.id.tv_city)
    public TextView tv_city;
    @Bind(R.id.ll_bottom)
    public LinearLayout ll_botom;
    @Bind(R.id.tv_carNum)
    public EditText etCarNum;
    @Bind(R.id.tv_carType)
    public TextView tv_carType;//车型
    @Bind(R.id.iv_carNum)
    public TextView tvProvince;
    @Bind(R.id.tv_engineNum)
    public EditText etEngineNum;
    @Bind(R.id.tv_chassisNum)
    public EditText etChassisNum;
    @Bind(R.id.iv_logo)
    public CircleImageView ivBrand;
    @Bind(R.id.iv_default)
    public ImageView iv_default;

    /**
     * Subscription toggle state, 0 or 1. handleView seeds it from carInfo.isIllegalSubscribed,
     * changeDefault flips it, and save sends it as isIllegalSubscribed.
     */
    private int isDefault = 0;

    /**
     * Null when no car detail was loaded. In that case handleView only sets a hint, and chooseCar
     * opens the brand picker instead of the car list.
     */
    private CarInfoBean carInfo;
    private String cityCode;


    @Override
    public PagerState doOnLoadData() {
        // Registration lets onEventMainThread receive the city picked in CarChooseCity. onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        try {
            DeleteCarRequest request = new DeleteCarRequest();
            request.userCarInfoId = "";
            MyCarDetailPro pro = new MyCarDetailPro(request);
            MyCarDetailResp bean = pro.loadData();
            // A bcode other than 1 shows the server message and yields ERROR. An exception is only
            // printed and falls through to SUCCEED, leaving carInfo null.
            if (bean.head.bcode != 1) {
                TSUtil.show(bean.head.bmessage);
                return PagerState.ERROR;
            } else {
                carInfo = bean.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return PagerState.SUCCEED;
    }

    @OnClick(R.id.rl_default)
    public void changeDefault(View view) {
        // Any nonzero value becomes 0, so a loaded value of 1 turns the switch off on the first
        // tap.
        isDefault = isDefault == 0 ? 1 : 0;
        iv_default.setImageResource(isDefault == 1 ? R.mipmap.on : R.mipmap.off);
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_traffic_search, null);
        // Binding must happen before handleView, which writes to the bound fields.
        ButterKnife.bind(this, view);

        handleView();

        return view;
    }

    private void handleView() {
        if (carInfo != null) {
            iv_default.setImageResource(carInfo.isIllegalSubscribed == 1 ? R.mipmap.on : R.mipmap.off);
            isDefault = carInfo.isIllegalSubscribed;
            tvCarName.setText(carInfo.brandName);
            BmUtils.displayImage(ivBrand, carInfo.brandIcon, R.mipmap.ic_home_car);
            if (!StringUtils.isEmpty(carInfo.licensePlate)) {
                // The plate is split after its first character: a 7-character plate puts 1
                // character in the province label and 6 in the number field. save joins them back
                // together.
                tvProvince.setText(carInfo.licensePlate.substring(0, 1));
                etCarNum.setText(carInfo.licensePlate.substring(1));
            }
            if (!StringUtils.isEmpty(carInfo.engineNo)) {
                // Only the last 6 characters are shown, to match save's exact-length check. For
                // example, a 10-character engine number shows its characters 4 through 9, while a
                // shorter one is shown whole.
                if (carInfo.engineNo.length() > 6) {
                    setText(etEngineNum, carInfo.engineNo.substring(carInfo.engineNo.length() - 6));
                } else {
                    setText(etEngineNum, carInfo.engineNo);
                }
            }

            if (!StringUtils.isEmpty(carInfo.frameNo)) {
                if (carInfo.frameNo.length() > 6) {
                    setText(etChassisNum, carInfo.frameNo.substring(carInfo.frameNo.length() - 6));
                } else {
                    setText(etChassisNum, carInfo.frameNo);
                }
            }

        } else {
            tvCarName.setHint("请选择品牌");
        }
    }

    @Override
    protected String setActTitle() {
        // The "记录" action in the title bar opens TrafficHandle.
        mTitleView.setRightText("记录");
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, TrafficHandle.class));
            }
        });
        return "违章信息编辑";
    }

    @OnClick(R.id.rl_brand)
    public void chooseCar(View v) {
        // Request code 8 opens the brand picker and request code 5 opens the car list.
        // onActivityResult tells the two results apart by this code.
        if (carInfo == null) {
            startActivityForResult(new Intent(this, ChooseCarBrand.class), 8);
        } else {
            startActivityForResult(new Intent(this, MyCarListActivity.class).putExtra("type", 1), 5);
        }

    }


    @OnClick(R.id.rl_city)
    public void chooseCity(View v) {
        // The chosen city returns through the EventBus Contact event, not through an activity
        // result.
        startActivity(new Intent(this, CarChooseCity.class).putExtra("state", "state"));
    }

    @OnClick(R.id.rl_carType)
    public void chooseCarType(View v) {
        String carUrl = "http://capi.shop.example/capi/user/carinfo/type/list.json";
        OkUtils.post(carUrl, JsonUtils.getBase(), new BeanCallback<CarTypeData>() {
            @Override
            public void onResponse(CarTypeData response) {
                try {
                    // bcode must be 1 and the list non-empty before a picker is built. Otherwise a
                    // toast explains why nothing opens.
                    if (response.head.bcode != 1) {
                        TSUtil.show(response.head.bmessage);
                    } else if (response.data == null || response.data.size() == 0) {
                        TSUtil.show("暂无对应车型可选");
                    } else {
                        handleCarTypeData(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Holds the last loaded type list. save reads carDatas.get(carTypeFlag), so positions here
     * must match the picker's options.
     */
    List<CarTypeData.CarTypeItem> carDatas;

    private void handleCarTypeData(CarTypeData response) {
        carDatas = response.data;
        // Option i is the name of carDatas item i, so a picked position maps directly to a list
        // entry.
        final String[] serTypes = new String[carDatas.size()];
        for (int i = 0; i < serTypes.length; i++) {
            serTypes[i] = carDatas.get(i).typeName;
        }
        OptionPicker picker = new OptionPicker(this, serTypes);
        picker.setOffset(2);

        // A negative carTypeFlag means nothing has been picked yet.
        if (carTypeFlag < 0) {//第一次进来的时候默认选中第一个
            carTypeFlag = 0;
            picker.setSelectedIndex(0);
        } else {//记录上次选取的值
            picker.setSelectedIndex(carTypeFlag);
        }
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tv_carType.setText(option);
                // Maps the picked name back to its position. With duplicate names the last match
                // wins: for options [A, B, A], picking A sets carTypeFlag to 2.
                for (int i = 0; i < serTypes.length; i++) {
                    if (serTypes[i].equals(option)) {
                        carTypeFlag = i;
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * Starts at -1 so the first picker defaults to index 0.
     */
    int carTypeFlag = -1;

    @OnClick(R.id.iv_carNum)
    public void choosePor(View v) {
        TrafficProPop proPop = new TrafficProPop(this);
        proPop.setChoosedTextLisenter(new TrafficProPop.ChoosedTextLisenter() {
            @Override
            public void getChoosed(String text, int po) {
                // Only the chosen text is kept; the position po is not used.
                tvProvince.setText(text);
            }
        });
        proPop.show();
    }

    @OnClick(R.id.iv_no)
    public void showPic(View v) {
        TrafficDialog trafficDialog = new TrafficDialog(this);
        trafficDialog.type = 1;
        trafficDialog.show();
    }

    @OnClick(R.id.iv_no1)
    public void showPic1(View v) {
        TrafficDialog trafficDialog = new TrafficDialog(this);
        trafficDialog.type = 0;
        trafficDialog.show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 城市选择回调
     */
    public void onEventMainThread(Contact event) {
        if (event != null) {
            cityCode = event.cityCode;
            tv_city.setText(event.getName());
            ll_botom.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_save)
    public void save(View v) {
        String tvName = tvCarName.getText().toString().trim();
        String carType = tv_carType.getText().toString().trim();
        tv_city.getText().toString().trim();
        String province = tvProvince.getText().toString().trim();
        String carNum = etCarNum.getText().toString().trim();
        String engingNum = etEngineNum.getText().toString().trim();
        String fraemNum = etChassisNum.getText().toString().trim();

        // Checks run in order, and only the first failure is shown. Failures on the plate, engine
        // or frame fields also move focus to that field. Engine and frame numbers must be exactly
        // 6 characters after trimming, so "12345" is rejected.
        if (StringUtils.isEmpty(tvName)) {
            TSUtil.show("请选择汽车品牌");
        } else if (StringUtils.isEmpty(carType)) {
            TSUtil.show("请选择汽车类型");
        } else if (StringUtils.isEmpty(province)) {
            TSUtil.show("请选择车牌号所在省");
        } else if (StringUtils.isEmpty(carNum)) {
            TSUtil.show("请填写汽车车牌号");
            etCarNum.requestFocus();
        } else if (StringUtils.isEmpty(engingNum)) {
            TSUtil.show("请填写发动机号后6位");
            etEngineNum.requestFocus();
        } else if (engingNum.length() != 6) {
            TSUtil.show("请填写发动机号后6位");
            etEngineNum.requestFocus();
        } else if (StringUtils.isEmpty(fraemNum)) {
            TSUtil.show("请填写车架号后6位");
            etChassisNum.requestFocus();
        } else if (fraemNum.length() != 6) {
            TSUtil.show("请填写车架号后6位");
            etChassisNum.requestFocus();
        } else {
            MdfCarInfoData data = new MdfCarInfoData();
            data.frameNo = fraemNum;
            data.carType = carDatas.get(carTypeFlag).carType;
            data.engineNo = engingNum;
            // Rejoins the province character and the rest of the plate, reversing the split made
            // in handleView.
            data.carNo = province + carNum;
            data.isIllegalSubscribed = isDefault;
            data.userCarInfoId = carInfo.userCarInfoId;
            // The in-memory car gets the edited plate before it is passed along, so TrafficRecord
            // receives the plate as just entered.
            carInfo.licensePlate = data.carNo;
            startActivity(new Intent(mContext, TrafficRecord.class).putExtra("data", data).putExtra("car", carInfo));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens answer with result code 5, so the request code decides the path. A
        // brand-picker result is posted to the server by commitMyCar, while a car-list result
        // replaces carInfo and refreshes the fields.
        if (requestCode == 8 && resultCode == 5) {
            try {
                commitMyCar(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 5 && resultCode == 5) {
            try {
                LG.print("返回");
                // The chosen car arrives as the "data" extra. A missing intent or a wrong type is
                // caught and only printed.
                carInfo = (CarInfoBean) data.getSerializableExtra("data");
                handleView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the picked car as the default car (isDefault "1"). On success the brand name label
     * changes and carInfo becomes the picked car.
     */
    private void commitMyCar(Intent intent) {
        final CarInfoBean carBean = (CarInfoBean) intent.getSerializableExtra("finalBean");
        String addCarurl = "http://capi.shop.example/capi/user/carinfo/add.json";
        AddCarRequest request = new AddCarRequest();
        request.carInfoBrandId = carBean.carInfoBrandId;
        request.carInfoEngineId = carBean.carInfoEngineId;
        request.carInfoSeriesId = carBean.carInfoSeriesId;
        request.carInfoSpecId = carBean.carInfoSpectId;
        request.carInfoYearId = carBean.carInfoYearId;
        request.isDefault = "1";
        OkUtils.post(addCarurl, JsonCyUtils.addCar(request), new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode != 1) {
                    TSUtil.show(response.head.bmessage);
                } else {
                    // carInfo is replaced only on success, and only the brand label is refreshed.
                    // handleView is not called, so the other fields keep their earlier text.
                    carInfo = carBean;
                    tvCarName.setText(carBean.brandName);
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                super.onError(request, e);
            }
        });
    }
}
