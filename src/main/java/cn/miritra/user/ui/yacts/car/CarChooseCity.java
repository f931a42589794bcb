/*
 * Lets the user pick a region from a letter-indexed, searchable list and, when a "name" extra is
 * passed, from the current city found by location. doOnLoadData fills datas from ChooseCityPct,
 * and initSucceedView then binds the views and hands them to handleView. handleView builds the
 * list, and relies on setActTitle having already created manager. Reverse-geocode results arrive
 * in onGetReverseGeoCodeResult and fill city and province, which the header click reads. Side-bar
 * touches jump the list to the first row for a letter, and typing filters datas by name or pinyin.
 */
package cn.miritra.user.ui.yacts.car;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.bean.ChoseCityBean;
import cn.miritra.user.protocol.ChooseCityPct;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.LocationManager;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.SimpleTextWatcher;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import contactpicker.Contact;
import contactpicker.ContactAdapter;
import contactpicker.HanziToPinyin;
import contactpicker.SideBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地区选择
 */
public class CarChooseCity extends TilteActivity implements SideBar.OnTouchingLetterChangedListener, OnGetGeoCoderResultListener {

    // 定位
    private LocationManager manager;
    // 定位失败次数，超过3次停止定位
    private int isFirstLo = 0;
    /**
     * Region list shared by loading, display and search. doOnLoadData refills it, handleView adds
     * names and pinyin and sorts it, and the search filter reads it without changing it.
     */
    private ArrayList<Contact> datas = new ArrayList<>();
    private ContactAdapter mAdapter;
    //头部标题
    TextView mTvName;
    // 定位城市
    String city;
    // 定位,省
    private String province;
    // 选择城市
    @Bind(R.id.school_friend_member)
    public ListView mListView;
    @Bind(R.id.school_friend_sidrbar)
    public SideBar mSideBar;
    @Bind(R.id.school_friend_dialog)
    public TextView mDialog;
    @Bind(R.id.school_friend_member_search_input)
    public ClearEditText mSearchInput;
    private TextView mFooterView;

    @Override
    public void onTouchingLetterChanged(String s) {
        // 该字母首次出现的位置
        int position = 0;
        // With no adapter yet, position stays 0 and the list jumps to the top.
        if (mAdapter != null)
            position = mAdapter.getPositionForSection(s.charAt(0));
        // -1 means no entry has that letter. For "#" the list then falls back to the first row,
        // and for any other letter it stays where it is.
        if (position != -1) {
            mListView.setSelection(position);
        } else if (s.contains("#")) {
            mListView.setSelection(0);
        }
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            // 是否为全局选择
            String state = getIntent().getStringExtra("state");
            ChooseCityPct pct = new ChooseCityPct();
            // Without a "state" extra the protocol gets state 1. With any non-empty extra its
            // state is left unset.
            if (StringUtils.isEmpty(state)) {
                pct.setState(1);
            }


            // Cleared first so that a repeated load does not add entries twice.
            datas.clear();
            ChoseCityBean bean = pct.loadData();
            List<Contact> data = bean.data;

            if (data != null && data.size() > 0) {
                datas.addAll(data);
            } else {//无数据
                // An empty or absent list gives the empty page, and datas stays cleared.
                return PagerState.EMPTY;
            }
        } catch (Exception e) {
            // Any exception during the request or read, such as a null bean, gives the error page.
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_car_choose_city, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    /**
     * The location header exists only when a "name" extra is passed. Once a city is located, its
     * click returns city and province as they are at that moment and stores them as
     * "province.city", e.g. "P" and "C" give "P.C". Before that the click does nothing.
     */
    private void handleView() {
        // 全局选择
        String name = getIntent().getStringExtra("name");
        if (!StringUtils.isEmpty(name)) {
            // 开始定位
            manager.startLocation();
            // 定位头布局
            View mHeader = AppUtils.inflate(R.layout.item_list_contact);
            TextView mTvHeaderTitle = (TextView) getView(mHeader, R.id.contact_catalog);
            mTvHeaderTitle.setText("定位");
            // The header reuses the list item layout, so its avatar is hidden and contact_title
            // serves as the located-city label.
            getView(mHeader, R.id.contact_head).setVisibility(View.GONE);
            mTvName = (TextView) getView(mHeader, R.id.contact_title);
            // 图标
            AppUtils.setDrawableLeft(mTvName, R.mipmap.ic_location);
            mTvName.setCompoundDrawablePadding(AppUtils.dip2px(10));
            mHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 城市返回
                    if (TextUtils.isEmpty(city)) {
                        return;
                    }
                    Contact contact = new Contact();
                    contact.setName(city);
                    SPUtils.putString("CITY", province + "." + city);
                    EventBus.getDefault().post(contact);
                    finish();
                }
            });
            // 注册头布局
            mListView.addHeaderView(mHeader);
        }

        //其他城市
        for (Contact data : datas) {
            // Entries without a name take their areaName, so pinyin, sorting and search all work
            // on a displayed name.
            if (StringUtils.isEmpty(data.name)) {
                data.name = data.areaName;
            }
            data.setPinyin(HanziToPinyin.getPinYin(data.getName()));
        }

        mSideBar.setTextView(mDialog);
        mSideBar.setOnTouchingLetterChangedListener(this);
        mSearchInput.addTextChangedListener(new MyTextLisenter());
        // Runs after the pinyin is set, since Contact's ordering is applied to the filled-in
        // entries.
        Collections.sort(datas);
        mAdapter = new ContactAdapter(this, R.layout.item_list_contact, datas);
        mListView.setAdapter(mAdapter);

    }

    @Override
    protected String setActTitle() {
        // Created here because handleView starts it. This activity is both the context and the
        // geocode listener.
        manager = new LocationManager(this, this);
        return "选择地区";
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null or failed lookup only shows a toast and does not count toward the retry limit.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        // 获取反向地理编码结果
        city = result.getAddressDetail().city;
        province = result.getAddressDetail().province;

        // An empty city counts as a failed attempt, and location stops on the fourth. For example
        // isFirstLo goes 1, 2, 3, 4, and only at 4 does it exceed 3.
        if (TextUtils.isEmpty(city)) {
            isFirstLo++;
            if (isFirstLo > 3) {
                manager.stopLocation();
                mTvName.setText("无法获取到当前位置");
            }
            return;
        } else {
            // mTvName exists only when the header was built, hence the null check before showing
            // the city.
            if (mTvName != null)
                mTvName.setText(city);
            // 结束定位
            manager.stopLocation();
        }
    }

    private class MyTextLisenter extends SimpleTextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty query puts the full list back.
            if (TextUtils.isEmpty(s)) {
                if (mAdapter != null)
                    mAdapter.refresh(datas);
            } else {
                ArrayList<Contact> temp = new ArrayList<Contact>();
                for (Contact data : datas) {
                    // A case-sensitive substring test on either the name or its pinyin. Matches
                    // keep the sorted order of datas.
                    if (data.getName().contains(s) || data.getPinyin().contains(s)) {
                        temp.add(data);
                    }
                }
                if (mAdapter != null)
                    mAdapter.refresh(temp);
            }
        }
    }
}
