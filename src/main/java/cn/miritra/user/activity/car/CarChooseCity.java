/*
 * Shows a city list with a letter side bar, a search box and, when the intent carries a non-empty
 * "name" extra, a location header row. doOnLoadData fills datas from ChooseCityPct;
 * initSucceedView then binds the views, and handleView names each entry, gives it pinyin, sorts
 * the list and shows it through a ContactAdapter. The activity is registered on EventBus from
 * onCreate to onDestroy, and LocationBean events update the header and save whether the fix
 * worked.
 */
package cn.miritra.user.activity.car;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.ChoseCityBean;
import cn.miritra.user.bean.LocationBean;
import cn.miritra.user.protocol.ChooseCityPct;
import cn.miritra.user.utils.LocationManager;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.SimpleTextWatcher;

import contactpicker.Contact;
import contactpicker.ContactAdapter;
import contactpicker.HanziToPinyin;
import contactpicker.SideBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 侧边栏+搜索框
public class CarChooseCity extends TitleActivity implements SideBar.OnTouchingLetterChangedListener {
    @Bind(R.id.school_friend_member)
    public ListView mListView;
    @Bind(R.id.school_friend_sidrbar)
    public SideBar mSideBar;
    @Bind(R.id.school_friend_dialog)
    public TextView mDialog;
    /**
     * The full loaded list, cleared on each load; search builds filtered copies from it, so the
     * complete list is never lost.
     */
    public ArrayList<Contact> datas = new ArrayList<>();
    public ContactAdapter mAdapter;
    @Bind(R.id.school_friend_member_search_input)
    public ClearEditText mSearchInput;// 搜索框
    public LocationManager manager;
    /**
     * Stays null when no "name" extra is passed, because the header is only built in that case.
     */
    public TextView mTvName;// 当前定位
    public String city;
    /**
     * Set to 1 when the header sends the user to system location settings, so that onResume
     * retries location on return; each LocationBean resets it to 0.
     */
    public int isPermission = 0;
    public String province;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * 响应字母事件
     *
     * @param s
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        // With no adapter yet, position stays 0 and the first row after the header is selected.
        // Header views are added because adapter positions skip them: for example, adapter row 5
        // with the location header shown selects list row 6. A result of -1 means the letter has
        // no section, and only a "#" touch then scrolls to the top.
        int position = 0;
        if (mAdapter != null) {
            position = mAdapter.getPositionForSection(s.charAt(0));
        }
        if (position != -1) {
            mListView.setSelection(position + mListView.getHeaderViewsCount());
        } else {
            if (s.contains("#")) {
                mListView.setSelection(0);
            }
        }
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            // A null or empty "state" extra sets protocol state 1; any other value keeps
            // ChooseCityPct's default. A null result fails at cityBean.data and, like any other
            // exception, shows a retry toast and returns ERROR with datas already cleared.
            String state = getIntent().getStringExtra("state");
            ChooseCityPct pct = new ChooseCityPct();
            if (StringUtils.isEmpty(state)) {
                pct.setState(1);
            }
            datas.clear();
            ChoseCityBean cityBean = pct.loadData();
            List<Contact> contacts = cityBean.data;
            if (contacts != null && contacts.size() > 0) {
                datas.addAll(contacts);
            } else {
                return PagerState.EMPTY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            TSUtil.show("您的请求失败了哦～再试一次吧");
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View rootView = mInflater.inflate(R.layout.activity_car_choose_city, null);
        ButterKnife.bind(this, rootView);
        handleView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置定位
        if (isPermission == 1) {
            // Retries only after a trip to location settings, and only if no successful fix is
            // saved.
            if (!SPUtils.getBoolean(Keys.isLocationSucceed, false)) {
                manager.startLocation();
            }
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetTextI18n")
    private void handleView() {
        String state = getIntent().getStringExtra("name");
        if (!StringUtils.isEmpty(state)) {
            // Without a saved successful fix, a location request starts here and onEventMainThread
            // fills the header later.
            boolean isSucceed = SPUtils.getBoolean(Keys.isLocationSucceed, false);
            if (!isSucceed) {
                manager.startLocation();
            }
            View headerView = UIUtils.inflate(R.layout.item_city_title);
            TextView mTvTitle = (TextView) getView(headerView, R.id.contact_catalog);
            mTvTitle.setText("定位");
            View mContactHead = getView(headerView, R.id.contact_head);
            mContactHead.setVisibility(View.GONE);
            mTvName = (TextView) getView(headerView, R.id.contact_title);
            UIUtils.setDrawableLeft(mTvName, R.mipmap.ic_location);
            mTvName.setCompoundDrawablePadding(UIUtils.dip2px(10));
            // 得到位置
            if (isSucceed) {
                // A saved successful fix fills the header at once, with the province saved with it.
                city = SPUtils.getLocationInfo().city;
                province = SPUtils.getLocationInfo().province;
                mTvName.setText(city);
            }
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text "城市" with location services off leads to the settings screen. Otherwise
                    // a known city is saved as province.city and as the used city, posted as a
                    // Contact, and the screen closes. With no city and services on, the tap does
                    // nothing.
                    String trim = mTvName.getText().toString().trim();
                    if("城市".equals(trim) && !PhoneUtils.isOPen(mContext)){
                        isPermission = 1;
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }else if (!TextUtils.isEmpty(city)) {
                        Contact contact = new Contact();
                        contact.setName(city);
                        SPUtils.putString(Keys.city,province+"."+city);
                        SPUtils.putString(Keys.chooseUsedCity,city);
                        EventBus.getDefault().post(contact);
                        finish();
                    }

                }
            });
            // Added before setAdapter, because older ListView versions reject addHeaderView once
            // an adapter is set.
            mListView.addHeaderView(headerView);
        }
        // 将获取过来的汉字转换成拼音
        for (Contact item : datas) {
            // 获取属性的名字
            if (StringUtils.isEmpty(item.name)) {
                // Entries without a name take areaName, so pinyin, sort order and search all work
                // from the same shown text.
                item.name = item.areaName;
            }
            String pinyin = HanziToPinyin.getPinYin(item.getName());
            item.setPinyin(pinyin);
        }
        // 设置右侧触摸监听
        mSideBar.setTextView(mDialog);
        mSideBar.setOnTouchingLetterChangedListener(this);
        mSearchInput.addTextChangedListener(new MyTextLisenter());
        // 根据a-z进行排序
        Collections.sort(datas);
        // The list was sorted just above, after names and pinyin were filled in, so the adapter
        // receives it already in order.
        mAdapter = new ContactAdapter(this, R.layout.item_city_title, datas);
        mListView.setAdapter(mAdapter);

    }

    @Override
    public String setActTitle() {
        // The location manager is created here rather than in onCreate; handleView and onResume
        // both call it, so this must run before either of them.
        manager = new LocationManager(this);//定位
        return "选择地区";
    }

    @Override
    public void onDestroy() {
        if (manager != null) {
            manager.stopLocation();
            manager = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public class MyTextLisenter extends SimpleTextWatcher {

        private MyTextLisenter() {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text restores the full list. Otherwise a match is a case-sensitive substring
            // of the name or the pinyin; for example, "sh" keeps any entry whose pinyin contains
            // "sh". Matches go into a new list, so datas stays complete.
            if (TextUtils.isEmpty(s)) {
                if (mAdapter != null) {
                    mAdapter.refresh(datas);
                }
                return;
            }
            ArrayList<Contact> datas2 = new ArrayList<>();
            for (Contact item : datas) {
                if (item.getName().contains(s) || item.getPinyin().contains(s)) {
                    datas2.add(item);
                }
            }
            if (mAdapter != null) {
                mAdapter.refresh(datas2);
            }
        }
    }

    /**
     * Zero latitude and longitude with no city count as a failed fix and clear the saved flag. Any
     * other result replaces city and province and saves success even when city is empty; location
     * stops only once a city is known.
     */
    public void onEventMainThread(LocationBean locationBean) {
        isPermission = 0;
        // 定位有结果
        if (locationBean.latitude == 0.0 && locationBean.longitude == 0.0 && StringUtils.isEmpty(locationBean.city)) {
            mTvName.setText("无法获取到当前位置");
            SPUtils.putBoolean(Keys.isLocationSucceed, false);
        } else {
            city = locationBean.city;
            province = locationBean.province;
            if (!TextUtils.isEmpty(city)) {
                if (mTvName != null) {
                    mTvName.setText(city);
                }
                // 如果有就停止
                manager.stopLocation();
            }
            SPUtils.putBoolean(Keys.isLocationSucceed, true);

        }
    }
}
