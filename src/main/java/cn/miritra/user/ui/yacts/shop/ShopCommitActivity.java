/*
 * Shows a confirmation screen for a store booking and submits it. onCreateBefore reads a
 * serialized CommitData from the intent and turns it into JSON. doOnLoadData posts that JSON
 * through ShopCommitPct and keeps the ShopCommitBean it returns, so it must run before
 * initSucceedView: initHeaderAndFoot reads bean.head and bean.data. The header holds a date, a
 * time, remarks, a name and a phone; the date defaults to the day after the server's response
 * time. commit validates the input, rejects times before the server's clock, posts a new
 * CommitData, and on success saves the name and phone for the next booking.
 */
package cn.miritra.user.ui.yacts.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.TextWatcherAdapter;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.BaseRes;
import cn.miritra.user.bean.ShopCommitBean;
import cn.miritra.user.bean.SorderServiceBean;
import cn.miritra.user.bean.store.CommitData;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.ShopCommitPct;
import cn.miritra.user.ui.activity.BespeakResultAct;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.CalendarUtil;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.wheel.DatePicker;
import cn.miritra.user.view.wheel.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * 门店预约信息确认
 */
public class ShopCommitActivity extends TilteActivity {

    private ListView mListView;
    private ShopCommitBean bean;
    private String json;
    private QuickAdapter<SorderServiceBean> mAdapter;
    private List<SorderServiceBean> mDatas = new ArrayList<>();
    private Button mBtnCommit;
    private CommitData data;

    @Override
    protected void onCreateBefore() {
        //获取传过来的数据
        data = (CommitData) getIntent().getSerializableExtra("data");
        // If no "data" extra was passed, json stays null and the load request is built with a null
        // JSON string.
        if (data != null) {
            json = JsonUtils.getCommitData(data);
        }
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            ShopCommitPct pct = new ShopCommitPct();
            pct.setJson(json);

            // A null bean or null data makes the next lines throw, and the catch below turns that
            // into PagerState.ERROR.
            bean = pct.loadData();
            ShopCommitBean.DataBean data = null;
            data = bean.data;
            List<SorderServiceBean> list = data.sorderService;
            // A null or empty service list ends in EMPTY, so the success view and its header are
            // never built.
            if (list != null && list.size() > 0) {
                // mDatas is the same list the adapter wraps, so it is cleared first to keep a
                // repeated load from duplicating rows.
                mDatas.clear();
                mDatas.addAll(list);
            } else {
                return PagerState.EMPTY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.activity_shop_commit);
        mListView = (ListView) mView.findViewById(R.id.id_list_view);
        mBtnCommit = (Button) mView.findViewById(R.id.m_btn_commit);

        setViewDatas();
        return mView;
    }

    private void setViewDatas() {
        // The header is added before setAdapter below, which older ListView versions require.
        mHeader = AppUtils.inflate(R.layout.item_shop_commit_header);
        mListView.addHeaderView(mHeader);
        initHeaderAndFoot();

        mAdapter = new QuickAdapter<SorderServiceBean>(AppUtils.getContext(), R.layout.item_shop_commit_lv, mDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, SorderServiceBean item) {
                helper.setText(R.id.m_tv_parentName, item.parentName);
                helper.setText(R.id.m_tv_serviceName, item.serviceName);
                helper.setText(R.id.m_tv_serviceSpec, item.serviceSpec);
            }
        };
        mListView.setAdapter(mAdapter);

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /**
     * 提交
     */
    private void commit() {
        //姓名
        final String nickName = mEtNickName.getText().toString().trim();
        //电话
        final String phone = mEtPhone.getText().toString().trim();

        if (StringUtils.isEmpty(nickName)) {
            TSUtil.show("称呼不能为空。");
            mEtNickName.requestFocus();
        } else if (StringUtils.isEmpty(phone)) {
            TSUtil.show("手机号不能这空。");
            mEtPhone.requestFocus();
        } else if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号格式不正确。");
            mEtPhone.requestFocus();
        } else {
            // If StrToDate cannot parse the text and returns null, the device's current time is
            // sent as the booking time and the past-time check is skipped.
            Date d = StringUtils.StrToDate(date + " " + time);
            String expectServeTime = System.currentTimeMillis() + "";
            if (d != null) {
                expectServeTime = "" + d.getTime();
                //比较一下
                long now;
                try {
                    // The server's response time is preferred as "now". A null or non-numeric
                    // value makes parseLong throw NumberFormatException, which falls back to the
                    // device clock.
                    now = Long.parseLong(bean.head.responseTime);
                } catch (NumberFormatException e) {
                    now = System.currentTimeMillis();
                }
                // A chosen time exactly equal to "now" is accepted; only strictly earlier times
                // are rejected.
                if (now > d.getTime()) {
                    TSUtil.show("预约时间不能小于现在当前时间。");
                    return;
                }
            }

            //组装提交数据
            CommitData commitData = new CommitData();
            // orderRemarks is null when the remarks field was never edited.
            commitData.orderRemarks = orderRemarks;
            // The serving user and the selected services come from the intent's CommitData, not
            // from the server response loaded in doOnLoadData.
            commitData.serveUserId = data.serveUserId;
            commitData.serveUserType = data.serveUserType;
            commitData.userName = nickName;
            commitData.userPhone = phone;
            commitData.sorderServiceVOs = data.sorderServiceVOs;

            //预约时间
            commitData.expectServeTime = expectServeTime;
            String json = JsonUtils.getCommitData(commitData);
            String url = "https://api.service.example/capi/sorder/create.json";
            // The shared progress dialog is shown in onBefore and dismissed in onAfter, around the
            // request.
            OkUtils.post(url, json, new BeanCallback<BaseRes>() {
                @Override
                public void onResponse(BaseRes res) {
                    try {
                        // Any business code other than 1 shows the server's message and keeps the
                        // screen open so the user can retry.
                        if (res.head.bcode != 1) {// 1 成功
                            TSUtil.show(res.head.bmessage);
                        } else {
                            //跳转到结果
                            OPUtil.startActivity(BespeakResultAct.class);

                            //保存名字和电话，方便下一次预约
                            SPUtils.putString("defaultNickName", nickName);
                            SPUtils.putString("defaultPhone", phone);

                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        TSUtil.show("提交预约失败");
                    }
                }

                @Override
                public void onBefore(Request request) {
                    dialog.show();
                }

                @Override
                public void onAfter() {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * The header views and the date, time and remarks values are set in initHeaderAndFoot and by
     * the pickers, then read by commit.
     */
    private View mHeader;
    private TextView mTvDate;
    private TextView mTvTime;
    private String date;
    private String time;
    private EditText mEtMsg;
    private EditText mEtNickName;
    private EditText mEtPhone;
    private String orderRemarks;

    private void initHeaderAndFoot() {
        Calendar c = Calendar.getInstance();
        try {
            //服务器响应时间，默认预约次日
            String responseTime = bean.head.responseTime;
            // 86400000 ms is 24 hours, so the default booking date is the calendar day after the
            // server's response time.
            c.setTime(new Date(Long.parseLong(responseTime) + 86400000L));
        } catch (Exception e) {
            e.printStackTrace();
            c.setTime(new Date(System.currentTimeMillis() + 86400000L));
        }

        //年月日
        date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        //小时分钟
        time = "9:00";

        View mIvTime = mHeader.findViewById(R.id.m_iv_time);
        mIvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTime();
            }
        });
        mTvDate = (TextView) mHeader.findViewById(R.id.m_tv_date);
        mTvTime = (TextView) mHeader.findViewById(R.id.m_tv_time);
        setText(mTvDate, date);
        setText(mTvTime, time);

        //订单备注
        mEtMsg = (EditText) mHeader.findViewById(R.id.m_et_msg);
        mEtMsg.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Remarks are copied on every change, so commit sees the latest text without
                // reading the field.
                orderRemarks = s.toString();
            }
        });

        //称呼
        mEtNickName = (EditText) mHeader.findViewById(R.id.m_et_nickname);
        //手机号
        mEtPhone = (EditText) mHeader.findViewById(R.id.m_et_phone);
        // Prefills the name and phone saved after the last successful booking, or empty strings
        // the first time.
        setText(mEtNickName, SPUtils.getString("defaultNickName", ""));
        setText(mEtPhone, SPUtils.getString("defaultPhone", ""));

        //焦点
        mEtNickName.requestFocus();

        //服务用户
        TextView mTvServeName = (TextView) mHeader.findViewById(R.id.m_tv_serveUserName);
        // bean.data is non-null here, because doOnLoadData only returns SUCCEED after reading
        // data.sorderService.
        setText(mTvServeName, bean.data.serveUserName);

    }

    /**
     * 选择时间
     */
    private void editorTime() {
        // Picking a date opens the time picker straight away. Dismissing the date picker leaves
        // both date and time unchanged.
        DatePicker picker = CalendarUtil.getDatePicker(this);
        picker.setTopLineVisible(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The stored date text takes whatever format the picker's strings have, and commit
                // then parses that text.
                date = year + "-" + month + "-" + day;
                setText(mTvDate, date);
                showTimePop();
            }
        });
        picker.show();
    }

    private void showTimePop() {
        TimePicker picker = CalendarUtil.getTimePicker(this);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // Only the time changes here; the date set by the preceding date pick stays as it
                // is.
                time = hour + ":" + minute;
                setText(mTvTime, time);
            }
        });
        picker.show();
    }

    @Override
    protected String setActTitle() {
        return "信息确认";
    }

}
