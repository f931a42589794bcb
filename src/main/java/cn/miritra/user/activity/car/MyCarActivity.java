/*
 * Shows the user's saved cars as swipeable pages, lets the user edit one car's details in place,
 * and starts violation queries, subscription changes and related screens for the car on the
 * current page. The car list is loaded on create, after an "add_car_succeed" event and on resume
 * after a query, and each load also keeps a JSON snapshot of every car. Text watchers and pickers
 * write edits straight into the bean at mVpPosition in carList. Before a violation query, that
 * bean is compared with its snapshot, and the car is only sent for update when it differs. Network
 * replies arrive in netRequestSuccessed, which branches on the request path or the bean type.
 */
package cn.miritra.user.activity.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;
import cn.miritra.user.activity.BespeakListAct;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.shop.ServerStoreAct;
import cn.miritra.user.adapter.normal.CarListAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.CityListBean;
import cn.miritra.user.bean.MdfCarInfoData;
import cn.miritra.user.bean.main01.QueryDatasUtils;
import cn.miritra.user.bean.mycar.CarBaseResponse;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.CarListData;
import cn.miritra.user.bean.mycar.QueryTraffData;
import cn.miritra.user.bean.store.ShopDeatailData;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.AllCapTransformationMethod;
import cn.miritra.user.utils.GsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.banner.BannerPointView;
import cn.miritra.user.view.dialog.CarInfoDialog;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.pop.TrafficProPop;

import com.ct.pickerview.OptionsPopupWindow;
import com.ct.pickerview.TimePopupWindow;
import com.aldelia.comm.SimpleTextWatcher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Clicks from the title bar, the province picker and the two subscription toggles come through
 * onClick; other ids in its switch are reached only if the layout wires them to this listener.
 */
public class MyCarActivity extends BaseActivity implements View.OnClickListener {

    public Activity mContext;
    public TextView mTvTitle;
    public ImageView mIvRight, mTvRightTop;

    public LinearLayout llMyCar;
    public ViewPager mViewPager;
    public LinearLayout mLLPoint;
    /**
     * Page dots: opaque white marks the current car and white with 0x77 alpha marks the others.
     */
    public int mPointSelectedColor = Color.parseColor("#ffffffff");
    public int mPointUnSelectedColor = Color.parseColor("#77ffffff");
    public EditText mEtTravel, mEtCarNum, mEtEngineNum, mEtFrameNum, mEtLisenceNum, mEtDataNum;
    public TextView mTvRoadTime, tvEmotion, tvYearBirth, tv_city, tvProvince;
    public TextView tv_order01;
    public TextView tv_order02;
    /**
     * Index last picked in the province popup, so the popup reopens with that entry selected.
     */
    public int selectedPos = 0;
    /**
     * provinces and citys feed the two-level city picker, whose chosen indices are then used to
     * read cityBean.data.citys.get(i).mutifyAreas.get(j), so they must stay in the same order as
     * cityBean.
     */
    public ArrayList<String> provinces = new ArrayList<>();
    public ArrayList<ArrayList<String>> citys = new ArrayList<>();
    public CityListBean cityBean;
    public CityListBean.CityItem cityItem;
    public List<CarInfoBean> carList = new ArrayList<>();//我的爱车列表
    public List<String> srcLsit = new ArrayList<>();//原始列表数据
    public int mVpPosition = 0;//vp+point当前的位置
    /**
     * isOrder1 tracks the violation subscription and isOrder2 tracks the insurance subscription
     * for the current car; each is reset from the bean whenever a car is shown.
     */
    public boolean isOrder1;
    public boolean isOrder2;
    public LoadingAndRetryManager manager;
    public int isButtonClick = 0;//点击查询变成1，点击订阅变成2
    /**
     * Picker indices kept between openings so the city popup reopens on the last choice, even
     * after a choice that was rejected.
     */
    public int selectedCity01 = 0;
    public int selectedCity02 = 0;
    public TimePopupWindow timePopupWindow;//时间选择器
    /**
     * Services from the last list response; only the first entry is used, by the tv_02 click.
     */
    public List<ShopDeatailData> bottomServices;


    @Override
    public void initStat() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers for EventBus before the first request, so events posted by screens opened from
        // here reach onEventMainThread; it is unregistered in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_car);
        EventBus.getDefault().register(this);
        mContext = this;
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvRightTop = (ImageView) findViewById(R.id.iv_right_top);
        llMyCar = (LinearLayout) findViewById(R.id.ll_myCar);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mLLPoint = (LinearLayout) findViewById(R.id.ll_point);
        mEtTravel = (EditText) findViewById(R.id.et_travel);
        mEtCarNum = (EditText) findViewById(R.id.tv_carNum);
        mEtEngineNum = (EditText) findViewById(R.id.et_engineNum);
        mEtFrameNum = (EditText) findViewById(R.id.et_frameNo);
        mEtLisenceNum = (EditText) findViewById(R.id.et_licenseNum);
        mEtDataNum = (EditText) findViewById(R.id.et_dataNum);

        mTvRoadTime = (TextView) findViewById(R.id.m_tv_road_time);
        tvEmotion = (TextView) findViewById(R.id.tv_emotion);
        tvYearBirth = (TextView) findViewById(R.id.tv_year_birth);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tvProvince = (TextView) findViewById(R.id.tv_province);
        tv_order01 = (TextView) findViewById(R.id.tv_order01);
        tv_order02 = (TextView) findViewById(R.id.tv_order02);

        tvProvince.setOnClickListener(this);
        tv_order01.setOnClickListener(this);
        tv_order02.setOnClickListener(this);


        mIvRight.setOnClickListener(this);
        mTvRightTop.setOnClickListener(this);
        mTvTitle.setText("我的爱车");
        findViewById(R.id.tv_left).setOnClickListener(this);
        // The loading manager wraps the car area and swaps it between loading, retry, empty and
        // content states, which the list response and failure handlers pick.
        manager = LoadingAndRetryManager.generate(llMyCar, new OnLoadingAndRetryListener() {
            @Override
            public void setEmptyEvent(View emptyView) {
                //没有车的情况
                emptyView.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MyCarActivity.this, CarBrandActivity.class));
                    }
                });
            }

            @Override
            public void setRetryEvent(View retryView) {
                // Retry shows the loading state again and repeats the same list request that
                // onCreate makes.
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyCarActivity.this.manager.showLoading();
                        MyCarActivity.this.ajson.carinfoList();
                    }
                });
            }

            @Override
            public int generateEmptyLayoutId() {
                return R.layout.my_car_empty;
            }
        });
        manager.showLoading();

        // A single MdfCarInfoData is reused for every update request, with its fields overwritten
        // each time.
        if (mMdfData == null) {
            mMdfData = new MdfCarInfoData();
        }
        initEvent();
        ajson.carinfoList();
    }


    /**
     * Guard for the text watchers: while it is 0, filling the fields from a bean does not write
     * the values back into carList. It is set to 0 around each handleDatas call and to 1
     * afterwards.
     */
    public int isChangeCar = 0;

    /**
     * With no cars loaded yet, the whole area turns into the retry view; once cars are shown, a
     * failure only raises a toast and the content stays.
     */
    @Override
    public void netRequestFialed() {
        if (carList.size() == 0) {
            manager.showRetry();
        } else {
            TSUtil.show();
        }
    }

    @Override
    public void netRequestSuccessed(String flag, Object bean) {
        if ("/capi/user/carinfo/v2/detail.json".equals(flag)) {
            CarListData data = (CarListData) bean;
            // Success needs bcode 1 and a non-empty results list; anything else, including an
            // empty list, shows the empty view with the add-car entry.
            if (data.head.bcode == 1 && data.data != null && data.data.results != null && data.data.results.size() != 0) {
                bottomServices = data.data.bottomServices;
                // Each car is stored as JSON in srcLsit before any edit, at the same index as in
                // carList, so isEqualData can later detect edits by comparing JSON strings.
                srcLsit.clear();
                carList.clear();
                for (int i = 0; i < data.data.results.size(); i++) {
                    String src = GsonUtils.bean2Json(data.data.results.get(i));
                    srcLsit.add(src);
                }
                carList.addAll(data.data.results);
                manager.showContent();
                //防止删除车辆后 vp pager位置大于carList.size
                if (mVpPosition > carList.size() - 1) {
                    mVpPosition = 0;
                }
                mLLPoint.removeAllViews();
                // Dots are rebuilt on each load and only added when there are at least two cars. A
                // single car shows no indicator, and onPageSelected relies on the same size check
                // before it reads the children.
                if (carList.size() > 1) {
                    for (int i = 0; i < carList.size(); i++) {
                        BannerPointView pointView = new BannerPointView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2px(5), UIUtils.dip2px(5));
                        params.leftMargin = UIUtils.dip2px(5);
                        if (i == mVpPosition) {
                            pointView.setColorAndRadius(mPointSelectedColor, UIUtils.dip2px(3));
                        } else {
                            pointView.setColorAndRadius(mPointUnSelectedColor, UIUtils.dip2px(3));
                        }
                        mLLPoint.addView(pointView, params);
                    }
                }
                CarListAdapter adapter = new CarListAdapter(carList, mContext);
                mViewPager.setAdapter(adapter);
                // The current page is restored after setAdapter. If this fires onPageSelected, the
                // early return there stops a second handleDatas call for the same index.
                mViewPager.setCurrentItem(mVpPosition);
                isChangeCar = 0;
                handleDatas(carList.get(mVpPosition));
                isChangeCar = 1;
            } else {
                manager.showEmpty();
            }
        } else if ("/capi/user/carinfo/update.json".equals(flag)) {
            if ((boolean) bean) {
                ajson.queryTraffic(carList.get(mVpPosition).userCarInfoId);
            }
        } else if (bean instanceof CityListBean) {
            if (dialog != null) {
                dialog.dismiss();
            }
            try {
                cityBean = (CityListBean) bean;
                QueryDatasUtils.sortProAndCity(cityBean, provinces, citys);
                showCityPop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("/capi/user/car/illegal/v2/query.json".equals(flag)) {
            if (dialog != null) {
                dialog.dismiss();
            }
            QueryTraffData data = (QueryTraffData) bean;
            // Codes 0, 1 and TrafficSearchActivity.NO_TRAFFIC count as a valid query; any other
            // code toasts the server message instead.
            if (data.data.bCode == 0 || data.data.bCode == 1 || data.data.bCode == TrafficSearchActivity.NO_TRAFFIC) {
                // isButtonClick records which button started the query. 1 opens the result screen,
                // and 2 flips the violation subscription after the car data has been validated by
                // the server.
                if (isButtonClick == 1) {//查询违章
                    Intent intent = new Intent(mContext, TrafficSearchActivity.class);
                    intent.putExtra("userCarInfoId", carList.get(mVpPosition).userCarInfoId);
                    startActivity(intent);
                } else if (isButtonClick == 2) {
                    isOrder1 = !isOrder1;
                    Drawable drawable = getResources().getDrawable(isOrder1 ? R.mipmap.ic_remeber_red : R.mipmap.ic_remeber);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_order01.setCompoundDrawables(drawable, null, null, null);
                    isIllegalSubscribed = isOrder1 ? "1" : "0";
                    // Both subscription flags are always sent together; the third argument "1"
                    // marks this as the violation change, and the insurance toggle sends "2".
                    ajson.subscribedStatusChange(isIllegalSubscribed, isIllegalSubscribed1, "1", carList.get(mVpPosition).userCarInfoId);
                }
            } else {
                TSUtil.show(data.data.bMessage + "");
            }
        }
    }

    /**
     * Copies one car into every field and label and sets both subscription icons. Each field is
     * cleared first so values from the previously shown car never remain when the new car lacks
     * them.
     */
    private void handleDatas(CarInfoBean bean) {
        //行驶里程
        mEtTravel.setText("");
        if (!StringUtils.isEmpty(bean.travelMileage)) {
            mEtTravel.setText(bean.travelMileage);
            // Cursor moves to the end of the restored text; the same is done for each edited field
            // below.
            mEtTravel.setSelection(bean.travelMileage.length());
        }
        //上路时间
        mTvRoadTime.setText("");
        if (!StringUtils.isEmpty(bean.startOffTime)) {
            setText(mTvRoadTime, bean.startOffTime);
        } else {
            mTvRoadTime.setHint("选择上路时间");
        }
        //发动机排量
        tvEmotion.setText("暂无发动机排量");
        if (!StringUtils.isEmpty(bean.displacement)) {
            tvEmotion.setText(bean.displacement);
        }

        //生产年份
        tvYearBirth.setText("暂无年份信息");
        if (!StringUtils.isEmpty(bean.year)) {
            tvYearBirth.setText(bean.year);
        }

        //投保城市
        tv_city.setText("");
        if (bean.carInsCityAreaName != null) {
            tv_city.setText(bean.carInsCityAreaName);
        }

        //车牌号
        tvProvince.setText("粤");
        mEtCarNum.setText("");
        if (bean != null && !StringUtils.isEmpty(bean.licensePlate)) {
            tvProvince.setText(bean.licensePlate.substring(0, 1));
            mEtCarNum.setText(bean.licensePlate.substring(1));
            mEtCarNum.setSelection(bean.licensePlate.substring(1) == null ? 0 : bean.licensePlate.substring(1).length());
        }
        //发动机号
        mEtEngineNum.setText("");
        if (bean != null && !StringUtils.isEmpty(bean.engineNo)) {
            setText(mEtEngineNum, bean.engineNo);
            mEtEngineNum.setSelection(bean.engineNo.length());
        }

        //车架号
        mEtFrameNum.setText("");
        if (bean != null && !StringUtils.isEmpty(bean.frameNo)) {
            setText(mEtFrameNum, bean.frameNo);
            mEtFrameNum.setSelection(bean.frameNo.length());
        }

        //驾驶证
        mEtLisenceNum.setText("");
        if (!StringUtils.isEmpty(bean.drivingLicence)) {
            setText(mEtLisenceNum, bean.drivingLicence);
            mEtLisenceNum.setSelection(bean.drivingLicence.length());
        }

        //档案编号
        mEtDataNum.setText("");
        if (!StringUtils.isEmpty(bean.fileNumber)) {
            setText(mEtDataNum, bean.fileNumber);
            mEtDataNum.setSelection(bean.fileNumber.length());
        }

        //违章订阅按钮
        isOrder1 = 1 == bean.isIllegalSubscribed;
        Drawable drawable = getResources().getDrawable(isOrder1 ? R.mipmap.ic_remeber_red : R.mipmap.ic_remeber);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_order01.setCompoundDrawables(drawable, null, null, null);
        isIllegalSubscribed = isOrder1 ? "1" : "0";

        //车险按钮
        isOrder2 = 1 == bean.isCarInsSubscribed;
        Drawable drawable0 = getResources().getDrawable(isOrder2 ? R.mipmap.ic_remeber_red : R.mipmap.ic_remeber);
        drawable0.setBounds(0, 0, drawable0.getMinimumWidth(), drawable0.getMinimumHeight());
        tv_order02.setCompoundDrawables(drawable0, null, null, null);
        isIllegalSubscribed1 = isOrder2 ? "1" : "0";
    }


    /**
     * Installs the page listener and the field watchers. Each watcher writes the edited text into
     * carList.get(mVpPosition), which is what isEqualData and updateMyCarInfo later read.
     */
    private void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Same-page selections are ignored, so a repeated setCurrentItem does not refill
                // the fields and wipe edits.
                if (mVpPosition == position) {
                    return;
                }
                mVpPosition = position;
                if (carList.size() > 1) {
                    for (int i = 0; i < carList.size(); i++) {
                        if (i == mVpPosition) {
                            ((BannerPointView) mLLPoint.getChildAt(i)).setColorAndRadius(mPointSelectedColor, UIUtils.dip2px(3));
                        } else {
                            ((BannerPointView) mLLPoint.getChildAt(i)).setColorAndRadius(mPointUnSelectedColor, UIUtils.dip2px(3));
                        }
                    }
                }
                isChangeCar = 0;
                handleDatas(carList.get(mVpPosition));
                isChangeCar = 1;
            }
        });
        //设置小写转大写
        mEtCarNum.setTransformationMethod(new AllCapTransformationMethod(true));
        mEtEngineNum.setTransformationMethod(new AllCapTransformationMethod(true));
        mEtFrameNum.setTransformationMethod(new AllCapTransformationMethod(true));
        // Mileage: a leading zero is dropped once more digits follow, so "05" becomes "5".
        // Deleting changes the text, which runs this watcher again with "5", and that second pass
        // stores the value, so this pass returns early.
        mEtTravel.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isChangeCar == 0) {
                    return;
                }
                String s1 = s.toString();
                int length = s.toString().length();
                // A lone "0" is still accepted, because the check needs length above 1.
                if (length > 1 && s1.startsWith("0")) {
                    s.delete(0, 1);
                    return;
                }
                if (length == 0) {
                    mEtTravel.setHint("填写行驶里程");
                }
                carList.get(mVpPosition).travelMileage = s1;
            }
        });

        //车牌号
        mEtCarNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isChangeCar == 0) {
                    return;
                }
                // The stored plate is rebuilt as province plus upper-cased number, so typing
                // "b12345" under "粤" stores "粤B12345". An empty number stores just the province.
                String province = tvProvince.getText().toString().trim();

                String s1 = s.toString();
                String licenseNum = "";
                if (StringUtils.isEmpty(s1)) {
                    mEtCarNum.setHint("填写车牌号");
                } else {
                    licenseNum = s1.toUpperCase();
                }
                carList.get(mVpPosition).licensePlate = province + licenseNum;

            }
        });

        //发动机
        mEtEngineNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isChangeCar == 0) {
                    return;
                }
                // Engine, frame, licence and file numbers are stored exactly as typed. Only the
                // plate is upper-cased in the bean; the transformation methods set above apply to
                // how the text is displayed.
                String s1 = s.toString();
                if (StringUtils.isEmpty(s1)) {
                    mEtEngineNum.setHint(engineHint);
                    s1 = "";
                }
                carList.get(mVpPosition).engineNo = s1;
            }
        });

        //车架号
        mEtFrameNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isChangeCar == 0) {
                    return;
                }
                String s1 = s.toString();
                if (StringUtils.isEmpty(s1)) {
                    mEtFrameNum.setHint(frameHint);
                    s1 = "";
                }
                carList.get(mVpPosition).frameNo = s1;

            }
        });

        //驾驶证
        mEtLisenceNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isChangeCar == 0) {
                    return;
                }
                String s1 = s.toString();
                if (StringUtils.isEmpty(s1)) {
                    mEtLisenceNum.setHint("填写18位驾驶证号");
                    s1 = "";
                }
                carList.get(mVpPosition).drivingLicence = s1;
            }
        });
        //档案编号
        mEtDataNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isChangeCar == 0) {
                    return;
                }
                String s1 = s.toString();
                if (StringUtils.isEmpty(s1)) {
                    mEtDataNum.setHint("填写12位档案编号");
                    s1 = "";
                }
                carList.get(mVpPosition).fileNumber = s1;
            }
        });
    }

    /**
     * Hint texts shared by the empty-field hints and the validation toasts, which build messages
     * as "请" + hint + "哦".
     */
    public String engineHint = "填写完整发动机号";//发动机
    public String frameHint = "填写完整车架号";//车架


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                startActivity(new Intent(MyCarActivity.this, MyCarListActivity.class));
                break;
            case R.id.iv_right_top:
                Bundle bundle = new Bundle();
                bundle.putString("url", Keys.PHP_CAR_INFO_DESC);
                bundle.putString("title", "使用帮助");
                OPUtil.openActivity(this, WebActivity.class, bundle);
                break;
            case R.id.tv_left:
                finish();
                break;
            case R.id.ll_start_time:
                KeyBoardUtils.closeKeybord(mContext);
                // Year-month picker that starts on the current date. The pick is formatted with
                // pattern yyyy-MM, then written to the car bean and the label.
                timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH);
                timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, String selectTime) {
                        String time = StringUtils.getTime(date, "yyyy-MM");
                        carList.get(mVpPosition).startOffTime = time;
                        mTvRoadTime.setText(time);

                    }
                });
                timePopupWindow.showAtLocation(mTvRoadTime, Gravity.BOTTOM, 0, 0, new Date());
                break;

            case R.id.ll_engine:
                KeyBoardUtils.closeKeybord(mContext);
                dialog.show();
                // Uses its own Ajson with its own callbacks, so the emission list reply goes to
                // this handler and not to the activity's netRequestSuccessed. The current car, a
                // "fromWhere" marker and the list are passed on.
                new Ajson(new AjsonResult() {
                    @Override
                    public void netRequestFialed() {
                        MyCarActivity.this.dialog.dismiss();
                        TSUtil.show("暂无发动机排量");
                    }

                    @Override
                    public void netRequestSuccessed(String flag, Object bean) {
                        MyCarActivity.this.dialog.dismiss();
                        CarBaseResponse carBase = (CarBaseResponse) bean;
                        Intent intent = new Intent();
                        intent.setClass(mContext, CarEmissionActivity.class);
                        intent.putExtra("car", carList.get(mVpPosition));
                        intent.putExtra("fromWhere", "edit_engine");
                        intent.putExtra("datas", carBase.data);
                        startActivity(intent);
                    }
                }).caremossionsList(carList.get(mVpPosition).carInfoSeriesId);
                break;
            case R.id.ll_city:
                KeyBoardUtils.closeKeybord(mContext);
                // City data is fetched only while provinces is empty, and its reply opens the
                // picker. After that, the cached lists are reused.
                if (provinces.size() == 0) {
                    dialog.show();
                    ajson.findPrefectureLevelCity();
                } else {
                    showCityPop();
                }
                break;

            case R.id.ll_year:
                KeyBoardUtils.closeKeybord(mContext);
                dialog.show();
                // Like the engine row, a separate request loads the year list, keyed by the
                // current car's engine and series ids, and opens CarYearActivity with it.
                new Ajson(new AjsonResult() {
                    @Override
                    public void netRequestFialed() {
                        MyCarActivity.this.dialog.dismiss();
                        TSUtil.show("暂无生产年份");
                    }

                    @Override
                    public void netRequestSuccessed(String flag, Object bean) {
                        MyCarActivity.this.dialog.dismiss();
                        CarBaseResponse carBase = (CarBaseResponse) bean;

                        Intent intent = new Intent();
                        intent.setClass(mContext, CarYearActivity.class);
                        intent.putExtra("car", carList.get(mVpPosition));
                        intent.putExtra("fromWhere", "edit_year");
                        intent.putExtra("datas", carBase.data);
                        startActivity(intent);
                    }
                }).carYearList(carList.get(mVpPosition).carInfoEngineId, carList.get(mVpPosition).carInfoSeriesId);

                break;
            case R.id.tv_province:
                final TrafficProPop proPop = new TrafficProPop(this);
                proPop.setChoosedTextLisenter(new TrafficProPop.ChoosedTextLisenter() {
                    @Override
                    public void getChoosed(String text, int pos) {
                        tvProvince.setText(text);
                        selectedPos = pos;
                        proPop.setSelected(selectedPos);

                        // A new province rewrites the stored plate at once with the number
                        // currently in the box, because the number's watcher only runs when the
                        // number itself changes.
                        carList.get(mVpPosition).licensePlate = text + mEtCarNum.getText().toString().trim();
                    }
                });
                proPop.setSelected(selectedPos);
                proPop.show();
                break;
            case R.id.tv_Des:
                new CarInfoDialog(this).show();
                break;
            case R.id.query_safe:
            case R.id.tv_order02:
                // checkData returns true when it rejects input, so both insurance actions stop on
                // a wrong-length licence or file number; after that, an insurance city is
                // required.
                if (checkData()) {
                    return;
                }
                if (StringUtils.isEmpty(tv_city.getText().toString().trim())) {
                    TSUtil.show("请选择投保城市");
                    return;
                }
                if (v.getId() == R.id.tv_order02) {
                    //订阅车险
                    isOrder2 = !isOrder2;
                    Drawable drawable = getResources().getDrawable(isOrder2 ? R.mipmap.ic_remeber_red : R.mipmap.ic_remeber);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_order02.setCompoundDrawables(drawable, null, null, null);
                    isIllegalSubscribed1 = isOrder2 ? "1" : "0";
                    ajson.subscribedStatusChange(isIllegalSubscribed, isIllegalSubscribed1, "2", carList.get(mVpPosition).userCarInfoId);
                } else {
                    //查询车险
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("title", "车险服务");
                    intent.putExtra("url", Keys.H5_URLS + "insurance");
                    intent.putExtra("targetType", "7001");
                    startActivity(intent);

                }
                break;

            case R.id.query_traffic:
            case R.id.tv_order01:
                // Violation actions need a plate, an engine number and a frame number, plus the
                // optional-field length checks, before any request goes out.
                String carNum = mEtCarNum.getText().toString().trim();
                String engineNum = mEtEngineNum.getText().toString().trim();
                String frameNum = mEtFrameNum.getText().toString().trim();
                if (StringUtils.isEmpty(carNum)) {
                    TSUtil.show("请填写车牌号哦");
                    mEtCarNum.requestFocus();
                    return;
                }
                if (StringUtils.isEmpty(engineNum)) {
                    TSUtil.show("请" + engineHint + "哦");
                    mEtEngineNum.requestFocus();
                    return;
                }
                if (StringUtils.isEmpty(frameNum)) {
                    TSUtil.show("请" + frameHint + "哦");
                    mEtFrameNum.requestFocus();
                    return;
                }
                if (checkData()) {
                    return;
                }
                if (v.getId() == R.id.tv_order01) {//预约违章
                    isButtonClick = 2;
                } else {//查询违章
                    isButtonClick = 1;
                }
                dialog.show();
                /**
                 * true表示相同，不用更新车辆信息
                 */
                if (isEqualData()) {
                    ajson.queryTraffic(carList.get(mVpPosition).userCarInfoId);
                } else {
                    updateMyCarInfo();
                }
                break;
            case R.id.tv_01:
                OPUtil.startActivity(ServerStoreAct.class);
                break;
            case R.id.tv_02:
                // Opens the first bottom service only when it exists and has a non-empty
                // serviceId; otherwise the click does nothing.
                if (bottomServices != null && bottomServices.size() > 0) {
                    ShopDeatailData shopDeatailData = bottomServices.get(0);
                    if (shopDeatailData != null && !StringUtils.isEmpty(shopDeatailData.serviceId)) {
                        startActivity(new Intent(this, ServerStoreAct.class).putExtra("title", shopDeatailData.serviceName).putExtra("id", shopDeatailData.serviceId));
                    }


                }

                break;
            case R.id.tv_03:
                OPUtil.startActivity(BespeakListAct.class);
                break;
            case R.id.ll_travel:
                mEtTravel.requestFocus();
                KeyBoardUtils.openKeybord(mEtTravel, mContext);
                break;
            default:
                break;
        }
    }


    /**
     * Returns true when it finds an error, after showing a toast and focusing the bad field. Empty
     * values pass; only non-empty values of the wrong length fail, that is, a licence that is not
     * 18 characters or a file number that is not 12.
     */
    private boolean checkData() {
        String licenceNum = mEtLisenceNum.getText().toString().trim();
        String archivesNum = mEtDataNum.getText().toString().trim();

        if (!StringUtils.isEmpty(licenceNum) && licenceNum.length() != 18) {
            TSUtil.show("请填写18位驾驶证号哦");
            mEtLisenceNum.requestFocus();
            return true;
        }
        if (!StringUtils.isEmpty(archivesNum) && archivesNum.length() != 12) {
            TSUtil.show("请填写12位档案编号哦");
            mEtDataNum.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Opens the two-level province and city picker on the last chosen indices. Only areas whose
     * isSelect is 1 are accepted and saved into the current car.
     */
    private void showCityPop() {
        //条件选择器
        OptionsPopupWindow optionsPopupWindow = new OptionsPopupWindow(mContext);
        optionsPopupWindow.setPicker(provinces, citys, true);
        optionsPopupWindow.setSelectOptions(selectedCity01, selectedCity02);
        //设置选择的监听
        optionsPopupWindow.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {

                selectedCity01 = options1;
                selectedCity02 = option2;

                cityItem = cityBean.data.citys.get(options1).mutifyAreas.get(option2);
                // An unsupported area toasts and only sets the hint. Any city already shown and
                // stored stays in place, while the remembered indices still move to the rejected
                // choice.
                if (cityItem.isSelect != 1) {
                    TSUtil.show("暂不支持" + cityItem.areaName);
                    tv_city.setHint("选择投保城市");
                } else {
                    tv_city.setText(cityItem.areaName);
                    carList.get(mVpPosition).carInsCityAreaId = cityItem.areaId;
                    carList.get(mVpPosition).carInsCityAreaName = cityItem.areaName;
                }
            }
        });
        // Anchoring to mTvRoadTime only gives the window a parent view; with BOTTOM gravity it
        // shows at the bottom of the screen.
        optionsPopupWindow.showAtLocation(mTvRoadTime, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus callback on the main thread. A "add_car_succeed" string reloads the list. A
     * CarInfoBean copies its engine, year and spec ids into the current car and refreshes the
     * emission and year labels, and showing "暂无年份信息" when it has no year id.
     */
    public void onEventMainThread(Object o) {
        if (o instanceof String) {
            String event = (String) o;
            if ("add_car_succeed".equals(event)) {
                ajson.carinfoList();
            }
        } else if (o instanceof CarInfoBean) {
            CarInfoBean carInfoBean = (CarInfoBean) o;


            // Only the ids change in the bean, so the next violation action finds it different
            // from its snapshot and sends an update.
            carList.get(mVpPosition).carInfoEngineId = carInfoBean.carInfoEngineId;
            carList.get(mVpPosition).carInfoYearId = carInfoBean.carInfoYearId;
            carList.get(mVpPosition).carInfoSpectId = carInfoBean.carInfoSpectId;


            tvEmotion.setText(carInfoBean.displacement);
            if (StringUtils.isEmpty(carInfoBean.carInfoYearId)) {
                tvYearBirth.setText("暂无年份信息");
            } else {
                tvYearBirth.setText(carInfoBean.yearType);
            }
        }
    }

    public MdfCarInfoData mMdfData;

    /**
     * Copies the current car into the shared request object, mapping carInsCityAreaId to
     * insCityAreaId, and sends it. The reply comes back under the update path in
     * netRequestSuccessed.
     */
    private void updateMyCarInfo() {
        CarInfoBean car = carList.get(mVpPosition);
        mMdfData.carInfoEngineId = car.carInfoEngineId;
        mMdfData.carInfoSpecId = car.carInfoSpecId;
        mMdfData.carInfoYearId = car.carInfoYearId;
        mMdfData.userCarInfoId = car.userCarInfoId;
        mMdfData.travelMileage = car.travelMileage;
        mMdfData.frameNo = car.frameNo;
        mMdfData.engineNo = car.engineNo;
        mMdfData.licensePlate = car.licensePlate;
        mMdfData.drivingLicence = car.drivingLicence;
        mMdfData.insCityAreaId = car.carInsCityAreaId;
        mMdfData.startOffTime = car.startOffTime;

        ajson.updateCarInfo(mMdfData);
    }


    /**
     * Edits are detected by serialising the current bean and comparing the string with the
     * snapshot taken at load. Any field a watcher or picker has changed makes them differ.
     */
    private boolean isEqualData() {
        String src = srcLsit.get(mVpPosition);
        String s = GsonUtils.bean2Json(carList.get(mVpPosition));
        if (src.equals(s)) {
            return true;
        }
        return false;
    }

    /**
     * Subscription states as "1" or "0": the first is for violations and the second is for
     * insurance. Both go into every subscribedStatusChange call.
     */
    public String isIllegalSubscribed, isIllegalSubscribed1;

    @Override
    public void onResume() {
        super.onResume();
        // A non-zero isButtonClick means a violation action ran earlier, so the list is reloaded
        // to pick up the saved data and new subscription states, and the marker is reset so later
        // resumes do not reload again.
        if (isButtonClick != 0) {
            ajson.carinfoList();
            isButtonClick = 0;
        }
    }

}
