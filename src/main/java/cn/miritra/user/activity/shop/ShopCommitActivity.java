/*
 * Confirms a shop booking before it is sent. The CommitData from the intent is turned into JSON
 * and passed through ShopCommitPct, which returns the chosen services and the server's response
 * time. The services fill a ListView whose header holds the date, time, remark, name and phone
 * inputs. The header starts the appointment on the day after the response time at 9:00, and the
 * date and time pickers overwrite the date and time fields that commit reads. On submit the inputs
 * are checked, the slot is turned into a millisecond timestamp and a new CommitData is posted. A
 * successful reply opens the result screen and saves the name and phone as defaults for next time.
 */
package cn.miritra.user.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.BespeakResultAct;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseRes;
import cn.miritra.user.bean.ShopCommitBean;
import cn.miritra.user.bean.SorderServiceBean;
import cn.miritra.user.bean.store.CommitData;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.protocol.ShopCommitPct;
import cn.miritra.user.utils.CalendarUtil;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.wheel.DatePicker;
import cn.miritra.user.view.wheel.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class ShopCommitActivity extends TitleActivity {


    public List<SorderServiceBean> mDatas = new ArrayList<>();
    public QuickAdapter<SorderServiceBean> mAdapter;

    public View mHeader;
    public ListView mListView;
    public TextView mTvDate;
    public TextView mTvTime;
    public EditText mEtMsg;
    public EditText mEtNickName;
    public EditText mEtPhone;
    public Button mBtnCommit;

    /**
     * date and time hold the chosen slot as text: date is year-month-day without zero padding and
     * time is like 9:00. commit joins them with a space and parses the result into a timestamp.
     */
    public String date;
    public String time;
    /**
     * Kept in step with the remark box by its text watcher. It stays null until the user types and
     * is sent as it is.
     */
    public String orderRemarks;
    /**
     * commit copies serveUserId, serveUserType and sorderServiceVOs from this object into the new
     * order, so it must be non-null by the time the button is pressed.
     */
    public CommitData data;
    public String json;

    @Override
    public void onCreateBefore() {
        // 获得提交数据
        data = (CommitData) getIntent().getSerializableExtra("data");
        // 用来加载列表数据
        if (data != null) {
            // When no data was passed, json stays null and ShopCommitPct receives null.
            json = JsonUtils.getCommitData(data);
        }
    }

    // 用来返回数据json
    public ShopCommitBean bean;

    @Override
    public PagerState doOnLoadData() {
        try {
            // 用来加载列表数据
            ShopCommitPct protocol = new ShopCommitPct();
            protocol.setJson(json);
            // A null bean, data or service list throws here and falls to the catch, so the page
            // ends as ERROR.
            bean = protocol.loadData();

            List<SorderServiceBean> datas = bean.data.sorderService;
            if (datas != null && datas.size() > 0) {
                // Clearing first means a reload replaces the rows instead of adding to them.
                // mDatas is the same list instance the adapter was built with.
                mDatas.clear();
                mDatas.addAll(datas);
                return PagerState.SUCCEED;
            } else {
                return PagerState.EMPTY;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return PagerState.ERROR;
    }

    @Override
    public View initSucceedView() {
        View inflate = UIUtils.inflate(R.layout.activity_shop_commit);
        mListView = (ListView) inflate.findViewById(R.id.id_list_view);
        mBtnCommit = (Button) inflate.findViewById(R.id.m_btn_commit);
        // setViewDatas needs mListView and mBtnCommit to be found first. It also reads bean, so
        // doOnLoadData must already have filled bean.
        setViewDatas();

        return inflate;
    }

    private void setViewDatas() {
        // 加载HeaderView
        mHeader = UIUtils.inflate(R.layout.item_shop_commit_header);
        // The header is added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(mHeader);
        // 时间处理
        initHeaderAndFoot();

        mAdapter = new QuickAdapter<SorderServiceBean>(UIUtils.getContext(),
                R.layout.item_shop_commit_lv, mDatas) {
            @Override
            public void convert(BaseAdapterHelper helper, SorderServiceBean item) {
                // Each row shows three text fields of one service: its parent name, service name
                // and spec.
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

    private void commit() {
        final String nickName = mEtNickName.getText().toString().trim();
        final String phone = mEtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(nickName)) {
            TSUtil.show("称呼不能为空。");
            mEtNickName.requestFocus();
            return;
        }

        if (StringUtils.isEmpty(phone)) {
            TSUtil.show("手机号不能这空。");
            mEtPhone.requestFocus();
            return;
        }

        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号格式不正确。");
            mEtPhone.requestFocus();
            return;
        }

        // This falls back to the current time when date plus time cannot be parsed, so the order
        // still carries a timestamp.
        String expectServeTime = System.currentTimeMillis() + "";
        // 转换成时间戳
        Date strToDate = StringUtils.StrToDate(date + " " + time);
        if (strToDate != null) {
            expectServeTime = strToDate.getTime() + "";

            // Compares against the server's response time, or the device clock as the header
            // does when it is missing, and rejects a slot earlier than it. If date plus time does
            // not parse, this check is skipped.
            long now;
            try {
                // responseTime is read as epoch milliseconds, the same unit as Date.getTime.
                now = Long.parseLong(bean.head.responseTime);
            } catch (NumberFormatException e) {
                now = System.currentTimeMillis();
            }
            if (now > strToDate.getTime()) {
                TSUtil.show("预约时间不能小于现在当前时间。");
                return;
            }
        }

        // A fresh CommitData is built so that only the fields this endpoint needs are sent, with
        // the user's name, phone, remark and slot added.
        CommitData r = new CommitData();
        r.orderRemarks = orderRemarks;
        r.serveUserId = data.serveUserId;
        r.serveUserType = data.serveUserType;
        r.userName = nickName;
        r.userPhone = phone;
        r.sorderServiceVOs = data.sorderServiceVOs;
        r.expectServeTime = expectServeTime;

        String json = JsonUtils.getCommitData(r);
        String url = Keys.BASE_URL + "/capi/sorder/create.json";
        OkUtils.post(url, json, new BeanCallback<BaseRes>() {
            @Override
            public void onResponse(BaseRes response) {
                try {
                    // bcode 1 marks success. Any other value shows the server's bmessage and keeps
                    // the user on this screen.
                    if (response.head.bcode == 1) {
                        // 跳转到 预约结果页面
                        OPUtil.startActivity(BespeakResultAct.class);
                        // 存入 手机号和nick name
                        SPUtils.putString("defaultNickName", nickName);
                        // These keys are read back in initHeaderAndFoot to prefill the name and
                        // phone boxes.
                        SPUtils.putString("defaultPhone", phone);

                        finish();
                    } else {
                        TSUtil.show(response.head.bmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply with a null head throws into this catch and ends with a generic
                    // failure toast.
                    TSUtil.show("提交预约失败");
                }
            }

            @Override
            public void onBefore(Request request) {
                // The progress dialog covers the request from start to end.
                dialog.show();
            }

            @Override
            public void onAfter() {
                dialog.dismiss();
            }

        });
    }

    @Override
    public String setActTitle() {
        return "信息确认";
    }

    private void initHeaderAndFoot() {
        Calendar calendar = Calendar.getInstance();
        try {
            // If bean, its head or responseTime is missing or not numeric, the catch uses the
            // device clock instead.
            String responseTime = bean.head.responseTime;
            // 提前一天预定
            calendar.setTime(new Date(Long.parseLong(responseTime) + 24 * 60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            // 或者为一天
            calendar.setTime(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
        }

        // 年
        int year = calendar.get(Calendar.YEAR);
        // 月
        int month = calendar.get(Calendar.MONTH);
        // 日
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so January gives 0 and the +1 produces "1". A fifth of
        // January becomes year + "-1-5" with no padding.
        date = year + "-" + (month + 1) + "-" + dayOfMonth;
        time = "9:00";

        // 时间处理
        mHeader.findViewById(R.id.m_iv_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示 日期 和时间 选择控件
                editorTime();
            }
        });

        mTvDate = (TextView) mHeader.findViewById(R.id.m_tv_date);
        mTvTime = (TextView) mHeader.findViewById(R.id.m_tv_time);

        setText(mTvDate, date);
        setText(mTvTime, time);

        mEtMsg = (EditText) mHeader.findViewById(R.id.m_et_msg);
        mEtMsg.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // Every edit overwrites the whole remark with the current text.
                orderRemarks = s.toString();
            }
        });
        mEtNickName = (EditText) mHeader.findViewById(R.id.m_et_nickname);
        mEtPhone = (EditText) mHeader.findViewById(R.id.m_et_phone);

        // If nothing was saved yet, the boxes start empty.
        setText(mEtNickName, SPUtils.getString("defaultNickName", ""));
        setText(mEtPhone, SPUtils.getString("defaultPhone", ""));
        mEtNickName.requestFocus();

        // This needs bean.data to be non-null, which the SUCCEED path of doOnLoadData guarantees.
        setText((TextView) mHeader.findViewById(R.id.m_tv_serveUserName),
                bean.data.serveUserName);

    }

    private void editorTime() {
        // 获得日期选择wheel 控件
        DatePicker picker = CalendarUtil.getDatePicker(this);
        picker.setTopLineVisible(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Only the date is stored here. time keeps its earlier value unless the time
                // picker that follows reports a new one.
                date = year + "-" + month + "-" + day;
                setText(mTvDate, date);
                // 日期确认后，选择时间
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
                // The hour and minute strings are joined as the picker gives them, and commit
                // parses them together with date.
                time = hour + ":" + minute;
                setText(mTvTime, time);
            }
        });
        picker.show();
    }

}
