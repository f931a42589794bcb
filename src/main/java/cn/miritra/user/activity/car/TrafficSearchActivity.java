/*
 * Shows the traffic violations found for one of the user's cars: totals for points, count and
 * fines, a status panel, and a list of violations the user can tick. initData builds the query
 * from the intent, initView builds a RecyclerView with two headers, and initNet sends the query
 * through CarPresenter. initNet then fills the headers, picks a layout from the response's bCode,
 * loads the items and updates the bottom button. The response is kept in mTrafficData, which the
 * title callbacks, car switching, add-car and commit all read, and each does nothing useful until
 * a response has arrived. Switching cars or receiving a new intent rebuilds mQueryData and runs
 * initNet again; commit passes the ticked items and the car to TrafficCommit.
 */
package cn.miritra.user.activity.car;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.bean.NotificationHelper;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.cy.titlebar.AppActivity;
import cn.miritra.user.base.cy.titlebar.DefTitleBar;
import cn.miritra.user.bean.QueryTrafficRequ;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.TrafficData;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.MyCarsBean;
import cn.miritra.user.presenter.CarPresenter;
import cn.miritra.user.presenter.base.CommNetListener;
import cn.miritra.user.presenter.base.DialogNetListener;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.dialog.AlertBuilder;
import cn.miritra.user.view.dialog.AlertDialog;
import cn.miritra.user.view.pop.QuickPop;
import cn.miritra.user.view.pop.QuickPopBuilder;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 违章查询
 */
public class TrafficSearchActivity extends AppActivity implements OnClickListener {

    // 无违章
    public static final int NO_TRAFFIC = 110;
    // 其他
    public static final int OTHER = 112;
    // 无车辆
    public static final int NO_CAR = 114;
    // 完善资料：不存在行驶证信息115
    public static final int PERFECT_INFO = 115;

    /**
     * Intent extra key read by initData and onNewIntent; a non-empty value becomes the query's
     * userCarInfoId.
     */
    public static final String USER_CARINFO_ID = "userCarInfoId";
    /**
     * Distance in dp, converted to pixels in initView and given to the scroll listener as the
     * point where the title switches between the screen name and the car. It only shares its value
     * with NO_TRAFFIC; the two are unrelated.
     */
    public static final int DISTANCE = 110;
    // recycle
    public XRecyclerView mRecyclerView;
    /**
     * 标题图标
     */

    public ImageView mIvTitle;


    // 状态
    public View mFlState;
    // 消息内容
    public TextView mTvMsgContent;
    // 错误描述
    public TextView mTvMsgDesc;
    // 有车
    public View mLLTopCar;
    // 无车
    public View mLLTopNoCar;

    public CarPresenter mCarPresenter;
    /**
     * Car last tapped in the change-car dialog; the confirm button reads it to build the new
     * query.
     */
    public CarInfoBean mChooseBean;
    public AlertDialog mNoticeDialog;
    /**
     * Pixel form of DISTANCE, set in initView before initEvent hands it to
     * TrafficOnScrollListener.
     */
    public int mTopHeight;
    /**
     * Second list header holding the update time; it also anchors the new-violation popup and
     * carries its delayed runnable.
     */
    public View mLvHeader;
    public TrafficAdapter mAdapter;
    public ImageView mIvIcon;
    public TextView mTvCarNo;
    public TextView mTvScore;
    public TextView mTvTimes;
    public TextView mTvMoney;
    public TrafficOnScrollListener trafficOnScrollListener;
    /**
     * Enabled only while at least one listed violation is ticked, as decided by changeButton.
     */
    public TextView mBtnHandle;
    public TextView mTvTime;
    public TextView mTvEvpi;
    public TextView mTvMoney1;
    public TextView mTvMoney2;
    public TextView mTvTimes1;
    public TextView mTvTimes2;
    public TextView mTvScore1;
    public View mTvChangeCar;
    public TextView mTvScore2;
    /**
     * 当前车id
     */
    public String userCarInfoId;

    /**
     * 设置标题
     */
    @Override
    public void setTitle(DefTitleBar titleBar) {
        // Kept so the scroll callbacks can show the car icon in the title bar when the top area
        // scrolls away.
        mIvTitle = titleBar.getTitleImageView();
        titleBar.setTitle("违章查询");
        // The icon array and listener array are matched by index: the first icon opens the add-car
        // screen, the second opens the payment instructions page.
        titleBar.addRightIcons(new int[]{//
                        R.drawable.ic_traffic_no_car_withe,//
                        R.drawable.ic_traffic_search_helper},//
                new View.OnClickListener[]{new OnClickListener() {//
                    @Override
                    public void onClick(View v) {
                        openAddCar();
                    }
                },//
                        new OnClickListener() {//
                            @Override
                            public void onClick(View v) {
                                // 代缴说明
                                OPUtil.openWeb(getAppActivity(), Keys.PAYMENT_INSTRUCTIONS, "代缴说明");
                            }
                        }});

    }

    /**
     * Passes only the current car's license plate, under the key "licensePlate"; before any
     * response, or with no car info, the bundle goes out empty.
     */
    private void openAddCar() {
        Bundle bundle = new Bundle();
        if (mTrafficData != null) {
            CarInfoBean userCarInfo = mTrafficData.userCarInfo;
            if (userCarInfo != null) {
                bundle.putSerializable("licensePlate", userCarInfo.licensePlate);
            }
        }
        startActivity(TrafficCarActivity.class, bundle);
    }


    @Override
    public Object getLayout() {
        return R.layout.activity_traffic_search_;
    }


    @Override
    public void initData() {
        // initNet reads mQueryData and mCarPresenter, so both must exist before a query is sent.
        mCarPresenter = new CarPresenter();
        mQueryData = new QueryTrafficRequ();

        // A null or empty extra leaves userCarInfoId unset on the query.
        String stringExtra = getIntent().getStringExtra(USER_CARINFO_ID);
        if (!StringUtils.isEmpty(stringExtra)) {
            mQueryData.userCarInfoId = stringExtra;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        View view_top = findViewById(R.id.fl_traffic_top);
        mTopHeight = UIUtils.dip2px(DISTANCE);
        // recycle
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppActivity()));
        // 取消下拉刷新和加载更多
        mRecyclerView.setPullRefreshEnabled(false);
        // Both gestures are off because one response delivers the whole list and there is nothing
        // to page.
        mRecyclerView.setPullLoadEnable(false);
        // adapter
        mAdapter = new TrafficAdapter(getAppActivity());
        mRecyclerView.setAdapter(mAdapter);
        // header
        View headerView = LayoutInflater.from(getAppActivity()).inflate(
                R.layout.layout_traffic_search_top, mRecyclerView,
                false);
        // The summary header is added first, so it sits above the update-time header.
        mRecyclerView.addHeaderView(headerView);
        // header
        mLvHeader = LayoutInflater.from(getAppActivity()).inflate(
                R.layout.item_record_time, mRecyclerView,
                false);
        mTvTime = mLvHeader.findViewById(R.id.m_tv_time);
        // Cleared here; it gets a date only after a successful response.
        mTvTime.setText("");
        mRecyclerView.addHeaderView(mLvHeader);
        /***********top info************/
        // 图标
        mIvIcon = headerView.findViewById(R.id.iv_icon);
        // 切换车辆
        mTvChangeCar = headerView.findViewById(R.id.tv_change_car);

        // titleName
        mTvCarNo = headerView.findViewById(R.id.tv_car_no);
        // 添加车辆
        mTvAddCar = headerView.findViewById(R.id.tv_add_car);
        // 分数
        mTvScore = findViewById(R.id.tv_score);

        // The unsuffixed score, count and money views are looked up in the activity layout, and
        // the numbered ones in the summary header; initNet writes the same value into all three of
        // each set.
        mTvScore1 = headerView.findViewById(R.id.tv_score1);
        mTvScore2 = headerView.findViewById(R.id.tv_score2);
        // 次数
        mTvTimes = findViewById(R.id.tv_times);

        mTvTimes1 = headerView.findViewById(R.id.tv_times1);
        mTvTimes2 = headerView.findViewById(R.id.tv_times2);

        // 钱
        mTvMoney = findViewById(R.id.tv_money);

        mTvMoney1 = headerView.findViewById(R.id.tv_money1);
        mTvMoney2 = headerView.findViewById(R.id.tv_money2);

        // top
        mLLTopCar = headerView.findViewById(R.id.ll_top_car);//有车
        mLLTopNoCar = headerView.findViewById(R.id.ll_top_no_car);//无车
        // 状态
        mFlState = findViewById(R.id.fl_state);
        // 消息内容
        mTvMsgContent = findViewById(R.id.tv_msg_content);
        mTvMsgDesc = findViewById(R.id.tv_msg_desc);
        // evpi
        mTvEvpi = findViewById(R.id.tv_evpi);
        // 底部
        mBtnHandle = findViewById(R.id.btn_handle);
        // 历史记录
        mIvRecordList = findViewById(R.id.iv_record_list);

        // Must run after every view above is found, because it attaches listeners to them.
        initEvent(view_top);
    }

    private void initEvent(View view_top) {
        // RecyclerView 滑动监听
        trafficOnScrollListener = new TrafficOnScrollListener(mTopHeight, view_top);
        mRecyclerView.addOnScrollListener(trafficOnScrollListener);
        // open and close are called by the scroll listener as the list passes the threshold
        // height; they swap the title between the car and the screen name.
        trafficOnScrollListener.setOnVisibilityListener(new TrafficOnScrollListener.OnVisibilityListener() {
            @Override
            public void open() {
                // Before a response, or when it has no car, open leaves the title unchanged; close
                // always restores it.
                if (mTrafficData == null) {
                    return;
                }
                CarInfoBean userCarInfo = mTrafficData.userCarInfo;
                if (userCarInfo == null) {
                    return;
                }
                if (mIvTitle != null) {
                    mIvTitle.setVisibility(View.VISIBLE);
                    BitmapManager.displayImage(mIvTitle, userCarInfo.icon, R.drawable.trans);
                }
                if (mTitleBar != null) {
                    mTitleBar.setTitle("" + userCarInfo.licensePlate);
                }
            }

            @Override
            public void close() {
                if (mTitleBar != null) {
                    mTitleBar.setTitle("违章查询");
                }
                if (mIvTitle != null) {
                    mIvTitle.setVisibility(View.GONE);
                }
            }
        });
        // 改变底部按钮状态
        mAdapter.setOnCheckedListener(new TrafficAdapter.OnCheckedListener() {
            @Override
            public void onChecked() {
                changeButton();
            }
        });
        /***********top info************/
        // 检测
        mTvEvpi.setOnClickListener(this);
        // 切换车辆
        mTvChangeCar.setOnClickListener(this);
        // 车牌
        mTvCarNo.setOnClickListener(this);
        // 添加车辆
        mTvAddCar.setOnClickListener(this);
        // 底部按钮
        mBtnHandle.setOnClickListener(this);
        // 历史记录
        mIvRecordList.setOnClickListener(this);
    }

    /**
     * Scans the adapter items and stops at the first ticked one. If any is ticked the button is
     * enabled on a red background, otherwise it is disabled on grey, so an empty list disables it.
     * The early returns skip resetting the background when the button is already in the wanted
     * state.
     */
    private void changeButton() {
        // 底部按钮
        boolean isCheck = false;
        List<TrafficItem> datas = mAdapter.getDatas();
        for (TrafficItem trafficItem : datas) {
            if (trafficItem.isChecked) {
                isCheck = true;
                break;
            }
        }
        if (isCheck) {
            if (mBtnHandle.isEnabled()) {
                return;
            }
            mBtnHandle.setBackgroundResource(R.drawable.bg_login_red_r05);
            mBtnHandle.setEnabled(true);
        } else {
            if (!mBtnHandle.isEnabled()) {
                return;
            }
            mBtnHandle.setBackgroundResource(R.drawable.bg_c_d8_c_d8_5r);
            mBtnHandle.setEnabled(false);
        }
    }

    public QueryTrafficRequ mQueryData;
    public ImageView mIvRecordList;
    public TrafficData mTrafficData;
    public TextView mTvAddCar;

    @Override
    public void onClick(View v) {
        // Picks the action by comparing view identity; each branch returns, so at most one action
        // runs per click.
        if (v == mIvRecordList) {
            startActivity(TrafficRecordActivity.class);
            return;
        }
        if (v == mTvAddCar) {
            // 添加车辆
            openAddCar();
            return;
        }
        // 检测行驶证
        // 当前车辆
        if (v == mTvEvpi || v == mTvCarNo) {
            // Unlike openAddCar, this passes the whole CarInfoBean under Keys.carInfoBean instead
            // of only the plate.
            Bundle bundle = new Bundle();
            if (mTrafficData != null) {
                CarInfoBean userCarInfo = mTrafficData.userCarInfo;
                if (userCarInfo != null) {
                    bundle.putSerializable(Keys.carInfoBean, userCarInfo);
                }
            }
            startActivity(TrafficCarActivity.class, bundle);
            return;
        }
        if (v == mTvChangeCar) {
            chooseCar();
            return;
        }
        if (v == mBtnHandle) {
            commit();
            return;
        }
    }

    /**
     * 车辆选择
     */
    private void chooseCar() {
        // Needs a prior response; the current car's id is copied so the list can mark it as
        // chosen.
        if (mTrafficData == null) {
            return;
        }
        CarInfoBean userCarInfo = mTrafficData.userCarInfo;
        if (userCarInfo != null) {
            userCarInfoId = userCarInfo.userCarInfoId;
        }
        // Loads the user's cars while a progress dialog is shown; the bottom sheet is built only
        // after the list arrives.
        mCarPresenter.carinfoList(new DialogNetListener<MyCarsBean.CarData>(getAppActivity(),//
                "正在请求...") {
            @Override
            public void onResponse(final MyCarsBean.CarData t) {
                final AlertDialog changePop = AlertBuilder
                        .create(getAppActivity())//
                        .fromBottom(true)//
                        .fullWidth()//
                        .setContentView(R.layout.pop_change_car)//
                        .create();
                // 取消
                changePop.setOnClickListener(R.id.tv_cancel, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changePop.dismiss();
                    }
                });
                // 选择
                changePop.setOnClickListener(R.id.tv_commit, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes first. With no row tapped, or with the tapped car
                        // being the current one, nothing is reloaded.
                        changePop.dismiss();
                        if (mChooseBean != null) {
                            if (userCarInfo != null && userCarInfo.userCarInfoId.equals(userCarInfoId)) {
                                return;
                            }

                            // 重新构建查询条件
                            mQueryData = new QueryTrafficRequ();
                            mQueryData.carNo = mChooseBean.licensePlate;
                            mQueryData.enginNo = mChooseBean.engineNo;
                            mQueryData.frameNo = mChooseBean.frameNo;
                            mQueryData.carType = mChooseBean.carType;
                            mQueryData.userCarInfoId = mChooseBean.userCarInfoId;
                            mQueryData.isIllegalSubscribed = mChooseBean.isIllegalSubscribed;

                            // 请求数据
                            initNet();

                        }
                    }
                });
                final ListView view = (ListView) changePop.getView(R.id.list_view);
                // A null response shows no dialog; an empty car list still shows the dialog, but
                // with no rows.
                if (t != null) {
                    List<CarInfoBean> items = t.items;
                    if (items != null && items.size() > 0) {
                        QuickAdapter<CarInfoBean> adapter = new QuickAdapter<CarInfoBean>(//
                                getAppActivity(), R.layout.pop_item_car_list, items) {
                            @Override
                            public void convert(BaseAdapterHelper helper, final CarInfoBean item) {
                                helper.setText(R.id.tv_name, "" + item.brandName);
                                helper.setImageUrl(R.id.iv_icon, item.brandIcon);
                                helper.setText(R.id.tv_desc, "" + item.seriesName);
                                TextView tv_choose = (TextView) helper.getView(R.id.tv_choose);
                                // Only the row whose id matches userCarInfoId is marked. A tap
                                // sets that id and mChooseBean, and notifyDataSetChanged redraws
                                // so the mark moves to the tapped row.
                                if (item.userCarInfoId.equals(userCarInfoId)) {
                                    helper.setText(R.id.tv_choose, "已选");
                                    UIUtils.setDrawableRight(tv_choose, R.mipmap.addr_selected);
                                } else {
                                    tv_choose.setText("");
                                    UIUtils.setDrawableRight(tv_choose, R.mipmap.addr_normal);
                                }
                                // item
                                helper.getView().setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        userCarInfoId = item.userCarInfoId;
                                        mChooseBean = item;
                                        notifyDataSetChanged();
                                    }
                                });

                            }
                        };
                        view.setAdapter(adapter);
                    }
                    changePop.show();
                }

            }
        });
    }

    /**
     * 违章提交
     */
    public void commit() {
        if (mTrafficData == null) {
            return;
        }
        NotificationHelper notificationHelper = new NotificationHelper();
        // When isNotice returns true for the response's processNodeNotification, commit stops
        // before collecting items.
        if (notificationHelper.isNotice(getAppActivity(), mTrafficData.processNodeNotification)) {
            return;
        }
        // Ticked items are collected in adapter order and sent as a Serializable list under
        // "list", with the car, which may be null, under "car".
        List<TrafficItem> items = new ArrayList<>();
        for (TrafficItem data : mAdapter.getDatas()) {
            if (data.isChecked) {
                items.add(data);
            }
        }
        CarInfoBean carInfo = null;
        if (mTrafficData != null) {
            carInfo = mTrafficData.userCarInfo;
        }
        startActivity(new Intent(this, TrafficCommit.class)//
                .putExtra("list", (Serializable) items)
                .putExtra("car", carInfo));
    }

    @Override
    public void initNet() {
        // Resets to the has-car layout with the status panel and check button hidden, so a reload
        // does not keep the previous response's state.
        mFlState.setVisibility(View.GONE);
        mTvEvpi.setVisibility(View.GONE);
        mLLTopNoCar.setVisibility(View.GONE);
        mLLTopCar.setVisibility(View.VISIBLE);
        /**********************/
        // 显示加载
        mLoadingLayout.showLoading();
        // 清空数据
        mAdapter.clear();
        // 请求数据
        mCarPresenter.queryTraffic(this, mQueryData, new CommNetListener<TrafficData>() {
            @Override
            public void onResponse(TrafficData data) {
                // Stored before anything else so the title callbacks, car switching, add-car and
                // commit see this response.
                mTrafficData = data;
                // 显示成功
                mLoadingLayout.showContent();
                // 更新时间
                setText(mTvTime, "更新时间：" + StringUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                // 车辆信息
                CarInfoBean carInfoBean = data.userCarInfo;
                if (carInfoBean != null) {
                    // icon
                    BitmapManager.displayImage(mIvIcon, carInfoBean.icon, R.drawable.trans);
                    // title
                    setText(mTvCarNo, "" + carInfoBean.licensePlate);
                }
                // 分数
                setText(mTvScore, data.totalDeductPoint + "");
                setText(mTvScore1, data.totalDeductPoint + "");
                setText(mTvScore2, data.totalDeductPoint + "");
                // 次数
                setText(mTvTimes, "" + data.illegalCount);
                setText(mTvTimes1, "" + data.illegalCount);
                setText(mTvTimes2, "" + data.illegalCount);
                // 金额
                setText(mTvMoney, "" + StringUtils.format(data.totalFineAmount));
                setText(mTvMoney1, "" + StringUtils.format(data.totalFineAmount));
                setText(mTvMoney2, "" + StringUtils.format(data.totalFineAmount));
                /** 1、无违章：bcode=110 */
                /** 2、无车辆：bcode=114 */
                /** 3、完善资料：bcode=115，不存在行驶证信息 */
                /** 4、其他：bcode=112，显示bmessage */
                int bCode = data.bCode;
                // Codes 115 and 112 show the status panel and the check button, with a description
                // saying no driving license exists. Code 114 shows the no-car header and returns,
                // skipping the items, button and popup. Code 110 shows the no-violation messages.
                // Any other code keeps only the car header and goes on to list the items.
                switch (bCode) {
                    case PERFECT_INFO://115
                    case OTHER://112
                        mLLTopCar.setVisibility(View.VISIBLE);
                        mLLTopNoCar.setVisibility(View.GONE);

                        mFlState.setVisibility(View.VISIBLE);
                        mTvEvpi.setVisibility(View.VISIBLE);
                        // 获取焦点
                        mFlState.requestFocusFromTouch();
                        // 消息
                        setText(mTvMsgContent, getString(R.string.msg_traffic_evpi));

                        // For code 112 the default message is replaced by the server's bMessage;
                        // for 115 the default string remains.
                        if (data.bCode == OTHER) {
                            setText(mTvMsgContent, data.bMessage + "");
                        }

                        setText(mTvMsgDesc, getString(R.string.msg_traffic_no_driving_license));
                        break;
                    case NO_CAR://114
                        mLoadingLayout.showContent();
                        // 无车
                        mLLTopNoCar.setVisibility(View.VISIBLE);
                        mLLTopCar.setVisibility(View.GONE);
                        return;
                    case NO_TRAFFIC://110
                        mLLTopCar.setVisibility(View.VISIBLE);
                        mLLTopNoCar.setVisibility(View.GONE);
                        // 显示状态
                        mFlState.setVisibility(View.VISIBLE);
                        // 获取焦点
                        mFlState.requestFocusFromTouch();
                        // 消息
                        setText(mTvMsgContent, getString(R.string.msg_traffic_no_traffic_recode));
                        setText(mTvMsgDesc, getString(R.string.msg_traffic_msg));
                        break;
                    default:
                        break;
                }

                // 违章记录
                if (data.result != null) {
                    mAdapter.addAll(data.result.items);
                }
                // 底部
                changeButton();
                // 新违章提示
                showPopMsg(data);

            }

            @Override
            public void onError(RHead head, String showMsg) {
                // 显示错误
                if (head != null) {
                    if (head.bcode == NO_CAR) {
                        //无车辆数据
                        mLoadingLayout.showContent();
                        // 无车
                        mLLTopNoCar.setVisibility(View.VISIBLE);
                        mLLTopCar.setVisibility(View.GONE);
                        return;
                    }
                    setText(mTvLoadingMsg, head.bmessage + "");
                    mLoadingLayout.showDataError();
                } else {
                    mLoadingLayout.showRetry();
                }
            }
        });
    }

    public QuickPop popupWindow;
    private Runnable mPopRunnable;

    /**
     * Runs only when totalIsNewVersion is above zero and no earlier popup is still showing; the
     * popup is built after a 200 ms delay.
     */
    private void showPopMsg(final TrafficData rspData) {
        if (rspData == null) {
            return;
        }
        if (rspData.totalIsNewVersion <= 0) {
            return;
        }
        if (rspData.totalIsNewVersion > 0) {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    return;
                }
            }
        }

        mPopRunnable = new Runnable() {
            @Override
            public void run() {
                TextView textView = new TextView(getAppActivity());
                textView.setText(rspData.totalIsNewVersion + "条新违章");
                textView.setPadding(UIUtils.dip2px(13), UIUtils.dip2px(7), UIUtils.dip2px(10),
                        UIUtils.dip2px(7));
                // 圆角
                GradientDrawable gradientDrawable = new GradientDrawable();
                float r = UIUtils.dip2px(16);
                // Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only
                // the left corners are rounded, giving a tab that sits flush against the right
                // screen edge.
                float[] radius = new float[]{r, r, 0, 0, 0, 0, r, r};
                gradientDrawable.setCornerRadii(radius);
                gradientDrawable.setColor(Color.parseColor("#b3000000"));
                // This alpha is applied on top of the alpha already in the parsed colour.
                gradientDrawable.setAlpha(127);
                textView.setBackgroundDrawable(gradientDrawable);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                // 右侧
                popupWindow = QuickPopBuilder.create(getAppActivity()).setContentView(textView)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(UIUtils.dip2px(32))
                        .animationStyle(R.style.AnimRight)
                        .create();
                // The x offset is the screen width minus the popup width, so the popup ends at the
                // right edge; for example, 1080 minus 200 gives 880. The negative y offset lifts
                // it above the header's bottom edge.
                popupWindow.showAsDropDown(mLvHeader,
                        PhoneUtils.getMobileWidth(getAppActivity()) - popupWindow.getMeasureWidth(),
                        -UIUtils.dip2px(119));
                // 3秒后自动消失
                popupWindow.autoDismiss(3 * 1000L);
            }
        };
        // The runnable is kept in a field so onDestroy can cancel it if the screen closes within
        // the delay.
        mLvHeader.postDelayed(mPopRunnable, 200);
    }

    @Override
    public void onDestroy() {
        // clear
        if (mPopRunnable != null && mLvHeader != null) {
            mLvHeader.removeCallbacks(mPopRunnable);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (trafficOnScrollListener != null) {
            mRecyclerView.removeOnScrollListener(trafficOnScrollListener);
            trafficOnScrollListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only a non-empty id triggers a reload, with a fresh query holding just that id;
        // otherwise the current results stay on screen.
        if (intent != null) {
            String stringExtra = intent.getStringExtra(USER_CARINFO_ID);
            if (!StringUtils.isEmpty(stringExtra)) {
                mQueryData = new QueryTrafficRequ();
                mQueryData.userCarInfoId = stringExtra;
                initNet();
            }
        }

    }
}
