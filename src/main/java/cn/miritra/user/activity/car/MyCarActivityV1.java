/*
 * Shows the user's saved cars as swipeable cards with a dot indicator, and below them an editable
 * form for the selected car: plate, engine and frame numbers, licence, file number, mileage, road
 * date, insurance city, and two subscription toggles. onCreate starts loading with
 * ajson.carinfoList(), and netRequestSuccessed routes every response by request URL. A car-list
 * response refills the pager and form, then copies the chosen car into the shared update payload
 * mMdfData. Text watchers write user edits into mMdfData and post it through updateMyCarInfo, but
 * only while isGetCarList is false. An EventBus "add_car_succeed" string also triggers a reload.
 */
package cn.miritra.user.activity.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;
import cn.miritra.user.activity.BespeakListAct;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.shop.ServerStoreAct;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.CityListBean;
import cn.miritra.user.bean.MdfCarInfoData;
import cn.miritra.user.bean.main01.QueryDatasUtils;
import cn.miritra.user.bean.mycar.CarBaseResponse;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.CarListBean;
import cn.miritra.user.bean.mycar.CarListData;
import cn.miritra.user.bean.mycar.QueryTraffData;
import cn.miritra.user.bean.store.ShopDeatailData;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.AllCapTransformationMethod;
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
import cn.miritra.user.view.wheel.DatePicker;

import com.ct.pickerview.OptionsPopupWindow;
import com.ct.pickerview.TimePopupWindow;
import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCarActivityV1 extends BaseActivity implements View.OnClickListener {


    /**
     * Set to this in onCreate; adapters, popups and intents use it as their context.
     */
    public Context mContext;
    public TextView mTvTitle;
    public ImageView mTvRightTop; // 右侧 添加参加按钮
    public ViewPager mViewPager;  // 轮播图
    public LinearLayout mLLPoint; // 轮播图 点
    public LinearLayout llMyCar; // 刷新布局
    /**
     * Both dot colours are applied in netRequestSuccessed and onPageSelected; the unselected one
     * has alpha 0x77, so inactive dots look dimmed.
     */
    public int mPointSelectedColor = Color.parseColor("#ffffffff"); // 选中颜色
    public int mPointUnSelectedColor = Color.parseColor("#77ffffff"); // 没选中
    public TextView tv_01;
    public TextView tv_02;
    public TextView tv_03;
    public TextView tv_order01; // 罚单订阅
    public TextView tv_order02; // 险种订阅
    public ImageView mIvRight;


    public EditText mEtTravel; // 行驶里程
    public EditText tvCarNum;
    public EditText et_engineNum;
    public EditText et_frameNo;
    public EditText et_lisenceNum;
    public EditText et_dataNum;
    public TextView mTvRoadTime; // 上路时间
    public TextView tvEmotion; // 排量
    public TextView tvYearBirth; // 生产年份
    public TextView tv_city;
    public TextView tvProvince;// 车牌省份简称
    public LinearLayout llEngine;
    public LinearLayout llYear;
    public LinearLayout llCity;
    public DatePicker picker;
    public TimePopupWindow timePopupWindow;

    /**
     * 车辆信息类
     */
    public CarInfoBean carInfo;
    /**
     * Cars from the last successful list response, indexed by mVpPosition. It is only assigned
     * when the response holds at least one car, because an empty result shows the empty view
     * instead.
     */
    public List<CarInfoBean> carList;
    /**
     * Index last picked in the province popup, passed back to it so reopening highlights the same
     * entry.
     */
    public int selectedPos = 0;
    /**
     * Filled together with citys by QueryDatasUtils.sortProAndCity on the first city response.
     * While provinces is empty, tapping ll_city fetches cities from the network; after that the
     * cached lists are reused.
     */
    public ArrayList<String> provinces = new ArrayList<String>();
    public ArrayList<ArrayList<String>> citys = new ArrayList<ArrayList<String>>();
    /**
     * Kept because the picker reports only indexes, and showCityPop maps them back to
     * data.citys[options1].mutifyAreas[option2].
     */
    public CityListBean cityBean;
    public CityListBean.CityItem cityItem;
    /**
     * Page of the car currently shown. It survives reloads and is reset to 0 when a reload returns
     * fewer cars.
     */
    public int mVpPosition = 0;
    /**
     * The single payload sent by updateMyCarInfo. Each watcher overwrites one field, and
     * reFreshRequest resets every field to the selected car.
     */
    public MdfCarInfoData mMdfData;
    /**
     * While true, text watchers still record changes in mMdfData but skip updateMyCarInfo. It is
     * set true around handleDatas, so filling fields from server data does not post those values
     * back.
     */
    public boolean isGetCarList = true; // 是否刷新了数据
    /**
     * Only the first entry is read, by the tv_02 click.
     */
    public List<ShopDeatailData> bottomServices; // 底部服务类

    /**
     * Reset to 0 only after a traffic-query response with an accepted bCode.
     */
    public int isButtonClick = 0; // 0 默认 ， 1 查询违章  2: 罚单订阅
    /**
     * Mirror the server flags isIllegalSubscribed and isCarInsSubscribed (1 means on) and flip
     * locally when toggled.
     */
    public boolean isOrder1; // 罚单
    public boolean isOrder2; // 次险种订阅
    public LoadingAndRetryManager manager;
    /**
     * Province and city indexes of the last pick, passed back to the picker so it opens on them.
     */
    public int selectedCity01 = 0;
    public int selectedCity02 = 0;
    /**
     * "1"/"0" strings for the two subscriptions. subscribedStatusChange always receives both, so
     * toggling one resends the other's current state.
     */
    public String isIllegalSubscribed;
    public String isIllegalSubscribed1;
    /**
     * Each hint is used both as the field hint and, wrapped in the surrounding words, as the
     * validation toast.
     */
    public String engineHint = "填写完整发动机号";
    public String frameHint = "填写完整车架号";

    /**
     * Handles every response of the activity's shared ajson: list, update and traffic query are
     * matched by URL, the city list by result type. The loading dialog is dismissed first in every
     * case.
     */
    @Override
    public void netRequestSuccessed(String requestUrl, Object result) {
        if (dialog != null) dialog.dismiss();
        if ("/capi/user/carinfo/v2/detail.json".equals(requestUrl)) {
            CarListData data = (CarListData) result;
            // Needs bcode 1 and a non-empty results list; anything else switches to the empty
            // view.
            if (data.head.bcode == 1 && data.data != null && data.data.results != null && data.data.results.size() != 0) {
                bottomServices = data.data.bottomServices;
                carList = data.data.results;
                manager.showContent();
                // Example: the user was on the third car (position 2) and the reload returns two
                // cars; 2 > 1, so the position falls back to 0.
                if (mVpPosition > carList.size() - 1) mVpPosition = 0;
                carInfo = carList.get(mVpPosition);
                //重设小圆点
                mLLPoint.removeAllViews();
                if (carList.size() > 1) {//圆点始终根据 carList.size()而定
                    for (int i = 0; i < carList.size(); i++) {
                        BannerPointView view = new BannerPointView(mContext);
                        // Each dot is a 5dp square with a 5dp left gap, drawn with a 3dp radius.
                        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(UIUtils.dip2px(5), UIUtils.dip2px(5));
                        mlp.leftMargin = UIUtils.dip2px(5);
                        if (i == mVpPosition) {//当前位置的点亮起
                            view.setColorAndRadius(mPointSelectedColor, UIUtils.dip2px(3));
                        } else {
                            view.setColorAndRadius(mPointUnSelectedColor, UIUtils.dip2px(3));
                        }
                        mLLPoint.addView(view, mlp);
                    }
                }
                // A new adapter is set on each reload so pages match the new list. setCurrentItem
                // then restores the remembered page.
                CarListAdapter adapter = new CarListAdapter(carList);
                mViewPager.setAdapter(adapter);
                mViewPager.setCurrentItem(mVpPosition);
                // handleDatas runs with the flag set, so its setText calls record but do not post.
                // reFreshRequest runs afterwards and overwrites whatever the watchers wrote with
                // the car's own values.
                isGetCarList = true; // 代表刷新了数据
                handleDatas();
                isGetCarList = false;
                reFreshRequest(carInfo); // 实例化请求
            } else {
                manager.showEmpty();
            }
        } else if ("/capi/user/carinfo/update.json".equals(requestUrl)) {
            // The result is a boolean. On true the whole list is reloaded, which refills the form;
            // false is ignored.
            boolean data = (boolean) result;
            if (data) {//更新车辆信息成功
                isGetCarList = true;
                ajson.carinfoList(); //刷新列表
            }
        } else if (result instanceof CityListBean) {
            // If sorting throws, the error is printed and no picker appears.
            try {
                cityBean = (CityListBean) result;
                QueryDatasUtils.sortProAndCity(cityBean, provinces, citys);
                showCityPop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("/capi/user/car/illegal/v2/query.json".equals(requestUrl)) {
            // bCode 0, 1 or TrafficSearchActivity.NO_TRAFFIC count as success; any other code
            // shows the server's bMessage and leaves isButtonClick as it was.
            QueryTraffData data1 = (QueryTraffData) result;
            int bcode = data1.data.bCode;
            if (bcode == 0 || bcode == 1 || bcode == TrafficSearchActivity.NO_TRAFFIC) {
                // 1 opens the traffic results for this car. 2 flips the penalty subscription only
                // now, after the query succeeded, redraws its icon and sends both flags with type
                // "1".
                if (isButtonClick == 1) {
                    Intent intent = new Intent(mContext, TrafficSearchActivity.class);
                    intent.putExtra("userCarInfoId", carInfo.userCarInfoId);
                    startActivity(intent);
                } else if (isButtonClick == 2) {
                    isOrder1 = !isOrder1;
                    Drawable drawable = getResources().getDrawable(isOrder1 ? R.mipmap.ic_remeber_red : R.mipmap.ic_remeber);
                    // setCompoundDrawables draws a drawable only within its bounds, so the bounds
                    // are set to the intrinsic minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_order01.setCompoundDrawables(drawable, null, null, null);
                    isIllegalSubscribed = isOrder1 ? "1" : "0";
                    ajson.subscribedStatusChange(isIllegalSubscribed, isIllegalSubscribed1, "1", carInfo.userCarInfoId);
                }
                isButtonClick = 0;
            } else {
                TSUtil.show(data1.data.bMessage + "");
            }
        }
    }


    /**
     * Copies carInfo into the form. Each field is cleared first, so values from the previously
     * shown car don't remain when the new car lacks them. Callers set isGetCarList to true around
     * this call, because every setText here fires a text watcher.
     */
    private void handleDatas() {
        //  处理行驶里程
        mEtTravel.setText("");
        if (!StringUtils.isEmpty(carInfo.travelMileage)) {
            mEtTravel.setText(carInfo.travelMileage);  //行程里程
            // Moves the cursor to the end of the restored text; the same pattern is repeated for
            // the other editable fields.
            mEtTravel.setSelection(carInfo.travelMileage.length());
        }
        ///处理上路时间
        mTvRoadTime.setText("");
        if (!StringUtils.isEmpty(carInfo.startOffTime)) {
            setText(mTvRoadTime, carInfo.startOffTime);  //上路时间
        } else {
            // The hint is set only when no time is stored; otherwise the text is shown.
            mTvRoadTime.setHint("选择上路时间");  //上路时间
        }
        ///处理车辆排量
        tvEmotion.setText("暂无发动机排量");
        if (!StringUtils.isEmpty(carInfo.displacement)) tvEmotion.setText(carInfo.displacement);//车辆排量
        ///处理车辆年份
        tvYearBirth.setText("暂无年份信息");
        if (!StringUtils.isEmpty(carInfo.year)) tvYearBirth.setText(carInfo.year); //车辆年份
        ///处理投保城市
        tv_city.setText("");
        // Only null is checked here, so an empty city name shows as a blank field.
        if (carInfo.carInsCityAreaName != null) tv_city.setText(carInfo.carInsCityAreaName); //投保城市
        ///处理车牌号
        handleCarNum();
        //处理驾驶证
        et_lisenceNum.setText("");
        if (!StringUtils.isEmpty(carInfo.drivingLicence)) {
            setText(et_lisenceNum, carInfo.drivingLicence); //驾驶证
            et_lisenceNum.setSelection(carInfo.drivingLicence.length());
        }
        //处理档案编号
        et_dataNum.setText("");
        if (!StringUtils.isEmpty(carInfo.fileNumber)) {
            setText(et_dataNum, carInfo.fileNumber);//档案
            et_dataNum.setSelection(carInfo.fileNumber.length());
        }
        //违章订阅
        isOrder1 = 1 == carInfo.isIllegalSubscribed;
        Drawable drawable = getResources().getDrawable(isOrder1 ? R.mipmap.ic_remeber_red : R.mipmap.ic_remeber);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_order01.setCompoundDrawables(drawable, null, null, null);
        isIllegalSubscribed = isOrder1 ? "1" : "0";
        //次险种订阅
        isOrder2 = 1 == carInfo.isCarInsSubscribed;
        Drawable drawable2 = getResources().getDrawable(!isOrder2 ? R.mipmap.ic_remeber : R.mipmap.ic_remeber_red);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        tv_order02.setCompoundDrawables(drawable2, null, null, null);
        isIllegalSubscribed1 = isOrder2 ? "1" : "0";
    }

    /**
     * 车牌号处理
     */
    private void handleCarNum() {
        tvProvince.setText("粤");
        tvCarNum.setText("");
        if (carInfo != null && !StringUtils.isEmpty(carInfo.licensePlate)) {
            tvProvince.setText(carInfo.licensePlate.substring(0, 1));  //车牌简称
            tvCarNum.setText(carInfo.licensePlate.substring(1)); // 车牌号
            // substring never returns null, so this is simply the length of the number part.
            tvCarNum.setSelection(carInfo.licensePlate.substring(1) != null ? carInfo.licensePlate.substring(1).length() : 0);
        }
        //发动机号
        et_engineNum.setText("");
        if (carInfo != null && !StringUtils.isEmpty(carInfo.engineNo)) {
            setText(et_engineNum, carInfo.engineNo);
            et_engineNum.setSelection(carInfo.engineNo.length());
        }
        //车架号
        et_frameNo.setText("");
        if (carInfo != null && !StringUtils.isEmpty(carInfo.frameNo)) {
            setText(et_frameNo, carInfo.frameNo);
            et_frameNo.setSelection(carInfo.frameNo.length());
        }
    }


    /**
     * Called once from onCreate, after mMdfData exists. It registers the page listener and, for
     * each editable field, an IME Done validator and a watcher that copies the text into mMdfData.
     */
    private void initEvent() {
        //选择车辆信息 viewpager 滑动调用
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Ignores selection of the page already shown, so the form is not refilled for the
                // same car.
                if (mVpPosition == position) return;
                mVpPosition = position;
                // Recolours the existing dots; one dot per car exists only when
                // netRequestSuccessed built them for more than one car.
                if (carList.size() > 1) {//轮播 指示点
                    for (int i = 0; i < carList.size(); i++) {
                        if (i == mVpPosition) {
                            ((BannerPointView) mLLPoint.getChildAt(i)).setColorAndRadius(mPointSelectedColor, UIUtils.dip2px(3));
                        } else {
                            ((BannerPointView) mLLPoint.getChildAt(i)).setColorAndRadius(mPointUnSelectedColor, UIUtils.dip2px(3));
                        }
                    }
                }
                //重新赋值车辆信息
                carInfo = carList.get(mVpPosition);
                // Same guard as in the list response, so filling the form for the new car does not
                // post updates.
                isGetCarList = true;
                handleDatas(); //并多次调用addTextChangedListener 导致更新车辆信息接口多次调用  所以添加一个参数
                isGetCarList = false;
                reFreshRequest(carInfo); // 实例化请求
            }
        });
        // 行驶里程
        mEtTravel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // On Done, an empty value or exactly "0" shows a toast and keeps the keyboard
                // open. Returning true consumes the action either way.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String s = mEtTravel.getText().toString().trim();
                    if ("0".equals(s) || TextUtils.isEmpty(s)) {
                        TSUtil.show("请填写正确的行驶里程哦");
                        return true;
                    }
                    KeyBoardUtils.closeKeybord(MyCarActivityV1.this);
                    return true;
                }
                return false;
            }
        });
        mEtTravel.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String string = s.toString();
                int lenght = s.toString().length();
                // Strips one leading zero: "05" becomes "5". The delete fires this watcher again
                // with the new text, which records and posts it, so the return avoids a second
                // post. A lone "0" is kept.
                if (lenght > 1 && string.startsWith("0")) {
                    s.delete(0, 1);
                    return;
                }
                if (lenght == 0) {
                    mEtTravel.setHint("填写行驶里程");
                }
                // Recorded even during programmatic fills; reFreshRequest later overwrites the
                // value.
                mMdfData.travelMileage = string;
                if (!isGetCarList) updateMyCarInfo();
            }
        });

        ///车牌号
        tvCarNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String carNumStr = tvCarNum.getText().toString().trim();
                    // Rejects blank plates and plates longer than 7 characters; shorter lengths
                    // pass.
                    if (TextUtils.isEmpty(carNumStr)
                            || carNumStr.length() > 7) {
                        TSUtil.show("请您填写正确的车牌号哦");
                        return true;
                    }
                    KeyBoardUtils.closeKeybord(MyCarActivityV1.this);
                    return true;
                }
                return false;
            }
        });
        // A transformation method changes only how text is displayed, which is why the watcher
        // upper-cases the stored value itself.
        tvCarNum.setTransformationMethod(new AllCapTransformationMethod(true));
        tvCarNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Joins the current province with the typed number: province "粤" and input
                // "b12345" give "粤B12345".
                String provinceStr = tvProvince.getText().toString().trim();
                String carNStr = s.toString();
                if (StringUtils.isEmpty(carNStr)) {
                    tvCarNum.setHint("填写车牌号");
                    carNStr = "";
                } else {
                    carNStr = carNStr.toUpperCase();
                }
                mMdfData.licensePlate = provinceStr + carNStr;
                if (!isGetCarList) updateMyCarInfo();
            }
        });
        //发动机号
        et_engineNum.setTransformationMethod(new AllCapTransformationMethod(true));
        et_engineNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(et_engineNum.getText().toString().trim())) {
                        TSUtil.show("请" + engineHint + "哦");
                        return true;
                    }
                    KeyBoardUtils.closeKeybord(MyCarActivityV1.this);
                    return true;
                }
                return false;
            }
        });
        et_engineNum.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String editData = editable.toString();
                if (StringUtils.isEmpty(editData)) {
                    et_engineNum.setHint(engineHint);// 发动机号没有
                    editData = "";
                }
                mMdfData.engineNo = editData;
                if (!isGetCarList) updateMyCarInfo();
            }
        });

        //车架号
        et_frameNo.setTransformationMethod(new AllCapTransformationMethod(true));
        et_frameNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Same Done check as the engine number: blank shows the frame hint as a toast.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(et_frameNo.getText().toString().trim())) {
                        TSUtil.show("请" + frameHint + "哦");
                        return true;
                    }
                    KeyBoardUtils.closeKeybord(MyCarActivityV1.this);
                    return true;
                }
                return false;
            }
        });
        et_frameNo.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String editData = editable.toString();
                if (StringUtils.isEmpty(editData)) {
                    et_frameNo.setHint(frameHint);// 车架号
                    editData = "";
                }
                mMdfData.frameNo = editData;
                if (!isGetCarList) updateMyCarInfo();
            }
        });

        //驾驶证
        et_lisenceNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The licence must be exactly 18 characters on Done.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String data = et_lisenceNum.getText().toString().trim();
                    if (TextUtils.isEmpty(data)
                            || data.length() != 18) {
                        TSUtil.show("请填写18位驾驶证号哦");
                        return true;
                    }
                    KeyBoardUtils.closeKeybord(MyCarActivityV1.this);
                    return true;
                }
                return false;
            }
        });

        et_lisenceNum.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String editData = editable.toString();
                if (StringUtils.isEmpty(editData)) {
                    et_lisenceNum.setHint("填写18位驾驶证号");// 驾驶证
                    editData = "";
                }
                // Empty input is stored as "" and hints are reset; posting follows the same
                // isGetCarList rule.
                mMdfData.drivingLicence = editData;
                if (!isGetCarList) updateMyCarInfo();
            }
        });

        // 档案编号
        et_dataNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Checks run in order: empty, prefix "44", then length 12. "441234567890" passes,
                // while "4412" fails on length.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String data = et_dataNum.getText().toString().trim();
                    if (TextUtils.isEmpty(data)) {
                        TSUtil.show("请填写12的档案号哦");
                        return true;
                    }
                    if (!data.startsWith("44")) {
                        TSUtil.show("请填写以44开头的档案号哦");
                        return true;
                    }
                    if (data.length() != 12) {
                        TSUtil.show("请填写12的档案号哦");
                        return true;
                    }
                    KeyBoardUtils.closeKeybord(MyCarActivityV1.this);
                    return true;
                }
                return false;
            }
        });
        et_dataNum.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String editData = editable.toString();
                if (StringUtils.isEmpty(editData)) {
                    et_dataNum.setHint("填写12位档案编号");// 档案
                    editData = "";
                }
                // The file number is stored as typed; validation happens only on Done or in
                // checkData.
                mMdfData.fileNumber = editData;
                if (!isGetCarList) updateMyCarInfo();
            }
        });
    }


    /**
     * One dispatcher for every clickable view, keyed by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Des:
                new CarInfoDialog(MyCarActivityV1.this).show();
                break;
            case R.id.iv_right:
                // 跳转到车辆列表
                startActivity(new Intent(MyCarActivityV1.this, MyCarListActivity.class));
                break;
            ///车年份
            case R.id.ll_year:
                // Uses a separate Ajson with its own callback, so the year list does not go
                // through the activity's netRequestSuccessed. The dialog is dismissed on both
                // success and failure.
                dialog.show();
                Ajson ajson = new Ajson(new AjsonResult() {
                    @Override
                    public void netRequestSuccessed(String requestUrl, Object result) {
                        dialog.dismiss();
                        CarBaseResponse data = (CarBaseResponse) result;
                        Intent intent = new Intent();
                        intent.setClass(mContext, CarYearActivity.class);
                        intent.putExtra("car", carInfo);
                        intent.putExtra("fromWhere", "edit_year");
                        intent.putExtra("datas", data.data);
                        startActivity(intent);
                    }

                    @Override
                    public void netRequestFialed() {
                        dialog.dismiss();
                        TSUtil.show("暂无生产年份");
                    }
                });
                // The year list is requested by engine and series id; on success CarYearActivity
                // gets the car, the mode tag "edit_year" and the fetched data.
                ajson.carYearList(carInfo.carInfoEngineId, carInfo.carInfoSeriesId);
                break;
            /// 车排量
            case R.id.ll_engine:
                // Same pattern as the year row, but requests emissions by series id and opens
                // CarEmissionActivity with "edit_engine".
                dialog.show();
                Ajson ajson1 = new Ajson(new AjsonResult() {
                    @Override
                    public void netRequestSuccessed(String requestUrl, Object result) {
                        dialog.dismiss();
                        CarBaseResponse data = (CarBaseResponse) result;
                        Intent intent = new Intent();
                        intent.setClass(mContext, CarEmissionActivity.class);
                        intent.putExtra("car", carInfo);
                        intent.putExtra("fromWhere", "edit_engine");
                        intent.putExtra("datas", data.data);
                        startActivity(intent);
                    }

                    @Override
                    public void netRequestFialed() {
                        dialog.dismiss();
                        TSUtil.show("暂无发动机排量");
                    }
                });
                ajson1.caremossionsList(carInfo.carInfoSeriesId);
                break;
            //选择投保城市
            case R.id.ll_city:
                // The first tap downloads the city list, and its response opens the picker; later
                // taps reuse the cached lists.
                if (provinces.size() == 0) {
                    this.ajson.findPrefectureLevelCity();
                } else {
                    showCityPop();
                }
                break;
            // 选择上路时间
            case R.id.ll_start_time:
            case R.id.m_tv_road_time:
                // A new popup is created on each tap. The chosen date is formatted as "yyyy-MM"
                // and posted directly, since this field has no watcher and ignores isGetCarList.
                timePopupWindow = new TimePopupWindow(getAppActivity(), TimePopupWindow.Type.YEAR_MONTH);
                timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, String paramString) {
                        String timefrom = StringUtils.getTime(date, "yyyy-MM");
                        mMdfData.startOffTime = timefrom;
                        mTvRoadTime.setText(timefrom);
                        updateMyCarInfo();
                    }
                });
                // 时间选择器 ，自定义布局
                timePopupWindow.showAtLocation(mTvRoadTime, Gravity.BOTTOM, 0, 0, new Date());
                break;

            //点击跳转到保养地点
            case R.id.tv_01:
                OPUtil.startActivity(ServerStoreAct.class);
                break;//车辆年保养
            //点击跳转到道路救援 -----------------
            case R.id.tv_02:
                // Does nothing when there are no bottom services or the first one lacks a
                // serviceId; otherwise its name and id are passed on.
                if (bottomServices == null || bottomServices.size() <= 0) return;
                ShopDeatailData data = bottomServices.get(0);
                if (data == null || StringUtils.isEmpty(data.serviceId)) return;
                startActivity(new Intent(this, ServerStoreAct.class)
                        .putExtra("title", data.serviceName)
                        .putExtra("id", data.serviceId));
                break;
            case R.id.tv_03://车辆预约
                OPUtil.startActivity(BespeakListAct.class);
                break;
            case R.id.tv_order01://罚单订阅
            case R.id.query_traffic://查违章
                // Both the penalty subscription and the traffic query need plate, engine and frame
                // numbers. Focus moves to the first missing one, then the optional licence and
                // file number are checked.
                String carNum = tvCarNum.getText().toString().trim();
                String engineNum = et_engineNum.getText().toString().trim();
                String frameNo = et_frameNo.getText().toString().trim();
                if (StringUtils.isEmpty(carNum)) {
                    TSUtil.show("请填写车牌号哦");
                    tvCarNum.requestFocus();
                    return;
                }
                if (StringUtils.isEmpty(engineNum)) {
                    TSUtil.show("请" + engineHint + "哦");
                    et_engineNum.requestFocus();
                    return;
                }
                if (StringUtils.isEmpty(frameNo)) {
                    TSUtil.show("请" + frameHint + "哦");
                    et_frameNo.requestFocus();
                    return;
                }
                if (checkData()) return;//驾驶证 档案编号判断
                // Records which button started the query so the response handler knows whether to
                // open results or toggle the subscription.
                if (v.getId() == R.id.tv_order01) isButtonClick = 2;
                else isButtonClick = 1;
                this.ajson.queryTraffic(carInfo.userCarInfoId);
                break;

            case R.id.tv_left:
                finish();
                break;

            case R.id.tv_order02://车辆险种 订阅
            case R.id.query_safe: //车辆险种
                // The insurance toggle is not preceded by a query: it flips at once and sends both
                // flags with type "2". query_safe instead opens the insurance web page.
                if (checkData()) return;//驾驶证 档案编号判断
                if (v.getId() == R.id.tv_order02) {
                    isOrder2 = !isOrder2;
                    Drawable drawable2 = getResources().getDrawable(!isOrder2 ? R.mipmap.ic_remeber : R.mipmap.ic_remeber_red);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    tv_order02.setCompoundDrawables(drawable2, null, null, null);
                    isIllegalSubscribed1 = isOrder2 ? "1" : "0";
                    this.ajson.subscribedStatusChange(isIllegalSubscribed, isIllegalSubscribed1, "2", carInfo.userCarInfoId);
                } else {
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("title", "车险服务");
                    intent.putExtra("url", Keys.H5_URLS + "insurance");
                    intent.putExtra("targetType", "7001");
                    startActivity(intent);
                }
                break;
            //车牌选择
            case R.id.tv_province:
                // Picking a province rebuilds the plate from it and the current number and posts
                // at once. isGetCarList is then set true, so watcher edits are not posted until a
                // reload or page change clears it.
                final TrafficProPop proPop = new TrafficProPop(this);
                proPop.setChoosedTextLisenter(new TrafficProPop.ChoosedTextLisenter() {

                    @Override
                    public void getChoosed(String str, int pos) {
                        tvProvince.setText(str);
                        selectedPos = pos;
                        proPop.setSelected(selectedPos);
                        //并重新刷新车辆信息 并更新
                        mMdfData.licensePlate = str + tvCarNum.getText().toString().trim();
                        updateMyCarInfo();
                        isGetCarList = true;
                    }
                });
                proPop.setSelected(selectedPos);
                proPop.show();
                break;
            //获取行驶里程的焦点
            case R.id.ll_travel:
                // Tapping anywhere on the mileage row focuses the field and opens the keyboard.
                mEtTravel.requestFocus();
                KeyBoardUtils.openKeybord(mEtTravel, mContext);
                break;

        }
    }

    /**
     * 判断是否填写驾驶证或档案编号
     */
    private boolean checkData() {
        String lisence = et_lisenceNum.getText().toString().trim();
        String dataNum = et_dataNum.getText().toString().trim();
        if (!StringUtils.isEmpty(lisence) && lisence.length() != 18) {
            TSUtil.show("请填写18位驾驶证号哦");
            et_lisenceNum.requestFocus();
            return true;
        } else if (!StringUtils.isEmpty(dataNum) && dataNum.length() != 12) {
            TSUtil.show("请填写12位档案编号哦");
            et_dataNum.requestFocus();
            return true;
        } else if (!StringUtils.isEmpty(dataNum) && !dataNum.startsWith("44")) {
            TSUtil.show("请填写以44开头的档案编号哦");
            et_dataNum.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Requires cityBean, provinces and citys to be filled; it is reached only after the city
     * response or from the cache.
     */
    private void showCityPop() {
        OptionsPopupWindow window = new OptionsPopupWindow(mContext);
        window.setPicker(provinces, citys, true);
        window.setSelectOptions(selectedCity01, selectedCity02);
        window.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                selectedCity01 = options1;
                selectedCity02 = option2;
                cityItem = cityBean.data.citys.get(options1).mutifyAreas.get(option2);
                // Only areas with isSelect 1 are accepted. Otherwise a toast is shown and mMdfData
                // keeps its previous city; the hint appears only if the field is empty.
                if (cityItem.isSelect == 1) {
                    tv_city.setText(cityItem.areaName);
                    mMdfData.insCityAreaId = cityItem.areaId;
                    updateMyCarInfo();
                } else {
                    TSUtil.show("暂不支持" + cityItem.areaName);
                    tv_city.setHint("选择投保城市");
                }
            }
        });
        window.showAtLocation(llCity, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void initStat() {

    }

    /**
     * 右滑动显示的车辆信息列表
     */
    public class CarListAdapter extends PagerAdapter {
        public List<CarInfoBean> datas;

        public CarListAdapter(List<CarInfoBean> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            CarInfoBean bean = datas.get(position);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_car_banner, parent, false);
            ImageView ivCar = (ImageView) itemView.findViewById(R.id.iv_car);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
            TextView tvCarDes = (TextView) itemView.findViewById(R.id.tv_car_des);
            BitmapManager.displayImage(ivCar, bean.brandIcon, R.mipmap.shouye_wodeaiche_moren_2x);
            // Title is the brand name, two spaces, then the plate or nothing.
            tvName.setText(bean.brandName + "  " + (StringUtils.isEmpty(bean.licensePlate) ? "" : bean.licensePlate));//标题
            tvCarDes.setText(bean.displacement);
            parent.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }


    /**
     * Handles failure of any request on the shared ajson. With a car already loaded, the content
     * stays and only a toast is shown; otherwise the retry view appears.
     */
    @Override
    public void netRequestFialed() {
        if (carInfo != null && !StringUtils.isEmpty(carInfo.userCarInfoId)) {
            TSUtil.show();
        } else {
            manager.showRetry();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_car);

        EventBus.getDefault().register(this);
        mContext = this;
        // 头部
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvRightTop = (ImageView) findViewById(R.id.iv_right_top);
        llMyCar = (LinearLayout) findViewById(R.id.ll_myCar);
        // 中部
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mLLPoint = (LinearLayout) findViewById(R.id.ll_point);
        mEtTravel = (EditText) findViewById(R.id.et_travel);
        tvCarNum = (EditText) findViewById(R.id.tv_carNum);
        et_engineNum = (EditText) findViewById(R.id.et_engineNum);
        et_frameNo = (EditText) findViewById(R.id.et_frameNo);
        et_lisenceNum = (EditText) findViewById(R.id.et_licenseNum);
        et_dataNum = (EditText) findViewById(R.id.et_dataNum);
        mTvRoadTime = (TextView) findViewById(R.id.m_tv_road_time);
        tvEmotion = (TextView) findViewById(R.id.tv_emotion);
        tvYearBirth = (TextView) findViewById(R.id.tv_year_birth);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tvProvince = (TextView) findViewById(R.id.tv_province);
        // 底部
        tv_01 = (TextView) findViewById(R.id.tv_01);
        tv_02 = (TextView) findViewById(R.id.tv_02);
        tv_03 = (TextView) findViewById(R.id.tv_03);
        tv_order01 = (TextView) findViewById(R.id.tv_order01);
        tv_order02 = (TextView) findViewById(R.id.tv_order02);
        llEngine = (LinearLayout) findViewById(R.id.ll_engine);
        llYear = (LinearLayout) findViewById(R.id.ll_year);
        llCity = (LinearLayout) findViewById(R.id.ll_city);
        // 添加监听
        mTvRoadTime.setOnClickListener(this);
        llEngine.setOnClickListener(this);
        llYear.setOnClickListener(this);
        llCity.setOnClickListener(this);
        tvProvince.setOnClickListener(this);
        tv_01.setOnClickListener(this);
        tv_02.setOnClickListener(this);
        tv_03.setOnClickListener(this);
        tv_order01.setOnClickListener(this);
        tv_order02.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mTvRightTop.setOnClickListener(this);
        findViewById(R.id.query_traffic).setOnClickListener(this);
        findViewById(R.id.query_safe).setOnClickListener(this);
        // 设置默认值
        mTvTitle.setText("我的爱车");
        findViewById(R.id.tv_left).setOnClickListener(this);
        // 加载、重试与空页面
        manager = LoadingAndRetryManager.generate(llMyCar, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry shows loading and sets isGetCarList before requesting the list
                        // again, matching the other reload paths.
                        manager.showLoading();
                        isGetCarList = true;
                        ajson.carinfoList();
                    }
                });
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                emptyView.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The empty view's add button starts adding a car from brand selection.
                        startActivity(new Intent(MyCarActivityV1.this, CarBrandActivity.class));
                    }
                });
            }

            @Override
            public int generateEmptyLayoutId() {
                return R.layout.my_car_empty;
            }
        });
        manager.showLoading();
        // mMdfData must exist before initEvent and the first response, since the watchers and
        // reFreshRequest write into it.
        if (mMdfData == null) {
            mMdfData = new MdfCarInfoData();
        }
        initEvent();
        // First load; its result arrives in netRequestSuccessed under the detail URL.
        ajson.carinfoList();
    }


    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers posted events here on the main thread. Only the string "add_car_succeed"
     * reloads the list.
     */
    public void onEventMainThread(Object event) {
        if (event instanceof String) {
            String flag = (String) event;
            if ("add_car_succeed".equals(flag)) {
                isGetCarList = true;
                ajson.carinfoList();
            }
        }
    }

    /**
     * 更新车辆信息
     */
    private void updateMyCarInfo() {
        // Sends the whole payload on each call, so one keystroke posts a full update. A true
        // result reloads the list in netRequestSuccessed.
        ajson.updateCarInfo(mMdfData);
    }

    /**
     * 每次刷新  都重新赋值下属性
     */
    private void reFreshRequest(CarInfoBean carInfo) {
        mMdfData.carInfoEngineId = carInfo.carInfoEngineId;
        mMdfData.carInfoSpecId = carInfo.carInfoSpecId;
        mMdfData.carInfoYearId = carInfo.carInfoYearId;
        mMdfData.userCarInfoId = carInfo.userCarInfoId;
        mMdfData.travelMileage = carInfo.travelMileage; //行程里程
        mMdfData.startOffTime = carInfo.startOffTime;
        mMdfData.frameNo = carInfo.frameNo;
        mMdfData.engineNo = carInfo.engineNo;
        mMdfData.licensePlate = carInfo.licensePlate;
        mMdfData.drivingLicence = carInfo.drivingLicence;
        mMdfData.insCityAreaId = carInfo.carInsCityAreaId;
    }
}
