/*
 * Form screen that adds a car or edits one, covering brand, car type, plate province and number,
 * engine and frame numbers, and a subscribe switch. A CarInfoBean passed in the intent puts it in
 * edit mode; with none it is in add mode and later creates a blank bean, so carInfo is never null
 * once the view is set up. The city list comes from the network and is cached in SPUtils under
 * cityUrl. handleView reads that cache on a background thread and passes the result back to the UI
 * thread. The city matched by province plus the plate's first letter sets the hints and the exact
 * lengths that save() requires for the engine and frame numbers. save() checks the fields and
 * fills carInfo. When the switch is on, it first runs a traffic query. It then adds or updates the
 * car through CarPresenter, opens TrafficSearchActivity and finishes.
 */
package cn.miritra.user.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.bean.CityBean;
import cn.miritra.user.activity.car.bean.CommBean;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.cy.titlebar.AppActivity;
import cn.miritra.user.base.cy.titlebar.DefTitleBar;
import cn.miritra.user.bean.CarTypeData;
import cn.miritra.user.bean.QueryTrafficRequ;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.TrafficData;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.presenter.CarPresenter;
import cn.miritra.user.presenter.base.CommNetListener;
import cn.miritra.user.presenter.base.DialogNetListener;
import cn.miritra.user.utils.AllCapTransformationMethod;
import cn.miritra.user.utils.GsonUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.dialog.TrafficDialog;
import cn.miritra.user.view.pop.TrafficProPop;
import cn.miritra.user.view.wheel.OptionPicker;

import com.google.gson.Gson;

import java.util.List;

public class TrafficCarActivity extends AppActivity {

    public TextView tvCarName;
    public EditText etCarNum;
    public EditText etEngineNum;
    public TextView tvProvince;
    public EditText etChassisNum;
    public ImageView iv_default;
    public TextView tv_carType;
    /**
     * The car type used by save(); it comes from the picker, or in edit mode is rebuilt from
     * carInfo.
     */
    public CarTypeData.CarTypeItem carTypeItem;
    public LinearLayout ll_botom;
    public TextView tv_city;
    public CarInfoBean carInfo;
    public List<CarTypeData.CarTypeItem> carDatas;
    // 选中 标志项
    public int carTypeFlag = -1;
    public CarPresenter mPresenter = new CarPresenter();

    /**
     * True only when no CarInfoBean was passed in; it decides between addCar and updateCar in
     * handleCar.
     */
    public boolean isAdd;

    @Override
    public Object getLayout() {
        return R.layout.activity_traffic_search;
    }

    @Override
    public void setTitle(DefTitleBar defTitleBar) {
        // carInfo is read here, and handleView later depends on it still being null in add mode.
        carInfo = (CarInfoBean) getIntent().getSerializableExtra(Keys.carInfoBean);
        if (carInfo == null) {
            isAdd = true;
            defTitleBar.setTitle("添加车辆信息");
        } else {
            defTitleBar.setTitle("编辑爱车");
        }
    }

    public String licensePlate;

    @Override
    public void initData() {
        licensePlate = getIntent().getStringExtra("licensePlate");
        // 获取城市信息
        mPresenter.getAllCity(new CommNetListener<List<CityBean>>() {
            @Override
            public void onResponse(List<CityBean> response) {
                // The list is stored even when it is null or empty, but only a non-empty list is
                // written to the cache.
                mCitys = response;
                if (response != null && response.size() > 0) {
                    // 缓存起来，查询的时候用
                    SPUtils.putString(cityUrl, new Gson().toJson(response));
                }
            }

            @Override
            public void onError(RHead head, String error) {
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvCarName = (TextView) findViewById(R.id.tv_carName);
        tv_city = (TextView) findViewById(R.id.tv_city);
        ll_botom = (LinearLayout) findViewById(R.id.ll_bottom);
        etCarNum = (EditText) findViewById(R.id.tv_carNum);
        tv_carType = (TextView) findViewById(R.id.tv_carType);
        tvProvince = (TextView) findViewById(R.id.iv_carNum);
        etEngineNum = (EditText) findViewById(R.id.tv_engineNum);
        etChassisNum = (EditText) findViewById(R.id.tv_chassisNum);
        iv_default = (ImageView) findViewById(R.id.iv_default);

        etCarNum.setTransformationMethod(new AllCapTransformationMethod(true));// 大写
        etChassisNum.setTransformationMethod(new AllCapTransformationMethod(true));// 大写
        etEngineNum.setTransformationMethod(new AllCapTransformationMethod(true));// 大写


        // 用传入车牌的首字设置省份
        if (!StringUtils.isEmpty(licensePlate) && licensePlate.length() >= 1) {
            String firstWord = licensePlate.substring(0, 1);
            setText(tvProvince, firstWord);
        }

        handleView();
    }

    private void handleView() {
        if (carInfo != null) {
            if (carInfo.isIllegalSubscribed != null) {
                // isDefault copies the saved subscription flag, so the switch and save() start
                // from the stored value.
                iv_default.setImageResource(carInfo.isIllegalSubscribed == 1 ? R.mipmap.on : R.mipmap.off);
                isDefault = carInfo.isIllegalSubscribed;
            }
            setText(tvCarName, carInfo.brandName);

            // With no type picked yet, the bean's saved type and description stand in so the type
            // field is not empty.
            if (carTypeItem == null) {
                carTypeItem = new CarTypeData.CarTypeItem();
                carTypeItem.carType = carInfo.carType;
                carTypeItem.typeName = carInfo.carTypeDesc;

            }
            if (carTypeItem != null) {
                setText(tv_carType, carTypeItem.typeName + "");
            }

            if (!StringUtils.isEmpty(carInfo.licensePlate)) {
                // The plate is split only when it is longer than one character: the first
                // character goes to the province, the rest to the number field.
                if (carInfo.licensePlate.length() > 1) {
                    tvProvince.setText(carInfo.licensePlate.substring(0, 1));
                    etCarNum.setText(carInfo.licensePlate.substring(1));
                }
            }
            if (!StringUtils.isEmpty(carInfo.engineNo)) {
                setText(etEngineNum, carInfo.engineNo);
            }
            if (!StringUtils.isEmpty(carInfo.frameNo)) {
                setText(etChassisNum, carInfo.frameNo);
            }

        } else {
            tvCarName.setHint("请选择品牌");
        }

        if (carInfo == null) {
            carInfo = new CarInfoBean();
        }

        etCarNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the field, as setCityData does for a disabled city, returns here, so
                // the clear does not start another lookup.
                if (charSequence.length() == 0) { // 查询底部显示是那个城市
                    return;
                }
                updateCityData();

            }
        });
        /**
         * 获取缓存的城市数据
         */
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                String json = SPUtils.getString(cityUrl, "");
                if (!StringUtils.isEmpty(json)) {
                    mCitys = GsonUtils.fromJsonArray(json, CityBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateCityData();
                        }
                    });
                }
            }
        });
    }

    private void updateCityData() {
        // 查询底部显示是那个城市
        String cpai = etCarNum.getText().toString();

        // Key = province + first plate character, or province + "A" while the number is empty.
        // Example: province P and number "b12" give "Pb", which getCity upper-cases to "PB".
        String Pro = tvProvince.getText().toString().trim() + "A";
        if (cpai.length() >= 1) {
            Pro = tvProvince.getText().toString().trim() + cpai.substring(0, 1);
        }
        CityBean city = getCity(Pro);

        setCityData(city);
    }

    private void setCityData(CityBean city) {
        // Hints are reset first, so a plate with no matching city shows the generic full-length
        // hints.
        etEngineNum.setHint("请输入完整发动机号");
        etChassisNum.setHint("请输入完整车架号");
        if (city == null) {
            return;
        }
        if (!StringUtils.isEmpty(city.cityShort)) { // 城市
            setText(tv_city, city.cityShort);
        }

        // For a disabled city it shows a message and clears the plate number, and it skips the
        // length hints.
        if (city.isenable == 0) {
            TSUtil.show("本系统暂不支持该城市查询");
            etCarNum.getText().clear();
            return;
        }
        // 发动机
        if (city.engineLength > 0 && city.engineLength < 99) {
            etEngineNum.setHint("请输入发动机号后" + city.engineLength + "位");
        } else if (city.engineLength == 0) {
            etEngineNum.setHint("请输入发动机号后6位");
        }

        // 车架号
        if (city.frameLength > 0 && city.frameLength < 99) {
            etChassisNum.setHint("请输入车架号后" + city.frameLength + "位");
        } else if (city.frameLength == 0) {
            etChassisNum.setHint("请输入车架号后6位");
        }

    }

    // 获取城市
    private CityBean getCity(String cpai12) {
        // Returns the first city whose fixName equals the upper-cased key, or null when the list
        // is empty, not yet loaded or has no match.
        CityBean city = null;
        String cpai = cpai12.toUpperCase();
        if (mCitys != null && mCitys.size() > 0) {
            for (CityBean item : mCitys) {
                if (cpai.equals(item.fixName)) {
                    city = item;
                    break;
                }
            }
        }
        return city;
    }

    // 城市
    public String cityUrl = Keys.BASE_URL + "/capi/user/car/illegal/getAllCity.json";
    // 数据
    public List<CityBean> mCitys;
    /**
     * Subscription flag: 1 is on and 0 is off; it is stored in carInfo.isIllegalSubscribed on
     * save.
     */
    public int isDefault = 0;

    /**
     * 是否违章订阅
     */
    public void changeDefault(View view) {
        isDefault = isDefault == 0 ? 1 : 0;
        iv_default.setImageResource(isDefault == 1 ? R.mipmap.on : R.mipmap.off);
    }

    /**
     * 选择车
     */
    public void chooseCar(View view) {
        Intent intent = new Intent(this, CarBrandActivity.class);
        intent.putExtra("editor_car_brank", "editor_car_brank");
        startActivity(intent);
    }

    /**
     * 选择品牌后回调
     */
    public void onEventMainThread(CarInfoBean carInfoBean) {
        if (carInfoBean != null) {
            // Copies only the brand fields into the existing carInfo, so the plate, numbers and
            // userCarInfoId entered earlier are kept.
            carInfo.carInfoBrandId = carInfoBean.carInfoBrandId;
            carInfo.carInfoSeriesId = carInfoBean.carInfoSeriesId;
            carInfo.carInfoEngineId = carInfoBean.carInfoEngineId;
            carInfo.carInfoYearId = carInfoBean.carInfoYearId;
            carInfo.carInfoSpecId = carInfoBean.carInfoSpecId;
            carInfo.brandName = carInfoBean.brandName;
            setText(tvCarName, carInfo.brandName);
        }
    }

    /**
     * 选择车型
     */
    public void chooseCarType(View view) {
        String url = Keys.BASE_URL + "/capi/user/carinfo/type/list.json";
        // 发请求
        OkUtils.post(url, JsonUtils.getBase(), new BeanCallback<CarTypeData>() {
            @Override
            public void onResponse(final CarTypeData response) {

                try {
                    // A bcode other than 1 shows the server message; an empty list shows a notice;
                    // any exception is printed and no picker opens.
                    if (response.head.bcode != 1) {
                        TSUtil.show(response.head.bmessage);
                        return;
                    }
                    if (response.data == null || response.data.size() == 0) {
                        TSUtil.show("暂无对应车型可选");
                        return;
                    }
                    handleCarTypeData(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void handleCarTypeData(final CarTypeData response) {
        final List<CarTypeData.CarTypeItem> data = response.data;
        carDatas = data;
        if (carDatas == null) {
            return;
        }
        // The picker shows names only; an index is mapped back to carDatas through this array.
        final String[] datas = new String[carDatas.size()];
        for (int i = 0; i < datas.length; i++) {
            datas[i] = carDatas.get(i).typeName;
        }

        OptionPicker picker = new OptionPicker(this, datas);
        picker.setOffset(2);
        // Preselects the last picked index, or the first entry if nothing has been picked yet.
        if (carTypeFlag < 0) {
            carTypeFlag = 0;
            picker.setSelectedIndex(carTypeFlag);
        } else {
            picker.setSelectedIndex(carTypeFlag);
        }
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                int index = -1;
                tv_carType.setText(option);
                // The index is the first entry with an equal name, so duplicate names always map
                // to the first. The text field is updated even when no entry matches.
                for (int i = 0; i < datas.length; i++) {
                    if (datas[i].equals(option)) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }
                carTypeFlag = index;
                carTypeItem = response.data.get(index);
            }
        });
        picker.show();
    }


    /**
     * 选择省份
     */
    public void choosePor(View view) {
        // 弹窗
        TrafficProPop pop = new TrafficProPop(this);
        pop.setChoosedTextLisenter(new TrafficProPop.ChoosedTextLisenter() {
            @Override
            public void getChoosed(String text, int index) {
                // After a province change, the city lookup runs again so the hints match the new
                // plate prefix.
                tvProvince.setText(text);
                // 获取对应城市查询的发动机和车架号
                updateCityData();
            }
        });
        pop.show();
    }

    /**
     * 显示图片弹窗
     */
    public void showPic(View view) {
        TrafficDialog dialog = new TrafficDialog(this);
        dialog.type = 1;
        dialog.show();
    }

    /**
     * 显示图片弹窗
     */
    public void showPic1(View view) {
        TrafficDialog dialog = new TrafficDialog(this);
        dialog.type = 0;
        dialog.show();
    }

    /**
     * 保存
     */
    public void save(View view) {

        String name = tvCarName.getText().toString().trim();
        String carTypeName = tv_carType.getText().toString().trim();
        String pro = tvProvince.getText().toString().trim();
        String carNum = etCarNum.getText().toString().trim().toUpperCase();
        String engineNum = etEngineNum.getText().toString().trim().toUpperCase();
        String chassiNum = etChassisNum.getText().toString().trim().toUpperCase();

        if (StringUtils.isEmpty(name)) {
            TSUtil.show("请选择汽车品牌");
            return;
        }
        if (StringUtils.isEmpty(carTypeName)) {
            TSUtil.show("请选择汽车类型");
            return;
        }
        if (StringUtils.isEmpty(pro)) {
            TSUtil.show("请选择车牌号所在省");
            return;
        }
        if (StringUtils.isEmpty(carNum)) {
            TSUtil.show("请填写汽车车牌号");
            etCarNum.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(engineNum)) {
            TSUtil.show("请填写发动机号");
            etEngineNum.requestFocus();
            return;
        }
        // carNum is known to be non-empty here, so substring(0, 1) is its first character,
        // matching the key that updateCityData builds.
        CityBean city = getCity(pro + carNum.substring(0, 1));
        if (city != null) {
            // 发动机
            if (city.engineLength > 0 && city.engineLength < 99) {
                if (engineNum.length() != city.engineLength) {
                    TSUtil.show("请输入发动机号后" + city.engineLength + "位");
                    etEngineNum.requestFocus();
                    return;
                }
            }
        }
        if (StringUtils.isEmpty(chassiNum)) {
            TSUtil.show("请填写车架号");
            etChassisNum.requestFocus();
            return;
        }
        if (city != null) {
            // 车架号
            if (city.frameLength > 0 && city.frameLength < 99) {
                if (chassiNum.length() != city.frameLength) {
                    TSUtil.show("请输入车架号号后" + city.frameLength + "位");
                    etChassisNum.requestFocus();
                    return;
                }
            }
        }

        // The plate is stored as province + upper-cased number, the same form that the edit screen
        // splits apart again.
        carInfo.licensePlate = pro + carNum;
        carInfo.engineNo = engineNum;
        carInfo.frameNo = chassiNum;
        carInfo.carType = carTypeItem.carType;
        carInfo.isIllegalSubscribed = isDefault;

        // With the switch off, the car is saved right away. With it on, the traffic query must
        // return NO_TRAFFIC or 0 before saving; any other code only shows the server message.
        if (isDefault == 0) { // 没有打开违章查询
            handleCar();
        } else { // 打开违章查询,车牌号， 发动机号， 车架号都要
            QueryTrafficRequ requ = new QueryTrafficRequ();
            requ.carNo = carInfo.licensePlate;
            requ.enginNo = engineNum;
            requ.frameNo = chassiNum;
            requ.userCarInfoId = carInfo.userCarInfoId;
            mPresenter.queryTraffic(getAppActivity(), requ, new
                    DialogNetListener<TrafficData>(getAppActivity(), "正在保存...") {
                        @Override
                        public void onResponse(TrafficData response) {
                            int bCode = response.bCode;
                            if (bCode == TrafficSearchActivity.NO_TRAFFIC || bCode == 0) {
                                handleCar();
                            } else {
                                TSUtil.show(response.bMessage);
                            }

                        }
                    });
        }
    }

    private void handleCar() {
        // Add mode opens the search with the id returned by the server; edit mode uses the id
        // already in carInfo.
        if (isAdd) {
            mPresenter.addCar(carInfo, new DialogNetListener<CommBean>(getAppActivity(), "正在保存...") {
                @Override
                public void onResponse(CommBean response) {
                    openTrafficSearch(response.userCarInfoId);
                }
            });
        } else {
            mPresenter.updateCar(carInfo, new DialogNetListener<CommBean>(getAppActivity(), "正在保存...") {
                @Override
                public void onResponse(CommBean response) {
                    if (!isAdd) {
                        openTrafficSearch(carInfo.userCarInfoId);
                    }
                }
            });
        }
    }

    /**
     * finish() removes this form from the back stack, so going back from the search screen skips
     * it.
     */
    private void openTrafficSearch(String userCarInfoId) {
        Intent intent = new Intent(getAppActivity(), TrafficSearchActivity.class);
        intent.putExtra("userCarInfoId", userCarInfoId);
        startActivity(intent);
        finish();
    }
}
