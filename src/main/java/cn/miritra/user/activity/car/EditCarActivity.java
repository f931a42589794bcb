/*
 * Lets the user fill in licence plate, engine, frame, driving licence and file numbers for a car,
 * then saves it. The car comes in as a CarInfoBean under CAR_INFO. onCreate shows its brand and
 * type, and onClick sends each button to validation, the type picker, the province popup or the
 * default toggle. save checks the form and hands the values to commitData. commitData posts to the
 * add or update endpoint, depending on fromWhere. On success it broadcasts "add_car_succeed"
 * through EventBus and closes the screen.
 */
package cn.miritra.user.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.CarTypeData;
import cn.miritra.user.bean.mycar.AddCarRequest;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.utils.AllCapTransformationMethod;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.SettingItemView;
import cn.miritra.user.view.dialog.CarInfoDialog;
import cn.miritra.user.view.pop.TrafficProPop;
import cn.miritra.user.view.wheel.OptionPicker;

import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

public class EditCarActivity extends BaseActivity implements View.OnClickListener {
    public TextView mTvTitle, mTvRight, mTvCarBrand, mTvCarType, mTvProvince, mTvDes1, mTvDes2;
    public ImageView ivLogo;
    public EditText mEtCarNum, mEtCarEngine, mEtCarFrameNum, mEtCarLicenseNum, mEtCarDataNum;
    public CarInfoBean carBean;
    public EditCarActivity mContext;

    /**
     * Index of the chosen plate province; passed to TrafficProPop as its initial highlight and
     * overwritten by each pick, so reopening the popup shows the last choice.
     */
    public int selectedPos = 4;//省份下标
    /**
     * Index into the most recently loaded type list; used as the picker's starting selection.
     */
    public int carTypeFlag = 0;//车型的下标
    /**
     * Sent to the server as isDefault "1" when true and "0" when false; flipped by each tap on
     * tv_default.
     */
    public boolean isDefaultFlag = true;//是否选择默认
    /**
     * Empty or absent selects the add endpoint in commitData; any other value selects update,
     * which also sends carBean.userCarInfoId.
     */
    public String fromWhere;//从哪个界面跳转过来
    public SettingItemView mVDefault;
    /**
     * Set only when the user picks an entry in the type picker; while it stays null, commitData
     * sends no carType, even if a type text was prefilled.
     */
    public CarTypeData.CarTypeItem carTypeItem;

    /**
     * Intent extra key. The caller must supply a CarInfoBean here, because onCreate dereferences
     * it without a null check.
     */
    public static final String CAR_INFO = "carinfobean";


    @Override
    public void initStat() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_car);
        mContext = this;
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        mTvCarBrand = (TextView) findViewById(R.id.tv_carBrand);
        mTvCarType = (TextView) findViewById(R.id.tv_carType);
        mTvProvince = (TextView) findViewById(R.id.tv_province);
        mTvDes1 = (TextView) findViewById(R.id.tv_des);
        mTvDes2 = (TextView) findViewById(R.id.tv_des2);
        mEtCarNum = (EditText) findViewById(R.id.et_carNum);
        mEtCarEngine = (EditText) findViewById(R.id.et_engineNum);
        mEtCarFrameNum = (EditText) findViewById(R.id.et_frameNum);
        mEtCarLicenseNum = (EditText) findViewById(R.id.et_lisenceNum);
        mEtCarDataNum = (EditText) findViewById(R.id.et_dataNum);
        mVDefault = (SettingItemView) findViewById(R.id.tv_default);

        mTvCarType.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvProvince.setOnClickListener(this);
        mVDefault.setOnClickListener(this);
        mTvDes1.setOnClickListener(this);
        mTvDes2.setOnClickListener(this);
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        mTvTitle.setText("完善爱车信息");
        mTvRight.setText("跳过");
        mVDefault.setToggleOn(isDefaultFlag);
        // TransformationMethod changes only how the text is displayed, so getText in save still
        // returns the characters exactly as typed.
        mEtCarNum.setTransformationMethod(new AllCapTransformationMethod(true));
        mEtCarEngine.setTransformationMethod(new AllCapTransformationMethod(true));
        mEtCarFrameNum.setTransformationMethod(new AllCapTransformationMethod(true));

        // A missing extra leaves carBean null, and the next line then throws.
        carBean = (CarInfoBean) getIntent().getSerializableExtra(CAR_INFO);
        BitmapManager.displayImage(ivLogo, carBean.brandIcon, R.drawable.trans);
        // The series name is appended after a space only when present; a bean with no series shows
        // the brand followed by a trailing space.
        mTvCarBrand.setText(carBean.brandName + " " + (StringUtils.isEmpty(carBean.seriesName) ? "" : carBean.seriesName));

        // Only the label is prefilled; carTypeItem stays null until the picker is used.
        if (!StringUtils.isEmpty(carBean.carTypeDesc)) {
            setText(mTvCarType, carBean.carTypeDesc);
        }

        fromWhere = getIntent().getStringExtra("fromWhere");

        SpannableString ss = new SpannableString("行驶证信息(用于查询违章、保险等)");
        // Colours characters 5 to 17 (end exclusive). The first five characters are the heading,
        // and the 12-character parenthetical, brackets included, ends at index 17, the string's
        // length.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_aa)), 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDes1.setText(ss);

        SpannableString ss2 = new SpannableString("驾驶证信息(用于驾照查分)");
        // Same scheme: 5 heading characters, then the 8-character parenthetical from index 5 up to
        // 13.
        ss2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_aa)), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDes2.setText(ss2);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.btn_save:
                save(0);
                break;
            case R.id.tv_right:
                //跳过
                save(1);
                break;
            case R.id.tv_carType:
                //选择车辆类型
                dialog.show();
                ajson.carinfo_type_list();
                break;
            case R.id.tv_des:
            case R.id.tv_des2:
                //行驶证参考图
                new CarInfoDialog(this).show();
                break;
            case R.id.tv_default:
                // Only the local flag changes here; the server sees it on the next save.
                isDefaultFlag = !isDefaultFlag;
                mVDefault.setToggleOn(isDefaultFlag);
                break;
            case R.id.tv_province:
                //车牌信息，选择车牌省份
                final TrafficProPop proPop = new TrafficProPop(this);
                proPop.setChoosedTextLisenter(new TrafficProPop.ChoosedTextLisenter() {
                    @Override
                    public void getChoosed(String name, int selectedPos) {
                        EditCarActivity.this.mTvProvince.setText(name);
                        EditCarActivity.this.selectedPos = selectedPos;
                        proPop.setSelected(EditCarActivity.this.selectedPos);
                    }
                });
                proPop.setSelected(selectedPos);
                proPop.show();
                break;
        }

    }

    @Override
    public void netRequestFialed() {
        super.netRequestFialed();
    }

    @Override
    public void netRequestSuccessed(String tag, Object o) {
        if (dialog != null) dialog.dismiss();
        if (o instanceof CarTypeData) {
            CarTypeData carTypeData = (CarTypeData) o;

            final List<CarTypeData.CarTypeItem> datas = carTypeData.data;
            // Assumes carTypeData.data is non-null; each typeName becomes one picker row.
            int size = datas.size();
            final String[] serTypes = new String[size];

            for (int i = 0; i < size; i++) {
                serTypes[i] = datas.get(i).typeName;
                // Preselection runs only when the car already has a type text. Every row whose
                // carType equals carBean.carType overwrites carTypeFlag, so the last match wins;
                // with no match, carTypeFlag keeps its previous value (0 at first).
                if (!StringUtils.isEmpty(carBean.carTypeDesc)) {
                    if (datas.get(i).carType.equals(carBean.carType)) {
                        carTypeFlag = i;
                    }
                }
            }

            OptionPicker picker = new OptionPicker(this, serTypes);
            picker.setOffset(2);

            if (carTypeFlag < 0) {
                carTypeFlag = 0;
                picker.setSelectedIndex(0);
            } else {
                picker.setSelectedIndex(carTypeFlag);
            }

            picker.setTextSize(16);
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(String item) {
                    mTvCarType.setText(item);
                    int flag = -1;
                    // Maps the picked text back to a row by the first equal name, so with
                    // duplicate names the earlier row's CarTypeItem is stored.
                    for (int i = 0; i < serTypes.length; i++) {
                        if (serTypes[i].equals(item)) {
                            flag = i;
                            break;
                        }
                    }
                    // 没有匹配的车型时不更新选择
                    if (flag < 0) {
                        return;
                    }
                    carTypeFlag = flag;
                    carTypeItem = datas.get(flag);
                }
            });
            picker.show();
        }
    }

    /**
     * flag 0 is the Save button and validates the form; flag 1 is Skip and sends no plate, engine,
     * frame or licence data at all.
     */
    public void save(int flag) {
        /******车主信息*****/
        String carTypeDesc = mTvCarType.getText().toString().trim();

        /***** 车辆信息 ****/
        String carNum = mEtCarNum.getText().toString().trim();//车牌号码
        String engineNum = mEtCarEngine.getText().toString().trim();//发动机号
        String frameNum = mEtCarFrameNum.getText().toString().trim();//车架号

        /****** 驾驶证信息 ******/
        String lisenceNum = mEtCarLicenseNum.getText().toString().trim();//驾驶证号
        String dataNum = mEtCarDataNum.getText().toString().trim();//档案编号
        // The province label is neither trimmed nor validated, and becomes the prefix of the
        // plate.
        String carProNum = mTvProvince.getText().toString();

        //flag=1表示暂时不填写
        //flag=0表示自定义填写
        if (flag == 0) {
            /** 车辆信息 **/
            if (!StringUtils.isEmpty(carNum) || !StringUtils.isEmpty(engineNum) || !StringUtils.isEmpty(frameNum)) {
                // Filling any one of plate, engine or frame makes type, plate, engine and frame
                // all required, checked in that order; e.g. type chosen and plate "A1" but engine
                // empty focuses the engine field and stops.
                if (StringUtils.isEmpty(carTypeDesc)) {
                    TSUtil.show("请选择汽车类型");
                    return;
                }

                if (StringUtils.isEmpty(carNum)) {
                    mEtCarNum.requestFocus();
                    TSUtil.show("请填写车牌号");
                    return;
                }

                if (StringUtils.isEmpty(engineNum)) {
                    mEtCarEngine.requestFocus();
                    TSUtil.show("请填写发动机号");
                    return;
                }

                if (StringUtils.isEmpty(frameNum)) {
                    mEtCarFrameNum.requestFocus();
                    TSUtil.show("请填写车架号");
                    return;
                }
            }
            /** 驾驶证信息 **/
            if (!StringUtils.isEmpty(lisenceNum) || !StringUtils.isEmpty(dataNum)) {
                // Licence data can't be saved alone: entering either licence field re-requires the
                // full vehicle block before its own length checks.
                if (StringUtils.isEmpty(carTypeDesc)) {
                    TSUtil.show("请选择汽车类型");
                    return;
                }

                if (StringUtils.isEmpty(carNum)) {
                    mEtCarNum.requestFocus();
                    TSUtil.show("请输入车牌号");
                    return;
                }

                if (StringUtils.isEmpty(engineNum)) {
                    mEtCarEngine.requestFocus();
                    TSUtil.show("请填写发动机号");
                    return;
                }

                if (StringUtils.isEmpty(frameNum)) {
                    mEtCarFrameNum.requestFocus();
                    TSUtil.show("请填写车架号");
                    return;
                }

                // Lengths must be exact: a 17-character licence number or an 11-character file
                // number is rejected and focused.
                if (StringUtils.isEmpty(lisenceNum) || lisenceNum.length() != 18) {
                    mEtCarLicenseNum.requestFocus();
                    TSUtil.show("请输入18位驾驶证号");
                    return;
                }

                if (StringUtils.isEmpty(dataNum) || dataNum.length() != 12) {
                    mEtCarDataNum.requestFocus();
                    TSUtil.show("请输入12位档案编号");
                    return;
                }
            }
            // A form with every field empty passes both blocks and is still committed, with empty
            // strings.
            commitData(flag, carNum, engineNum, frameNum, lisenceNum, dataNum, carProNum);
        } else {
            // For flag 1, commitData skips the block that reads these arguments, so the nulls are
            // never used.
            commitData(flag, null, null, null, null, null, null);
        }

    }

    private void commitData(int flag, String carNum, String engineNum, String frameNum, String lisenceNum, String dataNum, String carProNum) {
        // Dismissed in both onResponse and onError.
        dialog.show();
        final String url;
        final AddCarRequest addCarRequest = new AddCarRequest();
        if (StringUtils.isEmpty(fromWhere)) {
            url = Keys.BASE_URL + "/capi/user/carinfo/add.json";
        } else {
            url = Keys.BASE_URL + "/capi/user/carinfo/update.json";
            addCarRequest.userCarInfoId = carBean.userCarInfoId;
        }

        //车辆类型
        if (carTypeItem != null) {
            // carType is taken only from a picker choice made on this screen, never from carBean.
            addCarRequest.carType = carTypeItem.carType;
        }

        //车辆信息品牌id
        addCarRequest.carInfoBrandId = carBean.carInfoBrandId;
        //发动机id
        addCarRequest.carInfoEngineId = carBean.carInfoEngineId;
        //系列id
        addCarRequest.carInfoSeriesId = carBean.carInfoSeriesId;
        //车辆信息规格id
        addCarRequest.carInfoSpecId = carBean.carInfoSpectId;
        //车辆信息年款id
        addCarRequest.carInfoYearId = carBean.carInfoYearId;
        //如果点击“跳过”，则不传如下字段
        if (flag == 0) {
            //车牌号
            addCarRequest.licensePlate = carProNum + carNum;
            //发动机号
            addCarRequest.engineNo = StringUtils.isEmpty(engineNum) ? null : engineNum;
            //车架号
            addCarRequest.frameNo = StringUtils.isEmpty(frameNum) ? null : frameNum;
            //驾驶证号
            addCarRequest.drivingLicence = StringUtils.isEmpty(lisenceNum) ? null : lisenceNum;
            //档案编号
            addCarRequest.fileNumber = StringUtils.isEmpty(dataNum) ? null : dataNum;
        }
        //是否默认
        addCarRequest.isDefault = isDefaultFlag ? "1" : "0";

        // The body is JsonUtils.addCar(addCarRequest). For flag 0 the plate is province text plus
        // number, e.g. "X" and "A123" give "XA123", and blank engine, frame, licence and file
        // fields were set to null above rather than sent as empty strings.
        OkUtils.post(url, JsonUtils.addCar(addCarRequest), new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response) {
                // bcode 1 means success; any other value shows bmessage and keeps the screen open
                // for correction.
                if (response.head.bcode != 1) {
                    dialog.dismiss();
                    TSUtil.show(response.head.bmessage);
                } else {
                    // MyCarListActivity finishes itself on "add_car_succeed", so a saved car also
                    // closes an open list screen.
                    EventBus.getDefault().post("success");
                    EventBus.getDefault().post("add_car_succeed");
                    dialog.dismiss();
                    finish();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pair requestCode 5 / resultCode 5 is handled. carBean is replaced wholesale
        // from the "finalBean" extra, and the brand label is reset to the brand name without the
        // series.
        if (requestCode == 5 && resultCode == 5) {
            carBean = (CarInfoBean) data.getSerializableExtra("finalBean");
            mTvCarBrand.setText(carBean.brandName);
            BitmapManager.displayCircleImage(ivLogo, carBean.brandIcon, R.mipmap.oneyuancar_gools_wode2x);
        }
    }
}
